/*
 * A Resource that also carries a scale value, which ScaleBarView reads as height over width; it is
 * zero until set.
 */
package com.syneno.libbecommoncollage.widget.scale;

import com.syneno.libs.resource.Resource;

public class ScaleItem extends Resource {
    private float scale = 0;

    public float getScale(){
        return scale;
    }

    public void setScale(float scale){
        this.scale = scale;
    }
}
