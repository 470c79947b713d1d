/*
 * ADS logging as a gauge's data model uses it, under a FacesContext from MyFaces' test mocks: the
 * init parameters switch it on, each kind of output gets its own file under the binding's name,
 * and writeDataAccess dumps the cube between the banners.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import static oracle.adfinternal.view.faces.dvt.Host.*;
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.adfinternal.view.faces.dvt.model.binding.gauge.ActiveGaugeDataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.gauge.FacesGaugeBinding;
import oracle.binding.DataChangeEntry;
import oracle.binding.DataExceptionEvent;

import org.apache.myfaces.test.mock.MockExternalContext;
import org.apache.myfaces.test.mock.MockFacesContext;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test sets up its own request; endRequest undoes both the FacesContext and the factory's
 * static state.
 */
public class ADSLoggerFactoryTest {
  @Rule
  public TemporaryFolder m_folder = new TemporaryFolder();

  /**
   * The MockFacesContext is not kept because constructing it makes it the current instance, and
   * that is what the factory reads.
   */
  private static void startRequest(String logging, String directory) {
    MockServletContext servletContext = new MockServletContext();
    // A null value leaves the LOGGING parameter unset, so the test can check the case where it is
    // absent.
    if (logging != null) {
      servletContext.addInitParameter("oracle.adf.activeData.LOGGING", logging);
    }
    servletContext.addInitParameter("oracle.adf.activeData.LOGGING_ABSOLUTE_PATH", directory);
    new MockFacesContext(new MockExternalContext(servletContext, new MockHttpServletRequest(), null));
  }

  /**
   * The name becomes the base name of every log file, for example g1.encoder.output.
   */
  private static ActiveGaugeDataModel model(String name) {
    return (ActiveGaugeDataModel)new FacesGaugeBinding(name, sales(), EDGES, SALES, null, true).getDataModel();
  }

  private static List<String> read(File directory, String name) throws Exception {
    return Files.readAllLines(new File(directory, name).toPath());
  }

  @After
  public void endRequest() throws Exception {
    // Releasing clears the current FacesContext, so the next test starts without one.
    if (FacesContext.getCurrentInstance() != null) {
      FacesContext.getCurrentInstance().release();
    }
    // ADSLoggerFactory keeps its initialized and enabled flags in static fields, so without this
    // reset one test's logging state would carry into the next.
    for (String name : new String[] { "m_initialized", "m_adsLoggingEnabled" }) {
      Field field = ADSLoggerFactory.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, false);
    }
  }

  @Test
  public void loggingWritesOneFilePerKindAndDumpsTheCube() throws Exception {
    File directory = m_folder.getRoot();
    startRequest("TRUE", directory.getPath());
    ActiveGaugeDataModel model = model("g1");
    // The model's encoder environment hands back its binding, which the test needs in order to
    // push changes.
    FacesGaugeBinding binding = (FacesGaugeBinding)model.getEncoderEnvironment().get("ModelInfoProvider");
    assertTrue(model.isADSLoggingEnabled());

    // Two calls must return the same writer, so each kind of output is opened only once and later
    // lines go to the same file.
    assertSame(model.getEncoderWriter(), model.getEncoderWriter());
    model.getEncoderWriter().println("encoded");
    model.getRawEncoderWriter().println("raw");
    // Without a listener, the binding's dispatchActiveDataEvent neither delivers nor logs, and the
    // activeData file would not be written.
    model.startActiveData(null, 0, new Recorder());
    // One push writes to two files: the incoming event goes to dataChange, and the
    // GaugeActiveDataEvent built from it goes to activeData.
    binding.pushDataChange(change(1, entry(DataChangeEntry.DataChangeType.UPDATE, 1)));
    binding.pushDataException(new DataExceptionEvent(new Exception(), 2, DataExceptionEvent.SeverityType.WARNING));
    model.writeDataAccess(model.getDataAccess());

    assertEquals("[encoded]", read(directory, "g1.encoder.output").toString());
    assertEquals("[raw]", read(directory, "g1.rawEncoder.output").toString());
    assertEquals("[DataChangeEvent eventId:1 changes:1]", read(directory, "g1.dataChange.output").toString());
    assertTrue(read(directory, "g1.activeData.output").get(0).startsWith(GaugeActiveDataEvent.class.getName()));
    assertTrue(read(directory, "g1.exception.output").get(0).startsWith("DataExceptionEvent eventId:2 WARNING"));
    assertSame(model.getActiveDataUpdateEventWriter(), model.getActiveDataUpdateEventWriter());
    assertSame(model.getExceptionWriter(), model.getExceptionWriter());

    List<String> dump = read(directory, "g1.dataAccess.output");
    String stars = "**************************************************************";
    assertEquals(stars, dump.get(0));
    assertEquals(stars, dump.get(dump.size() - 1));
    int middle = dump.indexOf("==============================================================");
    // edge 1 holds East and West; on page 2024 the cells are 10 and 20
    assertEquals(dump.subList(1, middle), dump.subList(middle + 1, dump.size() - 1));
    // Members and cell values are written indented by two spaces.
    assertTrue(dump.contains("  East") && dump.contains("  10") && dump.contains("  20"));
  }

  @Test
  public void loggingStaysOffWithoutTrueAndAFailedWriterIsNull() throws Exception {
    // Logging is off with no FacesContext, with no LOGGING parameter, and with a value such as
    // "yes"; both "TRUE" and "true" turn it on.
    assertFalse(model("g2").isADSLoggingEnabled());
    startRequest(null, "/tmp");
    assertFalse(model("g2").isADSLoggingEnabled());
    // Called mid-test to clear the context and the cached flags before the next request is set up.
    endRequest();
    startRequest("yes", "/tmp");
    assertFalse(model("g2").isADSLoggingEnabled());
    endRequest();

    // The path names a directory that does not exist, so logging reports as on while opening a
    // writer fails; _getWriter reports the failure and returns null.
    startRequest("true", new File("/nonexistent/ads").getPath());
    ActiveGaugeDataModel model = model("g2");
    assertTrue(model.isADSLoggingEnabled());
    assertNull(model.getEncoderWriter());
  }
}
