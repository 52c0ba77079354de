// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class DelayModifier extends BaseDurationShapeModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pValue) {
	}
}
