package app.device;

import com.vivo.unionsdk.utils.MiitHelper;

public final class QuietIdListener implements MiitHelper.a_2 {

    public QuietIdListener() {}

    @Override
    public void a(MiitHelper.b_2 ids) {
        // Stores the ids and does nothing else; DelegatingIdListener is the variant that also
        // forwards them.
        DeviceIdProvider.store(ids);
        sampleRatio();
    }

    // Returns a fixed value; callers ignore the result.
    public static double sampleRatio() {
        return 0.014910494966972831;
    }
}
