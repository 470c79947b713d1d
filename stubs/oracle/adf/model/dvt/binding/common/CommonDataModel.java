/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.common.CommonDataModel: a small
 * in-memory cube over a binding's rows, and its own DataAccess. Each edge holds layers, which are
 * attribute names; a layer's members are the distinct values of its attribute, an edge's slices the
 * distinct member tuples of its layers, and the data cell at a slice of edge 1 and one of edge 0 is
 * the data item of the first row that matches both and the selected member of every page layer
 * (edge 2). Pivoting moves layer names between edges.
 */
package oracle.adf.model.dvt.binding.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

public class CommonDataModel implements DataDirector, DataAccess {
  private final ArrayList<List<String>>         m_edges     = new ArrayList<List<String>>();
  private final List<JUCtrlHierNodeBinding>     m_rows;
  private final String                          m_dataItem;
  private final HashMap<String, CommonPageItem> m_pageItems = new HashMap<String, CommonPageItem>();
  private CubicBinding                          m_cubicBinding;

  public CommonDataModel(String[][] edges, List<JUCtrlHierNodeBinding> rows, String dataItem) {
    for (String[] layers : edges) {
      m_edges.add(new ArrayList<String>(Arrays.asList(layers)));
    }
    m_rows = rows;
    m_dataItem = dataItem;
  }

  public DataAccess getDataAccess() {
    return this;
  }

  public void pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flag) {
    List<String> from = m_edges.get(fromEdge);
    List<String> to = m_edges.get(toEdge);
    if (flag == 1) {
      to.set(toLayer, from.set(fromLayer, to.get(toLayer)));
      return;
    }
    String layer = from.remove(fromLayer);
    int position = toLayer;
    if (flag != 4) {
      // the target layer moved up one place when the layer left from before it on the same edge
      position -= (from == to && fromLayer < toLayer) ? 1 : 0;
      position += (flag == 3) ? 1 : 0;
    }
    to.add(Math.min(position, to.size()), layer);
  }

  /** The page item of edge-2 layer i, kept per layer so that its selection stays. */
  public CommonPageItem getPageItem(int i) {
    String layer = m_edges.get(2).get(i);
    if (m_pageItems.get(layer) == null) {
      List<Object> members = new ArrayList<Object>();
      for (List<Object> slice : _getSlices(Collections.singletonList(layer))) {
        members.add(slice.get(0));
      }
      m_pageItems.put(layer, new CommonPageItem(layer, members));
    }
    return m_pageItems.get(layer);
  }

  public CubicBinding getCubicBinding() {
    return m_cubicBinding;
  }

  public void setCubicBinding(CubicBinding cubicBinding) {
    m_cubicBinding = cubicBinding;
  }

  public int getEdgeCount() {
    return m_edges.size();
  }

  public int getLayerCount(int edge) {
    return m_edges.get(edge).size();
  }

  public Object getLayerMetadata(int edge, int layer, String type) {
    return "layerName".equals(type) ? m_edges.get(edge).get(layer) : null;
  }

  public int getEdgeExtent(int edge) {
    return _getSlices(m_edges.get(edge)).size();
  }

  public Object getMemberMetadata(int edge, int layer, int slice, String type) {
    return format(_getSlices(m_edges.get(edge)).get(slice).get(layer), type);
  }

  public Object getValue(int row, int column, String type) {
    List<Object> rowSlice = _getSlices(m_edges.get(1)).get(row);
    List<Object> columnSlice = _getSlices(m_edges.get(0)).get(column);
    for (JUCtrlHierNodeBinding node : m_rows) {
      if (_getTuple(node, m_edges.get(1)).equals(rowSlice) && _getTuple(node, m_edges.get(0)).equals(columnSlice) &&
          _isOnSelectedPage(node)) {
        return format(node.getAttribute(m_dataItem), type);
      }
    }
    return null;
  }

  /** A label or formatted value is the value's text; any other metadata is the value itself. */
  static Object format(Object value, String type) {
    boolean text = "label".equals(type) || "dataFormattedValue".equals(type);
    return text && value != null ? value.toString() : value;
  }

  private boolean _isOnSelectedPage(JUCtrlHierNodeBinding node) {
    for (int i = 0; m_edges.size() > 2 && i < m_edges.get(2).size(); i++) {
      Object selected = getPageItem(i).getSelectedValue();
      if (selected != null && !selected.equals(node.getAttribute(m_edges.get(2).get(i)))) {
        return false;
      }
    }
    return true;
  }

  private ArrayList<List<Object>> _getSlices(List<String> layers) {
    ArrayList<List<Object>> slices = new ArrayList<List<Object>>();
    for (JUCtrlHierNodeBinding node : m_rows) {
      List<Object> tuple = _getTuple(node, layers);
      if (!slices.contains(tuple)) {
        slices.add(tuple);
      }
    }
    return slices;
  }

  private static List<Object> _getTuple(JUCtrlHierNodeBinding node, List<String> layers) {
    List<Object> tuple = new ArrayList<Object>();
    for (String layer : layers) {
      tuple.add(node.getAttribute(layer));
    }
    return tuple;
  }
}
