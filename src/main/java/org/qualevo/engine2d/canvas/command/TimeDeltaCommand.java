/*
 * Base for timed commands whose due time is the clock at construction plus a delay in
 * milliseconds.
 */
package org.qualevo.engine2d.canvas.command;

public abstract class TimeDeltaCommand implements TimedCommand {

	protected long timeOfExecution;
	
	public TimeDeltaCommand( long delta ) {
		timeOfExecution = System.currentTimeMillis() + delta;
	}
	
	@Override
	public long getExecutionTime() {
		return timeOfExecution;
	}

}
