package org.qualevo.engine2d.config;

import java.io.IOException;

/**
 * Contract for a store of named options: values are set and read in memory by name, optionally
 * with a category, and loadConfiguration and saveConfiguration move the whole set to and from
 * storage.
 */
public interface IConfig {

	/**
	 * Besides I/O failures, it may report lines that could not be parsed.
	 */
	public void loadConfiguration() throws IOException, UnparseableConfigLineException;
	
	public void saveConfiguration() throws IOException;
	
	public OptionValue getOptionValue(String name);
	
	public void setOptionValue(String name, OptionValue value);
	
	public void setOptionValue(String name, String value, String category);
	
	public void setOptionValue(String name, String value);

	public void setOptionValue(String name, long value, String category);
	
	public void setOptionValue(String name, long value);
	
	public void setOptionValue(String name, int value, String category);
	
	public void setOptionValue(String name, int value);
	
	public void setOptionValue(String name, double value, String category);
	
	public void setOptionValue(String name, double value);
	
	public void setOptionValue(String name, float value, String category);
	
	public void setOptionValue(String name, float value);
}
