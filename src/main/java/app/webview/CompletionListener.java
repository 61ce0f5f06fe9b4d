/*
 * Receives a certificate number and its list of document image URLs.
 */
package app.webview;

import java.util.List;

public interface CompletionListener {
    void onComplete(String certificateNumber, List<String> images);
}
