/*
 * Request formats the factories compare against; only REQUEST_TYPE_JSON yields a client.
 */
package app.api;

public enum RequestType {
    REQUEST_TYPE_JSON,
    REQUEST_TYPE_XML
}
