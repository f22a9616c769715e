/*
 * Shows a fixed-size five-star rating dialog that, after a star is tapped, offers a feedback
 * action for one to four stars or a store-rating action for five. onClick resets the stars above
 * the tapped one and swaps the action view and message. animateStars then stores the rating, fades
 * the stars up to it with pulseViews, and posts staggered bounceStar tasks on the handler. Each
 * bounce restores full opacity and picks the star's image from the rating when it runs. Taking
 * either action writes a preference value and dismisses the dialog.
 */
package com.obdarex.collageeditor.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;

import java.util.Arrays;
import java.util.HashMap;

import piccollage.photolayout.collageeditorlight.R;

public class RateDialog extends Dialog implements View.OnClickListener {
    private View rateView;
    private View feedbackView;
    private View tapReminder;
    private TextView messageText;

    private ImageView closeButton;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    private Context context;
    /** The star last tapped; bounces still pending from an earlier tap check no star above it. */
    private int rating;

    /**
     * Created along with the dialog, so the star tasks run on the looper of the thread that
     * constructed it. Nothing here removes posted tasks, so a task still pending at dismiss still
     * runs and updates its star.
     */
    private Handler handler = new Handler();

    /**
     * Each task bounces one star for 248 ms; the five differ only in their target star, and
     * animateStars posts them at different delays.
     */
    private Runnable star1Task = new Runnable() {
        @Override
        public void run() {
            bounceStar(star1, 248);
        }
    };
    private Runnable star2Task = new Runnable() {
        @Override
        public void run() {
            bounceStar(star2, 248);
        }
    };
    private Runnable star3Task = new Runnable() {
        @Override
        public void run() {
            bounceStar(star3, 248);
        }
    };
    private Runnable star4Task = new Runnable() {
        @Override
        public void run() {
            bounceStar(star4, 248);
        }
    };
    private Runnable star5Task = new Runnable() {
        @Override
        public void run() {
            bounceStar(star5, 248);
        }
    };

    /**
     * The context is used for inflating and is cast to Activity by the feedback and rate actions,
     * so those actions only launch when it is an Activity.
     */
    protected RateDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Inflates the layout, routes every star, the close button and both action views to onClick,
     * then sizes the window.
     */
    private void setupViews() {
        View contentView = View.inflate(context, R.layout.layout_rate_dialog, null);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_rate_close);
        closeButton.setOnClickListener(this);
        messageText = (TextView) contentView.findViewById(R.id.tv_rate_message);
        star1 = (ImageView) contentView.findViewById(R.id.iv_star_1);
        star1.setOnClickListener(this);
        star2 = (ImageView) contentView.findViewById(R.id.iv_star_2);
        star2.setOnClickListener(this);
        star3 = (ImageView) contentView.findViewById(R.id.iv_star_3);
        star3.setOnClickListener(this);
        star4 = (ImageView) contentView.findViewById(R.id.iv_star_4);
        star4.setOnClickListener(this);
        star5 = (ImageView) contentView.findViewById(R.id.iv_star_5);
        star5.setOnClickListener(this);
        tapReminder = contentView.findViewById(R.id.iv_tap_reminder);
        feedbackView = contentView.findViewById(R.id.iv_feedback);
        feedbackView.setOnClickListener(this);
        rateView = contentView.findViewById(R.id.iv_rate);
        rateView.setOnClickListener(this);

        setContentView(contentView);

        // set dialog size
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels: 280 by 302 dp, centred.
        lp.width = DisplayUtils.dip2px(context.getApplicationContext(), 280);
        lp.height = DisplayUtils.dip2px(context.getApplicationContext(), 302);
        window.setAttributes(lp);
        // With both set to false, back presses and outside touches do not close the dialog; only
        // the close button, feedback or rate action dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rate_close:
                dismiss();
                break;

