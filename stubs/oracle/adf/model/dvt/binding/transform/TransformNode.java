/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.transform.TransformNode: the
 * tree node that stands for one row of a hierarchical binding.
 */
package oracle.adf.model.dvt.binding.transform;

import java.util.List;

import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

public class TransformNode {
  private final JUCtrlHierNodeBinding m_node;

  public TransformNode(JUCtrlHierNodeBinding node) {
    m_node = node;
  }

  /** A leaf has no children. */
  public boolean isLeaf() {
    List<JUCtrlHierNodeBinding> children = m_node.getChildren();
    return children == null || children.isEmpty();
  }
}
