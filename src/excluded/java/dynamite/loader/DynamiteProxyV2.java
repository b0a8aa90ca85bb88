/*
 * Binder proxy with four module-creation calls on transaction codes 2, 4, 7 and 8. Codes 2 and 4
 * send the same context, module id and int. Code 7 puts a flag and a long timeout in place of the
 * int, and code 8 adds a second S2.b_2 after the int. Every call reads one strong binder from the
 * reply, wraps it through S2.b_2.e and recycles the reply before returning.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy; each call sends its arguments and reads back a strong binder.
public final class DynamiteProxyV2 extends X2.a_2 {
    public DynamiteProxyV2(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    // Transaction code 2
    public final S2.a_2 createModule(S2.b_2 context,
            String moduleId, int apkVersion) throws RemoteException {
        Parcel data = A();
        Z2.b_2.c(data, context);
        data.writeString(moduleId);
        data.writeInt(apkVersion);
        Parcel reply = e(data, 2);
        S2.a_2 handle = S2.b_2.e(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    // Transaction code 4
    public final S2.a_2 createModuleLegacy(S2.b_2 context,
            String moduleId, int apkVersion) throws RemoteException {
        Parcel data = A();
        Z2.b_2.c(data, context);
        data.writeString(moduleId);
        data.writeInt(apkVersion);
        Parcel reply = e(data, 4);
        S2.a_2 handle = S2.b_2.e(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    // Transaction code 7
    public final S2.a_2 createModuleTimed(S2.b_2 context,
            String moduleId, boolean syncDecrypt, long timeout) throws RemoteException {
        Parcel data = A();
        Z2.b_2.c(data, context);
        data.writeString(moduleId);
        // The flag is sent as an int, 1 for true and 0 for false, followed by the 8-byte long
        // timeout.
        data.writeInt(syncDecrypt ? 1 : 0);
        data.writeLong(timeout);
        Parcel reply = e(data, 7);
        S2.a_2 handle = S2.b_2.e(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    // Transaction code 8
    public final S2.a_2 createModuleWithCallback(S2.b_2 context,
            String moduleId, int apkVersion, S2.b_2 callback) throws RemoteException {
        Parcel data = A();
        Z2.b_2.c(data, context);
        data.writeString(moduleId);
        data.writeInt(apkVersion);
        // Written last, so the first three fields keep the same order as in the other calls.
        Z2.b_2.c(data, callback);
        Parcel reply = e(data, 8);
        S2.a_2 handle = S2.b_2.e(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
