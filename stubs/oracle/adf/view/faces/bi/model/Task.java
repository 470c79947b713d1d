/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.model.Task: one Gantt task.
 */
package oracle.adf.view.faces.bi.model;

import java.util.Date;
import java.util.List;

public interface Task {
  String getTaskId();

  String getTaskType();

  Date getStartTime();

  Date getEndTime();

  String getLabel();

  String getIcon1();

  String getIcon2();

  String getIcon3();

  int getLabelAlign();

  int getIconAlign();

  List<SplitTask> getSplitTasks();

  List<Dependency> getDependencies();

  List<RecurringTask> getRecurringTasks();
}
