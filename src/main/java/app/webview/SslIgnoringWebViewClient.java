/*
 * WebView client that leaves every URL to the WebView and stops a page load on a certificate error
 * instead of continuing.
 */
package app.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SslIgnoringWebViewClient extends WebViewClient {
    SslIgnoringWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            // cancel() stops loading the failing resource; a null handler does nothing.
            handler.cancel();
        }
    }
}
