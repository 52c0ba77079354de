// AndEngine stand-in; draws nothing.
package org.anddev.andengine.opengl.texture;

public class Texture {
	/**
	 * Size is ignored; AndEngine's texture keeps it.
	 */
	public Texture(final int pWidth, final int pHeight) {
	}
}
