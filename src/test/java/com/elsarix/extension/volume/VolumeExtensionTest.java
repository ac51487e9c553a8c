/*
 * Checks the volume extension against Robolectric's AudioManager, taken from the host's activity
 * so the test sees the state the extension changes. Volumes cross the bridge as fractions of a
 * stream's maximum index, streams are named by strings such as stream:music, and registered
 * streams report changes as volume:changed events.
 */
package com.elsarix.extension.volume;

import android.content.Context;
import android.media.AudioManager;

import com.elsarix.example.ExtensionHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VolumeExtensionTest
{
	private final ExtensionHost host = new ExtensionHost();
	private AudioManager audio;


	@Before
	public void setUp() throws Exception
	{
		host.start( VolumeExtension.class.getName(), null );
		audio = (AudioManager) host.activity.getSystemService( Context.AUDIO_SERVICE );
	}


	@After
	public void tearDown()
	{
		host.stop();
	}


	@Test
	public void answersSupportVersionAndImplementation() throws Exception
	{
		assertEquals( "true", call( "isSupported", "[]" ) );
		assertEquals( "\"1.10\"", call( "version", "[]" ) );
		assertEquals( "\"Android\"", call( "implementation", "[]" ) );
	}


	@Test
	public void getVolumeReadsEachStreamOverItsMaximum() throws Exception
	{
		// Afterwards the music stream sits at index 5, as the expected fraction below shows.
		host.pressVolumeKeys( "stream:music", 5 );
		host.pressVolumeKeys( "stream:alarm", 2 );

		// The answer is index over maximum; music's maximum of 15, implied by the 0.2 at index 3
		// further down, makes index 5 a third.
		assertEquals( String.valueOf( 5.0 / audio.getStreamMaxVolume( AudioManager.STREAM_MUSIC ) ), call( "getVolume", "[\"stream:music\"]" ) );
		assertEquals( String.valueOf( 2.0 / audio.getStreamMaxVolume( AudioManager.STREAM_ALARM ) ), call( "getVolume", "[\"stream:alarm\"]" ) );
	}


	@Test
	public void setVolumeRoundsToAnIndexAndClamps() throws Exception
	{
		int max = audio.getStreamMaxVolume( AudioManager.STREAM_MUSIC );

		call( "setVolume", "[0.5,\"stream:music\"]" );
		// 0.5 times the maximum is rounded to a whole index.
		assertEquals( Math.round( 0.5 * max ), audio.getStreamVolume( AudioManager.STREAM_MUSIC ) );
		// Values below 0 clamp to index 0 and values above 1 to the maximum.
		call( "setVolume", "[-1,\"stream:music\"]" );
		assertEquals( 0, audio.getStreamVolume( AudioManager.STREAM_MUSIC ) );
		call( "setVolume", "[3,\"stream:music\"]" );
		assertEquals( max, audio.getStreamVolume( AudioManager.STREAM_MUSIC ) );
		// An unknown stream name falls back to music: the music index drops from the maximum to 0.
		call( "setVolume", "[0,\"stream:nosuch\"]" );
		assertEquals( 0, audio.getStreamVolume( AudioManager.STREAM_MUSIC ) );
	}


	@Test
	public void registeredStreamsSendAnEventWhenTheirVolumeChanges() throws Exception
	{
		host.pressVolumeKeys( "stream:music", 5 );
		// Registering after the press to 5 means that press sends nothing.
		call( "register", "[\"stream:music\"]" );

		host.pressVolumeKeys( "stream:music", 3 );
		// A second press to the same index sends no new event and the unregistered alarm stream
		// sends none; 3 of 15 gives 0.2.
		host.pressVolumeKeys( "stream:music", 3 );
		host.pressVolumeKeys( "stream:alarm", 4 );
		assertEquals( Collections.singletonList( "volume:changed {\"volume\":0.2,\"stream\":\"stream:music\"}" ), host.events() );

		// Registering a second stream adds it, so alarm changes report too.
		call( "register", "[\"stream:alarm\"]" );
		host.pressVolumeKeys( "stream:alarm", 1 );
		assertEquals( "volume:changed {\"volume\":" + (1.0 / audio.getStreamMaxVolume( AudioManager.STREAM_ALARM )) + ",\"stream\":\"stream:alarm\"}", host.events().get( 1 ) );

		// unregister with no argument stops all reporting: the music press adds no event.
		call( "unregister", "[]" );
		host.pressVolumeKeys( "stream:music", 9 );
		assertEquals( 2, host.events().size() );
	}


	@Test
	public void setVolumeControlStreamSetsTheActivitysStream() throws Exception
	{
		call( "setVolumeControlStream", "[\"stream:alarm\"]" );

		assertEquals( AudioManager.STREAM_ALARM, host.activity.getVolumeControlStream() );
	}


	@Test
	public void mutedFollowsTheRingerModeAndOtherAudioTheMusic() throws Exception
	{
		List<String> muted = new ArrayList<String>();
		// Normal ringer mode counts as unmuted, vibrate and silent as muted.
		for (int mode : new int[] { AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT })
		{
			audio.setRingerMode( mode );
			muted.add( call( "isMuted", "[]" ) );
		}
		assertEquals( Arrays.asList( "false", "true", "true" ), muted );
		assertEquals( "true", call( "monitorMuteState", "[true]" ) );

		assertEquals( "false", call( "isOtherAudioPlaying", "[]" ) );
		// isOtherAudioPlaying follows the AudioManager's music-active flag.
		shadowOf( audio ).setIsMusicActive( true );
		assertEquals( "true", call( "isOtherAudioPlaying", "[]" ) );
	}


	@Test
	public void aMissingArgumentSendsAnErrorEvent() throws Exception
	{
		// A missing argument answers null and dispatches one event whose name starts with
		// extension:error.
		assertEquals( "null", call( "getVolume", "[]" ) );

		assertEquals( 1, host.events().size() );
		assertEquals( true, host.events().get( 0 ).startsWith( "extension:error " ) );
	}


	private String call( String name, String args ) throws Exception
	{
		return String.valueOf( host.call( name, args ) );
	}
}
