// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public abstract class Shape implements IShape {
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();
	private final float mWidth;
	private final float mHeight;
	private float mX;
	private float mY;
	private float mScale = 1;
	private float mAlpha = 1;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getScale() {
		return mScale;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/**
	 * Ignored here; in AndEngine it switches the shape's own velocity-based movement on or off.
	 */
	public void setUpdatePhysics(final boolean pUpdatePhysics) {
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		mShapeModifiers.add(pShapeModifier);
	}

	/**
	 * Compares unscaled, unrotated boxes, while AndEngine checks the transformed shapes.
	 */
	public boolean collidesWith(final Shape pOtherShape) {
		return mX < pOtherShape.mX + pOtherShape.mWidth && pOtherShape.mX < mX + mWidth
				&& mY < pOtherShape.mY + pOtherShape.mHeight && pOtherShape.mY < mY + mHeight;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < mShapeModifiers.size(); i++) {
			if (mShapeModifiers.get(i).onUpdate(pSecondsElapsed, this)) {
				mShapeModifiers.remove(i--);
			}
		}
	}
}
