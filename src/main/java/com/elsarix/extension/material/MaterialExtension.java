/*
 * Entry point of the AIR native extension. createContext stores the new MaterialContext in a
 * public static field that other code can reach, and dispose clears it.
 */
package com.elsarix.extension.material;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MaterialExtension
		implements FREExtension
{
	public static String ID = "com.google.android.material";

	public static MaterialContext context;


	@Override
	public void initialize()
	{
	}


	@Override
	public FREContext createContext( String arg0 )
	{
		// Each call replaces the previously stored context, so the static field holds only the
		// most recent one.
		context = new MaterialContext();
		return context;
	}


	@Override
	public void dispose()
	{
		context = null;
	}

}
