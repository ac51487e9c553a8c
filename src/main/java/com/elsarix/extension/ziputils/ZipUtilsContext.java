/*
 * Exposes the zip and unzip functions to ActionScript and holds one ZipUtilsController, created on
 * the first controller() call. dispose drops it so a later call builds a new one, and
 * dispatchEvent sends status events asynchronously, swallowing any failure.
 */
package com.elsarix.extension.ziputils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.controller.ZipUtilsController;
import com.elsarix.extension.ziputils.functions.UnzipFunction;
import com.elsarix.extension.ziputils.functions.ZipFunction;

import java.util.HashMap;
import java.util.Map;

public class ZipUtilsContext extends FREContext implements IExtensionContext
{
	public static final String TAG = "ZipUtilsContext";

	public boolean enabled = true;


	@Override
	public Map<String,FREFunction> getFunctions()
	{
		Map<String,FREFunction> functionMap = new HashMap<String,FREFunction>();

		functionMap.put( "zip",              	new ZipFunction());
		functionMap.put( "unzip",            	new UnzipFunction());

		return functionMap;
	}


	public ZipUtilsController controller()
	{
		// No controller exists until a function asks for one.
		if (_controller == null)
			_controller = new ZipUtilsController( this );
		return _controller;
	}


	@Override
	public void dispose()
	{
		_controller = null;
	}


	@Override
	public void dispatchEvent( String name, String message )
	{
		try
		{
			this.dispatchStatusEventAsync( name, message );
		}
		catch (Exception e) {  }
	}


	private ZipUtilsController _controller = null;

}
