// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class AlphaModifier extends BaseDurationShapeModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pAlpha) {
		pShape.setAlpha(pAlpha);
	}
}
