/*
 * Holds typed Open Graph object properties in four maps plus named photos, and toOpenGraphObject
 * copies them into an SDK ShareOpenGraphObject. Strings, integers, doubles, booleans and photos
 * are put in that order; within each HashMap the order is unspecified.
 */
package com.elsarix.extension.facebook.share.controller.content;

import com.facebook.share.model.ShareOpenGraphObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareOpenGraphObjectContentObject
{

    public HashMap<String, String>		stringValues	= new HashMap<String, String>();
    public HashMap<String, Integer> 	intValues 		= new HashMap<String, Integer>();
    public HashMap<String, Double> 		doubleValues 	= new HashMap<String, Double>();
    public HashMap<String, Boolean> 	boolValues 		= new HashMap<String, Boolean>();


    public ArrayList<SharePhotoContentObject> photos = new ArrayList<SharePhotoContentObject>();



    public ShareOpenGraphObject toOpenGraphObject()
    {
        ShareOpenGraphObject.Builder b = new ShareOpenGraphObject.Builder();

        for( Map.Entry<String, String> e : this.stringValues.entrySet() )
        {
            b.putString( e.getKey(), e.getValue() );
        }
        // Integer, Double and Boolean values are unboxed for the primitive putters, so a null map
        // value throws NullPointerException, which reaches the Open Graph builder in
        // ShareContentObject and turns its result into null.
        for( Map.Entry<String, Integer> e : this.intValues.entrySet() )
        {
            b.putInt( e.getKey(), e.getValue() );
        }
        for( Map.Entry<String, Double> e : this.doubleValues.entrySet() )
        {
            b.putDouble( e.getKey(), e.getValue() );
        }
        for( Map.Entry<String, Boolean> e : this.boolValues.entrySet() )
        {
            b.putBoolean( e.getKey(), e.getValue() );
        }

        for( SharePhotoContentObject ph : this.photos )
        {
            b.putPhoto( ph.name, ph.toSharePhoto() );
        }

        return b.build();
    }

}
