/*
 * Stand-in for the outside runtime class oracle.adf.model.binding.DCBindingContainer: the control
 * bindings of one page, found by name.
 */
package oracle.adf.model.binding;

import java.util.HashMap;

public class DCBindingContainer {
  private final HashMap<String, Object> m_controlBindings = new HashMap<String, Object>();

  public void addControlBinding(String name, Object binding) {
    m_controlBindings.put(name, binding);
  }

  public Object findCtrlBinding(String name) {
    return m_controlBindings.get(name);
  }
}
