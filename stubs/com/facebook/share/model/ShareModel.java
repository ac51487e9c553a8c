// Stand-in for the Facebook SDK's share models: a model keeps what its builder was given and shows it in
// toString().
package com.facebook.share.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This is an abstract class here, unlike the Facebook SDK, where ShareModel is a Parcelable
 * interface.
 */
public abstract class ShareModel
{
	private final Map<String, Object> _fields;


	protected ShareModel( Builder<?> builder )
	{
		_fields = new LinkedHashMap<String, Object>( builder._fields );
	}


	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder( getClass().getSimpleName() ).append( "{" );
		for (Map.Entry<String, Object> e : _fields.entrySet())
		{
			if (s.charAt( s.length() - 1 ) != '{') s.append( ", " );
			s.append( e.getKey() ).append( "=" ).append( describe( e.getValue() ) );
		}
		return s.append( "}" ).toString();
	}


	private static String describe( Object value )
	{
		if (value instanceof Bitmap)
		{
			Bitmap b = (Bitmap) value;
			return String.format( "Bitmap(%dx%d #%08x)", b.getWidth(), b.getHeight(), b.getPixel( 0, 0 ) );
		}
		if (value instanceof List)
		{
			List<String> items = new ArrayList<String>();
			for (Object item : (List<?>) value)
				items.add( describe( item ) );
			return items.toString();
		}
		return String.valueOf( value );
	}


	@SuppressWarnings("unchecked")
	public abstract static class Builder<B extends Builder<B>>
	{
		final Map<String, Object> _fields = new LinkedHashMap<String, Object>();

		protected B set( String name, Object value )
		{
			_fields.put( name, value );
			return (B) this;
		}

		protected B add( String name, Object value )
		{
			List<Object> list = (List<Object>) _fields.get( name );
			if (list == null)
				_fields.put( name, list = new ArrayList<Object>() );
			list.add( value );
			return (B) this;
		}
	}
}
