/*
 * Runs the home screen. It lays out a fullscreen page with a horizontal carousel of three bundled
 * images that scrolls by itself while the screen is visible. A start button checks storage
 * permissions before it opens photo selection. Two promotional images are loaded with Glide only
 * when a remote percentage wins a random roll. The back key takes one of three exit paths, chosen
 * by the pending flags: an interstitial ad, a prebuilt exit view, or a native-ad dialog, and each
 * path can fall back to a confirm-exit dialog. One main-thread handler runs both the scroll loop
 * and the one-second delayed ad shows.
 */
package com.obdarex.collageeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.InterstitialAd;
import com.syneno.libs.activity.ProcessDialogFragment;
import com.syneno.libs.util.DisplayUtils;
import com.obdarex.collageeditor.application.AdSourceConfig;
import com.obdarex.collageeditor.application.AnalyticsLogger;
import com.obdarex.collageeditor.application.RemoteAdConfig;
import com.obdarex.collageeditor.instantgame.InstantActivity;
import com.obdarex.collageeditor.instantgame.InstantController;
import com.obdarex.collageeditor.view.ad.AdmobNativeAdView;
import com.obdarex.collageeditor.view.ad.MopubNativeAdView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import piccollage.photolayout.collageeditorlight.R;

//主页action
public class HomeActivity extends AppCompatActivity implements View.OnClickListener{
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HomeCarouselAdapter homeAdapter;
    /**
     * Filled from homeImages by initImageIds, which must run before initRecyclerView because the
     * adapter is built from this list.
     */
    private List<Integer> imageIds;
    ImageView gifView, nativeView;
    protected ProcessDialogFragment loadingFragment;
    //开关，是否自动滚动
    private boolean autoScrolling = false;
    private Integer[] homeImages = new Integer[]{
            R.drawable.home_img1,
            R.drawable.home_img2,
            R.drawable.home_img3};

