/*
 * Callback with a success value of type T and an error of type U.
 */
package com.torsarix.provisioningsdk.callback;

public interface SimpleCallback<T, U> {
    void onSuccess(T success);

    void onError(U error);
}
