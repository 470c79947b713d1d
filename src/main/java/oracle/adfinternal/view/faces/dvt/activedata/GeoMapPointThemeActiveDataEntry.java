/*
 * Wraps one DataChangeEntry as an ActiveDataEntry for a geo map point theme. Key paths and
 * attribute names pass through unchanged, the change type is translated through a static table,
 * and attribute values are converted through Utils.getJavaValue before being returned. The
 * definition state and binding are stored alongside the entry as given by
 * GeoMapPointThemeActiveDataEvent.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.util.HashMap;

import oracle.adf.model.dvt.binding.geoMap.GeoMapDefinitionState;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adfinternal.view.faces.dvt.model.binding.geoMap.FacesGeoMapBinding;
import oracle.binding.DataChangeEntry;

public class GeoMapPointThemeActiveDataEntry extends ActiveDataEntry {
  protected DataChangeEntry                                                         m_entry       = null;
  protected GeoMapDefinitionState                                                   m_defState    = null;
  protected FacesGeoMapBinding                                                      m_facesBinding = null;
  /**
   * Maps each of the five binding change types to the view change type of the same name, filled
   * once in the static block.
   */
  protected static HashMap<DataChangeEntry.DataChangeType, ActiveDataEntry.ChangeType>  m_changeType  = new HashMap<DataChangeEntry.DataChangeType, ActiveDataEntry.ChangeType>();
  private static ADFLogger                                                          m_logger      = ADFLogger
                                                                                                    .createADFLogger(GeoMapPointThemeActiveDataEntry.class);

  static {
    m_changeType.put(DataChangeEntry.DataChangeType.INSERT_BEFORE, ActiveDataEntry.ChangeType.INSERT_BEFORE);
    m_changeType.put(DataChangeEntry.DataChangeType.INSERT_AFTER, ActiveDataEntry.ChangeType.INSERT_AFTER);
    m_changeType.put(DataChangeEntry.DataChangeType.REFRESH, ActiveDataEntry.ChangeType.REFRESH);
    m_changeType.put(DataChangeEntry.DataChangeType.REMOVE, ActiveDataEntry.ChangeType.REMOVE);
    m_changeType.put(DataChangeEntry.DataChangeType.UPDATE, ActiveDataEntry.ChangeType.UPDATE);
  }

  public GeoMapPointThemeActiveDataEntry(DataChangeEntry entry, GeoMapDefinitionState defState,
      FacesGeoMapBinding facesBinding) {
    m_entry = entry;
    m_defState = defState;
    m_facesBinding = facesBinding;
  }

  @Override
  public ChangeType getChangeType() {
    // A change type missing from the table yields null instead of an exception.
    return m_changeType.get(m_entry.getChangeType());
  }

  @Override
  public Object[] getKeyPath() {
    // The key path array is returned as the wrapped entry supplies it, with no conversion of its
    // elements.
    return m_entry.getKeyPath();
  }

  @Override
  public Object[] getInsertKeyPath() {
    // Passed through unchanged, like getKeyPath.
    return m_entry.getInsertKeyPath();
  }
  
  @Override
  public String[] getAttributeNames() {
    return m_entry.getAttributeNames();
  }

  @Override
  public Object getAttributeValue(String attributeName) {
    // The raw value goes through Utils.getJavaValue, so callers receive that conversion and not
    // the binding's own value object.
    return Utils
        .getJavaValue(m_entry.getAttributeValue(attributeName));
  }

  @Override
  public Object getFormattedAttributeValue(String attributeName) {
    // Formatted values get the same conversion as raw values.
    return Utils
        .getJavaValue(m_entry.getFormattedAttributeValue(attributeName));
  }
}
