// Stand-in for the Facebook SDK's ShareMedia: a photo or a video.
package com.facebook.share.model;

public abstract class ShareMedia extends ShareModel
{
	protected ShareMedia( Builder<?> builder )
	{
		super( builder );
	}


	public abstract static class Builder<B extends Builder<B>> extends ShareModel.Builder<B>
	{
	}
}
