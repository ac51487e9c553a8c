/*
 * Extension function that reports support as true when the device API level is at least
 * ICE_CREAM_SANDWICH (level 14), so a level 13 device gets false. Errors go to
 * Errors.handleException, and null is returned.
 */
package com.elsarix.extension.material.functions;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.material.utils.Errors;

public class IsSupportedFunction
    implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH );
        }
        catch (Exception e)
        {
            Errors.handleException( context, e );
        }
        return result;
    }
}
