// Stand-in for the AIR runtime's AndroidActivityWrapper: the application's activity, and the listeners that
// receive its activity results.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper
{
	public interface ActivityResultCallback
	{
		void onActivityResult( int requestCode, int resultCode, Intent intent );
	}


	private static final AndroidActivityWrapper sWrapper = new AndroidActivityWrapper();

	private Activity _activity;

	private final List<ActivityResultCallback> _resultListeners = new ArrayList<ActivityResultCallback>();


	public static AndroidActivityWrapper GetAndroidActivityWrapper()
	{
		return sWrapper;
	}


	public Activity getActivity()
	{
		return _activity;
	}


	public void addActivityResultListener( ActivityResultCallback listener )
	{
		if (!_resultListeners.contains( listener ))
			_resultListeners.add( listener );
	}


	public void removeActivityResultListener( ActivityResultCallback listener )
	{
		_resultListeners.remove( listener );
	}


	void setActivity( Activity activity )
	{
		_activity = activity;
	}


	void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>( _resultListeners ))
			listener.onActivityResult( requestCode, resultCode, intent );
	}
}
