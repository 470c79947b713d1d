/*
 * Stand-in for the outside runtime class oracle.binding.DataExceptionEvent: a failure that the data
 * layer reports instead of a change.
 */
package oracle.binding;

public class DataExceptionEvent {
  public enum SeverityType {
    ERROR, RECOVERABLE_ERROR, WARNING
  }

  private final Throwable    m_exception;
  private final int          m_eventId;
  private final SeverityType m_severity;

  public DataExceptionEvent(Throwable exception, int eventId, SeverityType severity) {
    m_exception = exception;
    m_eventId = eventId;
    m_severity = severity;
  }

  public Throwable getExceptionObject() {
    return m_exception;
  }

  public int getEventId() {
    return m_eventId;
  }

  public SeverityType getSeverity() {
    return m_severity;
  }

  @Override
  public String toString() {
    return "DataExceptionEvent eventId:" + m_eventId + " " + m_severity + " " + m_exception;
  }
}
