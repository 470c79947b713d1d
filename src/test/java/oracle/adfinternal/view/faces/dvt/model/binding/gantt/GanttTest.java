/*
 * The Gantt as the library joins it: a FacesGanttBinding's cursor over its rows, and the tasks,
 * split tasks, dependencies and recurring tasks that it wraps them in.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import static oracle.adfinternal.view.faces.dvt.Host.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.dvt.binding.gantt.NodeDefinition;
import oracle.adf.view.faces.bi.model.Dependency;
import oracle.adf.view.faces.bi.model.ScheduleTask;
import oracle.adf.view.faces.bi.model.SplitTask;
import oracle.adf.view.faces.bi.model.Task;
import oracle.adfinternal.view.faces.dvt.model.NamedTask;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

import org.junit.Test;

/**
 * Tests build FacesGanttBinding cursors over small row trees and check how the rows are wrapped as
 * tasks and how the cursor moves.
 */
public class GanttTest {
  /**
   * These are the child accessor names of the rows. "Subs" is passed to the binding as its child
   * accessor, and the other three are named in the task definition's accessor map.
   */
  private static final String[] KINDS = { "Subs", "Splits", "Deps", "Recurs" };

  @SuppressWarnings("unchecked")
  private static Map<String, String> map(Object... pairs) {
    // The round-trip through Map<String, ?> is needed because a direct cast between the two
    // generic map types does not compile.
    return (Map<String, String>)(Map<String, ?>)attrs(pairs);
  }

  /**
   * Builds the node definitions by kind. The "Tasks" definition maps the given properties and
   * links the three child kinds to accessors, while the other kinds map only their own properties.
   * A HashMap is returned so tests can remove entries.
   */
  private static HashMap<String, NodeDefinition> definitions(Map<String, String> taskAttrs) {
    HashMap<String, NodeDefinition> definitions = new HashMap<String, NodeDefinition>();
    definitions.put("Tasks", new NodeDefinition(taskAttrs, map("splitTasks", "Splits", "dependencies", "Deps",
                                                                "recurringTasks", "Recurs")));
    definitions.put("SplitTasks", new NodeDefinition(map("startTime", "Start"), map()));
    definitions.put("Dependents", new NodeDefinition(map("fromTask", "From", "toTask", "To", "type", "Type"), map()));
    definitions.put("RecurringTasks", new NodeDefinition(map("startTime", "Start"), map()));
    return definitions;
  }

  /** Rows T0 to T4, two in range; T1 holds S0 and S1 under the first accessor. */
  private static FacesGanttBinding cursor(String... accessors) {
    // The cursor runs over the root's children.
    JUCtrlHierNodeBinding root = row(accessors, null, 2);
    for (int i = 0; i < 5; i++) {
      JUCtrlHierNodeBinding task = row(accessors, "T" + i, 2, "Id", "T" + i);
      // Only T1 gets children, S0 and S1, under accessors[0], which is also the accessor the
      // binding descends through.
      root.addChild(null, i != 1 ? task : task.addChild(accessors[0], row(accessors, "S0", 2, "Id", "S0"))
                                          .addChild(accessors[0], row(accessors, "S1", 2, "Id", "S1")));
    }
    // taskId maps to Id, so each task's id is its row's Id value.
    return new FacesGanttBinding("gantt", root, definitions(map("taskId", "Id")), accessors[0]);
  }

  private static String id(FacesGanttBinding gantt) {
    return gantt.getRowData().getTaskId();
  }

  @Test
  public void rowDataWrapsTheCurrentRowAsATask() {
    // T1 carries one split under "Splits" and one dependency under "Deps", but nothing under
    // "Recurs".
    JUCtrlHierNodeBinding node = row(KINDS, "T1", 0, "Id", "T1", "Type", "normal", "Name", "Build", "Start",
                                     new Date(1), "End", new Date(9), "Label", "Build it", "Icon", "i.png", "Align",
                                     2, "Startup", 3)
      .addChild("Splits", row(KINDS, "P1", 0, "Start", new Date(5)))
      .addChild("Deps", row(KINDS, "D1", 0, "From", "T1", "To", "T2", "Type", "fs"));
    Map<String, String> attrs = map("taskId", "Id", "taskType", "Type", "taskName", "Name", "startTime", "Start",
                                    "endTime", "End", "label", "Label", "icon1", "Icon", "labelAlign", "Align",
                                    "startupTime", "Startup");
    FacesGanttBinding gantt = new FacesGanttBinding("gantt", row(KINDS, null, 0).addChild(null, node),
                                                    definitions(attrs), "Subs");
    gantt.setRowIndex(0);
    ScheduleTask task = (ScheduleTask)gantt.getRowData();
    assertEquals(Arrays.asList("T1", "normal", "Build", new Date(1), new Date(9), "Build it", "i.png"),
                 Arrays.asList(task.getTaskId(), task.getTaskType(), ((NamedTask)task).getTaskName(),
                               task.getStartTime(), task.getEndTime(), task.getLabel(), task.getIcon1()));
    // icon2 and iconAlign are unmapped and read null and -1. labelAlign and startupTime are mapped
    // and read 2 and 3.
    assertNull(task.getIcon2());
    assertEquals(2, task.getLabelAlign());
    assertEquals(-1, task.getIconAlign());
    assertEquals(3, task.getStartupTime());
    assertSame(node, ((FacesTask)task).getNode());

    SplitTask split = task.getSplitTasks().get(0);
    assertEquals(new Date(5), split.getStartTime());
    // The split definition maps no accessors, so a split has no split list of its own.
    assertNull(split.getSplitTasks());
    Dependency dependency = task.getDependencies().get(0);
    assertEquals(Arrays.asList("T1", "T2", "fs"),
                 Arrays.asList(dependency.getFromTask(), dependency.getToTask(), dependency.getType()));
    // "Recurs" is mapped but the row has no such children, so the list is empty rather than null.
    assertEquals(Collections.emptyList(), task.getRecurringTasks());
  }

