// Stand-in for the Facebook SDK's FriendFinderDialog: opens the Facebook app's friend finder.
package com.facebook.gamingservices;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;

public class FriendFinderDialog extends FacebookDialogBase<Void, FriendFinderDialog.Result>
{
	public static final int REQUEST_CODE = 0xface + 3;


	public static final class Result
	{
	}


	public FriendFinderDialog( Activity activity )
	{
		super( activity, REQUEST_CODE );
	}


	public void show()
	{
		show( null );
	}


	@Override
	protected Result createResult( Bundle extras )
	{
		return new Result();
	}
}
