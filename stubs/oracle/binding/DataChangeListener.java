/*
 * Stand-in for the outside runtime listener through which the data layer hands its change and
 * exception events to a registered binding.
 */
package oracle.binding;

public interface DataChangeListener {
  void dataChanged(DataChangeEvent event);

  void dataExceptionOccurred(DataExceptionEvent event);
}
