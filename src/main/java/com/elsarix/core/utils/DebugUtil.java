package com.elsarix.core.utils;

import android.os.Bundle;

public class DebugUtil
{

	/** The bundle's keys and values as "{key=value, ...}", or "null". */
	public static String bundleToString( Bundle bundle )
	{
		if (bundle == null)
			return "null";
		StringBuilder s = new StringBuilder( "{" );
		for (String key : bundle.keySet())
		{
			if (s.length() > 1) s.append( ", " );
			s.append( key ).append( "=" ).append( bundle.get( key ) );
		}
		return s.append( "}" ).toString();
	}

}
