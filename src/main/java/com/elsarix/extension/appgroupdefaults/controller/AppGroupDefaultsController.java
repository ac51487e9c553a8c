package com.elsarix.extension.appgroupdefaults.controller;

import com.elsarix.core.utils.FREUtils;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.appgroupdefaults.controller.file.FileSharedPreferences;

import java.util.ArrayList;

/**
 * Holds the group's store, made by setup; before any setup the values read as empty.
 */
public class AppGroupDefaultsController
{
	public static final String TAG = AppGroupDefaultsController.class.getSimpleName();

	private IExtensionContext _extContext;

	private ISharedPreferences _preferences = null;


	public AppGroupDefaultsController( IExtensionContext context )
	{
		_extContext = context;
	}


	public void dispose()
	{
		if (_preferences != null)
		{
			_preferences.dispose();
			_preferences = null;
		}
	}


	/**
	 * @param type	The type of store, FileSharedPreferences.TYPE is the one there is
	 * @return true when that type of store can be used on this device
	 */
	public boolean isSupported( String type )
	{
		if (FileSharedPreferences.TYPE.equals( type ))
			return FileSharedPreferences.isSupported();
		return false;
	}


	/**
	 * Makes the store of the type for the group, replacing an earlier one.
	 *
	 * @return true when the store was made
	 */
	public boolean setup( String salt, String group, String type )
	{
		FREUtils.log( TAG, "setup( ..., %s, %s )", group, type );
		if (!isSupported( type ))
			return false;

		dispose();
		_preferences = new FileSharedPreferences( _extContext.getActivity(), salt, group );
		return true;
	}


	public ArrayList<String> getKeys()
	{
		return (_preferences == null) ? new ArrayList<String>() : _preferences.getKeys();
	}


	public String getValue( String key )
	{
		return (_preferences == null) ? null : _preferences.getValue( key );
	}


	public boolean setValue( String key, String value )
	{
		return (_preferences != null) && _preferences.setValue( key, value );
	}


	public void remove( String key )
	{
		if (_preferences != null)
			_preferences.remove( key );
	}


	public void removeAll()
	{
		if (_preferences != null)
			_preferences.removeAll();
	}

}
