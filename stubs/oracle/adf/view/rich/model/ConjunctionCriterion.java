/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.ConjunctionCriterion: criteria
 * joined by a conjunction.
 */
package oracle.adf.view.rich.model;

import java.util.List;

public abstract class ConjunctionCriterion extends Criterion {
  public enum Conjunction {
    AND, OR
  }

  public abstract List<Criterion> getCriterionList();
}
