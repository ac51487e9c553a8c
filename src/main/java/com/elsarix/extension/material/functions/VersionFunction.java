/*
 * Extension function that returns the fixed version string "1.0" to ActionScript. If the object
 * cannot be created, the error is passed to Errors.handleException and null is returned.
 */
package com.elsarix.extension.material.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.material.utils.Errors;

public class VersionFunction
    implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( "1.0" );
        }
        catch (Exception e)
        {
            Errors.handleException( context, e );
        }
        return result;
    }
}
