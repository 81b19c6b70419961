package org.qualevo.engine2d.canvas.command;

import org.qualevo.engine2d.canvas.DrawPanel;

/**
 * To make things easier, all gui commands will execute on a DrawPanel.
 */
public abstract class AbstractGuiCommand implements Command {
	
	/**
	 * The panel every subclass command acts on; it is dereferenced unchecked on execute.
	 */
	protected DrawPanel drawPanel;
	
	public AbstractGuiCommand( DrawPanel drawPanel ) {
		this.drawPanel = drawPanel;
	}

}
