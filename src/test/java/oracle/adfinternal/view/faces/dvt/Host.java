/*
 * Test helper that does the host's part: rows below a root node, data-layer changes, and an active
 * data listener that records what reaches it.
 */
package oracle.adfinternal.view.faces.dvt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.view.rich.event.ActiveDataExceptionEvent;
import oracle.adf.view.rich.event.ActiveDataListener;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataChangeEvent;
import oracle.jbo.Key;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;
import oracle.jbo.uicli.binding.JUCtrlHierTypeBinding;

public class Host {
  /**
   * Used both as the data items of every binding the tests build and as the one attribute each
   * entry() updates.
   */
  public static final String[]   SALES = { "Sales" };
  /**
   * Edge 0 has no layers, edge 1 has Region and edge 2 has Year; Quarter, which sales() also sets,
   * stands on no edge.
   */
  public static final String[][] EDGES = { {}, { "Region" }, { "Year" } };

  public static Key key(Object value) {
    return new Key(new Object[] { value });
  }

  public static Map<String, Object> attrs(Object... pairs) {
    Map<String, Object> attrs = new HashMap<String, Object>();
    // Reads name and value alternately, so attrs("Region", "East") maps Region to East; a later
    // duplicate name overwrites the earlier value.
    for (int i = 0; i < pairs.length; i += 2) {
      // An odd count of arguments throws ArrayIndexOutOfBoundsException at the last name, and a
      // name that is not a String throws ClassCastException.
      attrs.put((String)pairs[i], pairs[i + 1]);
    }
    return attrs;
  }

  /** A row (the root when key is null) whose type has the accessors. */
  public static JUCtrlHierNodeBinding row(String[] accessors, Object key, int rangeSize, Object... attrs) {
    // A null key makes the node keyless, as the root built by sales() is.
    return new JUCtrlHierNodeBinding(new JUCtrlHierTypeBinding(accessors), key == null ? null : key(key),
                                     attrs(attrs), rangeSize);
  }

  /** Rows 1 East 2024 Q1 10, 2 West 2024 Q2 20, 3 East 2025 Q1 30, all in range. */
  public static JUCtrlHierNodeBinding sales() {
    // Every row's type has no accessors.
    String[] none = {};
    return row(none, null, 0)
      .addChild(null, row(none, 1, 0, "Region", "East", "Year", "2024", "Quarter", "Q1", "Sales", 10))
      .addChild(null, row(none, 2, 0, "Region", "West", "Year", "2024", "Quarter", "Q2", "Sales", 20))
      .addChild(null, row(none, 3, 0, "Region", "East", "Year", "2025", "Quarter", "Q1", "Sales", 30));
  }

  public static DataChangeEntry entry(DataChangeEntry.DataChangeType type, Object... keys) {
    // Each value becomes one level of the key path, so entry(UPDATE, 1) names the row keyed 1
    // through the one-level path [key(1)].
    Object[] keyPath = new Object[keys.length];
    for (int i = 0; i < keys.length; i++) {
      keyPath[i] = key(keys[i]);
    }
    // Every entry leaves the insert key path null and sets Sales to 99, whatever the change type.
    return new DataChangeEntry(type, keyPath, null, SALES, new Object[] { 99 });
  }

  public static DataChangeEvent change(int id, DataChangeEntry... entries) {
    // The timestamp is the id in seconds from the epoch, so change(3, ...) is stamped 3000 ms and
    // the same id always gives the same date.
    return new DataChangeEvent(id, new Date(1000L * id), Arrays.asList(entries));
  }

  /**
   * Keeps updates and exceptions in one list, in the order they arrive, so a test can check how
   * the two kinds interleave.
   */
  public static class Recorder implements ActiveDataListener {
    public final List<EventObject> events = new ArrayList<EventObject>();

    public void activeDataUpdate(ActiveDataUpdateEvent event) {
      events.add(event);
    }

    public void activeDataException(ActiveDataExceptionEvent event) {
      events.add(event);
    }

    public EventObject last() {
      // Throws IndexOutOfBoundsException when nothing has arrived yet.
      return events.get(events.size() - 1);
    }
  }
}
