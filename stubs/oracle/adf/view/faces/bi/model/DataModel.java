/*
 * Stand-in for the outside runtime class oracle.adf.view.faces.bi.model.DataModel: the model a
 * component reads, over a data director and its data access.
 */
package oracle.adf.view.faces.bi.model;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;

public class DataModel {
  private DataDirector m_dataDirector;

  public DataDirector getDataDirector() {
    return m_dataDirector;
  }

  public void setDataDirector(DataDirector dataDirector) {
    m_dataDirector = dataDirector;
  }

  public DataAccess getDataAccess() {
    return m_dataDirector == null ? null : m_dataDirector.getDataAccess();
  }
}
