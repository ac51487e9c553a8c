/*
 * Exposes the share dialog functions to ActionScript and owns one ShareController. The controller
 * is made on first use and registered then for the host activity's results. Dispose unregisters
 * and disposes it, so the next controller() call starts a fresh one. The context is the
 * IExtensionContext the controller uses to reach the activity and to send status events.
 */
package com.elsarix.extension.facebook.share;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebook.share.controller.ShareController;
import com.elsarix.extension.facebook.share.functions.IsSupportedFunction;
import com.elsarix.extension.facebook.share.functions.sharedialog.CanShowFunction;
import com.elsarix.extension.facebook.share.functions.sharedialog.ShowFunction;

import java.util.HashMap;
import java.util.Map;

public class ShareContext extends FREContext implements IExtensionContext
{
    public static final String TAG = "ShareContext";


    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // A fresh map is built on each call, and its keys are the names ActionScript calls.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put( "isSupported",             new IsSupportedFunction() );
        functionMap.put( "shareDialog_canShow",     new CanShowFunction() );
        functionMap.put( "shareDialog_show",        new ShowFunction() );

        return functionMap;
    }


    public ShareController controller()
    {
        if (_controller == null)
        {
            _controller = new ShareController( this );
            // Registering only on creation keeps one listener per controller.
            AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityResultListener( _controller );
        }
        return _controller;
    }


    @Override
    public void dispose()
    {
        if (_controller != null)
        {
            // Unregistering before dispose stops results from arriving at a disposed controller.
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
            // Dispatch exceptions are swallowed so that controller callbacks do not throw out of
            // here.
            this.dispatchStatusEventAsync( code, data );
        }
        catch (Exception e) {  }
    }


    private ShareController _controller = null;

}
