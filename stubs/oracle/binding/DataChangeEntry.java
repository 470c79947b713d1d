/*
 * Stand-in for the outside runtime class oracle.binding.DataChangeEntry: one change that the data
 * layer reports, with the key path of the changed row and its changed attribute values.
 */
package oracle.binding;

import java.util.Arrays;

public class DataChangeEntry {
  public enum DataChangeType {
    INSERT_BEFORE, INSERT_AFTER, REFRESH, REMOVE, UPDATE
  }

  private final DataChangeType m_changeType;
  private final Object[]       m_keyPath;
  private final Object[]       m_insertKeyPath;
  private final String[]       m_attributeNames;
  private final Object[]       m_attributeValues;

  public DataChangeEntry(DataChangeType changeType, Object[] keyPath, Object[] insertKeyPath,
                         String[] attributeNames, Object[] attributeValues) {
    m_changeType = changeType;
    m_keyPath = keyPath;
    m_insertKeyPath = insertKeyPath;
    m_attributeNames = attributeNames;
    m_attributeValues = attributeValues;
  }

  public DataChangeType getChangeType() {
    return m_changeType;
  }

  public Object[] getKeyPath() {
    return m_keyPath;
  }

  public Object[] getInsertKeyPath() {
    return m_insertKeyPath;
  }

  public String[] getAttributeNames() {
    return m_attributeNames;
  }

  /** The value given for the attribute, or null when the entry does not change it. */
  public Object getAttributeValue(String name) {
    int i = m_attributeNames == null ? -1 : Arrays.asList(m_attributeNames).indexOf(name);
    return i < 0 ? null : m_attributeValues[i];
  }

  public Object getFormattedAttributeValue(String name) {
    Object value = getAttributeValue(name);
    return value == null ? null : value.toString();
  }
}
