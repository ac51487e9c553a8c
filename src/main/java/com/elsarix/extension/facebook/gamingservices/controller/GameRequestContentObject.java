/*
 * Holds a game request's fields as read from ActionScript and turns them into the Facebook SDK's
 * GameRequestContent, copying only the fields that are set.
 */
package com.elsarix.extension.facebook.gamingservices.controller;

import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestContentObject
{
    public String               message;
    public String               title;
    public List<String>         recipients  = null;
    public String               actionType  = null;
    public String               objectId    = null;
    public String               data        = null;

    public GameRequestContentObject() {
    }


    @Override
    public String toString()
    {
        // Only the message is shown, which keeps log lines short.
        return String.format( "GameRequestContentObject[%s]", message );
    }


    public GameRequestContent toContent()
    {
        GameRequestContent.Builder builder = new GameRequestContent.Builder();

        // Null and empty strings are both skipped, which leaves the builder's default for that
        // field. Recipients are likewise skipped unless the list has at least one entry.
        if ((this.message != null) && (this.message.length() > 0))
            builder.setMessage( message );

        if ((this.title != null) && (this.title.length() > 0))
            builder.setTitle( title );

        if ((this.recipients != null) && (this.recipients.size() > 0))
            builder.setRecipients( recipients );

        if ((this.data != null) && (this.data.length() > 0))
            builder.setData( data );

        if ((this.actionType != null) && (this.actionType.length() > 0)) {
            // Matching is case-sensitive. Any value other than exactly SEND, ASKFOR or TURN, such
            // as "send", sets no action type and raises no error.
            switch (this.actionType) {
                case "SEND":
                    builder.setActionType( GameRequestContent.ActionType.SEND );
                    break;

                case "ASKFOR":
                    builder.setActionType( GameRequestContent.ActionType.ASKFOR );
                    break;

                case "TURN":
                    builder.setActionType( GameRequestContent.ActionType.TURN );
                    break;
            }
        }

        if ((this.objectId != null) && (this.objectId.length() > 0))
            builder.setObjectId( this.objectId );

        return builder.build();
    }

}
