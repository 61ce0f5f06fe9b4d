/*
 * Full-screen black dialog that shows a certificate web page from a URL stored by newInstance.
 * Every WebView it creates, both the main one and each popup, gets the same settings through
 * setupWebView. That method's chrome client opens windows requested by the page in a separate
 * full-screen dialog and keeps at most one popup per client. The page finishes by calling
 * onComplete on the AndroidBridge object with a JSON string. The fragment extracts the result, the
 * certificate number and the non-blank image URLs, passes the last two to the listener on success,
 * and dismisses itself either way.
 */
package app.webview;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CertificateFragment extends DialogFragment {
    public static final Companion Companion;
    public static final int DEFAULT_FLAGS = 8;
    /**
     * Name of the nested Companion class, used as the prefix of the argument key.
     */
    private static final String TAG;
    private static final String ARG_URL;
    private CompletionListener listener;

    static {
        Companion = new Companion(null);
        TAG = Companion.getClass().getName();
        ARG_URL = TAG + "_ARG_URL";
    }

    /**
     * Static entry point that both the fragment and the popup code inside the chrome client use to
     * apply setupWebView.
     */
    public static final void configureWebView(CertificateFragment fragment, WebView webView) {
        fragment.setupWebView(webView);
    }

    public static final String getUrlArgKey() {
        return ARG_URL;
    }

    public static final CompletionListener getListener(CertificateFragment fragment) {
        return fragment.listener;
    }

    private final void setupWebView(WebView webView) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE. Multiple-window support together with
        // automatic window opening lets window.open reach onCreateWindow below.
        s.setMixedContentMode(2);
        s.setSupportMultipleWindows(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // Layer type 2 is LAYER_TYPE_HARDWARE.
        webView.setLayerType(2, null);
        // This client cancels loads on SSL errors and lets the WebView load every URL itself.
        webView.setWebViewClient(new SslIgnoringWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            // Popup WebView and its dialog from the last onCreateWindow; both are null while no
            // popup is open.
            private WebView popupWebView;
            private Dialog dialog;

            @Override
            public void onCloseWindow(WebView window) {
                WebView webView = this.popupWebView;
                if (webView != null) {
                    webView.stopLoading();
                }
                WebView webView2 = this.popupWebView;
                if (webView2 != null) {
                    webView2.destroy();
                }
                this.popupWebView = null;
                Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.dialog = null;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Object object = null;
                Object object2 = resultMsg != null ? resultMsg.obj : null;
                WebView.WebViewTransport transport = object2 instanceof WebView.WebViewTransport ? (WebView.WebViewTransport)object2 : null;
                if (transport == null) {
                    // Without a transport the link is opened in the current view
                    if (view != null) {
                        WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        if (hitTestResult != null) {
                            object = hitTestResult.getExtra();
                        }
                    }
                    String string = (String)object;
                    // Both branches return false, so the WebView creates no window; a blank or
                    // missing hit-test URL loads nothing.
                    if (!(string == null || StringsKt.isBlank(string))) {
                        if (view != null) {
                            view.loadUrl(string);
                        }
                        return false;
                    }
                    return false;
                }
                // Any earlier popup is torn down first, so each chrome client holds only one popup
                // view and one dialog.
                WebView webView = this.popupWebView;
                if (webView != null) {
                    webView.stopLoading();
                }
                WebView webView2 = this.popupWebView;
                if (webView2 != null) {
                    webView2.destroy();
                }
                this.popupWebView = null;
                Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.dialog = null;
                // The popup is shown in its own full-screen dialog
                WebView webView3 = new WebView(CertificateFragment.this.requireContext());
                // The popup gets the same settings and its own chrome client through setupWebView;
                // the AndroidBridge object is added only to the main view.
                CertificateFragment.configureWebView(CertificateFragment.this, webView3);
                FrameLayout layout = new FrameLayout(CertificateFragment.this.requireContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                layout.addView((View)webView3, new FrameLayout.LayoutParams(-1, -1));
                this.popupWebView = webView3;
                Dialog d = new Dialog(CertificateFragment.this.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                Window s = d.getWindow();
                if (s != null) {
                    // -16777216 is 0xFF000000, which is opaque black.
                    s.setBackgroundDrawable(new ColorDrawable(-16777216));
                }
                d.setContentView((View)layout);
                d.show();
                this.dialog = d;
                // Handing the new view back through the transport and sending the message lets the
                // WebView load the requested page into the popup.
                transport.setWebView(webView3);
                ((Message)resultMsg).sendToTarget();
                return true;
            }
        });
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String string;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A missing URL argument becomes an empty string.
        String url = (string = this.requireArguments().getString(ARG_URL)) != null ? string : "";
        WebView webView = new WebView(this.requireContext());
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        CertificateFragment.configureWebView(this, webView);
        Object object = new Object(){

            @JavascriptInterface
            public final void onComplete(String payload) throws JSONException {
                Intrinsics.checkNotNullParameter(payload, "payload");
                JSONObject j = new JSONObject(payload);
                String result = j.optString("result");
                String certificateNumber = j.optString("certificateNumber");
                JSONArray joinDocumentImgs = j.optJSONArray("joinDocumentImgs");
                List documentImages = CollectionsKt.createListBuilder();
                if (joinDocumentImgs != null) {
                    int n = joinDocumentImgs.length();
                    for (int i = 0; i < n; ++i) {
                        String img = joinDocumentImgs.optString(i);
                        Intrinsics.checkNotNull(img);
                        if (StringsKt.isBlank(img)) continue;
                        documentImages.add((Object)img);
                    }
                }
                List documentImages2 = CollectionsKt.build((List)documentImages);
                // The bridge calls in on its own thread; the listener and dismiss run on the main one.
                CertificateFragment.this.requireActivity().runOnUiThread(() -> {
                    // Any result other than success, including a missing one, skips the listener
                    // but still dismisses.
                    if (Intrinsics.areEqual(result, "success")) {
                        CompletionListener completionListener = CertificateFragment.getListener(CertificateFragment.this);
                        if (completionListener != null) {
                            Intrinsics.checkNotNull(certificateNumber);
                            completionListener.onComplete(certificateNumber, documentImages2);
                        }
                    }
                    CertificateFragment.this.dismiss();
                });
            }
        };
        webView.addJavascriptInterface(object, "AndroidBridge");
        // The bridge is registered before loadUrl so that the first page can see it.
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to MATCH_PARENT (-1) in both directions so that it fills the
        // screen.
        super.onStart();
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(-1, -1);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(-16777216));
        }
        return dialog;
    }

    /**
     * Without a listener, a successful result is dropped but the dialog still closes.
     */
    public final void setListener(CompletionListener completionListener) {
        Intrinsics.checkNotNullParameter(completionListener, "listener");
        this.listener = completionListener;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The URL is kept in the arguments bundle, so it can be read back after the fragment is
         * recreated.
         */
        public final CertificateFragment newInstance(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            CertificateFragment fragment = new CertificateFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to(CertificateFragment.getUrlArgKey(), url)));
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
