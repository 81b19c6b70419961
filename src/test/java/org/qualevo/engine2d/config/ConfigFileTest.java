/*
 * Checks a save and load round trip. Options set in memory are written to test.conf in the user's
 * home directory, read back by a fresh ConfigFile, and compared by text form, category and parsed
 * value.
 */
package org.qualevo.engine2d.config;

import java.io.IOException;
import java.util.Map;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Test biblioteki odczytywania pliku konfiguracji i zapisywania go
 *
 */
@SuppressWarnings("deprecation")
public class ConfigFileTest {

	ConfigFile cf;
	
	@Before
	public void setUp() throws Exception {
		cf = new ConfigFile("test.conf", ConfigFile.StorageLocation.USER_DIR);
		cf.setOptionValue("opcja string", "wartość 1");
		cf.setOptionValue("opcja double", 1.14198d);
		// Set without a category, so it is saved under the uncategorized header and loads back
		// with that category, as asserted at the end.
		cf.setOptionValue("opcja integer", 14141);
		cf.setOptionValue("kategoryzowana opcja 1", "wartość z kategorii", "kategoria 1");
		cf.setOptionValue("kategoryzowana opcja 2", "testowa wartość", "kategoria 1");
		cf.setOptionValue("kategoryzowana opcja 3", 44, "kategoria 1");
		cf.setOptionValue("kategoryzowana opcja 5", "wartość z kategorii", "inna kategoria");
		cf.setOptionValue("kategoryzowana opcja 7", "testowa wartość", "jeszcze inna kategoria");
		cf.setOptionValue("opcja znów bez kategorii", 44);
		cf.setOptionValue("opcja ostatnia, ale nie ostatnia", 41.111d, "kategoria 1");
		// An empty value is saved as "opcja pusta = " and must load back as an empty string.
		cf.setOptionValue("opcja pusta", "");
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testLoadConfiguration() throws IOException, UnparseableConfigLineException {
		cf.saveConfiguration();
		// A new instance, so every value it holds can come only from the file.
		ConfigFile newConfig = new ConfigFile("test.conf", ConfigFile.StorageLocation.USER_DIR);
		newConfig.loadConfiguration();
		for (Map.Entry<String, OptionValue> entry: cf.options.entrySet()) {
			Assert.assertTrue("nie znaleziono wartości "+entry.getKey()+" we wczytanych opcjach", newConfig.options.containsKey(entry.getKey()));
			// Values compare as strings, so 1.14198d must come back as exactly "1.14198".
			Assert.assertEquals(entry.getValue().getAsString(), newConfig.getOptionValue(entry.getKey()).getAsString());
		}
		Assert.assertEquals("kategoria 1", newConfig.getOptionValue("kategoryzowana opcja 3").category);
		Assert.assertEquals(44, newConfig.getOptionValue("kategoryzowana opcja 3").getAsInt());
		Assert.assertEquals("uncategorized", newConfig.getOptionValue("opcja integer").category);
	}
}
