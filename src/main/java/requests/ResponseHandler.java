package requests;

import com.privatro.baselib.utils.FileUtils;

/**
 * Takes a server answer for the request that its owner started and hands the answer text to the
 * owner's result callback.
 */
public final class ResponseHandler {

    /**
     * The side that started the request and waits for its answer.
     */
    public static final class Owner {
        public final FileUtils.FileResultCallback callback;

        public Owner(FileUtils.FileResultCallback callback) {
            this.callback = callback;
        }
    }

    public final Owner owner;

    public ResponseHandler(Owner owner) {
        this.owner = owner;
    }
}
