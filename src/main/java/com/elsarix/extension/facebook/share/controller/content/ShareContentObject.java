/*
 * Collects share settings in public fields and turns them into a Facebook SDK ShareContent. A
 * caller sets contentType plus the fields for that type, then calls toShareContent, which picks
 * one of five builder methods by exact string match. Each builder adds its own fields, then
 * setCommonBuilderContent adds the fields shared by all types, and the builder is built. An
 * unknown type, a link dialog that cannot show, or an exception while building gives null instead
 * of an error.
 */
package com.elsarix.extension.facebook.share.controller.content;

import android.graphics.Bitmap;
import android.net.Uri;

import com.elsarix.extension.facebook.share.utils.Logger;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

public class ShareContentObject
{

    public static final String TAG = ShareContentObject.class.getSimpleName();

    /**
     * These are compared with equals against contentType, so the match is exact and
     * case-sensitive; "openGraph_content" must keep its mixed case.
     */
    public static final String	TYPE_LINK_CONTENT 		= "link_content";
    public static final String	TYPE_PHOTO_CONTENT 		= "photo_content";
    public static final String	TYPE_VIDEO_CONTENT 		= "video_content";
    public static final String	TYPE_MEDIA_CONTENT 		= "media_content";
    public static final String	TYPE_OPENGRAPH_CONTENT 	= "openGraph_content";



    public ShareContentObject()
    {
        
    }



    /**
     * Starts empty, so an object whose type was never set matches no constant and toShareContent
     * returns null.
     */
    public String contentType = "";



    /**
     * Read only by the link builder; each is applied only when non-null, and imageUrl is parsed as
     * a Uri.
     */
    public String		contentDescription 	= null;
    public String 		contentTitle 		= null;
    public String 		imageUrl 			= null;
    public String 		quote 				= null;



    /**
     * Read by both the photo and media builders; URL entries are added before bitmaps, so shared
     * photos keep that order.
     */
    public List<String>	imageUrls			= null;
    public List<Bitmap>	bitmaps 			= null;



    public String 		videoUrl 			= null;



    public Bitmap 		previewPhoto 		= null;
    /**
     * Read only by the media builder, after all photos, so videos come last in the media list.
     */
    public List<String>	videoUrls			= null;



    /**
     * Read only for Open Graph content; action must be non-null there, or the resulting exception
     * makes the build return null.
     */
    public String 								previewPropertyName = null;
    public ShareOpenGraphActionContentObject 	action				= null;



    /**
     * Applied to every content type by setCommonBuilderContent, each only when non-null.
     */
    public String		contentUrl 			= null;
    public List<String> peopleIds 			= null;
    public String 		ref 				= null;
    public String 		placeId 			= null;



    public String shareHashTag = null;



    public ShareContent toShareContent()
    {
        if (TYPE_LINK_CONTENT.equals(this.contentType))
        {
            return toShareLinkContent();
        }
        else if (TYPE_PHOTO_CONTENT.equals(this.contentType))
        {
            return toSharePhotoContent();
        }
        else if (TYPE_VIDEO_CONTENT.equals(this.contentType))
        {
            return toShareVideoContent();
        }
        else if (TYPE_MEDIA_CONTENT.equals(this.contentType))
        {
            return toShareMediaContent();
        }
        else if (TYPE_OPENGRAPH_CONTENT.equals(this.contentType))
        {
            return toShareOpenGraphContent();
        }
        return null;
    }



    private ShareContent toShareLinkContent()
    {
        // Only the link path asks ShareDialog.canShow first; when it reports false, no builder is
        // made and null is returned, while the other types build regardless.
        if (ShareDialog.canShow(ShareLinkContent.class))
        {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            if (this.contentDescription != null)
                builder.setContentDescription( this.contentDescription );
            if (this.contentTitle != null)
                builder.setContentTitle( this.contentTitle );
            if (this.imageUrl != null)
                builder.setImageUrl( Uri.parse( this.imageUrl ) );
            if (this.quote != null)
                builder.setQuote( this.quote );

            setCommonBuilderContent( builder );

            return builder.build();
        }
        return null;
    }



