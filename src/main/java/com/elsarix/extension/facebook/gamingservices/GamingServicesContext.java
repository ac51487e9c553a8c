/*
 * Exposes the gaming-services dialog functions to ActionScript and owns one
 * GamingServicesController per context. The controller is made on first use and registered at that
 * moment with the AIR activity wrapper for activity results, so the dialogs it starts can receive
 * their outcomes. Dispose unregisters it before disposing it. The controller's events reach
 * ActionScript as status events.
 */
package com.elsarix.extension.facebook.gamingservices;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebook.gamingservices.controller.GamingServicesController;
import com.elsarix.extension.facebook.gamingservices.functions.IsSupportedFunction;
import com.elsarix.extension.facebook.gamingservices.functions.friendfinderdialog.ShowFunction;
import com.elsarix.extension.facebook.gamingservices.functions.gamerequestdialog.CanShowFunction;

import java.util.HashMap;
import java.util.Map;

public class GamingServicesContext extends FREContext implements IExtensionContext
{
    public static final String TAG = "GamingServicesContext";


    @Override
    public Map<String, FREFunction> getFunctions()
    {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put( "isSupported",                 new IsSupportedFunction() );
        functionMap.put( "gameRequestDialog_canShow",   new CanShowFunction() );
        // Two classes are named ShowFunction. The import is the friend-finder one, so the game
        // request one is written with its full package.
        functionMap.put( "gameRequestDialog_show",      new com.elsarix.extension.facebook.gamingservices.functions.gamerequestdialog.ShowFunction() );
        functionMap.put( "friendFinderDialog_show",     new ShowFunction() );

        return functionMap;
    }


    public GamingServicesController controller()
    {
        if (_controller == null)
        {
            _controller = new GamingServicesController( this );
            // Registration happens only when the controller is created, so it is added once.
            AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityResultListener( _controller );
        }
        return _controller;
    }


    @Override
    public void dispose()
    {
        if (_controller != null)
        {
            // Removing the listener first keeps activity results from reaching a disposed
            // controller.
            AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityResultListener( _controller );
            _controller.dispose();
            _controller = null;
        }
    }


    @Override
    public void dispatchEvent( String code, String data )
    {
        try
        {
            // Dispatch exceptions are dropped so that the dialog callbacks do not throw out of
            // dispatchEvent.
            this.dispatchStatusEventAsync( code, data );
        }
        catch (Exception e) {  }
    }


    private GamingServicesController _controller = null;

}
