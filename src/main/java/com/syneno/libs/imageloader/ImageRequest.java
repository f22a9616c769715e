/*
 * Bundles a media item, the context used to resolve its path, and the callback for its result. Two
 * requests are equal when their items' image ids match, ignoring case, so the loader's lists treat
 * a repeat request for the same image as the one already queued or running. hashCode follows the
 * same rule.
 */
package com.syneno.libs.imageloader;

import android.content.ContentResolver;
import android.content.Context;

import com.syneno.libs.service.LHHImageMediaItem;

import java.util.Locale;

public class ImageRequest {

	private LHHImageMediaItem mediaItem;
	private Context context;
	private ImageCallback listener = null;

	public ImageRequest(Context context, LHHImageMediaItem mediaItem, ImageCallback listener) {
		this.listener = listener;
		this.mediaItem = mediaItem;
		this.context = context;
	}

	public String getImageId() {
		return this.mediaItem.getImgId();
	}

	/**
	 * Queries the content resolver on every call; the result may be null.
	 */
	public String getImagePath() {
		ContentResolver cr = context.getContentResolver();
		return mediaItem.getImagePath(cr, mediaItem.getImgId());
	}

	public LHHImageMediaItem getMediaItem() {
		return mediaItem;
	}

	public Context getContext() {
		return context;
	}

	public ImageCallback getListener() {
		return listener;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImageRequest other = (ImageRequest) obj;
		// A null id on either side is never equal, except when both references are the same
		// object, as checked above.
		if (this.mediaItem.getImgId() == null || other.getImageId() == null)
			return false;
		else if (this.mediaItem.getImgId().equalsIgnoreCase(other.getMediaItem().getImgId()))
			return true;
		else
			return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: ids that differ only in case hash alike.
		return this.mediaItem.getImgId() == null ? 0 : this.mediaItem.getImgId().toLowerCase(Locale.ROOT).hashCode();
	}

	@Override
	public String toString() {
		return "LHHImageRequest LHHImageMediaItem.ImgId=" + this.mediaItem.getImgId();
	}
}
