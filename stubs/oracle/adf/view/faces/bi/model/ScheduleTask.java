/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.model.ScheduleTask: a task
 * that begins some time segments after its date range starts.
 */
package oracle.adf.view.faces.bi.model;

public interface ScheduleTask extends Task {
  int getStartupTime();
}
