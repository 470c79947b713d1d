/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.AttributeCriterion: a criterion
 * on one attribute, with its values.
 */
package oracle.adf.view.rich.model;

import java.util.List;

public abstract class AttributeCriterion extends Criterion {
  public abstract AttributeDescriptor getAttribute();

  public abstract List<? extends Object> getValues();
}
