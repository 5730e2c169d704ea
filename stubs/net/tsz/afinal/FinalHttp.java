// Stand-in for afinal's net.tsz.afinal.FinalHttp (the library is not served by any registry):
// posts a form over java.net.HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort apply)
// on a background thread and reports the result on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

    private int timeout = 10 * 1000;

    /** Connect and read timeout in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Posts params as application/x-www-form-urlencoded (UTF-8) to url. A 2xx answer calls
     * callBack.onSuccess with the body (a String); any other status or an IOException calls
     * callBack.onFailure. Both run on the main thread; the request runs on a thread named
     * "FinalHttp <url>".
     */
    public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        final String body = params.toString();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each request gets its own daemon thread, and a failed request goes to onFailure at once.
        // afinal instead runs requests on a shared thread pool and retries some failed connections
        // before reporting failure.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    byte[] bytes = body.getBytes("UTF-8");
                    connection.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    final int code = connection.getResponseCode();
                    if (code >= 200 && code < 300) {
                        final String answer = read(connection.getInputStream());
                        deliverSuccess(mainHandler, callBack, answer);
                    } else {
                        InputStream error = connection.getErrorStream();
                        String answer = error == null ? connection.getResponseMessage() : read(error);
                        deliverFailure(mainHandler, callBack, new IOException("HTTP " + code + " from " + url), code, answer);
                    }
                } catch (IOException e) {
                    deliverFailure(mainHandler, callBack, e, 0, String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "FinalHttp " + url);
        thread.setDaemon(true);
        thread.start();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliverSuccess(Handler mainHandler, final AjaxCallBack<?> callBack, final String answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((AjaxCallBack<Object>) callBack).onSuccess(answer);
            }
        });
    }

    private static void deliverFailure(Handler mainHandler, final AjaxCallBack<?> callBack, final Throwable t,
                                       final int errorNo, final String strMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
