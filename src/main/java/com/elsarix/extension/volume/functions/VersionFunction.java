/*
 * Returns the version string constant from VolumeContext; if creating the runtime string fails
 * off-thread, the error goes to Errors and null is returned.
 */
package com.elsarix.extension.volume.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.volume.VolumeContext;
import com.elsarix.extension.volume.utils.Errors;

public class VersionFunction implements FREFunction
{


    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject response = null;

        try
        {
            response = FREObject.newObject( VolumeContext.VERSION );
        }
        catch (FREWrongThreadException e)
        {
            Errors.handleException( context, e );
        }

        return response;
    }


}
