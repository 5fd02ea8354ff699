package app.callback4;

import android.app.Activity;

/**
 * @describe Host interface for UI-related operations
 */
public interface ActivityHost {
    /**
     * Get the context
     *
     * @return Activity instance
     */
    Activity getActivity2();

    /**
     * Close the current page
     */
    void close();

    /**
     * Apply the page configuration (toolbar, status bar, buttons)
     *
     * @param pageConfig PageConfig as JSON
     */
    void setupWebPageConfig(String pageConfig);

    /**
     * Run JavaScript code
     *
     * @param jsResultCallback JS callback name
     * @param result           JS call parameters
     */
    void runScript(String jsResultCallback, String result);

    /**
     * Reload the page
     */
    void reload2();

    /**
     * Refresh the page
     */
    void refresh();

    /**
     * Set result code and data
     *
     * @param code   Result code
     * @param result Result data
     */
    void sendResult(int code, String result);
}
