// Stand-in for Play services' location request.
package com.google.android.gms.location;

public final class LocationRequest {
}
