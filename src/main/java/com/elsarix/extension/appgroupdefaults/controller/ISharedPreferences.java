package com.elsarix.extension.appgroupdefaults.controller;

import java.util.ArrayList;

/**
 * A store of string values shared by the applications of a group.
 */
public interface ISharedPreferences
{
	void dispose();

	ArrayList<String> getKeys();

	boolean setValue( String key, String value );

	String getValue( String key );

	void remove( String key );

	void removeAll();
}
