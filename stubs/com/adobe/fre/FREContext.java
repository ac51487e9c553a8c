// Stand-in for the AIR runtime's FREContext: the host's activity, and the status events it was sent, in order.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
	/** Each dispatched status event as { code, level }; events may come from any thread. */
	public final List<String[]> statusEvents = Collections.synchronizedList( new ArrayList<String[]>() );


	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();


	public Activity getActivity()
	{
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}


	public void dispatchStatusEventAsync( String code, String level )
	{
		if (code == null || level == null)
			throw new IllegalArgumentException( "code and level must not be null" );
		statusEvents.add( new String[] { code, level } );
	}
}
