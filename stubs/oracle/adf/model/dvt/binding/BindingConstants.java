/*
 * Stand-in for the outside runtime interface oracle.adf.model.dvt.binding.BindingConstants.
 */
package oracle.adf.model.dvt.binding;

public interface BindingConstants {
}
