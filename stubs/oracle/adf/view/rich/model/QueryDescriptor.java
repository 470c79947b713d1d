/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.QueryDescriptor: describes a
 * query through its conjunction of criteria.
 */
package oracle.adf.view.rich.model;

public abstract class QueryDescriptor {
  public enum QueryMode {
    BASIC, ADVANCED
  }

  public abstract ConjunctionCriterion getConjunctionCriterion();
}
