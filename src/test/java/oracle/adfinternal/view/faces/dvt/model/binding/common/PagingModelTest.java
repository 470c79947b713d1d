/*
 * The paging model and page items of a gauge's data model as the library joins them: page items
 * and criteria per page layer, pivoting onto the page edge, the list of values of a page item with
 * its selection pushed to the gauge's listener, and a serialized item list that finds its page item
 * again through the request-scope bindings.
 */
package oracle.adfinternal.view.faces.dvt.model.binding.common;

import static oracle.adfinternal.view.faces.dvt.Host.*;
import static oracle.adf.view.faces.bi.model.PivotableQueryDescriptor.PivotOperation.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.dvt.binding.common.CommonPageItem;
import oracle.adf.view.faces.bi.model.PivotableQueryDescriptor;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.TableModel;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.ActiveGaugeDataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.FacesGaugeBinding;
import oracle.dss.util.DataAccess;

import org.apache.myfaces.test.mock.MockExternalContext;
import org.apache.myfaces.test.mock.MockFacesContext;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.junit.Test;

/**
 * Each paging call builds a fresh gauge binding and keeps it in m_binding, so later helper calls
 * and assertions read the latest binding's model and cube.
 */
public class PagingModelTest {
  /**
   * Replaced by every paging call; edge reads the current value.
   */
  private FacesGaugeBinding m_binding;

  /**
   * Edges are given in order 0, 1, 2, with edge 2 holding the page layers. The gauge's data model
   * supplies the paging model.
   */
  private DataModelPagingModel paging(String[]... edges) {
    m_binding = new FacesGaugeBinding("gauge", sales(), edges, SALES, null, true);
    return ((PagingModelProvider)m_binding.getDataModel()).getPagingModel();
  }

  private static String[] layers(String... names) {
    return names;
  }

  /**
   * Reads one edge's layer names in order through its DataAccess, so after a pivot it shows the
   * current layout.
   */
  private List<Object> edge(int edge) {
    DataAccess da = m_binding.getDataModel().getDataAccess();
    List<Object> names = new ArrayList<Object>();
    for (int i = 0; i < da.getLayerCount(edge); i++) {
      names.add(da.getLayerMetadata(edge, i, "layerName"));
    }
    return names;
  }

  @Test
  public void pageItemsAndCriteriaFollowThePageLayers() {
    // Year and Quarter sit on the page edge, giving two page items in that order. Row 1 is
    // Quarter.
    DataModelPagingModel paging = paging(layers(), layers("Region"), layers("Year", "Quarter"));
    CollectionModel pageItems = paging.getCollectionModel();
    assertEquals(2, pageItems.getRowCount());
    pageItems.setRowIndex(1);
    assertEquals("Quarter", ((FacesPageItem)pageItems.getRowData()).getLabel());

    // There is one criterion per page layer, in edge order. Year's first value is its first
    // member, 2024.
    List<Criterion> criteria = paging.getQueryDescriptor().getConjunctionCriterion().getCriterionList();
    assertEquals(2, criteria.size());
    AttributeCriterion year = (AttributeCriterion)criteria.get(0);
    assertEquals("Year", year.getAttribute().getName());
    assertEquals("Quarter", ((AttributeCriterion)criteria.get(1)).getAttribute().getName());
    assertEquals("2024", ((SelectItemKey)year.getValues().get(0)).value);

    // The criterion's values list is writable. Replacing index 0 with a 2025 key changes what the
    // criterion reports.
    @SuppressWarnings("unchecked")
    List<Object> values = (List<Object>)year.getValues();
    values.set(0, new SelectItemKey(1, "2025", "2025"));
    assertEquals("2025", ((SelectItemKey)year.getValues().get(0)).value);
    // Page items are looked up by layer and the same object comes back each time. Region sits on
    // edge 1, not the page edge, so it has none.
    assertSame(paging.getFacesPageItem("Year"), paging.getFacesPageItem("Year"));
    assertNull(paging.getFacesPageItem("Region"));

    // With only two edges there is no page edge, so there are no page items and no criteria.
    DataModelPagingModel twoEdges = paging(layers("Quarter"), layers("Region"));
    assertEquals(0, twoEdges.getCollectionModel().getRowCount());
    assertEquals(0, twoEdges.getQueryDescriptor().getConjunctionCriterion().getCriterionList().size());
  }

