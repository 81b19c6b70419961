/*
 * Integer score grid, sized from a Board, that the AI players fill and then query for their best
 * field; out-of-range writes are ignored, and out-of-range reads return Integer.MIN_VALUE.
 */
package org.qualevo.kik.player.ai;

import java.awt.Dimension;

import org.qualevo.kik.game.Board;

public class ValueBoard {

	/**
	 * field values, indexed as values[x][y]
	 */
	int[][] values; 
	int width;
	int height;
	
	public ValueBoard(Board board) {
		this.width = board.getWidth();
		this.height = board.getHeight();
		
		values = new int[width][height];
	}
	
	public void setValue(int x, int y, int val) {		
		if(x < 0 || x >= width || y < 0 || y >= height) return;
		values[x][y] = val;
	}
	
	public void addValue(int x, int y, int val) {
		if(x < 0 || x >= width || y < 0 || y >= height) return;
		values[x][y] += val;
	}
	
	public int getValue(int x, int y) {
		if(x < 0 || x >= width || y < 0 || y >= height) return Integer.MIN_VALUE;
		return values[x][y];
	}
	
	/**
	 * Scans y then x and keeps the first strictly larger value, so ties go to the earliest field;
	 * a maximum of 0, as on an unscored grid, yields the centre, e.g. (7,7) on a 15x15 grid.
	 */
	public Dimension getMaximalValuePoint() {
		Dimension max = new Dimension();
		int currentMax = Integer.MIN_VALUE;
		
		for(int y = 0; y < height; y++) {
			for(int x = 0; x < width; x++) {
				if(values[x][y] > currentMax) {
					currentMax = values[x][y];
					max.width = x;
					max.height = y;
				}
			}
		}
		
		if(currentMax == 0) {
			return new Dimension(width/2, height/2);
		}
		
		return max;
	}
	
	public void reset() {		
		values = new int[width][height];
	}
	
	
}
