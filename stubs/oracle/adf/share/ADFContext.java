/*
 * Stand-in for the outside runtime class oracle.adf.share.ADFContext: the current context and its
 * request scope.
 */
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

public class ADFContext {
  private static final ADFContext     s_current      = new ADFContext();

  private final Map<String, Object>   m_requestScope = new HashMap<String, Object>();

  public static ADFContext getCurrent() {
    return s_current;
  }

  public Map<String, Object> getRequestScope() {
    return m_requestScope;
  }
}
