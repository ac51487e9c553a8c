/*
 * Forwards debug and info log calls to LogUtil, tagging each with VolumeExtension.ID so messages
 * carry that extension's identifier.
 */
package com.elsarix.extension.volume.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.volume.VolumeExtension;

public class Logger 
{	
	static public void d( String tag, String message, Object... args )
	{
		LogUtil.d( VolumeExtension.ID, tag, message, args );
	}
	static public void i( String tag, String message, Object... args )
	{
		LogUtil.i( VolumeExtension.ID, tag, message, args );
	}
	
}
