/*
 * Converts ActionScript objects received through the AIR native extension bridge into Java
 * share-content objects and Android bitmaps. objectToShareContent reads each optional property
 * only after hasOwnProperty confirms it is present. It hands a nested "action" to
 * objectToShareOpenGraphActionContent, which hands a nested "object" to
 * objectToShareOpenGraphObjectContent, and both of these build photo entries the same way. The
 * three content converters print and rethrow any exception, so the caller gets no partly filled
 * result, while bitmapDataObjectToBitmap, bitmapDataObjectToImageByteArray and hasOwnProperty
 * absorb their failures and return null or false.
 */
package com.elsarix.extension.facebook.share.utils;

import android.graphics.Bitmap;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREImageUtils;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.facebook.share.controller.content.ShareContentObject;
import com.elsarix.extension.facebook.share.controller.content.ShareOpenGraphActionContentObject;
import com.elsarix.extension.facebook.share.controller.content.ShareOpenGraphObjectContentObject;
import com.elsarix.extension.facebook.share.controller.content.SharePhotoContentObject;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ShareFREUtils
{

	/**
	 * Copies the pixels of an AS3 BitmapData into a new ARGB_8888 Bitmap of the same size,
	 * returning null instead of throwing if the cast, the lock or the copy fails.
	 */
	public static Bitmap bitmapDataObjectToBitmap( FREObject as3BitmapData )
	{
		Bitmap bitmap = null;

		try
		{
			FREBitmapData bitmapData = (FREBitmapData) as3BitmapData;
			// Locks the native pixel buffer so that the width, height and getBits values stay
			// valid until release is called.
			bitmapData.acquire();
			// ARGB_8888 stores four bytes per pixel, so for a 10 by 20 BitmapData
			// copyPixelsFromBuffer needs a buffer of at least 800 bytes.
			bitmap = Bitmap.createBitmap( bitmapData.getWidth(), bitmapData.getHeight(), Bitmap.Config.ARGB_8888 );
			bitmap.copyPixelsFromBuffer( bitmapData.getBits() );
			bitmapData.release();
		}
		catch (Exception e)
		{
		}

		return bitmap;
	}


	/**
	 * Encodes the BitmapData as PNG or JPEG by matching the format case-insensitively, so "PNG"
	 * and "png" behave the same. Any other format string writes nothing and yields an empty array.
	 * A failed bitmap conversion or a null format yields null. Android ignores quality for the
	 * lossless PNG format.
	 */
	public static byte []  bitmapDataObjectToImageByteArray( FREObject as3BitmapData,
			String imageFormat,
			int quality )
	{
		Bitmap bitmap = bitmapDataObjectToBitmap( as3BitmapData );
		byte [] bytes = null;
		if (bitmap != null)
		{
			ByteArrayOutputStream stream = null;
			try
			{
				stream = new ByteArrayOutputStream();
				if (imageFormat.equalsIgnoreCase( "png" )) bitmap.compress( Bitmap.CompressFormat.PNG, quality, stream );
				else if (imageFormat.equalsIgnoreCase( "jpg" )) bitmap.compress( Bitmap.CompressFormat.JPEG, quality, stream );

				// Taken after the compress branch, so an unmatched format still reaches this line
				// and returns a zero-length array rather than null.
				bytes = stream.toByteArray();
			}
			catch (Exception e)
			{
				return bytes;
			}

			try
			{
				stream.close();
			}
			catch (Exception e)
			{
			}
		}

		return bytes;
	}


	/**
	 * Calls the ActionScript object's own hasOwnProperty, so a property inherited from a prototype
	 * counts as absent. Any failure, including a null object, prints the trace and reports false,
	 * which makes callers skip that property.
	 */
	public static boolean hasOwnProperty( FREObject object, String propertyName )
	{
		try
		{
			FREObject hasOwnProperty = object.callMethod( "hasOwnProperty", new FREObject[] { FREObject.newObject( propertyName ) } );
			return hasOwnProperty.getAsBool();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}


	/** One element that is no bitmap fails the whole array, not only itself. */
	public static Bitmap[] GetObjectAsArrayOfBitmaps( FREArray objectAsArray ) throws Exception
	{
		// The bridge reports the length as a long, and it is narrowed here to size the Java array.
		// An empty AS3 array yields a zero-length result.
		int len = (int) objectAsArray.getLength();
		Bitmap[] array = new Bitmap[len];
		for (int i = 0; i < len; i++)
		{
			array[i] = FREImageUtils.bitmapDataToBitmap( (FREBitmapData) objectAsArray.getObjectAt( i ) );
		}
		return array;
	}


	/**
	 * Builds a ShareContentObject field by field. Unlike every other field, _contentType is read
	 * without a presence check. Absent optional properties leave the object's defaults untouched.
	 * Lists are wrapped with Arrays.asList and are therefore fixed-size, so adding to or removing
	 * from them later throws.
	 */
	public static ShareContentObject objectToShareContent( FREObject o ) throws Exception
	{
		ShareContentObject content = new ShareContentObject();
		try
		{
			content.contentType = o.getProperty( "_contentType" ).getAsString();

			if (hasOwnProperty( o, "contentDescription" ))
			{
				content.contentDescription = o.getProperty( "contentDescription" ).getAsString();
			}

			if (hasOwnProperty( o, "contentTitle" ))
			{
				content.contentTitle = o.getProperty( "contentTitle" ).getAsString();
			}

			if (hasOwnProperty( o, "imageUrl" ))
			{
				content.imageUrl = o.getProperty( "imageUrl" ).getAsString();
			}

			if (hasOwnProperty( o, "quote" ))
			{
				content.quote = o.getProperty( "quote" ).getAsString();
			}

			if (hasOwnProperty( o, "imageUrls" ))
			{
				// The property must hold an AS3 Array: the FREArray cast fails for any other type,
				// and the catch below then rethrows.
				content.imageUrls = Arrays.asList( FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "imageUrls" ) ) );
			}

			if (hasOwnProperty( o, "bitmaps" ))
			{
				// A single element that is not BitmapData makes GetObjectAsArrayOfBitmaps throw,
				// which aborts the whole share content.
				content.bitmaps = Arrays.asList( GetObjectAsArrayOfBitmaps( (FREArray) o.getProperty( "bitmaps" ) ) );
			}

			if (hasOwnProperty( o, "videoUrl" ))
			{
				content.videoUrl = o.getProperty( "videoUrl" ).getAsString();
			}

			if (hasOwnProperty( o, "previewPhoto" ))
			{
				content.previewPhoto = FREImageUtils.bitmapDataToBitmap( (FREBitmapData) o.getProperty( "previewPhoto" ) );
			}

			if (hasOwnProperty( o, "videoUrls" ))
			{
				content.videoUrls = Arrays.asList( FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "videoUrls" ) ) );
			}

			if (hasOwnProperty( o, "previewPropertyName" ))
			{
				content.previewPropertyName = o.getProperty( "previewPropertyName" ).getAsString();
			}

			if (hasOwnProperty( o, "action" ))
			{
				// Any exception from converting the nested action object passes through the catch
				// below and fails this conversion as well.
				content.action = objectToShareOpenGraphActionContent( o.getProperty( "action" ) );
			}


			if (hasOwnProperty( o, "contentUrl" ))
			{
				content.contentUrl = o.getProperty( "contentUrl" ).getAsString();
			}

			if (hasOwnProperty( o, "ref" ))
			{
				content.ref = o.getProperty( "ref" ).getAsString();
			}

			if (hasOwnProperty( o, "placeId" ))
			{
				content.placeId = o.getProperty( "placeId" ).getAsString();
			}

			if (hasOwnProperty( o, "shareHashTag" ))
			{
				content.shareHashTag = o.getProperty( "shareHashTag" ).getAsString();
			}

			if (hasOwnProperty( o, "peopleIds" ))
			{
				content.peopleIds = Arrays.asList( FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "peopleIds" ) ) );
			}


			return content;
		}
		catch (Exception e)
		{
			// A property that can't be read fails the share, not a share of the rest.
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Reads the action type, the object name, an optional nested graph object and a list of
	 * photos. Each field is set only when its property is present, and any read failure is printed
	 * and rethrown.
	 */
	public static ShareOpenGraphActionContentObject objectToShareOpenGraphActionContent( FREObject o ) throws Exception
	{
		ShareOpenGraphActionContentObject content = new ShareOpenGraphActionContentObject();
		try
		{
			if (hasOwnProperty( o, "actionType" ))
			{
				content.actionType = o.getProperty( "actionType" ).getAsString();
			}

			if (hasOwnProperty( o, "objectName" ))
			{
				content.objectName = o.getProperty( "objectName" ).getAsString();
			}

			if (hasOwnProperty( o, "object" ))
			{
				content.object = objectToShareOpenGraphObjectContent( o.getProperty( "object" ) );
			}

			if (hasOwnProperty( o, "photos" ))
			{
				FREArray photos = (FREArray) o.getProperty( "photos" );
				// The length is read on every pass, and the photos are appended in array order.
				for (int i = 0; i < photos.getLength(); ++i)
				{
					FREObject p = photos.getObjectAt( i );
					SharePhotoContentObject photo = new SharePhotoContentObject();

					if (hasOwnProperty( p, "name" ))
					{
						photo.name = p.getProperty( "name" ).getAsString();
					}

					if (hasOwnProperty( p, "caption" ))
					{
						photo.caption = p.getProperty( "caption" ).getAsString();
					}

					if (hasOwnProperty( p, "userGenerated" ))
					{
						photo.userGenerated = p.getProperty( "userGenerated" ).getAsBool();
					}

					if (hasOwnProperty( p, "bitmapData" ))
					{
						photo.image = FREImageUtils.bitmapDataToBitmap( (FREBitmapData) p.getProperty( "bitmapData" ) );
					}

					if (hasOwnProperty( p, "url" ))
					{
						photo.url = p.getProperty( "url" ).getAsString();
					}

					// Every array element is added, even one with none of the five properties, so
					// the photo list always has as many entries as the AS3 array.
					content.photos.add( photo );
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return content;
	}


	/**
	 * Rebuilds typed key/value maps from pairs of parallel AS3 arrays, one pair each for string,
	 * int, double and boolean values, followed by an optional photo list parsed like the one in
	 * the action converter.
	 */
	public static ShareOpenGraphObjectContentObject objectToShareOpenGraphObjectContent( FREObject o ) throws Exception
	{
		ShareOpenGraphObjectContentObject content = new ShareOpenGraphObjectContentObject();
		try
		{
			// Both arrays of a pair must be present. A keys array with no matching values array,
			// or the other way round, is skipped without error.
			if (hasOwnProperty( o, "string_keys" ) && hasOwnProperty( o, "string_values" ))
			{
				String[] keys   = FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "string_keys" ) );
				String[] values = FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "string_values" ) );
				// Only indexes present in both arrays are stored. For example, three keys and two
				// values store two entries, and the third key is dropped.
				for (int i = 0; i < Math.min( keys.length, values.length ); ++i)
				{
					content.stringValues.put( keys[i], values[i] );
				}
			}

			if (hasOwnProperty( o, "int_keys" ) && hasOwnProperty( o, "int_values" ))
			{
				String[] keys   = FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "int_keys" ) );
				// Values come from GetObjectAsArrayOfNumbers, which returns int[], so the int map
				// receives ints.
				int[] values    = FREUtils.GetObjectAsArrayOfNumbers( (FREArray) o.getProperty( "int_values" ) );
				for (int i = 0; i < Math.min( keys.length, values.length ); ++i)
				{
					content.intValues.put( keys[i], values[i] );
				}
			}

			if (hasOwnProperty( o, "double_keys" ) && hasOwnProperty( o, "double_values" ))
			{
				String[] keys    = FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "double_keys" ) );
				double[] values  = FREUtils.GetObjectAsArrayOfDoubles( (FREArray) o.getProperty( "double_values" ) );
				for (int i = 0; i < Math.min( keys.length, values.length ); ++i)
				{
					content.doubleValues.put( keys[i], values[i] );
				}
			}

			if (hasOwnProperty( o, "bool_keys" ) && hasOwnProperty( o, "bool_values" ))
			{
				String[] keys     = FREUtils.GetObjectAsArrayOfStrings( (FREArray) o.getProperty( "bool_keys" ) );
				boolean[] values  = FREUtils.GetObjectAsArrayOfBooleans( (FREArray) o.getProperty( "bool_values" ) );
				for (int i = 0; i < Math.min( keys.length, values.length ); ++i)
				{
					content.boolValues.put( keys[i], values[i] );
				}
			}

			// Parsed the same way as the photos in objectToShareOpenGraphActionContent, so a
			// change to one photo format needs the same change in the other.
			if (hasOwnProperty( o, "photos" ))
			{
				FREArray photos = (FREArray) o.getProperty( "photos" );
				for (int i = 0; i < photos.getLength(); ++i)
				{
					FREObject p = photos.getObjectAt( i );
					SharePhotoContentObject photo = new SharePhotoContentObject();

					if (hasOwnProperty( p, "name" ))
					{
						photo.name = p.getProperty( "name" ).getAsString();
					}

					if (hasOwnProperty( p, "caption" ))
					{
						photo.caption = p.getProperty( "caption" ).getAsString();
					}

					if (hasOwnProperty( p, "userGenerated" ))
					{
						photo.userGenerated = p.getProperty( "userGenerated" ).getAsBool();
					}

					if (hasOwnProperty( p, "bitmapData" ))
					{
						photo.image = FREImageUtils.bitmapDataToBitmap( (FREBitmapData) p.getProperty( "bitmapData" ) );
					}

					if (hasOwnProperty( p, "url" ))
					{
						photo.url = p.getProperty( "url" ).getAsString();
					}

					content.photos.add( photo );
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return content;
	}

}
