/*
 * Stand-in for the outside runtime class oracle.adf.share.ADFContext: the current context and its
 * request scope. While a faces request is current, the request scope is that request's external
 * context request map; otherwise it is a map of the stand-in's own.
 */
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

public class ADFContext {
  private static final ADFContext     s_current      = new ADFContext();

  private final Map<String, Object>   m_requestScope = new HashMap<String, Object>();

  public static ADFContext getCurrent() {
    return s_current;
  }

  public Map<String, Object> getRequestScope() {
    FacesContext context = FacesContext.getCurrentInstance();
    return (context == null) ? m_requestScope : context.getExternalContext().getRequestMap();
  }
}
