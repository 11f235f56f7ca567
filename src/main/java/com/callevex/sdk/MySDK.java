/*
 * getIdModel loads the file into one static Properties on its first call, and every AdIdModel it
 * returns shares that Properties. An IOException becomes an IllegalStateException.
 */
package com.callevex.sdk;

import com.callevex.entry.AdIdModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Hands out the ad ids set in com/callevex/sdk/adids.properties, one set per channel tag.
 */
public class MySDK {

	private static Properties ids;

	public static synchronized AdIdModel getIdModel(String tag) {
		// The synchronized method keeps two first calls from both loading the file.
		if (ids == null) {
			ids = new Properties();
			try (InputStream in = MySDK.class.getResourceAsStream("adids.properties")) {
				ids.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("adids.properties can't be read", e);
			}
		}
		return new AdIdModel(ids, tag);
	}
}
