/*
 * Sends event reports to AdUtils.reportEvent. The four-argument form reports with a null source.
 */
package app.loader;

import app.remote.AdUtils;

import vch.qqf.common.loader.QfqReportEventLoader;

public class EventReporter implements QfqReportEventLoader {
    public EventReporter() {
    }

    @Override
    public void reportEvent(String eventName, String param1, String param2, String param3) {
        reportEvent((String)null, eventName, param1, param2, param3);
    }

    @Override
    public void reportEvent(String source, String eventName, String param1, String param2, String param3) {
        // The source and all three parameter strings pass through unchanged, with no null checks
        // here.
        AdUtils.reportEvent(source, eventName, param1, param2, param3);
    }
}
