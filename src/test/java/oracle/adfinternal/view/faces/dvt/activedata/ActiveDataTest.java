/*
 * Active data through the bindings as the library joins them: data-layer changes and exceptions
 * pushed to a gauge, row, tree and geo map binding reach the component's listener as view events,
 * and the gauge data model answers for its binding.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import static oracle.adfinternal.view.faces.dvt.Host.*;
import static oracle.binding.DataChangeEntry.DataChangeType.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.model.dvt.binding.geoMap.GeoMapDefinitionState;
import oracle.adf.model.dvt.binding.transform.TreeDefinition;
import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adf.view.rich.event.ActiveDataExceptionEvent;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adf.view.rich.model.ActiveDataModel.ActiveDataPolicy;
import oracle.adfinternal.view.faces.dvt.model.binding.common.FacesCubicBinding;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.ActiveGaugeDataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.FacesGaugeBinding;
import oracle.adfinternal.view.faces.dvt.model.binding.geoMap.FacesGeoMapBinding;
import oracle.binding.DataChangeEvent;
import oracle.binding.DataExceptionEvent;
import oracle.dss.util.QDR;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;

import org.junit.Test;

/**
 * Each test builds its bindings fresh, registers a Recorder as the listener, pushes data-layer
 * events into the binding and inspects the last event the recorder holds.
 */
public class ActiveDataTest {
  /**
   * When push is true the gauge's model reports the ACTIVE policy and drops change entries whose
   * key path the gauge does not know; when false the policy is STATIC and every entry passes.
   */
  private static FacesGaugeBinding gauge(boolean push) {
    return new FacesGaugeBinding("gauge", sales(), EDGES, SALES, null, push);
  }

  /** Root > 1 (parent, under "Kids") > 2 (leaf); the tree's binding pushes changes. */
  private static FacesCubicBinding tree(boolean leafOnly) {
    // One accessor name serves every level, so both the parent and the leaf are reached through
    // "Kids".
    String[] kids = { "Kids" };
    JUCtrlHierNodeBinding parent = row(kids, 1, 0, "Region", "East").addChild("Kids", row(kids, 2, 0));
    // The TreeDefinition flag decides whether updates aimed at non-leaf or unknown nodes are
    // dropped.
    return new FacesCubicBinding("tree", row(kids, null, 0).addChild(null, parent), EDGES, SALES,
                                 new TreeDefinition(leafOnly), true);
  }

  /**
   * Runs one change through a full start, push and stop cycle. The cast assumes the push produced
   * an update event as the recorder's last entry.
   */
  private static List<ActiveDataEntry> push(FacesCubicBinding binding, DataChangeEvent change) {
    Recorder recorder = new Recorder();
    // The listener must be registered before the push. Once active data is stopped, later pushes
    // reach no listener.
    binding.startActiveData(0, recorder);
    binding.pushDataChange(change);
    binding.stopActiveData();
    return ((ActiveDataUpdateEvent)recorder.last()).getChangeList();
  }

  /**
   * Change 7 carries updates for key 2, a row of the sales data, and key 9, which the gauge does
   * not know. The push-enabled gauge therefore keeps only the key 2 entry.
   */
  @Test
  public void gaugeChangeReachesListenerFilteredByQdrUntilStopped() {
    FacesGaugeBinding binding = gauge(true);
    ActiveGaugeDataModel model = (ActiveGaugeDataModel)binding.getDataModel();
    Recorder recorder = new Recorder();
    // Listening is started on the model rather than the binding, so the model is the source of the
    // events.
    model.startActiveData(null, 0, recorder);
    binding.pushDataChange(change(7, entry(UPDATE, 2), entry(UPDATE, 9)));

    GaugeActiveDataEvent event = (GaugeActiveDataEvent)recorder.last();
    assertSame(model, event.getSource());
    assertEquals(7, event.getEventId());
    assertEquals(7000L, event.getEventTime());
    assertEquals(7, model.getCurrentChangeCount());
    assertEquals(1, event.getChangeList().size());
    GaugeActiveDataEntry entry = (GaugeActiveDataEntry)event.getChangeList().get(0);
    assertEquals(key(2), entry.getKeyPath()[0]);

    // After the stop, change 8 produces no event and the change count stays at 7. Stopping ends
    // both delivery and counting.
    model.stopActiveData(null, recorder);
    binding.pushDataChange(change(8, entry(UPDATE, 1)));
    assertEquals(1, recorder.events.size());
    assertEquals(7, model.getCurrentChangeCount());
  }

