/*
 * Wraps an ApiConnection so that subclasses only add parameters, start a request and handle the
 * parsed answer. The constructor builds the connection, tags every request with the device build
 * fingerprint and a site prefix, and routes its callback through the main-thread handler. When the
 * callback arrives, onResult, onResponse and then the progress-dialog dismissal run in that order.
 * When a connection fails, a non-cancelable error dialog is shown while the host Activity is still
 * alive, and confirming it runs the stored retry action. parseResponse reads the common
 * result/message/LIST answer, and subclasses override it for typed rows.
 */
package app.consulting;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.util.ConfirmDialog;
import app.util.LabelStrings;
import app.util.ProgressDialog2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseConnector implements ConnectionEvents, ApiCallback {
    protected BaseConnector(Context context, String dalmelin) {
        this.context = context;
        connection = new ApiConnection(dalmelin);
        connection.setEvents(this);
        // Reposts the callback so the handlers (onResult, onResponse) and the dialog dismissal
        // always run on the main thread.
        connection.setCallback(new ApiCallback() {
            @Override
            public void onResult(int code, final ApiResult result) {
                handlerOf(BaseConnector.this).post(new Runnable() {
                    @Override
                    public void run() {
                        BaseConnector.this.onResult(code, result);
                        BaseConnector.this.onResponse(code, result);
                        BaseConnector.this.showDialog(false);
                    }
                });
            }
        });
        // The retryAction field is still null here, so the error dialog raised by this first
        // connect does nothing on confirm until requestData stores an action.
        connect(retryAction);
        connection.setStatusListener(statusListener);
        // Created after the callback is installed; the callback reads it only when it posts,
        // through handlerOf.
        handler = new Handler(context.getMainLooper());

        putParam("APPCONNECTCODE", Build.FINGERPRINT);
        putParam("siteUrl", LabelStrings.getBasePrefix(context));
    }
    protected BaseConnector(Context context) {
        this(context, null);
    }

    /**
     * Optionally shows the progress dialog first, then hands the refresh to the connection; the
     * dialog is hidden after the answer is handled on the main thread.
     */
    public void setRefreshing(boolean refreshing, boolean dialog) {
        if (dialog) {
            showDialog(true);
        }
        connection.setRefreshing(refreshing);
    }

    private Handler handler;
    private Context context;
    public Context getContext() {
        return context;
    }
    ApiConnection connection;
    ProgressDialog2 dialog;
    private String errorMessage = null;
    private Runnable retryAction = null;
    /**
     * Both values are kept for later failures, so a later error dialog shows this message and its
     * confirm button reruns this action.
     */
    public void requestData(String errorMessage, Runnable retryAction) {
        this.errorMessage = errorMessage;
        this.retryAction = retryAction;
        connect(retryAction);
    }

    /**
     * Posted to the main handler so it can be called from any thread. One ProgressDialog2 is
     * created lazily and reused. Showing needs a non-destroyed Activity context, and hiding does
     * nothing if no dialog was ever shown.
     */
    public void showDialog(final boolean visible) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                        if (dialog == null) {
                            dialog = new ProgressDialog2(context);
                        }
                        dialog.show();
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private static void runAction(Runnable action, View v) {
        if(action != null) {
            action.run();
        }
    }

    /**
     * setCancelable(false) means the dialog cannot be cancelled, only confirmed, and confirming
     * runs the given action if it is not null.
     */
    private void showErrorDialog(Runnable action) {
        final ConfirmDialog dialog = new ConfirmDialog(context);

        // A null errorMessage falls back to a fixed connection-failure text.
        dialog.setMessage(errorMessage != null ? errorMessage : "서버에 접속할 수 없습니다.");
        dialog.setOnConfirmListener(v -> runAction(action, v));
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * If the context is not an Activity or the Activity is already destroyed, no error dialog is
     * shown and the action is dropped.
     */
    private void postIfAlive(Runnable action) {
        if (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed())
            new Handler(Looper.getMainLooper()).post(() -> showErrorDialog(action));
    }

    /**
     * The runnable given to the connection shows the error dialog that carries the action.
     */
    protected void connect(Runnable action) {
        connection.connect(() -> postIfAlive(action));
    }
    protected void resetConnection() {
        connection.resetConnection();
    }

    public void putParam(String key, String value) {
        connection.putParam(key, value);
    }
    public void sendFile(String key, File file) {
        connection.sendFile(key, file);
    }


    protected void sendRequest(String method) {
        connection.sendRequest(method);
    }

    /**
     * Subclasses handle the answer by overriding this or onResponse; both run.
     */
    @Override
    public void onResult(int code, ApiResult result) {
    }

    public void onResponse(int code, ApiResult result) {
    }

    /**
     * Reads the common answer {"result", "message", "LIST"}. LIST rows are kept as they come (text,
     * or a JSONObject of fields); requests with their own row types override this.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = new ApiResult();
        ArrayList<Object> items = new ArrayList<>();
        // Defaults stay in force when parsing fails: result "N", an empty list and a message
        // chosen by the catch block.
        String rs = "N";
        String content = "";
        try {
            JSONObject data = new JSONObject(response);
            // "result" is required: if it is missing, a JSONException is thrown and the fixed
            // parse-failure message is set. For example,
            // {"result":"Y","message":"ok","LIST":["a",{"x":1}]} gives Y, ok and two items: a
            // String and a JSONObject.
            rs = data.getString("result");
            content = data.optString("message");
            JSONArray array = data.optJSONArray("LIST");
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(array.get(i));
            }
        } catch (JSONException e) {
            content = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            // Reached when the response is null rather than malformed.
            content = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        result.setResult(rs);
        result.setMessage(content);
        result.setList(items);
        return result;
    }

    /**
     * Lets the anonymous callback in the constructor reach the private handler.
     */
    static Handler handlerOf(BaseConnector self) {
        return self.handler;
    }
    private StatusListener statusListener = null;
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        // Also forwards the listener at once, so it applies to the existing connection.
        if(connection != null) {
            connection.setStatusListener(statusListener);
        }
    }

    // The names its callers use for the members above.
    public void execute(boolean refreshing, boolean dialog) {
        // All three send aliases (execute, send, show) call setRefreshing with the same two flags.
        setRefreshing(refreshing, dialog);
    }

    // Plain variants of the names above that first-commit callers use.
    public void addParam(String key, String value) {
        putParam(key, value);
    }

    public void send(boolean refreshing, boolean dialog) {
        setRefreshing(refreshing, dialog);
    }


    /** putParam, under the name the cable screen uses. */
    public void put(String key, String value) {
        putParam(key, value);
    }

    /** Sends the request (the list dialogs' name for setRefreshing). */
    public void show(boolean refreshing, boolean dialog) {
        setRefreshing(refreshing, dialog);
    }

    /** The context the request was made with, as the requests' Kotlin handlers name it. */
    public Context getHostContext() {
        return getContext();
    }
}
