package com.yd.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a background thread and hands the answer, parsed as a JSON object, to the
 * callback on the main thread. Every request gets exactly one callback.
 */
public class MyAsyncHttpClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-request");
        thread.setDaemon(true);
        return thread;
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Sends a form request. An HTTP 200 answer that parses as JSON goes to {@code onMySuccess}
     * with its {@code code} field (the HTTP status when the field is missing); anything else goes
     * to {@code onMyFailure} with the parsed answer (or null) and the HTTP status (0 when the
     * server could not be reached).
     */
    public static void postFormData(Context context, final Request<String> request, final XBJsonResponse response) {
        EXECUTOR.execute(() -> {
            JSONObject json = null;
            try {
                json = new JSONObject(request.execute());
            } catch (Exception e) {
                // Unreachable server or a body that is not a JSON object: json stays null.
            }
            final JSONObject answer = json;
            final int status = request.getResponseCode();
            if (answer != null && status == 200) {
                final int code = answer.optInt("code", status);
                MAIN.post(() -> response.onMySuccess(answer, code));
            } else {
                MAIN.post(() -> response.onMyFailure(answer, status));
            }
        });
    }
}
