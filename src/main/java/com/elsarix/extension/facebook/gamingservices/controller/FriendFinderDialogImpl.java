/*
 * Shows the friend-finder dialog and turns its outcome into status events. show builds a dialog
 * over the host activity, registers a callback with the CallbackManager passed in, and shows the
 * dialog. Later the callback sends a COMPLETE, CANCEL or ERROR event through the extension
 * context. The CallbackManager belongs to the caller, so this callback hears whatever results that
 * manager is given.
 */
package com.elsarix.extension.facebook.gamingservices.controller;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebook.gamingservices.events.FriendFinderDialogEvent;
import com.elsarix.extension.facebook.gamingservices.utils.Errors;
import com.elsarix.extension.facebook.gamingservices.utils.Logger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.gamingservices.FriendFinderDialog;

public class FriendFinderDialogImpl
{
    public static final String TAG = "FriendFinderDialogImpl";

    private IExtensionContext _extContext;

    private CallbackManager _callbackManager;


    public FriendFinderDialogImpl( IExtensionContext context, CallbackManager callbackManager )
    {
        _extContext = context;
        _callbackManager = callbackManager;
    }


    /**
     * Shows the friend finder; the outcome arrives later as a FriendFinderDialogEvent.
     *
     * @return true when the dialog was shown
     */
    public boolean show()
    {
        Logger.d( TAG, "show()" );
        try {
            // A new dialog is built for each call, and each one registers its own callback on the
            // shared manager.
            FriendFinderDialog friendFinderDialog = new FriendFinderDialog( _extContext.getActivity() );
            friendFinderDialog.registerCallback( _callbackManager,
                    new FacebookCallback<FriendFinderDialog.Result>() {
                        @Override
                        public void onSuccess( FriendFinderDialog.Result result )
                        {
                            Logger.d( TAG, "show():FriendFinderDialog:onSuccess()" );
                            // The result's contents are not forwarded, and ActionScript receives
                            // an empty data string.
                            _extContext.dispatchEvent( FriendFinderDialogEvent.COMPLETE, "" );
                        }


                        @Override
                        public void onCancel()
                        {
                            Logger.d( TAG, "show():FriendFinderDialog:onCancel()" );
                            _extContext.dispatchEvent( FriendFinderDialogEvent.CANCEL, "" );
                        }


                        @Override
                        public void onError( FacebookException error )
                        {
                            Logger.d( TAG, "show():FriendFinderDialog:onError( %s )", error.getMessage() );
                            // The error code is fixed at -1, and the text is the localized
                            // message, formatted as the game request dialog formats its errors.
                            _extContext.dispatchEvent( FriendFinderDialogEvent.ERROR, FriendFinderDialogEvent.formatErrorForEvent( -1, error.getLocalizedMessage() ) );
                        }
                    } );

            friendFinderDialog.show();
            return true;
        }
        catch (Exception e) {
            // A failure while building or showing the dialog is only logged. The method then
            // returns false and no event is dispatched.
            Errors.handleException( e );
        }
        return false;
    }

}
