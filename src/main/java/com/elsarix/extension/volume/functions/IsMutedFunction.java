/*
 * Reports whether the ringer is muted, answering false without querying the controller while the
 * context's enabled flag is off.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.volume.VolumeContext;

public class IsMutedFunction implements FREFunction
{


    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        // Any exception is swallowed without being reported, leaving null as the result.
        FREObject response = null;

        try
        {
            VolumeContext vc = (VolumeContext) context;
            boolean muted = false;
            if (vc.enabled)
            {
                muted = vc.controller().isMuted();
            }
            response = FREObject.newObject( muted );
        }
        catch (Exception e)
        {
        }

        return response;
    }


}
