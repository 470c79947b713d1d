/*
 * Stand-in for the outside runtime class oracle.adf.view.faces.bi.model.PivotableQueryDescriptor: a
 * query descriptor whose criteria can be pivoted.
 */
package oracle.adf.view.faces.bi.model;

import oracle.adf.view.rich.model.QueryDescriptor;

public abstract class PivotableQueryDescriptor extends QueryDescriptor {
  public enum PivotOperation {
    MOVE_BEFORE, MOVE_AFTER, SWAP
  }

  public abstract void pivotCriterion(String fromCriterion, String toCriterion, PivotOperation operation);
}
