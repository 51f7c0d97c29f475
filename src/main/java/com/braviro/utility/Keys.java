/*
 * Negative key codes named for the two soft edges, the four directions and the centre key.
 */
package com.braviro.utility;

public class Keys
{
	public static final int EDGE_LEFT = -6;
	public static final int EDGE_RIGHT = -7;
	public static final int LEFT = -3;
	public static final int RIGHT = -4;
	public static final int TOP = -1;
	public static final int BOTTOM = -2;
	public static final int CENTER = -5;
}
