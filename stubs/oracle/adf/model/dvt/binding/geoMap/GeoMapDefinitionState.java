/*
 * Stand-in for the outside runtime class oracle.adf.model.dvt.binding.geoMap.GeoMapDefinitionState:
 * the definition state of one geo map theme, which the view layer only carries along.
 */
package oracle.adf.model.dvt.binding.geoMap;

public class GeoMapDefinitionState {
}
