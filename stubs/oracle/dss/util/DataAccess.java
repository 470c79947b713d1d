/*
 * Stand-in for the outside runtime interface oracle.dss.util.DataAccess: read access to a cube's
 * edges, their layers and members, and its data cells.
 */
package oracle.dss.util;

public interface DataAccess {
  int getEdgeCount();

  int getLayerCount(int edge);

  /** Metadata of one layer; "layerName" gives its name. */
  Object getLayerMetadata(int edge, int layer, String type);

  /** Number of slices (distinct member tuples) along an edge. */
  int getEdgeExtent(int edge);

  /** Metadata ("value", "label") of the member of one layer in one slice of an edge. */
  Object getMemberMetadata(int edge, int layer, int slice, String type);

  /** Data cell at a slice of edge 1 and a slice of edge 0 ("dataValue", "dataFormattedValue"). */
  Object getValue(int row, int column, String type);
}
