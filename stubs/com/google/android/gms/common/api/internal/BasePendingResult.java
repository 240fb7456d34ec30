// Stand-in for Play services' pending result: settles once, with a status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult {
    public Status status;

    /** Fails the result with the status unless it already has one. */
    public void forceFailureUnlessReady(Status failure) {
        if (status == null) {
            status = failure;
        }
    }
}
