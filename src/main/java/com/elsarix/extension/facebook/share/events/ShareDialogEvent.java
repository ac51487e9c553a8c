/*
 * Names the three share-dialog outcome events and builds their JSON payloads, falling back to an
 * empty JSON object if building fails.
 */
package com.elsarix.extension.facebook.share.events;

import org.json.JSONObject;

public class ShareDialogEvent
{
    public static final String COMPLETE    = "facebook_share_dialog_complete";
    public static final String CANCEL      = "facebook_share_dialog_cancel";
    public static final String ERROR       = "facebook_share_dialog_error";


    public static String formatForEvent( String postId )
    {
        try {
            JSONObject event = new JSONObject();
            // A null post id leaves the key out, giving {}.
            if (postId != null) {
                event.put("postId", postId);
            }
            return event.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }


    public static String formatErrorForEvent( int errorCode, String errorMessage )
    {
        try {
            JSONObject event = new JSONObject();
            // The caller supplies the code; the share controller passes -1.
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
