package com.elsarix.core;

import android.content.Intent;

import com.adobe.air.AndroidActivityWrapper;

/**
 * Base of the controllers that receive the host activity's results once registered with the
 * AndroidActivityWrapper.
 */
public class ActivityStateListener implements AndroidActivityWrapper.ActivityResultCallback
{

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
	}

}
