/*
 * A named permission whose name is always setDatatypeConverter and which takes no actions, built
 * on the standard BasicPermission.
 */
package codec;

import java.security.BasicPermission;

public final class ConverterPermission extends BasicPermission {
    private static final long serialVersionUID = 1L;

    public ConverterPermission() {
        super("setDatatypeConverter");
    }
}
