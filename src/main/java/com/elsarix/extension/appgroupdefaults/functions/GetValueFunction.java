/*
 * Looks up the string value for the key given as the first argument and returns it to the runtime.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;

public class GetValueFunction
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
					
			String value	= null;
			
			AppGroupDefaultsContext c = ((AppGroupDefaultsContext)context);
			// The key argument is read only when enabled, so a disabled context returns a null
			// value without checking arguments; any error returns null.
			if (c.enabled) {
				String key		= args[0].getAsString();
				value = c.controller().getValue( key );
			}
				
			result = FREObject.newObject( value );
		}
		catch( Exception e )
		{
			FREUtils.handleException( e );
		}		
		
		return result;		
	}

}
