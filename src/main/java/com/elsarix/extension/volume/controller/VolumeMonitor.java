/*
 * Watches the system settings provider and turns changes into volume:changed events for each
 * registered stream. register adds a stream name and re-reads a baseline for every stream;
 * onChange compares each stream's current fraction with its stored value and dispatches an event
 * only when it moved by more than 0.01, then stores the new value. _streams and _volumes are
 * parallel lists kept the same size and order.
 */
package com.elsarix.extension.volume.controller;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.volume.events.VolumeEvent;
import com.elsarix.extension.volume.utils.Logger;

import java.util.ArrayList;

public class VolumeMonitor extends ContentObserver
{

	public static final String TAG = VolumeMonitor.class.getSimpleName();


	public VolumeMonitor( IExtensionContext context ) 
	{
		// A Handler built this way binds to the constructing thread's Looper, so onChange runs
		// there and that thread must have a Looper.
		super( new Handler() );
		
		_extContext = context;
		_streams   = new ArrayList<String>();
		_volumes   = new ArrayList<Double>();
	}


	@Override
	public boolean deliverSelfNotifications()
	{
		return super.deliverSelfNotifications(); 
	}


	@Override
	public void onChange( boolean selfChange )
	{
		try
		{
			Logger.d( TAG, "onChange()" );
			for (int i=0; i<_streams.size(); i++)
			{
				double volume = VolumeStream.getVolume( _extContext.getActivity(), _streams.get( i ) );
				Logger.d( TAG, "%s: %f :: %f", _streams.get( i ), _volumes.get( i ), volume );
				// Example: stored 0.4, now 7/15 ≈ 0.467, differs by 0.067 and fires; a move under
				// 0.01 is ignored and the stored value stays unchanged.
				if (Math.abs(_volumes.get( i ) - volume) > 0.01)
				{
					_extContext.dispatchEvent( VolumeEvent.CHANGED, VolumeEvent.formatForEvent( volume, _streams.get( i ) ) );
					_volumes.set( i, volume );
				}
			}
		}
		catch (Exception e) {  }
	}


	public boolean isRegistered()
	{
		return _isRegistered;
	}


	/**
	 * Registers to listen for volume changes on the stream
	 * 
	 */
	public void register( String stream )
	{
		Logger.d( TAG, String.format( "register( %s )", stream ) );
		
		// Keeps the observer from being registered twice with the resolver; the true flag also
		// delivers changes to any setting beneath Settings.System.
		if (!_isRegistered)
		{
			_extContext.getActivity().getContentResolver().registerContentObserver( Settings.System.CONTENT_URI, true, this );
			_isRegistered = true;
		}

		// Duplicate names are skipped, so each stream yields at most one event per change
		// notification.
		if (!_streams.contains( stream ))
			_streams.add( stream );

		// Every baseline is re-read, not only the new stream's, so changes made before this call
		// produce no event.
		_volumes.clear();
		for (String s : _streams)
		{
			_volumes.add( VolumeStream.getVolume( _extContext.getActivity(), s ) );
		}
	}


	/**
	 * UnRegisters to listen for volume changes on the stream
	 * 
	 */
	public void unregister()
	{
		Logger.d( TAG, "unregister()" );
		try
		{
			_extContext.getActivity().getContentResolver().unregisterContentObserver( this );
			// Stays true if unregistering throws.
			_isRegistered = false;
		}
		catch (Exception e)
		{ }
	}


	private boolean _isRegistered = false;

	private IExtensionContext _extContext;

	private ArrayList<String> _streams;
	/**
	 * Last reported fraction for the stream at the same index in _streams.
	 */
	private ArrayList<Double> _volumes;

}
