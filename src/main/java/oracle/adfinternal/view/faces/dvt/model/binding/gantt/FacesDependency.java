/*
 * Wraps one hierarchy node binding as a dependency between two Gantt tasks. Its from task, to task
 * and type are read from the node through the attribute names that the definition's attribute map
 * gives for "fromTask", "toTask" and "type"; an unmapped one is null.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import oracle.adf.model.dvt.binding.gantt.NodeDefinition;
import oracle.adf.view.faces.bi.model.Dependency;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * @hide
 */
final class FacesDependency implements Dependency
{
  FacesDependency(NodeDefinition defn, JUCtrlHierNodeBinding node)
  {
    m_defn = defn;
    m_node = node;
  }

  public String getFromTask()
  {
    return _getString("fromTask");
  }

  public String getToTask()
  {
    return _getString("toTask");
  }

  public String getType()
  {
    return _getString("type");
  }

  private String _getString(String property)
  {
    String _key = m_defn.getAttrMap().get(property);
    if(_key == null)
      return null;
    return ComponentUtils.resolveString(m_node.getAttribute(_key));
  }

  private NodeDefinition m_defn;
  private JUCtrlHierNodeBinding m_node;
}
