/*
 * Stand-in for the outside runtime class oracle.adf.view.rich.model.TableModel: rows and the columns
 * that describe them.
 */
package oracle.adf.view.rich.model;

import java.util.List;

import org.apache.myfaces.trinidad.model.CollectionModel;

public abstract class TableModel {
  public abstract CollectionModel getCollectionModel();

  public abstract List<ColumnDescriptor> getColumnDescriptors();
}
