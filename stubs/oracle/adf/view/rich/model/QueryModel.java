/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.QueryModel: the model of a
 * query component.
 */
package oracle.adf.view.rich.model;

public abstract class QueryModel {
}
