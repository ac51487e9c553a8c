/*
 * Names the volume-changed event and builds its JSON payload, an object with volume and stream
 * fields.
 */
package com.elsarix.extension.volume.events;

import org.json.JSONObject;

public class VolumeEvent 
{


	public static final String CHANGED   = "volume:changed";



	public static String formatForEvent( double vol, String stream )
	{
		try
		{
			JSONObject  response    = new JSONObject();
			// JSONObject rejects NaN or infinite numbers with an exception, in which case an empty
			// string is returned.
			response.put( "volume", vol );
			response.put( "stream", stream );
			return response.toString();
		}
		catch (Exception e) {  }
		return "";
	}


}
