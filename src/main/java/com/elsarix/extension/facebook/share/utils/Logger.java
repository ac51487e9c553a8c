package com.elsarix.extension.facebook.share.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.facebook.share.ShareExtension;

/**
 * Prefixes every log line with the extension's ID ahead of the caller's tag.
 */
public class Logger 
{	
	static public void d( String tag, String message, Object... args )
	{
		LogUtil.d( ShareExtension.ID, tag, message, args );
	}
	static public void i( String tag, String message, Object... args )
	{
		LogUtil.i( ShareExtension.ID, tag, message, args );
	}
	
}