    private ShareContent toSharePhotoContent()
    {
        try
        {
            SharePhotoContent.Builder builder = new SharePhotoContent.Builder();

            if (this.imageUrls != null)
            {
                // A null element throws on startsWith, and the catch below then discards the whole
                // photo content, not just that entry.
                for( String url : this.imageUrls )
                {
                    if (url.startsWith( "/" ))
                    {
                        url = "file://" + url;
                    }
                    builder.addPhoto( new SharePhoto.Builder()
                                      .setImageUrl( Uri.parse( url ) )
                                      .build() );
                }
            }

            if (this.bitmaps != null)
            {
                for( Bitmap b : this.bitmaps )
                {
                    builder.addPhoto( new SharePhoto.Builder()
                                      .setBitmap( b )
                                      .build() );
                }
            }

            setCommonBuilderContent( builder );

            return builder.build();

        }
        catch (Exception e)
        {
            // Any failure, such as a null list element or a builder rejecting the content, is
            // printed and the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }



    private ShareContent toShareVideoContent()
    {
        try
        {
            ShareVideoContent.Builder builder = new ShareVideoContent.Builder();

            if (this.videoUrl != null)
            {
                if (this.videoUrl.startsWith( "/" ))
                {
                    this.videoUrl = "file://" + this.videoUrl;
                }
                builder.setVideo( new ShareVideo.Builder()
                                  .setLocalUrl( Uri.parse( this.videoUrl ) )
                                  .build() );
            }

            setCommonBuilderContent( builder );

            return builder.build();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }



    /**
     * Public, so callers may build media content directly without setting contentType. Combines
     * URL photos, bitmap photos and local videos into one list, in that order, with the same
     * slash-to-file-URI rule.
     */
    public ShareContent toShareMediaContent()
    {
        try
        {
            ShareMediaContent.Builder builder = new ShareMediaContent.Builder();

            if (this.imageUrls != null)
            {
                for( String url : this.imageUrls )
                {
                    if (url.startsWith( "/" ))
                    {
                        url = "file://" + url;
                    }
                    builder.addMedium( new SharePhoto.Builder()
                                          .setImageUrl( Uri.parse( url ) )
                                          .build() );
                }
            }

            if (this.bitmaps != null)
            {
                for( Bitmap b : this.bitmaps )
                {
                    builder.addMedium( new SharePhoto.Builder()
                                          .setBitmap( b )
                                          .build() );
                }
            }

            if (this.videoUrls != null)
            {
                for( String url : this.videoUrls )
                {
                    if (url.startsWith( "/" ))
                    {
                        url = "file://" + url;
                    }
                    builder.addMedium( new ShareVideo.Builder()
                                          .setLocalUrl( Uri.parse( url ) )
                                          .build() );
                }
            }

            setCommonBuilderContent( builder );

            return builder.build();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }



    private ShareContent toShareOpenGraphContent()
    {
        try
        {
            ShareOpenGraphAction.Builder actionBuilder = new ShareOpenGraphAction.Builder();
            // action, action.object and action.photos are used without checks; if any is null, the
            // NullPointerException is caught below and null is returned.
            actionBuilder.setActionType( this.action.actionType );
            actionBuilder.putObject( this.action.objectName, this.action.object.toOpenGraphObject() );
            // Each photo is stored under its own name as the property key; photos starts as an
            // empty list, so an action with no photos skips this loop.
            for( SharePhotoContentObject ph : this.action.photos )
            {
                actionBuilder.putPhoto( ph.name, ph.toSharePhoto() );
            }

            ShareOpenGraphContent.Builder contentBuilder = new ShareOpenGraphContent.Builder();
            contentBuilder.setPreviewPropertyName( this.previewPropertyName );
            contentBuilder.setAction( actionBuilder.build() );

            setCommonBuilderContent( contentBuilder );

            return contentBuilder.build();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }



    /**
     * Sets the other properties common to the content objects for the given builder
     * 
     * @param builder
     */
    private void setCommonBuilderContent(ShareContent.Builder builder)
    {
        // Has its own try, so an exception part-way leaves earlier fields set and later ones
        // unset, and the caller still goes on to build.
        try
        {
            if (this.contentUrl != null)
            {
                Logger.d(TAG, "setting %s=%s", "contentUrl", this.contentUrl);
                builder.setContentUrl( Uri.parse( this.contentUrl ) );
            }
            if (this.peopleIds != null)
            {
                builder.setPeopleIds( this.peopleIds );
            }
            if (this.ref != null)
            {
                Logger.d(TAG, "setting %s=%s", "ref", this.ref);
                builder.setRef( this.ref );
            }
            if (this.placeId != null)
            {
                Logger.d(TAG, "setting %s=%s", "placeId", this.placeId);
                builder.setPlaceId( this.placeId );
            }
            if (this.shareHashTag != null)
            {
                // The hashtag string is wrapped in a ShareHashtag as is; nothing such as a leading
                // "#" is added here.
                builder.setShareHashtag( new ShareHashtag.Builder()
                                         .setHashtag( this.shareHashTag )
                                         .build() );
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    
}
