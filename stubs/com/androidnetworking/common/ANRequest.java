// Stand-in for the AndroidNetworking library (not served here): a form POST sent with
// HttpURLConnection on one shared background thread; results come back on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    // Documented in AndroidNetworking.java.
    private static final String BASE_URL_PROPERTY = "androidnetworking.baseUrl";

    /**
     * Requests here run one after another on a single daemon thread; the library itself runs them
     * on a pool of threads, so in this stub a slow request holds back the next.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "androidnetworking");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final Map<String, String> bodyParameters;

    private ANRequest(String url, Map<String, String> bodyParameters) {
        this.url = url;
        this.bodyParameters = bodyParameters;
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, new LinkedHashMap<>(bodyParameters));
        }
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            JSONObject json = null;
            ANError error = null;
            try {
                json = send();
            } catch (ANError e) {
                error = e;
            } catch (IOException | RuntimeException e) {
                error = new ANError(e.toString(), e);
            }
            JSONObject result = json;
            ANError failure = error;
            main.post(() -> {
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResponse(result);
                }
            });
        });
    }

    private JSONObject send() throws IOException, ANError {
        byte[] body = formBody(bodyParameters).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(effectiveUrl(url))
                .openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            String text = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                throw new ANError("HTTP " + status, status, text);
            }
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                ANError error = new ANError("Answer is not JSON: " + e.getMessage(), status, text);
                error.initCause(e);
                throw error;
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Encodes the parameters as an application/x-www-form-urlencoded body. */
    private static String formBody(Map<String, String> parameters) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8));
            text.append('=');
            String value = entry.getValue() == null ? "" : entry.getValue();
            text.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return text.toString();
    }

    /** Applies the androidnetworking.baseUrl setting: swaps scheme, host and port, if set. */
    private static String effectiveUrl(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        StringBuilder text = new StringBuilder(base);
        while (text.length() > 0 && text.charAt(text.length() - 1) == '/') {
            text.setLength(text.length() - 1);
        }
        String path = uri.getRawPath();
        text.append(path == null || path.isEmpty() ? "/" : path);
        if (uri.getRawQuery() != null) {
            text.append('?').append(uri.getRawQuery());
        }
        return text.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
