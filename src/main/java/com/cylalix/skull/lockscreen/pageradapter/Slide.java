/*
 * Custom RelativeLayout that inflates its own child layout, slides three row containers in when
 * built, and exposes four text views. The helper methods always set one text, color or size on all
 * four views at once, so through this class the fields can never hold different values.
 */
package com.cylalix.skull.lockscreen.pageradapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalix.skull.lockscreen.R;

/**
 * The four text view fields are final, so they must all be assigned in the constructor.
 */
public class Slide extends RelativeLayout {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView bodyView;
    public final TextView captionView;

    public Slide(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to the Slide itself, so rootView here
        // is this view.
        View rootView = inflater.inflate(2131492985, this);

        LinearLayout ll_train_title = rootView.findViewById(2131296647);
        LinearLayout ll_train_subtitle = rootView.findViewById(2131296648);
        LinearLayout ll_train_body = rootView.findViewById(2131296649);

        // Each row container gets its own animation. These start once here at construction, not
        // each time the slide is later shown.
        Animation animFromside = AnimationUtils.loadAnimation(context,
                R.anim.slide_from_side);
        Animation animFromOppositeSide = AnimationUtils.loadAnimation(context,
                R.anim.slide_from_opposite_side);
        Animation animFromsideb = AnimationUtils
                .loadAnimation(context, R.anim.slide_from_side_late);

        ll_train_title.startAnimation(animFromside);

        ll_train_subtitle.startAnimation(animFromOppositeSide);

        ll_train_body.startAnimation(animFromsideb);

        // get references to the TextViews
        titleView = rootView.findViewById(2131296775);
        subtitleView = rootView.findViewById(2131296776);
        bodyView = rootView.findViewById(2131296777);
        captionView = rootView.findViewById(2131296778);

    }

    /**
     * Writes the same value into all four text views; they cannot be set separately through this
     * class.
     */
    public void setText(String value){
        Slide.this.titleView.setText(value);
        Slide.this.subtitleView.setText(value);
        Slide.this.bodyView.setText(value);
        Slide.this.captionView.setText(value);
    }

    public void setTextColor(int color){
        Slide.this.titleView.setTextColor(color);
        Slide.this.subtitleView.setTextColor(color);
        Slide.this.bodyView.setTextColor(color);
        Slide.this.captionView.setTextColor(color);
    }

    /**
     * The size goes through TextView.setTextSize(float), which reads it in scaled pixels. For
     * example, 14 becomes 14sp on all four views.
     */
    public void setTextSize(int size){
        Slide.this.titleView.setTextSize(size);
        Slide.this.subtitleView.setTextSize(size);
        Slide.this.bodyView.setTextSize(size);
        Slide.this.captionView.setTextSize(size);
    }

}
