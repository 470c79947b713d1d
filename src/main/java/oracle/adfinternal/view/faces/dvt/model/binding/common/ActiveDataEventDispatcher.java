/*
 * Something that hands an active data update event on to the active data listener of its
 * component, such as a page item's selection refresh.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import oracle.adf.view.rich.event.ActiveDataUpdateEvent;

public interface ActiveDataEventDispatcher
{
  public void dispatchActiveDataEvent(ActiveDataUpdateEvent event);
}
