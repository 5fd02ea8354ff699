/*
 * Callback that receives a single string result.
 */
package app.ui.span;

public interface StringCallback {
    void onResult(String result);
}
