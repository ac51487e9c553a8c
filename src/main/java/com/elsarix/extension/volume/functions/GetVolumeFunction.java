/*
 * Exported getVolume: reads a stream name from the first argument and returns that stream's volume
 * as a fraction, as computed by the controller.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.volume.VolumeContext;
import com.elsarix.extension.volume.utils.Errors;

public class GetVolumeFunction implements FREFunction
{


	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		// Stays null when argument conversion or newObject throws, so the caller receives null
		// after the error is passed to Errors.
		FREObject fvolume = null;

		try
		{
			// [ String stream ]
			String stream = args[0].getAsString();

			VolumeContext vc = (VolumeContext) context;
			double volume = vc.controller().getVolume( stream );

			fvolume = FREObject.newObject( volume );
		}
		catch (Exception e)
		{
			Errors.handleException( context, e );
		}

		return fvolume;
	}


}