  @Test
  public void pivotMovesALayerOntoThePageEdge() {
    DataModelPagingModel paging = paging(layers("Quarter"), layers("Region"), layers("Year"));
    PivotableQueryDescriptor query = (PivotableQueryDescriptor)paging.getQueryDescriptor();
    assertEquals(1, paging.getCollectionModel().getRowCount());
    assertEquals("Year", paging.getFacesPageItem("Year").getLabel());
    // Moving Region after Year takes it off edge 1, leaving that edge empty, and puts it second on
    // the page edge, which adds a second page item.
    query.pivotCriterion("Region", "Year", MOVE_AFTER);
    assertEquals(Arrays.asList("Year", "Region"), edge(2));
    assertEquals(Collections.emptyList(), edge(1));
    assertEquals(2, paging.getCollectionModel().getRowCount());
    assertEquals("Region", paging.getFacesPageItem("Region").getLabel());
    // Quarter leaves edge 0 and lands just before Region, giving Year, Quarter, Region.
    query.pivotCriterion("Quarter", "Region", MOVE_BEFORE);
    assertEquals(Arrays.asList("Year", "Quarter", "Region"), edge(2));
    // Swapping exchanges Year and Region in place, giving Region, Quarter, Year.
    query.pivotCriterion("Year", "Region", SWAP);
    assertEquals(Arrays.asList("Region", "Quarter", "Year"), edge(2));
    // the same paging model lists the new page edge, and each layer finds its own page item
    CollectionModel pageItems = paging.getCollectionModel();
    // The paging model obtained earlier now follows the new page edge, so row 2 is Year.
    pageItems.setRowIndex(2);
    assertEquals("Year", ((FacesPageItem)pageItems.getRowData()).getLabel());
    for (Object layer : edge(2)) {
      assertEquals(layer, paging.getFacesPageItem((String)layer).getLabel());
    }
    // Quarter's page item lists its members in row order, the second being Q2.
    assertEquals("Q2", paging.getFacesPageItem("Quarter").getItems().get(1).value);
    // Month is on no edge, so neither swap involving it changes the layout.
    query.pivotCriterion("Month", "Region", SWAP);
    query.pivotCriterion("Region", "Month", SWAP);
    assertEquals(Arrays.asList("Region", "Quarter", "Year"), edge(2));
    // With no target and no operation, Year is moved to the front of the page edge.
    query.pivotCriterion("Year", null, null);
    assertEquals(Arrays.asList("Year", "Region", "Quarter"), edge(2));

    // Region sits on both edges 0 and 1. Edge 0 keeps its Region after the pivot, so the Region
    // that moves is not that one.
    paging = paging(layers("Region"), layers("Region"), layers("Year"));
    ((PivotableQueryDescriptor)paging.getQueryDescriptor()).pivotCriterion("Region", "Year", MOVE_BEFORE);
    assertEquals(Arrays.asList("Region"), edge(0));
    assertEquals(Arrays.asList("Region", "Year"), edge(2));
  }

  @Test
  public void pageItemOffersItsMembersAsListOfValues() {
    FacesPageItem year = paging(layers(), layers("Region"), layers("Year")).getFacesPageItem("Year");
    // Year's members 2024 and 2025, in row order.
    List<SelectItemKey> items = year.getItems();
    assertEquals(2, items.size());
    assertEquals("2025", items.get(1).value);
    List<Object> visited = new ArrayList<Object>();
    for (SelectItemKey item : items) {
      visited.add(item.value);
    }
    // Items and select items list the same members in the same order.
    for (SelectItem item : year.getSelectItems()) {
      visited.add(item.getLabel());
    }
    assertEquals(Arrays.asList("2024", "2025", "2024", "2025"), visited);
    SelectItem selectItem = year.getSelectItems().get(1);
    assertEquals("2025", selectItem.getLabel());
    // A select item's value is the SelectItemKey itself, carrying the member's index.
    assertEquals(1, ((SelectItemKey)selectItem.getValue()).index);

    // The table model offers one row per member and a single "key" column.
    TableModel table = year.getTableModel();
    assertEquals(2, table.getCollectionModel().getRowCount());
    assertEquals(1, table.getColumnDescriptors().size());
    assertEquals("key", table.getColumnDescriptors().get(0).getName());

    // Completion matches by label. An unmatched text and null both give an empty list.
    assertEquals(1, ((SelectItemKey)year.autoCompleteValue("2025").get(0)).index);
    assertEquals(Collections.emptyList(), year.autoCompleteValue("1999"));
    assertEquals(Collections.emptyList(), year.autoCompleteValue(null));

    // A selection resolves to a key whether it is given as a key, as a list holding a key, or as a
    // row key set of indices. A bare string does not resolve.
    SelectItemKey key = items.get(1);
    assertSame(key, year.getValueFromSelection(key));
    assertSame(key, year.getValueFromSelection(Arrays.asList(key)));
    RowKeySetImpl rows = new RowKeySetImpl();
    rows.add(1);
    assertEquals("2025", ((SelectItemKey)year.getValueFromSelection(rows)).value);
    assertNull(year.getValueFromSelection("2025"));
  }

