package org.qualevo.engine2d.canvas.command;

/**
 * Commands should be tiny, temporal items, in range create-execute-delete
 */
public interface Command {
	
	/**
	 * Any other return value from execute signals failure.
	 */
	int OUTCOME_OK = 0;
	
	/**
	 * @return Outcome code, OUTCOME_OK means everything is ok.
	 */
	int execute();
	
	String getName();

}
