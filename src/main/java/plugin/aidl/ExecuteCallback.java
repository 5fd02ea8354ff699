package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the service side calls back through: code 1 delivers a server command, code 2 an error.
 */
public interface ExecuteCallback extends IInterface {
    void onServerCommand(int commandKey, String data);

    void onError(int errorCode, String msg);

    abstract class ErrorCallback extends Binder implements ExecuteCallback {
        public ErrorCallback() {
            attachInterface(this, "com.vivo.plugin.aidl.ExecuteCallback");
        }

        @Override
        public void onServerCommand(int commandKey, String data) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.vivo.plugin.aidl.ExecuteCallback");
            int key = data.readInt();
            String text = data.readString();
            if (code == 1) {
                onServerCommand(key, text);
            } else {
                onError(key, text);
            }
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
