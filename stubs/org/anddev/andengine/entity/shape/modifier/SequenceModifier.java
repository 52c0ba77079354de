// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class SequenceModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;

	public SequenceModifier(final IShapeModifier... pShapeModifiers) {
		mShapeModifiers = pShapeModifiers;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Shape pShape) {
		if (mCurrentIndex < mShapeModifiers.length && mShapeModifiers[mCurrentIndex].onUpdate(pSecondsElapsed, pShape)) {
			mCurrentIndex++;
		}
		return mCurrentIndex == mShapeModifiers.length;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for (final IShapeModifier shapeModifier : mShapeModifiers) {
			shapeModifier.reset();
		}
	}
}
