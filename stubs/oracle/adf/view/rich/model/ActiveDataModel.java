/*
 * Stand-in for the outside runtime interface oracle.adf.view.rich.model.ActiveDataModel: a model that
 * pushes changes to a component's active data listener.
 */
package oracle.adf.view.rich.model;

import java.util.Collection;

import oracle.adf.view.rich.event.ActiveDataListener;

public interface ActiveDataModel {
  public enum ActiveDataPolicy {
    ACTIVE, STATIC
  }

  ActiveDataPolicy getActiveDataPolicy();

  void startActiveData(Collection<Object> rowKeys, int startChangeCount, ActiveDataListener listener);

  void stopActiveData(Collection<Object> rowKeys, ActiveDataListener listener);

  int getCurrentChangeCount();
}