  @Test
  public void gaugeFilterFollowsPushAndInsertedAndRemovedKeyPaths() {
    // Without push, the same two updates both survive, so the key filter applies only to pushing
    // gauges.
    assertEquals(2, push(gauge(false), change(1, entry(UPDATE, 2), entry(UPDATE, 9))).size());

    FacesGaugeBinding binding = gauge(true);
    ActiveGaugeDataModel model = (ActiveGaugeDataModel)binding.getDataModel();
    // Inserting key 9 makes it a known key path and removing key 1 makes it unknown. Of the next
    // two updates, only the one for key 9 survives.
    model.keyPathInserted(new Object[] { key(9) }, attrs("Region", "North", "Year", "2026"));
    model.keyPathRemoved(new Object[] { key(1) });
    List<ActiveDataEntry> entries = push(binding, change(1, entry(UPDATE, 1), entry(UPDATE, 9)));
    assertEquals(1, entries.size());
    assertEquals(key(9), entries.get(0).getKeyPath()[0]);
  }

  @Test
  public void rowBindingKeepsEveryEntryAsRowEntry() {
    // With a null definition, the binding produces plain row entries for every change type.
    FacesCubicBinding binding = new FacesCubicBinding("rows", sales(), EDGES, SALES, null, true);
    DataChangeEvent change = change(1, entry(UPDATE, 9), entry(INSERT_AFTER, 1), entry(REMOVE, 2),
                                    entry(INSERT_BEFORE, 3), entry(REFRESH));
    // The five entries cover update, insert after, remove, insert before and refresh. All are
    // kept, including key 9, which a pushing gauge would drop.
    List<ActiveDataEntry> entries = push(binding, change);
    assertEquals(5, entries.size());
    for (int i = 0; i < 5; i++) {
      assertEquals(RowActiveDataEntry.class, entries.get(i).getClass());
      // The two change-type enums are distinct types, so they are compared by name.
      assertEquals(change.getChangeList().get(i).getChangeType().name(), entries.get(i).getChangeType().name());
    }
    ActiveDataEntry entry = entries.get(0);
    // The entry exposes only the binding's SALES attributes. Region is not among them and reads
    // null, and an update has no insert key path.
    assertArrayEquals(SALES, entry.getAttributeNames());
    assertEquals(99, entry.getAttributeValue("Sales"));
    assertEquals("99", entry.getFormattedAttributeValue("Sales"));
    assertNull(entry.getAttributeValue("Region"));
    assertNull(entry.getInsertKeyPath());
  }

  @Test
  public void leafOnlyTreeDropsUpdatesToNonLeafOrUnknownNodes() {
    // The entries are: an update to parent 1, an update to leaf 1/2, an update to unknown node 5,
    // and a removal of 1.
    DataChangeEvent change = change(1, entry(UPDATE, 1), entry(UPDATE, 1, 2), entry(UPDATE, 5), entry(REMOVE, 1));
    // Leaf-only keeps the leaf update and the removal. Only updates are filtered, so removing the
    // non-leaf 1 still passes.
    List<ActiveDataEntry> entries = push(tree(true), change);
    assertEquals(2, entries.size());
    assertEquals(TreeActiveDataEntry.class, entries.get(0).getClass());
    // The leaf's key path runs from the root's child down: key 1, then key 2.
    assertArrayEquals(new Object[] { key(1), key(2) }, entries.get(0).getKeyPath());
    assertEquals(ActiveDataEntry.ChangeType.REMOVE, entries.get(1).getChangeType());

    // Without leafOnly, all four entries pass, including the one for unknown node 5.
    assertEquals(4, push(tree(false), change).size());
  }

  @Test
  public void geoMapPointThemeKeepsEveryEntryWithItsState() {
    GeoMapDefinitionState state = new GeoMapDefinitionState();
    FacesGeoMapBinding binding = new FacesGeoMapBinding("map", sales(), EDGES, SALES, null, true, state);
    // The geo map keeps both entries, including key 9, which a pushing gauge would drop.
    List<ActiveDataEntry> entries = push(binding, change(1, entry(UPDATE, 1), entry(UPDATE, 9)));
    assertEquals(2, entries.size());
    GeoMapPointThemeActiveDataEntry entry = (GeoMapPointThemeActiveDataEntry)entries.get(1);
    // Each point-theme entry holds the very definition state and binding given to the binding's
    // constructor.
    assertSame(state, entry.m_defState);
    assertSame(binding, entry.m_facesBinding);
    assertEquals(ActiveDataEntry.ChangeType.UPDATE, entry.getChangeType());
    assertEquals(99, entry.getAttributeValue("Sales"));
  }

