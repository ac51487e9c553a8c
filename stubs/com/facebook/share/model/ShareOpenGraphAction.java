// Stand-in for the Facebook SDK's ShareOpenGraphAction: an Open Graph action.
package com.facebook.share.model;

/**
 * Builder stores the action type and each keyed object or photo through set.
 */
public final class ShareOpenGraphAction extends ShareModel
{
	private ShareOpenGraphAction( Builder builder )
	{
		super( builder );
	}


	public static final class Builder extends ShareModel.Builder<Builder>
	{
		public Builder setActionType( String actionType ) { return set( "actionType", actionType ); }

		public Builder putObject( String key, ShareOpenGraphObject object ) { return set( key, object ); }

		public Builder putPhoto( String key, SharePhoto photo ) { return set( key, photo ); }

		public ShareOpenGraphAction build() { return new ShareOpenGraphAction( this ); }
	}
}
