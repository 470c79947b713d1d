/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.ListOfValuesModel: the model of
 * a list of values component.
 */
package oracle.adf.view.rich.model;

public abstract class ListOfValuesModel {
}
