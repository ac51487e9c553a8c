/*
 * Holds the event name string for a general extension error.
 */
package com.elsarix.extension.ziputils.events;

public class ExtensionEvent
{
    public static String ERROR      = "extension:error";
}
