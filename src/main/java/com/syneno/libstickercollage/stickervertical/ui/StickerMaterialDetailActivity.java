/*
 * A detail screen for one sticker group: it shows the group's cover, name and image grid, plus one
 * button that downloads the group or, once it is downloaded, applies it. The group comes from the
 * sticker extra, or from a StickerManager lookup of the sticker_id extra, which wins when both are
 * present. bindSticker fills the views and creates the StickerDownloader that onClick relies on.
 * Applying returns the group to the caller with code 1640 when for_result is set, or otherwise
 * finishes with RESULT_OK. A finished download records the group's store name in
 * StickerStorePrefs.
 */
package com.syneno.libstickercollage.stickervertical.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.store.Sticker;
import com.syneno.libstickercollage.stickervertical.store.StickerDownloader;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;
import com.syneno.libstickercollage.stickervertical.store.StickerStorePrefs;
import com.umeng.analytics.MobclickAgent;

public class StickerMaterialDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView hintView;
    private ProgressBar progressBar;
    /**
     * Created in bindSticker; if neither extra yields a group, it stays null, and the button
     * listener is never attached either.
     */
    private StickerDownloader downloader;

    private Sticker sticker;
    private boolean forResult = false;
    private boolean downloaded = false;
    private String stickerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_material_detail);
        final ViewGroup rootView = (ViewGroup) findViewById(R.id.ly_root);
        forResult = getIntent().getBooleanExtra("for_result", false);
        sticker = (Sticker) getIntent().getSerializableExtra("sticker");
        stickerId = getIntent().getStringExtra("sticker_id");
        if (sticker != null) {
            bindSticker();
        }

        // The catalogue's copy replaces the intent's sticker when sticker_id matches a group, and
        // bindSticker runs again so the views show that copy.
        if (!TextUtils.isEmpty(stickerId)) {
            Sticker _sticker = StickerManager.getInstance().findStickerByName(stickerId);
            if (_sticker != null) {
                sticker = _sticker;
                bindSticker();
            }
        }
        findViewById(R.id.material_detail_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindSticker() {
        final ImageView imageView = (ImageView) findViewById(R.id.iv_big_pic);
        // The cover height is two thirds of the screen width; on a 1080-pixel-wide screen the
        // cover is 1080 by 720.
        final int size = (int) (DisplayUtils.getScreenWidth(this) * 0.6666667f);

        String url = sticker.getCoverUrl();
        // The cover is set by hand in a SimpleTarget so the view is resized to full screen width
        // only once the image has arrived.
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.getLayoutParams().width = DisplayUtils.getScreenWidth(StickerMaterialDetailActivity.this);
                imageView.getLayoutParams().height = size;
                imageView.setImageDrawable(resource);
            }
        });


        TextView tvStickerGroup = (TextView) findViewById(R.id.tv_sticker_g_name);
        tvStickerGroup.setText(sticker.getName());

        GridView gridView = (GridView) findViewById(R.id.gd_sticker);
        // Each cell loads the prefix plus its 1-based index plus .png, so the image count must
        // match the files the group really has.
        gridView.setAdapter(new StickerGridAdapter(sticker.getImageCount(), sticker.getImagePrefix()));

        hintView = (TextView) findViewById(R.id.tv_hint);
        hintView.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.material_progress);

        downloader = new StickerDownloader(this);

        progressBar.setVisibility(View.GONE);

        {
            hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
            hintView.setClickable(true);
        }
        // The label reflects local state: downloaded groups show the apply label and others show
        // the free label; onClick repeats the same check to pick its action.
        if (downloader.isStickerDownloaded(sticker)) {
            hintView.setText(getString(R.string.material_apply));
            hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        } else {

            resetState();
            hintView.setText(getString(R.string.material_free));
            hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_hint) {
            if (downloader.isStickerDownloaded(sticker)) {
                // Remembers the last applied group under the name sticker.config gives it.
                PreferenceUtil.putString(this, "sp_smd", "key_smd_apply", sticker.getStoreName());
                if (forResult) {
                    Intent _intent = new Intent();
                    // The Sticker object goes back under the key for_result;
                    // MaterialLibraryActivity's onActivityResult passes this intent on under code
                    // 1638.
                    _intent.putExtra("for_result", sticker);
                    setResult(1640, _intent);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                // During the download the button is unclickable and transparent, so a second tap
                // does not reach onClick; completion or failure makes it clickable again.
                progressBar.setVisibility(View.VISIBLE);
                hintView.setClickable(false);
                hintView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                hintView.setText(getString(R.string.material_download));
                downloader.downloadSticker(this, sticker, new StickerDownloader.DownloadCallback() {
                    @Override
                    public void onDownloadProgress(int cur, int total) {
                        // This is the percent of parts fetched: cur 3 of total 12 gives 3 / 12.0 ×
                        // 100 = 25, and the int cast truncates, so 1 of 3 shows 33.
                        int progress = (int) (cur / (float) total * 100.0f);
                        progressBar.setProgress(progress);

                        hintView.setText(progress + "%");
                    }

                    @Override
                    public void onDownloadComplete() {
                        downloaded = true;
                        progressBar.setVisibility(View.GONE);
                        hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                        hintView.setText(getString(R.string.material_apply));
                        hintView.setClickable(true);

                        // Only a completed download records the group's sticker.config name
                        // through prependStickerStore.
                        StickerStorePrefs.getInstance().prependStickerStore(StickerMaterialDetailActivity.this, sticker.getStoreName());
                    }

                    @Override
                    public void onDownloadFailed() {
                        progressBar.setVisibility(View.GONE);
                        hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                        // The group stays undownloaded after a failure, so the next tap takes the
                        // download path again.
                        hintView.setText(getString(R.string.data_error));
                        Toast.makeText(StickerMaterialDetailActivity.this, "download error", Toast.LENGTH_SHORT).show();
                        hintView.setClickable(true);
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void resetState() {


    }


    class StickerGridAdapter extends BaseAdapter {
        private String stickerPrefix;
        private int count;

        public StickerGridAdapter(int count, String stickerPrefix) {
            this.count = count;
            this.stickerPrefix = stickerPrefix;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            View view;
            if (convertView != null) {
                view = convertView;
                holder = (GridItemHolder) view.getTag();
            } else {
                view = getLayoutInflater().inflate(R.layout.item_sticker_grid_item, parent, false);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(DisplayUtils.getScreenWidth(StickerMaterialDetailActivity.this) / 4,
                        DisplayUtils.getScreenWidth(StickerMaterialDetailActivity.this) / 4);
                view.setLayoutParams(layoutParams);
                holder = new GridItemHolder();
                holder.image = (MaterialItemImageView) view.findViewById(R.id.sticker_grid_item_mii);
                view.setTag(holder);
            }

            // Position 0 loads the prefix followed by 1.png, and position 1 loads the prefix
            // followed by 2.png, matching 1-based file names.
            String url = stickerPrefix + (position + 1) + ".png";
            Glide.with(StickerMaterialDetailActivity.this).load(url).into(holder.image);
            return view;
        }

        /**
         * The holder is kept in the cell's tag so recycled cells skip the findViewById lookup.
         */
        class GridItemHolder {
            MaterialItemImageView image;
        }
    }

}
