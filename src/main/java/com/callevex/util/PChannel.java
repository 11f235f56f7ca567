/*
 * Used as an AdIdModel tag, "gdt" selects keys such as gdt.appid.
 */
package com.callevex.util;

/**
 * Ad channel tags; each names one set of ids in adids.properties.
 */
public class PChannel {

	public static final String TAG_GDT = "gdt";
}
