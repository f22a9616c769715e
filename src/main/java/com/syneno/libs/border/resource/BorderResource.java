/*
 * Purchasable item that describes a border built from up to eight image pieces stored as asset
 * files: four edges and four corners. It also holds the size of the composed image and the padding
 * that insets the pieces. Setters store only sizes and asset names, while each piece getter
 * decodes a new bitmap from the assets on every call. A getter returns null when the piece's name
 * is null or the file cannot be opened. The inherited context must be set before any getter runs,
 * since loadAsset reads the assets through it.
 */
package com.syneno.libs.border.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syneno.libs.resource.PurchasableItem;

import java.io.IOException;
import java.io.InputStream;

public class BorderResource extends PurchasableItem {

    /**
     * Width and height in pixels of the composed bitmap the view creates from this resource.
     */
    private int width;
    private int height;
    /**
     * Horizontal and vertical inset applied on both sides of the composed image.
     */
    private int paddingX;
    private int paddingY;

    /**
     * Asset paths of the pieces; null means the piece is left out and counts as zero size when the
     * border is laid out.
     */
    private String leftFile;
    private String rightFile;
    private String topFile;
    private String bottomFile;
    private String topLeftFile;
    private String bottomLeftFile;
    private String topRightFile;
    private String bottomRightFile;

    /**
     * Size of the composed border image, and the inset of its pieces from that image's edges.
     */
    public void setSize(int width, int height, int paddingX, int paddingY) {
        this.width = width;
        this.height = height;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    /**
     * Asset names of the four edge pieces; null leaves a piece out.
     */
    public void setEdgeFiles(String left, String top, String right, String bottom) {
        this.leftFile = left;
        this.topFile = top;
        this.rightFile = right;
        this.bottomFile = bottom;
    }

    /**
     * Asset names of the four corner pieces; null leaves a piece out.
     */
    public void setCornerFiles(String topLeft, String topRight, String bottomLeft, String bottomRight) {
        this.topLeftFile = topLeft;
        this.topRightFile = topRight;
        this.bottomLeftFile = bottomLeft;
        this.bottomRightFile = bottomRight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPaddingX() {
        return paddingX;
    }

    public int getPaddingY() {
        return paddingY;
    }

    public Bitmap getLeft() {
        // No caching: every call decodes the file again, and the caller owns the bitmap it gets
        // back.
        return (leftFile != null ? loadAsset(context, leftFile) : null);
    }

    public Bitmap getRight() {
        return (rightFile != null ? loadAsset(context, rightFile) : null);
    }

    public Bitmap getTop() {
        return (topFile != null ? loadAsset(context, topFile) : null);
    }

    public Bitmap getBottom() {
        return (bottomFile != null ? loadAsset(context, bottomFile) : null);
    }

    public Bitmap getTopLeft() {
        return (topLeftFile != null ? loadAsset(context, topLeftFile) : null);
    }

    public Bitmap getBottomLeft() {
        return (bottomLeftFile != null ? loadAsset(context, bottomLeftFile) : null);
    }

    public Bitmap getTopRight() {
        return (topRightFile != null ? loadAsset(context, topRightFile) : null);
    }

    public Bitmap getBottomRight() {
        return (bottomRightFile != null ? loadAsset(context, bottomRightFile) : null);
    }

    /**
     * An open failure is logged and null returned; decodeStream can also yield null for data it
     * cannot decode. The finally block closes the stream on every path.
     */
    protected Bitmap loadAsset(Context c, String fileName) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = c.getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
