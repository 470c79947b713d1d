/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.ColumnDescriptor: describes one
 * column of a table model.
 */
package oracle.adf.view.rich.model;

public abstract class ColumnDescriptor extends AttributeDescriptor {
}
