/*
 * Stand-in for the outside runtime class oracle.adf.share.logging.ADFLogger: a java.util.logging
 * logger named after a class.
 */
package oracle.adf.share.logging;

import java.util.logging.LogManager;
import java.util.logging.Logger;

public class ADFLogger extends Logger {
  protected ADFLogger(String name) {
    super(name, null);
  }

  public static ADFLogger createADFLogger(Class<?> cls) {
    ADFLogger logger = new ADFLogger(cls.getName());
    // Registering gives the logger its parent, so its records reach the root handlers.
    LogManager.getLogManager().addLogger(logger);
    return logger;
  }
}
