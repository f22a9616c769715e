/*
 * Abstract base activity that shows device photos in a grid fragment, lets the user switch folders
 * through a list overlay, and offers camera capture and system gallery picking; subclasses receive
 * the chosen image through the four abstract callbacks. onCreate sets up a full-screen layout and
 * calls setupViews, which wires the buttons and fills the grid at once from a preferred folder,
 * falling back to DCIM, then Pictures, and finally to an asynchronous scan of all folders. The
 * folder list adapter (built in showFolders) and the grid fragment are created lazily and then
 * reused. docListShown tracks whether the folder overlay is open, and both the back button and the
 * back key close it before finishing. Camera capture writes to a fixed file that onActivityResult
 * reads back.
 */
package org.syneno.libadphotoselect.photoselect;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.libs.activity.LHHFragmentActivityTemplate;
import com.syneno.libs.apps.AppNameMapper;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.ImageLoaderUtil;
import com.syneno.libs.service.LHHImageMediaItem;
import com.syneno.libs.service.LegacyPhotoLoader;
import com.syneno.libs.service.MediaConfig;
import com.syneno.libs.service.OnPhotosLoadedListener;
import com.syneno.libs.service.PhotoData;
import com.syneno.libs.service.PhotoLoader;
import com.syneno.libs.storage.ResultImageHelper;
import com.syneno.libs.view.PhotoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.syneno.libadphotoselect.ImageBucketLoader;
import org.syneno.libadphotoselect.R;

