/*
 * Exercises the share extension end to end through an ExtensionHost: content JSON marked with
 * _contentType becomes SDK share content, whose description the started activity receives in its
 * "content" extra, and answers fed back with host.answer come out as share-dialog events. Paths
 * become file URLs, network URLs are kept, and bitmaps arrive as BitmapData objects with width,
 * height and pixels.
 */
package com.elsarix.extension.facebook.share;

import android.app.Activity;

import com.elsarix.example.ExtensionHost;

import org.json.JSONObject;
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

@RunWith(RobolectricTestRunner.class)
public class ShareExtensionTest
{
	private final ExtensionHost host = new ExtensionHost();


	@Before
	public void setUp() throws Exception
	{
		host.start( ShareExtension.class.getName(), null );
	}


	@After
	public void tearDown()
	{
		host.stop();
	}


	@Test
	public void canShowTheFiveContentTypes() throws Exception
	{
		List<String> answers = new ArrayList<String>();
		// The five known type names plus one unknown; only the unknown one should answer false.
		for (String type : new String[] { "link_content", "photo_content", "video_content", "media_content", "openGraph_content", "nosuch" })
			answers.add( String.valueOf( host.call( "shareDialog_canShow", "[\"" + type + "\"]" ) ) );

		assertEquals( Arrays.asList( "true", "true", "true", "true", "true", "false" ), answers );
	}


	@Test
	public void sharesALinkAndReportsThePost() throws Exception
	{
		// Input keys need not match the description's field names or order: shareHashTag becomes a
		// ShareHashtag and quote is listed first.
		assertEquals( "ShareLinkContent{quote=A quote, contentUrl=https://example.com/page, peopleIds=[11, 22], ref=r, placeId=p1, "
				+ "shareHashtag=ShareHashtag{hashtag=#fun}}",
				show( "{\"_contentType\":\"link_content\",\"contentUrl\":\"https://example.com/page\",\"quote\":\"A quote\","
						+ "\"shareHashTag\":\"#fun\",\"peopleIds\":[\"11\",\"22\"],\"ref\":\"r\",\"placeId\":\"p1\"}" ) );

		// The post id from the result data passes through to the complete event.
		host.answer( Activity.RESULT_OK, new JSONObject( "{\"postId\":\"post_1\"}" ) );
		assertEquals( Collections.singletonList( "facebook_share_dialog_complete {\"postId\":\"post_1\"}" ), host.events() );
	}


	@Test
	public void photosAndMediaComeFromPathsUrlsAndBitmaps() throws Exception
	{
		String bitmap = "{\"BitmapData\":{\"width\":2,\"height\":1,\"pixels\":[4294901760,4278255360]}}";
		assertEquals( "SharePhotoContent{photos=[SharePhoto{imageUrl=file:///sdcard/a.png}, SharePhoto{imageUrl=https://example.com/b.png}, "
				+ "SharePhoto{bitmap=Bitmap(2x1 #ffff0000)}]}",
				show( "{\"_contentType\":\"photo_content\",\"imageUrls\":[\"/sdcard/a.png\",\"https://example.com/b.png\"],\"bitmaps\":[" + bitmap + "]}" ) );

		// A local video path becomes the video's localUrl.
		assertEquals( "ShareVideoContent{video=ShareVideo{localUrl=file:///sdcard/v.mp4}}",
				show( "{\"_contentType\":\"video_content\",\"videoUrl\":\"/sdcard/v.mp4\"}" ) );

		// Media lists photos from paths, then bitmaps, then videos.
		assertEquals( "ShareMediaContent{media=[SharePhoto{imageUrl=file:///sdcard/a.png}, SharePhoto{bitmap=Bitmap(2x1 #ffff0000)}, "
				+ "ShareVideo{localUrl=https://example.com/v.mp4}]}",
				show( "{\"_contentType\":\"media_content\",\"imageUrls\":[\"/sdcard/a.png\"],\"bitmaps\":[" + bitmap + "],"
						+ "\"videoUrls\":[\"https://example.com/v.mp4\"]}" ) );
	}


	@Test
	public void openGraphContentCarriesTheActionObjectAndPhotos() throws Exception
	{
		// Object properties arrive as parallel key and value arrays per value type, objectName
		// names the action property that holds the object, and each photo's name becomes its
		// property on the action.
		assertEquals( "ShareOpenGraphContent{previewPropertyName=book, action=ShareOpenGraphAction{actionType=books.reads, "
				+ "book=ShareOpenGraphObject{og:title=A Book, pages=321, rating=4.5, signed=true}, "
				+ "cover=SharePhoto{imageUrl=https://example.com/c.png, caption=Cover, userGenerated=true}}}",
				show( "{\"_contentType\":\"openGraph_content\",\"previewPropertyName\":\"book\",\"action\":{\"actionType\":\"books.reads\","
						+ "\"objectName\":\"book\",\"object\":{\"string_keys\":[\"og:title\"],\"string_values\":[\"A Book\"],"
						+ "\"int_keys\":[\"pages\"],\"int_values\":[321],\"double_keys\":[\"rating\"],\"double_values\":[4.5],"
						+ "\"bool_keys\":[\"signed\"],\"bool_values\":[true]},"
						+ "\"photos\":[{\"name\":\"cover\",\"url\":\"https://example.com/c.png\",\"caption\":\"Cover\",\"userGenerated\":true}]}}" ) );
	}


	@Test
	public void aCancelOrAnErrorIsReported() throws Exception
	{
		show( "{\"_contentType\":\"link_content\",\"contentUrl\":\"https://example.com\"}" );
		// The first answer has no error key and cancels; the second carries one and reports an
		// error with code -1.
		host.answer( Activity.RESULT_CANCELED, new JSONObject() );
		host.answer( Activity.RESULT_CANCELED, new JSONObject( "{\"error\":\"network down\"}" ) );

		assertEquals( Arrays.asList( "facebook_share_dialog_cancel ",
				"facebook_share_dialog_error {\"errorCode\":-1,\"errorMessage\":\"network down\"}" ), host.events() );
	}


	@Test
	public void anUnknownContentTypeShowsNothing() throws Exception
	{
		// An unknown type answers false and starts no activity.
		assertEquals( "false", String.valueOf( host.call( "shareDialog_show", "[{\"_contentType\":\"nosuch\"}]" ) ) );
		assertEquals( 0, host.takeStarted().size() );
	}


	@Test
	public void resultsReachTheContextOnlyUntilItIsDisposed() throws Exception
	{
		show( "{\"_contentType\":\"link_content\",\"contentUrl\":\"https://example.com\"}" );
		// Once the context is disposed, a result that arrives later produces no event.
		host.context.dispose();

		host.answer( Activity.RESULT_OK, new JSONObject( "{\"postId\":\"post_1\"}" ) );
		assertEquals( Collections.emptyList(), host.events() );
	}


	/** Shows the content and answers the content that the started dialog was given. */
	private String show( String content ) throws Exception
	{
		// The content object is wrapped in the JSON argument array.
		assertEquals( "true", String.valueOf( host.call( "shareDialog_show", "[" + content + "]" ) ) );
		return host.takeStarted().get( 0 ).intent.getStringExtra( "content" );
	}
}
