/*
 * Drives the wallpaper service under Robolectric and checks the game through the sprites on the
 * scene's top layer: the maze layout, how the ball rolls under tilt, and a whole round of
 * collecting diamonds, opening the goal and starting a new maze. Tilt arrives as fake
 * accelerometer events. Time passes only when run idles the main looper, where the engine posts
 * its 16 ms frames.
 */
package com.altavex.wallpaper.live.maze.diamond;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	// Sprites are told apart by their place in the texture.
	private static final int BACK = 0, WALL = 500, BALL = 550, GOAL = 600, DIAMOND = 650, FLARE = 700;

	private SensorManager mSensorManager;
	private LiveWallpaperService mService;

	@Before
	public void setUp() {
		this.mSensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// Added before the service is created so that a default accelerometer exists when the
		// service's start-up code asks for one.
		shadowOf(this.mSensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		this.mService = Robolectric.buildService(LiveWallpaperService.class).create().get();
	}

	@Test
	public void startBuildsPerfectMazeWithDiamondsOnInnerDeadEnds() {
		final Sprite back = sprites(BACK).get(0);
		assertTrue(place(back).equals("0,0") && back.getWidth() == 480 && back.getHeight() == 800);
		final boolean[][] wall = cells(WALL), diamond = cells(DIAMOND), flare = cells(FLARE);
		final int[][] reach = new int[15][15];
		// Floods from room (1,1); reach stays 0 on walls and on any cell not joined to that room.
		fill(wall, reach, 1, 1, 999);
		int open = 0;
		for (int x = 0; x < 15; x++) {
			for (int y = 0; y < 15; y++) {
				// The border is walled; every odd cell is open and reached from (1,1): 49 rooms, 48 passages.
				assertTrue(wall[x][y] ? x % 2 == 0 || y % 2 == 0 : x % 14 != 0 && y % 14 != 0 && reach[x][y] > 0);
				// x % 12 != 1 leaves out columns 1 and 13 (13 % 12 = 1), and the same holds for
				// rows. wall[x - 1] is never read at x = 0, because that border cell is walled and
				// the && stops first.
				final boolean innerDeadEnd = !wall[x][y] && x % 12 != 1 && y % 12 != 1 && (wall[x - 1][y] ? 1 : 0) + (wall[x + 1][y] ? 1 : 0) + (wall[x][y - 1] ? 1 : 0) + (wall[x][y + 1] ? 1 : 0) == 3;
				assertTrue(diamond[x][y] == innerDeadEnd && flare[x][y] == innerDeadEnd);
				open += wall[x][y] ? 0 : 1;
			}
		}
		// 97 = 49 rooms + 48 passages, the count of a tree joining 49 rooms.
		assertEquals(97, open);
		// Goal cell (13,13): 15 + 13·30 = 405 and 100 + 13·30 = 490.
		assertEquals("405,490", place(sprites(GOAL).get(0)));
		// Ball centred on room (1,1), the spot steerTo aims at: 30·1 + 16 = 46 and 30·1 + 101 =
		// 131.
		assertEquals("46,131", place(ball()));
	}

	@Test
	public void tiltRollsBallTowardLowerSideUntilWall() {
		// The other sides of room (1,1) are border walls, so its way out is east through (2,1) or
		// south through (1,2).
		final boolean east = !cells(WALL)[2][1];
		// Negative x tilt rolls the ball toward larger x, and positive y tilt toward larger y,
		// with the same signs steerTo uses.
		tilt(east ? -5 : 0, east ? 0 : 5);
		run(2000);
		final Sprite ball = ball();
		// 100 and 185 lie well past the passage cell's centre (76 or 161), so the ball has rolled
		// on toward the next room.
		assertTrue(east ? ball.getX() > 100 : ball.getY() > 185);
		for (final Sprite wall : sprites(WALL)) {
			assertFalse(ball.collidesWith(wall));
		}
	}

	@Test
	public void roundCollectsDiamondsOpensGoalAndWinsFreshMaze() {
		final Scene scene = scene();
		final List<Sprite> diamonds = sprites(DIAMOND), flares = sprites(FLARE);
		final Sprite goal = sprites(GOAL).get(0), ball = ball(), wall = sprites(WALL).get(0);
		// Flat, the ball stays; each flare waits up to 3 s, grows to 3x in 1 s and back.
		tilt(0, 0);
		final float[] largest = new float[flares.size()];
		// 260 frames of 16 ms give 4.16 s, enough for the longest 3 s wait plus the 1 s growth.
		for (int frame = 0; frame < 260; frame++) {
			run(16);
			for (int i = 0; i < largest.length; i++) {
				largest[i] = Math.max(largest[i], flares.get(i).getScale());
			}
		}
		for (final float scale : largest) {
			assertEquals(3, scale, 0.1f);
		}
		assertEquals("46,131", place(ball));
		if (!diamonds.isEmpty()) {
			steerTo(13, 13);
			run(500);
			// Reaching the goal while diamonds remain must neither end the round nor start the
			// goal's animation.
			assertTrue(scene() == scene && goal.getScale() == 1 && goal.getAlpha() == 1);
		}
		for (int i = 0; i < diamonds.size(); i++) {
			// Turns the diamond's pixel place back into its cell, the inverse of cells().
			steerTo(((int) diamonds.get(i).getX() - 15) / 30, ((int) diamonds.get(i).getY() - 100) / 30);
			// A taken diamond stays on the layer to play its fade, while its flare is removed at
			// once.
			assertTrue(sprites(DIAMOND).contains(diamonds.get(i)) && !sprites(FLARE).contains(flares.get(i)));
		}
		run(1100);
		for (final Sprite diamond : diamonds) {
			assertTrue(diamond.getScale() == 3 && diamond.getAlpha() == 0);
		}
		// 70 frames (1.12 s) are enough to see the goal pulse between scale 1 and 1.5.
		float smallest = 2, largestGoal = 0;
		for (int frame = 0; frame < 70; frame++) {
			run(16);
			smallest = Math.min(smallest, goal.getScale());
			largestGoal = Math.max(largestGoal, goal.getScale());
		}
		assertTrue(smallest < 1.05f && largestGoal > 1.45f && largestGoal <= 1.5f);
		steerTo(13, 13);
		run(1200);
		assertTrue(goal.getAlpha() == 0 && wall.getAlpha() < 0.5f && ball.getAlpha() < 0.5f && ball.getScale() < 0.5f);
		// Polls up to 60 more frames for the engine's scene to be replaced by a new round's.
		for (int frame = 0; frame < 60 && scene() == scene; frame++) {
			run(16);
		}
		assertTrue(scene() != scene);
		assertEquals("46,131", place(ball()));
		assertTrue(this.mService.isGoalOpen == sprites(DIAMOND).isEmpty() && !this.mService.isGameOver);
		tilt(-5, -5);
		run(500);
		assertTrue(ball().getX() > 46 || ball().getY() < 131);
	}

	private Scene scene() {
		return this.mService.getEngine().getScene();
	}

	private List<Sprite> sprites(final int pTexturePositionX) {
		final List<Sprite> sprites = new ArrayList<Sprite>();
		for (int i = 0; i < scene().getTopLayer().size(); i++) {
			// Every entity on the top layer must be a Sprite, or this cast throws.
			final Sprite sprite = (Sprite) scene().getTopLayer().get(i);
			if (sprite.getTextureRegion().getTexturePositionX() == pTexturePositionX) {
				sprites.add(sprite);
			}
		}
		return sprites;
	}

	private Sprite ball() {
		return sprites(BALL).get(0);
	}

	private static String place(final Sprite pSprite) {
		return Math.round(pSprite.getX()) + "," + Math.round(pSprite.getY());
	}

	private boolean[][] cells(final int pTexturePositionX) {
		final boolean[][] cells = new boolean[15][15];
		for (final Sprite sprite : sprites(pTexturePositionX)) {
			// Cell (0,0) has its top-left corner at pixel (15,100) and cells are 30 px apart, so x
			// = 405 gives (405 − 15) / 30 = 13.
			cells[((int) sprite.getX() - 15) / 30][((int) sprite.getY() - 100) / 30] = true;
		}
		return cells;
	}

	/** Marks open cells reached with 999 less their steps; others stay 0. */
	private static void fill(final boolean[][] pWall, final int[][] pReach, final int pX, final int pY, final int pStepsLeft) {
		// A larger count means a shorter path, so a cell is filled again only when it is reached
		// sooner. Walls stop the recursion, so the walled border keeps every index in bounds.
		if (!pWall[pX][pY] && pStepsLeft > pReach[pX][pY]) {
			pReach[pX][pY] = pStepsLeft;
			for (int step = 0; step < 4; step++) {
				// Java keeps the dividend's sign, so steps 0 to 3 give (−1,0), (0,−1), (1,0) and
				// (0,1).
				fill(pWall, pReach, pX + (step - 1) % 2, pY + (step - 2) % 2, pStepsLeft - 1);
			}
		}
	}

	/** Tilts toward the next cell on the way, braking near its centre. */
	private void steerTo(final int pX, final int pY) {
		final int[][] reach = new int[15][15];
		// Flooding from the target makes reach rise toward it, so always moving to the largest
		// neighbour follows the shortest path.
		fill(cells(WALL), reach, pX, pY, 999);
		final Sprite ball = ball();
		float lastX = ball.getX(), lastY = ball.getY();
		for (int frame = 0; frame < 3000; frame++) {
			// A centred ball at 46,131 gives (45/30, 45/30) = (1,1). The ball stays in that cell
			// until it is halfway to the next cell's centre.
			final int x = (int) (ball.getX() - 1) / 30, y = (int) (ball.getY() - 86) / 30;
			int nextX = x, nextY = y;
			for (int step = 0; step < 4; step++) {
				final int stepX = x + (step - 1) % 2, stepY = y + (step - 2) % 2;
				// The current cell wins only at the target, whose reach is the highest.
				if (reach[stepX][stepY] > reach[nextX][nextY]) {
					nextX = stepX;
					nextY = stepY;
				}
			}
			final float errorX = 30 * nextX + 16 - ball.getX(), errorY = 30 * nextY + 101 - ball.getY();
			if (x == pX && y == pY && Math.abs(errorX) < 2 && Math.abs(errorY) < 2) {
				return;
			}
			// Applies 40 times the error minus 900 times the last frame's move, divided by 64, and
			// tilt clamps the result. For example, a ball 30 px short and at rest gives 1200 / −64
			// = −18.75, which is clamped to full east tilt, −10.
			tilt((errorX * 40 - (ball.getX() - lastX) * 900) / -64, (errorY * 40 - (ball.getY() - lastY) * 900) / 64);
			lastX = ball.getX();
			lastY = ball.getY();
			run(16);
		}
		// 3000 frames are 48 s of game time.
		fail("the ball got stuck");
	}

	private void tilt(final float pX, final float pY) {
		// z is fixed at 9.8 and x and y are clamped to ±10.
		final float[] values = { Math.max(-10, Math.min(10, pX)), Math.max(-10, Math.min(10, pY)), 9.8f };
		shadowOf(this.mSensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), values).build());
	}

	private static void run(final int pMilliseconds) {
		// Moves the main looper's clock forward, so the engine's 16 ms frames run inside this
		// call.
		ShadowLooper.idleMainLooper(pMilliseconds, TimeUnit.MILLISECONDS);
	}
}
