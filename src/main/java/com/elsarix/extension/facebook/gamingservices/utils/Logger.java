package com.elsarix.extension.facebook.gamingservices.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.facebook.gamingservices.GamingServicesExtension;

/**
 * Prefixes every log line with the extension's ID ahead of the caller's tag.
 */
public class Logger 
{	
	static public void d( String tag, String message, Object... args )
	{
		LogUtil.d( GamingServicesExtension.ID, tag, message, args );
	}
	static public void i( String tag, String message, Object... args )
	{
		LogUtil.i( GamingServicesExtension.ID, tag, message, args );
	}
	
}
