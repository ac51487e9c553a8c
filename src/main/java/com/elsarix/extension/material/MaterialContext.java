/*
 * Bridges the material extension to ActionScript: getFunctions exposes three informational
 * functions, and a MaterialController is kept registered as an activity-result listener while the
 * context lives. The constructor creates it at once, controller() creates and registers it on
 * demand, and dispose unregisters it before dropping it, so a later controller() call builds and
 * registers a fresh one.
 */
package com.elsarix.extension.material;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.material.controller.MaterialController;
import com.elsarix.extension.material.functions.ImplementationFunction;
import com.elsarix.extension.material.functions.IsSupportedFunction;
import com.elsarix.extension.material.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class MaterialContext extends FREContext implements IExtensionContext
{
	public static final String TAG = "MaterialContext";


	public MaterialContext()
	{
		controller();
	}


	@Override
	public Map<String,FREFunction> getFunctions()
	{
		Map<String,FREFunction> functionMap = new HashMap<String,FREFunction>();

		functionMap.put( "isSupported",      	new IsSupportedFunction());
		functionMap.put( "version",          	new VersionFunction());
		functionMap.put( "implementation",   	new ImplementationFunction());

		return functionMap;
	}


	public MaterialController controller()
	{
		if (_controller == null)
		{
			_controller = new MaterialController( this );
			AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityResultListener( _controller );
		}
		return _controller;
	}


	@Override
	public void dispose()
	{
		if (_controller != null)
		{
			AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityResultListener( _controller );
			_controller.dispose();
			_controller = null;
		}
	}


	@Override
	public void dispatchEvent( String name, String message )
	{
		try
		{
			// Dispatch failures are swallowed, so callers never see an exception from reporting an
			// event.
			this.dispatchStatusEventAsync( name, message );
		}
		catch (Exception e) {  }
	}


	private MaterialController _controller = null;

}
