/*
 * A Gantt task that also has a name.
 */
package oracle.adfinternal.view.faces.dvt.model;

import oracle.adf.view.faces.bi.model.Task;

public interface NamedTask extends Task
{
  /**
   * Returns the task name
   */
  public String getTaskName();
}
