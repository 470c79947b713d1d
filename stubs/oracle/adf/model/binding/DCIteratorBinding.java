/*
 * Stand-in for the outside runtime class oracle.adf.model.binding.DCIteratorBinding: all rows of one
 * collection, of which a window of range size rows starting at the range start is in range (a range
 * size of zero or less puts every row in range). The row count is known for a deferred estimate
 * once a query has fetched the window that holds the last row.
 */
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.List;

public class DCIteratorBinding {
  private final ArrayList<Object> m_rows = new ArrayList<Object>();
  private final int               m_rangeSize;
  private int                     m_rangeStart;
  private boolean                 m_countKnown;

  public DCIteratorBinding(int rangeSize) {
    m_rangeSize = rangeSize;
  }

  public void addRow(Object row) {
    m_rows.add(row);
  }

  public List<Object> getAllRows() {
    return m_rows;
  }

  public List<Object> getRowsInRange() {
    int end = m_rangeSize > 0 ? Math.min(m_rangeStart + m_rangeSize, m_rows.size()) : m_rows.size();
    return m_rows.subList(Math.min(m_rangeStart, end), end);
  }

  public int getRangeStart() {
    return m_rangeStart;
  }

  public int getRangeSize() {
    return m_rangeSize;
  }

  /** A window that would run past the last row is pulled back so that it ends there. */
  public void setRangeStart(int rangeStart) {
    m_rangeStart = m_rangeSize > 0 ? Math.max(0, Math.min(rangeStart, m_rows.size() - m_rangeSize)) : 0;
  }

  public void executeQueryIfNeeded() {
    if (m_rangeSize <= 0 || m_rangeStart + m_rangeSize >= m_rows.size()) {
      m_countKnown = true;
    }
  }

  public long getEstimatedRowCount() {
    return m_rows.size();
  }

  /** -1 until the count is known. */
  public long getDeferredEstimatedRowCount() {
    return m_countKnown ? m_rows.size() : -1;
  }
}
