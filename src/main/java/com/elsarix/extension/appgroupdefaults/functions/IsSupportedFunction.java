/*
 * Reports whether the content-provider storage type is available: false below API level 14,
 * otherwise whatever the controller answers for "contentprovider".
 */
package com.elsarix.extension.appgroupdefaults.functions;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;

public class IsSupportedFunction
implements FREFunction
{

	/**
	 * Call the function
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREObject result = null;
		try
		{
			
            boolean supported = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Unlike the data functions, this does not check enabled, and only
                // FREWrongThreadException is caught, so a failing cast or controller call
                // propagates to the caller.
                AppGroupDefaultsContext c = ((AppGroupDefaultsContext)context);
			    supported = c.controller().isSupported( "contentprovider" );
            }
			
			result = FREObject.newObject( supported );
		}
		catch( FREWrongThreadException e )
		{
			FREUtils.handleException( context, e );
		}		
		return result;		
	}

}
