package com.elsarix.extension.ziputils.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.ziputils.ZipUtilsExtension;

/**
 * Prefixes every log line with the extension's ID ahead of the caller's tag.
 */
public class Logger 
{	
	static public void d( String tag, String message, Object... args )
	{
		LogUtil.d( ZipUtilsExtension.ID, tag, message, args );
	}
	static public void i( String tag, String message, Object... args )
	{
		LogUtil.i( ZipUtilsExtension.ID, tag, message, args );
	}
	
}
