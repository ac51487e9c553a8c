// Stand-in for the Facebook SDK's GameRequestContent: a game request.
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent extends ShareModel
{
	public enum ActionType
	{
		SEND, ASKFOR, TURN
	}


	private GameRequestContent( Builder builder )
	{
		super( builder );
	}


	/**
	 * The values are kept only for toString() in this stub, unlike the Facebook SDK class, which
	 * has getters such as getMessage().
	 */
	public static final class Builder extends ShareModel.Builder<Builder>
	{
		public Builder setMessage( String message ) { return set( "message", message ); }

		public Builder setTitle( String title ) { return set( "title", title ); }

		public Builder setRecipients( List<String> recipients ) { return set( "recipients", recipients ); }

		public Builder setData( String data ) { return set( "data", data ); }

		public Builder setActionType( ActionType actionType ) { return set( "actionType", actionType ); }

		public Builder setObjectId( String objectId ) { return set( "objectId", objectId ); }

		public GameRequestContent build() { return new GameRequestContent( this ); }
	}
}
