/*
 * Holds only the empty OnImageLoadListener interface, which declares no methods.
 */
package com.syneno.libs.onlineImage;

/** Holds the listener type that image loaders take. */
public class OnlineImageLoader {

    public interface OnImageLoadListener {
    }
}
