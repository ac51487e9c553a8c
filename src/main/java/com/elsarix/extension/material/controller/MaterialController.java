/*
 * Controller built with the extension context, which it keeps for later use. It gets activity
 * lifecycle callbacks by subclassing ActivityStateListener, and its dispose currently does
 * nothing.
 */
package com.elsarix.extension.material.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;

public class MaterialController
	extends ActivityStateListener
{
	public static final String TAG = "MaterialController";

	
	private IExtensionContext   _extContext;


	//
	//	CONSTRUCTOR	
	//
	
	public MaterialController( IExtensionContext context )
	{
		_extContext  	= context;

	}


	public void dispose( )
	{
	
	}
	
}
