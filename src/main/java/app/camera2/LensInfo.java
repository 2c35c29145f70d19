/*
 * Describes a camera lens by its id and orientation, and maps rotation values.
 */
package app.camera2;

public interface LensInfo {
  String getId();

  int getOrientation();

  /**
   * Returns -1 unless overridden.
   */
  default int getDefaultOrientation() {
    return -1;
  }

  int mapValue(int rotationValue);
}
