// Stand-in for the Facebook SDK's SharePhoto: a photo, from a bitmap or a URL.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Builder stores the bitmap, image URL, caption and user-generated flag through set.
 */
public final class SharePhoto extends ShareMedia
{
	private SharePhoto( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareMedia.Builder<Builder>
	{
		public Builder setBitmap( Bitmap bitmap ) { return set( "bitmap", bitmap ); }

		public Builder setImageUrl( Uri imageUrl ) { return set( "imageUrl", imageUrl ); }

		public Builder setCaption( String caption ) { return set( "caption", caption ); }

		public Builder setUserGenerated( boolean userGenerated ) { return set( "userGenerated", userGenerated ); }

		public SharePhoto build() { return new SharePhoto( this ); }
	}
}
