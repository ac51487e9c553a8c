/*
 * Keeps string key/value pairs as one JSON object in a hidden file under the external storage
 * Documents directory, one file per group. The file is encrypted with a key derived from the salt
 * when a salt is given, and is plain JSON text otherwise. Each data method first checks that
 * external storage is mounted, reads and parses the whole file, changes the object in memory, then
 * writes the whole file back, so when two updates overlap the later write wins. The key is built
 * once and cached in _secret, either by the task the constructor posts or by an earlier read or
 * write.
 */
package com.elsarix.extension.appgroupdefaults.controller.file;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.appgroupdefaults.controller.EncryptUtil;
import com.elsarix.extension.appgroupdefaults.controller.ISharedPreferences;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class FileSharedPreferences 
implements ISharedPreferences
{
	
	public static final String TAG				= FileSharedPreferences.class.getSimpleName();
	public static final String TYPE				= "file";
    private SecretKey _secret   = null;

	
	/**
	 * Static, and checked again by every data method, so storage that is unmounted later makes
	 * those methods return their empty or failing result without touching the file; a read-only
	 * mount does not count as supported.
	 */
	public static boolean isSupported()
	{
        FREUtils.log(TAG, "Environment.getExternalStorageState() = %s", Environment.getExternalStorageState());
		return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
	}
	
	
	
	/**
	 * Constructor 
	 * 
	 * @param activity
	 * @param salt 
	 * @param group 
	 */
	public FileSharedPreferences( final Activity activity, final String salt, final String group )
	{
		_activity 	= activity;
		_salt    = salt;
        _group      = group;
        // new Handler() binds to the looper of the constructing thread, so that thread must have
        // one; the posted key generation then runs on it after the constructor returns.
        _handler    = new Handler();

        // With an empty or null salt no key is ever made, and the file is read and written as
        // plain JSON text.
        if (!TextUtils.isEmpty(salt)) {
            _handler.post( new Runnable() {
                @Override
                public void run() {
                    try {
                        secret();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            FREUtils.log(TAG, "no salt provided");
        }
    }

	
	
	
	/**
	 * Only drops the activity reference; the group, salt, handler and cached key stay, and the
	 * data methods do not use the activity.
	 */
	public void dispose()
	{
		_activity = null;
	}
	
	
	
	
	//
	//	
	// 	KEYS
	//
	//
	
	public ArrayList<String> getKeys() {
        // When storage is unmounted or the file can't be read, the list comes back empty.
        ArrayList<String> keys = new ArrayList<String>();
        if (isSupported()) {
            try {
                JSONObject data = readPreferences();
                Iterator<String> i = data.keys();
                while (i.hasNext()) {
                    keys.add(i.next());
                }
            }
            catch (Exception e) {
                FREUtils.handleException( e );
            }
        }
        return keys;
    }
	
	
	

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public boolean setValue( String key, String value )
	{
		FREUtils.log( TAG, "setValue( %s, %s )", key, value );
		if (isSupported()) {
            try {
                // Reading before writing keeps the other keys; if the file can't be read,
                // readPreferences throws, and the method returns false without writing.
                JSONObject data = readPreferences();
                data.put(key, value);
                writePreferences( data );
                return true;
            }
            catch (Exception e) {
                FREUtils.handleException( e );
            }
        }
        return false;
	}

		
		
	/**
	 * 
	 * @param key
	 * @return 
	 */
	public String getValue( String key )
	{
		FREUtils.log( TAG, "getValue( %s )", key );
		if (isSupported()) {
            try {
                JSONObject data = readPreferences();
                // A missing key, unmounted storage and a failed read all give null.
                if (data.has(key)) {
                    // getString also returns a non-string JSON value in its text form.
                    return data.getString(key);
                }
            }
            catch (Exception e) {
                FREUtils.handleException( e );
            }
        }
		return null;
	}

		
	/**
	 * 
	 * @param key
	 */
	public void remove( String key )
	{
		FREUtils.log( TAG, "remove( %s )", key );
		if (isSupported()) {
            try {
                JSONObject data = readPreferences();
                // Writing only when the key exists leaves the file untouched, and uncreated, for
                // an absent key.
                if (data.has(key)) {
                    data.remove(key);
                    writePreferences(data);
                }
            }
            catch (Exception e) {
                FREUtils.handleException(e);
            }
        }
	}


	public void removeAll()
	{
		FREUtils.log( TAG, "removeAll()" );
		if (isSupported()) {
            try {
                // Writes an empty object without reading first, so it also replaces a file that
                // readPreferences could not parse or decrypt; with a key, the empty object is
                // still encrypted.
                writePreferences(new JSONObject());
            }
            catch (Exception e) {
                FREUtils.handleException(e);
            }
        }
	}

	
	
	
	////////////////////////////////////////////////////////////////////
	//																  //	
	// 	UTILS	   													  //
	//																  //
	////////////////////////////////////////////////////////////////////
	
	
	private JSONObject readPreferences() {
        try {
            String json         = "";
            // A missing file gives zero bytes; with no key those decode to "", which becomes an
            // empty object below.
            byte[] encrypted    = readBytes();
            // Calls secret() rather than reading the field, so the key is generated here if the
            // posted task has not run yet; writePreferences does the same.
            if (secret() != null) {
                json = EncryptUtil.decrypt(encrypted, _secret);
            } else {
                json = new String(encrypted, Charset.forName("UTF-8"));
            }
            
            if (json.length() > 0) {
                return new JSONObject(json);
            }
        }
        catch (Throwable e ) {
            e.printStackTrace();
            // A file that can't be read is not an empty one: writing over it would lose its values.
            throw new IllegalStateException( e );
        }
		return new JSONObject();		
	}
	
	
	private void writePreferences( JSONObject data ) throws Exception {
		try {
            String json = data.toString();
            if (secret() != null) {
			    byte[] encrypted = EncryptUtil.encrypt(json, _secret);
                writeBytes(encrypted);
            } else {
                // getBytes() uses the platform default charset, which is UTF-8 on Android,
                // matching the UTF-8 decoding in readPreferences.
                writeBytes(json.getBytes());
            }
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	
	private String readString()
	{
		String text = "";
		File file = getFile(_group);
		if (file.exists()) {
			try {
				FileInputStream fIn = new FileInputStream( file );
				BufferedReader myReader = new BufferedReader( new InputStreamReader(fIn));			
			    String aDataRow = "";
			    String aBuffer = "";
			    while ((aDataRow = myReader.readLine()) != null) {
			       aBuffer += aDataRow;
			    }
				myReader.close();
				fIn.close();
				text = aBuffer;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return text;
	}
	
	
	
	private void writeString( String text )
	{
		File file = getFile(_group);
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.write(text);

			myOutWriter.close();
			fOut.close();			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	private byte[] readBytes() throws IOException
	{
		File file = getFile(_group);
		if (file.exists()) {
			try {
				FileInputStream fIn = new FileInputStream( file );
		        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		        int nRead;
		        byte[] data = new byte[ 1024 ];
		        // Reads in 1024-byte chunks until end of file; a 2500-byte file takes reads of
		        // 1024, 1024 and 452 bytes.
		        while ((nRead = fIn.read(data)) != -1) {
		          buffer.write(data, 0, nRead);
		        }
		        fIn.close();
		        return buffer.toByteArray();
			}
			catch (Exception e) {
				e.printStackTrace();
				// Rethrown so that readPreferences turns it into an IllegalStateException instead
				// of treating the file as empty.
				throw e;
			}
		}
		return new byte[] {};
	}
	
	
	
	private void writeBytes( byte[] bytes ) throws IOException
	{
		File file = getFile(_group);
		// Opening the stream truncates the file, so each write replaces the whole content rather
		// than appending to it.
		try (FileOutputStream fOut = new FileOutputStream(file)) {
			BufferedOutputStream out = new BufferedOutputStream(fOut);
			out.write(bytes, 0, bytes.length );
			out.flush();
			out.close();
			fOut.close();			
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	
	/** The salt's key, made once: by the posted generation, or by a read or write that comes before it. */
	private SecretKey secret() throws GeneralSecurityException
	{
		if (_secret == null && !TextUtils.isEmpty(_salt)) {
			_secret = EncryptUtil.generateKey(_salt);
		}
		return _secret;
	}
	
	
	
	private File getFile(final String group) {
		File dir = new File( Environment.getExternalStorageDirectory(), "/Documents");
		// The mkdirs result is not checked; if the directory can't be made, the failure shows up
		// later when the file is opened.
		dir.mkdirs();
		return new File( dir, filenameForGroup( group ));
	}
	
	
	
	private String filenameForGroup( final String group )
	{
		// For group "settings" this gives ".settings.dtc", and the leading dot hides it from
		// ordinary listings; a null group gives ".null.dtc".
		return "." + group + ".dtc";
	}
	
	
	
	
	/** Activity */
	private Activity _activity;
	
	/** application salt */
	private String _salt;
	
    /** group */
    private String _group;
    
    /** handler used to post the key generation */
    private Handler _handler;
}
