/*
 * Self-contained blur bar that inflates its own layout and forwards its three controls to a single
 * listener: a select button, a blur seek bar and a close area. When no listener is set, every
 * event is ignored. The bar keeps no blur state of its own; the seek bar's progress is its only
 * value.
 */
package com.syneno.libbecommoncollage.widget.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syneno.libbecommoncollage.R;

public class TemplateBlurBar extends RelativeLayout {

    private RelativeLayout rootLayout;

    private SeekBar blurSeekBar;

    private OnBlurBarChangedListener listener;

    public TemplateBlurBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.collage_template_blur_bar, this, true);

        // Kept so that setHeight can resize the inflated root later.
        rootLayout = findViewById(R.id.ly_root);

        findViewById(R.id.btn_blur_bg_select).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectClicked();
                }
            }
        });


        blurSeekBar = findViewById(R.id.seekBar_blur_bg);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Forwards every progress step, whether it comes from the user or from setBlurValue,
            // so the listener sees each intermediate value while the user drags.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onBlurChanged(progress);
                }
            }
        });

        findViewById(R.id.layout_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }
        });

    }

    public void setOnBlurBarChangedListener(OnBlurBarChangedListener listener) {
        this.listener = listener;
    }

    public void setBlurValue(int value) {
        // Setting a different progress fires onProgressChanged, so the listener also receives
        // values that are set from code.
        blurSeekBar.setProgress(value);
    }

    public interface OnBlurBarChangedListener {

        void onBlurChanged(int blurValue);

        void onCloseClicked();

        void onSelectClicked();
    }

    public void setHeight(int height) {
        // The cast requires the root layout's parent to be a RelativeLayout; the new height takes
        // effect on the next layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.height = height;
        rootLayout.setLayoutParams(layoutParams);
    }

}
