/*
 * Makes the hardware volume keys act on the named stream by forwarding the first argument to the
 * controller.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.volume.VolumeContext;
import com.elsarix.extension.volume.utils.Errors;

public class SetVolumeControlStreamFunction implements FREFunction
{


    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            String stream = args[0].getAsString();

            VolumeContext vc = (VolumeContext) context;
            // The controller swallows its own failures, so only argument or cast errors reach the
            // handler below.
            vc.controller().setVolumeControlStream( stream );
        }
        catch (Exception e)
        {
            Errors.handleException( context, e );
        }

        return null;
    }


}
