// Stand-in for the AIR runtime's FREBitmapData: a BitmapData's ARGB pixels, read through acquire/getBits/release.
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FREBitmapData extends FREObject
{
	private final int _width;
	private final int _height;
	private final int[] _pixels;
	private boolean _acquired = false;


	protected FREBitmapData( int width, int height, int[] argbPixels )
	{
		super( null );
		if (argbPixels.length != width * height)
			throw new IllegalArgumentException( "pixels must be width x height" );
		_width = width;
		_height = height;
		_pixels = argbPixels.clone();
	}


	/** A BitmapData of width x height, its pixels as 32-bit ARGB values row by row. */
	public static FREBitmapData newBitmapData( int width, int height, int[] argbPixels ) throws FREWrongThreadException
	{
		return new FREBitmapData( width, height, argbPixels );
	}


	public void acquire()
	{
		_acquired = true;
	}

	public void release()
	{
		_acquired = false;
	}

	public int getWidth()
	{
		return _width;
	}

	public int getHeight()
	{
		return _height;
	}

	/** The pixels as the runtime lays them out: one 32-bit ARGB value each, in native (little-endian) order. */
	public ByteBuffer getBits()
	{
		if (!_acquired)
			throw new IllegalStateException( "acquire() the BitmapData first" );
		ByteBuffer bits = ByteBuffer.allocate( _pixels.length * 4 ).order( ByteOrder.LITTLE_ENDIAN );
		bits.asIntBuffer().put( _pixels );
		return bits;
	}


	@Override
	public String toString()
	{
		return "[BitmapData " + _width + "x" + _height + "]";
	}
}
