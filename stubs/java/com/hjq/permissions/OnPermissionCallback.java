/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry
 * serves: hears the answer to an XXPermissions request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * permissions are the granted ones; all is true when every requested permission is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * permissions are the denied ones; never is true when the user chose not to be asked again
     * for one of them.
     */
    void onDenied(List<String> permissions, boolean never);
}
