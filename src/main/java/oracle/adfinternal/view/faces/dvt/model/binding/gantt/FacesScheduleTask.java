/*
 * Adds a startup time to the task wrapper by reading one more mapped attribute from the same
 * hierarchy node the base class reads, so the base class's attribute lookup applies unchanged.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import java.util.HashMap;

import oracle.adf.model.dvt.binding.gantt.NodeDefinition;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.ScheduleTask;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * @hide
 * Legal ScheduleTask object belonging to a FacesGanttBinding instance.  User should never have to touch this class
 */
final class FacesScheduleTask extends FacesTask implements ScheduleTask
{
  FacesScheduleTask(NodeDefinition defn, JUCtrlHierNodeBinding node, HashMap<String, NodeDefinition> map)
  {
    super(defn,node,map);
  }

  /**
   * Retrieves the idle duration before the specified task, if any. For example, a value of 3 for a
   * task signifies that the task will begin 3 time-segments after the beginning of the task date
   * range is reached.

   * @return The idle duration before the task begins, a value of 0 signifies no idle duration
   */
  public int getStartupTime()
  {
    // Returns 0 when the definition maps no "startupTime" attribute. Otherwise the value is
    // converted with Utils.getJavaValue and then resolved as an integer, with 0 as the fallback
    // when it cannot be resolved.
    String _key = m_defn.getAttrMap().get("startupTime");
    if(_key == null)
      return 0;            
    return ComponentUtils.resolveInteger(Utils.getJavaValue(m_node.getAttribute(_key)),0);    
  }

}
