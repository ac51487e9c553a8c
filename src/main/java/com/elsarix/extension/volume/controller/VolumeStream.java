/*
 * Maps the extension's stream names to AudioManager stream types and reads a stream's current
 * volume as a fraction of its maximum. VolumeController and VolumeMonitor both rely on it, so
 * every stream name given to register, getVolume, setVolume and setVolumeControlStream passes
 * through streamStringToType.
 */
package com.elsarix.extension.volume.controller;

import android.content.Context;
import android.media.AudioManager;

import com.elsarix.extension.volume.utils.Logger;

public class VolumeStream 
{
	
	public static final String TAG = VolumeStream.class.getSimpleName();

	public static final String STREAM_VOICE_CALL   = "stream:voicecall";
	public static final String STREAM_SYSTEM       = "stream:system";
	public static final String STREAM_RING         = "stream:ring";
	public static final String STREAM_MUSIC        = "stream:music";
	public static final String STREAM_ALARM        = "stream:alarm";
	public static final String STREAM_NOTIFICATION = "stream:notification";

	
	/**
	 * Converts the stream string representation to the int constant
	 * 
	 * @param stream The name of the stream
	 * @return the AudioManager stream type, music if the name is unknown
	 */
	public static int streamStringToType( String stream )
	{
		// Calling equals on the constant keeps a null name from throwing; null falls through every
		// test to the music stream.
		if (STREAM_MUSIC.equals( stream ))
			return AudioManager.STREAM_MUSIC;
		
		if (STREAM_SYSTEM.equals( stream ))
			return AudioManager.STREAM_SYSTEM;
		
		if (STREAM_ALARM.equals( stream ))
			return AudioManager.STREAM_ALARM;
		
		if (STREAM_NOTIFICATION.equals( stream ))
			return AudioManager.STREAM_NOTIFICATION;
		
		if (STREAM_RING.equals( stream ))
			return AudioManager.STREAM_RING;
		
		if (STREAM_VOICE_CALL.equals( stream ))
			return AudioManager.STREAM_VOICE_CALL;

		return AudioManager.STREAM_MUSIC;
	}

	
	public static double getVolume( Context context, String stream )
	{
		Logger.d( TAG, "getVolume( ..., %s )", stream );
		
		AudioManager audio   = (AudioManager) context.getSystemService( Context.AUDIO_SERVICE );
		int sys              = streamStringToType( stream );
		int maxVolume        = audio.getStreamMaxVolume( sys );	
		int systemVolume     = audio.getStreamVolume( sys );	
		Logger.d( TAG, "getVolume(): maxVolume = %d", maxVolume );
		Logger.d( TAG, "getVolume(): systemVolume = %d", systemVolume );	
		// Example: index 7 of maximum 15 gives about 0.467. The division is in floating point, so
		// a maximum of 0 yields NaN or infinity rather than an exception.
		return systemVolume / (double) maxVolume;
	}
		
	
}
