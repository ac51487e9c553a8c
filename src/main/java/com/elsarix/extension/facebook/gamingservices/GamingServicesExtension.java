/*
 * Entry point the AIR runtime calls for the gaming-services extension. Each createContext call
 * replaces the shared static context with a new GamingServicesContext, and dispose sets it back to
 * null.
 */
package com.elsarix.extension.facebook.gamingservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GamingServicesExtension implements FREExtension 
{
    // NATIVE EXTENSION VARIABLES
    public static String                ID = "com.elsarix.facebook.GamingServices";
    
    public static GamingServicesContext    context;
    
    
    @Override
    public FREContext createContext(String s) 
    {
        context = new GamingServicesContext();
        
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
