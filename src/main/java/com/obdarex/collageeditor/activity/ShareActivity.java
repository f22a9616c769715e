/*
 * Shows a saved collage for sharing. The image URI comes from saved state or the launch intent,
 * and an empty URI ends the activity with a failure toast. A bitmap decoded from the URI fills a
 * thumbnail and a full preview that zooms in and out around a pivot computed once on first use.
 * Each launch bumps a stored visit counter that periodically opens a rating dialog. Back and home
 * buttons either leave directly or ask for confirmation, depending on isSaved.
 */
package com.obdarex.collageeditor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.syneno.libs.bitmap.BitmapDecoder;
import com.syneno.libs.activity.LHHFragmentActivityTemplate;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;
import com.obdarex.collageeditor.rate.RatingDialog;
import com.obdarex.collageeditor.application.AnalyticsLogger;
import com.obdarex.collageeditor.application.RemoteAdConfig;
import com.obdarex.collageeditor.instantgame.InstantActivity;
import com.obdarex.collageeditor.widget.share.ShareToView;
import com.umeng.analytics.MobclickAgent;

import piccollage.photolayout.collageeditorlight.R;

public class ShareActivity extends LHHFragmentActivityTemplate implements
        View.OnClickListener {
    /**
     * When not null, the home button shows this interstitial one second after navigating.
     */
    InterstitialAd interstitialAd;

    private View backButton;
    private AlertDialog backDialog;
    private FrameLayout shareContainer;
    private ImageView previewImage;
    private View maskView;
    private ViewGroup bottomAdContainer;

    private Bitmap shareBitmap;
    /**
     * Stays null until computePreviewLayout first runs. The show and hide methods test it to
     * compute the zoom only once, and previewScale is set in the same call.
     */
    private float[] pivotPoint;
    private float previewScale;

    private View homeButton;
    /**
     * While true, back and home leave at once; while false, they first ask through a dialog.
     */
    private boolean isSaved = true;
    private String shareUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        // A recreated activity takes the URI stored under "save_uri" by onSaveInstanceState
        // instead of rereading the intent.
        if (savedInstanceState != null) {
            shareUri = savedInstanceState.getString("save_uri");
        } else {
            shareUri = getIntent().getStringExtra("share_uri");
        }

        if (TextUtils.isEmpty(shareUri)) {
            Toast.makeText(ShareActivity.this,
                    com.syneno.libbecommoncollage.R.string.photoSaveFail, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setupPreview(shareUri);
        refreshShareCount();

    }

    /**
     * Keeps a visit counter as a string preference, which must parse as an int or parseInt throws.
     * A missing or non-positive value becomes "1". With an interval of 3, stored values go 1, 2,
     * 3, and the next visit resets to 1 and opens the rating dialog. An interval of 0 or less
     * opens the dialog on every visit after the first.
     */
    private void refreshShareCount() {
        int rateShareCount = RemoteAdConfig.getRateInterval(this);
        String shareCount = PreferenceUtil.getString(this, "collage_editor_light_share","collage_editor_light_share_into_num");
        if (shareCount != null) {
            int num = Integer.parseInt(shareCount);
            // A stored value of exactly 100 freezes the counter, so the dialog never appears
            // again.
            if (num == 100) {
                return;
            }

            if (num > 0) {
                if (rateShareCount > 0 && num % rateShareCount != 0) {
                    num++;
                    PreferenceUtil.putString(this,"collage_editor_light_share","collage_editor_light_share_into_num", "" + num);
                } else {
                    PreferenceUtil.putString(this,"collage_editor_light_share","collage_editor_light_share_into_num", "1");
                    // 弹出评星框
                    if (!isFinishing()) {
                        new RatingDialog().show(this);
                    }
                }
            } else {
                PreferenceUtil.putString(this,"collage_editor_light_share","collage_editor_light_share_into_num", "1");
            }
        } else {
            PreferenceUtil.putString(this,"collage_editor_light_share","collage_editor_light_share_into_num", "1");
        }
    }

    private void setupPreview(String uri) {
        // Decoded with 900 by 900 passed as the requested size, and retried below if the result is
        // null or recycled.
        shareBitmap = BitmapDecoder.loadBitmap(uri, 900, 900);
        shareContainer = (FrameLayout) findViewById(R.id.ly_share);
        backButton = findViewById(R.id.share_back);
        homeButton = findViewById(R.id.share_home);
        previewImage = (ImageView) findViewById(R.id.iv_share_big_MBp_preview);
        maskView = findViewById(R.id.touch_event_mask_view);
        maskView.setOnClickListener(this);
        bottomAdContainer = (ViewGroup) findViewById(R.id.ly_bottomad_container);

        try {
            if (shareBitmap == null || shareBitmap.isRecycled()) {
                shareBitmap = BitmapDecoder.loadBitmap(uri, 900, 900);
            }

            ImageView view = (ImageView) findViewById(R.id.iv_share_MBp_preview);
            view.setOnClickListener(this);
            view.setImageBitmap(shareBitmap);
        } catch (Exception e) {
            if (!isFinishing()) {
                finish();
            }
        }

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        addShareView(uri);
    }

    private void addShareView(String uri) {
        // The share panel gets the URI string through setShareBitmap and is placed inside the
        // ly_share container.
        ShareToView shareToView = new ShareToView(this);
        shareToView.setActivity(this);
        shareToView.setShareBitmap(uri);
        shareContainer.addView(shareToView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_back:
                handleBack(true);
                break;
            case R.id.share_home:
                // Home first runs the same saved or unsaved check as back. The interstitial, if
                // any, then appears after 1000 ms behind a progress display.
                handleBack(false);
                if (interstitialAd != null) {
                    showAds();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            interstitialAd.show();
                        }
                    }, 1000);
                }
                break;
            case R.id.iv_share_MBp_preview:
                showPreview();
                break;
            case R.id.touch_event_mask_view:
                hidePreview();
                // 关闭预览
                break;
            case R.id.ly_bottomad_container:
                AnalyticsLogger.logEventWithName(this, "instant", "sharenative_click");
                // 跳转 instant
                Intent intent = new Intent(this, InstantActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * true means finish this screen and false means return home. When unsaved, the dialog message
     * matches the chosen action, and only the positive button carries it out.
     */
    private void handleBack(final boolean finishActivity) {
        if (isSaved) {
            if (finishActivity) {
                finish();
            } else {
                goHome();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (finishActivity) {
                builder.setMessage(getResources().getString(
                        com.syneno.libbecommoncollage.R.string.com_back_message));
            } else {
                builder.setMessage(getResources().getString(
                        R.string.back_home_message));
            }
            builder.setPositiveButton(com.syneno.libbecommoncollage.R.string.com_back_yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (finishActivity) {
                                finish();
                            } else {
                                goHome();
                            }
                        }
                    });

            builder.setNegativeButton(com.syneno.libbecommoncollage.R.string.com_back_canel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            backDialog = builder.create();
            backDialog.show();
        }
    }

    private void goHome() {
        // If a HomeActivity is already in the task, CLEAR_TOP closes the activities above it, this
        // one included; otherwise a new one starts on top.
        startActivity(new Intent().setClass(ShareActivity.this,
                HomeActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP));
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreate reads back on recreation.
        outState.putString("save_uri", shareUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs previewImage already laid out with a non-zero width, and shareBitmap not null. It sets
     * the preview height from the bitmap's aspect ratio. It then finds the scale that fits the
     * view to the screen and the pivot that carries the view's top-left corner to the centred
     * position.
     */
    private void computePreviewLayout() {
        int width = previewImage.getWidth();
        // A 900×600 bitmap in a 720-wide view gives a height of 600/900×720 = 480.
        int height = (int) (shareBitmap.getHeight() * 1.0f / shareBitmap.getWidth() * width);

        // set size
        ViewGroup.LayoutParams linearParams = previewImage.getLayoutParams();
        linearParams.height = height;
        previewImage.setLayoutParams(linearParams);
        previewImage.setImageBitmap(shareBitmap);

        float screenWidth = DisplayUtils.getScreenWidth(this);
        float screenHeight = DisplayUtils.getScreenHeight(this);

        float viewWidth = previewImage.getWidth();
        float viewHeight = height;
        // Keeps the aspect ratio while fitting the screen. On a 1080×1920 screen, min(1080/720,
        // 1920/480) = min(1.5, 4) = 1.5.
        previewScale = Math.min(screenWidth / viewWidth, screenHeight / viewHeight);

        // The target top-left for a centred result: round(0.5×(1080−1080)) = 0 and
        // round(0.5×(1920−720)) = 600.
        float finalXOnScreen = Math.round(0.5f * (screenWidth - viewWidth * previewScale));
        float finalYOnScreen = Math.round(0.5f * (screenHeight - viewHeight * previewScale));

        int[] screenOffset = new int[2];
        previewImage.getLocationOnScreen(screenOffset);

        // Converts the target to the view's own coordinates, which ScaleAnimation uses for
        // absolute pivots. A view at (180, 300) turns (0, 600) into (−180, 300).
        finalXOnScreen -= screenOffset[0];
        finalYOnScreen -= screenOffset[1];

        // Solves P(1−s) = p2 − s·p1 for the fixed point P that maps p1 onto p2. With p1 = (0, 0),
        // p2 = (−180, 300) and s = 1.5, P = (360, −600). Checking x: 360 + 1.5×(0−360) = −180.
        // When s equals 1, there is no such point and the result stays (0, 0).
        pivotPoint = computePivot(new float[] { 0, 0 }, new float[] { finalXOnScreen, finalYOnScreen }, previewScale);
    }

    private void showPreview() {
        maskView.setVisibility(View.VISIBLE);

        previewImage.setVisibility(View.VISIBLE);
        if (pivotPoint == null) {
            computePreviewLayout();
        }
        // zoom in
        ScaleAnimation anim = new ScaleAnimation(1f, previewScale, 1f, previewScale, pivotPoint[0], pivotPoint[1]);
        anim.setDuration(300);
        // Fill-after keeps the view at the zoomed scale once the 300 ms animation ends.
        anim.setFillAfter(true);
        previewImage.setAnimation(anim);
        anim.start();
    }

    private void hidePreview() {
        maskView.setVisibility(View.GONE);

        previewImage.setVisibility(View.INVISIBLE);
        if (pivotPoint == null) {
            computePreviewLayout();
        }
        // Runs the zoom in reverse without fill-after, so the view ends at normal scale.
        ScaleAnimation anim = new ScaleAnimation(previewScale, 1f, previewScale, 1f, pivotPoint[0], pivotPoint[1]);
        anim.setDuration(300);
        previewImage.setAnimation(anim);
        anim.start();
    }

    private float[] computePivot(float[] p1, float[] p2, float s) {
        float[] result = new float[2];
        if (s != 1) {
            result[0] = (p2[0] - s * p1[0]) / (1 - s);
            result[1] = (p2[1] - s * p1[1]) / (1 - s);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // preview is visible, hide preview first
        if (keyCode == KeyEvent.KEYCODE_BACK && previewImage.getVisibility() == View.VISIBLE) {
            hidePreview();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
