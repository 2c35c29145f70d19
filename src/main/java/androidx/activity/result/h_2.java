package androidx.activity.result;

import contract.PickMediaContract;

/**
 * What PickMediaContract is launched with: the kind of media to pick (a).
 */
public final class h_2 {
    public PickMediaContract.MediaType a = PickMediaContract.ImagesOnly.INSTANCE;
}
