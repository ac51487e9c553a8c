/*
 * Sets a stream's volume from a fraction in the first argument and a stream name in the second.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.volume.VolumeContext;
import com.elsarix.extension.volume.utils.Errors;

public class SetVolumeFunction implements FREFunction
{


	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			// [ Number volume, String type ]
			double volume = args[0].getAsDouble();
			String type = args[1].getAsString();

			VolumeContext vc = (VolumeContext) context;
			// Values outside 0 to 1 are clamped by the controller, so this passes them through
			// unchanged.
			vc.controller().setVolume( volume, type );
		}
		catch (Exception e)
		{
			Errors.handleException( context, e );
		}

		return null;
	}


}
