/*
 * Stand-in for the outside runtime interface oracle.adf.view.rich.model.AsyncFetcher: the fetcher
 * of an asynchronous fetch.
 */
package oracle.adf.view.rich.model;

public interface AsyncFetcher {
}
