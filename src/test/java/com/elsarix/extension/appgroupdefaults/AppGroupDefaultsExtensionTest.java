/*
 * Drives the app-group defaults extension through an ExtensionHost whose storage root is a
 * temporary folder, and checks both the function answers and the store file at
 * Documents/.<group>.dtc. Answers come back as JSON text: quoted strings, bare booleans and null.
 * With a salt the file hides keys and values and only the same salt reads them back; an empty salt
 * writes plain JSON; before setup or with an unknown store type nothing is stored.
 */
package com.elsarix.extension.appgroupdefaults;

import com.elsarix.example.ExtensionHost;
import com.elsarix.extension.appgroupdefaults.controller.AppGroupDefaultsController;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AppGroupDefaultsExtensionTest
{
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	private final ExtensionHost host = new ExtensionHost();


	@Before
	public void setUp() throws Exception
	{
		// The temporary folder is the storage root, so store files land where the tests read them.
		host.start( AppGroupDefaultsExtension.class.getName(), storage.getRoot().getPath() );
	}


	@After
	public void tearDown()
	{
		host.stop();
	}


	@Test
	public void answersSupportVersionAndImplementation() throws Exception
	{
		assertEquals( "false", call( host, "isSupported", "[]" ) );
		assertEquals( "\"2.1\"", call( host, "version", "[]" ) );
		assertEquals( "\"Android\"", call( host, "implementation", "[]" ) );
	}


	@Test
	public void storesTheGroupsValues() throws Exception
	{
		// setup takes the salt, the group name and the store type.
		assertEquals( "true", call( host, "setup", "[\"s3cret\",\"group.one\",\"file\"]" ) );
		assertEquals( "true", call( host, "setValue", "[\"colour\",\"blue\"]" ) );
		assertEquals( "true", call( host, "setValue", "[\"size\",\"large\"]" ) );

		assertEquals( "\"blue\"", call( host, "getValue", "[\"colour\"]" ) );
		assertEquals( "\"large\"", call( host, "getValue", "[\"size\"]" ) );
		// A key never set answers null.
		assertEquals( "null", call( host, "getValue", "[\"never\"]" ) );
		assertEquals( "[\"colour\",\"size\"]", call( host, "getKeys", "[]" ) );

		// Only the key list afterwards is checked, not what remove and removeAll answer.
		call( host, "remove", "[\"size\"]" );
		assertEquals( "[\"colour\"]", call( host, "getKeys", "[]" ) );
		call( host, "removeAll", "[]" );
		assertEquals( "[]", call( host, "getKeys", "[]" ) );
	}


	@Test
	public void withASaltAnotherAppOfTheGroupReadsWhatOneWrote() throws Exception
	{
		call( host, "setup", "[\"s3cret\",\"group.one\",\"file\"]" );
		call( host, "setValue", "[\"colour\",\"blue\"]" );
		// Read as ISO-8859-1 so every byte maps to one character and contains() can scan arbitrary
		// bytes without a decoding error.
		String file = new String( Files.readAllBytes( new File( storage.getRoot(), "Documents/.group.one.dtc" ).toPath() ), "ISO-8859-1" );
		assertFalse( file.contains( "colour" ) || file.contains( "blue" ) );

		// A second host on the same storage root plays another app of the same group.
		ExtensionHost other = new ExtensionHost();
		other.start( AppGroupDefaultsExtension.class.getName(), storage.getRoot().getPath() );
		call( other, "setup", "[\"s3cret\",\"group.one\",\"file\"]" );
		assertEquals( "\"blue\"", call( other, "getValue", "[\"colour\"]" ) );

		// With the wrong salt nothing decodes: no value, no keys, and the write is refused.
		call( other, "setup", "[\"wrong\",\"group.one\",\"file\"]" );
		assertEquals( "null", call( other, "getValue", "[\"colour\"]" ) );
		assertEquals( "[]", call( other, "getKeys", "[]" ) );
		assertEquals( "false", call( other, "setValue", "[\"size\",\"large\"]" ) );

		// Back on the right salt the key list is unchanged, so the refused write left the file
		// intact.
		call( other, "setup", "[\"s3cret\",\"group.one\",\"file\"]" );
		assertEquals( "[\"colour\"]", call( other, "getKeys", "[]" ) );
		other.stop();
	}


	@Test
	public void aValueSetRightAfterSetupIsEncrypted() throws Exception
	{
		// As ActionScript calls them in one frame: the main looper has not run in between.
		AppGroupDefaultsController controller = ((AppGroupDefaultsContext) host.context).controller();
		// Calls the controller directly so setValue follows setup with no host round trip between
		// them.
		controller.setup( "s3cret", "group.one", "file" );
		controller.setValue( "colour", "blue" );

		String file = new String( Files.readAllBytes( new File( storage.getRoot(), "Documents/.group.one.dtc" ).toPath() ), "ISO-8859-1" );
		assertFalse( file.contains( "colour" ) );
		assertEquals( "\"blue\"", call( host, "getValue", "[\"colour\"]" ) );
	}


	@Test
	public void withoutASaltTheFileHoldsPlainJson() throws Exception
	{
		call( host, "setup", "[\"\",\"group.two\",\"file\"]" );
		call( host, "setValue", "[\"colour\",\"blue\"]" );

		// Without a salt the whole file is exactly the JSON object, read as UTF-8.
		assertEquals( "{\"colour\":\"blue\"}", new String( Files.readAllBytes( new File( storage.getRoot(), "Documents/.group.two.dtc" ).toPath() ), "UTF-8" ) );
		assertEquals( "\"blue\"", call( host, "getValue", "[\"colour\"]" ) );
	}


	@Test
	public void beforeSetupOrWithAnUnknownTypeThereIsNoStore() throws Exception
	{
		assertEquals( "false", call( host, "setup", "[\"s3cret\",\"group.one\",\"nosuch\"]" ) );
		assertEquals( "[]", call( host, "getKeys", "[]" ) );
		assertEquals( "null", call( host, "getValue", "[\"colour\"]" ) );
		assertEquals( "false", call( host, "setValue", "[\"colour\",\"blue\"]" ) );
		call( host, "remove", "[\"colour\"]" );
		call( host, "removeAll", "[]" );
		// Neither the failed setup nor the calls after it create the store file.
		assertFalse( new File( storage.getRoot(), "Documents/.group.one.dtc" ).exists() );
	}


	private static String call( ExtensionHost host, String name, String args ) throws Exception
	{
		// String.valueOf turns a null answer into "null", matching the assertions.
		return String.valueOf( host.call( name, args ) );
	}
}
