/*
 * Returns the constant platform name "Android" to the runtime, ignoring context and arguments.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.core.utils.FREUtils;

public class ImplementationFunction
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
			
			result = FREObject.newObject( "Android" );
			
		}
		catch( FREWrongThreadException e )
		{
			// Only the wrong-thread error is caught, and it is reported through the context; the
			// result then stays null.
			FREUtils.handleException( context, e );
		}		
		return result;		
	}

}
