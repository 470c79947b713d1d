/*
 * The Gantt's hierarchy binding. The host makes it with its name, root node, the node definitions
 * ("Tasks" for its rows; "SplitTasks", "Dependents" and "RecurringTasks" for the child kinds) and
 * the accessor whose folder keys the cursor inserts. Its one RowDataManager is the cursor over the
 * rows, and the current row is handed out as a task: a FacesScheduleTask when the "Tasks"
 * definition maps "startupTime", otherwise a FacesTask.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import java.util.HashMap;
import java.util.List;

import oracle.adf.model.dvt.binding.gantt.NodeDefinition;
import oracle.adf.view.faces.bi.model.Task;
import oracle.jbo.Key;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

public class FacesGanttBinding extends JUCtrlHierBinding
{
  /**
   * The cursor inserts and strips folder keys when the root's type has several accessors.
   */
  public FacesGanttBinding(String name, JUCtrlHierNodeBinding rootNode, HashMap<String, NodeDefinition> map,
                           String accessorName)
  {
    super(name, rootNode);
    m_map = map;
    String[] accessors = rootNode.getHierTypeBinding().getAccessorNames();
    m_rowDataManager = new RowDataManager(this, accessorName, accessors != null && accessors.length > 1);
  }

  public void setRowIndex(int index)
  {
    m_rowDataManager.setRowIndex(index);
  }

  public int getRowIndex()
  {
    return m_rowDataManager.getRowIndex();
  }

  public void setRowKey(List<Key> key)
  {
    m_rowDataManager.setRowKey(key);
  }

  public List<Key> getRowKey()
  {
    return m_rowDataManager.getRowKey();
  }

  public int getRowCount()
  {
    return m_rowDataManager.getRowCount();
  }

  public boolean isRowAvailable()
  {
    return m_rowDataManager.isRowAvailable();
  }

  public void enterContainer()
  {
    m_rowDataManager.enterContainer();
  }

  public void exitContainer()
  {
    m_rowDataManager.exitContainer();
  }

  public void setUnknownRowCountSupported(boolean supported)
  {
    m_rowDataManager.setUnknownRowCountSupported(supported);
  }

  /**
   * The current row as a task, or null when no row is positioned.
   */
  public Task getRowData()
  {
    JUCtrlHierNodeBinding node = m_rowDataManager.getRowData();
    if (node == null)
      return null;
    NodeDefinition defn = m_map.get("Tasks");
    if (defn.getAttrMap().get("startupTime") != null)
      return new FacesScheduleTask(defn, node, m_map);
    return new FacesTask(defn, node, m_map);
  }

  private final HashMap<String, NodeDefinition> m_map;
  private final RowDataManager m_rowDataManager;
}
