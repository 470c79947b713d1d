/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.transform.Utils: error
 * reporting, value conversion and a printout of a cube's members and data cells.
 */
package oracle.adf.model.dvt.binding.transform;

import java.io.PrintWriter;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.dss.util.DataAccess;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;

public class Utils {
  private static final Utils s_instance = new Utils();

  public static Utils getInstance() {
    return s_instance;
  }

  /** Logs the exception at SEVERE, naming the binding it happened in. */
  public static void reportException(Object binding, Exception e, ADFLogger logger) {
    Object name = binding instanceof JUCtrlHierBinding ? ((JUCtrlHierBinding)binding).getName() : binding;
    logger.log(Level.SEVERE, "Error in binding " + name, e);
  }

  /** The stand-in data layer has no wrapped value types, so a value comes back as it is. */
  public static Object getJavaValue(Object value) {
    return value;
  }

  public void dumpCubeResults(PrintWriter pw, DataAccess dataAccess) {
    dumpCubeResults(pw, dataAccess, "value", "dataValue");
  }

  /**
   * Prints each edge's slices, one line a slice with its members' memberType metadata, then one
   * line per slice of edge 1 with the dataType of its cells along edge 0.
   */
  public void dumpCubeResults(PrintWriter pw, DataAccess dataAccess, String memberType, String dataType) {
    for (int edge = 0; edge < dataAccess.getEdgeCount(); edge++) {
      pw.println("edge " + edge + ":");
      for (int slice = 0; slice < dataAccess.getEdgeExtent(edge); slice++) {
        StringBuilder line = new StringBuilder(" ");
        for (int layer = 0; layer < dataAccess.getLayerCount(edge); layer++) {
          line.append(' ').append(dataAccess.getMemberMetadata(edge, layer, slice, memberType));
        }
        pw.println(line);
      }
    }
    pw.println("data:");
    for (int row = 0; row < dataAccess.getEdgeExtent(1); row++) {
      StringBuilder line = new StringBuilder(" ");
      for (int column = 0; column < dataAccess.getEdgeExtent(0); column++) {
        line.append(' ').append(dataAccess.getValue(row, column, dataType));
      }
      pw.println(line);
    }
  }
}
