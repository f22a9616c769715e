/*
 * Checks that a blur-bar row can be bound twice from the same thumbnail when that thumbnail is an
 * immutable bitmap. The second bind reuses the first row as convertView, and the image it shows
 * must not have been recycled by the rebind.
 */
package com.syneno.libbecommoncollage.widget.blur;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The blur bar's image rows show copies of the thumbnails, which each rebind recycles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BlurAdapterTest {

	@Test
	public void aRowRebindsFromAnImmutableThumbnail() {
		Context context = RuntimeEnvironment.getApplication();
		BlurItem item = new BlurItem();
		// copy with isMutable false turns the 10x10 thumbnail into an immutable bitmap.
		item.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false));
		BlurAdapter adapter = new BlurAdapter(context, new Resource[] {item});
		FrameLayout parent = new FrameLayout(context);
		// Both binds use position 1, and the second one gets the first row back as convertView, so
		// it replaces whatever the first bind set.
		View row = adapter.getView(1, null, parent);
		row = adapter.getView(1, row, parent);
		ImageView image = (ImageView) row.findViewById(R.id.img_main);
		assertFalse(((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
	}
}
