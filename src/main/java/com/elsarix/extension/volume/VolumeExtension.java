/*
 * Creates a VolumeContext on each createContext call, keeping the newest in the static field until
 * dispose clears it.
 */
package com.elsarix.extension.volume;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VolumeExtension implements FREExtension
{
	public static String ID = "com.elsarix.Volume";

	public static VolumeContext context;


	@Override
	public void initialize()
	{
	}


	@Override
	public FREContext createContext( String arg0 )
	{
		context = new VolumeContext();
		return context;
	}


	@Override
	public void dispose()
	{
		context = null;
	}

}
