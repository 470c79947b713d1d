/*
 * Stand-in for the outside runtime class oracle.jbo.Key: the key values that identify one row.
 */
package oracle.jbo;

import java.util.Arrays;

public class Key {
  private final Object[] m_keyValues;

  public Key(Object[] keyValues) {
    m_keyValues = keyValues;
  }

  public Object[] getKeyValues() {
    return m_keyValues;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Key && Arrays.equals(m_keyValues, ((Key)other).m_keyValues);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(m_keyValues);
  }

  @Override
  public String toString() {
    return Arrays.toString(m_keyValues);
  }
}
