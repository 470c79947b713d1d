/*
 * The README example: the host's part of a gauge with active data. It builds a small binding with
 * the stand-ins (rows with two layers and one data item), starts active data on the gauge's data
 * model with a listener that prints what reaches it, pushes one UPDATE change of two entries from
 * the stand-in data layer (one names a row, one names none) and stops active data.
 */
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.view.rich.event.ActiveDataEntry;
import oracle.adf.view.rich.event.ActiveDataExceptionEvent;
import oracle.adf.view.rich.event.ActiveDataListener;
import oracle.adf.view.rich.event.ActiveDataUpdateEvent;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.ActiveGaugeDataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.FacesGaugeBinding;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataChangeEvent;
import oracle.jbo.Key;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;
import oracle.jbo.uicli.binding.JUCtrlHierTypeBinding;

public class GaugeActiveDataExample {
  private static final JUCtrlHierTypeBinding ROWS = new JUCtrlHierTypeBinding(new String[0]);

  private static JUCtrlHierNodeBinding row(String id, String region, String year, int sales) {
    Map<String, Object> attrs = new HashMap<String, Object>();
    attrs.put("Region", region);
    attrs.put("Year", year);
    attrs.put("Sales", sales);
    return new JUCtrlHierNodeBinding(ROWS, new Key(new Object[] { id }), attrs, 0);
  }

  private static DataChangeEntry update(String id, int sales) {
    return new DataChangeEntry(DataChangeEntry.DataChangeType.UPDATE, new Object[] { new Key(new Object[] { id }) },
                               null, new String[] { "Sales" }, new Object[] { sales });
  }

  public static void main(String[] args) {
    JUCtrlHierNodeBinding root = new JUCtrlHierNodeBinding(ROWS, null, null, 0)
      .addChild(null, row("r1", "East", "2025", 40))
      .addChild(null, row("r2", "West", "2025", 55));
    FacesGaugeBinding binding = new FacesGaugeBinding("salesGauge", root,
                                                      new String[][] { {}, { "Region" }, { "Year" } },
                                                      new String[] { "Sales" }, null, true);

    ActiveGaugeDataModel model = (ActiveGaugeDataModel)binding.getDataModel();
    model.startActiveData(null, 0, new ActiveDataListener() {
        public void activeDataUpdate(ActiveDataUpdateEvent event) {
          System.out.println(event.getClass().getSimpleName() + " " + event.getEventId() + ": " +
                             event.getChangeList().size() + " entry");
          for (ActiveDataEntry entry : event.getChangeList()) {
            System.out.println("  " + entry.getChangeType() + " " + Arrays.toString(entry.getKeyPath()) +
                               " Sales=" + entry.getAttributeValue("Sales"));
          }
        }

        public void activeDataException(ActiveDataExceptionEvent event) {
          System.out.println("exception: " + event.getExceptionObject());
        }
      });

    binding.pushDataChange(new DataChangeEvent(1, new Date(), Arrays.asList(update("r1", 48), update("r9", 7))));
    model.stopActiveData(null, null);
  }
}
