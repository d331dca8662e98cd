/*
 * Callback contract whose only method receives a failure as a String.
 */
package com.renbenex.http;

public interface IHttpExceptionListener {
    void handleException(String e);
}
