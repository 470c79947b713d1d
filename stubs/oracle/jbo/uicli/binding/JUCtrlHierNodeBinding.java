/*
 * Stand-in for the outside runtime class oracle.jbo.uicli.binding.JUCtrlHierNodeBinding: one row of
 * a hierarchy (the root when it has no key), or one accessor folder. A row whose type has one
 * accessor, and the root, hold their children in one iterator; below a row whose type has several,
 * one folder node per accessor, in accessor order and keyed by the accessor name, holds them.
 * The children in range are read once and kept until updateValuesFromRows clears them.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Key;

public class JUCtrlHierNodeBinding {
  private final JUCtrlHierTypeBinding      m_type;
  private final Key                        m_rowKey;
  private final Map<String, Object>        m_attributes;
  private boolean                          m_folder;
  private ArrayList<JUCtrlHierNodeBinding> m_folders;
  private DCIteratorBinding                m_childIterator;
  private ArrayList<JUCtrlHierNodeBinding> m_children;
  private JUCtrlHierNodeBinding            m_parent;
  private DCIteratorBinding                m_rowIterator;

  /**
   * A row of the given type, or the root of rows of that type when rowKey is null; each of its
   * child iterators has rangeSize rows in range.
   */
  public JUCtrlHierNodeBinding(JUCtrlHierTypeBinding type, Key rowKey, Map<String, Object> attributes,
                               int rangeSize) {
    m_type = type;
    m_rowKey = rowKey;
    m_attributes = attributes;
    String[] accessors = _getAccessorNames();
    if (rowKey != null && accessors.length > 1) {
      m_folders = new ArrayList<JUCtrlHierNodeBinding>();
      for (String accessor : accessors) {
        JUCtrlHierNodeBinding folder = new JUCtrlHierNodeBinding(null, new Key(new Object[] { accessor }), null,
                                                                 rangeSize);
        folder.m_folder = true;
        folder.m_parent = this;
        folder.m_childIterator = new DCIteratorBinding(rangeSize);
        m_folders.add(folder);
      }
    } else if (rowKey == null || accessors.length == 1) {
      m_childIterator = new DCIteratorBinding(rangeSize);
    }
  }

  /** Adds a child row under the accessor (any accessor for the root); returns this node. */
  public JUCtrlHierNodeBinding addChild(String accessor, JUCtrlHierNodeBinding child) {
    JUCtrlHierNodeBinding holder = m_folders == null ? this : m_folders.get(_indexOf(accessor));
    holder.m_childIterator.addRow(child);
    child.m_parent = holder;
    child.m_rowIterator = holder.m_childIterator;
    return this;
  }

  public Object getAttribute(String name) {
    return m_attributes == null ? null : m_attributes.get(name);
  }

  /** The children in range; null when this node has no children list. */
  public ArrayList<JUCtrlHierNodeBinding> getChildren() {
    if (m_folders != null) {
      return m_folders;
    }
    if (m_children == null && m_childIterator != null) {
      m_childIterator.executeQueryIfNeeded();
      m_children = new ArrayList<JUCtrlHierNodeBinding>();
      for (Object row : m_childIterator.getRowsInRange()) {
        m_children.add((JUCtrlHierNodeBinding)row);
      }
    }
    return m_children;
  }

  /** The children in range under one accessor of this row's type; null for any other name. */
  public List<JUCtrlHierNodeBinding> getChildren(String accessor) {
    int index = _indexOf(accessor);
    if (index < 0) {
      return null;
    }
    return m_folders == null ? getChildren() : m_folders.get(index).getChildren();
  }

  public JUCtrlHierNodeBinding getParent() {
    return m_parent;
  }

  public Key getRowKey() {
    return m_rowKey;
  }

  /** A new list of the keys from the top level down to this node, folder keys included. */
  public List<Key> getKeyPath() {
    if (m_parent == null) {
      return new ArrayList<Key>();
    }
    List<Key> keyPath = m_parent.getKeyPath();
    keyPath.add(m_rowKey);
    return keyPath;
  }

  public DCIteratorBinding getRowIterator() {
    return m_rowIterator;
  }

  public DCIteratorBinding getChildIteratorBinding() {
    return m_childIterator;
  }

  public boolean isAccessorFolderNode() {
    return m_folder;
  }

  public JUCtrlHierTypeBinding getHierTypeBinding() {
    return m_type;
  }

  /** The stand-in keeps no row values apart from its nodes, so only clearing the children applies. */
  public void updateValuesFromRows(Object[] rows, boolean clearChildren) {
    if (clearChildren) {
      m_children = null;
    }
  }

  /** The child with the key, its iterator scrolled so that it is in range; null when not found. */
  JUCtrlHierNodeBinding bringChildToRange(Key key) {
    List<? extends Object> rows = m_folders != null ? m_folders :
      m_childIterator != null ? m_childIterator.getAllRows() : new ArrayList<Object>();
    for (int i = 0; i < rows.size(); i++) {
      JUCtrlHierNodeBinding child = (JUCtrlHierNodeBinding)rows.get(i);
      if (child.m_rowKey.equals(key)) {
        if (m_folders == null && !m_childIterator.getRowsInRange().contains(child)) {
          m_childIterator.setRangeStart(i);
          updateValuesFromRows(null, true);
        }
        return child;
      }
    }
    return null;
  }

  private String[] _getAccessorNames() {
    return m_type == null || m_type.getAccessorNames() == null ? new String[0] : m_type.getAccessorNames();
  }

  private int _indexOf(String accessor) {
    return Arrays.asList(_getAccessorNames()).indexOf(accessor);
  }
}
