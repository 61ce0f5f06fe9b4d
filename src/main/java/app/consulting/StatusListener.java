package app.consulting;

/**
 * Upload progress of a request that sends files, in percent.
 */
public interface StatusListener {
    void onProgress(int percent);
}
