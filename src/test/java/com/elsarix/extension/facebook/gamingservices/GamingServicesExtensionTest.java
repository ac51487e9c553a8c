/*
 * Checks the gaming-services extension through an ExtensionHost: each show function must answer
 * true and start an activity whose "content" extra describes the content built from the JSON
 * arguments. host.answer feeds back a result code and data, and host.events() lists each
 * dispatched event as its name, a space and its payload.
 */
package com.elsarix.extension.facebook.gamingservices;

import android.app.Activity;

import com.elsarix.example.ExtensionHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GamingServicesExtensionTest
{
	private final ExtensionHost host = new ExtensionHost();


	@Before
	public void setUp() throws Exception
	{
		host.start( GamingServicesExtension.class.getName(), null );
	}


	@After
	public void tearDown()
	{
		host.stop();
	}


	@Test
	public void isSupported() throws Exception
	{
		assertEquals( "true", String.valueOf( host.call( "isSupported", "[]" ) ) );
	}


	@Test
	public void sendsAGameRequestAndReportsIt() throws Exception
	{
		// One JSON object with every game-request property; the expected description lists them in
		// the content's own order, not the input's.
		String request = "[{\"message\":\"Help me\",\"title\":\"Lives\",\"recipients\":[\"1\",\"2\"],\"actionType\":\"ASKFOR\",\"objectId\":\"o1\",\"data\":\"d1\"}]";
		assertEquals( "true", String.valueOf( host.call( "gameRequestDialog_canShow", request ) ) );
		assertEquals( "GameRequestContent{message=Help me, title=Lives, recipients=[1, 2], data=d1, actionType=ASKFOR, objectId=o1}",
				show( "gameRequestDialog_show", request ) );

		// RESULT_OK with a request id becomes the complete event carrying that id.
		host.answer( Activity.RESULT_OK, new JSONObject( "{\"requestId\":\"req_42\"}" ) );
		assertEquals( Collections.singletonList( "facebook_gamerequest_dialog_complete {\"requestId\":\"req_42\"}" ), host.events() );
	}


	@Test
	public void eachActionTypeReachesTheContentAndNoPropertiesStillShow() throws Exception
	{
		// Only properties that were given appear, and an empty object still shows a dialog.
		assertEquals( "GameRequestContent{actionType=SEND}", show( "gameRequestDialog_show", "[{\"actionType\":\"SEND\"}]" ) );
		assertEquals( "GameRequestContent{actionType=TURN}", show( "gameRequestDialog_show", "[{\"actionType\":\"TURN\"}]" ) );
		assertEquals( "GameRequestContent{}", show( "gameRequestDialog_show", "[{}]" ) );
	}


	@Test
	public void aGameRequestCancelOrErrorIsReported() throws Exception
	{
		show( "gameRequestDialog_show", "[{\"message\":\"Gift\"}]" );
		// Cancel with empty data gives the cancel event with an empty payload, hence the trailing
		// space; data with an error key gives the error event with code -1.
		host.answer( Activity.RESULT_CANCELED, new JSONObject() );
		host.answer( Activity.RESULT_CANCELED, new JSONObject( "{\"error\":\"no network\"}" ) );

		assertEquals( Arrays.asList( "facebook_gamerequest_dialog_cancel ",
				"facebook_gamerequest_dialog_error {\"errorCode\":-1,\"errorMessage\":\"no network\"}" ), host.events() );
	}


	@Test
	public void theFriendFinderReportsCompleteCancelAndError() throws Exception
	{
		// The friend finder is given no content, so that extra is null and the "dialog" extra
		// names the dialog instead.
		assertEquals( null, show( "friendFinderDialog_show", "[]" ) );
		assertEquals( "FriendFinderDialog", host.started.intent.getStringExtra( "dialog" ) );
		host.answer( Activity.RESULT_OK, new JSONObject() );
		host.answer( Activity.RESULT_CANCELED, new JSONObject() );
		// An error key turns even RESULT_OK into the error event, so the result code alone doesn't
		// decide.
		host.answer( Activity.RESULT_OK, new JSONObject( "{\"error\":\"no app\"}" ) );

		assertEquals( Arrays.asList( "facebook_friendfinder_dialog_complete ", "facebook_friendfinder_dialog_cancel ",
				"facebook_friendfinder_dialog_error {\"errorCode\":-1,\"errorMessage\":\"no app\"}" ), host.events() );
	}


	/** Calls the function, which must show a dialog, and answers the content that the dialog was given. */
	private String show( String function, String args ) throws Exception
	{
		assertEquals( "true", String.valueOf( host.call( function, args ) ) );
		return host.takeStarted().get( 0 ).intent.getStringExtra( "content" );
	}
}
