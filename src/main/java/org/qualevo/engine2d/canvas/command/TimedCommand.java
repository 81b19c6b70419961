package org.qualevo.engine2d.canvas.command;

/**
 * A command that may be queued but executed with some delay.
 */
public interface TimedCommand extends Command {

	/**
	 * Absolute time in System.currentTimeMillis units; the command will not run before it.
	 */
	long getExecutionTime();
	
}
