/** Stand-in for NoHttp 1.x's NoHttp entry class: written from this app's calls. */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.Request;

/**
 * Creates requests; they are run by {@link com.yd.common.network.MyAsyncHttpClient}.
 */
public class NoHttp {

    /**
     * A request whose answer body is read as UTF-8 text.
     */
    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(String body) {
                return body;
            }
        };
    }
}
