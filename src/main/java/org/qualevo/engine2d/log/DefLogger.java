/*
 * Prints leveled log messages to standard error. Each public method compares its level constant
 * with the logger's threshold, and doPrint then writes a header line with the local time and class
 * name, followed by the prefixed message. The Throwable variants also print the stack trace after
 * that. getLogger and the one-argument constructor use the INFO threshold.
 */
package org.qualevo.engine2d.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DefLogger {

	/**
	 * Higher constants mean greater severity, so a logger set to DEBUG prints every kind and one
	 * set to ERROR prints only errors.
	 */
	public static final byte DEBUG = 5;
	
	public static final byte INFO = 10;

	public static final byte WARN = 15;

	public static final byte ERROR = 20;

	public static final byte DEFAULT_LOG_LEVEL = INFO;
	
	private byte logLevel = INFO;
	
	DateFormat format;
	
	String name;
	
	public DefLogger(Class<? extends Object> creatingClazz, byte logLevel) {
		this.logLevel = logLevel;
		// The trailing space in the pattern separates the time from the class name that getHeader
		// appends.
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
		name = creatingClazz.getName();
	}
	
	public DefLogger(Class<? extends Object> creatingClazz) {
		this(creatingClazz, INFO);
	}

	private final String getHeader() {
		StringBuilder sb = new StringBuilder();
		sb.append(format.format(new Date()))
          .append(name);
		return sb.toString();
	}

	private final void doPrint(String message) {
		// Header and message are two separate println calls, so the message always starts on its
		// own line.
		System.err.println(getHeader());
		System.err.println(message);
	}

	private final void handleThrowable(Throwable t) {
		// The trace also goes to standard error, after the message lines.
		t.printStackTrace();
	}

	public void debug(String message) {
		// A message prints when its kind's constant is at least this logger's level, e.g. a
		// level of 10 prints INFO, WARN and ERROR but not DEBUG.
		if (DEBUG >= this.logLevel)
			doPrint(new StringBuilder().append("DEBUG: ")
					.append(message).toString());
	}

	public void debug(String message, Throwable t) {
		if (DEBUG >= this.logLevel) {
			doPrint(new StringBuilder().append("DEBUG: ")
					.append(message).toString());
			handleThrowable(t);
		}
	}

	public void info(String message) {
		if (INFO >= this.logLevel)
			doPrint(new StringBuilder().append("INFO: ")
					.append(message).toString());
	}

	public void info(String message, Throwable t) {
		if (INFO >= this.logLevel) {
			doPrint(new StringBuilder().append("INFO: ")
					.append(message).toString());
			handleThrowable(t);
		}
	}

	public void warn(String message) {
		if (WARN >= this.logLevel)
			doPrint(new StringBuilder().append("WARN: ")
					.append(message).toString());
	}

	public void warn(String message, Throwable t) {
		if (WARN >= this.logLevel) {
			doPrint(new StringBuilder().append("WARN: ")
					.append(message).toString());
			handleThrowable(t);
		}
	}

	public void error(String message) {
		if (ERROR >= this.logLevel)
			doPrint(new StringBuilder().append("ERROR: ")
					.append(message).toString());
	}

	public void error(String message, Throwable t) {
		if (ERROR >= this.logLevel) {
			doPrint(new StringBuilder().append("ERROR: ")
					.append(message).toString());
			handleThrowable(t);
		}
	}

	public static DefLogger getLogger(Class<? extends Object> clazz) {
		return new DefLogger(clazz);
	}
}
