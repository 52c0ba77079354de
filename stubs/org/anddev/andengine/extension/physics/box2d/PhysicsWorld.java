// AndEngine stand-in; draws nothing.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private final World mWorld;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		Box2D.init();
		mWorld = new World(pGravity, pAllowSleep);
	}

	public void setGravity(final Vector2 pGravity) {
		mWorld.setGravity(pGravity);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 8);
		for (final PhysicsConnector physicsConnector : mPhysicsConnectors) {
			physicsConnector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}
}
