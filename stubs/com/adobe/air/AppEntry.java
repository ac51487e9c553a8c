// Stand-in for the AIR application's activity: it makes itself the runtime's activity and hands its activity
// results to the AndroidActivityWrapper's listeners.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppEntry extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity( this );
	}


	@Override
	protected void onDestroy()
	{
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		if (wrapper.getActivity() == this)
			wrapper.setActivity( null );
		super.onDestroy();
	}


	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult( requestCode, resultCode, data );
	}
}
