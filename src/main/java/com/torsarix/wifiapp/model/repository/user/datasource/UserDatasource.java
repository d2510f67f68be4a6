/*
 * Persists per-user state in one private SharedPreferences file: the CMUser, both tokens, two
 * network-id sets, flags, a connection counter, a reminder time, the last location, and lists of
 * connected places and visited hotspots. Objects and collections are stored as Gson JSON strings
 * and decoded on each load, while flags and numbers use typed preference values. Loaders fall back
 * to fixed defaults when a key is absent: null for objects and tokens, false, 0, or an empty set
 * or list, except the activated-pass tutorial flag, which defaults to true. Writers using commit()
 * write synchronously and return success; those using apply() return nothing.
 */
package com.torsarix.wifiapp.model.repository.user.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.model.repository.user.model.ConnectedPlace;
import com.torsarix.wifiapp.model.repository.user.model.VisitedHotspot;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class UserDatasource
{
    /**
     * Public, so code outside this class can open or clear the same preferences file.
     */
    public static final String FILE_NAME = "UserDatasource";

    /**
     * The only key exposed outside the class; all the others are private.
     */
    public static final String KEY_CMUSER         = "cmuser";
    private static final String KEY_ACCESS_TOKEN  = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * This key and the next hold the same kind of Set<String> JSON, and the network-id methods
     * choose between them with their isAvailable flag.
     */
    private static final String KEY_NETWORK_IDS   = "key_network_ids";
    private static final String KEY_PENDING_NETWORK_IDS   = "key_pending_ids";
    private static final String KEY_LOCATION_USER = "key_location_user";
    private static final String KEY_SHARING_USER  = "key_sharing_user";
    private static final String KEY_RATE_APP      = "key_rate_app";
    private static final String KEY_WIFI_CONNECTIONS           = "key_wifi_connections";
    private static final String KEY_REFERRAL_PASS_SHOWN        = "key_referral_pass_shown";
    private static final String KEY_SHOW_ACTIVATED_PASS_TUTORIAL        = "key_show_activated_pass_tutorial";
    private static final String KEY_LAST_PASSBUY_REMINDER_DATE = "date_last_passbuy_reminder_date";
    private static final String KEY_VPN_ACTIVE    = "key_vpn_active";
    private static final String KEY_CONNECTED_PLACES    = "key_connected_places";
    private static final String KEY_VISITED_HOTSPOTS    = "key_visited_hotspots";

    /**
     * Holds the application context, so any method can open the preferences file.
     */
    private Context context;

    @Inject
    public UserDatasource( Application application )
    {
        context = application.getApplicationContext();
    }

    /**
     * Looked up on every access instead of being cached; Android returns the same
     * SharedPreferences object for a given file name within a process.
     */
    private SharedPreferences getSharedPreferences()
    {
        return context.getSharedPreferences( FILE_NAME, Context.MODE_PRIVATE );
    }

    /**
     * Serialises the whole CMUser with Gson and overwrites the previous copy via apply(), which
     * returns before the disk write ends.
     */
    public void saveUserData( CMUser cmUser )
    {
        final Gson gson       = new Gson();
        final String cmUser_s = gson.toJson( cmUser );

        getSharedPreferences().edit().putString( KEY_CMUSER, cmUser_s ).apply();
    }

    public CMUser loadUserData()
    {
        // A missing key yields null here.
        final String cmUser_json = getSharedPreferences().getString( KEY_CMUSER, null );

        final Gson gson   = new Gson();
        // Gson returns null for a null string, so loadUserData returns null when no user has been
        // saved.
        final CMUser cmuser = gson.fromJson(  cmUser_json, CMUser.class );

        return cmuser;
    }

    public void removeUserData()
    {
        getSharedPreferences().edit().remove( KEY_CMUSER ).apply();
    }

    public void saveAccessToken( ResponseToken responseToken )
    {
        // Takes only the access token from the response; the refresh token is stored separately by
        // saveRefreshToken under its own key.
        getSharedPreferences().edit().putString( KEY_ACCESS_TOKEN, responseToken.getAccessToken() ).apply();
    }

    public String loadAccessToken()
    {
        // Null when no token has been saved or after removeAccessToken.
        return getSharedPreferences().getString( KEY_ACCESS_TOKEN, null );
    }

    public void removeAccessToken()
    {
        getSharedPreferences().edit().remove( KEY_ACCESS_TOKEN ).apply();
    }

    public void saveRefreshToken( ResponseToken responseToken )
    {
        getSharedPreferences().edit().putString( KEY_REFRESH_TOKEN, responseToken.getRefreshToken() ).apply();
    }

    public String loadRefreshToken()
    {
        return getSharedPreferences().getString( KEY_REFRESH_TOKEN, null );
    }

    public void removeRefreshToken()
    {
        getSharedPreferences().edit().remove( KEY_REFRESH_TOKEN ).apply();
    }

    /**
     * Load the network identifiers for connecting to
     *
     * @return Network identifiers available for connecting for this user
     */
    public Set<String> loadNetworkIds( boolean isAvailable )
    {
        Set<String> networkIds = null;

        try
        {
            // isAvailable true selects the available-ids key and false the pending-ids key.
            String key = (isAvailable) ? KEY_NETWORK_IDS : KEY_PENDING_NETWORK_IDS;
            String json = getSharedPreferences().getString( key, null );

            // The TypeToken keeps the generic Set<String> type so Gson decodes the elements as
            // strings.
            Type type = new TypeToken<Set<String>>() {}.getType();
            Gson gson = new Gson();

            networkIds = gson.fromJson( json, type );

            // Gson returns null for an absent key, so an empty set is used and callers never
            // receive null.
            if (networkIds == null)
            {
                networkIds = new HashSet<>();
            }
        }
        catch ( Exception e )
        {
            // Malformed JSON or any other exception also yields an empty set instead of
            // propagating.
            FonLogger.e( "WPA_PREFERENCES", "Exception in loadNetworkIds()", e );
            networkIds = new HashSet<>();
        }

        return networkIds;
    }

    /**
     * Save the network identifiers
     *
     * @return true if success, false otherwise
     */
    public boolean saveNetworkIds( Set<String> networkIds, boolean isAvailable )
    {
        // Stays false if anything throws, so false covers both a failed commit and an exception.
        boolean success = false;

        try
        {
            final Set<String> setSSID;
            final String key = ( isAvailable ) ? KEY_NETWORK_IDS : KEY_PENDING_NETWORK_IDS;

            // A null argument stores an empty set, which loads back as an empty set.
            if ( networkIds == null )
            {
                setSSID = new HashSet<>();
            }
            else
            {
                // Copied into a HashSet so the stored JSON reflects the contents at the moment of
                // the call.
                setSSID = new HashSet<>( networkIds );
            }
            Type type = new TypeToken<Set<String>>()
            {
            }.getType();
            Gson gson   = new Gson();
            String json = gson.toJson( setSSID, type );

            // Unlike the apply() writers, this waits for the write and returns its outcome.
            success = getSharedPreferences().edit().putString( key, json ).commit();
        }
        catch ( Exception e )
        {
            FonLogger.i( "WPA_PREFERENCES", "Exception in saveNetworkIds()", e );
        }

        return success;
    }

    /**
     * remove the network identifiers from preferences
     */
    public void removeNetworkIds( boolean isAvailable )
    {
        // Removes only the set chosen by isAvailable; the other set is kept.
        final String key = ( isAvailable ) ? KEY_NETWORK_IDS : KEY_PENDING_NETWORK_IDS;
        getSharedPreferences().edit().remove( key ).apply();
    }

    /**
     * Set is sharing user
     * @return true if success, false otherwise
     */
    public boolean saveIsSharingUser( boolean isSharingUser )
    {
        return getSharedPreferences().edit().putBoolean( KEY_SHARING_USER, isSharingUser ).commit();
    }

    public boolean loadIsSharingUser()
    {
        return getSharedPreferences().getBoolean( KEY_SHARING_USER, false );
    }

    /**
     * Distinguishes an explicitly stored false from a missing key, since loadIsSharingUser returns
     * false in both cases.
     */
    public boolean containsIsSharingUser()
    {
        return getSharedPreferences().contains( KEY_SHARING_USER );

    }

    public void removeSharingUser()
    {
        getSharedPreferences().edit().remove( KEY_SHARING_USER ).apply();
    }

    /**
     * Save the user's location
     * @return true if success, false otherwise
     */
    public boolean saveUserLocation( Location lastLocation )
    {
        final Gson gson = new Gson();
        // The Location is written through Gson's reflective field serialisation, and
        // loadUserLocation reads it back the same way.
        final String location_s = gson.toJson( lastLocation );

        return getSharedPreferences().edit().putString( KEY_LOCATION_USER, location_s ).commit();
    }

    /**
     * Load the saved user location
     * @return the saved location, or null if none
     */
    public Location loadUserLocation()
    {
        final  String lastLocationJson  = getSharedPreferences().getString( KEY_LOCATION_USER, null );

        final Gson gson                 = new Gson();
        // Null when no location has been saved, because Gson returns null for a null string.
        final Location lastLocationLocal = gson.fromJson( lastLocationJson, Location.class );

        return lastLocationLocal;
    }

    public boolean saveUserRateApp( boolean appHasBeenRated )
    {
        final boolean appRated = appHasBeenRated;

        return getSharedPreferences().edit().putBoolean( KEY_RATE_APP, appRated ).commit();
    }

    public boolean loadUserRateApp()
    {
        return getSharedPreferences().getBoolean( KEY_RATE_APP, false );
    }

    /**
     * Increments the number of wifi connections
     * made by 1
     *
     * @return true if success, false otherwise
     */
    public boolean addNewWifiConnection()
    {
        // Reads the current count and stores it plus one. For example, a stored 4 becomes 5, and
        // with no stored value the count starts from 0 and becomes 1.
        int connections = loadWifiConnections();
        return getSharedPreferences().edit().putInt( KEY_WIFI_CONNECTIONS, connections + 1 ).commit();
    }

    /**
     * The number of wifi connections was made by
     * the current user
     *
     * @return number of connections, 0 if never made
     */
    public int loadWifiConnections()
    {
        // 0 when no connection has been counted yet.
        return getSharedPreferences().getInt( KEY_WIFI_CONNECTIONS, 0 );
    }

    public boolean saveReferralPassShown( boolean referralDialogShown )
    {
        boolean isReferralPassShown = referralDialogShown;

        return getSharedPreferences().edit().putBoolean( KEY_REFERRAL_PASS_SHOWN, isReferralPassShown ).commit();
    }

    public boolean loadReferralPassShown()
    {
        return getSharedPreferences().getBoolean( KEY_REFERRAL_PASS_SHOWN, false );
    }

    public boolean saveShowActivatedPassTutorial( boolean shouldShowTutorial )
    {
        return getSharedPreferences().edit().putBoolean( KEY_SHOW_ACTIVATED_PASS_TUTORIAL, shouldShowTutorial ).commit();
    }

    public boolean loadShowActivatedPassTutorial()
    {
        // Defaults to true, unlike the other flags, so the tutorial counts as pending until false
        // is saved.
        return getSharedPreferences().getBoolean( KEY_SHOW_ACTIVATED_PASS_TUTORIAL, true );
    }

    public void saveDateLastPassBuyReminder(long milliseconds)
    {
        // Stores whatever millisecond value the caller passes, with apply().
        getSharedPreferences().edit().putLong( KEY_LAST_PASSBUY_REMINDER_DATE, milliseconds ).apply();
    }

    public long loadDateLastPassBuyReminder()
    {
        // 0 when no reminder time has been stored.
        return getSharedPreferences().getLong( KEY_LAST_PASSBUY_REMINDER_DATE, 0 );
    }

    public boolean saveVpnActive(boolean active)
    {
        return getSharedPreferences().edit().putBoolean( KEY_VPN_ACTIVE, active ).commit();
    }

    public boolean loadVpnActive()
    {
        return getSharedPreferences().getBoolean( KEY_VPN_ACTIVE, false );
    }

    /**
     * Distinguishes a stored false from a missing key, since loadVpnActive returns false for both.
     */
    public boolean containsVpnActive()
    {
        return getSharedPreferences().contains( KEY_VPN_ACTIVE ) ;
    }

    /**
     * Read-modify-write of the whole JSON list. The first entry equal to the new place, by
     * ConnectedPlace.equals, is removed, and the new place is appended at the end. For example,
     * [A, B, C] plus B' equal to B becomes [A, C, B']. The result is written synchronously and the
     * commit outcome returned.
     */
    public boolean addNewConnectedPlace( double latitude, double longitude, List<String> listBssidConnected, String timestamp )
    {
        String json = getSharedPreferences().getString( KEY_CONNECTED_PLACES, null );

        Type type = new TypeToken<ArrayList<ConnectedPlace>>() {}.getType();
        Gson gson = new Gson();
        // Null when nothing is stored yet; it is replaced by an empty list just below.
        ArrayList<ConnectedPlace> connectedPlaces = gson.fromJson( json, type );

        if (connectedPlaces == null)
        {
            connectedPlaces = new ArrayList<>();
        }

        ConnectedPlace connectedPlaceToCompare = new ConnectedPlace( latitude, longitude, listBssidConnected, timestamp );
        // remove drops only the first equal entry, so the new element ends up last.
        if (connectedPlaces.contains( connectedPlaceToCompare ))
        {
            connectedPlaces.remove( connectedPlaceToCompare );
        }

        connectedPlaces.add( connectedPlaceToCompare );

        json = gson.toJson( connectedPlaces, type );

        return getSharedPreferences().edit().putString( KEY_CONNECTED_PLACES, json ).commit();
    }

    /**
     * Never returns null: an absent key gives a new empty list. Each call decodes a fresh list, so
     * edits to it reach storage only through saveConnectedPlaces.
     */
    public ArrayList<ConnectedPlace> loadConnectedPlaces()
    {
        String json = getSharedPreferences().getString( KEY_CONNECTED_PLACES, null );

        Type type = new TypeToken<ArrayList<ConnectedPlace>>() {}.getType();
        Gson gson = new Gson();

        ArrayList<ConnectedPlace> connectedPlaces = gson.fromJson( json, type );

        if (connectedPlaces != null)
        {
            return connectedPlaces;
        }
        else
        {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the stored list as a whole. A null argument is written as JSON null, which loads
     * back as an empty list.
     */
    public boolean saveConnectedPlaces( ArrayList<ConnectedPlace> connectedPlaces )
    {
        Type type = new TypeToken<ArrayList<ConnectedPlace>>() {}.getType();
        Gson gson = new Gson();

        String json = gson.toJson( connectedPlaces, type );

        return getSharedPreferences().edit().putString( KEY_CONNECTED_PLACES, json ).commit();
    }


    /**
     * The same move-to-end update as addNewConnectedPlace, applied to the visited-hotspot list and
     * using VisitedHotspot.equals to find the earlier entry.
     */
    public boolean addNewVisitedHotspot( double latitude, double longitude, List<String> bssidList, String timestamp )
    {
        String json = getSharedPreferences().getString( KEY_VISITED_HOTSPOTS, null );

        Type type = new TypeToken<ArrayList<VisitedHotspot>>() {}.getType();
        Gson gson = new Gson();

        ArrayList<VisitedHotspot> visitedHotspots = gson.fromJson( json, type );

        if (visitedHotspots == null)
        {
            visitedHotspots = new ArrayList<>();
        }

        VisitedHotspot visitedHotspotToCompare = new VisitedHotspot( latitude, longitude, bssidList, timestamp );
        // An earlier equal entry is removed so that the add below places this hotspot last.
        if (visitedHotspots.contains( visitedHotspotToCompare ))
        {
            visitedHotspots.remove( visitedHotspotToCompare );
        }

        visitedHotspots.add( visitedHotspotToCompare );

        json = gson.toJson( visitedHotspots, type );

        return getSharedPreferences().edit().putString( KEY_VISITED_HOTSPOTS, json ).commit();
    }

    /**
     * An empty list when nothing is stored, never null; each call decodes a new list.
     */
    public ArrayList<VisitedHotspot> loadVisitedHotspots()
    {
        String json = getSharedPreferences().getString( KEY_VISITED_HOTSPOTS, null );

        Type type = new TypeToken<ArrayList<VisitedHotspot>>() {}.getType();
        Gson gson = new Gson();

        ArrayList<VisitedHotspot> visitedHotspots = gson.fromJson( json, type );

        if (visitedHotspots != null)
        {
            return visitedHotspots;
        }
        else
        {
            return new ArrayList<>();
        }
    }

    /**
     * Overwrites the full visited-hotspot list synchronously and returns the commit result.
     */
    public boolean saveVisitedHotspots( ArrayList<VisitedHotspot> visitedHotspots )
    {
        Type type = new TypeToken<ArrayList<VisitedHotspot>>() {}.getType();
        Gson gson = new Gson();

        String json = gson.toJson( visitedHotspots, type );

        return getSharedPreferences().edit().putString( KEY_VISITED_HOTSPOTS, json ).commit();
    }
}
