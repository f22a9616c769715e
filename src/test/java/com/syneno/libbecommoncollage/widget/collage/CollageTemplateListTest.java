/*
 * Loads the template list for every photo count from 1 to 9 and checks each template. Every group
 * must have at least one template. Each template must have exactly one polygon per photo and the
 * same margin as the group's first template. Every polygon that names a mask path must load its
 * mask, and the template's icon must load once a context is set.
 */
package com.syneno.libbecommoncollage.widget.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.collagelib.template.shape.TemplatePolygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Both data files: every group of 1 to 9 photos, inline and folder templates, icons and masks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollageTemplateListTest {

	@Test
	public void everyTemplateHasOneCellPerPhotoAndItsIcon() {
		Context context = RuntimeEnvironment.getApplication();
		for (int n = 1; n <= 9; n++) {
			CollageTemplateList list = new CollageTemplateList(context, n);
			assertTrue("group " + n, list.getCount() > 0);
			for (int i = 0; i < list.getCount(); i++) {
				CollageTemplate t = list.getTemplate(i);
				// The template's name is the failure message, so a failing assert points to the
				// template at fault.
				assertEquals(t.getName(), n, t.getPolygons().size());
				assertEquals(t.getName(), list.getTemplate(0).getMargin(), t.getMargin());
				for (TemplatePolygon p : t.getPolygons()) {
					if (p.getMaskPath() != null)
						assertNotNull(p.getMaskPath(), p.loadMask());
				}
				// Templates from the list get the context only here, right before their icon is
				// loaded.
				t.setContext(context);
				Bitmap icon = t.loadBitmap();
				assertNotNull(t.getAssetName(), icon);
			}
		}
	}
}
