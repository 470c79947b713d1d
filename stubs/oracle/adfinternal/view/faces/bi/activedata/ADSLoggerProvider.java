/*
 * Stand-in for the outside runtime interface
 * oracle.adfinternal.view.faces.bi.activedata.ADSLoggerProvider: the active data logging writers of
 * one component.
 */
package oracle.adfinternal.view.faces.bi.activedata;

import java.io.PrintWriter;

import oracle.dss.util.DataAccess;

public interface ADSLoggerProvider {
  boolean isADSLoggingEnabled();

  PrintWriter getEncoderWriter();

  PrintWriter getRawEncoderWriter();

  PrintWriter getActiveDataUpdateEventWriter();

  void writeDataAccess(DataAccess dataAccess);

  PrintWriter getExceptionWriter();
}
