/*
 * A data model that offers a paging model over its page layers.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

public interface PagingModelProvider
{
  public DataModelPagingModel getPagingModel();
}
