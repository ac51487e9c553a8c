/*
 * Describes one photo and converts it to an SDK SharePhoto; name is not used here but serves as
 * the property key when callers put the photo into an Open Graph action or object.
 */
package com.elsarix.extension.facebook.share.controller.content;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.model.SharePhoto;

public class SharePhotoContentObject
{

    public String 	name 			= null;
    public Bitmap 	image 			= null;
    public String 	caption 		= null;
    public boolean 	userGenerated 	= false;
    public String 	url 			= null;



    public SharePhoto toSharePhoto()
    {
        SharePhoto.Builder builder = new SharePhoto.Builder();
        if (this.image != null)
            builder.setBitmap( this.image );
        if (this.url != null)
            builder.setImageUrl( Uri.parse( this.url ) );
        // Empty captions are skipped like null ones; userGenerated is always set, false by
        // default.
        if (this.caption != null && this.caption.length() > 0)
            builder.setCaption( this.caption );
        builder.setUserGenerated( this.userGenerated );

        return builder.build();
    }

}
