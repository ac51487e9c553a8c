// Stand-in for the AIR runtime's FREObject: an ActionScript value held as a plain Java value (String,
// Number, Boolean, null, or an object's properties).
package com.adobe.fre;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class FREObject
{
	protected Object _value;

	protected Map<String, FREObject> _properties;


	protected FREObject( Object value )
	{
		_value = value;
	}


	public static FREObject newObject( String value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( int value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( double value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( boolean value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	/** A new ActionScript object of the class, here only "Object", with no properties. */
	public static FREObject newObject( String className, FREObject[] constructorArgs ) throws FREWrongThreadException
	{
		if (!"Object".equals( className ))
			throw new IllegalArgumentException( "no class " + className );
		FREObject object = new FREObject( null );
		object._properties = new LinkedHashMap<String, FREObject>();
		return object;
	}


	/**
	 * A value of another type gives ClassCastException in this stub, where AIR throws
	 * FRETypeMismatchException.
	 */
	public String getAsString()
	{
		return (String) _value;
	}

	public int getAsInt()
	{
		return ((Number) _value).intValue();
	}

	public double getAsDouble()
	{
		return ((Number) _value).doubleValue();
	}

	public boolean getAsBool()
	{
		return (Boolean) _value;
	}


	public FREObject getProperty( String propertyName )
	{
		return properties().get( propertyName );
	}

	public void setProperty( String propertyName, FREObject propertyValue )
	{
		properties().put( propertyName, propertyValue );
	}

	/**
	 * Only hasOwnProperty works in this stub; AIR calls any method the ActionScript object has.
	 */
	public FREObject callMethod( String methodName, FREObject[] methodArgs ) throws FREWrongThreadException
	{
		if ("hasOwnProperty".equals( methodName ))
			return newObject( properties().containsKey( methodArgs[0].getAsString() ) );
		throw new IllegalArgumentException( "no method " + methodName );
	}


	private Map<String, FREObject> properties()
	{
		if (_properties == null)
			throw new IllegalStateException( "not an object: " + this );
		return _properties;
	}


	/** The value as ActionScript's JSON.stringify would write it. */
	@Override
	public String toString()
	{
		if (_properties != null)
		{
			StringBuilder s = new StringBuilder( "{" );
			for (Map.Entry<String, FREObject> e : _properties.entrySet())
			{
				if (s.length() > 1) s.append( "," );
				s.append( JSONObject.quote( e.getKey() ) ).append( ":" ).append( e.getValue() );
			}
			return s.append( "}" ).toString();
		}
		if (_value instanceof String)
			return JSONObject.quote( (String) _value );
		if (_value instanceof Double && (Double) _value == Math.rint( (Double) _value ) && !((Double) _value).isInfinite())
			return String.valueOf( ((Double) _value).longValue() );
		return String.valueOf( _value );
	}
}
