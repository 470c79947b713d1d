/*
 * Stand-in for the outside runtime interface oracle.adf.view.faces.bi.component.gantt.GanttConstants.
 */
package oracle.adf.view.faces.bi.component.gantt;

public interface GanttConstants {
}
