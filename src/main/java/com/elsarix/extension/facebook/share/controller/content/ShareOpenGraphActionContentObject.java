/*
 * Holder for one Open Graph action, read by ShareContentObject for Open Graph content; photos
 * starts empty.
 */
package com.elsarix.extension.facebook.share.controller.content;

import java.util.ArrayList;

public class ShareOpenGraphActionContentObject
{

    public String actionType = null;

    public String objectName = null;

    public ShareOpenGraphObjectContentObject object = null;

    public ArrayList<SharePhotoContentObject> photos = new ArrayList<SharePhotoContentObject>();


}
