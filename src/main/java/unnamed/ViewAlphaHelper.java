package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Transition alpha is tried first; after one failure the static flag sends every later call to
 * plain alpha.
 */
public class ViewAlphaHelper extends ViewHelperBase {

	/**
	 * Cleared once {@link android.view.View#getTransitionAlpha()} or
	 * {@link android.view.View#setTransitionAlpha(float)} turns out to be missing at runtime;
	 * from then on getAlpha()/setAlpha() are used instead.
	 */
	public static boolean useTransitionAlpha = true;

	@SuppressLint(value = "NewApi")
	public float getCompatAlpha(View view) {
		if (useTransitionAlpha) {
			try {
				return view.getTransitionAlpha();
			} catch (NoSuchMethodError e) {
				// Static, so one failed lookup switches the whole process over for good.
				useTransitionAlpha = false;
			}
		}
		return view.getAlpha();
	}

	@SuppressLint(value = "NewApi")
	public void setCompatAlpha(View view, float alpha) {
		if (useTransitionAlpha) {
			try {
				view.setTransitionAlpha(alpha);
				return;
			} catch (NoSuchMethodError e) {
				useTransitionAlpha = false;
			}
		}
		view.setAlpha(alpha);
	}

}
