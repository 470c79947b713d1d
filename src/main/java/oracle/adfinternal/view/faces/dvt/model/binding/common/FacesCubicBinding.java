/*
 * The view layer's cubic binding. It makes its component's data model once, over the binding's
 * cube, and while active data runs it listens to the data layer: each DataChangeEvent becomes a
 * view event (a TreeActiveDataEvent when the projection is a TreeDefinition, otherwise a
 * RowActiveDataEvent; subclasses build their own) that is dispatched to the component's listener,
 * and each DataExceptionEvent becomes an ActiveExceptionEvent. While ADS logging is on, incoming
 * and dispatched events are written to the binding's log files. It also answers the model info
 * that encoders ask: layer metadata, and the QDR and layers of the row that a key path names,
 * including key paths that the component reports as inserted or removed.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import oracle.adf.model.dvt.binding.common.CubicBinding;
import oracle.adf.model.dvt.binding.transform.TreeDefinition;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.rich.event.ActiveDataListener;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adf.view.rich.model.ActiveDataModel;
import oracle.adfinternal.view.faces.bi.activedata.CubicModelInfoProvider;
import oracle.adfinternal.view.faces.bi.activedata.ModelInfoProvider;
import oracle.adfinternal.view.faces.dvt.activedata.ADSLoggerFactory;
import oracle.adfinternal.view.faces.dvt.activedata.ActiveExceptionEvent;
import oracle.adfinternal.view.faces.dvt.activedata.RowActiveDataEvent;
import oracle.adfinternal.view.faces.dvt.activedata.TreeActiveDataEvent;
import oracle.binding.DataChangeEvent;
import oracle.binding.DataChangeListener;
import oracle.binding.DataExceptionEvent;
import oracle.dss.util.DataAccess;
import oracle.dss.util.QDR;
import oracle.jbo.Key;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

public class FacesCubicBinding
  extends CubicBinding
  implements DataChangeListener, ActiveDataEventDispatcher, ModelInfoProvider, CubicModelInfoProvider
{
  public FacesCubicBinding(String name, JUCtrlHierNodeBinding rootNode, String[][] edges, String[] dataItems,
                           Object projection, boolean pushDataChangeEvents)
  {
    super(name, rootNode, edges, dataItems, projection, pushDataChangeEvents);
  }

  /**
   * Made on first call over the cube; a BindingDataModel is then given this binding.
   */
  public DataModel getDataModel()
  {
    if (m_dataModel == null)
    {
      m_dataModel = createDataModel();
      m_dataModel.setDataDirector(getCube());
      if (m_dataModel instanceof BindingDataModel)
      {
        ((BindingDataModel)m_dataModel).setBinding(this);
      }
    }
    return m_dataModel;
  }

  protected DataModel createDataModel()
  {
    return new DataModel();
  }

  protected ActiveDataUpdateEvent createActiveDataEvent(DataChangeEvent event)
  {
    if (getProjection() instanceof TreeDefinition)
    {
      return new TreeActiveDataEvent(event, this);
    }
    return new RowActiveDataEvent(event, this);
  }

  public void startActiveData(int startChangeCount, ActiveDataListener listener)
  {
    m_listener = listener;
    addDataChangeListener(this);
  }

  public void stopActiveData()
  {
    removeDataChangeListener(this);
    m_listener = null;
  }

  public int getCurrentChangeCount()
  {
    return m_changeCount;
  }

  public ActiveDataModel.ActiveDataPolicy getActiveDataPolicy()
  {
    return isPushDataChangeEvents() ? ActiveDataModel.ActiveDataPolicy.ACTIVE :
      ActiveDataModel.ActiveDataPolicy.STATIC;
  }

  public void dataChanged(DataChangeEvent event)
  {
    m_changeCount = event.getEventId();
    _log(ADSLoggerFactory::getDataChangeEventWriter, event);
    dispatchActiveDataEvent(createActiveDataEvent(event));
  }

  public void dataExceptionOccurred(DataExceptionEvent event)
  {
    _log(ADSLoggerFactory::getExceptionWriter, event);
    if (m_listener != null)
    {
      m_listener.activeDataException(new ActiveExceptionEvent(event, getDataModel()));
    }
  }

  public void dispatchActiveDataEvent(ActiveDataUpdateEvent event)
  {
    if (m_listener != null)
    {
      _log(ADSLoggerFactory::getActiveDataUpdateEventWriter, event);
      m_listener.activeDataUpdate(event);
    }
  }

  public boolean isADSLoggingEnabled()
  {
    ADSLoggerFactory.initialize();
    return ADSLoggerFactory.isADSLoggingEnabled();
  }

  public PrintWriter getEncoderWriter()
  {
    return _getWriter(ADSLoggerFactory::getEncoderWriter);
  }

  public PrintWriter getRawEncoderWriter()
  {
    return _getWriter(ADSLoggerFactory::getRawEncoderWriter);
  }

  public PrintWriter getActiveDataUpdateEventWriter()
  {
    return _getWriter(ADSLoggerFactory::getActiveDataUpdateEventWriter);
  }

  public PrintWriter getExceptionWriter()
  {
    return _getWriter(ADSLoggerFactory::getExceptionWriter);
  }

  public void writeDataAccess(DataAccess dataAccess)
  {
    try
    {
      ADSLoggerFactory.writeDataAccess(getName(), dataAccess);
    }
    catch (Exception e)
    {
      Utils.reportException(this, e, m_logger);
    }
  }

  public ModelInfoProvider getModelInfoProvider()
  {
    return this;
  }

  public CubicModelInfoProvider getCubicModelInfoProvider()
  {
    return this;
  }

  /**
   * Metadata of the layer of that name, on whichever edge it stands; null when no edge has it.
   */
  public String getAttribute(String layer, String metadataType)
  {
    DataAccess da = getCube().getDataAccess();
    for (int edge = 0; edge < da.getEdgeCount(); edge++)
    {
      for (int i = 0; i < da.getLayerCount(edge); i++)
      {
        if (layer.equals(da.getLayerMetadata(edge, i, "layerName")))
        {
          Object value = da.getLayerMetadata(edge, i, metadataType);
          return value == null ? null : value.toString();
        }
      }
    }
    return null;
  }

  /**
   * Each layer of the cube paired with its member in the row that the key path (of Keys) names,
   * or in the attributes given when the key path was inserted. Null for a removed key path or one
   * that names no row.
   */
  public QDR getQDR(Object[] keyPath)
  {
    List<Object> path = Arrays.asList(keyPath);
    if (m_removedKeyPaths.contains(path))
    {
      return null;
    }
    Map<String, Object> attrs = m_insertedKeyPaths.get(path);
    JUCtrlHierNodeBinding node = null;
    if (attrs == null)
    {
      List<Key> keys = new ArrayList<Key>();
      for (Object key : keyPath)
      {
        keys.add((Key)key);
      }
      node = bringNodeToRangeKeyPath(keys, 0);
      if (node == null)
      {
        return null;
      }
    }

    QDR qdr = new QDR();
    DataAccess da = getCube().getDataAccess();
    for (int edge = 0; edge < da.getEdgeCount(); edge++)
    {
      for (int i = 0; i < da.getLayerCount(edge); i++)
      {
        String layer = (String)da.getLayerMetadata(edge, i, "layerName");
        qdr.addDimMemberPair(layer, attrs != null ? attrs.get(layer) : node.getAttribute(layer));
      }
    }
    return qdr;
  }

  public ArrayList<String> getLayers(Object[] keyPath)
  {
    QDR qdr = getQDR(keyPath);
    return qdr == null ? null : qdr.getDimensions();
  }

  public ArrayList<String> getUpdateableAttributes()
  {
    return getDataItems();
  }

  public void keyPathInserted(Object[] keyPath, Map<String, Object> attrs)
  {
    m_removedKeyPaths.remove(Arrays.asList(keyPath));
    m_insertedKeyPaths.put(Arrays.asList(keyPath), attrs);
  }

  public void keyPathRemoved(Object[] keyPath)
  {
    m_insertedKeyPaths.remove(Arrays.asList(keyPath));
    m_removedKeyPaths.add(Arrays.asList(keyPath));
  }

  /**
   * Opens a writer through ADSLoggerFactory; a failure is reported and gives null.
   */
  private PrintWriter _getWriter(WriterGetter writer)
  {
    try
    {
      return writer.getWriter(getName());
    }
    catch (Exception e)
    {
      Utils.reportException(this, e, m_logger);
      return null;
    }
  }

  /**
   * Writes the event while ADS logging is on.
   */
  private void _log(WriterGetter writer, Object event)
  {
    if (isADSLoggingEnabled())
    {
      PrintWriter pw = _getWriter(writer);
      if (pw != null)
      {
        pw.println(event);
      }
    }
  }

  /**
   * One of ADSLoggerFactory's writer getters, which open a file per kind under a base name.
   */
  private interface WriterGetter
  {
    public PrintWriter getWriter(String baseName) throws Exception;
  }

  private static final ADFLogger m_logger = ADFLogger.createADFLogger(FacesCubicBinding.class);

  private DataModel m_dataModel;
  private ActiveDataListener m_listener;
  private int m_changeCount;
  private final HashMap<List<Object>, Map<String, Object>> m_insertedKeyPaths =
    new HashMap<List<Object>, Map<String, Object>>();
  private final HashSet<List<Object>> m_removedKeyPaths = new HashSet<List<Object>>();
}