            case R.id.iv_star_1:
                // A tap on star n resets only the stars above n right away; stars 1 to n get their
                // checked image later from bounceStar. Ratings of one to four show the feedback
                // action and suggestion text in place of the rate action.
                star2.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star3.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
                tapReminder.setVisibility(View.GONE);
                rateView.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
                messageText.setText(R.string.rate_suggestion);
                animateStars(1);
                break;
            case R.id.iv_star_2:
                star3.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
                tapReminder.setVisibility(View.GONE);
                rateView.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
                messageText.setText(R.string.rate_suggestion);
                animateStars(2);
                break;
            case R.id.iv_star_3:
                star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
                tapReminder.setVisibility(View.GONE);
                rateView.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
                messageText.setText(R.string.rate_suggestion);
                animateStars(3);
                break;
            case R.id.iv_star_4:
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);
                tapReminder.setVisibility(View.GONE);
                rateView.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
                messageText.setText(R.string.rate_suggestion);
                animateStars(4);
                break;
            // Five stars show the rate action and thanks text instead of feedback; no star needs
            // resetting because none is above it.
            case R.id.iv_star_5:
                tapReminder.setVisibility(View.GONE);
                feedbackView.setVisibility(View.GONE);
                rateView.setVisibility(View.VISIBLE);
                feedbackView.setVisibility(View.GONE);
                messageText.setText(R.string.rate_thx);
                animateStars(5);
                break;
            // If context is not an Activity, the cast throws ClassCastException. That, and any
            // error from sending feedback, is caught and printed, and the finally block still
            // writes the preference and dismisses.
            case R.id.iv_feedback:
                try {
                    new FeedbackHelper((Activity) context).sendFeedback();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    HashMap<String, String> map = new HashMap<>();
                    // Stores the string "100" under this key in the shared preference group,
                    // whether or not sending succeeded.
                    map.put("collage_editor_light_share_into_num", String.valueOf(100));
                    PreferenceUtil.putValues(context.getApplicationContext(), "collage_editor_light_share", map);
                    dismiss();
                }
                break;
            // Same pattern as feedback: a failed rate attempt does not stop the preference write
            // or the dismiss.
            case R.id.iv_rate:
                try {
                    RatingDialog.rate((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("collage_editor_light_share_into_num", String.valueOf(100));
                    PreferenceUtil.putValues(context.getApplicationContext(), "collage_editor_light_share", map);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Pulses stars 1 through star over 186 ms, then posts bounces 62 ms apart starting at 186 ms.
     * For star 3, star1 bounces at 186 ms, star2 at 248 ms and star3 at 310 ms. Any value other
     * than 1 to 4 is handled as 5.
     */
    private void animateStars(int star) {
        rating = star;
        if (star == 1) {
            pulseViews(186, star1);
            handler.postDelayed(star1Task, 186);
        } else if (star == 2) {
            pulseViews(186, star1, star2);
            handler.postDelayed(star1Task, 186);
            handler.postDelayed(star2Task, 248);
        } else if (star == 3) {
            pulseViews(186, star1, star2, star3);
            handler.postDelayed(star1Task, 186);
            handler.postDelayed(star2Task, 248);
            handler.postDelayed(star3Task, 310);
        } else if (star == 4) {
            pulseViews(186, star1, star2, star3, star4);
            handler.postDelayed(star1Task, 186);
            handler.postDelayed(star2Task, 248);
            handler.postDelayed(star3Task, 310);
            handler.postDelayed(star4Task, 372);
        } else {
            pulseViews(186, star1, star2, star3, star4, star5);
            handler.postDelayed(star1Task, 186);
            handler.postDelayed(star2Task, 248);
            handler.postDelayed(star3Task, 310);
            handler.postDelayed(star4Task, 372);
            handler.postDelayed(star5Task, 434);
        }
    }

    /**
     * Scales the star 0.9, then 1.2, then 1.0 on both axes together, then picks its image by
     * position. With rating 3, star3 has index 2, and 2 < 3, so it is checked; star4 has index 3
     * and is unchecked. Alpha is forced back to 1 because pulseViews leaves every star except
     * star1 faded out.
     */
    private void bounceStar(ImageView v, long duration) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1.2f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1.2f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(duration);
        set.start();
        v.setImageResource(Arrays.asList(star1, star2, star3, star4, star5).indexOf(v) < rating
                ? R.drawable.rate_dialog_star_checked : R.drawable.rate_dialog_star_unchecked);
        v.setAlpha(1f);
    }

    private void pulseViews(long duration, ImageView... v) {
        // A null or empty list of views does nothing.
        if (v == null || v.length == 0) return;

        for (ImageView view : v) {
            // Only star1 fades out and back in. The others end at alpha 0 and stay hidden until
            // their bounce task resets alpha; in a three-star tap, star3 is invisible from 186 ms
            // to 310 ms.
            if (view == star1) {
                ObjectAnimator
                        .ofFloat(view, "alpha", 1f, 0f, 1f)
                        .setDuration(duration)
                        .start();
            } else {
                ObjectAnimator
                        .ofFloat(view, "alpha", 1f, 0f)
                        .setDuration(duration)
                        .start();
            }
        }
    }
}
