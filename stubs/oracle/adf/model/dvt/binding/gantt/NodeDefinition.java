/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.gantt.NodeDefinition: the
 * definition of one Gantt node kind, mapping logical properties to attribute names and logical
 * child kinds to accessor names.
 */
package oracle.adf.model.dvt.binding.gantt;

import java.util.Map;

public class NodeDefinition {
  private final Map<String, String> m_attrMap;
  private final Map<String, String> m_accessorMap;

  public NodeDefinition(Map<String, String> attrMap, Map<String, String> accessorMap) {
    m_attrMap = attrMap;
    m_accessorMap = accessorMap;
  }

  public Map<String, String> getAttrMap() {
    return m_attrMap;
  }

  public Map<String, String> getAccessorMap() {
    return m_accessorMap;
  }
}
