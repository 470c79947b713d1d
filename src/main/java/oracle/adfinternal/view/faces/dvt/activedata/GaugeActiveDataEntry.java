/*
 * One change of a gauge's active data event; it reads as a RowActiveDataEntry.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import oracle.adfinternal.view.faces.dvt.model.binding.gauge.FacesGaugeBinding;
import oracle.binding.DataChangeEntry;

public class GaugeActiveDataEntry extends RowActiveDataEntry {
  public GaugeActiveDataEntry(DataChangeEntry entry, FacesGaugeBinding gaugeBinding) {
    super(entry, gaugeBinding);
  }
}
