/*
 * Holds one option as its text form plus an optional category, which stays null when a constructor
 * without one is used. Numeric constructors store the number's toString form. The getAs methods
 * parse that text on every call, so "41.111" reads fine as a double but getAsInt throws
 * NumberFormatException.
 */
package org.qualevo.engine2d.config;

public class OptionValue {
	
	String category, value;

	public OptionValue(String value) {
		this.value = value;
	}
	public OptionValue(String value, String category) {
		this.category = category;
		this.value = value;
	}
	
	public OptionValue(long value) {
		this.value = Long.toString(value);
	}

	public OptionValue(int value) {
		this.value = Integer.toString(value);
	}

	public OptionValue(double value) {
		this.value = Double.toString(value);
	}

	public OptionValue(float value) {
		this.value = Float.toString(value);
	}
	
	public OptionValue(long value, String category) {
		this(value);
		this.category = category;
	}

	public OptionValue(int value, String category) {
		this(value);
		this.category = category;
	}

	public OptionValue(double value, String category) {
		this(value);
		this.category = category;
	}

	public OptionValue(float value, String category) {
		this(value);
		this.category = category;
	}

	public final String getAsString() {
		return value;
	}
	
	public final int getAsInt() {
		return Integer.parseInt(value);
	}
	
	public final long getAsLong() {
		return Long.parseLong(value);
	}

	public final double getAsDouble() {
		return Double.parseDouble(value);
	}

	/**
	 * Returns a boxed Float, unlike the primitive results of the other getters.
	 */
	public final Float getAsFloat() {
		return Float.parseFloat(value);
	}

}
