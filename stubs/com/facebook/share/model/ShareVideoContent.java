// Stand-in for the Facebook SDK's ShareVideoContent: a video to share.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent
{
	private ShareVideoContent( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareContent.Builder<Builder>
	{
		public Builder setVideo( ShareVideo video ) { return set( "video", video ); }

		public ShareVideoContent build() { return new ShareVideoContent( this ); }
	}
}
