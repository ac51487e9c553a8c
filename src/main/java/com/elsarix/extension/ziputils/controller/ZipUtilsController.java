package com.elsarix.extension.ziputils.controller;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.tasks.UnzipTask;
import com.elsarix.extension.ziputils.tasks.ZipTask;
import com.elsarix.extension.ziputils.utils.Logger;

import java.io.File;

/**
 * Checks paths on the calling thread and starts the async zip or unzip. Results arrive later as
 * events, not as return values.
 */
public class ZipUtilsController
{
    public static final String TAG = ZipUtilsController.class.getSimpleName();

    private IExtensionContext _extContext;


    public ZipUtilsController( IExtensionContext context )
    {
        _extContext = context;
    }
	
	
	/**
	 * 
	 * 
	 * @param zipFilePath
	 * @param destinationPath
	 * @param overwrite
	 * 
	 * 			If true, replace existing files in the destination with the extracted ones
	 * 
	 * @return	True if the unzip was started, false on an error
	 */
	public boolean unzip( String zipFilePath, String destinationPath, boolean overwrite )
	{
        Logger.d( TAG, "unzip( %s, %s, %b )", zipFilePath, destinationPath, overwrite );

		File zipFile = new File( zipFilePath );
		File destination = new File( destinationPath );
		
		//	
		//	Create the destination folder if required
		//
		destination.mkdirs();
		
		// mkdirs ran first, so a missing destination here means it could not be created.
		if (!zipFile.exists() || !destination.exists())
		{
			//
			//	Source or destination path doesn't exist
			//
            Logger.d( TAG, "source.exists() = %d", zipFile.exists() ? 1 : 0 );
            Logger.d( TAG, "destination.exists() = %d", destination.exists() ? 1 : 0 );
			return false;
		}

		//
		//	Perform the unzip on a background thread to avoid lagging the UI Thread
		//	
		UnzipTask task = new UnzipTask( zipFilePath, destinationPath, overwrite, _extContext );
		task.execute();
		

		// True only means the task started. Completion or failure arrives later as UNZIP_COMPLETE
		// or UNZIP_ERROR.
		return true;
	}
	
	
	/**
	 * 
	 * @param zipFilePath
	 * @param sourcePath
	 * @param overwrite
	 * 			If true, delete any existing zip files and replace them with the new one
	 * 
	 * @return	True if the zip was started, false if the source doesn't exist
	 */
	public boolean zip( String zipFilePath, String sourcePath, boolean overwrite )
	{
        Logger.d( TAG, "zip( %s, %s, %b )", zipFilePath, sourcePath, overwrite );

		File zipFile = new File( zipFilePath );
		File source = new File( sourcePath );

		// Only the source is checked; an existing zip file is left for ZipTask to handle.
		if (!source.exists() )
		{
			//
			//	Source path doesn't exist
			//
            Logger.d( TAG, "zipFile.exists() = %b", zipFile.exists() );
            Logger.d( TAG, "source.exists() = %b", source.exists() );
			return false;
		}

		//
		//	Perform the zip on a background thread to avoid lagging the UI Thread
		//
		ZipTask task = new ZipTask( zipFilePath, sourcePath, overwrite, _extContext );
		task.execute();

		// True only means the task started; the outcome arrives as ZIP_COMPLETE or ZIP_ERROR.
		return true;
	}

}
