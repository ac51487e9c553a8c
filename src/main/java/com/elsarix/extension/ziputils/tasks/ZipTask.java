package com.elsarix.extension.ziputils.tasks;

import android.os.AsyncTask;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.events.ZipUtilsEvent;
import com.elsarix.extension.ziputils.utils.Errors;
import com.elsarix.extension.ziputils.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes one file or a whole folder tree into a zip off the UI thread, then sends a complete or
 * error event.
 */
public class ZipTask extends AsyncTask<Void, Void, Boolean>
{
    public static final String TAG = ZipTask.class.getSimpleName();

	private IExtensionContext	_extContext;

	private String _zipFilePath;
	private String _sourcePath;
	private boolean _overwrite;

	private long _progress = 0;
    private long _total = 0;


	public ZipTask( String zipFilePath, String sourcePath, boolean overwrite, IExtensionContext extContext )
	{
        Logger.d( TAG, "ZipTask( %s, %s, %b )", zipFilePath, sourcePath, overwrite );

		_zipFilePath 		= zipFilePath;
		_sourcePath 		= sourcePath;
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

        File zip = new File( _zipFilePath );
        File source = new File( _sourcePath );
        ZipOutputStream out = null;

        try
        {
            if (( source.exists() ) && ((!zip.exists()) || (_overwrite)))
            {
                //
                //	Perform the zip
                //
                FileOutputStream dest = new FileOutputStream( _zipFilePath);
                // FileOutputStream truncates any existing file at _zipFilePath.
                out = new ZipOutputStream(new BufferedOutputStream(dest));

                if (source.isDirectory())
                {
                    // Counts files and folders at every level, one for each increment in
                    // zipSubFolder, so progress ends exactly at _total.
                    _total = fileCount(source);

                    String zipRoot = source.getPath();
                    // Entry names are paths with this prefix and its separator cut off. For source
                    // /sdcard/src, the file /sdcard/src/a/b.txt becomes a/b.txt.
                    int start = zipRoot.length() + 1;
                    zipSubFolder(out, source, start);
                }
                else
                {
                    //	just zip the one file
                    zipFile( out, source, source.getName() );
                }

                // Closing writes the zip's central directory; the archive is incomplete until this
                // returns.
                out.close();

                return true;
            }
        }
        catch ( Exception e )
        {
            Errors.handleException( e );
        }
        finally
        {
            // Releases the file when a failure skipped the close above; closing twice does nothing.
            try { if (out != null) out.close(); } catch ( IOException e ) { Errors.handleException( e ); }
        }

		return result;
	}
	
	
	@Override
	protected void onPostExecute( Boolean success )
	{
		if (success)
		{
            // The source path travels in the event's destinationPath field.
            _extContext.dispatchEvent( ZipUtilsEvent.ZIP_COMPLETE, ZipUtilsEvent.formatForEvent( _zipFilePath, _sourcePath, "" ) );
		}
		else
		{
            _extContext.dispatchEvent( ZipUtilsEvent.ZIP_ERROR, ZipUtilsEvent.formatForEvent( _zipFilePath, _sourcePath, "An error occurred" ) );
		}
	}
	

    /**
     * Counts every file and folder below source, but not source itself. A folder holding a.txt and
     * sub/b.txt gives 3.
     */
    public long fileCount( File source )
    {
        long count = 0;
        File[] files = source.listFiles();
        for (File f : files)
        {
            count++;
            if (f.isDirectory()) count += fileCount( f );
        }
        return count;
    }

	
	/**
	 * Writes a single file into the zip under the given entry name
	 * @param zo
	 * @param file
	 * @param baseName
	 */
    private void zipFile( ZipOutputStream zo, File file, String baseName ) throws IOException
    {
        Logger.d( TAG, "zipFile( ..., %s, %s )", file.getAbsolutePath(), baseName );
		byte data[] = new byte[2048];
		String unmodifiedFilePath = file.getPath();

		// A failing file ends the whole zip in error, not an archive without it; doInBackground logs it.
		try (FileInputStream fi = new FileInputStream( unmodifiedFilePath ))
		{
			BufferedInputStream bi = new BufferedInputStream(fi, 2048);
		
			ZipEntry entry = new ZipEntry(baseName);
			entry.setTime(file.lastModified()); // to keep modification time after unzipping
			// putNextEntry closes the previous entry, so each call starts a fresh one.
			zo.putNextEntry(entry);
			int count;

			while ((count = bi.read(data, 0, 2048)) != -1) 
			{
				zo.write(data, 0, count);
			}

			bi.close();
		}
	}
	
	
	/**
	 * Recursively adds the folder's files, named relative to the root folder
	 * @param zo
	 * @param folder
	 * @param parentFolderLength
	 * @throws IOException
	 */
	private void zipSubFolder( ZipOutputStream zo, File folder, int parentFolderLength) throws IOException
	{
		
	    File[] files = folder.listFiles();

	    for ( File file : files ) 
	    {
	        if (file.isDirectory()) 
	        {
				zipSubFolder(zo, file, parentFolderLength);
	        } 
	        else 
	        {
				zipFile( zo, file, file.getPath().substring(parentFolderLength) );
	        }

			// Folders are counted too, after their contents, matching fileCount.
			_progress++;
            _extContext.dispatchEvent( ZipUtilsEvent.PROGRESS, ZipUtilsEvent.formatForProgressEvent( _progress, _total ) );
	    }
	}
	
	
}
