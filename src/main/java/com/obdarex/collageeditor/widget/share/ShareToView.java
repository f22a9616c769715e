/*
 * The constructor adds one button per PACKAGES entry, labelled from NAMES at the same index, and
 * then a last button with a null tag. onClick reads the tag: null sends the intent through the
 * system chooser, a package name targets that app, and an app that is not installed gets a toast
 * naming it. setActivity and setShareBitmap must both be called before any click, since onClick
 * uses both.
 */
package com.obdarex.collageeditor.widget.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syneno.libs.apps.SharePackages;

import java.io.File;

import piccollage.photolayout.collageeditorlight.R;

/**
 * A row of share targets: one button per app of SharePackages that takes images, and "more",
 * which opens the system chooser. Each sends the saved image with ACTION_SEND.
 */
public class ShareToView extends HorizontalScrollView implements View.OnClickListener {
    /**
     * PACKAGES and NAMES are parallel arrays, where index i of one labels index i of the other, so
     * they need the same length and order.
     */
    private static final String[] PACKAGES = {SharePackages.INSTAGRAM, SharePackages.FACEBOOK,
            SharePackages.TWITTER, SharePackages.WHATSAPP, SharePackages.LINE, SharePackages.WECHAT,
            SharePackages.QQ, SharePackages.QZONE, SharePackages.WEIBO};
    private static final String[] NAMES = {"Instagram", "Facebook", "Twitter", "WhatsApp", "LINE",
            "WeChat", "QQ", "Qzone", "Weibo"};

    private Activity activity;
    private String sharePath;

    public ShareToView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        // The <= runs one step past the last package to add the "more" button: with 9 packages, i
        // = 9 builds it with a null tag.
        for (int i = 0; i <= PACKAGES.length; i++) {
            Button button = new Button(context);
            button.setText(i < PACKAGES.length ? NAMES[i] : context.getString(R.string.share_more));
            button.setTag(i < PACKAGES.length ? PACKAGES[i] : null);
            button.setOnClickListener(this);
            row.addView(button);
        }
        addView(row);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShareBitmap(String path) {
        sharePath = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
        String pkg = (String) v.getTag();
        if (pkg == null) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
            return;
        }
        intent.setPackage(pkg);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, activity.getString(R.string.share_app_absent,
                    ((Button) v).getText()), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
