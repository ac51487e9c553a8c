/*
 * Stores the second argument as the value for the key in the first argument and returns the
 * controller's success flag as a boolean.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;

public class SetValueFunction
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
					
			boolean success	= false;
			
			AppGroupDefaultsContext c = ((AppGroupDefaultsContext)context);
			if (c.enabled) {
				String key		= args[0].getAsString();
				String value	= args[1].getAsString();
				success = c.controller().setValue(key,value);
			}
				
			// False means a disabled context or a failed store; null comes back only when an
			// exception, such as a missing argument, is caught.
			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			FREUtils.handleException( e );
		}		
		
		return result;		
	}

}
