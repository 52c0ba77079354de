// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;

public interface IShapeModifier {
	boolean onUpdate(float pSecondsElapsed, Shape pShape);

	void reset();

	public interface IShapeModifierListener {
		void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape);
	}
}
