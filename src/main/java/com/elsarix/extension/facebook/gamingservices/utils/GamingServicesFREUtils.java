/*
 * Converts ActionScript values passed into the extension into Android and Java types: BitmapData
 * into Bitmaps or encoded image bytes, arrays into Bitmap arrays, and a plain object into a
 * GameRequestContentObject. Property reads are guarded by hasOwnProperty, so absent properties
 * leave the Java field at its default. Failures are swallowed and reported as null, false, an
 * empty array or a partly filled object instead of exceptions.
 */
package com.elsarix.extension.facebook.gamingservices.utils;

import android.graphics.Bitmap;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREImageUtils;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.facebook.gamingservices.controller.GameRequestContentObject;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class GamingServicesFREUtils
{

    /**
     * Converts a BitmapData object to a Bitmap
     *
     * @param bitmapDataRef
     *
     * @return a Bitmap instance or null if the conversion failed
     */
    public static Bitmap bitmapDataObjectToBitmap( FREObject bitmapDataRef )
    {
        Bitmap bitmap = null;
        try {
            // The cast throws if the reference is not BitmapData, and that ends here with a null
            // result.
            FREBitmapData bitmapData = (FREBitmapData) bitmapDataRef;
            // The pixel buffer can only be read between acquire and release, so the copy must sit
            // between the two calls.
            bitmapData.acquire();

            // ARGB_8888 uses four bytes per pixel, so a 100x50 image copies 20000 bytes from the
            // buffer.
            bitmap = Bitmap.createBitmap( bitmapData.getWidth(), bitmapData.getHeight(), Bitmap.Config.ARGB_8888 );
            bitmap.copyPixelsFromBuffer( bitmapData.getBits() );
            bitmapData.release();
        }
        catch (Exception e) {
        }

        return bitmap;
    }


    /**
     * Converts a bitmapData object to an image represented
     * as a byte[] array.
     *
     * @param bitmapDataRef The BitmapData object to convert to bytes
     * @param type The type of image {png|jpg}
     * @param quality The quality for the compression
     *
     * @return the encoded image bytes, or null if the conversion failed
     */
    public static byte[] bitmapDataObjectToImageByteArray( FREObject bitmapDataRef, String type, int quality )
    {
        byte[] data = null;
        Bitmap bitmap = bitmapDataObjectToBitmap( bitmapDataRef );
        if (bitmap != null) {
            ByteArrayOutputStream bytes = null;
            try {
                bytes = new ByteArrayOutputStream();
                // Type matching ignores case, so "PNG" works. PNG is lossless, so Android ignores
                // quality for it. Any type other than png or jpg writes nothing and yields an
                // empty array.
                if (type.equalsIgnoreCase( "png" )) {
                    bitmap.compress( Bitmap.CompressFormat.PNG, quality, bytes );
                }
                else if (type.equalsIgnoreCase( "jpg" )) {
                    bitmap.compress( Bitmap.CompressFormat.JPEG, quality, bytes );
                }
                data = bytes.toByteArray();
            }
            catch (Exception e) {
            }
            finally {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so errors here can be
                    // ignored.
                    if (bytes != null) bytes.close();
                }
                catch (Exception ee) {
                }
            }
        }
        return data;
    }


    public static boolean hasOwnProperty( FREObject object, String property )
    {
        try {
            // Calls the ActionScript object's own hasOwnProperty, so inherited properties count as
            // absent. Any failure, including a null object, returns false.
            FREObject hasProperty = object.callMethod( "hasOwnProperty", new FREObject[] { FREObject.newObject( property ) } );
            return hasProperty.getAsBool();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static Bitmap[] GetObjectAsArrayOfBitmaps( FREArray object )
    {
        try {
            // An exception on any element, such as a non-BitmapData entry failing the cast, throws
            // away the partial result and returns an empty array.
            int len = (int) object.getLength();
            Bitmap[] bitmaps = new Bitmap[len];
            for (int i = 0; i < len; i++) {
                bitmaps[i] =
                        FREImageUtils.bitmapDataToBitmap( (FREBitmapData) object.getObjectAt( i ) );
            }
            return bitmaps;
        }
        catch (Exception e) {
            return new Bitmap[0];
        }
    }


    public static GameRequestContentObject freObjectToContent( FREObject object )
    {
        // Created before reading, so the caller always gets an object. Fields read before an
        // exception keep their values.
        GameRequestContentObject content = new GameRequestContentObject();

        try {
            if (hasOwnProperty( object, "message" )) {
                content.message = object.getProperty( "message" ).getAsString();
            }
            if (hasOwnProperty( object, "title" )) {
                content.title = object.getProperty( "title" ).getAsString();
            }
            if (hasOwnProperty( object, "objectId" )) {
                content.objectId = object.getProperty( "objectId" ).getAsString();
            }
            if (hasOwnProperty( object, "actionType" )) {
                // Passed through unchanged. toContent only acts on exactly SEND, ASKFOR or TURN.
                content.actionType = object.getProperty( "actionType" ).getAsString();
            }
            if (hasOwnProperty( object, "data" )) {
                content.data = object.getProperty( "data" ).getAsString();
            }
            if (hasOwnProperty( object, "recipients" )) {
                String[] recipients = FREUtils.GetObjectAsArrayOfStrings( (FREArray) object.getProperty( "recipients" ) );
                // Arrays.asList gives a fixed-size list backed by the array.
                content.recipients = Arrays.asList( recipients );
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

}
