// AndEngine stand-in; draws nothing.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	/**
	 * Does nothing; AndEngine queues the texture for loading.
	 */
	public void loadTexture(final Texture pTexture) {
	}
}
