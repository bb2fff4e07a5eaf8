/*
 * Result callback for RequestServices: it receives the body text on success and the error text on
 * failure.
 */
package com.peltelor.orthomezmur.Service;

public interface RequestCallBack {

    void successCallback(String str);

    void failedCallback(String str);
}
