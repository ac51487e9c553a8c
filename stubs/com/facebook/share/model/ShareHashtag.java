// Stand-in for the Facebook SDK's ShareHashtag: a hashtag.
package com.facebook.share.model;

public final class ShareHashtag extends ShareModel
{
	private ShareHashtag( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareModel.Builder<Builder>
	{
		public Builder setHashtag( String hashtag ) { return set( "hashtag", hashtag ); }

		public ShareHashtag build() { return new ShareHashtag( this ); }
	}
}
