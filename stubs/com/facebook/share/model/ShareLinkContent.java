// Stand-in for the Facebook SDK's ShareLinkContent: a link to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent
{
	private ShareLinkContent( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareContent.Builder<Builder>
	{
		public Builder setContentDescription( String contentDescription ) { return set( "contentDescription", contentDescription ); }

		public Builder setContentTitle( String contentTitle ) { return set( "contentTitle", contentTitle ); }

		public Builder setImageUrl( Uri imageUrl ) { return set( "imageUrl", imageUrl ); }

		public Builder setQuote( String quote ) { return set( "quote", quote ); }

		public ShareLinkContent build() { return new ShareLinkContent( this ); }
	}
}
