/*
 * Inflates the photo edit layout into itself and routes taps on its six buttons. Close and filter
 * are passed to a PhotoEditBarListener, while mirror and rotate act directly on the TemplateView
 * given to setTemplateView. That view has to be set before a mirror or rotate button is tapped.
 */
package com.syneno.libbecommoncollage.widget.photoedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;

public class TemplateViewEditBar extends RelativeLayout implements View.OnClickListener {

    public interface PhotoEditBarListener {
        public void onClose();
        public void onFilter();
    }

    private TemplateView templateView;

    private PhotoEditBarListener listener;

    public void setOnPhotoEditBarListener(PhotoEditBarListener listener) {
        this.listener = listener;
    }

    public TemplateViewEditBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initViews();

    }

    private void initViews() {

        // Inflating with attachToRoot true makes the layout's views children of this bar, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.collage_view_template_photoedit,this,true);

        findViewById(R.id.layout_close).setOnClickListener(this);
        findViewById(R.id.edit_filter).setOnClickListener(this);

        findViewById(R.id.edit_mirror_h).setOnClickListener(this);
        findViewById(R.id.edit_mirror_v).setOnClickListener(this);

        findViewById(R.id.edit_turn_left).setOnClickListener(this);
        findViewById(R.id.edit_turn_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, every button is ignored, including mirror and rotate, which do
        // not use the listener.
        if (listener != null) {
            if(v.getId() == R.id.layout_close){
                listener.onClose();
            }else if(v.getId() == R.id.edit_filter){
                listener.onFilter();
            }else if(v.getId() == R.id.edit_mirror_h){
                templateView.mirror(-180);
            }else if (v.getId() == R.id.edit_mirror_v){
                templateView.mirror(0);
            }else if( v.getId() == R.id.edit_turn_left){
                templateView.rotate(-90);
            } else if(v.getId() == R.id.edit_turn_right){
                templateView.rotate(90);
            }
        }
    }

    public void setTemplateView(TemplateView view){
        this.templateView = view;
    }
}
