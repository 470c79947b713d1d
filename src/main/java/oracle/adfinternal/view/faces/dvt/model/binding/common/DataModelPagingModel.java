/*
 * Adapts a DataModel into the two shapes a paging UI reads: a collection of FacesPageItem
 * wrappers, one per layer on edge 2, and a pivotable QueryDescriptor whose single conjunction
 * holds one attribute criterion per edge-2 layer. Both are built lazily on first request and
 * cached on this instance, so they reflect the layers present at that moment. The query descriptor
 * also turns pivot requests into DataDirector.pivot calls that move a layer from any edge onto
 * edge 2. Lookups of a FacesPageItem by layer name go through the cached criterion list and rely
 * on criterion order matching layer order. Failures are reported against the cubic binding, not
 * thrown. A pivot through the query descriptor drops both caches, so they are built again.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.model.dvt.binding.common.CommonDataModel;
import oracle.adf.model.dvt.binding.common.CommonPageItem;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.faces.bi.model.PivotableQueryDescriptor;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.AttributeDescriptor;
import oracle.adf.view.rich.model.ConjunctionCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;

public class DataModelPagingModel
{
  public DataModelPagingModel(DataModel dataModel)
  {
    m_dataModel = dataModel;
  }

  /**
   * Yields null when the data director is some other DataDirector; the builders below use the
   * result without a null check, so they need a CommonDataModel-backed model.
   */
  private CommonDataModel getCommonDataModel()
  {
    DataDirector dd = m_dataModel.getDataDirector();
    if (dd instanceof CommonDataModel)
    {
      return (CommonDataModel) dd;
    }
    return null;
  }
  
  /**
   * Created once and reused, so its conjunction criterion and the criterion list that one caches
   * are shared by every caller, getFacesPageItem included.
   */
  public QueryDescriptor getQueryDescriptor()
  {
    if (m_queryDescriptor == null)
    {
      m_queryDescriptor = new DataModelQueryDescriptor();
    }
    
    return m_queryDescriptor;
  }
  
  /**
   * Builds one FacesPageItem per edge-2 layer and wraps the list as a CollectionModel; with two or
   * fewer edges the collection is empty. If any step throws, the error is reported, the field
   * stays null and null is returned, so the next call tries again.
   */
  public CollectionModel getCollectionModel()
  {
    if (m_collectionModel == null)
    {
      try
      {
        DataAccess da = m_dataModel.getDataDirector().getDataAccess();        
        ArrayList<FacesPageItem> pageItems = new ArrayList<FacesPageItem>();
        if (da.getEdgeCount() > 2)
        {
          int layerCount = da.getLayerCount(2);
          for (int i = 0; i < layerCount; i++)
          {
            CommonPageItem commonPageItem = getCommonDataModel().getPageItem(i);
            String bindingName = getCommonDataModel().getCubicBinding().getName();
            String layer = da.getLayerMetadata(2, i, "layerName").toString();
            // When the model can also dispatch active data events it is handed to each page item,
            // so a selection change pushes a refresh event; otherwise selections are not
            // broadcast.
            if (m_dataModel instanceof ActiveDataEventDispatcher)
            {
              pageItems.add(new FacesPageItem(commonPageItem, bindingName, layer, (ActiveDataEventDispatcher) m_dataModel)); 
            } else 
            {
              pageItems.add(new FacesPageItem(commonPageItem, bindingName, layer));
            }
          }
        }
        
        // These wrappers are separate FacesPageItem instances from the ones
        // DataModelConjunctionCriterion.getCriterionList builds for its criteria.
        m_collectionModel = ModelUtils.toCollectionModel(pageItems);
      }
      catch (Exception e)
      {
        Utils.reportException(getCommonDataModel().getCubicBinding(), e, m_logger);
      }
    }
  
    return m_collectionModel;
  }
  
  // SelectItemKeyList appears to need this :)
  FacesPageItem getFacesPageItem(String layer)
  {
    // So, we really do not have a facespageitem per se, but our query
    // descriptor has what was the facespageitem (which is actually
    // a data model attribute criterion actually ...
    QueryDescriptor qd = getQueryDescriptor();
    ConjunctionCriterion cc = qd.getConjunctionCriterion();
    // Right.. here is the facespageitem
    List<Criterion> criteria = cc.getCriterionList();
    try
    {
      // ..but we better find the layer
      int index = findLayer(2,layer);
      // A name not found on edge 2 yields null; any exception is reported and also ends in null.
      if (index == -1)
        return null;
        
      // We are relying on the fact that our criterionlist is the full list
      // of all layers/facespageitem, so index into the criteria list is also
      // the facespageitem index
      return ((DataModelAttributeCriterion)criteria.get(index)).m_pageItem;
    }
    catch (Exception e)
    {
      Utils.reportException(getCommonDataModel().getCubicBinding(), e, m_logger);
    }
    return null;
  }
    
  /**
   * Scans the edge's layers in order, comparing each layer's "layerName" metadata to the given
   * name, and returns the first matching index or -1. For layers named A, B, C, findLayer(edge,
   * "B") returns 1. Unnamed layers are skipped; metadata that is not a String makes the cast
   * throw, which reaches the caller.
   */
  private int findLayer(int edge, String dimension) throws Exception
  {
    int layerCount = m_dataModel.getDataAccess().getLayerCount(edge);
    for (int dim = 0; dim < layerCount; dim++)
    {
      // find the attribute by key 
      String key = (String)m_dataModel.getDataAccess().getLayerMetadata(edge, dim, "layerName");
      if (key != null && key.equals(dimension))
      {
        return dim;
      }
    }
    return -1;
  }

  /**
   * Query descriptor that supports only pivoting: its criteria mirror the edge-2 layers, while
   * adding or removing criteria and changing mode are refused with UnsupportedOperationException.
   */
  private class DataModelQueryDescriptor
    extends PivotableQueryDescriptor
  {
    public DataModelQueryDescriptor()
    {
    }
    
    public ConjunctionCriterion getConjunctionCriterion()
    {      
      if (m_conjunctionCriterion == null)
      {
        m_conjunctionCriterion = new DataModelConjunctionCriterion();
      }
      return m_conjunctionCriterion;
    }

    public AttributeCriterion getCurrentCriterion()
    {
      // Called for its side effect of creating the conjunction criterion before the field is
      // dereferenced.
      getConjunctionCriterion();
      // The conjunction criterion keeps no current criterion, so this always returns null and the
      // setter below has no effect.
      return m_conjunctionCriterion.getCurrentCriterion();
    }
    
    public void setCurrentCriterion(AttributeCriterion attrCriterion)
    {
      getConjunctionCriterion();
      m_conjunctionCriterion.setCurrentCriterion(attrCriterion);
    }
    
    public String getName()
    {
      return null;
    }
    
    public Map<String, Object> getUIHints()
    {
      return Collections.emptyMap();
    }
    
    public void addCriterion(String name)
    {
      throw new UnsupportedOperationException("addCriterion is not supported on " + getClass().getName());
    }

    public void changeMode(QueryMode queryMode)
    {
      throw new UnsupportedOperationException("changeMode is not supported on " + getClass().getName());
    }
    
    public void removeCriterion(Criterion criterion)
    {
      throw new UnsupportedOperationException("removeCriterion is not supported on " + getClass().getName());
    }
    
    // The fromCriterion is the name of the layer to be moved
    // The toCriterion is the name of the page layer it is moving to / on
    // operation is the position in relation to the/a layer - before, after?
    public void pivotCriterion(String fromCriterion, String toCriterion, PivotOperation operation)
    {
      try
      {
        // The source layer is searched on edge 1, then edge 0, then edge 2, and the first edge
        // holding the name wins; a name present on two edges is only ever moved from the earlier
        // one.
        int _fromEdge = -1;
        int _fromLayer = findLayer(1,fromCriterion);
        if (_fromLayer != -1)
          _fromEdge = 1;
        else
        {
          _fromLayer = findLayer(0,fromCriterion);
          if (_fromLayer != -1)
            _fromEdge = 0;
          else
          {
            _fromLayer  = findLayer(2,fromCriterion);
            _fromEdge = 2;
          }
        }
        
        // Still -1 only when no edge has the name, and then nothing is pivoted.
        if (_fromLayer == -1)
          return;
        
        // The destination is always edge 2.
        int _toEdge = 2;
        if (toCriterion == null)
        {
          // With no target layer the source goes to position 0 with flag 4.
          m_dataModel.getDataDirector().pivot(_fromEdge, _toEdge, _fromLayer, 0, 4);
        }
        else
        {
          // A target name not found on edge 2 makes the whole call do nothing.
          int _toLayer = findLayer(2,toCriterion);
   
          if (_toLayer != -1)
          {
            // Flag 1 covers any operation other than MOVE_BEFORE (2) and MOVE_AFTER (3); operation
            // must be non-null here, since a null makes equals throw and the call ends in the
            // reported catch.
            int _flag = 1;
            if (operation.equals(PivotOperation.MOVE_BEFORE))
              _flag = 2;
            else if (operation.equals(PivotOperation.MOVE_AFTER))
              _flag = 3;
              
            m_dataModel.getDataDirector().pivot(_fromEdge, _toEdge, _fromLayer, _toLayer, _flag);
          }
        }
        // The page edge may have changed, so the cached page items and criteria are built again.
        m_collectionModel = null;
        if (m_conjunctionCriterion != null)
          m_conjunctionCriterion.m_criterionList = null;
      }
      catch (Exception e)
      {
        Utils.reportException(getCommonDataModel().getCubicBinding(), e, m_logger);
      }
    }
    
    private DataModelConjunctionCriterion m_conjunctionCriterion;
  }

  /**
   * Conjunction holding one DataModelAttributeCriterion per edge-2 layer, always joined by AND;
   * keys, lookup by key and a current criterion are not kept, and those getters return null.
   */
  private class DataModelConjunctionCriterion
    extends ConjunctionCriterion
  {
    public List<Criterion> getCriterionList()
    {
      if (m_criterionList == null)
      {
        // Built on first call and cached until a pivot; list position i holds the criterion for
        // edge-2 layer i, which getFacesPageItem depends on. If building throws, the error is
        // reported and null is returned, and the next call tries again.
        try
        {
          List<Criterion> criterionList = new ArrayList<Criterion>();
          DataAccess da = m_dataModel.getDataDirector().getDataAccess();
          if (da.getEdgeCount() > 2)
          {
            int layerCount = da.getLayerCount(2);
            for (int i = 0; i < layerCount; i++)
            {       
              CommonPageItem commonPageItem = getCommonDataModel().getPageItem(i);
              String bindingName = getCommonDataModel().getCubicBinding().getName();
              String layer = da.getLayerMetadata(2, i, "layerName").toString();
              FacesPageItem pageItem = null;
              if (m_dataModel instanceof ActiveDataEventDispatcher)
              {
                pageItem = new FacesPageItem(commonPageItem, bindingName, layer, (ActiveDataEventDispatcher) m_dataModel); 
              } else 
              {
                pageItem = new FacesPageItem(commonPageItem, bindingName, layer);
              }
              criterionList.add(new DataModelAttributeCriterion(pageItem));
            }
          }
        
          m_criterionList = criterionList;
        }
        catch (Exception e)
        {
          Utils.reportException(getCommonDataModel().getCubicBinding(), e, m_logger);
        }
      }
      return m_criterionList;
    }
    
    public Object getKey(Criterion criterion)
    {
      return null;
    }
    
    public Criterion getCriterion(Object key)
    {
      return null;
    }
    
    public AttributeCriterion getCurrentCriterion()
    {
      return null;
    }
    
    public void setCurrentCriterion(AttributeCriterion attrCriterion)
    {
    }
    
    public Conjunction getConjunction()
    {
      return Conjunction.AND;
    }
    
    public void setConjunction(Conjunction conjunction)
    {
      throw new UnsupportedOperationException("setConjunction is not supported on " + getClass().getName());
    }

    private List<Criterion> m_criterionList;
  }
  
  /**
   * Criterion view of one page item: its attribute is the page item's attribute descriptor and its
   * single value is the page item's current selection.
   */
  private class DataModelAttributeCriterion
    extends AttributeCriterion
  {
    public DataModelAttributeCriterion(FacesPageItem pageItem)
    {
      m_pageItem = pageItem;
    }
    
    public AttributeDescriptor getAttribute()
    {
      return m_pageItem.getAttributeDescriptor();
    }

    public AttributeDescriptor.Operator getOperator()
    {
      return null;
    }
    
    public Map<String,AttributeDescriptor.Operator> getOperators()
    {
      return Collections.emptyMap();
    }
    
    public List<? extends Object> getValues()
    {
      // A fresh one-element list holding the current selection, null when nothing is selected.
      // Only set writes through: values.set(0, key) with a SelectItemKey first selects it on the
      // page item, then stores it; add and other mutators only change this copy.
      ArrayList retVal =  new ArrayList()
      {
        private static final long serialVersionUID = 1L;
        public Object set(int index, Object element)
        {
          m_pageItem.setSelected(element);
          return super.set(index, element);
        }
      };
      retVal.add(m_pageItem.getSelected());
      return retVal;
    }
    
    public boolean isRemovable()
    {
      return false;
    }
    
    public void setOperator(AttributeDescriptor.Operator operator)
    {
      throw new UnsupportedOperationException("setOperator is not supported on " + getClass().getName());
    }
    
    private FacesPageItem m_pageItem;
  }

  private static final ADFLogger m_logger = ADFLogger.createADFLogger(DataModelPagingModel.class);
  
  /**
   * Source of the data director and data access; layer lookups read it live, while the two fields
   * below cache structures built from it.
   */
  private DataModel m_dataModel;
  private DataModelQueryDescriptor m_queryDescriptor;
  private CollectionModel m_collectionModel;
}
