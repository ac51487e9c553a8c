// Stand-in for the Facebook SDK's ShareOpenGraphContent: an Open Graph action to share.
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent
{
	private ShareOpenGraphContent( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareContent.Builder<Builder>
	{
		public Builder setPreviewPropertyName( String previewPropertyName ) { return set( "previewPropertyName", previewPropertyName ); }

		public Builder setAction( ShareOpenGraphAction action ) { return set( "action", action ); }

		public ShareOpenGraphContent build() { return new ShareOpenGraphContent( this ); }
	}
}
