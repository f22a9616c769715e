/*
 * A full-screen store screen that shows sticker groups in a single pager page once the sticker
 * catalogue has loaded. onCreate reads the for_result and sticker_name extras, and the
 * catalogue-load callback attaches an adapter whose only page is a MaterialFragment aimed at
 * sticker_name. Back navigation leaves with result code 1638. A detail screen that returns code
 * 1640 has its data passed on under 1638, and any ResumeListener set through setCallback is called
 * on each resume.
 */
package com.syneno.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.fragment.MaterialFragment;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;
import com.umeng.analytics.MobclickAgent;

public class MaterialLibraryActivity extends AppCompatActivity {
    /**
     * Read from the for_result extra and exposed through isForResult for code that holds this
     * activity.
     */
    private boolean forResult = false;
    /**
     * A single listener slot: setCallback replaces any earlier listener, and onResume calls it
     * each time the screen returns to the foreground.
     */
    ResumeListener callback;
    /**
     * The group name from the sticker_name extra, passed to the fragment through setTargetGroup;
     * it is null when the extra is absent.
     */
    private String stickerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_library);
        forResult = getIntent().getBooleanExtra("for_result", false);
        stickerName = getIntent().getStringExtra("sticker_name");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_fragments);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragments);
        // The catalogue is fetched each time the store opens; the page is built once it is in.
        StickerManager.getInstance().loadCatalogue(new Runnable() {
            @Override
            public void run() {
                // The catalogue may arrive after the user has already left, so the adapter is
                // attached only while the activity is not finishing.
                if (!isFinishing()) {
                    viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), MaterialLibraryActivity.this));
                }
            }
        });

        findViewById(R.id.material_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(null);
            }
        });
        findViewById(R.id.material_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public boolean isForResult() {
        return forResult;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session; it is paired with MobclickAgent.onPause so each visible
        // period is counted.
        MobclickAgent.onResume(this);
        if (callback != null) {
            callback.onResumed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(null);
        super.onBackPressed();
    }

    enum MaterialType {
        STICKER,
        PIP
    }

    /**
     * A pager adapter with one page; getItem ignores position and returns a new MaterialFragment
     * narrowed to stickerName.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {
        MaterialType[] types = MaterialType.values();
        private Context context;

        public FragmentTabAdapter(FragmentManager fm, Context _context) {
            super(fm);
            this.context = _context;
        }

        // Returns the fragment for the given page position
        @Override
        public Fragment getItem(int position) {

            MaterialFragment fragment = (MaterialFragment) MaterialFragment.instantiate(context, MaterialFragment.class.getName());
            fragment.setTargetGroup(stickerName);
            return fragment;
        }

        // Returns the page count
        @Override
        public int getCount() {
            return 1;
        }


    }

    /**
     * The back button and back press both end here with result code 1638; data is non-null only
     * when it is forwarded from onActivityResult.
     */
    void finishWithResult(Intent data) {
        setResult(1638, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1640 is the code the detail screen sends when a downloaded group is applied with
        // for_result set; its intent, which carries the Sticker, is handed back to this activity's
        // caller under 1638.
        if (resultCode == 1640) {
            setResult(1638, data);
            finishWithResult(data);
        }
    }

    public void setCallback(ResumeListener callback) {
        this.callback = callback;
    }

    public interface ResumeListener {
        void onResumed();
    }
}
