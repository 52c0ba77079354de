// AndEngine stand-in; draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;

public class Scene {
	private final ArrayList<IUpdateHandler> mPostFrameHandlers = new ArrayList<IUpdateHandler>();
	private final Layer[] mLayers;

	public Scene(final int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(final int pLayerIndex) {
		return mLayers[pLayerIndex];
	}

	public Layer getTopLayer() {
		return mLayers[mLayers.length - 1];
	}

	public void registerPostFrameHandler(final IUpdateHandler pUpdateHandler) {
		mPostFrameHandlers.add(pUpdateHandler);
	}

	/**
	 * Only runs modifiers and post-frame handlers; the stub has no drawing pass, whereas
	 * AndEngine's Scene is also drawn.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final Layer layer : mLayers) {
			for (int i = 0; i < layer.size(); i++) {
				layer.get(i).onUpdate(pSecondsElapsed);
			}
		}
		for (int i = 0; i < mPostFrameHandlers.size(); i++) {
			mPostFrameHandlers.get(i).onUpdate(pSecondsElapsed);
		}
	}

	public static class Layer extends ArrayList<Shape> {
		public void addEntity(final Shape pEntity) {
			add(pEntity);
		}

		public void removeEntity(final Shape pEntity) {
			remove(pEntity);
		}
	}
}
