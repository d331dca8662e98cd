/*
 * Posts a JSON string to a URL on its own thread. It hands the reply body to a response listener,
 * or the message of an I/O failure to an exception listener. Both listeners run on this worker
 * thread, so any UI work in them needs a Handler for the main thread.
 */
package com.renbenex.http;

import android.text.TextUtils;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class CommonPostRequestThread extends Thread {
    private final String url, body, userId, token, tokenType;
    private final IHttpResponseListener responseListener;
    private final IHttpExceptionListener exceptionListener;

    public CommonPostRequestThread(String url, String body, IHttpResponseListener responseListener,
                                   IHttpExceptionListener exceptionListener, String userId, String token, String tokenType) {
        this.url = url;
        this.body = body;
        this.responseListener = responseListener;
        this.exceptionListener = exceptionListener;
        this.userId = userId;
        this.token = token;
        this.tokenType = tokenType;
    }

    @Override
    public void run() {
        HttpPost post = new HttpPost(url);
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-type", "application/json");
        // Each auth header is added only when its value is non-empty; a null or empty string
        // leaves that header out.
        if (!TextUtils.isEmpty(userId)) post.setHeader("UserId", userId);
        if (!TextUtils.isEmpty(token)) post.setHeader("TOKEN", token);
        if (!TextUtils.isEmpty(tokenType)) post.setHeader("TOKENTYPE", tokenType);
        String response;
        try {
            // The body goes out as UTF-8 and the reply is read as UTF-8. An IOException from
            // encoding, sending or reading reaches only the exception listener and ends the run
            // before the response listener is called.
            post.setEntity(new StringEntity(body, "UTF-8"));
            response = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity(), "UTF-8");
        } catch (IOException e) {
            exceptionListener.handleException(e.getMessage());
            return;
        }
        responseListener.handleResponse(response);
    }
}
