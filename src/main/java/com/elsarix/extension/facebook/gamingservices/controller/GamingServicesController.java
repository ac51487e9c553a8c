/*
 * Shows Facebook game request dialogs and hands out a friend finder dialog, reporting results back
 * to ActionScript as events. One CallbackManager is created lazily by setupCallbackManager and
 * shared by the game request callbacks and the friend finder dialog. onActivityResult forwards
 * activity results to it so those callbacks fire, and it expects the manager to exist already.
 * Exceptions go to Errors.handleException and come back to the caller as a false return.
 */
package com.elsarix.extension.facebook.gamingservices.controller;

import android.content.Intent;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebook.gamingservices.events.GameRequestDialogEvent;
import com.elsarix.extension.facebook.gamingservices.utils.Errors;
import com.elsarix.extension.facebook.gamingservices.utils.Logger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.gamingservices.GameRequestDialog;
import com.facebook.share.model.GameRequestContent;

public class GamingServicesController extends ActivityStateListener
{
    public static final String TAG = "GamingServicesController";

    /**
     * Shared by every dialog this controller creates. After dispose clears it, the next
     * setupCallbackManager call makes a new one.
     */
    private CallbackManager _callbackManager;

    private IExtensionContext _extContext;
    /**
     * Built on the first friendFinderDialog call and then reused, bound to the callback manager
     * that existed at that time.
     */
    private FriendFinderDialogImpl _friendFinderDialog = null;


    public GamingServicesController( IExtensionContext context )
    {
        super();
        _extContext = context;
    }


    public void dispose()
    {
        _callbackManager = null;
    }


    public void setupCallbackManager()
    {
        // The guard keeps a single manager, so callbacks registered earlier stay reachable through
        // onActivityResult.
        if (_callbackManager == null)
            _callbackManager = CallbackManager.Factory.create();
    }


    ////////////////////////////////////////////////////////////////////////////////

    public boolean canShow( GameRequestContentObject object )
    {
        try {
            // The static check runs first, so the per-content check only happens when this dialog
            // type is available at all. Otherwise false is returned.
            if (GameRequestDialog.canShow()) {
                GameRequestDialog gameRequestDialog = new GameRequestDialog( _extContext.getActivity() );
                return gameRequestDialog.canShow( object.toContent() );
            }
        }
        catch (Exception e) {
            Errors.handleException( e );
        }
        return false;
    }


    public boolean show( GameRequestContentObject object )
    {
        Logger.d( TAG, "show( %s )", object.toString() );

        // Must come before registerCallback, which needs the manager to exist.
        setupCallbackManager();

        try {
            final GameRequestContent gameRequestContent = object.toContent();

            final GameRequestDialog gameRequestDialog = new GameRequestDialog( _extContext.getActivity() );
            // Callbacks are registered before show, so a result delivered later through
            // onActivityResult reaches them.
            gameRequestDialog.registerCallback( _callbackManager,
                    new FacebookCallback<GameRequestDialog.Result>() {
                        @Override
                        public void onSuccess( GameRequestDialog.Result result )
                        {
                            Logger.d( TAG, "show():GameRequestDialog:onSuccess()" );
                            // The request id becomes JSON such as {"requestId":"123"}, and a null
                            // id gives {}.
                            _extContext.dispatchEvent( GameRequestDialogEvent.COMPLETE, GameRequestDialogEvent.formatForEvent( result.getRequestId() ) );
                        }


                        @Override
                        public void onCancel()
                        {
                            Logger.d( TAG, "show():GameRequestDialog:onCancel()" );
                            _extContext.dispatchEvent( GameRequestDialogEvent.CANCEL, "" );
                        }


                        @Override
                        public void onError( FacebookException error )
                        {
                            Logger.d( TAG, "show():GameRequestDialog:onError( %s )", error.getMessage() );
                            // The Facebook exception carries no numeric code here, so -1 is sent
                            // with the localized message.
                            _extContext.dispatchEvent( GameRequestDialogEvent.ERROR, GameRequestDialogEvent.formatErrorForEvent( -1, error.getLocalizedMessage() ) );
                        }
                    } );

            // The content is checked on this new dialog instance. A false result means nothing was
            // shown, so no completion, cancel or error event will follow.
            if (gameRequestDialog.canShow( gameRequestContent )) {
                gameRequestDialog.show( gameRequestContent );
                return true;
            }
            else {
                Logger.d( TAG, "show(): Cannot show content" );
            }
        }
        catch (Exception e) {
            Errors.handleException( e );
        }
        return false;
    }


    ////////////////////////////////////////////////////////////////////////////////
    // FRIEND FINDER DIALOG
    ////////////////////////////////////////////////////////////////////////////////

    public FriendFinderDialogImpl friendFinderDialog()
    {
        setupCallbackManager();
        if (_friendFinderDialog == null) {
            _friendFinderDialog = new FriendFinderDialogImpl(_extContext, _callbackManager);
        }
        return _friendFinderDialog;
    }


    ////////////////////////////////////////////////////////////////////////////////
    // EVENT HANDLERS
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Forwarding lets the Facebook SDK route the result to whichever dialog callback
        // registered with this manager.
        _callbackManager.onActivityResult( requestCode, resultCode, data );
    }

}
