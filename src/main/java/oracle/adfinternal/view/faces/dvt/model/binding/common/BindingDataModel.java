/*
 * A data model that is told the binding it is made for.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import oracle.jbo.uicli.binding.JUCtrlHierBinding;

public interface BindingDataModel
{
  public void setBinding(JUCtrlHierBinding binding);
}
