package app.camera2;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Filters run in the LinkedHashSet's insertion order, and each one sees the previous filter's
 * output.
 */
public final class CameraSelector {
    /**
     * Selects the cameras whose lens facing is 0.
     */
    public static final CameraSelector FRONT_CAMERA =
            new CameraSelector(newFilterSet(0));
    /**
     * Selects the cameras whose lens facing is 1.
     */
    public static final CameraSelector BACK_CAMERA =
            new CameraSelector(newFilterSet(1));

    public LinkedHashSet<CameraFilter> filters;

    private static LinkedHashSet<CameraFilter> newFilterSet(int lensFacing) {
        LinkedHashSet<CameraFilter> newFilterSet = new LinkedHashSet<>();
        Preconditions.checkState(true, "The specified lens facing is invalid.");
        newFilterSet.add(new LensFacingCameraFilter(lensFacing));
        return newFilterSet;
    }

  /**
   * Apply the filters on the input camera list.
   *
   * @param cameras The cameras which would be filtered.
   * @return the filtered cameras.
   */
  public final LinkedHashSet<CameraInternal> filterCameras(LinkedHashSet<CameraInternal> cameras) {
      // Filtering works on each camera's getCameraInfo() value. Cameras are then kept by matching
      // getCameraInfo(), so the input order is preserved.
      ArrayList camerasInfos = new ArrayList();
      Iterator cameraIterator = cameras.iterator();

      while(cameraIterator.hasNext()) {
          CameraInternal camera = (CameraInternal)cameraIterator.next();
          camerasInfos.add(camera.getCameraInfo());
      }

      List camerasInfos2 = this.applyFilters(camerasInfos);
      LinkedHashSet<CameraInternal> filteredCameras = new LinkedHashSet();
      Iterator filteredIterator = cameras.iterator();

      while(filteredIterator.hasNext()) {
          CameraInternal camera = (CameraInternal)filteredIterator.next();
          // contains compares with equals, so cameras with equal getCameraInfo() values survive or
          // drop together.
          if (camerasInfos2.contains(camera.getCameraInfo())) {
              filteredCameras.add(camera);
          }
      }

      return filteredCameras;
  }

    public final List applyFilters(ArrayList list) {
        List output = new ArrayList(list);

        CameraFilter filter;
        // Each filter gets an unmodifiable view and must return a new list. Editing its input
        // throws UnsupportedOperationException.
        for(Iterator filterIterator = this.filters.iterator(); filterIterator.hasNext(); output = filter.filter(Collections.unmodifiableList(output))) {
            filter = (CameraFilter)filterIterator.next();
        }

        // retainAll drops anything a filter added that was not in the input, so filters can only
        // narrow the list.
        output.retainAll(list);
        return output;
    }

    /**
     * Returns null when no LensFacingCameraFilter filter exists. Throws IllegalStateException when two of them
     * carry different values.
     */
    public final Integer getLensFacing() {
        Integer filterLensFacing = null;
        Iterator filterIterator = this.filters.iterator();

        while(true) {
            CameraFilter filter;
            do {
                if (!filterIterator.hasNext()) {
                    return filterLensFacing;
                }

                filter = (CameraFilter)filterIterator.next();
            } while(!(filter instanceof LensFacingCameraFilter));

            Integer currentFilterLensFacing = ((LensFacingCameraFilter)filter).getLensFacing();
            if (filterLensFacing == null) {
                filterLensFacing = currentFilterLensFacing;
            } else if (!filterLensFacing.equals(currentFilterLensFacing)) {
                throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
            }
        }
    }

    public CameraSelector(LinkedHashSet<CameraFilter> filters) {
        this.filters = filters;
    }

  /**
   * Throws IllegalArgumentException when no camera passes the filters.
   */
  public final CameraInternal selectCamera(LinkedHashSet unselectedCameras) {
    LinkedHashSet<CameraInternal> cameras = this.filterCameras(unselectedCameras);
    CameraInternal camera;
    Iterator cameraIterator = cameras.iterator();
    if(cameraIterator.hasNext()) {
      camera = (CameraInternal)cameraIterator.next();

    } else {

      throw new IllegalArgumentException("No available camera can be found");
    }
    return camera;
  }
}
