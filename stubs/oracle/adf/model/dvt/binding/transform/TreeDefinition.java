/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.transform.TreeDefinition: the
 * projection of a hierarchical binding, whose tree of TransformNodes follows the binding's rows.
 */
package oracle.adf.model.dvt.binding.transform;

public class TreeDefinition {
  private final boolean m_leafOnly;

  public TreeDefinition(boolean leafOnly) {
    m_leafOnly = leafOnly;
  }

  /** Whether only the leaves of the tree are shown. */
  public boolean isLeafOnly() {
    return m_leafOnly;
  }
}
