/*
 * Builds its own content in code: a fixed-height bar with back on the left and save on the right.
 * Callers chain the setters before setMode, which uses the image URIs, the activity and the
 * container id to add a TemplateCollageFragment. Save shows progress when the activity supports
 * it, exports through that fragment and hands the bitmap to the listener. After release, back and
 * save do nothing.
 */
package com.obdarex.collageeditor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdarex.collageeditor.activity.TemplateCollageFragment;
import com.syneno.libbecommoncollage.activity.BaseCollageFragment;
import com.syneno.libs.activity.LHHFragmentActivityTemplate;

import java.util.ArrayList;

import piccollage.photolayout.collageeditorlight.R;

/**
 * The editor's top bar: back and save. It hosts the collage fragment in the activity's container,
 * exports the collage on save and hands the bitmap to its listener.
 */
public class MainTopBar extends FrameLayout {

    /**
     * The host implements this: handleBack runs from the back button, and onSave receives the
     * exported bitmap together with this bar.
     */
    public interface TopBarListener {
        void handleBack();

        void onSave(Bitmap bitmap, View view);
    }

    /** Requests the bottom bar starts from the activity (sticker store list and detail). */
    private static final int REQUEST_STICKER_LIBRARY = 1638;
    private static final int REQUEST_STICKER_DETAIL = 1911;

    private int containerId;
    private ArrayList<String> imageUris;
    private Activity activity;
    private TopBarListener listener;
    /**
     * Set only by setMode. It is null before that call and after release, which turns save and
     * result forwarding into no-ops.
     */
    private BaseCollageFragment fragment;

    public MainTopBar(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.collage_toolbar_bg));
        int height = (int) getResources().getDimension(R.dimen.top_bar_height);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView back = addButton(R.id.top_bar_back, R.string.top_bar_back, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets back be tapped before setListener and after release without
                // crashing.
                if (listener != null) listener.handleBack();
            }
        });
        TextView save = addButton(R.id.top_bar_save, R.string.top_bar_save, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private TextView addButton(int id, int text, int gravity) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.collage_toolbar_text));
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels: at density 2.0 this is 32 and at 1.5 it is 24, and the cast
        // drops any fraction.
        int pad = (int) (getResources().getDisplayMetrics().density * 16);
        button.setPadding(pad, 0, pad, 0);
        // The gravity in FrameLayout.LayoutParams pins each button to its edge, centred vertically
        // and at full bar height.
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return button;
    }

    public MainTopBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public MainTopBar setImageUris(ArrayList<String> imageUris) {
        this.imageUris = imageUris;
        return this;
    }

    public MainTopBar setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MainTopBar setListener(TopBarListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Puts the editor for the given style into the container. The collage template editor is the
     * only one, so every style (null included) gets it; no banner loads, so it has no ad space.
     */
    public void setMode(String mode) {
        // activity must be a FragmentActivity or the cast throws. Each call adds another fragment,
        // and the field keeps only the newest one.
        fragment = TemplateCollageFragment.newInstance(imageUris, false);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment).commit();
    }

    private void save() {
        // Save before setMode or after release does nothing and shows no progress.
        if (fragment == null) return;
        if (activity instanceof LHHFragmentActivityTemplate) {
            ((LHHFragmentActivityTemplate) activity).showProgress();
        }
        fragment.exportCollage(new BaseCollageFragment.ExportCallback() {
            @Override
            public void onExported(Bitmap bitmap) {
                // listener is read when the callback runs, so a release during export drops the
                // bitmap.
                if (listener != null) listener.onSave(bitmap, MainTopBar.this);
            }
        });
    }

    /**
     * Hands the fragment the results of the activities the bottom bar starts from the activity.
     * Results of requests the fragment made itself already reach it through the FragmentActivity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: requestCode 1638 is forwarded when a fragment is set, while a code such as 42
        // is not, and nothing is forwarded after release.
        if (fragment != null && (requestCode == REQUEST_STICKER_LIBRARY || requestCode == REQUEST_STICKER_DETAIL)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void release() {
        // Drops these references but leaves the bar attached, with its button handlers still in
        // place.
        listener = null;
        fragment = null;
        activity = null;
    }
}
