/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.model.NodeWrapper: an object
 * that wraps a node of the binding.
 */
package oracle.adf.view.faces.bi.model;

public interface NodeWrapper {
  Object getNode();
}
