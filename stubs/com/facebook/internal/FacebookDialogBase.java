// Stand-in for the Facebook SDK's dialog base: show() starts the Facebook app for a result with the content's
// text, and the answer goes to the registered callback: an "error" extra -> onError, RESULT_OK -> onSuccess with
// a result read from the extras, anything else -> onCancel.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class FacebookDialogBase<CONTENT, RESULT>
{
	public static final String ACTION = "com.facebook.platform.PLATFORM_ACTIVITY";

	private final Activity _activity;
	private final int _requestCode;


	protected FacebookDialogBase( Activity activity, int requestCode )
	{
		_activity = activity;
		_requestCode = requestCode;
	}


	/** Whether there is content to show. */
	public boolean canShow( CONTENT content )
	{
		return content != null;
	}


	public void show( CONTENT content )
	{
		Intent intent = new Intent( ACTION ).putExtra( "dialog", getClass().getSimpleName() );
		if (content != null)
			intent.putExtra( "content", content.toString() );
		_activity.startActivityForResult( intent, _requestCode );
	}


	public void registerCallback( CallbackManager callbackManager, final FacebookCallback<RESULT> callback )
	{
		((CallbackManagerImpl) callbackManager).registerCallback( _requestCode, new CallbackManagerImpl.Callback()
		{
			@Override
			public boolean onActivityResult( int resultCode, Intent data )
			{
				Bundle extras = (data != null && data.getExtras() != null) ? data.getExtras() : new Bundle();
				if (extras.containsKey( "error" ))
					callback.onError( new FacebookException( extras.getString( "error" ) ) );
				else if (resultCode == Activity.RESULT_OK)
					callback.onSuccess( createResult( extras ) );
				else
					callback.onCancel();
				return true;
			}
		} );
	}


	protected abstract RESULT createResult( Bundle extras );
}
