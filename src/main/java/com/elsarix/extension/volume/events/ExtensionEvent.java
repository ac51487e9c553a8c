/*
 * Defines the status event name that identifies extension errors.
 */
package com.elsarix.extension.volume.events;

public class ExtensionEvent 
{
	
	public static String ERROR                      = "extension:error";
	
}
