/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.event.ActiveDataEntry: one change of
 * an active data update, as a component reads it.
 */
package oracle.adf.view.rich.event;

public abstract class ActiveDataEntry {
  public enum ChangeType {
    INSERT_BEFORE, INSERT_AFTER, REFRESH, REMOVE, UPDATE
  }

  public abstract ChangeType getChangeType();

  public abstract Object[] getKeyPath();

  public abstract Object[] getInsertKeyPath();

  public abstract String[] getAttributeNames();

  public abstract Object getAttributeValue(String name);

  public abstract Object getFormattedAttributeValue(String name);
}
