/*
 * Starts a host for the material extension without a storage root and checks that isSupported,
 * version and implementation answer as JSON text.
 */
package com.elsarix.extension.material;

import com.elsarix.example.ExtensionHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MaterialExtensionTest
{
	@Test
	public void answersSupportVersionAndImplementation() throws Exception
	{
		ExtensionHost host = new ExtensionHost();
		host.start( MaterialExtension.class.getName(), null );

		// toString here, unlike String.valueOf elsewhere, needs a non-null answer.
		assertEquals( "true", host.call( "isSupported", "[]" ).toString() );
		assertEquals( "\"1.0\"", host.call( "version", "[]" ).toString() );
		assertEquals( "\"Android\"", host.call( "implementation", "[]" ).toString() );
		host.stop();
	}
}
