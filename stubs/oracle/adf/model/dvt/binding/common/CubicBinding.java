/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.common.CubicBinding: the
 * data-layer cubic binding over the rows in range below its root node. Its definition places
 * attribute names as layers on the cube's edges, names the data items, gives the projection and
 * says whether data change events are pushed. The listeners registered with it are notified of
 * what the host pushes. The stand-in source fetches synchronously only. The view layer supplies
 * the data model.
 */
package oracle.adf.model.dvt.binding.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.model.dvt.binding.transform.TransformNode;
import oracle.adf.view.rich.model.AsyncFetcher;
import oracle.binding.DataChangeEvent;
import oracle.binding.DataChangeListener;
import oracle.binding.DataExceptionEvent;
import oracle.jbo.Key;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

public abstract class CubicBinding extends JUCtrlHierBinding {
  private final String[][]                    m_edges;
  private final String[]                      m_dataItems;
  private final Object                        m_projection;
  private final boolean                       m_pushDataChangeEvents;
  private final ArrayList<DataChangeListener> m_listeners = new ArrayList<DataChangeListener>();
  private CommonDataModel                     m_cube;

  public CubicBinding(String name, JUCtrlHierNodeBinding rootNode, String[][] edges, String[] dataItems,
                      Object projection, boolean pushDataChangeEvents) {
    super(name, rootNode);
    m_edges = edges;
    m_dataItems = dataItems;
    m_projection = projection;
    m_pushDataChangeEvents = pushDataChangeEvents;
  }

  public abstract Object getDataModel();

  /** Names of the rows' measure attributes. */
  public ArrayList<String> getDataItems() {
    return new ArrayList<String>(Arrays.asList(m_dataItems));
  }

  /** The cube, built from the rows on first request; its cells hold the first data item. */
  public CommonDataModel getCube() {
    if (m_cube == null) {
      m_cube = new CommonDataModel(m_edges, getRootNodeBinding().getChildren(), m_dataItems[0]);
    }
    return m_cube;
  }

  /** A TreeDefinition for a hierarchical binding. */
  public Object getProjection() {
    return m_projection;
  }

  /** The tree node of the row that a change's key path (of Keys) names; null if none. */
  public TransformNode findNodeByDCEPath(Object[] keyPath) {
    List<Key> keys = new ArrayList<Key>();
    for (Object key : keyPath) {
      keys.add((Key)key);
    }
    JUCtrlHierNodeBinding node = bringNodeToRangeKeyPath(keys, 0);
    return node == null ? null : new TransformNode(node);
  }

  public boolean isPushDataChangeEvents() {
    return m_pushDataChangeEvents;
  }

  public void addDataChangeListener(DataChangeListener listener) {
    m_listeners.add(listener);
  }

  public void removeDataChangeListener(DataChangeListener listener) {
    m_listeners.remove(listener);
  }

  /** Pushes a change from the data layer to the registered listeners. */
  public void pushDataChange(DataChangeEvent event) {
    for (DataChangeListener listener : new ArrayList<DataChangeListener>(m_listeners)) {
      listener.dataChanged(event);
    }
  }

  public void pushDataException(DataExceptionEvent event) {
    for (DataChangeListener listener : new ArrayList<DataChangeListener>(m_listeners)) {
      listener.dataExceptionOccurred(event);
    }
  }

  public boolean isSupportedFetchConstraint(Class<?> fetchConstraintsClass) {
    return false;
  }

  public AsyncFetcher getAsyncFetcher(Object fetchConstraint) {
    return null;
  }
}
