/*
 * Shows the Facebook SDK share dialog for content built from ActionScript and reports how it ends
 * as status events. canShow maps a content-type string to an SDK content class and asks
 * ShareDialog whether that class can be shown at all. show converts a ShareContentObject, builds a
 * dialog on the context's activity and registers a callback with the shared CallbackManager.
 * Results reach that callback only through the manager, and it dispatches complete, cancel or
 * error through the same context.
 */
package com.elsarix.extension.facebook.share.controller;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.facebook.share.controller.content.ShareContentObject;
import com.elsarix.extension.facebook.share.events.ShareDialogEvent;
import com.elsarix.extension.facebook.share.utils.Errors;
import com.elsarix.extension.facebook.share.utils.Logger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

public class ShareDialogController
{
    public static final String TAG = "ShareDialogController";

    /**
     * Supplies the activity each dialog is built on and carries the events the callbacks dispatch.
     */
    private IExtensionContext _extContext;

    /**
     * Each show registers its callback here, so this manager must be the one that receives the
     * activity's results; dispose clears it.
     */
    private CallbackManager _callbackManager;


    public ShareDialogController( IExtensionContext context, CallbackManager callbackManager )
    {
        _extContext = context;
        _callbackManager = callbackManager;
    }


    public void dispose()
    {
        _callbackManager = null;
    }


    /**
     * @param contentType One of the ShareContentObject TYPE_ constants
     * @return true when the share dialog can show that type of content
     */
    public boolean canShow( String contentType )
    {
        Class<? extends ShareContent> contentClass = null;
        // The type constant is the receiver of equals, so a null or unknown type matches no branch
        // and leaves contentClass null.
        if (ShareContentObject.TYPE_LINK_CONTENT.equals( contentType ))
            contentClass = ShareLinkContent.class;
        else if (ShareContentObject.TYPE_PHOTO_CONTENT.equals( contentType ))
            contentClass = SharePhotoContent.class;
        else if (ShareContentObject.TYPE_VIDEO_CONTENT.equals( contentType ))
            contentClass = ShareVideoContent.class;
        else if (ShareContentObject.TYPE_MEDIA_CONTENT.equals( contentType ))
            contentClass = ShareMediaContent.class;
        else if (ShareContentObject.TYPE_OPENGRAPH_CONTENT.equals( contentType ))
            contentClass = ShareOpenGraphContent.class;

        // An unmatched type answers false without asking the SDK; the static check is per content
        // class, not per piece of content.
        return (contentClass != null) && ShareDialog.canShow( contentClass );
    }


    /**
     * Shows the share dialog with the content; the outcome arrives later as a ShareDialogEvent.
     *
     * @return true when the dialog was shown, false when there was nothing to show
     */
    public boolean show( ShareContentObject content )
    {
        Logger.d( TAG, "show( %s )", content.contentType );
        try {
            // Conversion runs inside the try, so content that can't be converted ends in the catch
            // and answers false.
            final ShareContent shareContent = content.toShareContent();

            final ShareDialog shareDialog = new ShareDialog( _extContext.getActivity() );
            // A fresh dialog and callback on every call; results reach this callback through the
            // shared CallbackManager.
            shareDialog.registerCallback( _callbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess( Sharer.Result result )
                        {
                            Logger.d( TAG, "show():ShareDialog:onSuccess()" );
                            // The post id may be null, and formatForEvent then sends an empty JSON
                            // object.
                            _extContext.dispatchEvent( ShareDialogEvent.COMPLETE, ShareDialogEvent.formatForEvent( result.getPostId() ) );
                        }


                        @Override
                        public void onCancel()
                        {
                            Logger.d( TAG, "show():ShareDialog:onCancel()" );
                            // Cancel carries an empty payload.
                            _extContext.dispatchEvent( ShareDialogEvent.CANCEL, "" );
                        }


                        @Override
                        public void onError( FacebookException error )
                        {
                            Logger.d( TAG, "show():ShareDialog:onError( %s )", error.getMessage() );
                            // The SDK error carries no numeric code here, so -1 goes out with its
                            // localized message.
                            _extContext.dispatchEvent( ShareDialogEvent.ERROR, ShareDialogEvent.formatErrorForEvent( -1, error.getLocalizedMessage() ) );
                        }
                    } );

            // Unlike canShow( String ), this instance check looks at the actual content being
            // shared.
            if (shareDialog.canShow( shareContent )) {
                shareDialog.show( shareContent );
                return true;
            }
            else {
                Logger.d( TAG, "show(): Cannot show content" );
            }
        }
        catch (Exception e) {
            // Any failure is logged and the method answers false, the same as content the dialog
            // can't show.
            Errors.handleException( e );
        }
        return false;
    }

}
