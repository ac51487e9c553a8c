/*
 * Shared helpers for the extensions: debug logging with LogUtil's formatting, exception logging
 * that can also report to ActionScript as an ERROR_EVENT status event, and copying an FREArray's
 * elements into a Java array of one element type.
 */
package com.elsarix.core.utils;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;

public class FREUtils
{
	public static final String TAG = "FREUtils";

	/** The status event code that reports an exception to ActionScript. */
	public static final String ERROR_EVENT = "extension:error";


	/**
	 * The message goes through String.format only when args are given, so a message with a literal
	 * % and no args is logged unchanged.
	 */
	public static void log( String tag, String message, Object... args )
	{
		Log.d( tag, LogUtil.format( message, args ) );
	}


	public static void handleException( Exception e )
	{
		Log.e( TAG, "exception", e );
	}


	public static void handleException( FREContext context, Exception e )
	{
		handleException( e );
		try
		{
			// An exception without a message still sends its toString text. A failure to dispatch
			// is logged rather than thrown, so reporting an error does not raise a second one.
			context.dispatchStatusEventAsync( ERROR_EVENT, (e.getMessage() != null) ? e.getMessage() : e.toString() );
		}
		catch (Exception ee)
		{
			Log.e( TAG, "could not dispatch the error", ee );
		}
	}


	/**
	 * The long length is cast to int. Each element is converted in order, and a null or wrongly
	 * typed element throws out of the whole call with no partial array.
	 */
	public static String[] GetObjectAsArrayOfStrings( FREArray array ) throws Exception
	{
		String[] result = new String[(int) array.getLength()];
		for (int i = 0; i < result.length; i++)
			result[i] = array.getObjectAt( i ).getAsString();
		return result;
	}


	public static int[] GetObjectAsArrayOfNumbers( FREArray array ) throws Exception
	{
		int[] result = new int[(int) array.getLength()];
		for (int i = 0; i < result.length; i++)
			result[i] = array.getObjectAt( i ).getAsInt();
		return result;
	}


	public static double[] GetObjectAsArrayOfDoubles( FREArray array ) throws Exception
	{
		double[] result = new double[(int) array.getLength()];
		for (int i = 0; i < result.length; i++)
			result[i] = array.getObjectAt( i ).getAsDouble();
		return result;
	}


	public static boolean[] GetObjectAsArrayOfBooleans( FREArray array ) throws Exception
	{
		boolean[] result = new boolean[(int) array.getLength()];
		for (int i = 0; i < result.length; i++)
			result[i] = array.getObjectAt( i ).getAsBool();
		return result;
	}

}
