package com.elsarix.core.utils;

import android.graphics.Bitmap;

import com.adobe.fre.FREBitmapData;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class FREImageUtils
{

	/**
	 * Copies a BitmapData into a new Bitmap. The runtime holds each pixel as a 32-bit ARGB value in
	 * native order, which is the layout Bitmap.createBitmap takes as colours.
	 */
	public static Bitmap bitmapDataToBitmap( FREBitmapData bitmapData ) throws Exception
	{
		bitmapData.acquire();
		try
		{
			int width = bitmapData.getWidth();
			int height = bitmapData.getHeight();
			IntBuffer bits = bitmapData.getBits().order( ByteOrder.nativeOrder() ).asIntBuffer();
			int[] pixels = new int[width * height];
			bits.get( pixels );
			return Bitmap.createBitmap( pixels, width, height, Bitmap.Config.ARGB_8888 );
		}
		finally
		{
			bitmapData.release();
		}
	}

}
