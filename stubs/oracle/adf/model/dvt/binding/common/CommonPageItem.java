/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.common.CommonPageItem: one
 * page layer of a cube, its members and the selected one (the first member until another is set).
 */
package oracle.adf.model.dvt.binding.common;

import java.util.List;

public class CommonPageItem {
  private final String       m_layer;
  private final List<Object> m_members;
  private int                m_selectedIndex;
  private Object             m_selectedValue;

  public CommonPageItem(String layer, List<Object> members) {
    m_layer = layer;
    m_members = members;
    m_selectedIndex = members.isEmpty() ? -1 : 0;
    m_selectedValue = members.isEmpty() ? null : members.get(0);
  }

  /** Index of the member whose value or label is the text, else -1. */
  public int find(String text) {
    for (int i = 0; i < m_members.size(); i++) {
      if (text.equals(m_members.get(i)) || text.equals(getMetadata(i, "label"))) {
        return i;
      }
    }
    return -1;
  }

  public Object getLabel() {
    return m_layer;
  }

  public Object getKey() {
    return m_layer;
  }

  public int getSelectedIndex() {
    return m_selectedIndex;
  }

  Object getSelectedValue() {
    return m_selectedValue;
  }

  public void setSelected(int index, Object value) {
    m_selectedIndex = index;
    m_selectedValue = value;
  }

  /** "value" or "label" of member index. */
  public Object getMetadata(int index, String type) {
    return CommonDataModel.format(m_members.get(index), type);
  }

  public int size() {
    return m_members.size();
  }
}
