/*
 * Binder proxy with two module-creation calls that marshal their arguments the same way and differ
 * only in the transaction code passed to e: 2 for createModuleV1 and 3 for createModuleV2. Each
 * call fills the Parcel from A(), passes it to e, and turns the strong binder in the reply into an
 * S2.a_2 through S2.b_2.e.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy; each call sends its arguments and reads back a strong binder.
public final class DynamiteProxyV1 extends X2.a_2 {
    public DynamiteProxyV1(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    // Transaction code 2
    public final S2.a_2 createModuleV1(S2.b_2 contextWrapper,
            String moduleId, int apkVersion, S2.b_2 arg3) throws RemoteException {
        Parcel data = A();
        Z2.b_2.c(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(apkVersion);
        Z2.b_2.c(data, arg3);
        Parcel reply = e(data, 2);
        IBinder b = reply.readStrongBinder();
        S2.a_2 handle = S2.b_2.e(b);
        // The binder is read and wrapped before recycle because a recycled Parcel can no longer be
        // read.
        reply.recycle();
        return handle;
    }

    // Transaction code 3
    public final S2.a_2 createModuleV2(S2.b_2 contextWrapper,
            String moduleId, int apkVersion, S2.b_2 arg3) throws RemoteException {
        Parcel data = A();
        Z2.b_2.c(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(apkVersion);
        Z2.b_2.c(data, arg3);
        Parcel reply = e(data, 3);
        IBinder b = reply.readStrongBinder();
        S2.a_2 handle = S2.b_2.e(b);
        reply.recycle();
        return handle;
    }
}
