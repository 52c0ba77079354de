// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class ParallelModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;

	public ParallelModifier(final IShapeModifier... pShapeModifiers) {
		mShapeModifiers = pShapeModifiers;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Shape pShape) {
		boolean finished = true;
		for (final IShapeModifier shapeModifier : mShapeModifiers) {
			finished &= shapeModifier.onUpdate(pSecondsElapsed, pShape);
		}
		return finished;
	}

	@Override
	public void reset() {
		for (final IShapeModifier shapeModifier : mShapeModifiers) {
			shapeModifier.reset();
		}
	}
}
