package contract;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks for several runtime permissions at once (launched with the permission names); the result is
 * a Map of each permission to whether it was granted.
 */
public final class PickerContract extends ActivityResultContracts.RequestMultiplePermissions {
}
