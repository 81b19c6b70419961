/*
 * Pairs an option with its key so that ConfigFile can sort options for writing; the key is set
 * after construction. compareTo orders by category and then by key, so options with equal
 * categories sit together.
 */
package org.qualevo.engine2d.config;

/**
 * To służy zapisywaniu elementów w konfiguracji
 */
@SuppressWarnings("deprecation")
class OptionValueWithKey extends OptionValue implements
		Comparable<OptionValueWithKey> {

	String key;

	public OptionValueWithKey(String value) {
		super(value);
	}

	public OptionValueWithKey(String value, String category) {
		super(value, category);
	}

	public OptionValueWithKey(long value) {
		super(value);
	}

	public OptionValueWithKey(int value) {
		super(value);
	}

	public OptionValueWithKey(double value) {
		super(value);
	}

	public OptionValueWithKey(float value) {
		super(value);
	}

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public int compareTo(OptionValueWithKey o) {
		if (o == null)
			return -1;
		// A null category sorts after any non-null one.
		if (category == null)
			return o.category == null ? 0 : 1;
		int res = category.compareTo(o.category);
		if (res == 0)
			return key.compareTo(o.key);
		return res;
	}
}
