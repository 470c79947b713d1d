/*
 * Stand-in for the outside runtime class oracle.binding.DataChangeEvent: the changes that the data
 * layer pushes at one time, under one event id.
 */
package oracle.binding;

import java.util.Date;
import java.util.List;

public class DataChangeEvent {
  private final int                   m_eventId;
  private final Date                  m_eventTimestamp;
  private final List<DataChangeEntry> m_changeList;

  public DataChangeEvent(int eventId, Date eventTimestamp, List<DataChangeEntry> changeList) {
    m_eventId = eventId;
    m_eventTimestamp = eventTimestamp;
    m_changeList = changeList;
  }

  public int getEventId() {
    return m_eventId;
  }

  public Date getEventTimestamp() {
    return m_eventTimestamp;
  }

  public List<DataChangeEntry> getChangeList() {
    return m_changeList;
  }

  @Override
  public String toString() {
    return "DataChangeEvent eventId:" + m_eventId + " changes:" + (m_changeList == null ? 0 : m_changeList.size());
  }
}
