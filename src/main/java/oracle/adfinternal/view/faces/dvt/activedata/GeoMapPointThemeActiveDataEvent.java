/*
 * Builds the active-data update event for a geo map point theme directly on ActiveDataUpdateEvent
 * instead of CommonActiveDataEvent, since it carries a GeoMapDefinitionState along with the event
 * and binding. Each wrapped change becomes a GeoMapPointThemeActiveDataEntry.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.dvt.binding.geoMap.GeoMapDefinitionState;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adfinternal.view.faces.dvt.model.binding.geoMap.FacesGeoMapBinding;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataChangeEvent;

public class GeoMapPointThemeActiveDataEvent extends ActiveDataUpdateEvent {
  private static final long     serialVersionUID = 1L;

  protected DataChangeEvent     m_event = null;
  protected GeoMapDefinitionState m_defState = null;

  protected ArrayList<ActiveDataEntry>  m_changeList = null;
  protected FacesGeoMapBinding  m_facesBinding = null;

  public GeoMapPointThemeActiveDataEvent(DataChangeEvent event, GeoMapDefinitionState defState,
      FacesGeoMapBinding facesBinding) {
    // The binding's data model is the event source, so a null binding fails here.
    super(facesBinding.getDataModel());
    
    m_event = event;
    m_defState = defState;
    m_facesBinding = facesBinding;
  }

  @Override
  public List<ActiveDataEntry> getChangeList() {
    // Built once and cached, and every entry is kept with no filtering. Each entry receives the
    // same definition state and binding. A null source list returns null and is retried on the
    // next call.
    if (m_changeList == null && m_event.getChangeList() != null) {
      m_changeList = new ArrayList<ActiveDataEntry>();

      for (DataChangeEntry entry : m_event.getChangeList()) {
        m_changeList.add(new GeoMapPointThemeActiveDataEntry(entry, m_defState, m_facesBinding));
      }
    }

    return m_changeList;
  }

  @Override
  public int getEventId() {
    // Id and time delegate to the wrapped event, as in CommonActiveDataEvent.
    return m_event.getEventId();
  }

  @Override
  public long getEventTime() {
    return m_event.getEventTimestamp().getTime();
  }
}
