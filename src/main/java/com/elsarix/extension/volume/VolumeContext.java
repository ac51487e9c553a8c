/*
 * Native context for the volume extension. The runtime looks up callable functions by name in the
 * map from getFunctions, and each function object casts the context back to this class to reach
 * one lazily created VolumeController. The controller, and the monitor it creates, send results
 * back as status events through dispatchEvent. The enabled flag lets some functions answer without
 * touching the controller at all.
 */
package com.elsarix.extension.volume;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.volume.controller.VolumeController;
import com.elsarix.extension.volume.functions.GetVolumeFunction;
import com.elsarix.extension.volume.functions.ImplementationFunction;
import com.elsarix.extension.volume.functions.IsMutedFunction;
import com.elsarix.extension.volume.functions.IsOtherAudioPlayingFunction;
import com.elsarix.extension.volume.functions.IsSupportedFunction;
import com.elsarix.extension.volume.functions.MonitorMuteStateFunction;
import com.elsarix.extension.volume.functions.RegisterFunction;
import com.elsarix.extension.volume.functions.SetVolumeControlStreamFunction;
import com.elsarix.extension.volume.functions.SetVolumeFunction;
import com.elsarix.extension.volume.functions.UnregisterFunction;
import com.elsarix.extension.volume.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class VolumeContext extends FREContext implements IExtensionContext
{
	public static final String TAG = "VolumeContext";
	
	public static final String VERSION = "1.10";
	public static final String IMPLEMENTATION = "Android";
	
	/**
	 * Read by the isMuted and monitorMuteState functions; while it is false they return false
	 * without querying the controller.
	 */
	public boolean enabled = true;
	
	
	@Override
	public Map<String,FREFunction> getFunctions()
	{
		// A new map is built on each call; the keys are the names the ActionScript side uses to
		// invoke each function.
		Map<String,FREFunction> functionMap = new HashMap<String,FREFunction>();
		
		functionMap.put( "isSupported",          		new IsSupportedFunction());
		functionMap.put( "version",                 	new VersionFunction());
		functionMap.put( "implementation",          	new ImplementationFunction());
		functionMap.put( "isOtherAudioPlaying",     	new IsOtherAudioPlayingFunction());
		
		functionMap.put( "getVolume",              	    new GetVolumeFunction());
		functionMap.put( "setVolume",                   new SetVolumeFunction());
		functionMap.put( "register",                 	new RegisterFunction());
		functionMap.put( "unregister",               	new UnregisterFunction());
		functionMap.put( "setVolumeControlStream",   	new SetVolumeControlStreamFunction());
		functionMap.put( "isMuted",                     new IsMutedFunction());
		functionMap.put( "monitorMuteState",        	new MonitorMuteStateFunction());

		
		return functionMap;
	}
	
	
	public VolumeController controller()
	{
		// Created on first use and then reused, so the monitor state the controller holds persists
		// across separate function calls.
		if (_controller == null)
			_controller = new VolumeController( this );
		return _controller;
	}
	
	
	@Override
	public void dispose()
	{
	}
	
	
	
	@Override
	public void dispatchEvent( String name, String message )
	{
		try
		{
			// The event is queued to the runtime; any exception is swallowed, so callers such as
			// the monitor's change handler never see a failed dispatch.
			this.dispatchStatusEventAsync( name, message );
		}
		catch (Exception e) {  }
	}

	
	
	
	/**
	 * Backing field for controller(); null until the first call.
	 */
	private VolumeController _controller = null;
	
	
}
