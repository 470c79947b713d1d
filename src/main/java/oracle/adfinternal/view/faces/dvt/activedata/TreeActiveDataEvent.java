/*
 * Turns a DataChangeEvent into a list of TreeActiveDataEntry objects, leaving out updates that a
 * leaf-only tree would not show.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.dvt.binding.transform.TransformNode;
import oracle.adf.model.dvt.binding.transform.TreeDefinition;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataChangeEvent;

public class TreeActiveDataEvent extends CommonActiveDataEvent {
  private static final long                     serialVersionUID = 1L;

  protected ArrayList<ActiveDataEntry>             m_changeList;

  // caller registers with the event the FacesCubicBinding
  public TreeActiveDataEvent(DataChangeEvent event, FacesCubicBinding cubicBinding) {
    super(event, cubicBinding);
  }

  @Override
  public List<ActiveDataEntry> getChangeList() {
    // Built once and cached; a null source list returns null and the build is retried on the next
    // call.
    if (m_changeList == null && m_event.getChangeList() != null) {
      m_changeList = new ArrayList<ActiveDataEntry>();

      // The binding's projection is cast to TreeDefinition to read the leaf-only flag. A
      // projection of another type throws ClassCastException.
      TreeDefinition td = (TreeDefinition)m_cubicBinding.getProjection();

      for (DataChangeEntry entry : m_event.getChangeList()) {
        // if only leaves are displayed, process only updates to nodes 
        // that are displayed
        if (td.isLeafOnly() && m_cubicBinding.isPushDataChangeEvents() &&
            DataChangeEntry.DataChangeType.UPDATE.equals(entry.getChangeType())) {
          TransformNode node = m_cubicBinding.findNodeByDCEPath(entry.getKeyPath());
          if (node == null || node.isLeaf() == false) {
            // skip updates to non-leaf nodes or when no node 
            // was identified for the changed key path
            continue;
          }
        }
        // Each kept entry shares the same binding.
        m_changeList.add(new TreeActiveDataEntry(entry, m_cubicBinding));
      }
    }

    return m_changeList;
  }
}
