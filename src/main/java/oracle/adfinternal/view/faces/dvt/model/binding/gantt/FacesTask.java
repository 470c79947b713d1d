/*
 * Wraps one hierarchy node binding as a Gantt task. Each property is read from the node through an
 * attribute name, which is looked up in the node definition's attribute map under a fixed logical
 * key. A missing mapping yields null, or -1 for the alignment values, instead of an error. Split
 * tasks, dependencies and recurring tasks need two things: a definition for that child kind in the
 * shared map and an accessor name in this definition's accessor map. The node's children under
 * that accessor are then wrapped one by one. Nothing is cached, so every getter reads the node
 * afresh.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import oracle.adf.model.dvt.binding.BindingConstants;
import oracle.adf.model.dvt.binding.gantt.NodeDefinition;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.component.gantt.GanttConstants;
import oracle.adf.view.faces.bi.model.Dependency;
import oracle.adf.view.faces.bi.model.NodeWrapper;
import oracle.adf.view.faces.bi.model.RecurringTask;
import oracle.adf.view.faces.bi.model.SplitTask;
import oracle.adfinternal.view.faces.dvt.model.NamedTask;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * @hide
 * Base class object representing a legal Task object
 */
class FacesTask implements NamedTask, GanttConstants, BindingConstants, NodeWrapper
{
  /**
   * Stores the definition, node and shared definition map as given, with no checks. Every getter
   * dereferences m_defn and m_node, so neither may be null.
   */
  FacesTask(NodeDefinition defn, JUCtrlHierNodeBinding node, HashMap<String, NodeDefinition> map)
  {
    m_defn=defn;
    m_node=node;
    m_map=map;
  }

  /**
   * Returns a unique identifier for this task.
   */
  public String getTaskId()
  {
    // The attribute map turns the logical property name into the node's own attribute name. The
    // same lookup-then-read pattern repeats in every scalar getter below.
    String _key = m_defn.getAttrMap().get("taskId");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  }

  /**
   * Returns an identifier for the type of this task. Tasks of the same type should
   * consistently render the same.
   */
  public String getTaskType()
  {
    String _key = m_defn.getAttrMap().get("taskType");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  }


  /**
   * Returns the task name
  */
  @Override
  public String getTaskName()
  {
    String _key = m_defn.getAttrMap().get("taskName");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  } 
  
  /**
   * Returns the start time.
   */
  public Date getStartTime()
  {
    String _key = m_defn.getAttrMap().get("startTime");
    if(_key == null)
      return null;
      
    // The date getters and getStartupTime pass the attribute through Utils.getJavaValue before
    // resolving it. The string and alignment getters hand the raw attribute straight to
    // ComponentUtils.
    return ComponentUtils.resolveDate(Utils.getJavaValue(m_node.getAttribute(_key)));    
  }

  /**
   * Returns the end time (duration).
   */
  public Date getEndTime()
  {
    String _key = m_defn.getAttrMap().get("endTime");
    if(_key == null)
      return null;
      
    return ComponentUtils.resolveDate(Utils.getJavaValue(m_node.getAttribute(_key)));    
  }

  /**
   * Returns the task label.
   */
  public String getLabel()
  {
    String _key = m_defn.getAttrMap().get("label");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  } 

  /**
   * Returns the task icon Uri to be used when rendering the task in this range.
   */
  public String getIcon1()
  {
    String _key = m_defn.getAttrMap().get("icon1");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  }
  
  /**
   * Returns the optional second task icon Uri to be used when rendering the task in this range.
   */
  public String getIcon2()
  {
    String _key = m_defn.getAttrMap().get("icon2");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  }
  
  /**
   * Returns the optional third task icon Uri to be used when rendering the task in this range.
   */
  public String getIcon3()
  {
    String _key = m_defn.getAttrMap().get("icon3");
    if(_key == null)
      return null;              
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  }
  

  /**
   * Returns the alignment of the task label with respect to the icon.
   * -1 is default: label is centered over the icon.  All other choices are based
   * on TaskLabelAlign in component.  Anything else returned will revert to default
   *  
   * @see GanttConstants.TASK_LABEL_ALIGN_DEFAULT
   * @see GanttConstants.TASK_LABEL_ALIGN_LEFT
   * @see GanttConstants.TASK_LABEL_ALIGN_RIGHT
   */
  public int getLabelAlign()
  {
    // An unmapped alignment returns -1, the documented default. A mapped attribute that cannot be
    // resolved yields 0 instead, so the two cases can produce different values.
    String _key = m_defn.getAttrMap().get("labelAlign");
    if(_key == null)
      return -1;
    return ComponentUtils.resolveInteger(m_node.getAttribute(_key),0);          
  } 

