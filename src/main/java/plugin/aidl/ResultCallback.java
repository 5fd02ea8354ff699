package plugin.aidl;

import android.os.IInterface;

/**
 * Pay result callback handed to the service side as a binder.
 */
public interface ResultCallback extends IInterface {
}
