package com.elsarix.extension.facebook.gamingservices.events;

import org.json.JSONObject;

public class FriendFinderDialogEvent
{
    public static final String COMPLETE    = "facebook_friendfinder_dialog_complete";
    public static final String CANCEL      = "facebook_friendfinder_dialog_cancel";
    public static final String ERROR       = "facebook_friendfinder_dialog_error";


    public static String formatErrorForEvent( int errorCode, String errorMessage )
    {
        try {
            JSONObject event = new JSONObject();
            event.put("errorCode", errorCode);
            event.put("errorMessage", errorMessage);
            return event.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

}
