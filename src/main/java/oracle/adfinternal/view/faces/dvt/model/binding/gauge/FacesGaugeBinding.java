/*
 * The cubic binding of a gauge: its data model is an ActiveGaugeDataModel, and the data-layer
 * changes it receives become GaugeActiveDataEvents.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gauge;

import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adfinternal.view.faces.dvt.activedata.GaugeActiveDataEvent;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEvent;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

/**
 * Overrides the two factory hooks of FacesCubicBinding and nothing else, so starting, stopping,
 * logging and dispatching of active data all run through the base class.
 */
public class FacesGaugeBinding extends FacesCubicBinding {
  public FacesGaugeBinding(String name, JUCtrlHierNodeBinding rootNode, String[][] edges, String[] dataItems,
                           Object projection, boolean pushDataChangeEvents) {
    super(name, rootNode, edges, dataItems, projection, pushDataChangeEvents);
  }

  @Override
  protected DataModel createDataModel() {
    // Called by getDataModel only while no model is held; getDataModel then gives the new model
    // the cube as its data director, so the tests can cast getDataModel() to ActiveGaugeDataModel.
    return new ActiveGaugeDataModel();
  }

  @Override
  protected ActiveDataUpdateEvent createActiveDataEvent(DataChangeEvent event) {
    // Unlike the base class, this does not check the projection: a gauge's change is a
    // GaugeActiveDataEvent even when the projection is a TreeDefinition.
    return new GaugeActiveDataEvent(event, this);
  }
}
