/*
 * Identifies one member of a page layer: its index, value and label. Shown as its label.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import java.io.Serializable;

public class SelectItemKey
  implements Serializable
{
  public SelectItemKey(int index, Object value, Object label)
  {
    this.index = index;
    this.value = value;
    this.label = label;
  }

  public String toString()
  {
    return String.valueOf(label);
  }

  public final int index;
  public final Object value;
  public final Object label;

  private static final long serialVersionUID = 1L;
}
