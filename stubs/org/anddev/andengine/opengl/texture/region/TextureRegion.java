// AndEngine stand-in; draws nothing.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final int mTexturePositionX;
	private final int mWidth;
	private final int mHeight;

	/**
	 * Keeps no texture and no y position, unlike AndEngine's region.
	 */
	public TextureRegion(final int pTexturePositionX, final int pWidth, final int pHeight) {
		mTexturePositionX = pTexturePositionX;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getTexturePositionX() {
		return mTexturePositionX;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
