/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.event.ActiveDataUpdateEvent: the
 * changes that reach a component's active data listener at one time.
 */
package oracle.adf.view.rich.event;

import java.util.EventObject;
import java.util.List;

public abstract class ActiveDataUpdateEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  public ActiveDataUpdateEvent(Object source) {
    super(source);
  }

  public abstract List<ActiveDataEntry> getChangeList();

  public abstract int getEventId();

  public abstract long getEventTime();
}
