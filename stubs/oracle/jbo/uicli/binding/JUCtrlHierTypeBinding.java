/*
 * Stand-in for the outside runtime class oracle.jbo.uicli.binding.JUCtrlHierTypeBinding: the type of
 * the rows of one level, with the names of the accessors that lead to their children.
 */
package oracle.jbo.uicli.binding;

public class JUCtrlHierTypeBinding {
  private final String[] m_accessorNames;

  public JUCtrlHierTypeBinding(String[] accessorNames) {
    m_accessorNames = accessorNames;
  }

  public String[] getAccessorNames() {
    return m_accessorNames;
  }
}
