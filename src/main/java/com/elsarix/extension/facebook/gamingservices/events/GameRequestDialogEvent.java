/*
 * Defines the event codes for game request dialog results and builds the JSON strings sent as
 * their payloads.
 */
package com.elsarix.extension.facebook.gamingservices.events;

import org.json.JSONObject;

public class GameRequestDialogEvent
{
    public static final String COMPLETE    = "facebook_gamerequest_dialog_complete";
    public static final String CANCEL      = "facebook_gamerequest_dialog_cancel";
    public static final String ERROR       = "facebook_gamerequest_dialog_error";


    public static String formatForEvent( String requestId )
    {
        try {
            JSONObject event = new JSONObject();
            // A null id is left out rather than written as a null field, so the payload is {}.
            if (requestId != null) {
                event.put("requestId", requestId);
            }
            return event.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if building the JSON threw, so the payload is still valid JSON.
        return "{}";
    }


    public static String formatErrorForEvent( int errorCode, String errorMessage )
    {
        try {
            JSONObject event = new JSONObject();
            // For example, formatErrorForEvent(-1, "Network") gives
            // {"errorCode":-1,"errorMessage":"Network"}.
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
