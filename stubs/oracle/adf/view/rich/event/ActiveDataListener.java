/*
 * Stand-in for the outside runtime interface oracle.adf.view.rich.event.ActiveDataListener: what a
 * component registers to receive active data.
 */
package oracle.adf.view.rich.event;

public interface ActiveDataListener {
  void activeDataUpdate(ActiveDataUpdateEvent event);

  void activeDataException(ActiveDataExceptionEvent event);
}
