/*
 * Stand-in for the outside runtime class oracle.dss.util.QDR: a qualified data reference, the
 * ordered dimension -> member pairs that name one cell.
 */
package oracle.dss.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QDR {
  private final LinkedHashMap<String, Object> m_pairs = new LinkedHashMap<String, Object>();

  public void addDimMemberPair(String dimension, Object member) {
    m_pairs.put(dimension, member);
  }

  public ArrayList<String> getDimensions() {
    return new ArrayList<String>(m_pairs.keySet());
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof QDR && new ArrayList<Object>(m_pairs.entrySet()).equals(
      new ArrayList<Object>(((QDR)other).m_pairs.entrySet()));
  }

  @Override
  public int hashCode() {
    return m_pairs.hashCode();
  }

  @Override
  public String toString() {
    return m_pairs.toString();
  }
}
