/*
 * Forwards debug and info log calls to LogUtil, tagging each with MaterialExtension.ID so every
 * message carries that extension's identifier.
 */
package com.elsarix.extension.material.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.material.MaterialExtension;

public class Logger 
{
	
	public static void d( String TAG, String msg, Object ... args )
	{
		LogUtil.d( MaterialExtension.ID, TAG, msg, args );
	}
	
	
	public static void i( String TAG, String msg, Object ... args )
	{
		LogUtil.i( MaterialExtension.ID, TAG, msg, args );
	}
	
	
}
