/*
 * Defines the event names that the zip and unzip tasks dispatch, and builds their JSON payloads:
 * either the paths with a message, or a pair of progress counts.
 */
package com.elsarix.extension.ziputils.events;

import org.json.JSONObject;

public class ZipUtilsEvent
{
	public static final String ZIP_COMPLETE 	= "ziputils:zip:complete";
	public static final String ZIP_ERROR 		= "ziputils:zip:error";
	
	public static final String UNZIP_COMPLETE 	= "ziputils:unzip:complete";
	public static final String UNZIP_ERROR 		= "ziputils:unzip:error";

	/**
	 * Zipping and unzipping share this name; ZipTask sends file counts through the byte fields.
	 */
	public static final String PROGRESS         = "ziputils:unzip:progress";


	
	static public String formatForEvent( String zipFilePath, String destinationPath, String message )
	{
		try
		{
			JSONObject json = new JSONObject();

			json.put( "zipFilePath", zipFilePath );
			json.put( "destinationPath", destinationPath );
			json.put( "message", message );
			return json.toString();
		} catch (Exception e) {	}

		// An empty string is returned if building the JSON throws.
		return "";
	}

	static public String formatForProgressEvent(long bytesLoaded, long bytesTotal )
	{
		try
		{
			JSONObject json = new JSONObject();
			json.put( "bytesLoaded", bytesLoaded );
			json.put( "bytesTotal", bytesTotal );
			return json.toString();
		} catch (Exception e) {	}

		return "";
	}


}
