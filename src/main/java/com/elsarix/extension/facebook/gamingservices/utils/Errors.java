package com.elsarix.extension.facebook.gamingservices.utils;

import com.adobe.fre.FREContext;
import com.elsarix.core.utils.FREUtils;

public class Errors
{

	/** Logs the exception. */
	public static void handleException( Exception e )
	{
		FREUtils.handleException( e );
	}


	/** Logs the exception and reports its message to ActionScript as an error event. */
	public static void handleException( FREContext context, Exception e )
	{
		FREUtils.handleException( context, e );
	}

}
