/*
 * Issues asynchronous GET requests for master reference lists and for geocoding, each through a
 * new ApiClient built on the stored Context. Every list fetch joins the caller's base URL with a
 * fixed path and hands ApiClient the response class to parse into and the caller's
 * ResponseListener, so results arrive through the listener rather than as return values. Fetches
 * that take a headers map go through getAsync and send those headers; the others go through
 * getAsyncDefault with query parameters only. Geocoding is the exception: its full URL comes from
 * buildGeocodeUrl and it sends no parameter map.
 */
package app.selection.network;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.priridex.droid.common.selection.entity.Cities;
import com.priridex.droid.common.selection.entity.Colleges;
import com.priridex.droid.common.selection.entity.Countries;
import com.priridex.droid.common.selection.entity.GeoCode;
import com.priridex.droid.common.selection.entity.Localities;
import com.priridex.droid.common.selection.entity.PracticeFacilities;
import com.priridex.droid.common.selection.entity.PracticeSpecialities;
import com.priridex.droid.common.selection.entity.Qualifications;
import com.priridex.droid.common.selection.entity.RegistrationCouncils;
import com.priridex.droid.common.selection.entity.Specializations;

import app.common.resource.ApiClient;
import app.common.resource.ResponseListener;

import androidx.collection.ArrayMap;

public class MasterDataService {
    /**
     * Every fetch builds its ApiClient from this, so it must be set before any request is made.
     */
    public Context context;

    public MasterDataService(Context context) {
        this.context = context;
    }

    public void fetchCities(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ResponseListener<Cities> serviceListener) {
        // A new client per call means no client state is shared between concurrent requests from
        // this service.
        ApiClient<Cities> apiClient = new ApiClient<>(context);
        apiClient.getAsyncDefault(baseUrl + "/fabric/health/core-api/master/cities", paramsMap,
                Cities.class, serviceListener);
    }

    public void fetchDefaultCities(final String baseUrl,
                                   final ArrayMap<String, String> paramsMap,
                                   final ResponseListener<JsonObject> serviceListener) {
        // Unlike the other list fetches, the response is left as a raw JsonObject, so the listener
        // must pick out the fields itself.
        ApiClient<JsonObject> apiClient = new ApiClient<>(context);
        apiClient.getAsyncDefault(baseUrl + "/defaults/cities", paramsMap, JsonObject.class,
                serviceListener);
    }

    public void fetchColleges(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ArrayMap<String, String> headers,
            final ResponseListener<Colleges> serviceListener) {
        ApiClient<Colleges> apiClient = new ApiClient<>(context);
        // Colleges, countries, practice facilities and practice specialities are the only fetches
        // here that forward caller headers, via getAsync.
        apiClient.getAsync(baseUrl + "/fabric/mdms/doctor_colleges", paramsMap, headers,
                Colleges.class, serviceListener);
    }

    public void fetchCountries(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ArrayMap<String, String> headers,
            final ResponseListener<Countries> serviceListener) {
        ApiClient<Countries> apiClient = new ApiClient<>(context);
        apiClient.getAsync(baseUrl + "/fabric/health/core-api/master/countries", paramsMap, headers,
                Countries.class, serviceListener);
    }

    /**
     * Note the parameter order differs from the other fetches: the parameter map comes before
     * baseUrl.
     */
    public void fetchGeoCode(
            final ArrayMap<String, String> paramsMap,
            final String baseUrl,
            final ResponseListener<GeoCode> serviceListener) {
        ApiClient<GeoCode> apiClient = new ApiClient<>(context);

        // The parameters are folded into the URL here, which is why null is passed as the
        // parameter map below.
        String geocodeUrl = buildGeocodeUrl(paramsMap, baseUrl);

        apiClient.getAsyncDefault(geocodeUrl, null, GeoCode.class, serviceListener);
    }

    /**
     * Builds a geocoding query URL from either a "latlng" or an "address" entry; paramsMap must be
     * non-null. When both keys are present, latlng wins and address is ignored; when neither is
     * present the result is an empty string, which fetchGeoCode still sends as the URL.
     */
    public final String buildGeocodeUrl(final ArrayMap<String, String> paramsMap,
                                        final String baseUrl) {
        StringBuilder url = new StringBuilder();

        if (paramsMap.containsKey("latlng")) {
            url.append("https://www.geo-service.example/maps/api/geocode/json");
            url.append("?intent=partner_droid_clinic_address");
            url.append("&latlng=");
            // The coordinates are appended as given, without encoding, so "12.9,77.6" yields a
            // query ending "&latlng=12.9,77.6".
            url.append(paramsMap.get("latlng"));
        } else if (paramsMap.containsKey("address")) {
            url.append("https://www.geo-service.example/maps/api/geocode/json");
            url.append("?intent=partner_droid_clinic_address");
            url.append("&address=");
            // The address is percent-encoded as UTF-8, so "12 Main St & Co" becomes
            // "12%20Main%20St%20%26%20Co"; an address key mapped to null sends "null".
            url.append(Uri.encode(paramsMap.get("address")));
        }

        return url.toString();
    }

    public void fetchLocalities(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ResponseListener<Localities> serviceListener) {
        ApiClient<Localities> apiClient = new ApiClient<>(context);
        // Localities, qualifications, registration councils and specializations all use the
        // default call with query parameters only.
        apiClient.getAsyncDefault(baseUrl + "/fabric/health/core-api/master/localities",
                paramsMap, Localities.class, serviceListener);
    }

    public void fetchPracticeFacilities(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ArrayMap<String, String> headers,
            final ResponseListener<PracticeFacilities> serviceListener) {
        ApiClient<PracticeFacilities> apiClient = new ApiClient<>(context);
        apiClient.getAsync(baseUrl + "/fabric/mdms/practice_facilities", paramsMap,
                headers, PracticeFacilities.class, serviceListener);
    }

    public void fetchPracticeSpecialities(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ArrayMap<String, String> headers,
            final ResponseListener<PracticeSpecialities> serviceListener) {
        ApiClient<PracticeSpecialities> apiClient = new ApiClient<>(context);
        apiClient.getAsync(baseUrl + "/fabric/mdms/practice_specialities",
                paramsMap, headers, PracticeSpecialities.class, serviceListener);
    }

    public void fetchQualifications(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ResponseListener<Qualifications> serviceListener) {
        ApiClient<Qualifications> apiClient = new ApiClient<>(context);
        // The qualifications list lives under the "doctorqualifications" path of the core master
        // API.
        apiClient.getAsyncDefault(baseUrl + "/fabric/health/core-api/master/doctorqualifications",
                paramsMap, Qualifications.class, serviceListener);
    }

    public void fetchRegistrationCouncils(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ResponseListener<RegistrationCouncils> serviceListener) {
        ApiClient<RegistrationCouncils> apiClient = new ApiClient<>(context);
        // Registration councils are served from the "doctorregistrations" path.
        apiClient.getAsyncDefault(baseUrl + "/fabric/health/core-api/master/doctorregistrations",
                paramsMap, RegistrationCouncils.class, serviceListener);
    }

    public void fetchSpecializations(
            final String baseUrl,
            final ArrayMap<String, String> paramsMap,
            final ResponseListener<Specializations> serviceListener) {
        ApiClient<Specializations> apiClient = new ApiClient<>(context);
        // Specializations are served from the "doctorspecialities" path, not one named after
        // specializations.
        apiClient.getAsyncDefault(baseUrl + "/fabric/health/core-api/master/doctorspecialities",
                paramsMap, Specializations.class, serviceListener);
    }
}
