package app.consulting;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The HTTP side of BaseConnector: POSTs the parameters (as a form, or multipart when files are
 * attached) to the URL on a worker thread, parses the body through the ConnectionEvents and hands
 * the result to the ApiCallback with the HTTP status. When the server cannot be reached, the
 * failure action given to connect runs instead.
 */
public class ApiConnection {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private ConnectionEvents events;
    private ApiCallback callback;
    private Runnable failureAction;
    private StatusListener statusListener;

    public ApiConnection(String url) {
        this.url = url;
    }

    public void setEvents(ConnectionEvents events) {
        this.events = events;
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Sets what runs when the request cannot reach the server.
     */
    public void connect(Runnable failureAction) {
        this.failureAction = failureAction;
    }

    /**
     * Sets the URL of a connection created without one.
     */
    public void sendRequest(String url) {
        this.url = url;
    }

    public void putParam(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void sendFile(String key, File file) {
        files.put(key, file);
    }

    /**
     * Drops the parameters and files, so the connection can be sent again with others.
     */
    public void resetConnection() {
        params.clear();
        files.clear();
    }

    /**
     * true sends the request on a thread of its own; false sends it on the calling thread (the
     * worker threads of the forms, the cable screen's sync and the default-plan save).
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            new Thread(this::send).start();
        } else {
            send();
        }
    }

    private void send() {
        Request request = new Request.Builder().url(url).post(buildBody()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ApiResult result = events.parseResponse(response.body().string());
            callback.onResult(response.code(), result);
        } catch (IOException e) {
            if (failureAction != null) {
                failureAction.run();
            }
        }
    }

    private RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.forEach(multipart::addFormDataPart);
        files.forEach((key, file) -> multipart.addFormDataPart(key, file.getName(),
                RequestBody.create(file, MediaType.get("application/octet-stream"))));
        return new ProgressBody(multipart.build());
    }

    /**
     * Reports the share of the body written so far to the status listener.
     */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (statusListener != null && total > 0) {
                        statusListener.onProgress((int) (written * 100 / total));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
