/*
 * A Robolectric shadow for Geocoder: getFromLocationName ignores all its arguments and returns a
 * list holding the one Address set through answer, or an empty list when none is set. The field is
 * static, so a value stays shared across tests until it is changed.
 */
package com.galrelix;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test shadow of the geocoding service: answers every address with the point a test sets. */
@Implements(Geocoder.class)
public class GeocoderAnswer {
    static Address answer;

    static void answer(double latitude, double longitude) {
        // A fresh Address is built on each call, so a test replaces the earlier point instead of
        // editing it.
        answer = new Address(Locale.ROOT);
        answer.setLatitude(latitude);
        answer.setLongitude(longitude);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude) {
        List<Address> found = new ArrayList<>();
        if (answer != null) {
            found.add(answer);
        }
        return found;
    }
}
