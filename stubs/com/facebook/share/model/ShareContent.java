// Stand-in for the Facebook SDK's ShareContent: what every kind of shared content has.
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

public abstract class ShareContent extends ShareModel
{
	protected ShareContent( Builder<?> builder )
	{
		super( builder );
	}


	/**
	 * The fields are kept only for toString() in this stub; the Facebook SDK's ShareContent has
	 * getters such as getContentUrl().
	 */
	public abstract static class Builder<B extends Builder<B>> extends ShareModel.Builder<B>
	{
		public B setContentUrl( Uri contentUrl ) { return set( "contentUrl", contentUrl ); }

		public B setPeopleIds( List<String> peopleIds ) { return set( "peopleIds", peopleIds ); }

		public B setRef( String ref ) { return set( "ref", ref ); }

		public B setPlaceId( String placeId ) { return set( "placeId", placeId ); }

		public B setShareHashtag( ShareHashtag shareHashtag ) { return set( "shareHashtag", shareHashtag ); }
	}
}
