/*
 * Receiving end of a Binder callback with one method, onSinglePayResult, which a Stub subclass
 * implements. The Stub attaches itself under its descriptor. onTransact handles code 1 by reading
 * a string, an int flag and three strings in that order and calling the method. It answers the
 * interface query with the descriptor and passes any other code to Binder.
 */
package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISinglePayCallBack extends IInterface {
    void onSinglePayResult(String id, boolean flag, String info, String message, String extra);

    abstract class Stub extends Binder implements ISinglePayCallBack {
        public static long firstSeed() {
            return 3442671384400305261L;
        }

        public static int versionCode() {
            return -1125421598;
        }

        public Stub() {
            versionCode();
            // This lets queryLocalInterface find this object for callers in the same process
            // instead of going through a transaction.
            attachInterface(this, "com.vivo.plugin.aidl.ISinglePayCallBack");
        }

        public static long secondSeed() {
            return 7658831681568280921L;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) {
                firstSeed();
                // A parcel whose token is not this descriptor is rejected with a SecurityException
                // before any field is read.
                data.enforceInterface("com.vivo.plugin.aidl.ISinglePayCallBack");
                String id = data.readString();
                firstSeed();
                // Any non-zero int is read as true, so a sender writing 1 or -1 both give true.
                boolean flag = data.readInt() != 0;
                String info = data.readString();
                onSinglePayResult(id, flag, info, data.readString(), data.readString());
                secondSeed();
                // The sender's synchronous transact returns only after this method, so its call
                // completes after onSinglePayResult has run.
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                try {
                    return super.onTransact(code, data, reply, flags);
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            } else {
                thirdSeed();
                reply.writeString("com.vivo.plugin.aidl.ISinglePayCallBack");
                return true;
            }
        }

        public static long thirdSeed() {
            return -8396019847442059960L;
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
