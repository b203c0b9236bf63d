/*
 * An image view that works as a heart toggle. Each click flips the liked state, swaps the heart
 * drawable and then reports the new state to an optional listener. setLiked changes the state and
 * image without a callback, so code that restores a saved state fires neither liked nor unLiked.
 */
package app.ellevik.babygenderpredictor.likeButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.ellevik.babygenderpredictor.R;

/**
 * A heart that a tap toggles between liked and not liked, telling its OnLikeListener.
 */
public class LikeButton extends ImageView implements View.OnClickListener {
    private boolean isLiked;
    private OnLikeListener likeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so isLiked already holds the new value when
        // liked or unLiked is chosen.
        setLiked(!isLiked);
        if (likeListener != null) {
            if (isLiked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    /**
     * Shows the given state without calling the listener.
     */
    public void setLiked(boolean status) {
        isLiked = status;
        setImageResource(status ? R.drawable.ic_heart_on : R.drawable.ic_heart_off);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }
}
