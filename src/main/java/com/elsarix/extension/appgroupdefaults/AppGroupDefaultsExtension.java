/*
 * Creates the app-group-defaults context. The static field holds only the newest context and is
 * cleared on dispose.
 */
package com.elsarix.extension.appgroupdefaults;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppGroupDefaultsExtension implements FREExtension
{
	public static String ID = "com.elsarix.AppGroupDefaults";

	public static AppGroupDefaultsContext context;


	@Override
	public void initialize()
	{
	}


	@Override
	public FREContext createContext( String arg0 )
	{
		context = new AppGroupDefaultsContext();
		return context;
	}


	@Override
	public void dispose()
	{
		context = null;
	}

}
