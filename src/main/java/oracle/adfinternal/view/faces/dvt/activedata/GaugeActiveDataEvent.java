/*
 * Turns a DataChangeEvent for a gauge into a list of GaugeActiveDataEntry objects, dropping
 * entries that the gauge binding cannot place.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.FacesGaugeBinding;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataChangeEvent;

public class GaugeActiveDataEvent extends CommonActiveDataEvent {
  private static final long                                                         serialVersionUID = 1L;

  protected ArrayList<ActiveDataEntry>                                              m_changeList;

  // caller registers with the event the FacesCubicBinding
  public GaugeActiveDataEvent(DataChangeEvent event, FacesGaugeBinding cubicBinding) {
    super(event, cubicBinding);
  }

  @Override
  public List<ActiveDataEntry> getChangeList() {
    // The list is built once and cached. If the wrapped event has no change list, null is returned
    // and the build is tried again on the next call.
    if (m_changeList == null && m_event.getChangeList() != null) {
      m_changeList = new ArrayList<ActiveDataEntry>();

      for (DataChangeEntry entry : m_event.getChangeList()) {
        // When the binding does not push data change events, every entry is kept. Otherwise an
        // entry is kept only if its key path resolves to a QDR, e.g. of three entries where one
        // path has no QDR, two entries are returned.
        if (!m_cubicBinding.isPushDataChangeEvents() || m_cubicBinding.getQDR(entry.getKeyPath()) != null) {
          m_changeList.add(new GaugeActiveDataEntry(entry, (FacesGaugeBinding)m_cubicBinding));
        }
      }
    }

    return m_changeList;
  }
}
