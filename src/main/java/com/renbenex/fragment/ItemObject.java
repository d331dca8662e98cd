/*
 * Holds a list row's title and drawable resource id, both fixed at construction.
 */
package com.renbenex.fragment;

public class ItemObject {
	final String title;
	final int icon;

	public ItemObject(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
}
