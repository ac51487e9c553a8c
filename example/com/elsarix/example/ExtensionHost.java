// The example host: loads an extension the way the AIR runtime does and calls its functions from a file.
// Run: mvn -q test -Dtest=ExtensionHost -Dextension=<FREExtension class> -Dcalls=<file> [-Dstorage=<folder>]
package com.elsarix.example;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.DebugUtil;
import com.elsarix.extension.volume.controller.VolumeStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtensionHost
{
	public AppEntry activity;
	public FREExtension extension;
	public FREContext context;
	/** The last activity started for a result, the one that !result answers. */
	public ShadowActivity.IntentForResult started;

	private Map<String, FREFunction> _functions;
	private final AtomicInteger _pending = new AtomicInteger();
	private final ExecutorService _background = Executors.newSingleThreadExecutor();
	private int _eventsPrinted = 0;


	@Test
	public void run() throws Exception
	{
		start( System.getProperty( "extension" ), System.getProperty( "storage" ) );
		for (String line : Files.readAllLines( Paths.get( System.getProperty( "calls" ) ) ))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith( "#" ))
				continue;
			String[] parts = line.split( "\\s+", 3 );
			if (parts[0].equals( "!result" ))
			{
				answer( Integer.parseInt( parts[1] ), new JSONObject( parts.length > 2 ? parts[2] : "{}" ) );
			}
			else if (parts[0].equals( "!volume" ))
			{
				pressVolumeKeys( parts[1], Integer.parseInt( parts[2] ) );
			}
			else
			{
				parts = line.split( "\\s+", 2 );
				FREObject result = call( parts[0], parts.length > 1 ? parts[1] : "[]" );
				System.out.println( parts[0] + " -> " + result );
			}
			printOutput();
		}
		stop();
	}


	/** Starts the application's activity with external storage mounted, then loads the extension as AIR does. */
	public void start( String extensionClass, String storage ) throws Exception
	{
		activity = Robolectric.buildActivity( AppEntry.class ).setup().get();
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
		if (storage != null)
			ShadowEnvironment.setExternalStorageDirectory( Paths.get( storage ).toAbsolutePath() );
		ShadowPausedAsyncTask.overrideExecutor( command -> {
			_pending.incrementAndGet();
			_background.execute( () -> {
				try { command.run(); }
				finally { _pending.decrementAndGet(); }
			} );
		} );

		extension = (FREExtension) Class.forName( extensionClass ).getDeclaredConstructor().newInstance();
		extension.initialize();
		context = extension.createContext( "" );
		_functions = context.getFunctions();
	}


	/** Calls the function with the JSON array's values as arguments, and lets its work settle. */
	public FREObject call( String name, String jsonArgs ) throws Exception
	{
		JSONArray json = new JSONArray( jsonArgs );
		FREObject[] args = new FREObject[json.length()];
		for (int i = 0; i < args.length; i++)
			args[i] = toFREObject( json.get( i ) );
		FREFunction function = _functions.get( name );
		if (function == null)
			throw new IllegalArgumentException( "no function " + name );
		FREObject result = function.call( context, args );
		settle();
		return result;
	}


	/** The activity last started for a result answers with the code and the extras. */
	public void answer( int resultCode, JSONObject extras ) throws Exception
	{
		takeStarted();
		Intent data = new Intent();
		for (String key : keys( extras ))
			data.putExtra( key, String.valueOf( extras.get( key ) ) );
		shadowOf( activity ).callOnActivityResult( started.requestCode, resultCode, data );
		settle();
	}


	/** The device's volume keys set the stream's index, and the system settings notify their observers. */
	public void pressVolumeKeys( String stream, int index ) throws Exception
	{
		AudioManager audio = (AudioManager) activity.getSystemService( Context.AUDIO_SERVICE );
		audio.setStreamVolume( VolumeStream.streamStringToType( stream ), index, 0 );
		activity.getContentResolver().notifyChange( Settings.System.getUriFor( "volume_" + stream.substring( stream.indexOf( ':' ) + 1 ) ), null );
		settle();
	}


	public void stop()
	{
		context.dispose();
		extension.dispose();
		_background.shutdown();
	}


	/** Runs the main looper and waits for background tasks until neither has work left. */
	public void settle() throws InterruptedException
	{
		ShadowLooper looper = shadowOf( Looper.getMainLooper() );
		while (true)
		{
			looper.idle();
			if (_pending.get() == 0 && looper.isIdle())
				return;
			Thread.sleep( 5 );
		}
	}


	/** The activities started for a result since the last look. */
	public List<ShadowActivity.IntentForResult> takeStarted()
	{
		List<ShadowActivity.IntentForResult> list = new ArrayList<ShadowActivity.IntentForResult>();
		ShadowActivity.IntentForResult next;
		while ((next = shadowOf( activity ).getNextStartedActivityForResult()) != null)
			list.add( started = next );
		return list;
	}


	/** The status events the context has dispatched, in order, each as "code level". */
	public List<String> events()
	{
		List<String> events = new ArrayList<String>();
		synchronized (context.statusEvents)
		{
			for (String[] event : context.statusEvents)
				events.add( event[0] + " " + event[1] );
		}
		return events;
	}


	private void printOutput()
	{
		List<String> events = events();
		for (; _eventsPrinted < events.size(); _eventsPrinted++)
			System.out.println( "event " + events.get( _eventsPrinted ) );
		for (ShadowActivity.IntentForResult s : takeStarted())
			System.out.println( "started " + s.intent + " " + DebugUtil.bundleToString( s.intent.getExtras() ) );
	}


	private static String[] keys( JSONObject object )
	{
		String[] keys = new String[object.length()];
		JSONArray names = object.names();
		for (int i = 0; i < keys.length; i++)
			keys[i] = names.optString( i );
		return keys;
	}


	/** JSON as ActionScript values: an object whose only key is BitmapData becomes a BitmapData. */
	public static FREObject toFREObject( Object json ) throws Exception
	{
		if (json == JSONObject.NULL)
			return FREObject.newObject( (String) null );
		if (json instanceof String)
			return FREObject.newObject( (String) json );
		if (json instanceof Boolean)
			return FREObject.newObject( (Boolean) json );
		if (json instanceof Number)
			return FREObject.newObject( ((Number) json).doubleValue() );
		if (json instanceof JSONArray)
		{
			JSONArray array = (JSONArray) json;
			FREArray result = FREArray.newArray( array.length() );
			for (int i = 0; i < array.length(); i++)
				result.setObjectAt( i, toFREObject( array.get( i ) ) );
			return result;
		}
		JSONObject object = (JSONObject) json;
		if (object.length() == 1 && object.has( "BitmapData" ))
		{
			JSONObject bitmap = object.getJSONObject( "BitmapData" );
			JSONArray pixels = bitmap.getJSONArray( "pixels" );
			int[] argb = new int[pixels.length()];
			for (int i = 0; i < argb.length; i++)
				argb[i] = (int) pixels.getLong( i );
			return FREBitmapData.newBitmapData( bitmap.getInt( "width" ), bitmap.getInt( "height" ), argb );
		}
		FREObject result = FREObject.newObject( "Object", null );
		for (String key : keys( object ))
			result.setProperty( key, toFREObject( object.get( key ) ) );
		return result;
	}
}
