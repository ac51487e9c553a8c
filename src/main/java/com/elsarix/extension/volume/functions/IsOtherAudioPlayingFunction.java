/*
 * Returns whether the audio manager reports music as active, as decided by the controller.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.volume.VolumeContext;
import com.elsarix.extension.volume.utils.Errors;

public class IsOtherAudioPlayingFunction implements FREFunction
{


    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        // Stays null only if the cast or conversion fails; the controller already turns its own
        // failures into false.
        FREObject response = null;

        try
        {
            VolumeContext vc = (VolumeContext) context;
            boolean result = vc.controller().isOtherAudioPlaying();
            response = FREObject.newObject( result );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }

        return response;
    }


}
