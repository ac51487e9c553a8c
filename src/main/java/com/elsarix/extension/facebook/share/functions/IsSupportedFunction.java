/*
 * Tells the AIR side whether sharing is supported, answering true only on Android API level 14
 * (Ice Cream Sandwich) or later. If wrapping the boolean fails, the exception goes to Errors with
 * the context and null is returned.
 */
package com.elsarix.extension.facebook.share.functions;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebook.share.utils.Errors;

public class IsSupportedFunction implements FREFunction
{

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;

        try
        {
            boolean isSupported = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                isSupported = true;
            }

            result = FREObject.newObject( isSupported );
        }
        catch (Exception e)
        {
            Errors.handleException( context, e );
        }

        return result;
    }

}
