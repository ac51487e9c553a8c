/*
 * Owns the share extension's CallbackManager and a lazily created ShareDialogController that uses
 * it. Activity results are forwarded to that manager so share dialog callbacks fire. shareDialog
 * creates the manager before the controller, so the controller always receives a non-null manager.
 */
package com.elsarix.extension.facebook.share.controller;

import android.content.Intent;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.DebugUtil;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebook.share.utils.Logger;
import com.facebook.CallbackManager;

public class ShareController extends ActivityStateListener
{
    public static final String TAG = "ShareController";


    private CallbackManager _callbackManager;

    private ShareDialogController _shareDialogController;

    private IExtensionContext _extContext;


    public ShareController( IExtensionContext context )
    {
        super();
        _extContext = context;
    }


    public void dispose()
    {
        // The dialog controller is disposed and dropped, so the next shareDialog call builds a
        // fresh one bound to a newly created manager.
        if (_shareDialogController != null) {
            _shareDialogController.dispose();
            _shareDialogController = null;
        }
        _callbackManager = null;
    }


    public void setupCallbackManager()
    {

        if (_callbackManager == null)
            _callbackManager = CallbackManager.Factory.create();
    }


    public ShareDialogController shareDialog()
    {
        setupCallbackManager();
        if (_shareDialogController == null) {
            _shareDialogController = new ShareDialogController( _extContext, _callbackManager );
        }
        return _shareDialogController;
    }


    ////////////////////////////////////////////////////////////////////////////////
    // EVENT HANDLERS
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Extras are logged only when an intent is present, and a null intent is logged as null.
        Logger.d( TAG, "onActivityResult( %d, %d, %s )",
                requestCode,
                resultCode,
                DebugUtil.bundleToString( (data != null) ? data.getExtras() : null ) );
        // Passes the result, including a null intent, on to the Facebook SDK so the callback
        // registered by the share dialog runs.
        _callbackManager.onActivityResult( requestCode, resultCode, data );
    }

}
