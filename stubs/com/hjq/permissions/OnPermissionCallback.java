// Stand-in for XXPermissions (com.hjq.permissions, not served by the registry):
// the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: whether one of them was denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
