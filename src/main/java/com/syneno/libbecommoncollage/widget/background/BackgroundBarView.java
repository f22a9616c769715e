/*
 * Builds the collage background toolbar, with buttons for no background, a color, a blur, four
 * image groups and a gallery pick. Some buttons change the template view's background directly;
 * the others swap a chooser panel into the sub-container and hide the main button area until that
 * panel's cancel callback brings it back. setTemplateView blurs every template image into small
 * stored icons and keeps their storage keys in blurKeys, which the blur chooser receives. Each
 * button handler that changes the background first calls resetNoneBackground, so the none button
 * loses its selected look. The add button starts a gallery pick through the attached fragment with
 * request code 256, and onActivityResult turns the picked image into a stored bitmap background.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.CollageBackgroundConfig;
import com.syneno.libbecommoncollage.CollageImageLoader;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libs.bitmap.BitmapDecoder;
import com.syneno.libs.bitmap.BitmapScaler;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.filter.effect.blur.BitmapBlurFilter;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.storage.BitmapStorage;
import com.syneno.libs.storage.ResultImageHelper;

import java.util.HashMap;
import java.util.Map;

public class BackgroundBarView extends SubToolbarBase {

    /**
     * Host whose startActivityForResult launches the gallery pick. It is set through setFragment
     * and nulled in dispose, so setFragment must have run before the add button is pressed.
     */
    private Fragment fragment;
    /**
     * Holds at most one chooser panel at a time, because every panel opener and every cancel
     * callback empties it first.
     */
    private FrameLayout subContainer;
    /**
     * Main button area. It is made INVISIBLE, which keeps its space in the layout, while a chooser
     * panel is shown, and made VISIBLE again on cancel.
     */
    private View functionArea;
    private ImageView noneButton;
    private ImageView colorButton;
    private ImageView blurButton;
    private ImageView image1Button;
    private ImageView image2Button;
    private ImageView image3Button;
    private ImageView image4Button;
    private ImageView addButton;
    /**
     * Icons decoded for the buttons above. Each is recycled when it is replaced and in dispose,
     * always after its button's image has been cleared, so no view keeps drawing a recycled
     * bitmap.
     */
    private Bitmap noneBitmap;
    private Bitmap colorBitmap;
    /**
     * Stays null until loadBlurIcons builds it from the first stored blurred icon, so the blur
     * button shows no icon before a template view is set.
     */
    private Bitmap blurBitmap;
    private Bitmap image1Bitmap;
    private Bitmap image2Bitmap;
    private Bitmap image3Bitmap;
    private Bitmap image4Bitmap;
    private Bitmap addBitmap;
    //storage keys of the blurred icon bitmaps, by image index
    private Map<Integer, String> blurKeys = new HashMap<Integer, String>();

    public BackgroundBarView(Context context) {
        super(context);
    }

    public BackgroundBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height floor given to the bar layout below and to every chooser panel. At 0 the
     * dimension-based minimum is always the larger value and wins.
     */
    int minHeight = 0;
    @Override
    protected void initContent(ViewGroup itemContainer) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View backgroundRoot = inflater.inflate(R.layout.common_collage_background_group, null, false);
        itemContainer.addView(backgroundRoot);

        RelativeLayout layoutRoot = (RelativeLayout) backgroundRoot.findViewById(R.id.ly_root);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) layoutRoot.getLayoutParams();
        // Minimum bar height is bottom bar height plus collage bar height minus close-layout
        // height. For example, 50 + 60 − 20 gives 90 px, and the larger of that and minHeight
        // becomes the root's height.
        int minSize = (int)(getResources().getDimension(R.dimen.bottom_bar_height) + getResources().getDimension(R.dimen.collage_common_bar_height)
                                          - getResources().getDimension(R.dimen.toolbar_bottom_close_layout_height));
        if(minHeight>minSize){
            param.height =  minHeight;
        }else{
            param.height = minSize;
        }

        noneButton = (ImageView) backgroundRoot.findViewById(R.id.img_background_none);
        colorButton = (ImageView) backgroundRoot.findViewById(R.id.img_background_color);
        blurButton = (ImageView) backgroundRoot.findViewById(R.id.img_background_blur);
        image1Button = (ImageView) backgroundRoot.findViewById(R.id.img_background_image1);
        image2Button = (ImageView) backgroundRoot.findViewById(R.id.img_background_image2);
        image3Button = (ImageView) backgroundRoot.findViewById(R.id.img_background_image3);
        image4Button = (ImageView) backgroundRoot.findViewById(R.id.img_background_image4);
        addButton = (ImageView) backgroundRoot.findViewById(R.id.img_background_add);

        // The four image group icons come from assets under common_bg/bg1 to bg4. The none, color
        // and add icons are drawable resources; the blur icon is built later.
        noneBitmap = BitmapDecoder.decodeResource(getResources(),R.drawable.common_collage_bottombar_none);
        colorBitmap = BitmapDecoder.decodeResource(getResources(),R.drawable.common_collage_bottombar_color);
        image1Bitmap = BitmapDecoder.decodeAsset(getResources(),"common_bg/bg1/bg_group_icon.png");
        image2Bitmap = BitmapDecoder.decodeAsset(getResources(),"common_bg/bg2/bg_group_icon.png");
        image3Bitmap = BitmapDecoder.decodeAsset(getResources(),"common_bg/bg3/bg_group_icon.png");
        image4Bitmap = BitmapDecoder.decodeAsset(getResources(),"common_bg/bg4/bg_group_icon.png");
        addBitmap = BitmapDecoder.decodeResource(getResources(),R.drawable.common_collage_bottombar_add);
        noneButton.setImageBitmap(noneBitmap);
        colorButton.setImageBitmap(colorBitmap);
        image1Button.setImageBitmap(image1Bitmap);
        image2Button.setImageBitmap(image2Bitmap);
        image3Button.setImageBitmap(image3Bitmap);
        image4Button.setImageBitmap(image4Bitmap);
        addButton.setImageBitmap(addBitmap);

        subContainer = (FrameLayout) backgroundRoot.findViewById(R.id.ly_background_sub);

        functionArea = backgroundRoot.findViewById(R.id.function_area);


        // Clears the template's background and shows the selected none icon. resetNoneBackground
        // first puts back the unselected icon, and this handler then replaces it with the selected
        // variant. Nothing happens while no template view is set.
        noneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (templateView != null) {
                    resetNoneBackground();
                    //set bitmap with selected effect
                    noneButton.setImageBitmap(null);
                    // The old bitmap is recycled only after the button was cleared above, so the
                    // ImageView never holds a recycled bitmap.
                    if (noneBitmap != null)
                        noneBitmap.recycle();
                    noneBitmap = BitmapDecoder.decodeResource(getResources(),R.drawable.common_collage_bottombar_none_selected);
                    noneButton.setImageBitmap(noneBitmap);

                    templateView.clearBackground();
                    // The label here is a fixed "none". The other handlers build their label from
                    // a prefix plus the chosen resource's name.
                    templateView.setPointEventBg("none");
                }
            }
        });

        colorButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new color panel is built on every tap, sized with minHeight, and replaces
                // whatever panel the sub-container held.
                Common_Collage_BackgroundView_ColorView colorView = new Common_Collage_BackgroundView_ColorView(getContext(),null,minHeight);
                colorView.setOnCommonCollageBackgroundColorChooseListener(new Common_Collage_BackgroundView_ColorView.ColorChooseListener() {

                    @Override
                    public void onColorChosen(ColorResource colorResource) {
                        if (templateView != null) {
                            resetNoneBackground();
                            // The color becomes the template's background resource, and then
                            // default blur settings are applied. Groups 3 and 4 do the same, while
                            // groups 1 and 2 call refreshBackground instead.
                            templateView.setBackgroundResource(colorResource);
                            templateView.applySettings(BlurSettings.getDefault());
                            templateView.setPointEventBg("colorbg_"+colorResource.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Removing the panel and showing the button area again is the only way
                        // back to the main buttons from a chooser.
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(colorView);
            }
        });

        blurButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The panel receives blurKeys, so it can only offer the images that loadBlurIcons
                // blurred when the template view was last set.
                BlurBackgroundView blurView = new BlurBackgroundView(getContext(),null,minHeight,blurKeys);
                blurView.setOnCommonCollageBackgroundBlurChooseListener(new BlurBackgroundView.BlurChooseListener() {

                    @Override
                    public void onBlurChosen(int index,int blurLevel) {
                        if (templateView != null) {
                            resetNoneBackground();
                            // index selects a template image and blurLevel the strength.
                            // applyBlurBackground returns without change when index is past the
                            // end of the image list.
                            applyBlurBackground(index,blurLevel);
                        }
                    }

                    @Override
                    public void onCancel() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(blurView);
            }
        });

        image1Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Button 1 passes group number 1 with the first entry of
                // CollageBackgroundConfig.backgroundGroups. Buttons 2 to 4 pass numbers 2 to 4
                // with entries 1 to 3, so the array needs at least four entries.
                ImageBackgroundView imageBackgroundView = new ImageBackgroundView(getContext(), null,minHeight, 1, CollageBackgroundConfig.backgroundGroups[0]);
                imageBackgroundView.setOnCommonCollageBackgroundImageChooseListener(new ImageBackgroundView.ImageChooseListener() {

                    @Override
                    public void onImageChosen(Resource imageResource) {
                        if (templateView != null) {
                            resetNoneBackground();
                            templateView.setBackgroundResource(imageResource);
                            templateView.refreshBackground();
                            // The label prefix imgbg1_ matches this button's group number, and the
                            // resource name is appended after it.
                            templateView.setPointEventBg("imgbg1_"+imageResource.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageBackgroundView);
            }
        });

        image2Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageBackgroundView imageBackgroundView = new ImageBackgroundView(getContext(), null,minHeight, 2, CollageBackgroundConfig.backgroundGroups[1]);
                imageBackgroundView.setOnCommonCollageBackgroundImageChooseListener(new ImageBackgroundView.ImageChooseListener() {

                    @Override
                    public void onImageChosen(Resource imageResource) {
                        if (templateView != null) {
                            resetNoneBackground();
                            templateView.setBackgroundResource(imageResource);
                            templateView.refreshBackground();
                            templateView.setPointEventBg("imgbg2_"+imageResource.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageBackgroundView);
            }
        });
        image3Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageBackgroundView imageBackgroundView = new ImageBackgroundView(getContext(), null,minHeight, 3, CollageBackgroundConfig.backgroundGroups[2]);
                imageBackgroundView.setOnCommonCollageBackgroundImageChooseListener(new ImageBackgroundView.ImageChooseListener() {

                    @Override
                    public void onImageChosen(Resource imageResource) {
                        if (templateView != null) {
                            resetNoneBackground();
                            templateView.setBackgroundResource(imageResource);
                            // Unlike groups 1 and 2, this handler applies default blur settings
                            // after setting the resource rather than calling refreshBackground.
                            // Group 4 below behaves the same way.
                            templateView.applySettings(BlurSettings.getDefault());
                            templateView.setPointEventBg("imgbg3_"+imageResource.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageBackgroundView);
            }
        });

        image4Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageBackgroundView imageBackgroundView = new ImageBackgroundView(getContext(), null,minHeight, 4, CollageBackgroundConfig.backgroundGroups[3]);
                imageBackgroundView.setOnCommonCollageBackgroundImageChooseListener(new ImageBackgroundView.ImageChooseListener() {

                    @Override
                    public void onImageChosen(Resource imageResource) {
                        if (templateView != null) {
                            resetNoneBackground();
                            templateView.setBackgroundResource(imageResource);
                            templateView.applySettings(BlurSettings.getDefault());
                            templateView.setPointEventBg("imgbg4_"+imageResource.getName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        subContainer.removeAllViews();
                        functionArea.setVisibility(VISIBLE);
                    }
                });
                functionArea.setVisibility(INVISIBLE);
                subContainer.removeAllViews();
                subContainer.addView(imageBackgroundView);
            }
        });

        addButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (templateView != null) {
                    resetNoneBackground();
                    // Picks from the device's external image collection. onActivityResult below
                    // handles the result only for the same request code 256.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Needs fragment to be set; setFragment must have been called and dispose not
                    // yet run.
                    fragment.startActivityForResult(intent, 256);
                }
            }
        });


        LinearLayout pagerLayout = (LinearLayout)backgroundRoot.findViewById(R.id.layout_pager);
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        // Three item containers side by side form the narrowest row. For example, with 100 px
        // items a 1080 px screen uses the content width as the minimum, while a 280 px screen uses
        // 300 px and the row becomes wider than the screen.
        int minRowWidth = (int)getResources().getDimension(R.dimen.adapter_item_container_size) * 3;
        if (screenWidth > minRowWidth) {
            pagerLayout.setMinimumWidth(DisplayUtils.getContentWidth(getContext()));
        }
        else {
            pagerLayout.setMinimumWidth(minRowWidth);
        }
    }


    //blurs every template image into a stored icon and builds the blur button icon
    private void loadBlurIcons() {
        // Reads templateView.images directly, so a template view must already be set. Each image
        // is blurred by blurIcon, saved under key iconBlurBitmap followed by its index, and
        // recorded in blurKeys; a repeat call overwrites the same keys.
        int count = templateView.images.size();
        for (int i = 0; i < count; i++) {
            Bitmap source = templateView.images.get(i);
            // This local blurBitmap shadows the field of the same name inside the loop. The field
            // is only touched after the loop ends.
            Bitmap blurBitmap = blurIcon(source);
            if (blurBitmap != null) {
                String tag = "iconBlurBitmap" + i;
                BitmapStorage.saveBitmap(tag, blurBitmap);

                // Once saved, the local bitmap is recycled unless it is the very object held in
                // the template's image list, so the template's own image is never freed here.
                if (blurBitmap != null && blurBitmap != source && !blurBitmap.isRecycled()) {
                    blurBitmap.recycle();
                }
                blurKeys.put(i,tag);
            }
        }
        // The blur button's icon is rebuilt from stored icon 0; the previous one is freed.
        blurButton.setImageBitmap(null);
        if (blurBitmap != null && !blurBitmap.isRecycled())
            blurBitmap.recycle();
        // getIconBitmap returns a new bitmap owned here, which is recycled the next time this
        // method runs or in dispose.
        blurBitmap = getIconBitmap();
        blurButton.setImageBitmap(blurBitmap);
    }

    //first blurred icon with the blur overlay drawn on top
    public Bitmap getIconBitmap(){
        // Builds a new bitmap that the caller owns. The stored icon under blurKeys key 0 is
        // loaded, copied and then recycled. When that icon is null or recycled, a plain tile is
        // used instead.
        Bitmap defaultBitmap;
        Bitmap backgroundBitmap = BitmapStorage.loadBitmap(blurKeys.get(0));
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            // The copy has the icon's size but uses RGB_565, which has no alpha channel, so any
            // transparency in the icon is lost.
            defaultBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(),backgroundBitmap.getHeight(),Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(defaultBitmap);
            canvas.drawBitmap(backgroundBitmap,null,new Rect(0,0,backgroundBitmap.getWidth(),backgroundBitmap.getHeight()),null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
            Bitmap overlayBitmap = BitmapDecoder.decodeResource(getResources(),R.drawable.common_collage_bottombar_blur4);
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                // The overlay is drawn at 80% of its size and centered. For example, a 100x100
                // icon with a 60x60 overlay gives a 48x48 rectangle from (26,26) to (74,74).
                int overlayPointX = (int)((defaultBitmap.getWidth() - (double)(overlayBitmap.getWidth() * 0.8))/2.0);
                int overlayPointY = (int)((defaultBitmap.getHeight() - (double)(overlayBitmap.getHeight() * 0.8))/2.0);
                Rect rect = new Rect(overlayPointX, overlayPointY, (int) (overlayPointX + (double) overlayBitmap.getWidth() * 0.8), (int) (overlayPointY + (double) overlayBitmap.getHeight() * 0.8));
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(overlayBitmap, null, rect, paint);
                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    overlayBitmap.recycle();
                }
            }
        }else{
            // Fallback is a 100x100 tile in the main color with the overlay centered at its
            // natural size. For example, a 60x60 overlay is drawn at (20,20).
            defaultBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(defaultBitmap);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
            Bitmap overlayBitmap = BitmapDecoder.decodeResource(getResources(), R.drawable.common_collage_bottombar_blur4);
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                int overlayPointX = (int) ((defaultBitmap.getWidth() - overlayBitmap.getWidth()) / 2.0f);
                int overlayPointY = (int) ((defaultBitmap.getHeight() - overlayBitmap.getHeight()) / 2.0f);
                canvas.drawBitmap(overlayBitmap, overlayPointX, overlayPointY, null);
                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    overlayBitmap.recycle();
                }
            }
        }

        return defaultBitmap;
    }

    //restores the unselected icon of the "none" button
    public void resetNoneBackground() {
        noneButton.setImageBitmap(null);
        if (noneBitmap != null) {
            if (!noneBitmap.isRecycled()) {
                noneBitmap.recycle();
            }
            noneBitmap = null;
        }
        noneBitmap = BitmapDecoder.decodeResource(getResources(),R.drawable.common_collage_bottombar_none);
        noneButton.setImageBitmap(noneBitmap);
    }

    @Override
    public void dispose() {

        noneButton.setImageBitmap(null);
        if (noneBitmap!=null){
            if (!noneBitmap.isRecycled())
                noneBitmap.recycle();
            noneBitmap = null;
        }
        colorButton.setImageBitmap(null);
        if (colorBitmap != null){
            if (!colorBitmap.isRecycled()){
                colorBitmap.recycle();
            }
            colorBitmap = null;
        }
        blurButton.setImageBitmap(null);
        if (blurBitmap!=null){
            if (!blurBitmap.isRecycled())
                blurBitmap.recycle();
            blurBitmap = null;
        }
        image1Button.setImageBitmap(null);
        if (image1Bitmap!=null){
            if (!image1Bitmap.isRecycled())
                image1Bitmap.recycle();
            image1Bitmap = null;
        }
        image2Button.setImageBitmap(null);
        if (image2Bitmap!=null){
            if (!image2Bitmap.isRecycled())
                image2Bitmap.recycle();
            image2Bitmap = null;
        }
        image3Button.setImageBitmap(null);
        if (image3Bitmap!=null){
            if (!image3Bitmap.isRecycled())
                image3Bitmap.recycle();
            image3Bitmap = null;
        }
        image4Button.setImageBitmap(null);
        if(image4Bitmap!=null){
            if (!image4Bitmap.isRecycled())
                image4Bitmap.recycle();
            image4Bitmap = null;
        }

        addButton.setImageBitmap(null);
        if(addBitmap!=null){
            if (!addBitmap.isRecycled())
                addBitmap.recycle();
            addBitmap = null;
        }

        fragment = null;

        super.dispose();
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
       super.setTemplateView(templateView);
        loadBlurIcons();
        return this;
    }

    private void applyBlurBackground(int index, int blurLevel) {
        // Returns without change when there are no template images or index is past the end of the
        // image list.
        if (templateView.images == null || templateView.images.size() <= 0 || index >= templateView.images.size()) {
            return;
        }

        Bitmap original = templateView.images.get(index);
        // The blur works on a copy scaled within 200 by 200, so its cost does not grow with the
        // photo's size.
        Bitmap scaledBitmap = BitmapScaler.scale(original, 200, 200);

        float blurDegree = 0.9f;
        // Levels 1 to 4 map to degrees 0.1, 0.3, 0.5 and 0.7, and any other value maps to 0.9. The
        // radius is the degree times 55, truncated, so level 1 gives 5, level 3 gives 27 and the
        // default gives 49.
        switch (blurLevel) {
            case 1:
                blurDegree = 0.1f;
                break;
            case 2:
                blurDegree = 0.3f;
                break;
            case 3:
                blurDegree = 0.5f;
                break;
            case 4:
                blurDegree = 0.7f;
                break;
            default:
                blurDegree = 0.9f;
                break;
        }

        if (blurDegree != 0f)
        {
            int currentRadius = (int) (blurDegree * 55.0f);
            scaledBitmap = BitmapBlurFilter.blur(scaledBitmap, currentRadius,true);
        }

        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            // The gallery pick uses the same storage key, so each one replaces the other's stored
            // background. The drawable refers to the bitmap only by key, and the local bitmap is
            // recycled once the background is refreshed.
            String tag = "backgroundBitmap";
            BitmapStorage.saveBitmap(tag, scaledBitmap);

            BackgroundDrawable drawable = new BackgroundDrawable();
            drawable.setBitmapKey(tag);
            templateView.setBackgroundResource(drawable);
            templateView.refreshBackground();
            scaledBitmap.recycle();
        }
    }

    /**
     * Returns this so calls can be chained. It must be called before the add button is used.
     */
    public BackgroundBarView setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    //blur bitmap
    private Bitmap blurIcon(Bitmap source) {
        Bitmap blurBitmap;
        if (source != null && !source.isRecycled()) {
            Bitmap iconBitmap = BitmapScaler.scale(source, 100, 100);
            blurBitmap = BitmapBlurFilter.blur(iconBitmap, 11,true);
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                blurBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(blurBitmap);
                canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
            }
        } else {
            blurBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(blurBitmap);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
        }

        return blurBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // An OK result of the gallery pick (256) is taken as a background image. Other results
        // leave the background unchanged.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            Uri dataUri = data.getData();
            // Without a data Uri, the "data" thumbnail extra is saved by ResultImageHelper and
            // its Uri read; the extra itself is used only when that fails. A Uri is decoded to
            // fit the template view's current size.
            if (dataUri == null && data.getExtras() != null) {
                dataUri = ResultImageHelper.getResultUri(data);
                if (dataUri == null)
                    bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (dataUri != null){
                bitmap = CollageImageLoader.decodeUri(getContext(), dataUri, templateView.getWidth(), templateView.getHeight());
            }

            // If neither the Uri decode nor the extra produced a usable bitmap, the background
            // stays as it was.
            if (bitmap != null && !bitmap.isRecycled()) {
                String tag = "backgroundBitmap";
                BitmapStorage.saveBitmap(tag, bitmap);

                BackgroundDrawable drawable = new BackgroundDrawable();
                drawable.setBitmapKey(tag);
                templateView.setBackgroundResource(drawable);
                templateView.refreshBackground();
                // Only this path labels the background picsbg. The blur path sets no label.
                templateView.setPointEventBg("picsbg");
                bitmap.recycle();
            }
        }
    }

}
