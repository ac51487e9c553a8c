/*
 * Entry point the AIR runtime calls for the share extension. Each createContext call replaces the
 * shared static context with a new ShareContext, and dispose sets it back to null.
 */
package com.elsarix.extension.facebook.share;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ShareExtension implements FREExtension 
{
    // NATIVE EXTENSION VARIABLES
    public static String                ID = "com.elsarix.facebook.Share";
    
    public static ShareContext    context;
    
    
    @Override
    public FREContext createContext(String s) 
    {
        context = new ShareContext();
        
        return context;
    }

    @Override
    public void dispose() 
    {
        context = null;
    }
    

    @Override
    public void initialize() 
    {
    }
}
