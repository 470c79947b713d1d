/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.model.RecurringTask: one
 * recurrence of a task.
 */
package oracle.adf.view.faces.bi.model;

public interface RecurringTask extends Task {
}
