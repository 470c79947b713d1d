/*
 * Tracks a cursor over a hierarchy of node bindings for a Gantt binding: the current node, its
 * parent, the parent's child list, the row index and the row key path. setRowIndex positions the
 * cursor by index within the current parent, and setRowKey positions it by key path from the root.
 * enterContainer and exitContainer move the cursor down into, or up out of, a node's children.
 * Values derived from the position are cached lazily and reset whenever it changes; an _index of
 * -2 means the index is pending. When the hierarchy has several accessors, folder nodes sit
 * between rows, and their keys are inserted into or stripped from key paths.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gantt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Key;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

/**
 * RowDataManager is a helper class for FacesGanttBinding that keeps track of
 * the current focused row in the hierarchy of node bindings.
 */
final class RowDataManager
{
  /**
   * accessorName is the folder key value this manager inserts and strips. isMultipleAccessors
   * turns on folder-key insertion in setRowKey.
   */
  public RowDataManager(FacesGanttBinding binding, String accessorName, boolean isMultipleAccessors)
  {
    _binding = binding;
    m_accessorName = accessorName;
    m_isMultipleAccessors = isMultipleAccessors;
  }

  /**
   * Rejects indexes below -1. An index of -1 clears the cursor. An index at or past a known row
   * count leaves no row available instead of throwing. Otherwise the parent's iterator is scrolled
   * if needed, and the node is taken at its range-relative position.
   */
  public void setRowIndex(int index)
  {
    if (index < -1)
      throw new IllegalArgumentException("rowIndex:" + index
              + " cannot be less than -1");

    // The parent is derived from the current node before the node is cleared, so an index set
    // after setRowKey stays relative to that row's parent.
    getParent();
    // these are always invalid as soon as the index is set:
    _index = index;
    _key = null;
    _node = null;

    if (index == -1)
      return;

    // check if the given row index exceeds the row count:
    int count = getRowCount();
    // A count of -1 means the row count is unknown, so the bound check is skipped.
    if (count != -1 && index >= count)
      return;
      
    // _parent is kept, so the index stays relative to the current parent. getParent only derives a
    // parent from the node when _parent is still null.
    DCIteratorBinding iterator = getParent().getChildIteratorBinding();
    int rangeIndex = index;

    if (null != iterator)
    {
      rangeIndex = _bringInToRange(iterator, index);
    }
    assert (rangeIndex >= 0);

    List<JUCtrlHierNodeBinding> container = _getContainer();

    // A range-relative index beyond the loaded children leaves _node null, and isRowAvailable then
    // reports false.
    if (rangeIndex < container.size())
      _node = container.get(rangeIndex);
  }

  /**
   * Scrolls only when rowIndex is before the range start, or at or past its end; a range size of
   * zero or less counts as unbounded. The return value is relative to the start actually reached.
   * Example: start 10, size 25. A rowIndex of 20 needs no scroll and returns 10. A rowIndex of 40
   * meets 10+25<=40, so the start is set to 40 and 40 minus the re-read start is returned.
   */
  private int _bringInToRange(DCIteratorBinding iterator, int rowIndex)
  {
    boolean execute = false;
    int start = iterator.getRangeStart();
    if (rowIndex < start)
    {
      execute = true;
    }
    else if (rowIndex > start)
    {
      int size = iterator.getRangeSize();
      // range is greater than zero and we're beyond the end of the range
      if (size > 0 && start + size <= rowIndex)
        execute = true;
    }

    if (execute)
    {
      // The cached child list belongs to the old range. Dropping it makes _getContainer re-read
      // the parent's children after the requery.
      _container = null;

      // Bring into range:
      iterator.setRangeStart(rowIndex);
      // ensure we clear children for new range
      _clearChildren(getParent());

      iterator.executeQueryIfNeeded();
      // The start is re-read because the value used for the offset must be the range start after
      // the query, not the one requested.
      start = iterator.getRangeStart();

    }

    return rowIndex - start;
  }

