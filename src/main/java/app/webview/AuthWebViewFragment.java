/*
 * Full-screen dialog that hosts an identity-verification page in a WebView built in code.
 * newInstance stores a bearer token and a start URL in the arguments, and onCreateView reads them
 * back and loads the URL with an Authorization header. Later navigations pass through a client
 * that sends intent and store links to other apps, and it attaches the header only when the host
 * is the gateway. The page reports its outcome by calling validated on the JavaScript object named
 * monkey, which hands a payload to the listener on the main thread and closes the dialog.
 */
package app.webview;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.register.RepresentativeIdVerificationPayload;

import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

import sjw.core.monkeysphone.R;

public final class AuthWebViewFragment extends DialogFragment {
    public static final Companion Companion;
    public static final int DEFAULT_FLAGS = 8;
    /**
     * Holds the name of the nested Companion class and prefixes both argument keys; for example,
     * ARG_URL is that name followed by _ARG_URL.
     */
    private static final String TAG;
    private static final String ARG_URL;
    private static final String ARG_TOKEN;
    private ResultListener listener;

    static {
        Companion = new Companion(null);
        TAG = Companion.getClass().getName();
        ARG_URL = TAG + "_ARG_URL";
        ARG_TOKEN = TAG + "_ARG_TOKEN";
    }

    public static final String getTokenArgKey() {
        return ARG_TOKEN;
    }

    public static final String getUrlArgKey() {
        return ARG_URL;
    }

    /**
     * Static accessor that the JavaScript bridge object uses to read the listener; it returns null
     * until setListener runs.
     */
    public static final ResultListener getListener(AuthWebViewFragment fragment) {
        return fragment.listener;
    }

    /**
     * Compares the URL's lowercased host with the gateway host, either exactly or as a subdomain.
     * With a gateway of gw.test, api.gw.test matches but xgw.test does not, because of the leading
     * dot. A URL without a host returns false.
     */
    private boolean isBackendUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        // The gateway host is a setting (string mcare_gateway_host).
        String gateway = requireContext().getString(R.string.mcare_gateway_host);
        return h.equals(gateway) || h.endsWith("." + gateway);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, paired with the device-default light theme without an action
        // bar.
        setStyle(0, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        WebView webView = new WebView(this.requireContext());
        WebSettings s = webView.getSettings();
        // JavaScript must be on for the monkey bridge to be callable; cache mode -1 is
        // WebSettings.LOAD_DEFAULT.
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setDomStorageEnabled(true);
        s.setCacheMode(-1);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        webView.setWebChromeClient(new ChromeClient());
        webView.addJavascriptInterface(new Object(){

            @JavascriptInterface
            public final void validated(String rtnCd, String userName, String mobileNo, String birthDate, String gender, String connInfo, String message) {
                RepresentativeIdVerificationPayload payload = new RepresentativeIdVerificationPayload(rtnCd != null ? rtnCd : "", userName != null ? userName : "", mobileNo != null ? mobileNo : "", birthDate != null ? birthDate : "", gender != null ? gender : "", connInfo != null ? connInfo : "", message != null ? message : "");
                AuthWebViewFragment.this.requireActivity().runOnUiThread(() -> deliverResult(AuthWebViewFragment.this, payload));
            }

            // Calls the listener if one is set and then dismisses; dismissAllowingStateLoss lets
            // this run even after the fragment's state was saved.
            private static final void deliverResult(AuthWebViewFragment fragment, RepresentativeIdVerificationPayload payload) {
                ResultListener resultListener = AuthWebViewFragment.getListener(fragment);
                if (resultListener != null) {
                    resultListener.onResult(payload);
                }
                fragment.dismissAllowingStateLoss();
            }
        }, "monkey");
        // Missing arguments fall back to empty strings, so a missing token still produces the
        // header value "Bearer ".
        String string = this.requireArguments().getString(ARG_TOKEN);
        if (string == null) {
            string = "";
        }
        String t = string;
        String string2 = this.requireArguments().getString(ARG_URL);
        if (string2 == null) {
            string2 = "";
        }
        String u = string2;
        Map<String, String> authHeaders = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + t));
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean bl;
                if (url == null) {
                    return false;
                }
                if (StringsKt.isBlank(url)) {
                    return false;
                }
                // intent:// links open the target app, or its store page when it is not installed
                if (StringsKt.startsWith(url, "intent://", false)) {
                    try {
                        // Flag 1 is Intent.URI_INTENT_SCHEME. Clearing the component and selector
                        // and adding the BROWSABLE category makes the intent resolve only by its
                        // action, data and categories.
                        Intent intent = Intent.parseUri(url, 1);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        String fallbackPackage = intent.getPackage();
                        try {
                            AuthWebViewFragment.this.startActivity(intent);
                        }
                        catch (ActivityNotFoundException e) {
                            // When no app handles the intent and it names no package, the URL goes
                            // back to the WebView; otherwise the store page for that package is
                            // opened.
                            if (fallbackPackage == null || fallbackPackage.length() == 0) {
                                return false;
                            }
                            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + fallbackPackage));
                            AuthWebViewFragment.this.startActivity(intent2);
                        }
                        bl = true;
                    }
                    catch (URISyntaxException e) {
                        // A malformed intent URI is handed back to the WebView.
                        bl = false;
                    }
                    return bl;
                }
                // Store links go to whichever app handles them; if none is installed, the WebView
                // loads the URL itself.
                if (StringsKt.startsWith(url, "https://play.google.com/store/apps/details?id=", false) || StringsKt.startsWith(url, "market://details?id=", false)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        AuthWebViewFragment.this.startActivity(intent);
                        bl = true;
                    }
                    catch (ActivityNotFoundException e) {
                        bl = false;
                    }
                    return bl;
                }
                // The bearer token is only sent to the matching backend
                Map<String, String> headers = AuthWebViewFragment.this.isBackendUrl(url) ? authHeaders : MapsKt.emptyMap();
                // Every other navigation is reloaded explicitly, so each request to a gateway host
                // carries the header; true is returned even when view is null.
                if (view != null) {
                    view.loadUrl(url, headers);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String string;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                Uri uri = request.getUrl();
                if (uri != null && (string = uri.toString()) != null) {
                    return this.shouldOverrideUrlLoading(view, string);
                }
                return false;
            }
        });
        // The start URL is loaded with the header whatever its host; later navigations go through
        // the client above.
        webView.loadUrl(u, authHeaders);
        return (View)webView;
    }

    /**
     * This must be called before the page calls validated; otherwise the result is dropped while
     * the dialog still closes.
     */
    public final void setListener(ResultListener resultListener) {
        Intrinsics.checkNotNullParameter(resultListener, "l");
        this.listener = resultListener;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Token and URL go into the arguments bundle, so they can be read back when the fragment
         * is recreated.
         */
        public final AuthWebViewFragment newInstance(String token, String url) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(url, "url");
            AuthWebViewFragment fragment = new AuthWebViewFragment();
            Bundle args = new Bundle();
            args.putString(AuthWebViewFragment.getTokenArgKey(), token);
            args.putString(AuthWebViewFragment.getUrlArgKey(), url);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Adds nothing to WebChromeClient, so chrome events get the default handling.
     */
    private static final class ChromeClient extends WebChromeClient {
    }

    /**
     * Receives one payload for each validated call, on the main thread.
     */
    public static interface ResultListener {
        public void onResult(RepresentativeIdVerificationPayload payload);
    }
}
