/*
 * Base for helpers that set the status bar style on a window, keeping the window for subclasses.
 */
package unnamed;

import android.view.Window;

public abstract class WindowHelperBase {

	protected final Window window;

	public WindowHelperBase(Window window) {
		this.window = window;
	}

	public abstract void setLightStatusBar(boolean lightStatusBar);

}
