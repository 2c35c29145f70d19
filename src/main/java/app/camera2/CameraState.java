package app.camera2;

/**
 * Camera snapshot: an int status plus a StateError carrying an int code and its cause.
 */
public abstract class CameraState {

    /**
     * Gets the error information of the camera state.
     */
    public abstract StateError getError();

    /**
     * Gets the current status of the camera.
     */
    public abstract int getStatus();

    /**
     * Representation of a camera's error state.
     */
    public abstract static class StateError {

        /**
         * Returns the cause of the error.
         */
        public abstract Throwable getCause();

        /**
         * The encountered error.
         */
        public abstract int getErrorCode();
    }


}
