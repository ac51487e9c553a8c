/*
 * Takes a content type string from the AIR side and asks the ShareContext's controller whether its
 * share dialog can show that type, returning the answer as a boolean.
 */
package com.elsarix.extension.facebook.share.functions.sharedialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebook.share.ShareContext;
import com.elsarix.extension.facebook.share.utils.Errors;

public class CanShowFunction implements FREFunction
{

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;

        try
        {
            ShareContext sc = (ShareContext)context;
            
            boolean r = false;
            // A null first argument gives false; a failed cast or conversion goes to Errors and
            // leaves the result null.
            if (args[0] != null)
            {
                String contentType = args[0].getAsString();
                r = sc.controller().shareDialog().canShow( contentType );
            }
            
            result = FREObject.newObject( r );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }

        return result;
    }

}
