/*
 * The cubic binding of a geo map point theme: it keeps the theme's definition state, and the
 * data-layer changes it receives become GeoMapPointThemeActiveDataEvents that carry that state.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.geoMap;

import oracle.adf.model.dvt.binding.geoMap.GeoMapDefinitionState;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adfinternal.view.faces.dvt.activedata.GeoMapPointThemeActiveDataEvent;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEvent;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

public class FacesGeoMapBinding extends FacesCubicBinding {
  protected GeoMapDefinitionState m_defState;

  public FacesGeoMapBinding(String name, JUCtrlHierNodeBinding rootNode, String[][] edges, String[] dataItems,
                            Object projection, boolean pushDataChangeEvents, GeoMapDefinitionState defState) {
    super(name, rootNode, edges, dataItems, projection, pushDataChangeEvents);
    m_defState = defState;
  }

  @Override
  protected ActiveDataUpdateEvent createActiveDataEvent(DataChangeEvent event) {
    return new GeoMapPointThemeActiveDataEvent(event, m_defState, this);
  }
}
