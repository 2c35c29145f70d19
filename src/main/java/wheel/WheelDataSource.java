package wheel;

import java.util.List;

/**
 * Supplies the items a wheel shows while it has none of its own.
 */
public interface WheelDataSource {

    List getItems();
}
