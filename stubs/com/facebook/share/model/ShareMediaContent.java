// Stand-in for the Facebook SDK's ShareMediaContent: photos and videos to share.
package com.facebook.share.model;

public final class ShareMediaContent extends ShareContent
{
	private ShareMediaContent( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareContent.Builder<Builder>
	{
		public Builder addMedium( ShareMedia medium ) { return add( "media", medium ); }

		public ShareMediaContent build() { return new ShareMediaContent( this ); }
	}
}
