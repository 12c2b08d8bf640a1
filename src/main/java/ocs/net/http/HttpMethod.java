package ocs.net.http;

/**
 * Set of HTTP methods supported by {@link HttpRequest}.
 */
public enum HttpMethod {
    /**
     * Any method other than POST is sent as GET with the parameters added to the URL.
     */
    GET,
    POST
}