  /**
   * The key is a path from the root. All cached state is reset, and a null key clears the cursor.
   * Otherwise the index is left at -2 for getRowIndex to compute.
   */
  public void setRowKey(List<Key> key)
  {
    _container = null;
    _parent = null;
    _node = null;
    this._key = key;

    if (key == null)
    {
      _index = -1;
      return;
    }

    // postpone index calculation
    _index = -2;

    // With several accessors, a folder key holding m_accessorName is placed between each pair of
    // row keys before the binding resolves the path. Example: [A, B] becomes [A, F, B], where F
    // wraps the accessor name. A single-element key needs no folder key.
    if(m_isMultipleAccessors && key.size() > 1)
    {
      // insert the accessor folder key between consecutive row keys
      List<Key> _modKey = new ArrayList<Key>(key.size()*2);
      for(int i=0; i<key.size(); i++)
      {
        _modKey.add(key.get(i));
        if(i<key.size()-1)
        {
          _modKey.add(new Key(new Object[]{m_accessorName}));
        }
      }
      _node = _binding.bringNodeToRangeKeyPath(_modKey, 0);
    }
    else
    {
      _node = _binding.bringNodeToRangeKeyPath(key, 0);
    }
    if(_node == null)
    {
      _index = -1;
    }
    // A row node whose iterator range start is negative is treated as not found, like a null node.
    // Folder nodes are exempt from this check.
    if(_node != null && !_node.isAccessorFolderNode() && _node.getRowIterator().getRangeStart() < 0)
    {
      _node = null;
      _index = -1;
    }
  }

  /**
   * Called by _bringInToRange just before the iterator is moved and requeried for a new range.
   */
  private void _clearChildren(JUCtrlHierNodeBinding parent)
  {
    parent.updateValuesFromRows(null,true);
  }

  /**
   * Makes the current row the parent, so later setRowIndex calls address its children; a current
   * row is required. In a multi-accessor hierarchy, the child at the same position as
   * m_accessorName in the root's accessor names becomes the parent. Index, key, container and node
   * are reset, so no row is selected until positioned again.
   */
  public void enterContainer()
  {
    _parent = getRowData(); 
    // Check if we have multiple accessors.  If so, we have to special case the
    // parent to correspond to our hierarchy
    String[] accnames = _binding.getRootNodeBinding().getHierTypeBinding().getAccessorNames();
    if(accnames != null && accnames.length > 1)
    {
      for(int i=0; i<accnames.length; i++)
      {
        if(accnames[i].equals(m_accessorName))
        {
          _parent = _parent.getChildren().get(i);
          break;
        }
      }
    }

    _index = -1;
    _key = null;
    _container = null;
    _node = null;
    assert _parent != null;
  }

  /**
   * Makes the current parent the current row again. With several accessors that parent is a folder
   * node, so its own parent is taken as the row. The index becomes -2 so that getRowIndex
   * recomputes it, and _parent becomes the new row's parent.
   */
  public void exitContainer()
  {
    // Check if we have multiple accessors.  If so, we have to special case the
    // parent to correspond to our hierarchy
    String[] accnames = _binding.getRootNodeBinding().getHierTypeBinding().getAccessorNames();
    if(accnames != null && accnames.length > 1)
    {
      _node = getParent().getParent();
    }
    else
    {
      _node = getParent();
    }
    _index = -2;
      
    _key = null;
    _container = null;
    _parent = _node.getParent();
    assert _node != null;
  }

  /**
   * A pending (-2) index is found by locating the current node's key among the container's
   * children and adding the iterator range start. This turns the range-relative position back into
   * an absolute index. Example: a match at position 3 with range start 50 yields 53, which is then
   * cached. If the key is absent, IllegalStateException is thrown.
   */
  public int getRowIndex()
  {
    if (_index < -1)
    {
      JUCtrlHierNodeBinding node = getRowData();
      Key searchKey = node.getRowKey();
      assert (searchKey != null);
      List<JUCtrlHierNodeBinding> container = _getContainer();
      int sz = container.size();
      for (int i = 0; i < sz; ++i)
      {
        Key testKey = container.get(i).getRowKey();
        if (searchKey.equals(testKey))
        {
          // calculate the iterator delta:
          int start = 0;
          if (!node.isAccessorFolderNode())
          {
            start = node.getRowIterator().getRangeStart();
          }
          return _index = i + start;
        }
      }
      
      JUCtrlHierNodeBinding parent = getParent();
      throw new IllegalStateException("Could not find row:" + node
              + " with key:" + searchKey + " inside parent:" + parent
              + " with key:" + parent.getRowKey());
    }

    return _index;
  }

  /**
   * Caches the parent's child list. A null list becomes an empty list, so size checks and lookups
   * by position need no null test.
   */
  private List<JUCtrlHierNodeBinding> _getContainer()
  {
    if (_container == null)
    {
      JUCtrlHierNodeBinding parent = getParent();
      assert (parent != null);

      List<JUCtrlHierNodeBinding> kids = parent.getChildren();
      if (kids != null)
      {
        _container = kids;
        return kids;
      }

      _container = Collections.emptyList();
    }

    assert (_container != null);
    return _container;
  }

