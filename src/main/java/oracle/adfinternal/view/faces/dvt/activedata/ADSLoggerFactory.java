/*
 * Reads two servlet init parameters from the current FacesContext to decide whether active-data
 * logging is on and which directory gets the log files, then hands out cached, autoflushing
 * PrintWriters. Each public getter appends a fixed suffix to a caller's base name and routes
 * through _getWriter, which opens the file on first request and returns the same writer
 * afterwards. writeDataAccess builds on the dataAccess writer to dump cube results. initialize
 * must have succeeded before a writer is requested, or m_filenameBase still holds its initial
 * value when paths are built.
 */
package oracle.adfinternal.view.faces.dvt.activedata;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.share.logging.ADFLogger;
import oracle.dss.util.DataAccess;

public class ADSLoggerFactory {
  private static HashMap<String, PrintWriter>   m_writers      = new HashMap<String, PrintWriter>();
  private static String                         m_filenameBase = "";
  private static boolean                        m_adsLoggingEnabled = false;
  private static boolean                        m_initialized = false;

  private static ADFLogger                      m_logger      = ADFLogger.createADFLogger(ADSLoggerFactory.class);

  /**
   * The body runs only when a FacesContext and ExternalContext exist; otherwise m_initialized
   * stays false and a later call can try again.
   */
  public static void initialize() {
    if (!m_initialized) {
      FacesContext fc = FacesContext.getCurrentInstance();
      if (fc != null) {
        ExternalContext ec = fc.getExternalContext();
        if (ec != null) {
          try {
            // The flag is set before the parameters are read, so an exception while reading them
            // is reported once and never retried.
            m_initialized = true;
            // Only the text "true", in any case, enables logging; a missing parameter gives null,
            // which equalsIgnoreCase treats as a mismatch.
            m_adsLoggingEnabled = "true".equalsIgnoreCase(ec.getInitParameter("oracle.adf.activeData.LOGGING"));
            if (m_adsLoggingEnabled) {
              // The directory is read only when logging is on; otherwise m_filenameBase keeps its
              // initial value.
              m_filenameBase = ec.getInitParameter("oracle.adf.activeData.LOGGING_ABSOLUTE_PATH");
            }
           } catch (Exception e) {
            Utils.reportException(null,  e, m_logger);
          }
        }
      }
    }    
  }
  
  /**
   * Each getter names its own file, e.g. baseName "chart1" gives "chart1.dataChange.output", so
   * one base name yields a separate file per kind of output.
   */
  public static PrintWriter getDataChangeEventWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".dataChange.output");
  }

  public static PrintWriter getActiveDataUpdateEventWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".activeData.output");
  }
  
  public static PrintWriter getEncoderWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".encoder.output");
  }
  
  public static PrintWriter getRawEncoderWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".rawEncoder.output");
  }
  
  public static PrintWriter getDataAccessWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".dataAccess.output");
  }
  
  public static PrintWriter getCompletedWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".completed.output");
  }
  
  public static PrintWriter getExceptionWriter(String baseName) throws Exception {
    return _getWriter(baseName + ".exception.output");
  }
  
  public static void writeDataAccess(
    String baseName,
    DataAccess dataAccess) throws Exception {
    // Successive calls with the same baseName get the same cached writer, so each dump is added
    // after the earlier ones in that file.
    PrintWriter pw = ADSLoggerFactory.getDataAccessWriter(baseName);

    pw.println("**************************************************************");
    Utils.getInstance().dumpCubeResults(pw, dataAccess);
    pw.println("==============================================================");
    // The second dump passes the names "label" and "dataFormattedValue" to Utils, between the same
    // banner lines.
    Utils.getInstance().dumpCubeResults(pw, dataAccess, "label", "dataFormattedValue" );
    pw.println("**************************************************************");
  }
  
  /**
   * Writers are cached by full file name; FileWriter is opened without the append flag, so the
   * first request truncates any existing file. If opening fails the exception reaches the caller
   * and nothing is cached. Synchronized, so two threads asking for one name get one writer.
   */
  protected static synchronized PrintWriter _getWriter(String name) throws Exception {    
    if (m_writers.get(name) == null) {  
      FileWriter fileWriter = new FileWriter(m_filenameBase + File.separatorChar + name);
      // The autoflush flag makes every println flush, so log lines reach the file without an
      // explicit flush.
      PrintWriter pw = new PrintWriter(fileWriter, true);
      
      m_writers.put(name, pw);
    }
      
    return m_writers.get(name);
  }

  /**
   * Stays false until initialize has read the parameter as "true".
   */
  public static boolean isADSLoggingEnabled() {
    return m_adsLoggingEnabled;
  }
}
