/*
 * Holds an integer rectangle whose edges are inclusive, so width is Right minus Left plus one. It
 * offers corner points, growth toward points, adjacency tests, and the share of black pixels in a
 * 2D color buffer indexed [row][column], that is [y][x].
 */
package com.garleza.utility;

import android.graphics.Color;
import android.graphics.Point;

public class ProRect {
	private int _Left;
	private int _Right;
	private int _Top;
	private int _Bottom;


	public Point get_Location(){
		return new Point(_Left,_Top);
	}

	public Point get_LocationCT(){
		return new Point((_Right+_Left)/2,(_Bottom+_Top)/2);
	}

	public Point get_LocationLT(){
		return new Point(_Left,_Top);
	}

	public Point get_LocationRT(){
		return new Point(_Right,_Top);
	}

	public Point get_LocationLB(){
		return new Point(_Left,_Bottom);
	}

	public Point get_LocationRB(){
		return new Point(_Right,_Bottom);
	}

	public int get_X() {
		return _Left;			
	}  

    public int get_Y() {
    	return _Top;
    }  
	
	public int get_Left() {
		return _Left;
	}

	public void set_Left(int _Left) {
		this._Left = _Left;
	}

	public int get_Top() {
		return _Top;
	}
	
	public void set_Top(int _Top) {
		this._Top = _Top;
	}

	public int get_Right() {
		return _Right;
	}

	public void set_Right(int _Right) {
		this._Right = _Right;
	}

	public int get_Bottom() {
		return _Bottom;
	}

	public void set_Bottom(int _Bottom) {
		this._Bottom = _Bottom;

	}

	/**
	 * Takes Y before X and builds a one-pixel rectangle at that point.
	 */
	public ProRect(int Y, int X) {		
		_Left = X;
		_Right=X;
		_Top = Y;
		_Bottom=Y;
	}

	public ProRect(int X, int Y, int w, int h) {
		_Left = X;
		// Inclusive right edge: X=10, w=5 gives Right=14 and a width of 5.
		_Right=X+w-1;
		_Top = Y;
		_Bottom=Y+h-1;
	}

	public ProRect(double X, double Y, double w, double h) {
		_Left = (int) X;
		_Right=(int) (X+w-1);
		_Top = (int) Y;
		_Bottom=(int) (Y+h-1);
	}

	public int get_Width() {
		return _Right-_Left+1;
	}

	public int get_Height() {
		return _Bottom-_Top+1;
	}
	
	public int Area() {
		return get_Width()*get_Height();
	}  
	
    public boolean checkNear(int Y, int X) {
    	// True when the point is inside or touches the bottom, the right or left side, or the
    	// bottom-left or bottom-right corner; points just above are false.
    	if (_Left<=X && X<=_Right && Y==_Bottom+1) return true;
    	else if (_Top<=Y && Y<=_Bottom && X==_Right+1) return true;
    	else if (_Top<=Y && Y<=_Bottom && X==_Left-1) return true;
    	else if (X==_Right+1  && Y==_Bottom+1) return true;
    	else if (X==_Left-1  && Y==_Bottom+1) return true;
        return _Left<=X && X<=_Right && _Top<=Y && Y<=_Bottom;
	}

	public void extentToPoint(int Y, int X) {
		if (X< _Left) _Left = X;
		if (X>_Right) _Right = X;
		if (Y<_Top) _Top = Y;
		if (Y>_Bottom) _Bottom = Y;
	}

	/**
	 * Adds X and Y to the edges, shifting the rectangle by that offset, and returns this so calls
	 * can chain.
	 */
	public ProRect moveTo(int Y,int X)
	{
		_Left+=X;
		_Right+=X;
		_Top+=Y;
		_Bottom+=Y;
		return this;
	}
	
	public ProRect moveRight(int pixels)
	{
		_Left+=pixels;
		_Right+=pixels;
		return this;
	}
	
	public ProRect moveDown(int pixels)
	{
		_Top+=pixels;
		_Bottom+=pixels;
		return this;
	}
	
	public int getBlackPercent(int[][] buffer)
	{
		return getBlackPercent(buffer, this);
	}
	
	public int getBlackPercent(int[][] buffer, ProRect r)
	{
		int counterBlack=0;
		for(int i=r._Top;i<=r._Bottom;i++)
		{
			for(int j=r._Left;j<=r._Right;j++)
			{
				if(buffer[i][j]==Color.BLACK) counterBlack++;
			}
		}
		// Counts inside r but divides by this rectangle's area, then truncates: 3 black of 8
		// pixels gives 37.
		return (int)(((double)counterBlack*100d)/((double)Area()));
	}

	public int getBlackPercentOfBuffer(int[][] buffer)
	{
		int counterBlack=0;
		for(int i = 0;i< buffer.length;i++)
		{
			// Every row is scanned to the length of row 0.
			for(int j=0;j< buffer[0].length;j++)
			{
				if(buffer[i][j]==Color.BLACK) counterBlack++;
			}
		}
		return (int)(((double)counterBlack*100d)/((double)Area()));
	}

	
}
