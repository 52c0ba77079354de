package com.altavex.wallpaper.live.maze.diamond;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier.IShapeModifierListener;
import org.anddev.andengine.entity.shape.modifier.LoopModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class LiveWallpaperService extends BaseLiveWallpaperService implements IAccelerometerListener  {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	// ===========================================================
	// Fields
	// ===========================================================

	private Texture mTexture;
	private TextureRegion mBackTextureRegion;
	private TextureRegion mMazeTextureRegion;
	private TextureRegion mBallTextureRegion;
	private TextureRegion mGoalTextureRegion;
	private TextureRegion mDiamondTextureRegion;
	private TextureRegion mDiamondFlareTextureRegion;
	private PhysicsWorld mPhysicsWorld;
	private ScreenOrientation mScreenOrientation;

	boolean isGameOver = false;
	boolean isGoalOpen = false;
	boolean openGoalDone = false;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		final EngineOptions engineOptions = new EngineOptions(true, this.mScreenOrientation, new FillResolutionPolicy(), new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new org.anddev.andengine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		this.mTexture = new Texture(1024, 2048);
		this.mBackTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/coolback.png", 0, 0);
		// All regions share one 1024x2048 texture. The small images sit side by side from x 500 at
		// row 1024, below the background at (0,0).
		this.mMazeTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/maze_cell.png", 500, 1024);
		this.mBallTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/ballbig.png", 550, 1024);
		this.mGoalTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/maze_goal.png", 600, 1024);
		this.mDiamondTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/diamond3.png", 650, 1024);
		this.mDiamondFlareTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/flare.png", 700, 1024);

		this.mEngine.getTextureManager().loadTexture(this.mTexture);
		this.enableAccelerometerSensor(this);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene(2);
		// This starting gravity is replaced as soon as the first accelerometer reading arrives.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// add background
		scene.getLayer(1).addEntity(new Sprite(0, 0, this.mBackTextureRegion));

		// register physics world
		scene.registerPostFrameHandler(this.mPhysicsWorld);

		// create the maze
		createMaze(scene);

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		// Accelerometer x is negated so tilting the device rolls the ball toward the lower side.
		// Both axes are doubled to make the ball respond faster.
		this.mPhysicsWorld.setGravity(new Vector2(-pAccelerometerData.getX() * 2, pAccelerometerData.getY() * 2));
	}

	private void createMaze(final Scene pScene) {

		Sprite sprite;

		final int size = 15;
		final int mazeOffsetX = size;
		final int mazeOffsetY = 100;

		// create our two dimensional array
		int[][] maze = new int[size][size];

		// Init the two dimensional array with all ones
		for (int tmpX = 0; tmpX < size; tmpX++) {
			for (int tmpY = 0; tmpY < size; tmpY++) {
				maze[tmpX][tmpY] = 1;
			}
		}
		// Declare start locations
		int x_pos = 1;
		int y_pos = 1;

		// Open the start cell
		maze[x_pos][y_pos] = 0;

		// need a variable so we know if we have backed up before
		boolean goBack = false;

		// Declare a stack for potential back ups
		Stack<Integer> moves = new Stack<Integer>();
		Stack<Pair> diamonds = new Stack<Pair>();

		// encode the start position as a single value
		int value = (x_pos * size);

		// add this value to the stack
		value += y_pos;
		moves.push(new Integer(value));

		// working variables for choosing and undoing moves
		String strPossibles;
		double ran_unrounded;
		int move, back;

		while (!moves.empty()) {
			// clear the string to hold the possibles
			strPossibles = "";

			// if statement checks for boundary conditions
			if (x_pos + 2 < size && maze[x_pos + 2][y_pos] == 1 && x_pos + 2 != 0 && x_pos + 2 != size - 1) {
				strPossibles = strPossibles + "S";
			}
			// if statement checks for boundary conditions
			if (x_pos - 2 >= 0 && maze[x_pos - 2][y_pos] == 1 && x_pos - 2 != 0 && x_pos - 2 != size - 1) {
				strPossibles = strPossibles + "N";
			}
			// if statement checks for boundary conditions
			if (y_pos - 2 >= 0 && maze[x_pos][y_pos - 2] == 1 && y_pos - 2 != 0 && y_pos - 2 != size - 1) {
				strPossibles = strPossibles + "W";
			}
			// if statement checks for boundary conditions
			if (y_pos + 2 < size && maze[x_pos][y_pos + 2] == 1 && y_pos + 2 != 0 && y_pos + 2 != size - 1) {
				strPossibles = strPossibles + "E";
			}

			// now test to see if there are any possible moves in the possibles string if there are make a move
			if (strPossibles.length() > 0) {
				// reset back up
				goBack = false;

				// This random number will be multiplied by length of the possibles string, then
				// rounded down to nearest whole number for the array

				ran_unrounded = Math.random() * strPossibles.length();
				move = (int) ran_unrounded;

				// Now make the move based on the letter stored in the possibles string
				switch (strPossibles.charAt(move)) {
					case 'N':
						// cut the target cell, remember it's two squares away
						maze[x_pos - 2][y_pos] = 0;
						// Cut the middle wall
						maze[x_pos - 1][y_pos] = 0;
						// move the position
						x_pos = x_pos - 2;
						break;
					case 'E':
						// cut the target cell
						maze[x_pos][y_pos + 2] = 0;
						// Cut the middle wall
						maze[x_pos][y_pos + 1] = 0;
						// move the position
						y_pos = y_pos + 2;
						break;
					case 'W':
						// cut the target cell
						maze[x_pos][y_pos - 2] = 0;
						// Cut the middle wall
						maze[x_pos][y_pos - 1] = 0;
						// move the position
						y_pos = y_pos - 2;
						break;
					case 'S':
						// cut the target cell
						maze[x_pos + 2][y_pos] = 0;
						// Cut the middle wall
						maze[x_pos + 1][y_pos] = 0;
						// move the position
						x_pos = x_pos + 2;
						break;

				}
				// store the move on the stack so we can back up to it later

				moves.push(new Integer(x_pos * size + y_pos));
			}
			else if (!goBack) {
				// a dead end away from the border gets a diamond
				if (x_pos != 1 && y_pos != 1 && x_pos != size - 2 && y_pos != size - 2) {
					diamonds.push(new Pair(x_pos, y_pos));
				}

				goBack = true;
			}

			// no possible moves, back up
			else {
				// get the move from the stack and convert it to a number
				back = moves.pop().intValue();
				// put the x and y pos where we were previously
				x_pos = (back / size);
				y_pos = back % size;
			}
		}

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

		final Stack<Sprite> cellSprites = new Stack<Sprite>();
		final ArrayList<Sprite> diamondSprites = new ArrayList<Sprite>();
		final ArrayList<Sprite> diamondFlareSprites = new ArrayList<Sprite>();

		// create the maze sprites
		for (int k = 0; k < size; k++) {
			for (int j = 0; j < size; j++) {
				if (maze[k][j] == 1) {
					// Each cell is 30 px, so 15 cells span 450 px. With the 15 px left offset the
					// maze fits the 480 px camera width.
					sprite = new Sprite(k * 30 + mazeOffsetX, j * 30 + mazeOffsetY, this.mMazeTextureRegion);
					cellSprites.push(sprite);
					pScene.getLayer(1).addEntity(sprite);

					final Shape mazeCell = new Rectangle(k * 30 + mazeOffsetX, j * 30 + mazeOffsetY, 30, 30);
					// Every wall cell gets its own static box body matching its sprite, so the
					// ball collides with exactly what is drawn.
					PhysicsFactory.createBoxBody(this.mPhysicsWorld, mazeCell, BodyType.StaticBody, wallFixtureDef);
				}
			}
		}

		final Random random = new Random();
		while (!diamonds.empty()) {
			final Pair pair = diamonds.pop();
			sprite = new Sprite(pair.getX() * 30 + mazeOffsetX, pair.getY() * 30 + mazeOffsetY, this.mDiamondTextureRegion);
			diamondSprites.add(sprite);

			pScene.getLayer(1).addEntity(sprite);

			sprite = new Sprite(pair.getX() * 30 + mazeOffsetX, pair.getY() * 30 + mazeOffsetY, this.mDiamondFlareTextureRegion);
			diamondFlareSprites.add(sprite);

			pScene.getLayer(1).addEntity(sprite);
			// Each flare gets a random start delay of up to 3 s, so the diamonds do not all pulse
			// together.
			sprite.addShapeModifier(new LoopModifier(new DiamondModifier(random.nextFloat() * 3)));
		}
		// The goal sits on cell (13,13), the last odd cell, which is always opened by the carve.
		// That puts it at 15 + 390 = 405 and 100 + 390 = 490.
		final Sprite goalSprite = new Sprite(mazeOffsetX + 13 * 30, mazeOffsetY + 13 * 30, this.mGoalTextureRegion);
		pScene.getTopLayer().addEntity(goalSprite);

		final IShapeModifier goalShapeModifier = new SequenceModifier(new ScaleModifier(0.5f, 1.0f, 1.5f), new ScaleModifier(0.5f, 1.5f, 1.0f));
		// A maze with no qualifying dead ends has nothing to collect, so the goal opens and starts
		// pulsing at once.
		if (diamondSprites.size() == 0) {
			isGoalOpen = true;
			openGoalDone = true;
			goalSprite.addShapeModifier(new LoopModifier(goalShapeModifier));
		}

		// The ball starts in cell (1,1), at 15 + 30 + 1 = 46 and 100 + 30 + 1 = 131. The extra
		// pixel keeps it clear of the neighbouring walls.
		final Sprite ballSprite = new Sprite(mazeOffsetX + 30 + 1, mazeOffsetY + 30 + 1, this.mBallTextureRegion);

		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(1, 0.1f, 0.4f);
		final Body ballBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, ballSprite, BodyType.DynamicBody, fixtureDef);

		// The sprite's own velocity update is turned off because the physics connector sets its
		// position and rotation.
		ballSprite.setUpdatePhysics(false);

		pScene.getTopLayer().addEntity(ballSprite);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ballSprite, ballBody, true, true, false, false));

		pScene.registerPostFrameHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// The old scene ends its frame after a win: free its stepped world, leave the new maze alone.
				if (LiveWallpaperService.this.mEngine.getScene() != pScene) {
					ballBody.getWorld().dispose();
					return;
				}
				// diamondSprites and diamondFlareSprites are filled in the same order, so index i
				// names the same diamond in both. They must be removed together to stay aligned.
				for (int i=0; i< diamondSprites.size(); i++) {
					if (ballSprite.collidesWith(diamondSprites.get(i))) {
						diamondSprites.get(i).addShapeModifier(new ParallelModifier(new ScaleModifier(1f, 1f, 3f), new AlphaModifier(1f, 1f, 0)));
						// The diamond sprite stays in the scene so its grow-and-fade animation can
						// play. It is only dropped from the list so it cannot be collected again.
						diamondSprites.remove(i);

						pScene.getTopLayer().removeEntity(diamondFlareSprites.get(i));
						diamondFlareSprites.remove(i);
						// At most one diamond is collected per frame. Stopping here avoids
						// skipping the element that shifted into index i after the removal.
						break;
					}
				}
				if (diamondSprites.size() == 0) {
					isGoalOpen = true;
					// openGoalDone ensures the pulsing loop is attached only once, even though
					// this check runs every frame after the last diamond is gone.
					if (!openGoalDone) {
						openGoalDone = true;
						goalSprite.addShapeModifier(new LoopModifier(goalShapeModifier));
					}
				}

				// isGameOver keeps the win sequence from starting again on later frames while the
				// ball still overlaps the goal.
				if (goalSprite.collidesWith(ballSprite) && !isGameOver && isGoalOpen) {
					isGameOver = true;

					goalSprite.addShapeModifier(new ParallelModifier(new ScaleModifier(1f, 1f, 3f), new AlphaModifier(1f, 1f, 0)));

					while (!cellSprites.empty())
					{
						final Sprite cell = cellSprites.pop();
						cell.addShapeModifier(new AlphaModifier(2, 1, 0));
					}

					final IShapeModifier shapeModifier = new LoopModifier(new IShapeModifierListener() {
						@Override
						public void onModifierFinished(final IShapeModifier pShapeModifier, final IShape pShape) {

						}
					}
							, 1, new LoopModifier.ILoopModifierListener() {

								@Override
								public void onLoopFinished(final LoopModifier pLoopModifier, final int pLoopsRemaining) {

									// When the ball's fade loop ends, the flags are cleared,
									// so that only a maze without diamonds opens its goal at
									// once, and a fresh maze and physics world are built.
									isGameOver = false;
									isGoalOpen = false;
									openGoalDone = false;

									final Scene scene = LiveWallpaperService.this.onLoadScene();
									LiveWallpaperService.this.mEngine.onLoadComplete(scene);
									LiveWallpaperService.this.onLoadComplete();
								}

							}, new ParallelModifier(new AlphaModifier(2, 1, 0), new ScaleModifier(2, 1, 0)));

					ballSprite.addShapeModifier(shapeModifier);
				}
			}
		});
	}

	/**
	 * This modifier waits for the delay, then grows the flare to 3x over 1 s and shrinks it back
	 * over 1 s. LoopModifier repeats the whole sequence, delay included.
	 */
	private static class DiamondModifier extends SequenceModifier {

		public DiamondModifier(final float delay) {
			super(new DelayModifier(delay), new ScaleModifier(1f, 1f, 3f), new ScaleModifier(1f, 3f, 1f));
		}
	}
}
