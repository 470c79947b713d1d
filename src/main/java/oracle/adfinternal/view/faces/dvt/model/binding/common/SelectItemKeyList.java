/*
 * Serializable list of SelectItemKey entries for one page layer that computes its size and
 * elements from a FacesPageItem instead of storing them. The page item is held transiently and
 * found again by binding name and layer when absent.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import java.io.Serializable;
import java.util.AbstractList;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.dvt.binding.common.CubicBinding;
import oracle.adf.share.ADFContext;

class SelectItemKeyList
  extends AbstractList<SelectItemKey>
  implements Serializable
{
  SelectItemKeyList(String bindingName, String layer, FacesPageItem pageItem)
  {
    m_bindingName = bindingName;
    m_layer = layer;
    m_pageItem = pageItem;
  }


  // After deserialization the transient page item is looked up again through the bindings
  private FacesPageItem getFacesPageItem()
  {
    if (m_pageItem == null)
    {
      // Needs the request-scope "bindings" container to hold a control binding of this name whose
      // data model is a PagingModelProvider; an unknown layer leaves the field null, so the lookup
      // repeats on the next access.
      DCBindingContainer bc = (DCBindingContainer)ADFContext.getCurrent().getRequestScope().get("bindings");
      CubicBinding cb = (CubicBinding)bc.findCtrlBinding(m_bindingName);
      DataModelPagingModel dmpm = ((PagingModelProvider)cb.getDataModel()).getPagingModel();
      m_pageItem = dmpm.getFacesPageItem(m_layer);
      
    }
    return m_pageItem;
  }
  
  
  public int size()
  {
    FacesPageItem pageItem = getFacesPageItem();
    // An unresolvable page item makes the list report size 0, and get returns null.
    return (pageItem == null) ? 0 : pageItem.m_pageItem.size();
  }
  
  public SelectItemKey get(int index)
  {
    FacesPageItem pageItem = getFacesPageItem();
    return (pageItem == null) ? null : pageItem.getSelectItemKey(index);
  }

  private String m_bindingName; 
  private String m_layer;
  private transient FacesPageItem m_pageItem;
  
  private static final long serialVersionUID = 1L;
}
