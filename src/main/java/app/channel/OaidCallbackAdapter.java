/*
 * Bridges the device ID provider's completion callback to the channel query. It holds the context,
 * package name and channel callback until the provider answers.
 */
package app.channel;

import android.content.Context;

import app.push.ChannelCallback;

import com.vivo.unionsdk.utils.MiitHelper;

public final class OaidCallbackAdapter implements MiitHelper.a_2 {
    public final Context context;
    public final String pkgName;
    public final ChannelCallback callback;

    public OaidCallbackAdapter(Context context, String pkgName, ChannelCallback callback) {
        this.context = context;
        this.pkgName = pkgName;
        this.callback = callback;
    }

    @Override
    public void a(MiitHelper.b_2 ids) {
        // The ids argument is not used; queryChannelInfo reads the device identifiers again
        // through collectDeviceParams.
        ChannelInfoFetcher.queryChannelInfo(context, pkgName, callback);
    }
}
