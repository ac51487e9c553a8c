/*
 * Zips and unzips real files in a temporary folder through an ExtensionHost and checks the status
 * events, recorded in host.context.statusEvents as code and payload pairs, alongside the files on
 * disk. A call answers true once the work starts and reports success or failure only through
 * events; a missing source, archive or argument answers without starting and sends none. The tests
 * also check that the archive isn't held open after a failed zip or a finished unzip, and that an
 * entry leading outside the destination is refused.
 */
package com.elsarix.extension.ziputils;

import com.elsarix.example.ExtensionHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsExtensionTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ExtensionHost host = new ExtensionHost();
	private File src;


	@Before
	public void setUp() throws Exception
	{
		host.start( ZipUtilsExtension.class.getName(), null );
		src = tmp.newFolder( "src" );
		// A source tree of one top-level file and one in a subfolder; write creates the subfolder.
		write( new File( src, "a.txt" ), "alpha" );
		write( new File( src, "sub/b.txt" ), "beta" );
	}


	@After
	public void tearDown()
	{
		host.stop();
	}


	@Test
	public void zipsAFolderWithProgressThenComplete() throws Exception
	{
		File zip = new File( tmp.getRoot(), "out.zip" );
		// The third argument is the overwrite flag.
		assertEquals( "true", call( "zip", zip.getPath(), src.getPath(), true ) );

		// Three progress events come before completion, and the last of them reports bytesLoaded
		// equal to bytesTotal, both 3.
		assertEquals( Arrays.asList( "ziputils:unzip:progress", "ziputils:unzip:progress", "ziputils:unzip:progress",
				"ziputils:zip:complete" ), codes() );
		assertEquals( "{\"bytesLoaded\":3,\"bytesTotal\":3}", host.context.statusEvents.get( 2 )[1] );
		// Entry names are relative to the zipped folder, so the nested file is sub/b.txt.
		assertEquals( Arrays.asList( "a.txt", "sub/b.txt" ), entries( zip ) );
	}


	@Test
	public void zipsOneFileThenKeepsItWithoutOverwrite() throws Exception
	{
		File zip = new File( tmp.getRoot(), "one.zip" );
		// A single file zips with no progress events, straight to complete.
		assertEquals( "true", call( "zip", zip.getPath(), new File( src, "a.txt" ).getPath(), false ) );

		assertEquals( Collections.singletonList( "ziputils:zip:complete" ), codes() );
		assertEquals( Collections.singletonList( "a.txt" ), entries( zip ) );

		// Gives the archive a known text so any overwrite would show.
		write( zip, "OLDZIP" );
		host.context.statusEvents.clear();
		// Without overwrite an existing archive is reported as an error event, though the call
		// still answers true, and the file keeps its text.
		assertEquals( "true", call( "zip", zip.getPath(), src.getPath(), false ) );

		assertEquals( Collections.singletonList( "ziputils:zip:error" ), codes() );
		assertEquals( "OLDZIP", read( zip ) );
	}


	@Test
	public void aFileThatCannotBeReadEndsTheZipInErrorAndReleasesIt() throws Exception
	{
		// A symbolic link to a file that doesn't exist can be listed but not read.
		Files.createSymbolicLink( new File( src, "sub/gone.txt" ).toPath(), new File( tmp.getRoot(), "gone.txt" ).toPath() );
		File zip = new File( tmp.getRoot(), "out.zip" );

		assertEquals( "true", call( "zip", zip.getPath(), src.getPath(), true ) );

		// The last event is the error, and the partly written archive is no longer held open.
		assertEquals( "ziputils:zip:error", codes().get( codes().size() - 1 ) );
		assertFalse( isOpen( zip ) );
	}


	@Test
	public void unzipsIntoANewFolderAsTheOriginals() throws Exception
	{
		File zip = new File( tmp.getRoot(), "out.zip" );
		call( "zip", zip.getPath(), src.getPath(), true );
		host.context.statusEvents.clear();
		File destination = new File( tmp.getRoot(), "new/folder" );

		assertEquals( "true", call( "unzip", zip.getPath(), destination.getPath(), true ) );

		assertEquals( Arrays.asList( "ziputils:unzip:progress", "ziputils:unzip:progress", "ziputils:unzip:complete" ), codes() );
		// The second event is the last progress, where loaded and total match.
		JSONObject last = new JSONObject( host.context.statusEvents.get( 1 )[1] );
		assertEquals( last.getLong( "bytesTotal" ), last.getLong( "bytesLoaded" ) );
		assertFalse( isOpen( zip ) );
		// Both files come back byte for byte, including the one in the subfolder.
		assertArrayEquals( Files.readAllBytes( new File( src, "a.txt" ).toPath() ), Files.readAllBytes( new File( destination, "a.txt" ).toPath() ) );
		assertArrayEquals( Files.readAllBytes( new File( src, "sub/b.txt" ).toPath() ), Files.readAllBytes( new File( destination, "sub/b.txt" ).toPath() ) );
	}


	@Test
	public void overwriteDecidesWhetherAFileOfTheEntrysSizeStays() throws Exception
	{
		File zip = new File( tmp.getRoot(), "one.zip" );
		call( "zip", zip.getPath(), new File( src, "a.txt" ).getPath(), true );
		File destination = tmp.newFolder( "dest" );
		File existing = new File( destination, "a.txt" );
		// Same length as the entry's content but different bytes, so only the overwrite flag
		// decides which stays.
		write( existing, "ALPHA" );

		// Without overwrite the existing file is kept; with it the entry replaces it.
		call( "unzip", zip.getPath(), destination.getPath(), false );
		assertEquals( "ALPHA", read( existing ) );

		call( "unzip", zip.getPath(), destination.getPath(), true );
		assertEquals( "alpha", read( existing ) );
	}


	@Test
	public void aMissingSourceArchiveOrArgumentAnswersNoStart() throws Exception
	{
		assertEquals( "false", call( "zip", new File( tmp.getRoot(), "x.zip" ).getPath(), new File( tmp.getRoot(), "missing" ).getPath(), true ) );
		assertEquals( "false", call( "unzip", new File( tmp.getRoot(), "missing.zip" ).getPath(), new File( tmp.getRoot(), "out" ).getPath(), true ) );
		// A single argument answers null rather than false.
		assertEquals( "null", call( "unzip", "only-one-argument" ) );
		assertEquals( Collections.emptyList(), codes() );
	}


	@Test
	public void anEntryOutsideTheDestinationEndsInError() throws Exception
	{
		File zip = new File( tmp.getRoot(), "evil.zip" );
		try (ZipOutputStream out = new ZipOutputStream( new FileOutputStream( zip ) ))
		{
			// The entry name climbs out of the destination with a parent-directory step, and
			// nothing may land outside it.
			out.putNextEntry( new ZipEntry( "../outside/evil.txt" ) );
			out.write( "evil".getBytes() );
		}
		File destination = new File( tmp.getRoot(), "dest" );

		assertEquals( "true", call( "unzip", zip.getPath(), destination.getPath(), true ) );

		assertEquals( Collections.singletonList( "ziputils:unzip:error" ), codes() );
		assertFalse( new File( tmp.getRoot(), "outside/evil.txt" ).exists() );
	}


	private String call( String name, Object... args ) throws Exception
	{
		// Arguments go through a JSONArray, so booleans stay JSON booleans and paths become quoted
		// strings.
		return String.valueOf( host.call( name, new JSONArray( Arrays.asList( args ) ).toString() ) );
	}


	private List<String> codes()
	{
		List<String> codes = new ArrayList<String>();
		// Element 0 of each recorded event is its code; the tests read element 1 as the payload.
		for (String[] event : host.context.statusEvents)
			codes.add( event[0] );
		return codes;
	}


	private static List<String> entries( File zip ) throws Exception
	{
		List<String> names = new ArrayList<String>();
		try (ZipFile file = new ZipFile( zip ))
		{
			for (ZipEntry entry : Collections.list( file.entries() ))
				names.add( entry.getName() );
		}
		// Sorted so the check doesn't depend on the order the entries were written.
		Collections.sort( names );
		return names;
	}


	/** Whether this process still holds the file open, from Linux's list of its descriptors. */
	private static boolean isOpen( File file ) throws Exception
	{
		// The descriptor links name resolved paths, so the file is resolved too, avoiding a
		// mismatch when the folder is reached through a link.
		Path path = file.toPath().toRealPath();
		try (Stream<Path> descriptors = Files.list( Paths.get( "/proc/self/fd" ) ))
		{
			return descriptors.anyMatch( fd -> {
				// A descriptor that can't be read as a link counts as no match.
				try { return Files.readSymbolicLink( fd ).equals( path ); }
				catch (IOException e) { return false; }
			} );
		}
	}


	private static void write( File file, String text ) throws Exception
	{
		// Parent folders are created first so nested paths like sub/b.txt can be written; an
		// existing file is replaced.
		file.getParentFile().mkdirs();
		Files.write( file.toPath(), text.getBytes() );
	}


	private static String read( File file ) throws Exception
	{
		return new String( Files.readAllBytes( file.toPath() ) );
	}
}
