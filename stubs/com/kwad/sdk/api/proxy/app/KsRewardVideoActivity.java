// Stand-in for the Kuaishou ad SDK com.kwad.sdk: its reward video screen (the placeholder ads never open it).
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
