package com.elsarix.extension.appgroupdefaults.controller;

import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsExtension;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key derived from the application salt by PBKDF2, so every application of a
 * group that shares the salt reads what another wrote. Encrypted data is the IV, then the
 * ciphertext with its tag.
 */
public class EncryptUtil
{
	private static final Charset UTF8       = Charset.forName( "UTF-8" );
	private static final int ITERATIONS     = 10000;
	private static final int KEY_BITS       = 128;
	private static final int IV_BYTES       = 12;
	private static final int TAG_BITS       = 128;


	public static SecretKey generateKey( String salt ) throws GeneralSecurityException
	{
		PBEKeySpec spec = new PBEKeySpec( salt.toCharArray(), AppGroupDefaultsExtension.ID.getBytes( UTF8 ), ITERATIONS, KEY_BITS );
		byte[] key = SecretKeyFactory.getInstance( "PBKDF2WithHmacSHA1" ).generateSecret( spec ).getEncoded();
		return new SecretKeySpec( key, "AES" );
	}


	public static byte[] encrypt( String text, SecretKey key ) throws GeneralSecurityException
	{
		byte[] iv = new byte[IV_BYTES];
		new SecureRandom().nextBytes( iv );
		Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
		cipher.init( Cipher.ENCRYPT_MODE, key, new GCMParameterSpec( TAG_BITS, iv ) );
		byte[] encrypted = cipher.doFinal( text.getBytes( UTF8 ) );

		byte[] data = new byte[IV_BYTES + encrypted.length];
		System.arraycopy( iv, 0, data, 0, IV_BYTES );
		System.arraycopy( encrypted, 0, data, IV_BYTES, encrypted.length );
		return data;
	}


	/** An empty string for no data; throws when the data was written with another key, or is not encrypted. */
	public static String decrypt( byte[] data, SecretKey key ) throws GeneralSecurityException
	{
		if (data.length == 0)
			return "";
		Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
		cipher.init( Cipher.DECRYPT_MODE, key, new GCMParameterSpec( TAG_BITS, data, 0, IV_BYTES ) );
		return new String( cipher.doFinal( data, IV_BYTES, data.length - IV_BYTES ), UTF8 );
	}

}
