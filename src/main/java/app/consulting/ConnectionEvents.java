package app.consulting;

/**
 * Turns a response body into an ApiResult.
 */
public interface ConnectionEvents {
    ApiResult parseResponse(String response);
}
