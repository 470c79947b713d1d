/*
 * Stand-in for the outside runtime interface
 * oracle.adfinternal.view.faces.bi.activedata.ModelInfoProvider: metadata of a model's layers.
 */
package oracle.adfinternal.view.faces.bi.activedata;

public interface ModelInfoProvider {
  String getAttribute(String layer, String metadataType);
}
