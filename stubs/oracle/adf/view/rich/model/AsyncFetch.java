/*
 * Stand-in for the outside runtime interface oracle.adf.view.rich.model.AsyncFetch: a model that
 * may fetch its data asynchronously.
 */
package oracle.adf.view.rich.model;

public interface AsyncFetch {
  boolean isSupportedFetchConstraint(Class<?> fetchConstraintsClass);

  AsyncFetcher getAsyncFetcher(Object fetchConstraint);
}
