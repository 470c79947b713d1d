/*
 * A gauge data model that forwards nearly every active-data, async-fetch, logging, encoder-writer
 * and cubic model-info call to a FacesGaugeBinding. setBinding must supply that binding before any
 * other method is used, since each one dereferences m_gaugeBinding without a null check. When the
 * data director is a CommonDataModel, the same binding is also installed there so both sides work
 * against one binding. getEncoderEnvironment exposes the binding's providers and this model
 * through a cached, lookup-only map. The model also provides the paging model over its page layers
 * and hands the page items' selection events to the binding's dispatch.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.gauge;

import java.io.PrintWriter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.dvt.binding.common.CommonDataModel;
import oracle.adf.view.faces.bi.model.GaugeDataModel;
import oracle.adf.view.rich.event.ActiveDataListener;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adf.view.rich.model.ActiveDataModel;
import oracle.adf.view.rich.model.AsyncFetch;
import oracle.adf.view.rich.model.AsyncFetcher;
import oracle.adfinternal.view.faces.bi.activedata.ADSLoggerProvider;
import oracle.adfinternal.view.faces.bi.activedata.CubicModelInfoProvider;
import oracle.adfinternal.view.faces.bi.activedata.DVTEncoderContext;
import oracle.adfinternal.view.faces.bi.activedata.ModelInfoProvider;
import oracle.adfinternal.view.faces.dvt.model.binding.common.ActiveDataEventDispatcher;
import oracle.adfinternal.view.faces.dvt.model.binding.common.BindingDataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.common.DataModelPagingModel;
import oracle.adfinternal.view.faces.dvt.model.binding.common.PagingModelProvider;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.QDR;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;

public class ActiveGaugeDataModel extends GaugeDataModel 
  implements ActiveDataModel, ModelInfoProvider, AsyncFetch, 
             ADSLoggerProvider, CubicModelInfoProvider, BindingDataModel,
             DVTEncoderContext, PagingModelProvider, ActiveDataEventDispatcher {

  public void setBinding(JUCtrlHierBinding binding) {
    // Bindings of any other type are silently ignored, leaving any earlier binding in place.
    if ( binding instanceof FacesGaugeBinding ) {
      m_gaugeBinding = (FacesGaugeBinding)binding;        
      // set the Cubic binding in the CommonDataModel if there is one
      DataDirector dd = getDataDirector();
      // Any other data director type is left untouched, and only the local field changes.
      if ( dd instanceof CommonDataModel ) {  
        ((CommonDataModel)dd).setCubicBinding(m_gaugeBinding);
      }
    }
  }

  public ActiveDataPolicy getActiveDataPolicy() {
    return m_gaugeBinding.getActiveDataPolicy();
  }

  public void startActiveData(Collection<Object> rowKeys, 
                              int index, ActiveDataListener activeDataListener) {
    // The row keys are not used; only the index and listener reach the binding.
    m_gaugeBinding.startActiveData(index, activeDataListener);
  }

  public void stopActiveData(Collection<Object> rowKeys, 
                             ActiveDataListener activeDataListener) {
    // Both arguments are ignored, so this stops the binding's active data as a whole rather than
    // for one listener.
    m_gaugeBinding.stopActiveData();
  }

  public int getCurrentChangeCount() {
    return m_gaugeBinding.getCurrentChangeCount();
  }

  public String getAttribute(String layer, String metadataType) {
    // The provider is fetched from the binding on every call, so nothing here is cached.
    return m_gaugeBinding.getModelInfoProvider().getAttribute(layer, metadataType);
  }

  public boolean isSupportedFetchConstraint(Class<?> fetchConstraintsClass) {
    return m_gaugeBinding.isSupportedFetchConstraint(fetchConstraintsClass);
  }

  public AsyncFetcher getAsyncFetcher(Object fetchConstraint) {
    return m_gaugeBinding.getAsyncFetcher(fetchConstraint);
  }

  public boolean isADSLoggingEnabled() {
    return m_gaugeBinding.isADSLoggingEnabled();
  }

  public PrintWriter getEncoderWriter() {
    return m_gaugeBinding.getEncoderWriter();
  }

  public PrintWriter getRawEncoderWriter() {
    return m_gaugeBinding.getRawEncoderWriter();
  }

  public PrintWriter getActiveDataUpdateEventWriter() {
    return m_gaugeBinding.getActiveDataUpdateEventWriter();
  }

  public void writeDataAccess(DataAccess dataAccess) {
    m_gaugeBinding.writeDataAccess(dataAccess);
  }

  public PrintWriter getExceptionWriter() {
    return m_gaugeBinding.getExceptionWriter();
  }

  public QDR getQDR(Object[] keyPath) {
    // The cubic provider is looked up per call, so changes to the binding's provider are picked up
    // immediately.
    return m_gaugeBinding.getCubicModelInfoProvider().getQDR(keyPath);
  }

  public ArrayList<String> getDataItems() {
    return m_gaugeBinding.getCubicModelInfoProvider().getDataItems();
  }

  public ArrayList<String> getUpdateableAttributes() {
    return m_gaugeBinding.getCubicModelInfoProvider().getUpdateableAttributes();
  }

  public ArrayList<String> getLayers(Object[] keyPath) {
    return m_gaugeBinding.getCubicModelInfoProvider().getLayers(keyPath);
  }

  public void keyPathInserted(Object[] keyPath, Map<String, Object> attrs) {
    m_gaugeBinding.getCubicModelInfoProvider().keyPathInserted(keyPath, attrs);
  }

  public void keyPathRemoved(Object[] keyPath) {
    m_gaugeBinding.getCubicModelInfoProvider().keyPathRemoved(keyPath);
  }

  public String toString() {
    // Depends on the binding being set, like the delegating methods.
    return getClass().getName() + ' ' + m_gaugeBinding.getName();
  }

  public Map<String, Object> getEncoderEnvironment() {
    // Built once and reused; because the anonymous map reads m_gaugeBinding on each get, a later
    // setBinding is still reflected.
    if (m_encoderEnvironment == null) {
      m_encoderEnvironment = new AbstractMap<String, Object>() {
          public Object get(Object key) {
            if ("ModelInfoProvider".equals(key)) {
              return m_gaugeBinding.getModelInfoProvider();
            }
            if ("CubicModelInfoProvider".equals(key)) {
              return m_gaugeBinding.getCubicModelInfoProvider();
            }
            if ("ADSLoggerProvider".equals(key)) {
              // This model itself serves as the logger provider, since it implements
              // ADSLoggerProvider.
              return ActiveGaugeDataModel.this;
            }
            // Any other key, including null, yields null.
            return null;
          }

          public Set<Entry<String, Object>> entrySet() {
            // With an empty entry set, AbstractMap reports size 0, containsKey returns false for
            // every key and iteration yields nothing, so callers must use get.
            return Collections.emptySet();
          }
        };
    }
    return m_encoderEnvironment;
  }

  public DataModelPagingModel getPagingModel() {
    // Made on first call, so its cached page items and criteria are shared by every caller; a
    // pivot through its query descriptor makes it build them again.
    if (m_pagingModel == null) {
      m_pagingModel = new DataModelPagingModel(this);
    }
    return m_pagingModel;
  }

  public void dispatchActiveDataEvent(ActiveDataUpdateEvent event) {
    // A page item's selection reaches the gauge's active data listener through the binding.
    m_gaugeBinding.dispatchActiveDataEvent(event);
  }

  /**
   * Protected, so subclasses can read or replace the binding without going through setBinding.
   */
  protected FacesGaugeBinding m_gaugeBinding;
  private Map<String, Object> m_encoderEnvironment;
  private DataModelPagingModel m_pagingModel;
}
