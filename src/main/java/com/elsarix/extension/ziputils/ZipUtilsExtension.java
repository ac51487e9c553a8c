/*
 * Serves as the AIR extension entry point: createContext builds a ZipUtilsContext and keeps it in
 * a static field until dispose clears it.
 */
package com.elsarix.extension.ziputils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ZipUtilsExtension implements FREExtension 
{
	
	public static FREContext context;
	public static String ID = "com.elsarix.ZipUtils";

	
	@Override public void initialize() {}
	@Override public void dispose() { context = null; }

	
	//
	// AIR EXTENSION METHODS
	//
	@Override
	public FREContext createContext(String arg0) 
	{
		// Each call replaces the stored context, so only the newest one is held here.
		context = new ZipUtilsContext();		
		return context;
	}

}
