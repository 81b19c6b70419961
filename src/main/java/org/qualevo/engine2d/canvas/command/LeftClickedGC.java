/*
 * GUI command that, when executed, sends a LEFT_CLICK with its stored coordinates to the draw
 * panel's clickEvent; it only ever returns OUTCOME_OK.
 */
package org.qualevo.engine2d.canvas.command;

import org.qualevo.engine2d.canvas.ClickType;
import org.qualevo.engine2d.canvas.DrawPanel;

public class LeftClickedGC extends AbstractGuiCommand {
	
	int x = 0, y = 0;
	
	public LeftClickedGC( DrawPanel drawPanel, int x, int y ) {
		super( drawPanel );
		this.x = x;
		this.y = y;
	}

	@Override
	public int execute() {
		drawPanel.clickEvent( ClickType.LEFT_CLICK, x, y );
		return OUTCOME_OK;
	}

	@Override
	public String getName() {
		return "DrawPanel left clicked";
	}

}
