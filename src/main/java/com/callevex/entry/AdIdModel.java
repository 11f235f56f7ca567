/*
 * Wraps a shared Properties and a channel tag. Every getter goes through getStringV, which puts
 * the tag in front of the key and trims the value. For example, tag "gdt" and key "appid" read
 * "gdt.appid", and a stored " 123 " comes back as "123".
 */
package com.callevex.entry;

import java.util.Properties;

/**
 * The ad ids of one channel, read from the keys "tag.name" of the settings; a missing id is "".
 */
public class AdIdModel {

	private final Properties ids;
	private final String tag;

	public AdIdModel(Properties ids, String tag) {
		this.ids = ids;
		this.tag = tag;
	}

	public String getStringV(String key) {
		return ids.getProperty(tag + "." + key, "").trim();
	}

	public String getAppid() {
		return getStringV("appid");
	}

	public String getSpsid() {
		return getStringV("spsid");
	}

	public String getAwardid() {
		return getStringV("awardid");
	}

	public String getNatid_pic_1280x720() {
		return getStringV("natid_pic_1280x720");
	}
}
