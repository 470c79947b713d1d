/*
 * Wraps one DataChangeEntry as an ActiveDataEntry for a cubic binding, as
 * GeoMapPointThemeActiveDataEntry does for a geo map: key paths and attribute names pass through,
 * the change type is translated through the same table, and attribute values go through
 * Utils.getJavaValue. The binding is kept alongside the entry.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEntry;

public class RowActiveDataEntry extends ActiveDataEntry {
  protected DataChangeEntry   m_entry;
  protected FacesCubicBinding m_cubicBinding;

  public RowActiveDataEntry(DataChangeEntry entry, FacesCubicBinding cubicBinding) {
    m_entry = entry;
    m_cubicBinding = cubicBinding;
  }

  @Override
  public ChangeType getChangeType() {
    return GeoMapPointThemeActiveDataEntry.m_changeType.get(m_entry.getChangeType());
  }

  @Override
  public Object[] getKeyPath() {
    return m_entry.getKeyPath();
  }

  @Override
  public Object[] getInsertKeyPath() {
    return m_entry.getInsertKeyPath();
  }

  @Override
  public String[] getAttributeNames() {
    return m_entry.getAttributeNames();
  }

  @Override
  public Object getAttributeValue(String attributeName) {
    return Utils.getJavaValue(m_entry.getAttributeValue(attributeName));
  }

  @Override
  public Object getFormattedAttributeValue(String attributeName) {
    return Utils.getJavaValue(m_entry.getFormattedAttributeValue(attributeName));
  }
}
