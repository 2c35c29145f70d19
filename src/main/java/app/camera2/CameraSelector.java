package app.camera2;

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

    public LinkedHashSet<ImageAuditCallback> filters;

    private static LinkedHashSet<ImageAuditCallback> newFilterSet(int lensFacing) {
        LinkedHashSet<ImageAuditCallback> newFilterSet = new LinkedHashSet<>();
        Preconditions.checkState(true, "The specified lens facing is invalid.");
        newFilterSet.add(new l0.g1_2(lensFacing));
        return newFilterSet;
    }

  /**
   * Apply the filters on the input camera list.
   *
   * @param cameras The cameras which would be filtered.
   * @return the filtered cameras.
   */
  public final LinkedHashSet<l0.c0_2> filterCameras(LinkedHashSet<l0.c0_2> cameras) {
      // Filtering works on each camera's a() value. Cameras are then kept by matching a(), so the
      // input order is preserved.
      ArrayList camerasInfos = new ArrayList();
      Iterator cameraIterator = cameras.iterator();

      while(cameraIterator.hasNext()) {
          l0.c0_2 camera = (l0.c0_2)cameraIterator.next();
          camerasInfos.add(camera.a());
      }

      List camerasInfos2 = this.applyFilters(camerasInfos);
      LinkedHashSet<l0.c0_2> filteredCameras = new LinkedHashSet();
      Iterator filteredIterator = cameras.iterator();

      while(filteredIterator.hasNext()) {
          l0.c0_2 camera = (l0.c0_2)filteredIterator.next();
          // contains compares with equals, so cameras with equal a() values survive or drop
          // together.
          if (camerasInfos2.contains(camera.a())) {
              filteredCameras.add(camera);
          }
      }

      return filteredCameras;
  }

    public final List applyFilters(ArrayList list) {
        List output = new ArrayList(list);

        ImageAuditCallback filter;
        // Each filter gets an unmodifiable view and must return a new list. Editing its input
        // throws UnsupportedOperationException.
        for(Iterator filterIterator = this.filters.iterator(); filterIterator.hasNext(); output = filter.filter(Collections.unmodifiableList(output))) {
            filter = (ImageAuditCallback)filterIterator.next();
        }

        // retainAll drops anything a filter added that was not in the input, so filters can only
        // narrow the list.
        output.retainAll(list);
        return output;
    }

    /**
     * Returns null when no l0.g1_2 filter exists. Throws IllegalStateException when two of them
     * carry different values.
     */
    public final Integer getLensFacing() {
        Integer filterLensFacing = null;
        Iterator filterIterator = this.filters.iterator();

        while(true) {
            ImageAuditCallback filter;
            do {
                if (!filterIterator.hasNext()) {
                    return filterLensFacing;
                }

                filter = (ImageAuditCallback)filterIterator.next();
            } while(!(filter instanceof l0.g1_2));

            Integer currentFilterLensFacing = ((l0.g1_2)filter).b;
            if (filterLensFacing == null) {
                filterLensFacing = currentFilterLensFacing;
            } else if (!filterLensFacing.equals(currentFilterLensFacing)) {
                throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
            }
        }
    }

    public CameraSelector(LinkedHashSet<ImageAuditCallback> filters) {
        this.filters = filters;
    }

  /**
   * Throws IllegalArgumentException when no camera passes the filters.
   */
  public final void selectCamera(LinkedHashSet unselectedCameras) {
    LinkedHashSet<l0.c0_2> cameras = this.filterCameras(unselectedCameras);
    l0.c0_2 camera;
    Iterator cameraIterator = cameras.iterator();
    if(cameraIterator.hasNext()) {
      camera = (l0.c0_2)cameraIterator.next();

    } else {

      throw new IllegalArgumentException("No available camera can be found");
    }

  }
}
