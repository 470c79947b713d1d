/*
 * Presents one page layer of a CommonPageItem as a list-of-values model, exposing its members as
 * SelectItemKey entries built on demand from the page item's index, "value" and "label" metadata,
 * both as SelectItems and as a one-column table. Selecting an entry writes index and value back to
 * the CommonPageItem and, when an ActiveDataEventDispatcher was supplied, dispatches a refresh
 * event so listening views redraw. Query, recent items and auto-complete are switched off, though
 * autoCompleteValue still resolves typed text through the page item's find. The attribute and
 * column descriptors are created lazily, reused, and describe values of type SelectItemKey.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.model.SelectItem;

import oracle.adf.model.dvt.binding.common.CommonPageItem;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adf.view.rich.model.ActiveDataModel;
import oracle.adf.view.rich.model.AttributeDescriptor;
import oracle.adf.view.rich.model.ColumnDescriptor;
import oracle.adf.view.rich.model.ListOfValuesModel;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.adf.view.rich.model.QueryModel;
import oracle.adf.view.rich.model.TableModel;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

public class FacesPageItem 
  extends ListOfValuesModel
{
  /**
   * Page item without a dispatcher: selections are not broadcast.
   */
  public FacesPageItem(CommonPageItem pageItem, String bindingName, String layer)
  {
    this (pageItem, bindingName, layer, null);
  }
  
  public FacesPageItem(CommonPageItem pageItem, String bindingName, String layer, ActiveDataEventDispatcher dispatcher)
  {
    m_pageItem = pageItem;
    m_bindingName = bindingName;
    m_layer = layer;
    m_dispatcher = dispatcher;
  }
  
  public QueryDescriptor getQueryDescriptor() 
  {
    return null;
  }

  public QueryModel getQueryModel() 
  {
    return null;
  }

  public TableModel getTableModel() 
  {
    // A new table model over a fresh item list on each call; its one column is the shared column
    // descriptor.
    return new TableModelImpl(getItems());
  }

  public List<SelectItemKey> getItems() 
  {
    // The list stores no entries; it computes size and elements from this page item on access and
    // carries the binding name and layer so it can find its page item again after serialization.
    return Collections.unmodifiableList(new SelectItemKeyList(m_bindingName, m_layer, this));
  }

  public List<SelectItem> getSelectItems() 
  {
    // Elements are made on each get, so every access returns new SelectItem objects.
    return Collections.unmodifiableList(new SelectItemList());
  }

  public List<? extends Object> getRecentItems() 
  {
    return null;
  }

  public boolean isAutoCompleteEnabled() 
  {
    return false;
  }

  public void performQuery(QueryDescriptor queryDescriptor) 
  {
  }

  public List<Object> autoCompleteValue(Object value) 
  {
    if (value != null)
    {
      // Returns a one-element list holding the key of the member find locates, or an empty list
      // for null input or when find returns -1.
      int index = m_pageItem.find(value.toString());
      if (index != -1)
      {
        List<Object> list = new ArrayList<Object>();
        list.add(getSelectItemKey(index));
        return list;
      }
    }
    return Collections.emptyList();
  }

  public Object getValueFromSelection(Object selectedRow) 
  {
    // Our object always comes in as an item from the table/selectitem list,
    // so, we just pass in the SelectItemKey
    if (selectedRow instanceof SelectItemKey)
      return selectedRow;
    
    if (selectedRow instanceof List)
    {
      // Only the first element of a List is used.
      return ((List)selectedRow).get(0);
    }
    else if (selectedRow instanceof RowKeySetImpl)
    {
      // Only the first key of a row key set is read; an Integer key is taken as a member index,
      // any other key, or an empty set, gives null.
      Iterator it = ((RowKeySetImpl)selectedRow).iterator();
      Object o = it.hasNext() ? it.next() : null;
      if (o instanceof Integer)
        return getSelectItemKey((Integer)o);
    }
    
    return null;
  }

  public void valueSelected(Object object) 
  {
  }

  public Object getLabel()
  {
    return m_pageItem.getLabel();
  }
  
  public Object getSelected()
  {
    // A new key object is built on every call from the selected index; -1 means nothing is
    // selected and yields null.
    int index = m_pageItem.getSelectedIndex();
    if (index != -1)
    {
      return getSelectItemKey(index);
    }
    return null;
  }

  public void setSelected(Object object)
  {
    // Objects other than SelectItemKey, null included, are ignored.
    if (object instanceof SelectItemKey)
    {
      SelectItemKey key = (SelectItemKey)object;
      m_pageItem.setSelected(key.index, key.value);
      if (m_dispatcher != null)
      {
        // The event carries one REFRESH entry with no keys, and its id is the dispatcher's current
        // change count, so the dispatcher must also be an ActiveDataModel or the cast throws.
        ActiveDataEntry entry = new PageItemActiveDataEntry();
        List<ActiveDataEntry> updateList = Collections.singletonList(entry);
        ActiveDataUpdateEvent event = new PageItemActiveDataUpdateEvent(this,
                                                                         ((ActiveDataModel) m_dispatcher).getCurrentChangeCount(),
                                                                         updateList);
        m_dispatcher.dispatchActiveDataEvent(event);
      }
    }
  }
    
  SelectItemKey getSelectItemKey(int index)
  {
    // Key for member index, e.g. index 2 gives the key of the third member with that member's
    // "value" and "label" metadata; package-private so SelectItemKeyList can build its elements.
    return new SelectItemKey(index, m_pageItem.getMetadata(index, "value"), m_pageItem.getMetadata(index, "label"));
  }
  
  public AttributeDescriptor getAttributeDescriptor()
  {
    if (m_attrDescriptor == null)
    {
      m_attrDescriptor = new AttributeDescriptorImpl();
    }
    return m_attrDescriptor;
  }
  
  public ColumnDescriptor getColumnDescriptor()
  {
    if (m_columnDescriptor == null)
    {
      m_columnDescriptor = new ColumnDescriptorImpl();
    }
    return m_columnDescriptor;
  }
  
  
  //----------------------------------------------------------------------
  // TableModelImpl
  //----------------------------------------------------------------------
  
  class TableModelImpl extends TableModel
  {
    private List<SelectItemKey> data;

    TableModelImpl(List<SelectItemKey> data)
    {
      this.data = data;
    }

    public CollectionModel getCollectionModel()
    {
      return ModelUtils.toCollectionModel(data);
    }

    public List<ColumnDescriptor> getColumnDescriptors()
    {
      List<ColumnDescriptor> columnDescriptors = new ArrayList<ColumnDescriptor>();
      columnDescriptors.add(getColumnDescriptor());
      return columnDescriptors;
    }
  }

  /**
   * Describes the single column: read-only, required, holding SelectItemKey values under the name
   * "key", shown as a combobox list of values.
   */
  class ColumnDescriptorImpl extends ColumnDescriptor
  {
    public int getWidth()
    {
      return -1;
    }

    public String getAlign()
    {
      return null;
    }

    public AttributeDescriptor.ComponentType getComponentType()
    {
      return AttributeDescriptor.ComponentType.inputComboboxListOfValues;
    }

    public String getDescription()
    {
      return getLabel();
    }

    public String getFormat()
    {
      return null;
    }

    public String getLabel() 
    { 
      Object label = FacesPageItem.this.getLabel();
      // A null page-item label becomes an empty string, so label and description are never null.
      return label == null ? "" : label.toString();
    }
      
    public int getLength()
    {
      return -1;
    }

    public int getMaximumLength()
    {
      return -1;
    }

    public Object getModel()
    {
      return FacesPageItem.this;
    }

    public String getName()
    {
      return "key";
    }

    public Set<AttributeDescriptor.Operator> getSupportedOperators()
    {
      return Collections.emptySet();
    }

    public Class getType()
    {
      return SelectItemKey.class;
    }

    public boolean isReadOnly()
    {
      return true;
    }

    public boolean isRequired()
    {
      return true;
    }
  }

  /**
   * Same column, but editable and named after the page item's key, falling back to the label when
   * the key is null.
   */
  class AttributeDescriptorImpl extends ColumnDescriptorImpl
  {
    public String getName()
    {
      Object key = m_pageItem.getKey();
      return (key == null) ? getLabel() : key.toString();
    }

    public boolean isReadOnly()
    {
      return false;
    }
  }
  
  /**
   * Size and get are answered from the page item; nothing is stored in the list itself.
   */
  class SelectItemList 
    extends AbstractList<SelectItem>
  {
    public int size()
    {
      return m_pageItem.size();
    }

    public SelectItem get(int index)
    {
      SelectItem item = new SelectItem();
      SelectItemKey key = getSelectItemKey(index);
      item.setValue(key);
      item.setLabel(key.toString());
      return item;
    }
    
    private static final long serialVersionUID = 1L;
  }
  
  
  /**
   * Entry that signals a whole refresh: no key path, attribute names or values.
   */
  class PageItemActiveDataEntry 
    extends ActiveDataEntry
  {
    public PageItemActiveDataEntry()
    {
    }
    
    public ChangeType getChangeType()
    {
      return ChangeType.REFRESH;
    }
    
    public String[] getAttributeNames()
    {
      return null;
    }
    
    public Object[] getKeyPath()
    {
      return null;
    }
    
    public Object[] getInsertKeyPath()
    {
      return null;
    }
    
    public Object getAttributeValue(String attributeName)
    {
      return null;
    }
    
    public Object getFormattedAttributeValue(String attributeName)
    {
      return null;
    }
  }
  
  class PageItemActiveDataUpdateEvent 
    extends ActiveDataUpdateEvent
  {
    /**
     * Constructs an ActiveDataUpdateEvent.
     * @param source the Object on which the Event initially occurred.
     */
    public PageItemActiveDataUpdateEvent(Object source, int eventId, List<ActiveDataEntry> changeList)
    {
      super(source);
      _changeList = changeList;
      _eventId = eventId;
    }
    
    /**
     * Retrieves the list of ActiveDataEntry for this ActiveDataUpdateEvent.
     * @return a list of ActiveDataEntry.
     */
    public List<ActiveDataEntry> getChangeList()
    {
      return _changeList;
    }
    
    /**
     * Retrieves the id of the event.
     * @return the id of the event.
     */
    public int getEventId()
    {
      return _eventId;
    }
    
    /**
     * Retrieves the timeStamp of the event.
     * @return the current time, in milliseconds since the epoch.
     */
    public long getEventTime()
    {
      // Evaluated on each call rather than stored, so two reads of the same event can differ.
      return System.currentTimeMillis();
    }
    
    public String toString()
    {
      return super.toString() + " eventId:" + _eventId + " changeList:" + _changeList;
    }
    
    private final List<ActiveDataEntry> _changeList;
    private final int _eventId;
    
    private static final long serialVersionUID = 1L;
  }
  //----------------------------------------------------------------------
  // Instance Variables
  //----------------------------------------------------------------------

  CommonPageItem m_pageItem;
  private ColumnDescriptorImpl m_columnDescriptor;
  private AttributeDescriptorImpl m_attrDescriptor;
  /**
   * Null when built with the three-argument constructor, and then setSelected dispatches nothing.
   */
  private ActiveDataEventDispatcher m_dispatcher;
  /**
   * Kept only to hand to SelectItemKeyList for its re-lookup, together with the binding name.
   */
  private String m_layer;
  private String m_bindingName;
}
