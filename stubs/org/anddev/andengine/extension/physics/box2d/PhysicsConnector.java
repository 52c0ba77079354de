// AndEngine stand-in; draws nothing.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

/** Carries only the position over: nothing is drawn. */
public class PhysicsConnector {
	private final Shape mShape;
	private final Body mBody;

	/**
	 * The four update flags are ignored here, whereas AndEngine's connector honours each of them.
	 */
	public PhysicsConnector(final Shape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final boolean pUpdateLinearVelocity, final boolean pUpdateAngularVelocity) {
		mShape = pShape;
		mBody = pBody;
	}

	public void onUpdate() {
		final float ratio = PhysicsFactory.PIXEL_TO_METER_RATIO;
		mShape.setPosition(mBody.getPosition().x * ratio - mShape.getWidth() / 2, mBody.getPosition().y * ratio - mShape.getHeight() / 2);
	}
}
