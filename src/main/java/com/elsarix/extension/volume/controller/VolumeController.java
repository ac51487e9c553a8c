/*
 * Carries out the audio work behind the exported functions through the activity's AudioManager.
 * Volumes cross this boundary as fractions of a stream's maximum index, and streams are named by
 * VolumeStream's string constants. register and unregister manage a single VolumeMonitor that is
 * created on the first registration and dropped on unregister, so a later register starts a fresh
 * monitor with an empty stream list.
 */
package com.elsarix.extension.volume.controller;

import android.content.Context;
import android.media.AudioManager;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.volume.utils.Errors;
import com.elsarix.extension.volume.utils.Logger;

public class VolumeController 
{
	
	public static final String TAG = VolumeController.class.getSimpleName();

	
	
	public VolumeController( IExtensionContext context )
	{
		super();
		
		_extContext = context;
	}
	
	
	/**
	 * Checks to see if another media player is playing audio
	 * 
	 * @return true if music is currently active
	 */
	public boolean isOtherAudioPlaying()
	{
		try
		{
			AudioManager am = (AudioManager) _extContext.getActivity().getSystemService( Context.AUDIO_SERVICE );
			if (am!=null)
				return am.isMusicActive();
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		// Also reached when the service lookup returns null.
		return false;
	}
	
	
	
	public void register( String stream )
	{
		Logger.d( TAG, "register()" );
		// One monitor serves every stream; repeated registrations add streams to it rather than
		// creating more observers.
		if (_monitor == null)
		{
			_monitor = new VolumeMonitor( _extContext );
		}
		_monitor.register( stream );
	}
	
	
	public void unregister()
	{
		Logger.d( TAG, "unregister()" );
		if (_monitor != null)
		{
			_monitor.unregister();
			// Dropping the reference means the next register builds a new monitor, forgetting
			// every previously registered stream.
			_monitor = null;
		}
	}
	
	
	public double getVolume( String stream )
	{
		try
		{
			return VolumeStream.getVolume( _extContext.getActivity().getApplicationContext(), stream );
		}
		catch (Exception e) {  }
		// Any failure reads as zero, which callers cannot tell apart from a silent stream.
		return 0;
	}
	
	
	public void setVolume( double volume, String stream )
	{
		Logger.d( TAG, "setVolume( %f, %s )", volume, stream );
		AudioManager audio = (AudioManager) _extContext.getActivity().getApplicationContext().getSystemService( Context.AUDIO_SERVICE );
		// Negative input is clamped to 0 here; values above 1 are capped after scaling.
		double streamVolume = ( volume < 0 ? 0 : volume );	
		int sys = VolumeStream.streamStringToType( stream );
		int maxVolume = audio.getStreamMaxVolume( sys );	
		streamVolume *= maxVolume;
		
		// Example: 0.5 on a stream with maximum 15 scales to 7.5 and rounds to 8; 1.4 scales to 21
		// and is capped at 15.
		streamVolume = Math.min( maxVolume, Math.round( streamVolume ) );
		Logger.d( TAG, "setVolume(): maxVolume = %d", maxVolume );
		Logger.d( TAG, "setVolume(): index = %d", (int)streamVolume );
		// A change that fails, e.g. one that policy forbids, reaches the caller's error event.
		audio.setStreamVolume( sys, (int)streamVolume, 0 );
	}
	
	
	public void setVolumeControlStream( String stream )
	{
		Logger.d( TAG, String.format( "setVolumeControlStream( %s )", stream ) );
		try
		{
			// Unknown names fall back to the music stream; the activity then routes its hardware
			// volume keys to that stream.
			int streamType = VolumeStream.streamStringToType( stream );
			_extContext.getActivity().setVolumeControlStream( streamType );
		}
		catch (Exception e) {  }
	}
	
	
	public boolean monitorMuteState( boolean monitor )
	{
		Logger.d( TAG, "monitorMuteState( %s )", (monitor ? "true" : "false" ) );
		
		// The flag is only logged; this method returns true for either value.
		return true;
	}
	
	
	public boolean isMuted()
	{
		Logger.d( TAG, "isMuted()" );
		
		AudioManager audio = (AudioManager) _extContext.getActivity().getApplicationContext().getSystemService( Context.AUDIO_SERVICE );
		if (audio != null)
		{
			// Vibrate and silent both count as muted; normal and any other mode count as not
			// muted.
			switch( audio.getRingerMode() )
			{
				case AudioManager.RINGER_MODE_VIBRATE:
					return true;
					
				case AudioManager.RINGER_MODE_SILENT:
					return true;
					
				case AudioManager.RINGER_MODE_NORMAL:
					return false;
			}
			
		}
		return false;
	}
	
	
	
	private VolumeMonitor _monitor;
	
	private IExtensionContext _extContext;
	
	
	
}
