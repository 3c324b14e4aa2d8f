/*
 * Turns the window's light status bar look on or off by editing the decor view's system UI
 * visibility bits. Turning it on also adjusts window flags; turning it off clears only the light
 * bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Toggles the light status bar appearance of a window.
 */
public class LightStatusBarHelper extends WindowHelperBase {

	public LightStatusBarHelper(Window window, View view) {
		super(window);
	}

	@Override
	public final void setLightStatusBar(boolean lightStatusBar) {
		if (lightStatusBar) {
			// The light-status-bar flag takes effect only when the window draws the system bar
			// background and the status bar is not translucent, so both window flags are set
			// first.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			View decorView = window.getDecorView();
			int visibility = decorView.getSystemUiVisibility();
			visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(visibility);
		} else {
			View decorView = window.getDecorView();
			int visibility = decorView.getSystemUiVisibility();
			// Clears only the light bit and leaves the other visibility bits and window flags as
			// they were.
			visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(visibility);
		}
	}

}
