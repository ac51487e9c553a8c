/*
 * Passes the boolean first argument to the controller's monitorMuteState and returns what it
 * reports, or false while the context is disabled.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.volume.VolumeContext;
import com.elsarix.extension.volume.utils.Errors;

public class MonitorMuteStateFunction implements FREFunction
{


    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        // Stays null if the cast, argument read or conversion throws.
        FREObject response = null;

        try
        {
            VolumeContext vc = (VolumeContext) context;
            boolean set = false;
            // The argument is read only when enabled, so a missing argument while disabled does
            // not throw.
            if (vc.enabled)
            {
                boolean monitor = args[0].getAsBool();
                set = vc.controller().monitorMuteState( monitor );
            }

            response = FREObject.newObject( set );
        }
        catch (Exception e)
        {
            Errors.handleException( context, e );
        }

        return response;
    }


}
