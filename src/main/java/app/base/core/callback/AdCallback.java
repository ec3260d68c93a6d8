/*
 * Callback that receives one string of data when a request succeeds.
 */
package app.base.core.callback;

public interface AdCallback {

    void onSuccess(String data);
}
