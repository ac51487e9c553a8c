// Stand-in for the Facebook SDK's ShareVideo: a video on the device.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideo extends ShareMedia
{
	private ShareVideo( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareMedia.Builder<Builder>
	{
		public Builder setLocalUrl( Uri localUrl ) { return set( "localUrl", localUrl ); }

		public ShareVideo build() { return new ShareVideo( this ); }
	}
}
