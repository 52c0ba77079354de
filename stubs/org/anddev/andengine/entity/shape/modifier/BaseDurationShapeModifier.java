// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public abstract class BaseDurationShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;

	/**
	 * No finish listener here, unlike AndEngine's duration modifiers.
	 */
	public BaseDurationShapeModifier(final float pDuration, final float pFromValue, final float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(final Shape pShape, final float pValue);

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Shape pShape) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pShape, mFromValue + (mToValue - mFromValue) * (mDuration == 0 ? 1 : mSecondsElapsed / mDuration));
		return mSecondsElapsed == mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}
