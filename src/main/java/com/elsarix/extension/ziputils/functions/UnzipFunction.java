package com.elsarix.extension.ziputils.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.ziputils.ZipUtilsContext;
import com.elsarix.extension.ziputils.utils.Errors;

public class UnzipFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
            ZipUtilsContext extContext = (ZipUtilsContext)context;

			boolean res = false;
			
			// The arguments are read only when extContext.enabled holds; otherwise false is returned.
			// Arguments are zip path, destination, overwrite, in that order.
			if (extContext.enabled)
			{
				String zipFilePath	= args[0].getAsString();
				
				String destinationPath	= args[1].getAsString();

				Boolean overwrite = args[2].getAsBool();
				
				res = extContext.controller().unzip( zipFilePath, destinationPath, overwrite );
			}

			result = FREObject.newObject(res);
		}
		catch (Exception e)
		{
			// Any exception, including a bad cast or a missing argument, goes to Errors and null
			// is returned instead of a boolean.
			Errors.handleException(e);
		}
		
		return result;
	}

}
