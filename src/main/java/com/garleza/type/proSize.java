/*
 * Mutable pair of integers x and y, set by the constructor.
 */
package com.garleza.type;

/**
 * Bravovex Size
 */
public class proSize {
	public int x;
	public int y;
	public proSize(int X,int Y)
	{
		this.x=X;
		this.y=Y;
	}
}
