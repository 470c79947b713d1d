/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.model.SplitTask: one piece of
 * a task that is split in time.
 */
package oracle.adf.view.faces.bi.model;

public interface SplitTask extends Task {
}
