// Stand-in for the Facebook SDK's ShareDialog: shares content through the Facebook app.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result>
{
	public static final int REQUEST_CODE = 0xface + 1;


	public ShareDialog( Activity activity )
	{
		super( activity, REQUEST_CODE );
	}


	/** Whether the dialog shows that class of content. */
	public static boolean canShow( Class<? extends ShareContent> contentType )
	{
		return contentType != null && ShareContent.class.isAssignableFrom( contentType );
	}


	@Override
	protected Sharer.Result createResult( Bundle extras )
	{
		return new Sharer.Result( extras.getString( "postId" ) );
	}
}
