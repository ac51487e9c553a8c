/*
 * Exposes the app-group-defaults functions to ActionScript by name and owns one
 * AppGroupDefaultsController. The controller is created on first use and disposed with the
 * context, so the store that setup makes lasts until dispose. The context is also the
 * IExtensionContext the controller uses to reach the activity and to send status events.
 */
package com.elsarix.extension.appgroupdefaults;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.appgroupdefaults.controller.AppGroupDefaultsController;
import com.elsarix.extension.appgroupdefaults.functions.GetKeysFunction;
import com.elsarix.extension.appgroupdefaults.functions.GetValueFunction;
import com.elsarix.extension.appgroupdefaults.functions.ImplementationFunction;
import com.elsarix.extension.appgroupdefaults.functions.IsSupportedFunction;
import com.elsarix.extension.appgroupdefaults.functions.RemoveAllFunction;
import com.elsarix.extension.appgroupdefaults.functions.RemoveFunction;
import com.elsarix.extension.appgroupdefaults.functions.SetValueFunction;
import com.elsarix.extension.appgroupdefaults.functions.SetupFunction;
import com.elsarix.extension.appgroupdefaults.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class AppGroupDefaultsContext extends FREContext implements IExtensionContext
{
	public static final String TAG = "AppGroupDefaultsContext";

	public boolean enabled = true;


	@Override
	public Map<String,FREFunction> getFunctions()
	{
		// A new map is built on each call. The keys are the names callers look functions up by, so
		// changing a key changes the name ActionScript uses.
		Map<String,FREFunction> functionMap = new HashMap<String,FREFunction>();

		functionMap.put( "isSupported",      	new IsSupportedFunction());
		functionMap.put( "version",          	new VersionFunction());
		functionMap.put( "implementation",   	new ImplementationFunction());

		functionMap.put( "setup",            	new SetupFunction());
		functionMap.put( "getKeys",          	new GetKeysFunction());
		functionMap.put( "getValue",         	new GetValueFunction());
		functionMap.put( "setValue",         	new SetValueFunction());
		functionMap.put( "remove",           	new RemoveFunction());
		functionMap.put( "removeAll",        	new RemoveAllFunction());

		return functionMap;
	}


	/**
	 * Lazily created and then reused. After dispose, the next call makes a fresh controller whose
	 * values read as empty until setup runs again.
	 */
	public AppGroupDefaultsController controller()
	{
		if (_controller == null)
			_controller = new AppGroupDefaultsController( this );
		return _controller;
	}


	@Override
	public void dispose()
	{
		// Disposing the controller releases its store. Clearing the field makes a repeated dispose
		// do nothing.
		if (_controller != null)
		{
			_controller.dispose();
			_controller = null;
		}
	}


	@Override
	public void dispatchEvent( String name, String message )
	{
		try
		{
			// Dispatch failures are swallowed so that the controller's event calls do not throw.
			this.dispatchStatusEventAsync( name, message );
		}
		catch (Exception e) {  }
	}


	private AppGroupDefaultsController _controller = null;

}
