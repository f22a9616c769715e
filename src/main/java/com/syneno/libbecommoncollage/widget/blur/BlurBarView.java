/*
 * Blur toolbar for the collage editor: it lists one thumbnail per template image and blurs the
 * chosen image, or a photo picked from the gallery, into the template background. A seek bar sets
 * how strong the blur is. setTemplateView must follow initContent, because it reads the seek bar
 * and then builds the adapter from the template's images. Blur index and strength live in
 * BlurSettings, and index -1 stands for the picked photo stored under "backgroundSrc".
 */
package com.syneno.libbecommoncollage.widget.blur;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libbecommoncollage.widget.background.BackgroundDrawable;
import com.syneno.libs.storage.BitmapStorage;
import com.syneno.libs.storage.ResultImageHelper;
import com.syneno.libs.bitmap.BitmapScaler;
import com.syneno.libs.filter.effect.blur.BitmapBlurFilter;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;

public class BlurBarView extends SubToolbarBase implements AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

	private Fragment fragment;
	private LHHWBHorizontalListView functionArea;
	private BlurAdapter adapter;
	private SeekBar seekBar;

	public BlurBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initContent(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.collage_view_template_blur, null, false);
		parent.addView(view);

		seekBar = (SeekBar) view.findViewById(R.id.seek_bar_blur);
		seekBar.setOnSeekBarChangeListener(this);

		functionArea = (LHHWBHorizontalListView) view.findViewById(R.id.function_area);
	}

	private void loadAdapter() {
		// Creates one 100 by 100 thumbnail per template image; the adapter copies or blurs these
		// bitmaps for its rows.
		int count = templateView.images.size();
		BlurItem[] items = new BlurItem[count];
		for (int i = 0; i < count; i++) {
			items[i] = new BlurItem();
			items[i].setContext(this.getContext());
			items[i].setBitmap(BitmapScaler.scale(templateView.images.get(i), 100, 100));
		}

		adapter = new BlurAdapter(this.getContext(), items);
		// adapter position is the blur index + 1 (the leading "none" item)
		adapter.setSelectedPosition(BlurSettings.getBlurIndex() + 1);
		functionArea.setAdapter(adapter);
		functionArea.setOnItemClickListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Dragging only stores the value; the blur itself runs once, when the touch ends.
		BlurSettings.setBlurValue(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		applyBlur(templateView, BlurSettings.getBlurIndex(), BlurSettings.getBlurValue());
	}

	public static void applyBlur(TemplateView templateView, int index, int blurValue) {
		// Picks the source: the template image at index when index is in range, the stored picked
		// photo when index is negative, and otherwise null, which leaves the background unchanged.
		// Either source is scaled to 200 by 200.
		Bitmap src = (templateView.images != null && templateView.images.size() > 0 && index < templateView.images.size() && index >= 0) ? BitmapScaler
			.scale(templateView.images.get(index), 200, 200) : (index <= -1 ? BitmapScaler.scale(
			BitmapStorage.loadBitmap("backgroundSrc"), 200, 200) : null);

		float blurRate = blurValue / 100.0f;
		if (blurRate != 0 && src != null && !src.isRecycled()) {

			// The value maps linearly to a radius of up to 55: a value of 50 gives a rate of 0.5
			// and a radius of 27. At value 0 the scaled image is used unblurred.
			int radius = (int) (blurRate * 55.0f);
			src = BitmapBlurFilter.blur(src, radius, true);
		}

		if (src != null && !src.isRecycled()) {
			// The background drawable refers to its bitmap by storage key, so the bitmap is saved
			// under "backgroundBitmap" before the drawable is set and refreshed.
			BitmapStorage.saveBitmap("backgroundBitmap", src);
			BackgroundDrawable bd = new BackgroundDrawable();
			bd.setBitmapKey("backgroundBitmap");
			templateView.setBackgroundResource(bd);
			templateView.refreshBackground();

			src.recycle();
		}

	}

	public BlurBarView setFragment(Fragment fragment) {
		this.fragment = fragment;
		return this;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow the adapter: 0 clears the background, the last opens the gallery, and
		// any other blurs template image position minus one and stores that index.
		if (position == 0) {
			templateView.resetBackground();
		} else if (position == adapter.getCount() - 1) {
			if (templateView != null) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				photoPickerIntent.setType("image/*");
				// Started through the fragment, which must already be set with setFragment; the
				// result comes back with request code 257 and is handled in onActivityResult.
				fragment.startActivityForResult(photoPickerIntent, 257);
			}
		} else {
			applyBlur(templateView, position - 1, BlurSettings.getBlurValue());
			BlurSettings.setBlurIndex(position - 1);
		}
		adapter.setSelectedPosition(position);
	}

	@Override
	public SubToolbarBase setTemplateView(TemplateView templateView) {
		super.setTemplateView(templateView);
		seekBar.setProgress(BlurSettings.getBlurValue());
		loadAdapter();
		return this;
	}

	@Override
	public void dispose() {
		fragment = null;
		// Recycles the bitmaps shown in the thumbnail rows before the adapter is dropped.
		if (null != adapter) {
			adapter.releaseHolders();
			adapter = null;
		}
		super.dispose();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Only RESULT_OK is handled. A URI is loaded at the template's size. Without one, the
		// "data" extra is saved by ResultImageHelper and its URI loaded; the extra bitmap itself
		// is used only when that fails.
		switch (resultCode) {
		case Activity.RESULT_OK:
			Uri selectedImage = imageReturnedIntent.getData();
			Bitmap bmp = null;
			if (selectedImage == null && imageReturnedIntent.getExtras() != null) {
				selectedImage = ResultImageHelper.getResultUri(imageReturnedIntent);
				if (selectedImage == null) {
					bmp = (Bitmap) imageReturnedIntent.getExtras().get("data");
				}
			}
			if (selectedImage != null) {
				bmp = CollageImageLoader.decodeUri(this.getContext(), selectedImage, templateView.getWidth(), templateView.getHeight());
			}
			if (bmp != null && !bmp.isRecycled()) {
				switch (requestCode) {
				case 257:
					// Index -1 makes applyBlur read the photo saved under "backgroundSrc" on the
					// next line, both now and on later seek bar changes.
					BlurSettings.setBlurIndex(-1);
					BitmapStorage.saveBitmap("backgroundSrc", Bitmap.createBitmap(bmp));
					applyBlur(templateView, -1, BlurSettings.getBlurValue());
					break;
				}
			}
			break;
		}

	}

}
