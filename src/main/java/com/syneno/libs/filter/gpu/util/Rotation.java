/*
 * Quarter-turn orientations, the type that setRotation() on GPURenderer accepts.
 */
package com.syneno.libs.filter.gpu.util;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
