/*
 * One change of a tree-based active data event; it reads as a RowActiveDataEntry.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEntry;

public class TreeActiveDataEntry extends RowActiveDataEntry {
  public TreeActiveDataEntry(DataChangeEntry entry, FacesCubicBinding cubicBinding) {
    super(entry, cubicBinding);
  }
}
