package callbacks;

/**
 * A page that picks pictures for its slots (ThreeImgToVideoFragment); no member of it is called
 * through this type.
 */
public interface PictureSelectCallback {
}
