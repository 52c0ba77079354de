// AndEngine stand-in; draws nothing.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	/**
	 * Stores none of its arguments, unlike AndEngine's options, which keep them.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
	}

	public EngineOptions getRenderOptions() {
		return this;
	}

	public void disableExtensionVertexBufferObjects() {
	}

	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}
