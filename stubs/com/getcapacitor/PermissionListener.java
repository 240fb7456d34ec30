// Stand-in for Capacitor's permission answer callback.
package com.getcapacitor;

public interface PermissionListener {
    void onPermissionSelect(Boolean granted);
}
