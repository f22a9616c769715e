/*
 * Receives fetched text, or an error whose exception may be null.
 */
package com.syneno.libs.resource.view;

public interface LoadCallback {
    void onSuccess(String data);
    void onError(Exception ex);
}
