/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.AttributeDescriptor: describes
 * one attribute of a query or list of values.
 */
package oracle.adf.view.rich.model;

public abstract class AttributeDescriptor {
  public enum ComponentType {
    inputComboboxListOfValues
  }

  /** An operator that a criterion on the attribute may use. */
  public abstract static class Operator {
  }

  public abstract String getName();
}
