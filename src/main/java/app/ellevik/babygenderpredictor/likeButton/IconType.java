package app.ellevik.babygenderpredictor.likeButton;

/**
 * Icon types for the like button
 */
public enum IconType {
    /**
     * This is currently the only supported type
     */
    Heart
}
