/*
 * Stand-in for the outside runtime interface oracle.dss.util.DataDirector: the cube's layout,
 * which pivots layers between edges.
 */
package oracle.dss.util;

public interface DataDirector {
  DataAccess getDataAccess();

  /**
   * Moves layer fromLayer of fromEdge onto toEdge: flag 1 swaps it with layer toLayer, 2 puts it
   * before that layer, 3 after it, 4 at position toLayer.
   */
  void pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flag);
}
