/*
 * Base for active-data update events that pair a DataChangeEvent with the FacesCubicBinding that
 * received it. Subclasses build the change list, while the event id and time come straight from
 * the wrapped event.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.binding.DataChangeEvent;

public abstract class CommonActiveDataEvent extends ActiveDataUpdateEvent {
  private static final long                                                         serialVersionUID = 1L;

  protected DataChangeEvent                                                         m_event;
  protected FacesCubicBinding                                                       m_cubicBinding;

  // caller registers with the event the FacesCubicBinding
  public CommonActiveDataEvent(DataChangeEvent event, FacesCubicBinding cubicBinding) {
    // The binding's data model becomes the event source, so a null binding fails here.
    super(cubicBinding.getDataModel());

    m_event = event;
    m_cubicBinding = cubicBinding;
  }

  @Override
  public int getEventId() {
    return m_event.getEventId();
  }

  @Override
  public long getEventTime() {
    // Reports when the wrapped event was stamped, not when this object was created.
    return m_event.getEventTimestamp().getTime();
  }
}