    /**
     * Created on the thread that builds the activity, the UI thread, so posted tasks may touch
     * views. onStop removes only autoScrollTask from it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Holds the last first-visible position above zero that the scroll loop has seen.
     */
    private int lastPosition = 0;
    /**
     * Each run scrolls 2 px and posts itself again 15 ms later, about 133 px per second, until
     * onStop removes it. The repost is outside the if, so it happens on every run.
     */
    Runnable autoScrollTask=new Runnable() {
        @Override
        public void run() {
            recyclerView.scrollBy(2,0);
            int position = layoutManager.findFirstVisibleItemPosition();
            if(position != lastPosition && position>0) lastPosition = position;
                uiHandler.postDelayed(autoScrollTask, 15);
            }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        RelativeLayout.LayoutParams layoutParams;

        // The margins scale with screen width. On a 1080x1920 screen the top margin is 720 and the
        // bottom margin is 1920 - 1260 = 660, so this band spans y = 720 to 1260.
        View white_alpha = findViewById(R.id.white_alpha);
        layoutParams = (RelativeLayout.LayoutParams) white_alpha.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getScreenWidth(this) * 2 / 3;
        layoutParams.bottomMargin = DisplayUtils.getScreenHeight(this) - DisplayUtils.getScreenWidth(this) * 7 / 6;
        white_alpha.setLayoutParams(layoutParams);

        View white = findViewById(R.id.white);
        layoutParams = (RelativeLayout.LayoutParams) white.getLayoutParams();
        // Starts where white_alpha ends, at 7/6 of the width (1260 px on a 1080-wide screen).
        layoutParams.topMargin = DisplayUtils.getScreenWidth(this) * 7 / 6;
        white.setLayoutParams(layoutParams);

        View name = findViewById(R.id.name);
        layoutParams = (RelativeLayout.LayoutParams) name.getLayoutParams();
        // dip2px turns 50 dp into pixels for the current display density.
        layoutParams.topMargin = DisplayUtils.dip2px(this, 50.0F);
        name.setLayoutParams(layoutParams);


        findViewById(R.id.btn_start).setOnClickListener(this);

        gifView = (ImageView) findViewById(R.id.gif_view);
        gifView.setOnClickListener(this);
        // Hidden by default and shown only when the gif roll below wins.
        gifView.setVisibility(View.GONE);

        nativeView = (ImageView) findViewById(R.id.hometop_native);
        nativeView.setOnClickListener(this);
        // nextInt(100) returns 0 to 99, so a percent of 30 wins on rolls 0 to 29, about 30% of
        // launches. A percent of 0 never wins, and 100 or more always wins. Instant game data must
        // also exist; otherwise nativeView stays as the layout set it.
        if(RemoteAdConfig.getHometopInstantPercent(this) > new Random().nextInt(100) && InstantController.getInstance().getInstantGameData() != null) {
            String native_img = InstantController.getInstance().getInstantGameData().getNative_img();
            // The placeholder shows until the download finishes. DiskCacheStrategy.ALL caches both
            // the source data and the decoded result.
            Glide.with(this).asBitmap().load(native_img).apply(new RequestOptions().placeholder(R.drawable.instantgame).diskCacheStrategy(DiskCacheStrategy.ALL)).into(nativeView);
        }

        initImageIds();
        initRecyclerView();

        if(RemoteAdConfig.getHomegifInstantPercent(this) > new Random().nextInt(100) && InstantController.getInstance().getInstantGameData() != null) {
            String gif_img = InstantController.getInstance().getInstantGameData().getGif_img();
            // asGif decodes the file as an animated GIF, and the view is made visible only in this
            // branch.
            Glide.with(this).asGif().load(gif_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(gifView);
            gifView.setVisibility(View.VISIBLE);
        }

    }

    private void initRecyclerView() {
        homeAdapter = new HomeCarouselAdapter(this, imageIds);
        // The scroll loop reads this manager's first visible position. onCreate sets it up before
        // onResume starts the loop.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView = (RecyclerView) findViewById(R.id.home_cy);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeAdapter);
    }

    private void initImageIds() {
        imageIds = new ArrayList<>();
        for(int i=0;i<homeImages.length;i++){
            imageIds.add(homeImages[i]);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the task breaks the self-reposting chain; onResume starts a new one.
        uiHandler.removeCallbacks(autoScrollTask);
        autoScrolling = false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Back is always consumed here, so the default finish never runs. The pending interstitial
        // comes first, then the exit view, then the native-ad dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasInterstitialPending) {
                showInterstitialAd();
            } else if (hasExitViewPending) {
                showExitView();
            } else {
                showAdDialog();
            }
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent needs onResume and onPause paired on every screen so it can measure
        // sessions.
        MobclickAgent.onResume(this);
        //自动滚动 (removed first, so a resume after a pause without a stop still runs one chain)
        uiHandler.removeCallbacks(autoScrollTask);
        // The same 15 ms as the task's own repost interval.
        uiHandler.postDelayed(autoScrollTask, 15);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_start:
                // Runtime permission requests exist from API 23 (M). Below that, install-time
                // grants are enough, so photo selection opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermissions();
                } else {
                    startActivity(new Intent(HomeActivity.this, MyPhotoSelectActivity.class));
                }
                break;
            case R.id.gif_view:
                break;
            case R.id.hometop_native:
                // The click is logged before InstantActivity starts.
                AnalyticsLogger.logEventWithName(this, "instant", "hometop_click");
                startActivity(new Intent(this, InstantActivity.class));
                break;
        }
    }

    /**
     * Read by onKeyDown to choose the interstitial path on back.
     */
    boolean hasInterstitialPending = false;

    void showInterstitialAd() {

        // The remote config sets the order of ad sources, and the loop shows the first source
        // whose ad is loaded. With order [adx, admob] and only admob loaded: i=0 fails, i=1 shows
        // admob. If nothing matches, the exit dialog appears on the last index.
        List<AdSourceConfig> adConfigs = AdSourceConfig.buildAdmobAdxOrder(this,
                RemoteAdConfig.getExitPageAdmobAdxDapSmatoo(this));

        if (adConfigs.size() > 0) {
            for (int i = 0; i < adConfigs.size(); i++) {
                if (adConfigs.get(i).getName().equals("admob") && admobInterstitial != null && admobInterstitial.isLoaded()) {
                    // The loading dialog covers the 1000 ms before the ad shows, and it is hidden
                    // right after show is called.
                    showLoadingDialog();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobInterstitial.show();
                            hideLoadingDialog();
                        }
                    }, 1000);
                    break;
                } else if (adConfigs.get(i).getName().equals("adx") && adxInterstitial != null && adxInterstitial.isLoaded()) {
                    showLoadingDialog();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adxInterstitial.show();
                            hideLoadingDialog();
                        }
                    }, 1000);
                    break;
                } else {
                    if (i == adConfigs.size() - 1) {
                        showExitDialog(HomeActivity.this);
                    }
                }
            }
        } else {
            // When the order list is empty, admob is tried first, then adx, then the exit dialog.
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                showLoadingDialog();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        admobInterstitial.show();
                        hideLoadingDialog();
                    }
                }, 1000);
            } else if (adxInterstitial != null && adxInterstitial.isLoaded()) {
                showLoadingDialog();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adxInterstitial.show();
                        hideLoadingDialog();
                    }
                }, 1000);
            } else {
                showExitDialog(this);
            }
        }
    }

    /**
     * Kept as a field so the negative button's listener can dismiss the dialog that is currently
     * shown.
     */
    AlertDialog alertDialog;

    public void showExitDialog(Activity activity) {
        // A final copy so the anonymous listener can capture the activity.
        final Activity activity_ = activity;
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle(com.syneno.libbecommoncollage.R.string.com_back_title)
                .setMessage(R.string.com_exit_message)
                .setPositiveButton(com.syneno.libbecommoncollage.R.string.com_back_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // finish closes this activity, and System.gc only asks the VM to collect.
                        activity_.finish();
                        System.gc();
                    }
                })
                .setNegativeButton(com.syneno.libbecommoncollage.R.string.com_back_canel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }).create();
        alertDialog.show();
    }

    public void showLoadingDialog() {
        // Any earlier loading fragment is removed in its own transaction before a new one is
        // built. Exceptions are caught and dropped, for example a commit after the state was
        // saved, so the dialog may simply not appear.
        try {
            if (loadingFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(loadingFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                loadingFragment = null;
            }
            if (loadingFragment == null) {
                loadingFragment = new ProcessDialogFragment();
                loadingFragment.setStyle(ProgressDialog.STYLE_SPINNER);
                Bundle bun = new Bundle();
                // ProcessDialogFragment receives its label through the "text" argument.
                bun.putString("text", "Showing Ads...");
                loadingFragment.setArguments(bun);
            }
            loadingFragment.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {

        }
    }

    public void hideLoadingDialog() {
        try {
            if (loadingFragment != null) {
                // dismissAllowingStateLoss lets the dismiss go through even after
                // onSaveInstanceState. The field is cleared so the next show builds a fresh
                // fragment.
                loadingFragment.dismissAllowingStateLoss();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (loadingFragment != null && fragmentTransaction != null) {
                    fragmentTransaction.remove(loadingFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                loadingFragment = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Every show path checks for null and isLoaded first, so a null ad counts as not loaded.
     */
    InterstitialAd admobInterstitial;
    InterstitialAd adxInterstitial;
    AdmobNativeAdView admobNativeAdView;
    MopubNativeAdView mopubNativeAdView;

    /**
     * Detaching adDialogView from its old parent matters because a view can have only one parent;
     * setting it into a new dialog while it is still attached would throw. Source order works as
     * in showInterstitialAd: the name "adx" picks the admob native view and "mopub" picks the
     * mopub view.
     */
    void showAdDialog() {
        try {
            // No ad view was built (no native ad loaded): straight to the exit dialog.
            if (adDialogView == null) {
                showExitDialog(HomeActivity.this);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            ViewGroup parent = (ViewGroup) adDialogView.getParent();
            if (parent != null) parent.removeAllViews();
            builder.setView(adDialogView);
            List<AdSourceConfig> adConfigs = AdSourceConfig.buildAdxMopubOrder(HomeActivity.this,
                    RemoteAdConfig.getExitNativeAdxDapMopubBat(HomeActivity.this));
            if (adConfigs.size() > 0) {
                for (int i = 0; i < adConfigs.size(); i++) {
                    if (adConfigs.get(i).getName().equals("adx") && admobNativeAdView != null && admobNativeAdView.getIsSuccess()) {
                        // The container is cleared first so that only the chosen native ad view is
                        // in it.
                        adContainer.removeAllViews();
                        adContainer.addView(admobNativeAdView);
                        adDialog = builder.create();
                        adDialog.show();
                        break;
                    } else if (adConfigs.get(i).getName().equals("mopub") && mopubNativeAdView != null && mopubNativeAdView.getIsSuccess()) {
                        adContainer.removeAllViews();
                        adContainer.addView(mopubNativeAdView);
                        adDialog = builder.create();
                        adDialog.show();
                        break;
                    } else {
                        if (i == adConfigs.size() - 1) {
                            showExitDialog(HomeActivity.this);
                        }
                    }
                }
            } else {
                if (admobNativeAdView != null && admobNativeAdView.getIsSuccess()) {
                    adContainer.removeAllViews();
                    adContainer.addView(admobNativeAdView);
                    adDialog = builder.create();
                    adDialog.show();
                } else if (mopubNativeAdView != null && mopubNativeAdView.getIsSuccess()) {
                    adContainer.removeAllViews();
                    adContainer.addView(mopubNativeAdView);
                    adDialog = builder.create();
                    adDialog.show();
                } else {
                    showExitDialog(HomeActivity.this);
                }
            }
        } catch (Exception e) {
            // On an exception the trace is printed and no dialog is shown, so that back press does
            // nothing.
            e.printStackTrace();
        }
    }

    private View adDialogView;
    private FrameLayout adContainer;
    private Dialog adDialog;

    View exitView;
    boolean hasExitViewPending = false;

    /**
     * Like showAdDialog, the reused exitView is detached from any earlier parent before a new
     * dialog takes it.
     */
    void showExitView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        ViewGroup parent = (ViewGroup) exitView.getParent();
        if (parent != null) parent.removeAllViews();
        builder.setView(exitView);
        exitDialog = builder.create();
        exitDialog.show();
    }
    private Dialog exitDialog;

    /**
     * Both storage permissions are needed before photo selection opens.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Shared by requestStoragePermissions and the result callback, and each of them clears it
     * first.
     */
    List<String> deniedPermissions = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults runs parallel to permissions. If the request is interrupted, both arrays
        // are empty, the list stays empty and photo selection opens.
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() == 0) {
            startActivity(new Intent(HomeActivity.this, MyPhotoSelectActivity.class));
        } else {
            // Uses request code 1 again, the same code as the first request.
            showPermissionRationale(deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void showPermissionRationale(final String[] permissions, final int requestCode) {
        // Only the first denied permission is checked. When the system says no rationale is
        // needed, for example after "don't ask again", no dialog appears.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            new AlertDialog.Builder(this)
                    .setMessage("Need your permission to use this feature")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The new request's result comes back to
                                    // onRequestPermissionsResult, so the cycle can repeat.
                                    ActivityCompat.requestPermissions(HomeActivity.this, permissions, requestCode);
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().
                    show();
        }
    }

    public void requestStoragePermissions() {
        // Only ungranted permissions are requested: if write is granted and read is not, only read
        // is asked for.
        deniedPermissions.clear();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() == 0) {
            startActivity(new Intent(HomeActivity.this, MyPhotoSelectActivity.class));
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
