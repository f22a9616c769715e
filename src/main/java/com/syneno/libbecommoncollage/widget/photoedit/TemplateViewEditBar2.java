/*
 * A SubToolbarBase version of the same photo edit bar. initContent inflates the shared layout into
 * the parent it is given, and taps act on the inherited templateView instead of going through a
 * listener. The filter button opens a PhotoEditFilterBarView and keeps it in filterBar. As a
 * result, isShown stays true while that child bar is visible, and dismiss closes the child before
 * the toolbar itself. Taps do nothing while templateView is null.
 */
package com.syneno.libbecommoncollage.widget.photoedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libbecommoncollage.widget.filter.PhotoEditFilterBarView;

public class TemplateViewEditBar2 extends SubToolbarBase implements View.OnClickListener {


    private PhotoEditFilterBarView filterBar;

    public TemplateViewEditBar2(Context context) {
        super(context);
    }

    public TemplateViewEditBar2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    @Override
    protected void initContent(ViewGroup parent) {

        // The layout is inflated unattached, its listeners are wired, and only then is it added to
        // parent at the end.
        View toolbarLayout = LayoutInflater.from(getContext()).inflate(R.layout.collage_view_template_photoedit,parent,false);

        toolbarLayout.findViewById(R.id.layout_close).setOnClickListener(this);
        toolbarLayout.findViewById(R.id.edit_filter).setOnClickListener(this);

        toolbarLayout.findViewById(R.id.edit_mirror_h).setOnClickListener(this);
        toolbarLayout.findViewById(R.id.edit_mirror_v).setOnClickListener(this);

        toolbarLayout.findViewById(R.id.edit_turn_left).setOnClickListener(this);
        toolbarLayout.findViewById(R.id.edit_turn_right).setOnClickListener(this);

        parent.addView(toolbarLayout);

    }

    @Override
    public void onClick(View v) {
        if (templateView != null) {
            if (v.getId() == R.id.layout_close) {
                // Closing the bar also ends the photo's selection.
                templateView.clearSelection();
                dismiss();
            } else if(v.getId() == R.id.edit_filter){
                // showIn places the new filter bar in the ly_filter_bar container found in this
                // toolbar's own view tree. filterBar keeps it so isShown and dismiss can reach it.
                filterBar = new PhotoEditFilterBarView(getContext()).setTemplateView(templateView).showIn((FrameLayout)findViewById(R.id.ly_filter_bar));
            }else if(v.getId() == R.id.edit_mirror_h){
                templateView.mirror(-180);
            }else if (v.getId() == R.id.edit_mirror_v){
                templateView.mirror(0);
            }else if( v.getId() == R.id.edit_turn_left){
                // An exception thrown by rotate is caught here, so it does not escape the click
                // handler.
                try{
                    templateView.rotate(-90);
                }catch (Exception ex){

                }

            } else if(v.getId() == R.id.edit_turn_right){
                try{
                    templateView.rotate(90);
                }catch (Exception ex){

                }

            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public boolean isShown() {
        // The toolbar counts as shown while its filter child is visible, whatever the base class
        // reports.
        if (filterBar != null && filterBar.isShown()) {
            return true;
        }
        return super.isShown();
    }

    @Override
    public void dismiss() {
        // The filter bar is dismissed and dropped before the base dismiss runs. Closing the
        // toolbar therefore also closes an open filter bar, and a later isShown no longer sees it.
        if (filterBar != null) {
            filterBar.dismiss();
            filterBar = null;
        }
        super.dismiss();
    }

}
