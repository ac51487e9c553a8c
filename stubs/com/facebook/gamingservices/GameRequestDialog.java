// Stand-in for the Facebook SDK's GameRequestDialog: sends a game request through the Facebook app.
package com.facebook.gamingservices;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result>
{
	public static final int REQUEST_CODE = 0xface + 2;


	public static final class Result
	{
		private final String _requestId;

		Result( String requestId )
		{
			_requestId = requestId;
		}

		public String getRequestId()
		{
			return _requestId;
		}
	}


	public GameRequestDialog( Activity activity )
	{
		super( activity, REQUEST_CODE );
	}


	/** Whether game requests can be shown at all: the stand-in always has its Facebook app. */
	public static boolean canShow()
	{
		return true;
	}


	@Override
	protected Result createResult( Bundle extras )
	{
		return new Result( extras.getString( "requestId" ) );
	}
}
