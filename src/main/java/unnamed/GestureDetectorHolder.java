/*
 * Builds an Android GestureDetector for the given listener and keeps it in a nested holder; the
 * null Handler makes the detector use the constructing thread's Looper for deferred events.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureDetectorHolder {

	public final GestureDetectorImpl impl;

	public static final class GestureDetectorImpl {

		public final GestureDetector detector;

		public GestureDetectorImpl(Context context, GestureDetector.OnGestureListener listener) {
			this.detector = new GestureDetector(context, listener, null);
		}

	}

	public GestureDetectorHolder(Context context, GestureDetector.OnGestureListener listener) {
		this.impl = new GestureDetectorImpl(context, listener);
	}

}
