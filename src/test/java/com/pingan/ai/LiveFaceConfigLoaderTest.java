package com.pingan.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.license.StringTable;

import com.pingan.ai.face.control.LiveFaceConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveFaceConfigLoaderTest {

	/**
	 * A session's config comes encrypted with the SDK's built-in key, which only the vendor's
	 * library holds: without it the text is not opened and the session keeps the defaults. The
	 * reader takes the extension values that parse and falls back on those that do not.
	 */
	@Test
	public void configWithoutKeyKeepsDefaults() {
		assertNull(LiveFaceConfigLoader.decryptConfig("eyJ0IjoxfQ=="));
		LiveFaceConfig config = LiveFaceConfigLoader.parseLiveFaceConfig("eyJ0IjoxfQ==");
		assertTrue(config.getMotions().isEmpty());
		assertEquals(0.85f, LiveFaceConfigReader.getMatchThreshold(config), 0f);

		Map<String, String> values = new HashMap<>();
		values.put(StringTable.get(3702), "0.9");
		values.put(StringTable.get(3703), "4.0");
		config = new LiveFaceConfig.LiveFaceConfigBuilder().extensionMap(values).build();
		assertEquals(0.9f, LiveFaceConfigReader.getMatchThreshold(config), 0f);
		assertEquals(4, LiveFaceConfigReader.getThreadCount(config));
		values.put(StringTable.get(3703), "2");
		assertEquals(2, LiveFaceConfigReader.getThreadCount(config));
	}
}
