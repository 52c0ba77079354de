// AndEngine stand-in; draws nothing.
package org.anddev.andengine.engine.camera;

public class Camera {
	/**
	 * Bounds are ignored here; AndEngine keeps them.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
