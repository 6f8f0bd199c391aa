package com.yd.common.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Callback of {@link MyAsyncHttpClient}, called on the main thread. {@code onMySuccess} gets the
 * parsed answer with its business {@code code}; {@code onMyFailure} gets whatever could be parsed
 * (or null) when the server could not be reached or answered with something else than JSON.
 */
public abstract class XBJsonResponse {

    protected final Context context;

    public XBJsonResponse(Context context) {
        this.context = context;
    }

    public abstract void onMySuccess(JSONObject response, int statusCode);

    public abstract void onMyFailure(JSONObject response, int statusCode);

    /**
     * Toasts the answer's {@code msg}, if it has one.
     */
    public static void showMsg(Context context, JSONObject response) {
        if (context == null || response == null) {
            return;
        }
        String msg = response.optString("msg");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
