/*
 * Callback contract whose only method receives a response as a String.
 */
package com.renbenex.http;

public interface IHttpResponseListener {
    void handleResponse(String response);
}
