/*
 * Keeps named string options in memory, each with a category, and moves them to and from a text
 * file whose path is fixed in the constructor. loadConfiguration replaces the whole map with the
 * file's contents. If the file did not exist, it first writes the subclass defaults.
 * saveConfiguration rewrites the file sorted by category and then key, with one "// category"
 * header per group, which is the same header form the loader reads back. Setters only change the
 * map until the next save.
 */
package org.qualevo.engine2d.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Plik konfiguracji.
 * Dodatkowo wspiera kategorie.
 */
public class ConfigFile implements IConfig {

	/**
	 * Category given to lines read before any header, and to options saved with a null category.
	 */
	private static final String NO_CATEGORY_STRING = "uncategorized";

	/*
	 * Nazwa pliku do odczytania konfiguracji
	 */
	protected String filename;
	private final StorageLocation location;
	private String configFilePath;
	/**
	 * Package-visible map from key to value; a new map is assigned on every load.
	 */
	Map<String, OptionValue> options = new HashMap<String, OptionValue>();
	/**
	 * Skąd ma spróbować odczytać plik
	 */
	public enum StorageLocation {
		LOCAL_DIR, USER_DIR
	}

	public ConfigFile(String filename, StorageLocation location) {
		this.filename = filename;
		this.location = location;
		buildConfigFilePath();
	}

	private final void buildConfigFilePath() {
		switch (location) {
		case LOCAL_DIR:
			// LOCAL_DIR resolves against the working directory, e.g. "./game.conf"; every other
			// location uses the user's home directory.
			configFilePath = "."+System.getProperty("file.separator")+filename;
			break;
		default:
			configFilePath = System.getProperty("user.home")+System.getProperty("file.separator")+filename;
		}
	}

	public void loadConfiguration() throws IOException, UnparseableConfigLineException {
		File f = new File(configFilePath);
		if (f.createNewFile()) {
			//się utworzył, czyli go jeszcze nie ma
			//tworzymy nastawy domyślne i je zapisujemy
			buildDefaultConfiguration();
			saveConfiguration();
		}
		BufferedReader reader = new BufferedReader(new FileReader(configFilePath));
		String line = null;
		// Emptied before reading, so options set in memory earlier are dropped and only keys in
		// the file remain.
		options = new HashMap<String, OptionValue>();
		UnparseableConfigLineException ce = null;
		String currentCategory = NO_CATEGORY_STRING;
		try {
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					//to jest komentarz
					continue;
				} else if (line.startsWith("//")) {
					//to jest kategoria
					currentCategory = line.substring(2).trim();
					continue;
				}
				// A line needs "="; "key =" holds an empty value. Bad lines are gathered into one
				// exception and reading goes on, so every good line is still loaded.
				int equalsIndex = line.indexOf("=");
				if (equalsIndex < 0) {
					if (ce==null) {
						ce = new UnparseableConfigLineException("Found incorrect config line", line);
					} else {
						ce.addIncorrectLine(line);
					}
					continue;
				}
				// Split at the first "=": under a "// video" header, "size = a=b" gives key
				// "size", value "a=b" and category "video".
				String key = line.substring(0, equalsIndex).trim();
				OptionValue value = new OptionValue(line.substring(equalsIndex+1).trim(), currentCategory);
				options.put(key, value);
			}
		} finally {
			reader.close();
		}
		// Thrown only after the reader is closed and every good line is in the map, so a caller
		// that catches it still has the loaded options.
		if (ce != null) throw ce;
	}

	/**
	 * Wykonywane, gdy configFile nie istnieje. 
	 * 
	 */
	protected void buildDefaultConfiguration() {
		//do nadpisania jak ktoś potrzebuje.
	}

	public OptionValue getOptionValue(String name) {
		return options.get(name);
		
	}

	public void saveConfiguration() throws IOException {
		File f = new File(configFilePath);
		if (!f.exists()) {
			f.createNewFile();
		}
		BufferedWriter writer = new BufferedWriter(new FileWriter(f));
		List<OptionValueWithKey> values = new LinkedList<OptionValueWithKey>();
		for (Map.Entry<String, OptionValue> entry: options.entrySet()) {
			OptionValueWithKey owwk = new OptionValueWithKey(entry.getValue().value, entry.getValue().category);
			owwk.key = entry.getKey();
			if (owwk.category == null) owwk.category = NO_CATEGORY_STRING;
			values.add(owwk);
		}
		// Sorting by category and then key puts each category in one run, so each header is
		// written once.
		Collections.sort(values);
		String category = null;
		for (OptionValueWithKey value: values) {
			// category starts as null, so the first option always opens a header; each header
			// follows an empty line.
			if (!value.category.equals(category)) {
				category = value.category;
				writer.newLine();
				writer.write("// "+category.trim());
				writer.newLine();
			}
			// An empty value is written as "key = ", which loads back as an empty string.
			writer.write(value.key.trim()+" = "+value.value.trim());
			writer.newLine();
		}
		writer.close();
	}

	public void setOptionValue(String name, String value, String category) {
		options.put(name, new OptionValue(value, category));
	}
	
	/**
	 * Without a category argument the category stays null and is saved under the uncategorized
	 * header.
	 */
	public void setOptionValue(String name, String value) {
		options.put(name, new OptionValue(value));
	}
	
	public void setOptionValue(String name, OptionValue value) {
		options.put(name, value);
	}

	public void setOptionValue(String name, long value,
			String category) {
		options.put(name, new OptionValue(value, category));
	}

	public void setOptionValue(String name, long value) {
		options.put(name, new OptionValue(value));
	}

	public void setOptionValue(String name, int value,
			String category) {
		options.put(name, new OptionValue(value, category));
	}

	public void setOptionValue(String name, int value) {
		options.put(name, new OptionValue(value));
	}

	public void setOptionValue(String name, double value,
			String category) {
		options.put(name, new OptionValue(value, category));
	}

	public void setOptionValue(String name, double value) {
		options.put(name, new OptionValue(value));
	}

	public void setOptionValue(String name, float value,
			String category) {
		options.put(name, new OptionValue(value, category));
	}

	public void setOptionValue(String name, float value) {
		options.put(name, new OptionValue(value));
	}

}
