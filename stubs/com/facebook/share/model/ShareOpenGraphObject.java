// Stand-in for the Facebook SDK's ShareOpenGraphObject: an Open Graph object.
package com.facebook.share.model;

/**
 * Builder stores each string, number, flag or photo under its key through set.
 */
public final class ShareOpenGraphObject extends ShareModel
{
	private ShareOpenGraphObject( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareModel.Builder<Builder>
	{
		public Builder putString( String key, String value ) { return set( key, value ); }

		public Builder putInt( String key, int value ) { return set( key, value ); }

		public Builder putDouble( String key, double value ) { return set( key, value ); }

		public Builder putBoolean( String key, boolean value ) { return set( key, value ); }

		public Builder putPhoto( String key, SharePhoto photo ) { return set( key, photo ); }

		public ShareOpenGraphObject build() { return new ShareOpenGraphObject( this ); }
	}
}
