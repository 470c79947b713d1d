/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.event.ActiveDataExceptionEvent: a
 * failure of the data source that reaches a component's active data listener.
 */
package oracle.adf.view.rich.event;

import java.util.EventObject;

public abstract class ActiveDataExceptionEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  public enum SeverityType {
    ERROR, RECOVERABLE_ERROR, WARNING
  }

  public ActiveDataExceptionEvent(Object source) {
    super(source);
  }

  public abstract Throwable getExceptionObject();

  public abstract int getEventId();

  public abstract SeverityType getSeverity();
}
