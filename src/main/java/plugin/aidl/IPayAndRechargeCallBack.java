/*
 * Implements the receiving end of a Binder callback that reports payment success or failure. A
 * Stub subclass supplies onPaySuccess and onPayFailure. The Stub attaches itself under its
 * descriptor, and onTransact unpacks each incoming parcel by transaction code and calls the
 * matching method. Other codes go to Binder's default handling, except the interface query, which
 * is answered with the descriptor string.
 */
package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {
    void onPaySuccess(String id, boolean flag, String info, String message, String extra);

    void onPayFailure(String id, boolean flag, String info, String message, String extra);

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        public static float mark(String text, float first, float second, float third) {
            return 0.5357169f;
        }

        public Stub() {
            mark("ydvhdwbfug", 0.044392288f, 0.94734615f, 0.5521099f);
            // Attaching under the descriptor lets queryLocalInterface return this object directly
            // to callers in the same process.
            attachInterface(this, "com.vivo.plugin.aidl.IPayAndRechargeCallBack");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) {
                mark("gmyrbw", 0.8691147f, 0.12282938f, 0.8561934f);
                data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                // Read order must mirror the sender's write order: a string, an int flag where any
                // non-zero value is true, then three strings. The last two are read inside the
                // argument list, which Java evaluates left to right, so message is read before
                // extra.
                String id = data.readString();
                mark("tnmoxqof", 0.8398083f, 0.51895213f, 0.1967116f);
                boolean flag = data.readInt() != 0;
                String info = data.readString();
                mark("fosr", 0.549798f, 0.94489294f, 0.26628226f);
                onPaySuccess(id, flag, info, data.readString(), data.readString());
                // The no-exception header is written only after the callback returns, so the
                // caller's readException sees success.
                reply.writeNoException();
                mark("juryyoai", 0.24086142f, 0.38610983f, 0.28327763f);
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                mark("tjsmviyxxa", 0.18214363f, 0.12069869f, 0.34738576f);
                String id = data.readString();
                boolean flag = data.readInt() != 0;
                String info = data.readString();
                mark("edq", 0.68567014f, 0.33163804f, 0.33402735f);
                // Failure parcels have the same layout as success parcels and only the code
                // differs, so both branches must change together.
                onPayFailure(id, flag, info, data.readString(), data.readString());
                mark("eymuggi", 0.42094177f, 0.6619271f, 0.673405f);
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                mark("jobn", 0.18918526f, 0.8356824f, 0.9824727f);
                try {
                    return super.onTransact(code, data, reply, flags);
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            } else {
                mark("pbnw", 0.12792861f, 0.51946473f, 0.18124396f);
                reply.writeString("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // 不声明受检异常而直接将其抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
