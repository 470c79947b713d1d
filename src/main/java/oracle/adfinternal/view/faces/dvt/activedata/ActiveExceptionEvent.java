/*
 * Adapts a binding-layer DataExceptionEvent into the view-layer ActiveDataExceptionEvent, with the
 * data model as the event source and the exception, event id and severity all delegated to the
 * wrapped event.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.util.HashMap;

import oracle.adf.view.rich.event.ActiveDataExceptionEvent;
import oracle.binding.DataExceptionEvent;

public class ActiveExceptionEvent extends ActiveDataExceptionEvent {
  private static final long                                                         serialVersionUID = 1L;

  protected DataExceptionEvent                                                      m_event;

  /**
   * Static table that translates each binding severity to the view severity of the same name; a
   * severity outside these three keys makes getSeverity return null.
   */
  protected static HashMap<DataExceptionEvent.SeverityType, ActiveDataExceptionEvent.SeverityType> m_severityType  = new HashMap<DataExceptionEvent.SeverityType, ActiveDataExceptionEvent.SeverityType>();

  static {
    m_severityType.put(DataExceptionEvent.SeverityType.ERROR, ActiveDataExceptionEvent.SeverityType.ERROR);
    m_severityType.put(
      DataExceptionEvent.SeverityType.RECOVERABLE_ERROR,
      ActiveDataExceptionEvent.SeverityType.RECOVERABLE_ERROR);
    m_severityType.put(DataExceptionEvent.SeverityType.WARNING, ActiveDataExceptionEvent.SeverityType.WARNING);
  }

  /**
   * The event is stored without a check, so a null event makes every getter throw
   * NullPointerException.
   */
  public ActiveExceptionEvent(DataExceptionEvent event, Object dataModel) {
    super(dataModel);

    m_event = event;
  }

  @Override
  public java.lang.Throwable getExceptionObject() {
    return m_event.getExceptionObject();
  }

  @Override
  public int getEventId() {
    return m_event.getEventId();
  }

  @Override
  public ActiveDataExceptionEvent.SeverityType getSeverity() {
    return m_severityType.get(m_event.getSeverity());
  }
}
