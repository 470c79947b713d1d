/*
 * Turns a DataChangeEvent into a list of RowActiveDataEntry objects for a FacesCubicBinding,
 * keeping every change.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataChangeEvent;

public class RowActiveDataEvent extends CommonActiveDataEvent {
  private static final long                                                         serialVersionUID = 1L;

  protected ArrayList<ActiveDataEntry>                                                 m_changeList;

  // caller registers with the event the FacesCubicBinding
  public RowActiveDataEvent(DataChangeEvent event, FacesCubicBinding cubicBinding) {
    super(event, cubicBinding);
  }

  @Override
  public List<ActiveDataEntry> getChangeList() {
    // Built once and cached. Unlike the gauge and tree events, no entry is filtered out. A null
    // source list returns null and the build is retried on the next call.
    if (m_changeList == null && m_event.getChangeList() != null) {
      m_changeList = new ArrayList<ActiveDataEntry>();

      for (DataChangeEntry entry : m_event.getChangeList()) {
        m_changeList.add(new RowActiveDataEntry(entry, m_cubicBinding));
      }
    }

    return m_changeList;
  }
}
