package app.loader;

import app.remote.TrackingHelper;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;

/**
 * Sends the QFQ module's statistics events to Sensors analytics.
 */
public class StatisticsLoader implements QfqStatistics.Loader {
    @Override
    public void track(String event, JSONObject params) {
        TrackingHelper.trackEvent2(event, params);
    }
}
