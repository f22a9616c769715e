/*
 * Handles touch on the selected sticker and draws its frame and two corner handles. onTouchEvent
 * picks a mode on ACTION_DOWN and snapshots the sticker's offset, scale and rotation; each move
 * then sets them from those snapshots and the finger's position relative to the down point. Handle
 * hit tests use the corners from StickerItem.getCorners, so they follow the sticker's rotation.
 */
package com.syneno.libs.sticker.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.syneno.libs.sticker.a.StickerItem;

/**
 * Frame around the selected sticker. Dragging the sticker moves it; dragging the handle at its
 * bottom-right corner scales and rotates it about its centre. The handle at its top-left corner is
 * the action (delete) handle, which the host acts on. Locked content is neither moved nor
 * transformed.
 */
public class StickerSelector {
    private static final int NONE = 0, MOVE = 1, TRANSFORM = 2;

    /**
     * When false, no frame or handles are drawn and the handle hit tests always fail.
     */
    public boolean active;
    private final Context context;
    private StickerItem selected;
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Chosen on down, reset on up, cancel or a new selection.
     */
    private int mode = NONE;
    private float downX, downY;
    private int startOffsetX, startOffsetY;
    private float startScale, startRotation;

    public StickerSelector(Context context) {
        this.context = context;
        // 12 dp in pixels: at density 2 the handles have a 24 px radius.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
        framePaint.setColor(0xFF757575);
        handlePaint.setStrokeWidth(handleRadius / 4);
    }

    public Context getContext() {
        return context;
    }

    public StickerItem getSelected() {
        return selected;
    }

    public void setSelected(StickerItem selected) {
        this.selected = selected;
        mode = NONE;
    }

    private boolean isNear(int corner, int x, int y) {
        if (!active || selected == null || !selected.visible) {
            return false;
        }
        float[] corners = selected.getCorners();
        // Corner index 0 is top-left and 2 is bottom-right, the order getCorners returns.
        float dx = x - corners[corner * 2], dy = y - corners[corner * 2 + 1];
        // Squared distances avoid a square root; 2.25 is 1.5 squared, so the touch area reaches
        // 1.5 handle radii, 36 px for a 24 px handle.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25f;
    }

    public boolean isOnTransformHandle(int x, int y) {
        return isNear(2, x, y);
    }

    public boolean isOnActionHandle(int x, int y) {
        return isNear(0, x, y);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (selected == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                startOffsetX = selected.offsetX;
                startOffsetY = selected.offsetY;
                startScale = selected.getScale();
                startRotation = selected.getRotation();
                // Locked content claims no gesture, so the down returns false and the host may
                // handle it.
                if (selected.getContent().isLocked()) {
                    mode = NONE;
                } else if (isOnTransformHandle((int) x, (int) y)) {
                    mode = TRANSFORM;
                } else if (selected.contains(x, y)) {
                    mode = MOVE;
                } else {
                    mode = NONE;
                }
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Offsets are computed from the down snapshot, not added per move, so rounding
                    // does not build up.
                    selected.offsetX = startOffsetX + Math.round(x - downX);
                    selected.offsetY = startOffsetY + Math.round(y - downY);
                } else if (mode == TRANSFORM) {
                    float cx = selected.offsetX, cy = selected.offsetY;
                    double startDistance = Math.hypot(downX - cx, downY - cy);
                    // A down exactly on the centre would divide by zero, so scale is left alone
                    // then.
                    if (startDistance > 0) {
                        // Scale follows the finger's distance from the centre: down 100 px away
                        // and now 150 px away gives 1.5 times the starting scale.
                        selected.setScale(startScale * (float) (Math.hypot(x - cx, y - cy) / startDistance));
                    }
                    double startAngle = Math.atan2(downY - cy, downX - cx);
                    double angle = Math.atan2(y - cy, x - cx);
                    // Angles are measured with y pointing down: a finger moving from right of the
                    // centre to below it adds 90 degrees, a clockwise turn on screen.
                    selected.setRotation(startRotation + (float) Math.toDegrees(angle - startAngle));
                }
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
            default:
                // Other actions, such as extra pointers going down, are claimed while a gesture is
                // running.
                return mode != NONE;
        }
    }

    public void draw(Canvas canvas) {
        if (!active || selected == null || !selected.visible) {
            return;
        }
        float[] corners = selected.getCorners();
        Path frame = new Path();
        frame.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            frame.lineTo(corners[i], corners[i + 1]);
        }
        // Closing joins bottom-left back to top-left, so the frame follows the rotated outline.
        frame.close();
        canvas.drawPath(frame, framePaint);

        // delete handle: red disc with a white cross
        handlePaint.setStyle(Paint.Style.FILL);
        // The paint was switched to FILL just before this because every draw ends with it in
        // STROKE for the ring.
        handlePaint.setColor(0xFFE53935);
        canvas.drawCircle(corners[0], corners[1], handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        float r = handleRadius / 2;
        canvas.drawLine(corners[0] - r, corners[1] - r, corners[0] + r, corners[1] + r, handlePaint);
        canvas.drawLine(corners[0] - r, corners[1] + r, corners[0] + r, corners[1] - r, handlePaint);

        // scale/rotate handle: blue disc with a white ring
        handlePaint.setColor(0xFF1E88E5);
        canvas.drawCircle(corners[4], corners[5], handleRadius, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(corners[4], corners[5], handleRadius / 2, handlePaint);
    }
}
