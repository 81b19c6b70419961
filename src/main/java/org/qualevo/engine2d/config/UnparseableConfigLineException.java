/*
 * Carries the text of each configuration line that could not be parsed. The line constructor
 * starts the list and addIncorrectLine appends to it, so one exception can report a whole file.
 */
package org.qualevo.engine2d.config;

import java.util.LinkedList;
import java.util.List;

/**
 * Wyjątek dla rzucenia w przypadku niepoprawności pliku.
 */
public class UnparseableConfigLineException extends Exception {

	private static final long serialVersionUID = -1648971508402391850L;
	List<String> lines = new LinkedList<String>();

	public UnparseableConfigLineException() {
		super();
	}
	public UnparseableConfigLineException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnparseableConfigLineException(String message) {
		super(message);
	}

	public UnparseableConfigLineException(String message, String line) {
		super(message);
		lines.add(line);
	}

	public UnparseableConfigLineException(Throwable cause) {
		super(cause);
	}

	public void addIncorrectLine(String line) {
		lines.add(line);
	}

	/**
	 * @return the lines
	 */
	public final List<String> getIncorrectLines() {
		// Returns the live list, not a copy.
		return lines;
	}
}
