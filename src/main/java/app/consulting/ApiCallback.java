package app.consulting;

/**
 * Receives a request's answer: the HTTP status code and the parsed result.
 */
public interface ApiCallback {
    void onResult(int code, ApiResult result);
}
