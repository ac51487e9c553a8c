/*
 * Returns the controller's stored keys to the AIR runtime as an array of strings, or an empty
 * array while the context is disabled.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;

import java.util.ArrayList;

public class GetKeysFunction
implements FREFunction
{

	/**
	 * Call the function
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		FREArray keys = null;
		try
		{
					
			ArrayList<String> data = new ArrayList<String>();
			
			AppGroupDefaultsContext c = ((AppGroupDefaultsContext)context);
			if (c.enabled) {
				data = c.controller().getKeys();
			}
				
			// If converting an element fails, the partly filled array is returned; if the failure
			// comes before this line, null is returned.
			keys = FREArray.newArray( data.size() );
			for (int i = 0; i < data.size(); ++i) {
				keys.setObjectAt( i, FREObject.newObject(data.get(i)) );
			}
		}
		catch( Exception e )
		{
			FREUtils.handleException( e );
		}		
		
		return keys;		
	}

}
