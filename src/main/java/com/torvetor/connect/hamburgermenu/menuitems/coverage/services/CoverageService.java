/*
 * Reads the device position for the coverage screen by implementing LocationListener and querying
 * LocationManager through a supplied Context. The constructor calls requestLocation at once. That
 * call uses the enabled providers and the two location permissions to decide whether to register
 * for updates and whether to seed lastLocation from the provider's last known fix. Callers then
 * check isLocationEnabled and read getLatitude and getLongitude. onLocationChanged overwrites the
 * same fields whenever an update arrives, so later reads return the newest fix.
 */
package com.torvetor.connect.hamburgermenu.menuitems.coverage.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

public class CoverageService extends Service implements LocationListener {

    /**
     * Permission checks and the LocationManager lookup go through this context rather than the
     * service's own, so the object can be created directly with new, as CoverageActivity does,
     * instead of being started by the system.
     */
    private final Context context;
    protected LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Set true when requestLocation finds the network or GPS provider enabled, and set back to
     * false if anything in that call throws.
     */
    boolean locationEnabled = false;
    protected android.location.Location lastLocation;
    /**
     * Hold the last coordinates read. They stay 0.0 until a fix is found, and keep their value if
     * a later lookup returns no location.
     */
    double latitude, longitude;

    public CoverageService(Context context) {
        this.context = context;
        requestLocation();
    }

    public boolean isLocationEnabled() {
        return this.locationEnabled;
    }

    /**
     * Returns the most recent location, from the cache or the last update, or 0.0 if there has
     * been neither.
     */
    public double getLatitude() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind to this class; it is used only as a plain object
        // and as a LocationListener.
        return null;
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        // A null update is ignored, so the previous fix and coordinates stay in place.
        if (location != null) {
            this.lastLocation = location;
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public Location requestLocation() {
        try {

            // Both results are needed before either requestLocationUpdates call, because
            // registering requires fine and coarse location to be granted together.
            int permissionCheckFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionCheckCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

            locationManager = (LocationManager) this.context
                    .getSystemService(LOCATION_SERVICE);

            // Getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, nothing is registered and locationEnabled keeps its
            // prior value, which is false on a fresh instance.
            if (!gpsEnabled && !networkEnabled) {
                // Cannot get location

            } else {
                this.locationEnabled = true;

                // First get location from Network Provider
                if (networkEnabled) {
                    if (permissionCheckFine == PackageManager.PERMISSION_GRANTED &&
                            permissionCheckCoarse == PackageManager.PERMISSION_GRANTED) {

                        // Zero minimum time and distance ask for every update the provider gives.
                        // This object receives them in onLocationChanged until removeUpdates is
                        // called on it.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                0,
                                0, this);
                    }

                    if (locationManager != null) {
                        // Seeds the fix from the provider's cached last location so a result
                        // exists before any update arrives. The result may still be null, which
                        // leaves the coordinates at their previous values.
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                else if (gpsEnabled) {
                    // On a fresh instance lastLocation is null here. If a fix was already held
                    // from an earlier call, GPS registration is skipped.
                    if (lastLocation == null) {
                        if (permissionCheckFine == PackageManager.PERMISSION_GRANTED &&
                                permissionCheckCoarse == PackageManager.PERMISSION_GRANTED) {

                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    0,
                                    0, this);
                        }

                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the lookups marks location as unavailable, and the method still
            // returns whatever lastLocation holds.
            this.locationEnabled = false;
            e.printStackTrace();
        }

        return lastLocation;
    }
}
