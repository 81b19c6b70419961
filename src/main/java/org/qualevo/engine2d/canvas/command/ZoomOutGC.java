/*
 * Zoom-out command with two modes: built with coordinates, it calls zoomOut(x, y) on the panel;
 * built without them, it calls the plain zoomOut().
 */
package org.qualevo.engine2d.canvas.command;

import org.qualevo.engine2d.canvas.DrawPanel;

public class ZoomOutGC extends AbstractGuiCommand {
	
	int x,y;
	/**
	 * Only the coordinate constructor sets this flag.
	 */
	boolean posSet = false;
	
	public ZoomOutGC( DrawPanel panel, int x, int y ) {
		super( panel );
		this.x = x;
		this.y = y;
		posSet = true;
	}
	
	public ZoomOutGC( DrawPanel panel ) {
		super( panel );
	}

	@Override
	public int execute() {
		if( posSet )
			drawPanel.zoomOut( x, y );
		else
			drawPanel.zoomOut();
		return OUTCOME_OK;
	}

	@Override
	public String getName() {
		return "Zoom out the StarMap view";
	}

}
