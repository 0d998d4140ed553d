// Stand-in for com.willy.ratingbar.BaseRatingBar (not served): a star bar on the platform RatingBar,
// with the change listener this app sets. Only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (ratingBar, rating, fromUser) -> listener.onRatingChange(BaseRatingBar.this, rating));
    }
}
