/*
 * Hosts the template collage editor: it turns the image URIs passed in its arguments into a square
 * collage, wires the bottom tool bar and single-photo edit bar, and saves and logs the export. The
 * chosen URIs come in through arguments, and onViewCreated sizes the collage and starts loading
 * the images. onBitmapsLoaded then picks a template list, applies the first template and stores a
 * blurred thumbnail per image. onStart binds the bottom bar to the containers and sizes computed
 * earlier, and may show a cross-promotion ad. onDestroy recycles the loaded bitmaps and resets the
 * shared BlurSettings that the sizing and export steps read.
 */
package com.obdarex.collageeditor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.syneno.instatextview.textview.InstaTextHelper;
import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.CollageBackgroundConfig;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.activity.BaseCollageFragment;
import com.syneno.libbecommoncollage.activity.CollageConstants;
import com.syneno.libbecommoncollage.view.CommonCollageView;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.blur.BlurBarView;
import com.syneno.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;
import com.syneno.libbecommoncollage.widget.collage.CollageTemplateList;
import com.syneno.libbecommoncollage.widget.filter.FilterManager;
import com.syneno.libbecommoncollage.widget.photoedit.TemplateViewEditBar2;
import com.syneno.libbecommoncollage.widget.snap.BestDragSnapView;
import com.syneno.libbecommoncollage.widget.snap.BestKeyboardLayout;
import com.syneno.libbecommoncollage.widget.text.ISInstaTextView;
import com.syneno.libs.R;
import com.syneno.libs.bitmap.BitmapScaler;
import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.filter.effect.blur.BitmapBlurFilter;
import com.syneno.libs.storage.BitmapStorage;
import com.obdarex.collageeditor.application.RemoteAdConfig;
import com.obdarex.collageeditor.analytics.CloakTracker;
import com.obdarex.collageeditor.analytics.EventReporter;
import com.obdarex.collageeditor.view.ad.EditBannerView;
import com.picsjoin.recommend.libpicsjoinad.PicsjoinAdClicker;
import com.picsjoin.recommend.libpicsjoinad.PicsjoinAdRegistry;
import com.picsjoin.recommend.libpicsjoinad.tracker.AdPlacementTracker;
import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAd;
import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAdData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TemplateCollageFragment extends BaseCollageFragment implements CollageImageLoader.LoadCallback {

    /**
     * Filled once by readArguments; its size drives both the per-image load size and, through the
     * loaded list, the template count.
     */
    private List<Uri> srcUris = new ArrayList<>();
    private BestViewTemplateBottomBar bottomBar;
    private CollageTemplateList templateManager;
    private CommonCollageView collageView;
    private TemplateViewEditBar2 editBar;
    /**
     * Reassigned to the same constant in onViewCreated before it is used to derive the per-image
     * load size.
     */
    private int maxImageSize = CollageConstants.MAX_IMAGE_SIZE;
    /**
     * Read from the arguments; when true, computeCollageSize takes the ad height off the space
     * left for the collage.
     */
    private boolean hasAd = false;
    /**
     * Loaded images in URI order, shared with the collage view through setBitmapList; null until
     * onBitmapsLoaded runs and again after onDestroy clears it.
     */
    private List<Bitmap> bitmaps;

    private FrameLayout subFunctionLayout;
    private FrameLayout stickerFunctionLayout;
    private FrameLayout photoEditorLayout;
    private FrameLayout tagFunctionLayout;

    /**
     * Set by computeCollageSize in onViewCreated and passed to the bottom bar as its canvas size
     * in onStart, so sizing must run before onStart.
     */
    private int availableHeight;
    private int availableWidth;
    /**
     * Combined tool bar and navigation bar height, set in onStart; showEditBar passes it to the
     * edit bar, so an edit bar opened before onStart would get 0.
     */
    private int bottomBarHeight;
    private FrameLayout adContainer;

    /**
     * Packs the URIs as strings and the ad flag under the same keys readArguments reads back.
     */
    public static TemplateCollageFragment newInstance(ArrayList<String> srcUris, boolean hasAd) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("srcUris", srcUris);
        bundle.putBoolean("hasAd", hasAd);
        TemplateCollageFragment fragment = new TemplateCollageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments() {
        List<String> uris = getArguments().getStringArrayList("srcUris");
        hasAd = getArguments().getBoolean("hasAd");
        // With no list, the user is warned and the fragment closes; srcUris stays empty.
        if (uris == null) {
            Toast.makeText(getContext(), R.string.warning_no_image, Toast.LENGTH_SHORT).show();
            closeFragment();
            return;
        }
        for (String uriStr : uris) {
            srcUris.add(Uri.parse(uriStr));
        }
    }

    @Override
    protected void setupLayout() {
        setContentLayout(com.syneno.libbecommoncollage.R.layout.collage_fragment_template);
    }

    @Override
    protected void onPreStart() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        subFunctionLayout = (FrameLayout) findView(com.syneno.libbecommoncollage.R.id.ly_sub_function);
        stickerFunctionLayout = (FrameLayout) findView(com.syneno.libbecommoncollage.R.id.ly_sticker_function);
        photoEditorLayout = (FrameLayout) findView(com.syneno.libbecommoncollage.R.id.ly_photoeditor);
        tagFunctionLayout = (FrameLayout) findView(com.syneno.libbecommoncollage.R.id.ly_tag_function);

        collageView = (CommonCollageView) findView(com.syneno.libbecommoncollage.R.id.templateView);
        ViewGroup collageContainer = (ViewGroup) findView(com.syneno.libbecommoncollage.R.id.collage_image_container);
        collageView.setContainer(collageContainer);
        // The collage view calls back when a single photo is selected or deselected; removal also
        // closes the bottom bar's sub-bars and any edit bar still shown.
        collageView.editorBarListener = new TemplateView.EditorBarListener() {
            @Override
            public void onEditorBarAdded() {
                showEditBar();
                Log.d("TemplateCollageFragment", "addEditorBar: singleeditorbar__Add");
            }

            @Override
            public void onEditorBarRemoved() {
                Log.d("TemplateCollageFragment", "addEditorBar: singleeditorbar__Remove");
                bottomBar.dismissBars();
                collageView.clearSelection();
                if (editBar != null && editBar.isShown()) editBar.dismiss();
            }
        };

        bottomBar = (BestViewTemplateBottomBar) findView(com.syneno.libbecommoncollage.R.id.viewTemplateBottomBar1);
        // Must follow the collageView lookup, since it rewrites that view's layout params, and
        // relies on hasAd already being read.
        computeCollageSize();
        // Needs bottomBar assigned just above, or the snap views are not bound.
        initTagViews();

        maxImageSize = CollageConstants.MAX_IMAGE_SIZE;
        // Load size depends on both the size cap and the number of images; the result arrives
        // through onBitmapsLoaded, or onCollageFailed, which only hides the progress.
        int size = CollageBackgroundConfig.getImageSize(maxImageSize, srcUris.size());
        CollageImageLoader.loadImages(getContext(), srcUris, size, this);
        super.onViewCreated(view,savedInstanceState);

        adContainer = (FrameLayout) findView(com.syneno.libbecommoncollage.R.id.ly_banner_ad_container);
        initAdBanner();
    }

    EditBannerView adBannerView;
    
    void initAdBanner() {
        adBannerView = new EditBannerView(getActivity());
        adBannerView.setParentView(adContainer);
        adBannerView.loadBanner();
    }

    /**
     * A new edit bar is built only when none is showing and the bottom bar's tool bar is closed,
     * so the two never overlap; each one shown is counted for the save log.
     */
    private void showEditBar() {
        if ((editBar == null || !editBar.isShown()) && (bottomBar == null || !bottomBar.isShowToolBar())) {
            editBar = new TemplateViewEditBar2(getContext());
            editBar.setTemplateView(collageView).setContainer(photoEditorLayout, bottomBarHeight)
            .setBottomBar(bottomBar).show();
            singleBarShowCount++;
        }
    }

    /**
     * Space for the collage is the screen height minus the top bar, navigation bar and tool bar,
     * and minus the ad when hasAd is set; the collage is a square on the smaller of that and the
     * screen width. For example, height 1920 - 144 - 168 - 120 = 1488, minus a 150 ad = 1338;
     * against width 1080 the square is 1080 by 1080. With 900 left and width 1080 it is 900 by
     * 900.
     */
    private void computeCollageSize() {
        float topBarHeight = getResources().getDimension(piccollage.photolayout.collageeditorlight.R.dimen.top_bar_height);
        float bottomNavHeight = getResources().getDimension(piccollage.photolayout.collageeditorlight.R.dimen.bottom_bar_height);
        float adViewHeight = getResources().getDimension(com.syneno.libbecommoncollage.R.dimen.ad_height);

        float bottomBarHeight = getResources().getDimension(piccollage.photolayout.collageeditorlight.R.dimen.collage_common_bar_height);
        availableHeight = (int) (DisplayUtils.getScreenHeight(getContext()) - topBarHeight - bottomNavHeight - bottomBarHeight);
        if (hasAd) {
            availableHeight = (int) (availableHeight - adViewHeight);
        }
        availableWidth = DisplayUtils.getScreenWidth(getContext());

        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) collageView.getLayoutParams();
        frameLayoutParams.gravity = Gravity.CENTER;
        if (availableHeight > (int) (availableWidth + 0.5f)) {
            frameLayoutParams.width = availableWidth;
            frameLayoutParams.height = (int) (availableWidth + 0.5f);
        } else {
            frameLayoutParams.width = (int) (availableHeight + 0.5f);
            frameLayoutParams.height = availableHeight;
        }

        // Stores the square size globally; setupCollage and onResume read it back when applying a
        // template, and onDestroy resets it.
        BlurSettings.setSize(frameLayoutParams.height, frameLayoutParams.width);
    }

    @Override
    public void onCollageRetry() {
        reloadTemplate();
    }

    @Override
    public void onBitmapsLoaded(final List<Bitmap> images) {
        this.bitmaps = images;
        // With no images, only the progress is hidden; no template is applied. onDestroy then
        // skips the bitmap cleanup because the list is empty.
        if (this.bitmaps == null || this.bitmaps.size() < 1) {
            Toast.makeText(getContext(), "Image is not exist!", Toast.LENGTH_LONG).show();
            hideProgress();
            return;
        }

        int size = this.bitmaps.size();
        // Only a single image builds the template list from its own width and height, when that
        // bitmap exists and has a positive width; other counts leave it null for setupCollage to
        // build by count.
        if (size == 1) {
            if (images.get(0) != null && images.get(0).getWidth() > 0) {
                templateManager = new CollageTemplateList(getContext(), bitmaps.size(),
                        images.get(0).getWidth(), images.get(0).getHeight());
            } else {
                templateManager = new CollageTemplateList(getContext(), bitmaps.size());
            }
        }

        setupCollage();
        Bitmap bitmap;
        Bitmap blurBitmap;
        // For each image a 100x100 blurred thumbnail is stored under a key built from its index,
        // e.g. index 2 gives "iconBlurBitmap2", and the index-to-key pair is kept in
        // blurBitmapKeys.
        for (int i=0;i< this.bitmaps.size(); i++){
            bitmap = this.bitmaps.get(i);
            blurBitmap = createBlurBitmap(bitmap);
            if (blurBitmap != null) {
                BitmapStorage.saveBitmap("iconBlurBitmap"+i, blurBitmap);
                // The local blurred copy is recycled after storing unless it is the source bitmap
                // itself, which the collage still draws.
                if (blurBitmap != bitmap && !blurBitmap.isRecycled()) {
                    blurBitmap.recycle();
                }
                blurBitmapKeys.put(i,"iconBlurBitmap"+i);
            }
        }
        hideProgress();
    }

    /**
     * Index of each loaded image mapped to the storage key of its blurred thumbnail; only indexes
     * whose blur step returned a bitmap are added.
     */
    private Map<Integer, String> blurBitmapKeys = new HashMap<>();

    @Override
    public void onCollageFailed() {
        hideProgress();
    }

    /**
     * Builds the template list by image count if onBitmapsLoaded did not, hands it to the bottom
     * bar and applies its first template at the size stored by computeCollageSize. With no first
     * template the images are not placed, but blur is still applied using the stored blur value.
     */
    private void setupCollage() {
        if (templateManager == null) {
            templateManager = new CollageTemplateList(getContext(), bitmaps.size());
        }
        bottomBar.setTemplateManager(templateManager);
        CollageTemplate template = templateManager.getTemplate(0);
        if (template == null) {
            Map<String, String> params = new HashMap<>();
            params.put("TemplateResIsNull", "TemplateResIsNull" + "_" + bitmaps.size());
        }
        if (template != null && bitmaps.size() > 0) {
            collageView.bitmapCount = bitmaps.size();
            collageView.setCollageTemplate(template, BlurSettings.getCollageHeight(), BlurSettings.getCollageWidth());
            collageView.setBitmapList(bitmaps);
            collageView.loadBitmaps(bitmaps,true);
        }
        BlurBarView.applyBlur(collageView, 0,BlurSettings.getBlurValue());
    }

    /**
     * Scales the image to 100x100 and blurs it with strength 11; when the source is null or
     * recycled, or the blur returns null or a recycled bitmap, it returns a 100x100 RGB_565 bitmap
     * filled with the app's main colour instead, so the caller never gets null.
     */
    private Bitmap createBlurBitmap(Bitmap bitmap) {

        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap blurBitmap = Bitmap.createBitmap(100,100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(blurBitmap);
            canvas.drawColor(getResources().getColor(piccollage.photolayout.collageeditorlight.R.color.common_collage_main_color));
            return blurBitmap;
        }
        Bitmap scaledBitmap = BitmapScaler.scale(bitmap,100,100);
        Bitmap convertedBitmap = BitmapBlurFilter.blur(scaledBitmap,11,true);
        if (convertedBitmap == null || convertedBitmap.isRecycled()) {
            Bitmap blurBitmap = Bitmap.createBitmap(100,100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(blurBitmap);
            canvas.drawColor(getResources().getColor(piccollage.photolayout.collageeditorlight.R.color.common_collage_main_color));
            return blurBitmap;
        } else {
            return convertedBitmap;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tool bar plus navigation bar height, the space the sub-function and edit panels are
        // given.
        bottomBarHeight = (int) (getResources().getDimension(piccollage.photolayout.collageeditorlight.R.dimen.collage_common_bar_height) + getResources().getDimension(piccollage.photolayout.collageeditorlight.R.dimen.bottom_bar_height));
        // Runs on every start because onStop clears the bottom bar's references; it needs the
        // canvas size from computeCollageSize and the collage view found in onViewCreated.
        bottomBar.setContentContainer(subFunctionLayout, bottomBarHeight)
                .setStickerContainer(stickerFunctionLayout, DisplayUtils.getScreenWidth(getContext()))
                .setTemplateView(collageView)
                .setCanvasSize(availableWidth, availableHeight)
                .setFragment(this)
                .setSnapContainer(tagFunctionLayout)
                .bindTextView((ISInstaTextView) findView(com.syneno.libfilter.R.id.show_text_view))
                .setup();

        bottomBar.setOnBottomBarAdClicklistener(new BestViewTemplateBottomBar.BottomBarAdClickListener() {
            @Override
            public void onAdClick() {
                // currentAd is set only by loadPicsjoinAd, so clicks do nothing when no ad was
                // chosen.
                if (currentAd!=null) {
                    PicsjoinAdClicker.click(currentAd);
                    EventReporter.reportEvent(getActivity(), "Collage", "click", "picsjonAd");
                    EventReporter.reportEvent(getActivity(), "Collage", currentAd.getAdTitle() + "_click", "picsjonAd");
                }
            }
        });
        loadPicsjoinAd();
        onPostLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current template at the stored collage size each time the fragment
        // resumes.
        if (collageView.currentTemplate!=null) {
            collageView.setCollageTemplate(collageView.currentTemplate, BlurSettings.getCollageHeight(), BlurSettings.getCollageWidth());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bottomBar.clearReferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When no images were loaded, stored backgrounds are left as they are; BlurSettings and
        // the banner are released either way.
        if (bitmaps == null || bitmaps.size() < 1) {
            BlurSettings.reset();
            if (adBannerView != null) adBannerView.destroyBanners();
            return;
        }
        // Drops the stored background entries only when images were loaded.
        BitmapStorage.deleteBitmap("backgroundSrc");
        BitmapStorage.deleteBitmap("backgroundBitmap");

        if (collageView != null) {
            collageView.clearState();
            collageView.releaseResources();
            // Bitmaps held by the collage view are recycled first; the isRecycled checks let the
            // same bitmap appear in both this list and the fragment's own list without being
            // recycled twice.
            if (collageView.bitmaps != null) {
                for (int i=0;i<collageView.bitmaps.size();i++) {
                    Bitmap bitmap = collageView.bitmaps.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        if (bitmaps != null) {
            for (int i=0;i<bitmaps.size();i++) {
                if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;
        }

        // Resets the global size and blur state so the next collage starts from defaults.
        BlurSettings.reset();
        if(adBannerView!=null){
            adBannerView.destroyBanners();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to the bottom bar, which started the requests.
        bottomBar.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds the tag text, drag-snap and prompt views to the bottom bar, then initialises the text
     * helper with the hosting activity, which the cast assumes is an Activity.
     */
    private void initTagViews() {
        FrameLayout canvasLayout = (FrameLayout) findView(com.syneno.libbecommoncollage.R.id.root_layout);
        BestKeyboardLayout boardLayout = (BestKeyboardLayout) findView(com.syneno.libbecommoncollage.R.id.root_tag_text);
        BestDragSnapView dragSnapView = (BestDragSnapView) findView(piccollage.photolayout.collageeditorlight.R.id.drag_snap_view);
        EditText editText = (EditText) findView(com.syneno.libbecommoncollage.R.id.edit_tag_text);
        ImageView submitImg = (ImageView) findView(com.syneno.libbecommoncollage.R.id.edit_tag_imageView);
        ImageView promptImg = (ImageView) findView(com.syneno.libbecommoncollage.R.id.img_snap_prompt);
        if (bottomBar != null) {
            bottomBar.bindSnapViews(canvasLayout, boardLayout, dragSnapView, editText, submitImg, promptImg);
        }
        InstaTextHelper.init((Activity) getContext());
    }

    @Override
    public void exportCollage(final ExportCallback callback) {
        // Export uses the "middle" size level. If the view returns a null bitmap, the callback gets
        // null, so the save fails and says so, and nothing is logged.
        int scale = CollageBackgroundConfig.getSizeLevel("middle");
        collageView.exportBitmap(scale, new TemplateView.BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.onExported(bitmap);
                    //写入动作日志
                    logSaveEvents();
                } else {
                    callback.onExported(null);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the shared filter manager before the base class tears the view down.
        FilterManager.getInstance(getContext()).release();
        super.onDestroyView();
    }

    /**
     * Sends the collage settings at save time: one combined label, one event per setting, the save
     * path, whether images were moved, and how many times the single-photo edit bar opened.
     */
    private void logSaveEvents() {
        if (collageView == null) { return; }
        logSaveMode1Event(getContext(), "pointEventCollageSaveMode1",
                "template(" + collageView.getPointEventTemplate() + ")" +
                "scale(" + collageView.getPointEventScale() + ")" +
                "bg(" + collageView.getPointEventBg() + ")" +
                "frame(" + collageView.getPointEventFrame() + ")" +
                "filter(" + collageView.getPointEventFilter() + ")");
        logSaveMode2Event(getContext(), "template", collageView.getPointEventTemplate());
        logSaveMode2Event(getContext(), "adjust", "out(" + collageView.getOuterWidth() + ")" +
                "inner(" + collageView.getInnerWidth() + ")" +
                "corner(" + collageView.getRadius() + ")");
        logSaveMode2Event(getContext(), "blur", "" + BlurSettings.getBlurValue());
        logSaveMode2Event(getContext(), "sticker", "" + collageView.getStickerCount());
        logSaveMode2Event(getContext(), "scale", collageView.getPointEventScale());
        logSaveMode2Event(getContext(), "bg", collageView.getPointEventBg());
        logSaveMode2Event(getContext(), "frame", collageView.getPointEventFrame());
        logSaveMode2Event(getContext(), "filter", collageView.getPointEventFilter());
        logSaveMode3Event(getContext(), "pointEventSavePathCollage", bottomBar.getPointEventSavePath());
        logSingleModeEvent(getContext(), "useMoveImage", "" + collageView.isMoveImageUsed());
        logSingleModeEvent(getContext(), "singlephotobar",""+singleBarShowCount);
        Log.d("TemplateCollageFragment", "umengPointEvent: "+singleBarShowCount);
    }

    /**
     * Each logging helper sends one fixed event name with a single key-to-label map and a value of
     * 1; the four differ only in that event name.
     */
    private static void logSaveMode1Event(Context context, String event, String label) {
        Map<String, String> params = new HashMap<>();
        params.put(event, label);
        MobclickAgent.onEventValue(context, "pointEventCollageSaveMode1", params, 1);
    }

    private static void logSaveMode2Event(Context context, String event, String label) {
        Map<String, String> params = new HashMap<>();
        params.put(event, label);
        MobclickAgent.onEventValue(context, "pointEventCollageSaveMode2", params, 1);
    }

    private static void logSaveMode3Event(Context context, String event, String label) {
        Map<String, String> params = new HashMap<>();
        params.put(event, label);
        MobclickAgent.onEventValue(context, "pointEventCollageSaveMode3", params, 1);
    }

    private static void logSingleModeEvent(Context context, String event, String label) {
        Map<String, String> params = new HashMap<>();
        params.put(event, label);
        MobclickAgent.onEventValue(context, "pointEventCollageSingleMode", params, 1);
    }

    /**
     * Shows an ad with a remotely set chance: nextInt gives 0 to 99 and the method returns when
     * that exceeds the config value, so a value of 30 passes for 0 to 30, 31 draws in 100. The
     * cloak check must also pass and the ad unit must have entries.
     */
    protected void loadPicsjoinAd(){
        if(new Random().nextInt(100)>RemoteAdConfig.getCollagePicsjoinAd(getActivity())){
            return;
        }
        if(!CloakTracker.isCloakOk(getActivity())) return ;

        int current=AdPlacementTracker.getInstance().getPlacementIndex(getActivity(),"collage");
        PicsjoinAdData.PicsjoinAdDataUnit unit=PicsjoinAdRegistry.getInstance().getUnit("collageMakerLite_Collage_Bottom");

        if(unit==null) return;
        List<PicsjoinAd> adinfo=unit.getAdinfo();
        if(adinfo==null || adinfo.size()==0) return;

        // Rotates through the unit's ads by the stored placement index, e.g. index 7 with 3 ads
        // picks ad 1.
        PicsjoinAd ad=adinfo.get(current % adinfo.size());
        if(ad !=null ){
            currentAd=ad;
            bottomBar.setTv_picsad(ad.getAdTitle());
            bottomBar.setImg_picsad(ad.getIconUrl());

            EventReporter.reportEvent(getActivity(), "Collage", "show", "picsjonAd");
            EventReporter.reportEvent(getActivity(), "Collage", ad.getAdTitle() + "_show", "picsjonAd");
        }
        // Counts a showing for the placement once the ad list was found non-empty, even when the
        // chosen entry is null.
        AdPlacementTracker.getInstance().recordShown(getActivity(),"collage");
    }
    /**
     * Ad whose title and icon the bottom bar shows; the bottom bar's ad click listener reports and
     * opens it.
     */
    PicsjoinAd currentAd;

    protected void onPostLoad() {

    }

    /**
     * Incremented by showEditBar and reported by logSaveEvents; it is never reset while the
     * fragment lives.
     */
    private int singleBarShowCount=0;
}
