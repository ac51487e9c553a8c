package com.elsarix.core.utils;

import android.app.Activity;

/**
 * What the controllers need of an extension's context: the host activity and a way to send events.
 */
public interface IExtensionContext
{
	Activity getActivity();

	void dispatchEvent( String code, String data );
}
