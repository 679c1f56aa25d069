package app.api;

/**
 * A client that sends RequestInfo requests; the factories hand one out by RequestType.
 */
public interface ApiClient {
}
