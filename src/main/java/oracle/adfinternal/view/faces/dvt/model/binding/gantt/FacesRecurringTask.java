/*
 * One recurrence of a Gantt task, read through the recurring-task definition as any FacesTask is.
 * It is made without the shared definition map, so it has no split, dependent or recurring tasks
 * itself.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import java.util.HashMap;

import oracle.adf.model.dvt.binding.gantt.NodeDefinition;
import oracle.adf.view.faces.bi.model.RecurringTask;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

/**
 * @hide
 */
final class FacesRecurringTask extends FacesTask implements RecurringTask
{
  FacesRecurringTask(NodeDefinition defn, JUCtrlHierNodeBinding node)
  {
    super(defn, node, new HashMap<String, NodeDefinition>());
  }
}
