/*
 * ActionScript entry that shows a game request dialog for content converted from the first
 * argument and answers with the controller's Boolean result.
 */
package com.elsarix.extension.facebook.gamingservices.functions.gamerequestdialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebook.gamingservices.GamingServicesContext;
import com.elsarix.extension.facebook.gamingservices.controller.GameRequestContentObject;
import com.elsarix.extension.facebook.gamingservices.utils.Errors;
import com.elsarix.extension.facebook.gamingservices.utils.GamingServicesFREUtils;

public class ShowFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try {
            GamingServicesContext gsc = (GamingServicesContext) context;

            boolean r = false;
            // A null first argument answers false and the controller is never created. An empty
            // args array throws here and ends in the catch.
            if (args[0] != null) {
                GameRequestContentObject content = GamingServicesFREUtils.freObjectToContent( args[0] );
                r = gsc.controller().show( content );
            }

            result = FREObject.newObject( r );
        }
        catch (Exception e) {
            // Any exception, such as a conversion failure, is logged without an event, and null is
            // returned instead of false.
            Errors.handleException( e );
        }
        return result;
    }

}
