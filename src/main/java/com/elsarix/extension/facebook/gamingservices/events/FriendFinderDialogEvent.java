/*
 * Names the status event codes the friend-finder dialog sends. Its errors are formatted exactly as
 * game request dialog errors are, so ActionScript can read both the same way.
 */
package com.elsarix.extension.facebook.gamingservices.events;

public class FriendFinderDialogEvent
{
    public static final String COMPLETE    = "facebook_friendfinder_dialog_complete";
    public static final String CANCEL      = "facebook_friendfinder_dialog_cancel";
    public static final String ERROR       = "facebook_friendfinder_dialog_error";


    /** The error as GameRequestDialogEvent formats it: errorCode and errorMessage. */
    public static String formatErrorForEvent( int errorCode, String errorMessage )
    {
        return GameRequestDialogEvent.formatErrorForEvent( errorCode, errorMessage );
    }

}