  @Test
  public void selectingAKeyWritesItBackAndRefreshesTheGauge() {
    FacesPageItem year = paging(layers(), layers("Region"), layers("Year")).getFacesPageItem("Year");
    ActiveGaugeDataModel model = (ActiveGaugeDataModel)m_binding.getDataModel();
    Recorder recorder = new Recorder();
    // Listening starts before anything is pushed, so the refresh that follows selection reaches
    // the recorder.
    model.startActiveData(null, 0, recorder);
    // Change 5 carries no entries. The refresh after selection reuses its id, as checked below.
    m_binding.pushDataChange(change(5));

    // Selecting key index 1 writes index 1 into the wrapped CommonPageItem. The cube then filters
    // its cells to Year 2025.
    year.setSelected(year.getItems().get(1));
    assertEquals(1, year.m_pageItem.getSelectedIndex());
    assertEquals("2025", ((SelectItemKey)year.getSelected()).value);
    // the cube now shows page 2025, where East sold 30
    assertEquals(30, model.getDataAccess().getValue(0, 0, "dataValue"));
    ActiveDataUpdateEvent event = (ActiveDataUpdateEvent)recorder.last();
    assertEquals(5, event.getEventId());
    assertEquals(1, event.getChangeList().size());
    assertEquals(ActiveDataEntry.ChangeType.REFRESH, event.getChangeList().get(0).getChangeType());

    // A plain string is not a key, so the selection stays at index 1.
    year.setSelected("2024");
    assertEquals(1, year.m_pageItem.getSelectedIndex());
    // The cube keeps one CommonPageItem per layer. A second FacesPageItem over it therefore
    // changes the same selection.
    CommonPageItem common = m_binding.getCube().getPageItem(0);
    new FacesPageItem(common, "gauge", "Year").setSelected(year.getItems().get(0));
    assertEquals(0, common.getSelectedIndex());
    assertEquals(2, recorder.events.size());
  }

  @Test
  public void serializedItemListFindsItsPageItemThroughTheBindings() throws Exception {
    FacesPageItem year = paging(layers(), layers("Region"), layers("Year")).getFacesPageItem("Year");
    // The read-back list finds its page item through a binding registered under the gauge's name.
    DCBindingContainer bindings = new DCBindingContainer();
    bindings.addControlBinding("gauge", m_binding);
    // Creating the mock context makes it the current FacesContext, whose request map then holds
    // the bindings.
    new MockFacesContext(new MockExternalContext(new MockServletContext(), new MockHttpServletRequest(), null))
      .getExternalContext().getRequestMap().put("bindings", bindings);

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The items list is written to bytes and read back.
    new ObjectOutputStream(bytes).writeObject(year.getItems());
    @SuppressWarnings("unchecked")
    List<SelectItemKey> items = (List<SelectItemKey>)new ObjectInputStream(
      new ByteArrayInputStream(bytes.toByteArray())).readObject();
    try {
      assertEquals(2, items.size());
      assertEquals("2025", items.get(1).label);
    } finally {
      // Releasing the context in finally clears the current instance even when an assertion fails.
      FacesContext.getCurrentInstance().release();
    }
  }
}
