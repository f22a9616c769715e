/*
 * Queries the external MediaStore image table for rows whose file path contains dir, newest added
 * first. It keeps only rows whose bucket display name equals name, wraps each in an
 * LHHImageMediaItem and adds it to a new PhotoData. A null or empty dir, or any exception during
 * the query or the loop, gives null.
 */
package org.syneno.libadphotoselect;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.service.PhotoData;

//从媒体库按目录扫描图片文件
public class ImageBucketLoader {

	//从手机的媒体数据库，获取指定目录下某个相册的图片信息
	public static PhotoData loadBucketItems(final Context context, 
			final String dir, String name) {
		PhotoData data = null;
		
		// Rejecting an empty dir also stops the pattern from becoming "%%", which would match
		// every image path.
		if (null == dir || dir.equals(""))
			return null;
		
		data = new PhotoData(context);
		
		Cursor cursor = null;
	
		try {

			ContentResolver cr = context.getContentResolver();

			String[] cols = { MediaStore.Images.Media._ID, 
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.DATE_TAKEN,
					MediaStore.Images.Media.BUCKET_ID,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Images.Media.ORIENTATION,
					MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.DATE_ADDED,
					MediaStore.Images.Media.DATE_MODIFIED };
			
			String selection = "_data like ? ";
			
			// The dir is wrapped in % on both sides, so it matches anywhere in the path: "DCIM"
			// matches "/storage/emulated/0/DCIM/Camera/a.jpg". Any % or _ inside dir also acts as
			// a LIKE wildcard.
			String[] parameters = new String[]{"%"+dir+"%"};
			
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					cols, selection, parameters,
					MediaStore.Images.Media.DATE_ADDED + " DESC");

			// An empty result skips the loop, so the caller gets an empty PhotoData, not null.
			if (cursor.moveToFirst()) {
				
				int imageIdCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
				int photoPathCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int imagedateCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
				int imageOrientationCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
				int imageBucketIdCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				int imageBucketNameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				
				do {
					String bucketName = cursor.getString(imageBucketNameCol);
					
					// The path match alone can take in other albums whose paths also contain dir.
					// This exact, case-sensitive name check drops them.
					if(name.equals(bucketName) == false){
						//不在搜索范围内
						continue;
					}
					
					LHHImageMediaItem item = new LHHImageMediaItem();
					item.setBucketId(cursor.getString(imageBucketIdCol));
					item.setId(cursor.getString(imageIdCol));// 图片的ID
					item.setPath(cursor.getString(photoPathCol));// 图片保存路径
					item.setBucketName(bucketName);
					item.setDateAdded(cursor.getLong(imagedateCol));
					item.setOrientation(cursor.getInt(imageOrientationCol));
					
					data.addItem(item);
					
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			// A failed query returns null, as a null dir does, not the items added before it.
			e.printStackTrace();
			data = null;
		} finally {
			// Runs on both the success and the exception path, so the cursor is closed either way.
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

}
