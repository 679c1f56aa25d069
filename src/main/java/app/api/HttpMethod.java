/*
 * Eight HTTP methods; RequestInfo exposes their ordinals, so reordering changes them.
 */
package app.api;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
    TRACE,
    PATCH;
}
