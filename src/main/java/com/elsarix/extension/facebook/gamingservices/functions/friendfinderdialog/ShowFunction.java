/*
 * ActionScript entry for showing the friend finder. It creates the context's controller if needed
 * and answers whether the dialog was shown.
 */
package com.elsarix.extension.facebook.gamingservices.functions.friendfinderdialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebook.gamingservices.GamingServicesContext;
import com.elsarix.extension.facebook.gamingservices.utils.Errors;

public class ShowFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try {
            GamingServicesContext gsc = (GamingServicesContext) context;
            result = FREObject.newObject( gsc.controller().friendFinderDialog().show() );
        }
        catch (Exception e) {
            // On an exception the error is only logged, and the caller gets null instead of a
            // Boolean.
            Errors.handleException( e );
        }
        return result;
    }

}
