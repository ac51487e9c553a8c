package com.elsarix.core.utils;

import android.util.Log;

/**
 * Logs under the extension's ID, with the caller's tag ahead of the message.
 */
public class LogUtil
{

	public static void d( String extensionId, String tag, String message, Object... args )
	{
		Log.d( extensionId, tag + "::" + format( message, args ) );
	}


	public static void i( String extensionId, String tag, String message, Object... args )
	{
		Log.i( extensionId, tag + "::" + format( message, args ) );
	}


	static String format( String message, Object... args )
	{
		return (args == null || args.length == 0) ? message : String.format( message, args );
	}

}