public abstract class SinglePhotoSelectorActivityNew extends LHHFragmentActivityTemplate
        implements PhotoSelectFragment.OnPhotoClickListener, PhotoSelectFragment.AdProvider {
    protected ListView listView;
    PhotoListAdapter adapter;
    PhotoSelectFragment selectorFragment = null;
    TextView titleView;
    ImageView cameraButton;
    ImageView galleryButton;
    /**
     * Index of the folder row last tapped in the folder list; stays -1 until a row is tapped.
     */
    int selectedPosition = -1;
    /**
     * Read from the "from_camera" intent extra; when true, setupViews first looks in
     * Pictures/folderName through ImageBucketLoader instead of in DCIM.
     */
    public boolean fromCamera;
    /**
     * When true, the folder toggle stays visible and only swaps its icon as the list opens and
     * closes; when false, the toggle container is made invisible while the list is open and
     * visible again once it closes.
     */
    public boolean dirHidden = false;
    /**
     * True while the folder list overlay is open; the toggle sets it, and it is cleared whenever
     * the list is hidden.
     */
    public boolean docListShown = false;
    /**
     * Set by setupViews when no default folder held any photos; it makes showFolders fill the grid
     * with the first folder instead of opening the list, and showFolders clears it.
     */
    public boolean awaitingFirstLoad = false;
    private int maxSelectCount = 3;
    private int columnCount = 2;
    /**
     * Passed to PhotoSelectFragment.newInstance together with columnCount; onCreate forces it to 1
     * when there is no network.
     */
    private int selectMode = 1;
    private boolean adEnabled = false;
    /**
     * Folder that setupViews tries first; it is reset to "Camera" when that folder yields nothing,
     * so it can differ from what a subclass set.
     */
    protected String folderName = "Camera";
    /**
     * Made visible together with the folder list and hidden again when the list closes.
     */
    private View touchMaskView;
    /**
     * When true, a synthetic camera item is put at the front of each item list handed to the grid,
     * unless the first item already is one.
     */
    private boolean showCameraTile = false;

    private class CameraClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            launchCamera();
        }
    }

    private class GalleryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            launchGallery();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent.
            fromCamera = intent.getBooleanExtra("from_camera", false);
        }
        // Window features must be requested before setContentView, so this order cannot be
        // swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_photo_selector);

        // Hook that runs after the layout is set but before any view lookup or folder load, so a
        // subclass can change fields such as folderName here.
        initBeforeLayout();
        // Replaces the field default of 3 with 4, and the column count is set to 2 on every
        // create.
        setMaxSelectCount(4);
        setColumnCount(2);

        // With a network, an "ad_request" event is logged; without one, ads are disabled,
        // selectMode drops to 1 and the subclass is told through onNoAd.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
            adEnabled = true;
            logEvent("ad_request");
        } else {
            adEnabled = false;
            selectMode = 1;
            onNoAd();
        }

        setupViews();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    private FrameLayout adBanner;

    private ImageView selectDocIcon;

    /**
     * Can run more than once: the previous list view's children are cleared before the views are
     * looked up again, and the grid fragment is reused if it exists.
     */
    public void setupViews() {
        // Paired with ImageLoaderUtil.stop in onStop and onDestroy.
        ImageLoaderUtil.start();

        touchMaskView = findViewById(R.id.touch_mask_view);
        if (listView != null) {
            listView.removeAllViewsInLayout();
        }
        listView = null;
        listView = (ListView) findViewById(R.id.listView1);
        titleView = (TextView) findViewById(R.id.tx_title);
        adBanner = (FrameLayout) findViewById(R.id.ad_banner);
        cameraButton = (ImageView) findViewById(R.id.single_selector_camera);
        cameraButton.setOnClickListener(new CameraClickListener());
        galleryButton = (ImageView) findViewById(R.id.single_selector_gallery);
        galleryButton.setOnClickListener(new GalleryClickListener());
        findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same behaviour as the back key in onKeyDown: an open folder list is closed
                // first, otherwise the activity finishes.
                if (docListShown) {
                    hidePhotoList();
                    docListShown = false;
                } else {
                    finish();
                }
            }
        });

        selectDocIcon = (ImageView) findViewById(R.id.selectDoc);
        findViewById(R.id.selectDoc_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (docListShown == false) {
                            docListShown = true;
                            showProgress();
                            // On the first open, a scan of all media folders starts and
                            // showFolders builds the adapter and opens the list when results
                            // arrive; later opens reuse the adapter and only show the list again.
                            if (adapter == null) {
                                // Above API 10 the shared PhotoLoader singleton is used and
                                // released inside its callback; older devices get a fresh
                                // LegacyPhotoLoader instance each time.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                    MediaConfig config = new MediaConfig();
                                    PhotoLoader.init(
                                            SinglePhotoSelectorActivityNew.this,
                                            config);
                                    PhotoLoader imageLoader = PhotoLoader.getInstance();
                                    imageLoader
                                            .setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

                                                @Override
                                                public void onPhotosLoaded(
                                                        final PhotoData data) {
                                                    showFolders(data);
                                                    PhotoLoader
                                                            .release();
                                                }
                                            });
                                    imageLoader.load();
                                } else {
                                    MediaConfig config = new MediaConfig();
                                    LegacyPhotoLoader imageLoader = new LegacyPhotoLoader(getActivityContext(),
                                            config);
                                    imageLoader
                                            .setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

                                                @Override
                                                public void onPhotosLoaded(
                                                        final PhotoData data) {
                                                    showFolders(data);
                                                }
                                            });
                                    imageLoader.load();
                                }
                            } else {
                                touchMaskView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                dismissProgress();
                                if (dirHidden) {
                                    selectDocIcon
                                            .setImageResource(R.drawable.ps_ic_select_dir_hide);
                                }
                                titleView.setText(getResources().getString(R.string.select_pic_doc));
                                showPhotoList();
                            }
                            // Hook called on every open of the folder list, whether a scan was
                            // just started or the existing adapter was reused.
                            onPhotoListReady();
                        } else {
                            // Second tap on the toggle closes the list and restores the
                            // closed-folder icon.
                            docListShown = false;
                            hidePhotoList();
                            selectDocIcon
                                    .setImageResource(R.drawable.ps_ic_select_dir);
                        }
                    }
                });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // A tap before any adapter exists goes through the folder toggle, which starts the
                // scan.
                if (adapter == null) {
                    findViewById(R.id.selectDoc_container).performClick();
                    return;
                }
                // Each adapter item is one folder's list of media items, in the adapter's order.
                final List<LHHImageMediaItem> items = (List<LHHImageMediaItem>) adapter
                        .getItem(pos);

                // The tile is only added when the first item is not already a camera item, so
                // repeated taps on the same folder do not add a second tile if the adapter hands
                // back the same list.
                if (showCameraTile && items.size() > 0) {
                    LHHImageMediaItem item0 = items.get(0);
                    if (!item0.isCameraItem()) {
                        LHHImageMediaItem cameraTile = new LHHImageMediaItem();
                        cameraTile.setCameraItem(true);
                        items.add(0, cameraTile);
                    }
                }
                // Drops empty or missing files and anything under the app's example folder before
                // the grid sees them.
                List<LHHImageMediaItem> validItems = filterValidItems(items);
                selectedPosition = pos;
                // The grid fragment is created and added to the container only once; later taps
                // clear its cache, load the new items with the flag set to true and show it again.
                if (selectorFragment == null) {
                    selectorFragment = PhotoSelectFragment.newInstance(columnCount, selectMode, 0);
                    SinglePhotoSelectorActivityNew.this
                            .getSupportFragmentManager()
                            .beginTransaction().add(R.id.container, selectorFragment)
                            .commitAllowingStateLoss();
                    selectorFragment.setCompactMode(true);
                    selectorFragment
                            .setContext(SinglePhotoSelectorActivityNew.this);
                    selectorFragment
                            .setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
                    selectorFragment
                            .setAdProvider(SinglePhotoSelectorActivityNew.this);
                    selectorFragment.showItems(validItems, false);
                } else {
                    selectorFragment.clearCache();
                    selectorFragment
                            .setContext(SinglePhotoSelectorActivityNew.this);
                    selectorFragment
                            .setAdProvider(SinglePhotoSelectorActivityNew.this);
                    selectorFragment.showItems(validItems, true);
                    FragmentTransaction transaction = SinglePhotoSelectorActivityNew.this
                            .getSupportFragmentManager()
                            .beginTransaction();
                    transaction.show(selectorFragment);
                    transaction.commitAllowingStateLoss();
                }
                // The title switches from the folder-list heading to the tapped folder's name.
                String title = adapter.getBucketName(pos);
                titleView.setText(title);

                // The list slides out after a folder is chosen; the listener below resets the
                // overlay state once the animation ends.
                Animation animation = AnimationUtils.loadAnimation(
                        SinglePhotoSelectorActivityNew.this, R.anim.bm_disappear);
                listView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The flag is cleared here as well as in hidePhotoList, because this path
                        // does not go through hidePhotoList.
                        docListShown = false;
                        listView.clearAnimation();
                        touchMaskView.setVisibility(View.INVISIBLE);
                        listView.setVisibility(View.INVISIBLE);

                        if (dirHidden) {
                            selectDocIcon
                                    .setImageResource(R.drawable.ps_ic_select_dir);
                        } else {
                            findViewById(R.id.selectDoc_container)
                                    .setVisibility(View.VISIBLE);
                        }
                        // Removes the dimming that showPhotoList applied to piccontainer
                        // (#00000000 is fully transparent ARGB).
                        findViewById(R.id.piccontainer)
                                .setBackgroundColor(
                                        Color.parseColor("#00000000"));
                    }
                });
            }
        });
        // Initial grid fill, chosen without the folder list: the preferred folder first, then the
        // fallbacks below.
        MediaConfig config = new MediaConfig();
        PhotoData photoData = null;
        if (!fromCamera) {
            // The folder is looked up at the storage root when folderName equals the app name with
            // spaces removed, and under DCIM otherwise; for example, app name "My Cam" with
            // folderName "MyCam" loads <external storage>/MyCam, while "Camera" loads DCIM/Camera.
            if (getString(R.string.app_name).replace(" ", "").equals(folderName)) {
                photoData = config.loadFolder(
                        SinglePhotoSelectorActivityNew.this,
                        Environment.getExternalStorageDirectory().toString()
                                + File.separator
                                + folderName);
            } else {
                photoData = config.loadFolder(
                        SinglePhotoSelectorActivityNew.this,
                        Environment
                                .getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM)
                                .toString()
                                + File.separator
                                + folderName);
            }
        }

        if (fromCamera) {
            photoData = ImageBucketLoader.loadBucketItems(SinglePhotoSelectorActivityNew.this,
                    Environment
                            .getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES)
                            .toString()
                            + File.separator
                            + folderName, folderName);
            // An empty bucket list counts as not found, so the DCIM/Camera fallback below applies.
            if (photoData != null && photoData.getBuckets().size() == 0) {
                photoData = null;
            }
        }

        // Fallback to DCIM/Camera; the title only shows folderName when the preferred folder was
        // loaded.
        if (photoData == null) {
            folderName = "Camera";
            photoData = config.loadFolder(
                    SinglePhotoSelectorActivityNew.this,
                    Environment
                            .getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM)
                            .toString()
                            + File.separator
                            + folderName);
        } else {
            titleView.setText(folderName);
        }
        if (photoData != null) {
            List<List<LHHImageMediaItem>> imgList = photoData.getBuckets();
            String exampleFolder = AppNameMapper.getAppName(getPackageName()) + "Example";
            // An empty result, or a single folder whose first item lies under "<app name>Example",
            // is widened to the whole DCIM tree so the grid does not show only the app's sample
            // images.
            if (imgList.size() == 0) {
                imgList = config.loadFolder(SinglePhotoSelectorActivityNew.this,
                                (Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM).toString())).getBuckets();
            } else if (imgList.size() == 1 && imgList.get(0) != null &&
                    imgList.get(0).get(0) != null && imgList.get(0).get(0).getPath()
                    .contains(exampleFolder)) {
                imgList = config.loadFolder(SinglePhotoSelectorActivityNew.this,
                        (Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).toString())).getBuckets();
            }
            // Last fallback before a full scan: the whole Pictures directory.
            if (imgList.size() == 0) {
                imgList = config.loadFolder(SinglePhotoSelectorActivityNew.this,
                                (Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES)
                                        .toString())).getBuckets();
            }

            // Nothing found anywhere: without an adapter, a full folder scan starts and
            // showFolders fills the grid from the first folder through awaitingFirstLoad; with an
            // adapter, the camera tile is only added to its first folder and the grid is left as
            // it is.
            if (imgList.size() == 0) {
                if (adapter == null) {
                    awaitingFirstLoad = true;
                    loadFolders();
                } else {
                    List<LHHImageMediaItem> items = (List<LHHImageMediaItem>) adapter
                            .getItem(0);
                    if (showCameraTile && items.size() > 0) {
                        LHHImageMediaItem item0 = items.get(0);
                        if (!item0.isCameraItem()) {
                            LHHImageMediaItem cameraTile = new LHHImageMediaItem();
                            cameraTile.setCameraItem(true);
                            items.add(0, cameraTile);
                        }
                    }
                }
                return;
            }

            // All buckets are merged into one list in bucket order, so the grid shows every folder
            // found rather than just one.
            List<LHHImageMediaItem> items = new ArrayList<LHHImageMediaItem>();
            for (int i = 0; i < imgList.size(); i++) {
                List<LHHImageMediaItem> bucket = imgList
                        .get(i);
                for (LHHImageMediaItem item : bucket) {
                    items.add(item);
                }
            }
            if (showCameraTile && items.size() > 0) {
                LHHImageMediaItem item0 = items.get(0);
                if (!item0.isCameraItem()) {
                    LHHImageMediaItem cameraTile = new LHHImageMediaItem();
                    cameraTile.setCameraItem(true);
                    items.add(0, cameraTile);
                }
            }

            List<LHHImageMediaItem> validItems = filterValidItems(items);

            // Creates, configures and adds the grid fragment on first use; otherwise clears its
            // cache, loads the new items and shows it again.
            if (imgList.size() != 0 && selectorFragment == null) {
                selectorFragment = PhotoSelectFragment.newInstance(columnCount, selectMode, 0);
                selectorFragment.setCompactMode(true);
                selectorFragment.setContext(this);
                SinglePhotoSelectorActivityNew.this
                        .getSupportFragmentManager()
                        .beginTransaction().add(R.id.container, selectorFragment)
                        .commitAllowingStateLoss();
                selectorFragment
                        .setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
                selectorFragment
                        .setAdProvider(SinglePhotoSelectorActivityNew.this);
                selectorFragment.showItems(validItems, false);
            } else if (imgList.size() != 0 && selectorFragment != null) {
                selectorFragment.clearCache();
                selectorFragment
                        .setContext(SinglePhotoSelectorActivityNew.this);
                selectorFragment
                        .setAdProvider(SinglePhotoSelectorActivityNew.this);
                selectorFragment.showItems(validItems, true);
                FragmentTransaction transaction = SinglePhotoSelectorActivityNew.this
                        .getSupportFragmentManager().beginTransaction();
                transaction.show(selectorFragment);
                transaction.commitAllowingStateLoss();
            } else if (validItems.size() > 0 && selectorFragment == null) {
                selectorFragment = PhotoSelectFragment.newInstance(columnCount, selectMode, 0);
                selectorFragment.setCompactMode(true);
                selectorFragment.setContext(SinglePhotoSelectorActivityNew.this);
                selectorFragment
                        .setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
                selectorFragment
                        .setAdProvider(SinglePhotoSelectorActivityNew.this);
                selectorFragment.showItems(validItems, false);
                SinglePhotoSelectorActivityNew.this
                        .getSupportFragmentManager()
                        .beginTransaction().add(R.id.container, selectorFragment)
                        .commitAllowingStateLoss();
            } else if (validItems.size() > 0 && selectorFragment != null) {
                selectorFragment.clearCache();
                selectorFragment.setContext(SinglePhotoSelectorActivityNew.this);
                selectorFragment
                        .setAdProvider(SinglePhotoSelectorActivityNew.this);
                selectorFragment.showItems(validItems, true);
                FragmentTransaction transaction = SinglePhotoSelectorActivityNew.this
                        .getSupportFragmentManager().beginTransaction();
                transaction.show(selectorFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    // Keeps only non-empty files that are not part of the app's example folder.
    private List<LHHImageMediaItem> filterValidItems(List<LHHImageMediaItem> originItems) {
        List<LHHImageMediaItem> items = new ArrayList<LHHImageMediaItem>();
        String exampleFolder = AppNameMapper.getAppName(getPackageName()) + "Example";
        for (LHHImageMediaItem item: originItems) {
            String path = item.getPath();
            File f = new File(path);
            // File.length() is 0 both for an empty file and for one that no longer exists, so both
            // are dropped.
            if (f.length() > 0 && !path.contains(exampleFolder)) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same scan as the first open of the folder toggle, and a no-op once an adapter exists; the
     * results reach showFolders, which checks awaitingFirstLoad.
     */
    private void loadFolders() {
        if (adapter == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                MediaConfig config = new MediaConfig();
                PhotoLoader.init(SinglePhotoSelectorActivityNew.this,
                        config);
                PhotoLoader imageLoader = PhotoLoader.getInstance();
                imageLoader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

                    @Override
                    public void onPhotosLoaded(final PhotoData data) {
                        showFolders(data);
                        PhotoLoader.release();
                    }
                });
                imageLoader.load();
            } else {
                MediaConfig config = new MediaConfig();
                LegacyPhotoLoader imageLoader = new LegacyPhotoLoader(getActivityContext(),
                        config);
                imageLoader.setOnPhotosLoadedListener(new OnPhotosLoadedListener() {

                    @Override
                    public void onPhotosLoaded(final PhotoData data) {
                        showFolders(data);
                    }
                });
                imageLoader.load();
            }
        }
    }

    /**
     * Plays the appear animation on the folder list and dims piccontainer with semi-transparent
     * black when it ends; callers set the visibility themselves.
     */
    private void showPhotoList() {
        Animation animation = AnimationUtils.loadAnimation(
                SinglePhotoSelectorActivityNew.this,
                R.anim.bm_appear);
        listView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.piccontainer)
                        .setBackgroundColor(
                                Color.parseColor("#77000000"));
            }
        });
    }

    /**
     * Always replaces the adapter with one built from the scanned buckets. In the first-load case
     * it fills the grid with the first folder and leaves the list closed; otherwise it opens the
     * folder list overlay. A null result only dismisses progress and shows a toast.
     */
    private void showFolders(final PhotoData photosData) {
        if (photosData != null) {
            dismissProgress();
            List<List<LHHImageMediaItem>> imgList = photosData.getBuckets();
            adapter = new PhotoListAdapter(
                    SinglePhotoSelectorActivityNew.this);
            // After onDestroy has cleared listView, the new adapter is kept in the field but never
            // attached.
            if (listView == null) {
                return;
            }
            adapter.setListView(listView);
            adapter.setData(photosData, imgList);
            listView.setAdapter(adapter);

            if (awaitingFirstLoad) {
                awaitingFirstLoad = false;
                // No folders at all: the flag is already cleared and the grid stays as it was.
                if (adapter.getCount() <= 0) {
                    return;
                }
                List<LHHImageMediaItem> items = (List<LHHImageMediaItem>) adapter
                        .getItem(0);
                if (showCameraTile && items.size() > 0) {
                    LHHImageMediaItem item0 = items.get(0);
                    if (!item0.isCameraItem()) {
                        LHHImageMediaItem cameraTile = new LHHImageMediaItem();
                        cameraTile.setCameraItem(true);
                        items.add(0, cameraTile);
                    }
                }

                if (items.size() > 0 && selectorFragment == null) {
                    selectorFragment = PhotoSelectFragment.newInstance(columnCount, selectMode, 0);
                    selectorFragment.setCompactMode(true);
                    selectorFragment
                            .setContext(SinglePhotoSelectorActivityNew.this);
                    selectorFragment
                            .setOnPhotoClickListener(SinglePhotoSelectorActivityNew.this);
                    selectorFragment
                            .setAdProvider(SinglePhotoSelectorActivityNew.this);
                    selectorFragment.showItems(items, false);
                    SinglePhotoSelectorActivityNew.this
                            .getSupportFragmentManager()
                            .beginTransaction().add(R.id.container, selectorFragment)
                            .commitAllowingStateLoss();
                } else if (items.size() > 0 && selectorFragment != null) {
                    selectorFragment.clearCache();
                    selectorFragment
                            .setContext(SinglePhotoSelectorActivityNew.this);
                    selectorFragment
                            .setAdProvider(SinglePhotoSelectorActivityNew.this);
                    selectorFragment.showItems(items, true);
                    FragmentTransaction transaction = SinglePhotoSelectorActivityNew.this
                            .getSupportFragmentManager()
                            .beginTransaction();
                    transaction.show(selectorFragment);
                    transaction.commitAllowingStateLoss();
                }
                return;
            }
            // Opens the overlay: the touch mask, the list and the grid container become visible,
            // and the title switches to the folder-list heading.
            touchMaskView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.select_pic_doc));
            if (dirHidden) {
                selectDocIcon.setImageResource(R.drawable.ps_ic_select_dir_hide);
            } else {
                findViewById(R.id.selectDoc_container).setVisibility(
                        View.INVISIBLE);
            }
            showPhotoList();
        } else {
            dismissProgress();
            Toast.makeText(SinglePhotoSelectorActivityNew.this, "No picture!",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop image loading, release the grid fragment, clear the list view,
        // dispose the adapter and drop queued image loads, all before the superclass runs.
        ImageLoaderUtil.stop();
        if (selectorFragment != null) {
            selectorFragment.refreshAdapter();
            selectorFragment.clearCache();
            selectorFragment = null;
        }
        if (listView != null) {
            listView.removeAllViewsInLayout();
        }
        listView = null;
        if (adapter != null) {
            adapter.dispose();
        }

        adapter = null;
        ImageLoader.getInstance().clearQueues();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Image loading restarts on each start and is stopped in onStop, so it only runs while the
        // activity is visible.
        ImageLoaderUtil.start();
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Hides any progress indicator left by the folder toggle before the activity pauses.
        dismissProgress();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ImageLoaderUtil.stop();
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it closes an open folder list and otherwise finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (docListShown) {
                hidePhotoList();
                docListShown = false;
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Does nothing unless external storage is mounted. The photo is written to <external
     * storage>/.tmpb/capture.jpg, and an older capture is deleted first so that the exists() check
     * in onActivityResult only finds a new one.
     */
    public void launchCamera() {
        Intent intent;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File tmpFolder = new File(Environment
                    .getExternalStorageDirectory().getPath() + "/.tmpb/");
            if (tmpFolder.exists() == false) {
                tmpFolder.mkdirs();
            }
            File file = new File(tmpFolder, "capture.jpg");
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException when no provider with that authority covers the file's
            // location.
            Uri uri = FileProvider.getUriForFile(
                    getActivityContext(),
                    getActivityContext().getPackageName() + ".fileprovider",
                    file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lollipop and later grant the camera app the output URI themselves; older platforms
            // grant it only through the clip data and these flags.
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 2 marks camera results in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    public void launchGallery() {
        try {
            // Request code 1 marks gallery results; any failure to start the picker, such as no
            // app handling ACTION_PICK, is passed to onGalleryError as the exception text.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            onGalleryError(e.toString());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of either request are ignored without calling any callback.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        Uri uri;
        switch (requestCode) {
            case 1:
                // The picked URI comes from the intent data, or from the extras through
                // ResultImageHelper when the data is absent; with neither, onGalleryError gets the
                // take_pic_fail string.
                uri = data.getData();
                if (uri == null && data.getExtras() != null) {
                    uri = ResultImageHelper.getResultUri(data);
                }
                if (uri != null) {
                    onGalleryImage(uri);
                } else {
                    onGalleryError(getResources().getString(R.string.take_pic_fail));
                }

                break;
            case 2:
                File capFile = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
                if (capFile.exists()) {
                    onCameraImage(Uri.fromFile(capFile));
                } else if (data != null && data.getExtras() != null) {
                    onCameraImage(ResultImageHelper.getResultUri(data));
                } else {
                    onCameraError(getResources().getString(R.string.pic_not_exist));
                }
        }
    }

    /**
     * Callers clear docListShown themselves. Both null checks matter because onDestroy clears
     * listView, and the animation may end after that.
     */
    public void hidePhotoList() {
        if (listView == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(
                SinglePhotoSelectorActivityNew.this, R.anim.bm_disappear);
        listView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listView == null) {
                    return;
                }
                listView.clearAnimation();
                touchMaskView.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);

                // Mirrors the toggle handling in showFolders: the icon is restored when dirHidden
                // is true, otherwise the toggle container is shown again.
                if (dirHidden) {
                    selectDocIcon.setImageResource(R.drawable.ps_ic_select_dir);
                } else {
                    findViewById(R.id.selectDoc_container).setVisibility(
                            View.VISIBLE);
                }
                findViewById(R.id.piccontainer).setBackgroundColor(
                        Color.parseColor("#00000000"));
            }
        });
    }

    /**
     * Receives the new photo, as a file URI when the capture file exists and otherwise as the URI
     * read from the result extras.
     */
    public abstract void onCameraImage(Uri photoUri);

    public abstract void onCameraError(String msg);

    public abstract void onGalleryImage(Uri photoUri);

    /**
     * Receives either an exception's text from launchGallery or the take_pic_fail string when no
     * URI came back.
     */
    public abstract void onGalleryError(String msg);

    /**
     * Empty hook; onCreate calls it with "ad_request" when a network is available.
     */
    public void logEvent(String event) {

    }

    public void initBeforeLayout() {

    }

    public void onNoAd() {

    }

    /**
     * Used as the context for the FileProvider URI and for LegacyPhotoLoader, so a subclass that
     * overrides it changes both.
     */
    public Context getActivityContext() {
        return this;
    }

    /**
     * Empty hook, called after each open of the folder list.
     */
    public void onPhotoListReady() {

    }
    /**
     * Returns true without inflating anything, so no menu items appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
