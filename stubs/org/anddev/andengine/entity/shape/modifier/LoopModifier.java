// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

/** Loops for ever where loopCount is -1. */
public class LoopModifier implements IShapeModifier {
	private final IShapeModifierListener mShapeModifierListener;
	private final int mLoopCount;
	private final ILoopModifierListener mLoopModifierListener;
	private final IShapeModifier mShapeModifier;
	private int mLoopsRemaining;

	public LoopModifier(final IShapeModifier pShapeModifier) {
		this(null, -1, null, pShapeModifier);
	}

	public LoopModifier(final IShapeModifierListener pShapeModifierListener, final int pLoopCount, final ILoopModifierListener pLoopModifierListener, final IShapeModifier pShapeModifier) {
		mShapeModifierListener = pShapeModifierListener;
		mLoopCount = mLoopsRemaining = pLoopCount;
		mLoopModifierListener = pLoopModifierListener;
		mShapeModifier = pShapeModifier;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Shape pShape) {
		if (mShapeModifier.onUpdate(pSecondsElapsed, pShape)) {
			mLoopsRemaining -= mLoopsRemaining > 0 ? 1 : 0;
			if (mLoopModifierListener != null) {
				mLoopModifierListener.onLoopFinished(this, mLoopsRemaining);
			}
			mShapeModifier.reset();
			if (mLoopsRemaining == 0 && mShapeModifierListener != null) {
				mShapeModifierListener.onModifierFinished(this, pShape);
			}
		}
		return mLoopsRemaining == 0;
	}

	@Override
	public void reset() {
		mLoopsRemaining = mLoopCount;
		mShapeModifier.reset();
	}

	public interface ILoopModifierListener {
		void onLoopFinished(LoopModifier pLoopModifier, int pLoopsRemaining);
	}
}
