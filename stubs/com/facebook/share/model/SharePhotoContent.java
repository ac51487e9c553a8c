// Stand-in for the Facebook SDK's SharePhotoContent: photos to share.
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent
{
	private SharePhotoContent( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareContent.Builder<Builder>
	{
		public Builder addPhoto( SharePhoto photo ) { return add( "photos", photo ); }

		public SharePhotoContent build() { return new SharePhotoContent( this ); }
	}
}
