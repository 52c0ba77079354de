/*
 * Holds an immutable pair of int values, fixed in the constructor and read back through getX and
 * getY. It defines no equals or hashCode of its own, so two pairs with the same values still
 * compare as different objects.
 */
package com.altavex.wallpaper.live.maze.diamond;

public class Pair {
	// ===========================================================
	// Fields
	// ===========================================================

	private final int mX;
	private final int mY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Pair(final int pX, final int pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}
}
