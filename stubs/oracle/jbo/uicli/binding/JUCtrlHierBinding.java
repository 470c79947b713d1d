/*
 * Stand-in for the outside runtime class oracle.jbo.uicli.binding.JUCtrlHierBinding: a named
 * control binding over a hierarchy of rows below one root node.
 */
package oracle.jbo.uicli.binding;

import java.util.List;

import oracle.jbo.Key;

public class JUCtrlHierBinding {
  private final String                m_name;
  private final JUCtrlHierNodeBinding m_rootNode;

  public JUCtrlHierBinding(String name, JUCtrlHierNodeBinding rootNode) {
    m_name = name;
    m_rootNode = rootNode;
  }

  public String getName() {
    return m_name;
  }

  public JUCtrlHierNodeBinding getRootNodeBinding() {
    return m_rootNode;
  }

  /**
   * Walks down from the root along the key path from position level on, scrolling each level's
   * iterator so that the node is in range; null when a key is not found.
   */
  public JUCtrlHierNodeBinding bringNodeToRangeKeyPath(List<Key> keyPath, int level) {
    JUCtrlHierNodeBinding node = m_rootNode;
    for (int i = level; i < keyPath.size() && node != null; i++) {
      node = node.bringChildToRange(keyPath.get(i));
    }
    return node;
  }
}
