/*
 * Receives device id results, records them through DeviceIdProvider, then hands the same object on
 * to an optional wrapped listener.
 */
package app.device;

import com.vivo.unionsdk.utils.MiitHelper;

public final class DelegatingIdListener implements MiitHelper.a_2 {

    public final MiitHelper.a_2 delegate;

    public DelegatingIdListener(MiitHelper.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(MiitHelper.b_2 ids) {
        DeviceIdProvider.store(ids);
        sampleTag("mkjdwwh");
        // A null delegate is allowed; the ids are still stored first.
        if (delegate != null) delegate.a(ids);
    }

    // Returns a fixed value; the argument is ignored.
    public static String sampleTag(String label) {
        return "edslea";
    }
}
