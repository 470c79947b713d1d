/*
 * Stand-in for the outside runtime interface
 * oracle.adfinternal.view.faces.bi.activedata.CubicModelInfoProvider: where the rows that changes
 * name stand in a cube.
 */
package oracle.adfinternal.view.faces.bi.activedata;

import java.util.ArrayList;
import java.util.Map;

import oracle.dss.util.QDR;

public interface CubicModelInfoProvider {
  QDR getQDR(Object[] keyPath);

  ArrayList<String> getDataItems();

  ArrayList<String> getUpdateableAttributes();

  ArrayList<String> getLayers(Object[] keyPath);

  void keyPathInserted(Object[] keyPath, Map<String, Object> attrs);

  void keyPathRemoved(Object[] keyPath);
}