  @Test
  public void changeListIsBuiltOnceAndNullWithoutChanges() {
    FacesGaugeBinding binding = gauge(true);
    FacesGeoMapBinding map = new FacesGeoMapBinding("map", sales(), EDGES, SALES, null, true, null);
    DataChangeEvent change = change(1, entry(UPDATE, 1));
    // A DataChangeEvent whose change list is null.
    DataChangeEvent none = new DataChangeEvent(2, null, null);
    ActiveDataUpdateEvent[][] events = {
      { new GaugeActiveDataEvent(change, binding), new GaugeActiveDataEvent(none, binding) },
      { new RowActiveDataEvent(change, binding), new RowActiveDataEvent(none, binding) },
      { new TreeActiveDataEvent(change, tree(true)), new TreeActiveDataEvent(none, tree(true)) },
      { new GeoMapPointThemeActiveDataEvent(change, null, map), new GeoMapPointThemeActiveDataEvent(none, null, map) }
    };
    // For each of the four event kinds, repeated calls return the same list object, so it is built
    // once. An event without changes yields null rather than an empty list.
    for (ActiveDataUpdateEvent[] pair : events) {
      assertSame(pair[0].getChangeList(), pair[0].getChangeList());
      assertNull(pair[1].getChangeList());
    }
  }

  @Test
  public void exceptionsReachListenerWithSeverityTranslated() {
    FacesGaugeBinding binding = gauge(true);
    ActiveGaugeDataModel model = (ActiveGaugeDataModel)binding.getDataModel();
    Recorder recorder = new Recorder();
    model.startActiveData(null, 0, recorder);
    RuntimeException failure = new RuntimeException("lost");
    // Each data-layer severity becomes the active-data severity of the same name. The exception
    // object and event id 4 pass through, and the model is the source.
    for (DataExceptionEvent.SeverityType severity : DataExceptionEvent.SeverityType.values()) {
      binding.pushDataException(new DataExceptionEvent(failure, 4, severity));
      ActiveDataExceptionEvent event = (ActiveDataExceptionEvent)recorder.last();
      assertEquals(severity.name(), event.getSeverity().name());
      assertSame(failure, event.getExceptionObject());
      assertEquals(4, event.getEventId());
      assertSame(model, event.getSource());
    }
    model.stopActiveData(null, recorder);
    binding.pushDataException(new DataExceptionEvent(failure, 5, DataExceptionEvent.SeverityType.ERROR));
    // Three events means one per SeverityType value, with nothing after the stop.
    assertEquals(3, recorder.events.size());
    // A null severity stays null instead of failing.
    assertNull(new ActiveExceptionEvent(new DataExceptionEvent(failure, 6, null), model).getSeverity());
  }

  @Test
  public void gaugeDataModelAnswersForItsBindingAndCube() {
    FacesGaugeBinding binding = gauge(true);
    ActiveGaugeDataModel model = (ActiveGaugeDataModel)binding.getDataModel();
    // getDataModel hands back the same model on every call.
    assertSame(model, binding.getDataModel());
    assertSame(binding.getCube(), model.getDataDirector());
    // The model's data director is the binding's cube, and the cube points back to the binding.
    assertSame(binding, binding.getCube().getCubicBinding());
    assertEquals(ActiveDataPolicy.ACTIVE, model.getActiveDataPolicy());
    assertEquals(ActiveDataPolicy.STATIC, ((ActiveGaugeDataModel)gauge(false).getDataModel()).getActiveDataPolicy());
    // Only a layer name answers the layerName lookup; Sales is a data item, not a layer.
    assertEquals("Year", model.getAttribute("Year", "layerName"));
    assertNull(model.getAttribute("Sales", "layerName"));

    // Key 2 is the row for Region West and Year 2024. Its QDR and layers are built from those
    // values, while unknown key 9 has no layers.
    Object[] west = { key(2) };
    QDR expected = new QDR();
    expected.addDimMemberPair("Region", "West");
    expected.addDimMemberPair("Year", "2024");
    assertEquals(expected, model.getQDR(west));
    assertEquals(Arrays.asList("Region", "Year"), model.getLayers(west));
    assertNull(model.getLayers(new Object[] { key(9) }));
    assertEquals(Arrays.asList(SALES), model.getDataItems());
    assertEquals(Arrays.asList(SALES), model.getUpdateableAttributes());
    assertFalse(model.isSupportedFetchConstraint(Object.class));
    assertNull(model.getAsyncFetcher(null));
    // The model's text ends with the binding's name.
    assertTrue(model.toString().endsWith(" gauge"));

    // Even after setBinding, both model-info lookups still return the original gauge binding.
    model.setBinding(new FacesCubicBinding("other", sales(), EDGES, SALES, null, true));
    Map<String, Object> environment = model.getEncoderEnvironment();
    assertSame(binding, environment.get("ModelInfoProvider"));
    assertSame(binding, environment.get("CubicModelInfoProvider"));
    assertSame(model, environment.get("ADSLoggerProvider"));
    assertNull(environment.get("DataModel"));
    // The environment answers lookups through get yet compares equal to an empty map, so the test
    // checks lookups, not iteration.
    assertEquals(Collections.emptyMap(), environment);
  }
}
