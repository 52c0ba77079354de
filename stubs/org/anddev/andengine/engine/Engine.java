// AndEngine stand-in; draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements Runnable {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastFrameMillis;

	public Engine(final EngineOptions pEngineOptions) {
	}

	/**
	 * Gives a new manager on each call, unlike AndEngine's Engine, which keeps a single one.
	 */
	public TextureManager getTextureManager() {
		return new TextureManager();
	}

	public void onLoadComplete(final Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	/**
	 * Steps the scene on the main looper every 16 ms, whereas AndEngine's Engine runs its own
	 * update thread.
	 */
	public void start() {
		mLastFrameMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(this, 16);
	}

	public void stop() {
		mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		mScene.onUpdate((now - mLastFrameMillis) / 1000f);
		mLastFrameMillis = now;
		mHandler.postDelayed(this, 16);
	}
}
