/*
 * Clears all stored values through the controller when the context is enabled; it always returns
 * null, with errors passed to FREUtils.handleException.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;

public class RemoveAllFunction
implements FREFunction
{

	/**
	 * Call the function
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		try
		{
					
			AppGroupDefaultsContext c = ((AppGroupDefaultsContext)context);
			if (c.enabled) {
				// A disabled context makes this a silent no-op.
				c.controller().removeAll();
			}
				
		}
		catch (Exception e)
		{
			FREUtils.handleException( e );
		}		
		
		return null;		
	}

}
