/*
 * Defines the client side of a Binder interface for a remote service that runs tasks, checks
 * support, reports events, sets options and starts payments. Stub.asInterface turns an IBinder
 * into an IExecuteService: the local object when the binder lives in this process, a Proxy
 * otherwise. Each Proxy method writes the interface descriptor and its arguments into a Parcel in
 * a fixed order, calls transact with a method-specific code, rethrows any exception the remote
 * side recorded, then recycles both parcels. Argument order and codes must match what the service
 * reads, or calls arrive with shifted data.
 */
package plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecuteService extends IInterface {
    void executeTask(ExecuteCallback callback, String taskId, String taskType, int timeout, int statType);

    boolean checkSupport(String pkgName, String taskType, ExecuteCallback callback);

    void removeListener(String key);

    void reportEvent(String event, String first, String second, String third, String fourth);

    void registerCallback(IBinder binder, String tag);

    void release();

    void setOption(int optId, String optName, String optValue, int optType);

    /**
     * Each callback argument travels as a binder reference, so the remote side can call back into
     * this process; any of them may be null.
     */
    void pay(String orderNumber, ResultCallback resultCallback, IPayAndRechargeCallBack payAndRechargeCallBack, int payType, ISinglePayCallBack singlePayCallBack);

    abstract class Stub extends Binder implements IExecuteService {
        /**
         * A null binder gives null. queryLocalInterface yields an object only when one was
         * attached in this process under the descriptor. The instanceof check also rejects an
         * attached object of another type, and both cases fall back to a Proxy that marshals every
         * call.
         */
        public static IExecuteService asInterface(IBinder binder) {
            if (binder == null) {
                trace(0.7551155255068899d, true, true);
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            if (local == null || !(local instanceof IExecuteService)) {
                return new Proxy(binder);
            }
            trace(0.6041424212736562d, false, false);
            return (IExecuteService) local;
        }

        public static void trace(double value, boolean first, boolean second) {
        }

        /**
         * Makes one synchronous transaction per call (flags 0), so each method blocks until the
         * service replies or the transaction fails.
         */
        public static class Proxy implements IExecuteService {
            public static float ratio() {
                return 0.3597738f;
            }

            public static float ratioWith(double value, boolean flag, double other) {
                return 0.4331537f;
            }

            public static int code(double value) {
                return -1291389990;
            }

            public static void noop(float value, long first, String text, long second) {
            }

            public static String token() {
                return "jcksyvwhi";
            }

            public Proxy(IBinder remote) {
                noop(0.31147832f, -6681202111525181746L, "ydcnrabnhq", 4303485621341310492L);
                this.remote = remote;
            }

            /**
             * Every transact goes to this binder, and asBinder returns it, so passing this proxy
             * on to another binder call sends the original remote reference.
             */
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void executeTask(ExecuteCallback callback, String taskId, String taskType, int timeout, int statType) {
                Parcel data = Parcel.obtain();
                ratio();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // A null callback is written as a null binder reference rather than skipped,
                    // which keeps the later fields at their positions.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(taskId);
                    data.writeString(taskType);
                    ratio();
                    data.writeInt(timeout);
                    data.writeInt(statType);
                    // Codes per method: pay 1, release 2, removeListener 3, reportEvent 6,
                    // setOption 7, executeTask 8, registerCallback 10, checkSupport 11. Each code
                    // must stay paired with the service's dispatch.
                    this.remote.transact(8, data, reply, 0);
                    // Reads the reply header and throws the exception the service recorded, if
                    // any; this must come before any result is read.
                    reply.readException();
                    noop(0.42685467f, 6645219172878036729L, "uvqa", -1524425959265920614L);
                } catch (RemoteException e) {
                    // RemoteException, for example from a dead binder, is checked, but the
                    // interface methods declare none, so it is rethrown unchanged.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels come from a pool and are returned here on every path, so
                    // neither may be touched after this.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkSupport(String pkgName, String taskType, ExecuteCallback callback) {
                Parcel data = Parcel.obtain();
                code(0.940692491995314d);
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    noop(0.42727447f, -5416594209398799142L, "yrgb", 1369926921039504345L);
                    data.writeString(pkgName);
                    data.writeString(taskType);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(11, data, reply, 0);
                    code(0.025259474418998562d);
                    reply.readException();
                    // The result int follows the exception header, and any non-zero value counts
                    // as supported: 1 and -1 both give true.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    code(0.28385272300249265d);
                    // The answer is already copied into a local boolean, so recycling the reply in
                    // finally after this return cannot change it.
                    return supported;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeListener(String key) {
                Parcel data = Parcel.obtain();
                ratioWith(0.3561982342983715d, false, 0.6379936981496728d);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(key);
                    token();
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    code(0.7513693647059366d);
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reportEvent(String event, String first, String second, String third, String fourth) {
                Parcel data = Parcel.obtain();
                code(0.3146466543816693d);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // The event and four strings go in parameter order; a null string is written
                    // as a null entry, so positions stay fixed.
                    data.writeString(event);
                    token();
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    data.writeString(fourth);
                    code(0.027444898969062326d);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    token();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(IBinder binder, String tag) {
                Parcel data = Parcel.obtain();
                code(0.9291762826247058d);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Unlike the callback parameters elsewhere, this binder is written as given,
                    // with no asBinder() conversion, and a null passes through.
                    data.writeStrongBinder(binder);
                    data.writeString(tag);
                    this.remote.transact(10, data, reply, 0);
                    ratioWith(0.3439272603689748d, false, 0.7540850698537513d);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    noop(0.5057636f, 5963236119246530935L, "mxifgcqn", 2622403324973723105L);
                    data.recycle();
                }
            }

            @Override
            public void release() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    ratioWith(0.8761753588233178d, false, 0.3925336567254465d);
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Only the descriptor is sent, yet the call still waits for the reply and
                    // checks its exception header.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    noop(0.1901514f, -8355554793944095872L, "melfmg", 5024084547244909875L);
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setOption(int optId, String optName, String optValue, int optType) {
                Parcel data = Parcel.obtain();
                token();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Fields go as int id, name, value, int type, the same order as the
                    // parameters.
                    data.writeInt(optId);
                    token();
                    data.writeString(optName);
                    data.writeString(optValue);
                    data.writeInt(optType);
                    this.remote.transact(7, data, reply, 0);
                    noop(0.8547123f, 4185584508499150580L, "mhsq", -1157959585615639994L);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    code(0.6394610965565806d);
                    data.recycle();
                }

            }

            @Override
            public void pay(String orderNumber, ResultCallback resultCallback, IPayAndRechargeCallBack payAndRechargeCallBack, int payType, ISinglePayCallBack singlePayCallBack) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    ratioWith(0.512617716782606d, true, 0.9094094504418984d);
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(orderNumber);
                    // Callback binders are interleaved with plain fields: order number, result
                    // callback, pay-and-recharge callback, pay type, single-pay callback.
                    data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    data.writeStrongBinder(payAndRechargeCallBack != null ? payAndRechargeCallBack.asBinder() : null);
                    ratio();
                    data.writeInt(payType);
                    data.writeStrongBinder(singlePayCallBack != null ? singlePayCallBack.asBinder() : null);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    ratioWith(0.7760710743762026d, true, 0.07472601423299863d);
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // 不声明受检异常而直接将其抛出
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Type erasure makes the cast to T unchecked at run time, so the original
                // exception is thrown without being wrapped. The RuntimeException return type only
                // lets callers write throw sneakyThrow(e); the method never returns.
                throw (T) thrown;
            }
        }
    }
}