  /**
   * Without a child iterator, the count is the size of the loaded children, or 0 if there are
   * none. With an iterator, children are loaded first and the iterator's estimate is used. The
   * deferred estimate is used when unknown counts are supported, and setRowIndex treats -1 as
   * unknown.
   */
  public int getRowCount()
  {
    JUCtrlHierNodeBinding parent = getParent();
    DCIteratorBinding iterator = parent.getChildIteratorBinding();
    long count = 0;
    if (null == iterator)
    {
      if(parent.getChildren() != null)
      {
        count = parent.getChildren().size();
      }
    }
    else
    {
      parent.getChildren(); // load children if not
      // check if the caching layer can support an unknown row count:

      count = _unknownSupported
              ? parent.getChildIteratorBinding()
                      .getDeferredEstimatedRowCount()
              : parent.getChildIteratorBinding()
                      .getEstimatedRowCount();
    }
    // Counts above Integer.MAX_VALUE are clamped so the int cast does not overflow.
    return count > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)count;
  }

  /**
   * The parent is derived lazily: the root binding when there is no current row, otherwise the
   * row's own parent.
   */
  public JUCtrlHierNodeBinding getParent()
  {
    if (_parent == null)
    {
      JUCtrlHierNodeBinding node = getRowData();
      if (node == null)
        _parent = _binding.getRootNodeBinding();
      else
        _parent = node.getParent();
    }

    assert (_parent != null);

    return _parent;
  }

  /**
   * Builds and caches the key path from the root to the current node. Folder keys whose first
   * value matches m_accessorName are removed, which reverses setRowKey: [A, F, B] becomes [A, B].
   * The result is returned unmodifiable.
   */
  public List<Key> getRowKey()
  {
    if (_key == null)
    {
      JUCtrlHierNodeBinding node = getRowData();
      if (node != null)
      {
        _key = node.getKeyPath();
        // drop the accessor folder keys from the key path
        List<Key> _modKey = new ArrayList<Key>(_key.size());
        boolean _found = false;
        for(int i=0; i<_key.size(); i++)
        {
          Key _akey = _key.get(i);
          Object[] _val = _akey.getKeyValues();
          if(_val != null && _val.length > 0 && _val[0] != null && m_accessorName != null && m_accessorName.equals(_val[0].toString()))
            _found = true;
          else
            _modKey.add(_akey);
        }
        if(_found)
          _key = _modKey; 
      }
      else
      {
        // Reads the field rather than getParent, so no parent is derived here. If none is set,
        // there is no key.
        JUCtrlHierNodeBinding parent = _parent;
        if (parent == null)
        {
          return null;
        }
        _key = parent.getKeyPath();
        if (_key.isEmpty())
        {
          _key = null;
          return null;
        }
        // The trailing null marks an unpositioned slot within the parent, after the parent's own
        // key path.
        _key.add(null);
      }

      if (_key.size() == 1)
        _key = Collections.singletonList(_key.get(0));
      else
        _key = Collections.unmodifiableList(_key);
    }

    return _key;
  }

  public boolean isRowAvailable()
  {
    return _node != null;
  }

  /**
   * Returns null when no row is positioned, for example after setRowIndex(-1) or a key that was
   * not found.
   */
  public JUCtrlHierNodeBinding getRowData()
  {
    return _node;
  }

  public void setUnknownRowCountSupported(boolean supported)
  {
    _unknownSupported = supported;
  }

  /**
   * Only the cached child list is dropped; the current node, index and key are kept.
   */
  void notifyNodeRelease()
  {
    // clear parent container:
    _container = null;
  }
  
  private String m_accessorName;
  private boolean m_isMultipleAccessors = false;
  private boolean _unknownSupported = false;
  /**
   * -1 means no row, -2 means not yet computed, and any other value is the absolute row index.
   */
  private int _index = -1;
  private List<Key> _key = null;
  private JUCtrlHierNodeBinding _node = null;
  private JUCtrlHierNodeBinding _parent = null;
  /**
   * Cache of the parent's children, reset whenever the parent, key or iterator range changes.
   */
  private List<JUCtrlHierNodeBinding> _container = null;
  private final FacesGanttBinding _binding;
}
