/** Stand-in for NoHttp 1.x's RequestMethod: written from this app's calls (only POST is used). */
package com.yanzhenjie.nohttp;

/**
 * HTTP method of a request.
 */
public enum RequestMethod {
    POST
}
