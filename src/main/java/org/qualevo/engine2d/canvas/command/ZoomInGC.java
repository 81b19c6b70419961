/*
 * Zoom-in command with two modes: built with coordinates, it calls zoomIn(x, y) on the panel;
 * built without them, it calls the plain zoomIn().
 */
package org.qualevo.engine2d.canvas.command;

import org.qualevo.engine2d.canvas.DrawPanel;

public class ZoomInGC extends AbstractGuiCommand {
	
	int x,y;
	/**
	 * Only the coordinate constructor sets this flag.
	 */
	boolean posSet = false;
	
	public ZoomInGC( DrawPanel panel, int x, int y ) {
		super( panel );
		this.x = x;
		this.y = y;
		posSet = true;
	}
	
	public ZoomInGC( DrawPanel panel ) {
		super( panel );
	}

	@Override
	public int execute() {
		if( posSet )
			drawPanel.zoomIn( x, y );
		else
			drawPanel.zoomIn();
		return OUTCOME_OK;
	}

	@Override
	public String getName() {
		return "Zoom in the StarMap view";
	}

}
