package com.elsarix.extension.ziputils.tasks;

import android.os.AsyncTask;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.events.ZipUtilsEvent;
import com.elsarix.extension.ziputils.utils.Errors;
import com.elsarix.extension.ziputils.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry into an existing folder off the UI thread, with one progress event per
 * entry and a complete or error event at the end.
 */
public class UnzipTask extends AsyncTask<Void, Void, Boolean>
{
    public static final String TAG = UnzipTask.class.getSimpleName();

    private IExtensionContext _extContext;

	private String _sourcePath;
	private String _destinationPath;
	private boolean _overwrite;

	private long _bytesLoaded = 0;

	
	
	public UnzipTask( String zipFilePath, String destinationPath, boolean overwrite, IExtensionContext extContext )
	{
        Logger.d( TAG, "UnzipTask( %s, %s, %b )", zipFilePath, destinationPath, overwrite );

		_sourcePath 		= zipFilePath;
		_destinationPath 	= destinationPath;
		_overwrite			= overwrite;

        _extContext = extContext;
	}
	
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
	
	
	@Override
	protected Boolean doInBackground( Void... params )
	{
	    Logger.d( TAG, "doInBackground()" );
	    
		boolean result = false;
        File zipFile = new File( _sourcePath );
		File destination = new File( _destinationPath );

		//
		// Check source and destination exist
		//
		if ( (zipFile.exists()) && (destination.exists()))
		{
			try (ZipFile zip = new ZipFile( _sourcePath ))
			{
				long bytesTotal = zip.stream().mapToLong( ZipEntry::getCompressedSize ).sum();

				// Iterate over all the zip entries and unzip them
				for (final Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) 
				{
					final ZipEntry entry = entries.nextElement();

					// Extract each file
					unzipEntry(zip, entry, destination.getPath(), _overwrite);
					
					// Compressed sizes are summed against the sum of all entries' compressed sizes,
					// so the last entry ends exactly at the total.
					_bytesLoaded += entry.getCompressedSize();
					// Sent from the background thread once per entry, directories included.
					_extContext.dispatchEvent( ZipUtilsEvent.PROGRESS, ZipUtilsEvent.formatForProgressEvent( _bytesLoaded, bytesTotal ) );
				}
				
				result = true;
			}
			catch (Exception e) 
			{
				// A failing entry aborts the remaining ones. Files already written stay in place,
				// and an error event follows.
				Errors.handleException(e);
			}			
		}

		return result;
	}
	
	
	@Override
	protected void onPostExecute( Boolean success )
	{
		// success is also false when the source or destination was missing, with no exception
		// raised.
		if (success)
		{
			_extContext.dispatchEvent( ZipUtilsEvent.UNZIP_COMPLETE, ZipUtilsEvent.formatForEvent( _sourcePath, _destinationPath, "" ) );
		}
		else
		{
            _extContext.dispatchEvent( ZipUtilsEvent.UNZIP_ERROR, ZipUtilsEvent.formatForEvent( _sourcePath, _destinationPath, "An error occurred" ) );
		}
	}
	
	
	
	/**
	 * Extracts a zip entry (file entry)
	 * @param zipfile
	 * @param entry
	 * @param destinationPath
	 * @param overwrite
	 * @throws IOException
	 */
	private void unzipEntry(final ZipFile zipfile, final ZipEntry entry, String destinationPath, boolean overwrite)
			throws IOException 
	{
		Logger.d( TAG, "unzipEntry( %s, %s, %s, %b )", zipfile.getName(), entry.getName(), destinationPath, overwrite );

		// Reject entries that would resolve outside of the destination folder
		String destinationRoot = new File( destinationPath ).getCanonicalPath();
		String entryCanonical = new File( destinationPath, entry.getName() ).getCanonicalPath();
		// Appending the separator stops a sibling folder that shares the prefix from passing. With
		// root /data/out, "../output/x" resolves to /data/output/x and is rejected.
		if (!entryCanonical.equals( destinationRoot ) && !entryCanonical.startsWith( destinationRoot + File.separator ))
		{
			// Throwing here ends the whole unzip, not only this entry.
			throw new IOException( "Entry is outside of the destination: " + entry.getName() );
		}

		if (entry.isDirectory()) 
		{
			createDir(new File(destinationPath, entry.getName()));
			return;
		}

        final File outputFile = new File( destinationPath, entry.getName() );
        // Entries can arrive without an earlier directory entry, so parent folders are created on
        // demand.
        if (!outputFile.getParentFile().exists())
        {
            createDir( outputFile.getParentFile() );
        }

        // If the file exists and is the same size, assume we already have the file
        if (outputFile.exists() && outputFile.length() == entry.getSize() && !overwrite)
            return;
		
		// The resources close both files even when a read, write or flush fails; the exception
		// still propagates.
		try (final BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
			 final BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream( outputFile )))
		{
			final byte[] buf = new byte[1024 * 128];
			int count;

			while ((count = inputStream.read(buf)) > -1) 
			{
				outputStream.write(buf, 0, count);
			}
			outputStream.flush();
		}
	}

	/**
	 * Creates the directory (and any parents) if it does not exist
	 * @param dir
	 */
	private void createDir( final File dir )
	{
	    Logger.d( TAG, "createDir( %s )", dir.getName() );

		if (dir.exists()) 
		{
			return;
		}
		if (!dir.mkdirs()) 
		{
			// Unchecked, but still caught by the Exception handler in doInBackground.
			throw new RuntimeException("Can not create dir " + dir);
		}
	}

	
	
}
