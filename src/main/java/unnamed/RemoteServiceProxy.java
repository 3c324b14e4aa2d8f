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

	/**
	 * The request parcel is recycled on every path; on success the caller owns the returned reply
	 * and must recycle it.
	 */
	public final Parcel transact(int i, Parcel parcel) throws RemoteException {
		int code = i;
		Parcel obtain = Parcel.obtain();
		try {
			binder.transact(code, parcel, obtain, 0);
			// Throws here if the remote side wrote an exception into the reply.
			obtain.readException();
			return obtain;
		} catch (RemoteException | RuntimeException exception) {
			obtain.recycle();
			throw exception;
		} finally {
			parcel.recycle();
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
