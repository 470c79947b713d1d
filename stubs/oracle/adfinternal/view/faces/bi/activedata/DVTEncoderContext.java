/*
 * Stand-in for the outside runtime interface
 * oracle.adfinternal.view.faces.bi.activedata.DVTEncoderContext: what an encoder of active data
 * looks up by name.
 */
package oracle.adfinternal.view.faces.bi.activedata;

import java.util.Map;

public interface DVTEncoderContext {
  Map<String, Object> getEncoderEnvironment();
}
