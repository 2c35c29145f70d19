package xa;

import za.BeautyParams;

/**
 * Holds the beauty settings the record screen's camera filter reads.
 */
public final class MeiyanController {
    public BeautyParams beautyParams = new BeautyParams();
}
