/*
 * GUI command that passes its stored coordinates to the draw panel's highlightEvent and returns
 * OUTCOME_OK whenever that call returns.
 */
package org.qualevo.engine2d.canvas.command;

import org.qualevo.engine2d.canvas.DrawPanel;

public class HighlightedGC extends AbstractGuiCommand {
	
	int x = 0, y = 0;
	
	public HighlightedGC( DrawPanel drawPanel, int x, int y ) {
		super( drawPanel );
		this.x = x;
		this.y = y;
	}

	@Override
	public int execute() {
		drawPanel.highlightEvent( x, y );
		return OUTCOME_OK;
	}

	@Override
	public String getName() {
		return "Object highlighted";
	}

}