  @Test
  public void unmappedPropertiesAndChildKindsGiveDefaults() {
    // These definitions map no task properties at all.
    HashMap<String, NodeDefinition> definitions = definitions(map());
    FacesGanttBinding gantt = cursor("Subs");
    gantt.setRowIndex(0);
    JUCtrlHierNodeBinding node = (JUCtrlHierNodeBinding)((FacesTask)gantt.getRowData()).getNode();
    // Wraps T0 from a cursor built with only "Subs", using the empty mapping.
    Task task = new FacesTask(definitions.get("Tasks"), node, definitions);
    // Row data from cursor() is a plain task, not a ScheduleTask.
    assertFalse(gantt.getRowData() instanceof ScheduleTask);
    assertNull(task.getTaskId());
    assertNull(task.getStartTime());
    // An unmapped alignment reads -1, and unmapped values read null.
    assertEquals(-1, task.getLabelAlign());
    // the row's type has no such accessors: no children lists
    assertNull(task.getSplitTasks());
    assertNull(task.getDependencies());

    // A child list is null when its kind's definition or its accessor mapping is missing. It is
    // empty when both exist and the row has no children under that accessor.
    definitions.remove("RecurringTasks");
    definitions.get("Tasks").getAccessorMap().remove("splitTasks");
    task = new FacesTask(definitions.get("Tasks"), row(KINDS, "T", 0), definitions);
    assertNull(task.getRecurringTasks());
    assertNull(task.getSplitTasks());
    assertEquals(Collections.emptyList(), task.getDependencies());
  }

  @Test
  public void cursorMovesByIndexWithinAndBeyondTheRange() {
    FacesGanttBinding gantt = cursor("Subs");
    // All five rows count, not only the two in range.
    assertEquals(5, gantt.getRowCount());
    gantt.setRowIndex(1);
    assertEquals("T1", id(gantt));
    assertEquals(1, gantt.getRowIndex());
    // Index 4 lies beyond the two rows in range and is still reached.
    gantt.setRowIndex(4);
    assertEquals("T4", id(gantt));
    gantt.setRowIndex(0);
    assertEquals("T0", id(gantt));
    // Index 5 is past the last row, so no row is available there.
    gantt.setRowIndex(5);
    assertFalse(gantt.isRowAvailable());
    // -1 is allowed and means no current row, with no data and no key. -2 is rejected.
    gantt.setRowIndex(-1);
    assertNull(gantt.getRowData());
    assertNull(gantt.getRowKey());
    try {
      gantt.setRowIndex(-2);
      fail();
    } catch (IllegalArgumentException expected) {
    }

    gantt = cursor("Subs");
    // With unknown counts allowed, the count reads -1 until index 4, the last row, has been
    // visited, after which it reads 5.
    gantt.setUnknownRowCountSupported(true);
    assertEquals(-1, gantt.getRowCount());
    gantt.setRowIndex(4);
    assertEquals("T4", id(gantt));
    assertEquals(5, gantt.getRowCount());
  }

  @Test
  public void cursorMovesByKeyAndInAndOutOfContainers() {
    // Each case runs once with the single accessor and once with the extra "Splits".
    for (String[] accessors : new String[][] { { "Subs" }, { "Subs", "Splits" } }) {
      FacesGanttBinding gantt = cursor(accessors);
      gantt.setRowKey(Arrays.asList(key("T4")));
      assertEquals(4, gantt.getRowIndex());
      // A two-key path enters T1's children and lands on S1 at index 1 there. The full path comes
      // back as the row key.
      gantt.setRowKey(Arrays.asList(key("T1"), key("S1")));
      assertEquals("S1", id(gantt));
      assertEquals(1, gantt.getRowIndex());
      assertEquals(Arrays.asList(key("T1"), key("S1")), gantt.getRowKey());
      gantt.setRowKey(Arrays.asList(key("T1"), key("S1")));
      // After a key path, the index moves within that same container, so index 0 is S0.
      gantt.setRowIndex(0);
      assertEquals("S0", id(gantt));
      // An unknown key leaves no current row and index -1.
      gantt.setRowKey(Arrays.asList(key("T9")));
      assertFalse(gantt.isRowAvailable());
      assertEquals(-1, gantt.getRowIndex());

      gantt.setRowKey(Arrays.asList(key("T1")));
      // Entering T1's container exposes its two children, and keys there are prefixed with T1.
      // Exiting returns to T1 at index 1.
      gantt.enterContainer();
      assertEquals(2, gantt.getRowCount());
      gantt.setRowIndex(0);
      assertEquals(Arrays.asList(key("T1"), key("S0")), gantt.getRowKey());
      gantt.exitContainer();
      assertEquals("T1", id(gantt));
      assertEquals(1, gantt.getRowIndex());
    }
  }
}
