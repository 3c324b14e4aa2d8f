/*
 * Runnable that acts on its payload according to kind. The shown constructor sets kind 0 and
 * stores a fragment strict-mode violation, which run() logs and then throws. Any other kind treats
 * the payload as a Room query callback and reports an exclusive transaction start.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.strictmode.Violation;
import androidx.room.RoomDatabase;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class StrictModeViolationTask implements Runnable {

	public final int kind;
	public final String tag;
	public final Object payload;

	public StrictModeViolationTask(String tag, Violation violation) {
		kind = 0;
		this.tag = tag;
		payload = violation;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0:
		{
			Violation violation = (Violation) this.payload;
			Intrinsics.checkNotNullParameter(violation, "$violation");
			Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
			// Violation is a RuntimeException, so the thread running this task ends with it unless
			// something catches it.
			throw violation;
		}
		default:
		{
			RoomDatabase.QueryCallback queryCallback = (RoomDatabase.QueryCallback) this.payload;
			// Reports the transaction start with an empty argument list.
			queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
			return;
		}
		}
	}

}
