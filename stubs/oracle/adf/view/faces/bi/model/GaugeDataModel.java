/*
 * Stand-in for the outside runtime class oracle.adf.view.faces.bi.model.GaugeDataModel: the data
 * model of a gauge.
 */
package oracle.adf.view.faces.bi.model;

public class GaugeDataModel extends DataModel {
}