  /**
   * Returns the alignment of the task icon 2 with respect to icon 1.
   * -1 is default: icon 2 is centered over the icon 1.  All other choices are based
   * on TaskIconAlign in component.  Anything else returned will revert to default
   *  
   * @see GanttConstants.TASK_ICON_ALIGN_DEFAULT
   * @see GanttConstants.TASK_ICON_ALIGN_LEFT
   * @see GanttConstants.TASK_ICON_ALIGN_RIGHT
   */
  public int getIconAlign()
  {
    String _key = m_defn.getAttrMap().get("iconAlign");
    if(_key == null)
      return -1;
    return ComponentUtils.resolveInteger(m_node.getAttribute(_key),0);          
  } 

  /**
   * Returns a list of SplitTask objects that should be used when rendering the task for a 
   * given task.  The task time range should encapulate all of the split task ranges.
   * Return null to use single task primitive to render.
   * @see Task
   */
  public List<SplitTask> getSplitTasks()
  {    
    // Both the "SplitTasks" definition in the shared map and the "splitTasks" accessor must be
    // present. Otherwise null is returned, which means the single task primitive is used.
    NodeDefinition _splitTaskDefn = m_map.get("SplitTasks");
    if(_splitTaskDefn == null)
      return null;                
    List<SplitTask> _results = null;
    String _accessor = m_defn.getAccessorMap().get("splitTasks");
    if(_accessor == null)
      return null;
    // If the node returns no children list, _results stays null. An empty list gives an empty,
    // non-null result instead.
    List<JUCtrlHierNodeBinding> _nodes = m_node.getChildren(_accessor);
    if(_nodes != null)
    {
      _results = new ArrayList<SplitTask>(_nodes.size());
      for (int i = 0; i < _nodes.size(); i++)
      {
        // Each child is wrapped with the shared split-task definition. The shared map itself is
        // not passed on to the child wrapper.
        _results.add(new FacesSplitTask(_splitTaskDefn,_nodes.get(i)));
      }
    }
    return _results;    
  }

  /**
   * Returns a list of Dependency objects for this task.  This will render all connections between
   * ranges of the task and ranges of the dependent tasks provided render the dependency
   * @link Dependency.
   * @see Task
   */
  public List<Dependency> getDependencies()
  {
    // Follows the same pattern as getSplitTasks, except that the shared definition key is
    // "Dependents" while the accessor key is "dependencies".
    NodeDefinition _dependDefn = m_map.get("Dependents");
    if(_dependDefn == null)
      return null;                
    List<Dependency> _results = null;
    String _accessor = m_defn.getAccessorMap().get("dependencies");
    if(_accessor == null)
      return null;
    List<JUCtrlHierNodeBinding> _nodes = m_node.getChildren(_accessor);
    if(_nodes != null)
    {
      _results = new ArrayList<Dependency>(_nodes.size());
      for (int i = 0; i < _nodes.size(); i++)
      {
        _results.add(new FacesDependency(_dependDefn,_nodes.get(i)));
      }
    }
    return _results;        
  }

  
  /**
   * Returns a list of RecurringTask objects that should be used when rendering the task for a 
   * given task.  The task time range is the contiguous range spanning the main task object and 
   * all recurring task instances.
   * Return null to use single task primitive to render.
   * @link RecurringTask
   * @see Task
   */
  public List<RecurringTask> getRecurringTasks()
  {
    // Follows the same pattern as getSplitTasks, using the "RecurringTasks" definition and the
    // "recurringTasks" accessor. A null children list gives null, and an empty one gives an empty
    // list.
    NodeDefinition _recurringTaskDefn = m_map.get("RecurringTasks");
    if(_recurringTaskDefn == null)
      return null;                
    List<RecurringTask> _results = null;
    String _accessor = m_defn.getAccessorMap().get("recurringTasks");
    if(_accessor == null)
      return null;
    List<JUCtrlHierNodeBinding> _nodes = m_node.getChildren(_accessor);
    if(_nodes != null)
    {
      _results = new ArrayList<RecurringTask>(_nodes.size());
      for (int i = 0; i < _nodes.size(); i++)
      {
        _results.add(new FacesRecurringTask(_recurringTaskDefn,_nodes.get(i)));
      }
    }
    return _results;    
  }   

  /**
   * Returns the wrapped node binding itself, so callers can reach the row behind the task.
   */
  public Object getNode()
  {
    return m_node;
  }
  
  /**
   * Supplies both the attribute map used by the scalar getters and the accessor map used to reach
   * child collections.
   */
  protected NodeDefinition m_defn;
  protected JUCtrlHierNodeBinding m_node;
  /**
   * Definitions for child node kinds, keyed by fixed names such as "SplitTasks". The map is shared
   * with whoever created this task.
   */
  protected HashMap<String, NodeDefinition> m_map;  
}
