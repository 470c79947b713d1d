/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.model.Dependency: a link from
 * one task to another, of a type.
 */
package oracle.adf.view.faces.bi.model;

public interface Dependency {
  String getFromTask();

  String getToTask();

  String getType();
}
