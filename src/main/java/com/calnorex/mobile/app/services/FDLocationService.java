/*
 * Tracks the device position and keeps an FDLocation with the current coordinates, the distance to
 * each station and the nearest station id. Positions come from three sources: platform GPS
 * updates, the best last-known fix over enabled providers, and a one-shot fused-provider request.
 * init must run first, because it sets the observer, locationManager and fused client that later
 * calls use. Every position passes through updateCurrentLocation. That method measures against the
 * pois map built by updatePOIS and then calls observer.hasUpdatedLocation; updatePOIS ends with
 * observer.notifyLocationUpdate. The provider flags are shared by the getters and the provider
 * callbacks, and pause and resume pair the GPS listener registration.
 */
package com.calnorex.mobile.app.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calnorex.mobile.app.api.pojo.PermissionState;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.device.DeviceFeatureState;
import com.calnorex.mobile.app.log.CalnoRexLogger;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnTokenCanceledListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FDLocationService implements LocationListener {

    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationManager locationManager;
    /**
     * Provider flags. Several methods re-read them from the system and the provider callbacks flip
     * them, so they hold the most recent reading. isLocationEnabled is kept as the OR of the other
     * two.
     */
    boolean isGPSOn = false;
    boolean isNetWorkEnabled = false;
    boolean isLocationEnabled = false;

    /**
     * Passed to requestLocationUpdates. GPS fixes arrive at most every 30000 ms (30 s), and only
     * after the device has moved 20 m.
     */
    private static final long MIN_DISTANCE_TO_REQUEST_LOCATION = 20L;
    private static final long MIN_TIME_FOR_UPDATES = 30000L;
    private FDLocationObserver observer;
    private static final String LOG_TAG = "FDLocationService";

    /**
     * Makes sure this listener is registered with the LocationManager only once.
     * handleLocationEnabled sets it and pause clears it.
     */
    private boolean isRequestingLocationUpdates = false;
    /**
     * The previous fix given to updateCurrentLocation, or null. It drives the 5 m recompute
     * threshold and lets updatePOIS measure distances at once.
     */
    private Location lastLocation = null;
    private Location lastLocationNotified = null;
    private FDLocation fdLocation = new FDLocation();

    /**
     * Maps each station with usable coordinates to a Location built from them. updatePOIS rebuilds
     * it, and each new fix is measured against it.
     */
    private Map<Station, Location> pois = new HashMap<>();


    public void init(Context context, FDLocationObserver observer) {
        this.observer = observer;
        LocationServices.getFusedLocationProviderClient(context);
        // Acquire a reference to the system Location Manager
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        isGPSOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // When both providers are off, handleLocationEnabled is not called, so no GPS listener is
        // registered and fdLocation is not updated here.
        if (!isGPSOn  && !isNetWorkEnabled ) {
            isLocationEnabled = false;
        } else {
            isLocationEnabled = true;
            // This runs before fusedLocationProviderClient is assigned below.
            // handleLocationEnabled does not use the client, but onLocationSettingChanged does, so
            // that method needs init to have finished.
            handleLocationEnabled(context);
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * present is always true. enabled re-queries both providers through isLocationEnabled, which
     * also refreshes the flags. Permission is ACCEPTED when fine location is granted; otherwise it
     * is REFUSED or UNKNOWN depending on permissionAsked.
     */
    public DeviceFeatureState getLocationDeviceFeatureState(Context context, boolean permissionAsked) {
        DeviceFeatureState dev = new DeviceFeatureState();
        dev.setPresent(true);
        dev.setEnabled(this.isLocationEnabled());
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            dev.setPermissionState(PermissionState.ACCEPTED);

        } else {

            // Refused only if the permission has already been asked for
            if (permissionAsked) dev.setPermissionState(PermissionState.REFUSED);
            else dev.setPermissionState(PermissionState.UNKNOWN);
        }
        return dev;
    }

    /**
     * Only the GPS flag is re-read, and it is forced false without access. isNetWorkEnabled keeps
     * its last value, so with hasAccess=false, isLocationEnabled simply equals the network flag.
     */
    public boolean reloadGPSDetectionState(Context context, boolean hasAccess) {

        isGPSOn = hasAccess && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isLocationEnabled = isGPSOn || isNetWorkEnabled;

        return isGPSOn;
    }

    /**
     * Needs both the fine-location permission and isGPSOn. With only the network provider on, or
     * with no permission, fdLocation is marked not located through updateCurrentLocation(null).
     */
    @SuppressLint("MissingPermission")
    public void handleLocationEnabled(Context context) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && isGPSOn) {

            // resume calls this repeatedly, so the guard stops a second requestLocationUpdates
            // registration for the same listener.
            if (!this.isRequestingLocationUpdates) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_FOR_UPDATES, MIN_DISTANCE_TO_REQUEST_LOCATION, this);
                this.isRequestingLocationUpdates = true;
            }

            // Seeds fdLocation right away instead of waiting up to 30 s for the first GPS update.
            // A null result marks it not located.
            Location location = getLastKnownLocation(locationManager);
            this.updateCurrentLocation(location);

        } else {
            this.updateCurrentLocation(null);
        }
    }



    /**
     * Unregisters the GPS listener. resume registers it again through handleLocationEnabled.
     */
    public void pause() {
        if (this.isRequestingLocationUpdates) {
            locationManager.removeUpdates(this);
            this.isRequestingLocationUpdates = false;
        }
    }

    public void resume(Context context) {
        handleLocationEnabled(context);
    }

    /**
     * This getter has side effects: it overwrites all three flags with the current provider
     * states.
     */
    public boolean isLocationEnabled() {
        isGPSOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        isLocationEnabled = isGPSOn || isNetWorkEnabled;

        return isLocationEnabled;
    }

    /**
     * Replaces pois with the given stations. Distances are computed only when fdLocation is
     * located and a previous fix exists. distanceFromStations entries are added or overwritten,
     * never cleared. Returns true if at least one distance was computed, so an empty list gives
     * false. Unlike updateCurrentLocation, this does not null-check observer, so init must have
     * run.
     */
    public boolean updatePOIS(List<Station> stationList) {
        this.pois.clear();
        String nearStation = null;
        Float distance = null;
        boolean hasDistance = false;

        boolean canComputeDistance = fdLocation.isLocated() && (this.lastLocation != null);

        Location poiLocation = null;
        for (Station station : stationList) {
            // Both coordinates must be non-zero. A station at latitude 0 and longitude 5 is left
            // out of pois and gets no distance.
            if ((station.getLatitude() != 0 && station.getLongitude() != 0)) {
                poiLocation = new Location("");
                poiLocation.setLatitude(station.getLatitude());
                poiLocation.setLongitude(station.getLongitude());
                this.pois.put(station, poiLocation);

                if (canComputeDistance) {
                    float meters = this.lastLocation.distanceTo(poiLocation);
                    this.fdLocation.distanceFromStations.put(station.getId(), meters);
                    hasDistance = true;
                    // Strict comparison keeps the first station on ties. For distances 120, 80 and
                    // 80, the nearest is the second station.
                    if (distance == null || meters < distance) {
                        distance = meters;
                        nearStation = station.getId();
                    }
                }
            }
        }

        // This is set even when it is null, for example when no distance could be computed, which
        // clears the previous nearest station.
        this.fdLocation.setNearStation(nearStation);

        this.observer.notifyLocationUpdate();
        return hasDistance;
    }



    /**
     * Called by the platform for each GPS fix that meets the 30 s / 20 m thresholds.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.updateCurrentLocation(location);

    }



    /**
     * Providers other than GPS and network leave both flags unchanged, but isLocationEnabled is
     * still recomputed from them.
     */
    @Override
    public void onProviderDisabled(String s) {

        if (LocationManager.GPS_PROVIDER.equals(s)) {
            this.isGPSOn = false;
        }
        else if (LocationManager.NETWORK_PROVIDER.equals(s)) {
            this.isNetWorkEnabled = false;
        }

        Log.d(LOG_TAG, "onProviderDisabled " + s + " isGPSOn=" + this.isGPSOn + " isNetWorkEnabled=" + this.isNetWorkEnabled);
        isLocationEnabled = this.isGPSOn || this.isNetWorkEnabled;
    }


    @Override
    public void onProviderEnabled(String s) {

        if (LocationManager.GPS_PROVIDER.equals(s)) {
            this.isGPSOn = true;
        }
        else if (LocationManager.NETWORK_PROVIDER.equals(s)) {
            this.isNetWorkEnabled = true;
        }

        Log.d(LOG_TAG, "onProviderEnabled " + s + " isGPSOn=" + this.isGPSOn + " isNetWorkEnabled=" + this.isNetWorkEnabled);
        isLocationEnabled = this.isGPSOn || this.isNetWorkEnabled;
    }

    /**
     * Only logs; availability is tracked through the enabled and disabled callbacks.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d(LOG_TAG, "onStatusChanged " + s + " i=" + i);
    }

    /**
     * For a non-null fix, distances and the nearest station are recomputed on the first fix or
     * after a move of more than 5 m. Otherwise the old distances are kept while the coordinates
     * update. For example, a fix 3 m away keeps the old nearest station, and one 6 m away
     * recomputes it. A null fix clears located and nearStation but leaves the distances.
     */
    private void updateCurrentLocation(Location location) {
        String nearStation = null;
        Float distance = null;

        if (location != null) {
            // Recompute station distances only when moved more than 5 meters
            if (this.lastLocation == null || this.lastLocation.distanceTo(location) > 5.0f) {
                // With an empty pois map the loop does nothing and nearStation is set to null.
                for (Map.Entry<Station, Location> entry : this.pois.entrySet()) {
                    float meters = location.distanceTo(entry.getValue());
                    this.fdLocation.distanceFromStations.put(entry.getKey().getId(), meters);
                    if (distance == null || meters < distance) {
                        distance = meters;
                        nearStation = entry.getKey().getId();
                    }
                }
                this.fdLocation.setNearStation(nearStation);
            }
            this.fdLocation.setLatitude(location.getLatitude());
            this.fdLocation.setLongitude(location.getLongitude());
            this.fdLocation.setLocated(true);
        } else {
            this.fdLocation.setLocated(false);
            this.fdLocation.setNearStation(null);
        }

        // A null fix is stored too, so the next non-null fix always recomputes the distances.
        this.lastLocation = location;

        this.lastLocationNotified = location;

        // notification observer
        if (observer != null) observer.hasUpdatedLocation();
    }

    /**
     * Returns the live instance that this service mutates in place, not a snapshot.
     */
    public FDLocation getFdLocation() {
        return fdLocation;
    }

    /**
     * Picks the fix with the smallest accuracy radius among enabled providers, and returns null
     * when none has a fix. For example, GPS at 15 m beats network at 40 m; on a tie the first
     * provider wins.
     */
    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation(LocationManager mLocationManager) {
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Runs a one-shot current-location request through the fused client, so init must have run. A
     * successful result, which may be null, goes to updateCurrentLocation. A failure is logged and
     * handled as no location.
     */
    @SuppressLint("MissingPermission")
    public void onLocationSettingChanged() {

        CurrentLocationRequest.Builder builder = new CurrentLocationRequest.Builder().setPriority(100);
        // isCancellationRequested always returns false, and onCanceledRequested hands back an
        // unrelated new token without keeping the listener, so nothing here cancels the request.
        CancellationToken token = new CancellationToken() {
            @NonNull
            @Override
            public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                return new CancellationTokenSource().getToken();
            }

            @Override
            public boolean isCancellationRequested() {
                return false;
            }
        };
            fusedLocationProviderClient.getCurrentLocation(
                    builder.build()
                    ,token
            )
                    .addOnSuccessListener(this::updateCurrentLocation)
                    .addOnFailureListener(e -> {
                        e.printStackTrace();
                        CalnoRexLogger.INSTANCE.logException(e);
                        // A failed request marks fdLocation not located and clears the nearest
                        // station.
                        FDLocationService.this.updateCurrentLocation(null);
                    });
    }
}
