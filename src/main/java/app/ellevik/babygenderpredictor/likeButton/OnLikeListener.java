package app.ellevik.babygenderpredictor.likeButton;

/**
 * Interface definition for a callback to be invoked when the like button is liked or unLiked
 */
public interface OnLikeListener {
    /**
     * Invoked when the button is liked
     *
     * @param likeButton The button view that was liked
     */
    void liked(LikeButton likeButton);

    /**
     * Invoked when the button is unLiked
     *
     * @param likeButton The button view that was unLiked
     */
    void unLiked(LikeButton likeButton);
}
