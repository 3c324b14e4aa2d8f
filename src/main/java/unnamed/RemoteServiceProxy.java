/*
 * Client-side binder proxy that holds a remote IBinder and a fixed interface descriptor. The
 * constructor that is used decides the variant. transact() sends a Parcel and returns the reply
 * after checking it for a remote exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {

	public final int variant;
	public final IBinder binder;
	public final String descriptor;

	public RemoteServiceProxy(IBinder iBinder) {
		variant = 0;
		binder = iBinder;
		descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
	}

	public RemoteServiceProxy(IBinder iBinder, String unused) {
		variant = 1;
		binder = iBinder;
		descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	}

	public final Parcel transact(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 means a normal two-way call that waits for the reply.
			binder.transact(code, data, reply, 0);
			// Rethrows any exception the remote side wrote into the reply; the reply is then
			// recycled in the catch.
			reply.readException();
			return reply;
		} catch (RemoteException | RuntimeException exception) {
			reply.recycle();
			throw exception;
		} finally {
			// The caller's data Parcel is always recycled here, while a returned reply stays owned
			// by the caller.
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		switch (variant) {
		case 0:
			return binder;
		default:
			return binder;
		}
	}

}
