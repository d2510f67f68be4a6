/*
 * Stores SDK state in one private SharedPreferences file: the last event time, a running byte
 * total, a queued event list as JSON, the network blacklist and the user QoE mode. Every write
 * uses commit(), so it runs synchronously and returns whether the write reached storage. The
 * blacklist and QoE methods are synchronized on the instance. This makes the load-modify-save
 * steps in setBlacklistedNetwork and deleteBlacklistedNetwork atomic for callers of the same
 * instance, but separate instances do not share the lock.
 */
package com.torsarix.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.model.firehose.FirehoseObject;
import com.torsarix.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesManager {

    private static final Class logClass = SharedPreferencesManager.class;
    private static final String logTag = logClass.getName();

    private static final String preferencesName = "com.torsarix.sdk.Preferences";

    private static final String lastEventTimeKey = "LastEventTime";
    private static final String eventsTotalBytesKey = "EventsTotalBytes";
    private static final String eventsListKey = "EventsList";
    private static final String blacklistKey = "Blacklist";
    private static final String qoeUserModeKey = "QoeUserMode";

    private static final String blacklistSizeLogPrefix = "BLACKLIST_SIZE: ";

    private Context context;

    public SharedPreferencesManager(Context mContext){
        this.context = mContext;
    }

    public long loadLastEventRecorded(){
        // Returns Long.MAX_VALUE when no time was ever saved or after deleteLastEventRecordedTime,
        // a value no real epoch-millisecond timestamp reaches.
        return getPreferences().getLong(SharedPreferencesManager.lastEventTimeKey, Long.MAX_VALUE);
    }

    public boolean saveLastEventRecordedTime(){
        SharedPreferences.Editor editor = getPreferences().edit();
        // The stored value is the current wall-clock time in epoch milliseconds; the caller passes
        // nothing.
        editor.putLong(SharedPreferencesManager.lastEventTimeKey, System.currentTimeMillis());
        return editor.commit();
    }

    public boolean deleteLastEventRecordedTime(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(SharedPreferencesManager.lastEventTimeKey);
        return editor.commit();
    }

    public long loadEventsTotalBytes(){
        // Returns 0 when no total has been saved or after deleteEventsTotalBytes.
        return getPreferences().getLong(SharedPreferencesManager.eventsTotalBytesKey, 0);
    }

    public boolean saveEventsTotalBytes(long totalBytes){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(SharedPreferencesManager.eventsTotalBytesKey, totalBytes);
        return editor.commit();
    }

    public boolean deleteEventsTotalBytes(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(SharedPreferencesManager.eventsTotalBytesKey);
        return editor.commit();
    }

    public List<FirehoseObject> loadEventsList(){
        String jsonEventsObject = getPreferences().getString(SharedPreferencesManager.eventsListKey, null);
        List<FirehoseObject> firehoseEventsList = new ArrayList<>();
        // With no stored string, the result is an empty list; otherwise the JSON is read with the
        // same custom parser that saveEventsList writes with.
        if(jsonEventsObject != null){
            firehoseEventsList = new GsonUtil().getAdvancedGsonParser().fromJson(jsonEventsObject,
                    new TypeToken<List<Map<String, Object>>>(){}.getType());
        }
        return firehoseEventsList;
    }

    public boolean saveEventsList(@NonNull List<FirehoseObject> firehoseEventsList){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(SharedPreferencesManager.eventsListKey,
                new GsonUtil().getAdvancedGsonParser().toJson(firehoseEventsList));
        return editor.commit();
    }

    public boolean deleteFirehoseEventsList(){
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null value in putString removes the key, so the next loadEventsList returns an empty
        // list.
        editor.putString(SharedPreferencesManager.eventsListKey, null);
        return editor.commit();
    }


    /**
     * Duplicates are matched on both SSID and BSSID. A network already present returns true
     * without writing, so callers see success either way.
     */
    public synchronized boolean setBlacklistedNetwork(BlacklistedNetwork blacklistedNetwork){

        List<BlacklistedNetwork> wiFiBlackList = loadBlacklist();

        for (BlacklistedNetwork ssidToCompare : wiFiBlackList){
            if(ssidToCompare.getSsid().equals(blacklistedNetwork.getSsid())
                    && ssidToCompare.getBssid().equals(blacklistedNetwork.getBssid())){
                return true;
            }
        }

        wiFiBlackList.add(blacklistedNetwork);
        FonLog.printDebug(logClass, logTag, blacklistSizeLogPrefix + wiFiBlackList.size());

        return setBlacklist(wiFiBlackList);
    }

    public synchronized boolean deleteBlacklistedNetwork(BlacklistedNetwork blacklistedNetwork){

        List<BlacklistedNetwork> wiFiBlackList = loadBlacklist();
        List<BlacklistedNetwork> updatedBlackList = new ArrayList<>();
        updatedBlackList.addAll(wiFiBlackList);

        // The loop walks the original list while removing from the copy, which avoids changing the
        // list under its own iterator. Every matching entry is removed, and the list is written
        // back even when nothing matched.
        for (BlacklistedNetwork ssidToCompare : wiFiBlackList){
            if(blacklistedNetwork.getSsid().equals(ssidToCompare.getSsid())
                    && blacklistedNetwork.getBssid().equals(ssidToCompare.getBssid())){
                updatedBlackList.remove(ssidToCompare);
            }
        }

        FonLog.printDebug(logClass, logTag, blacklistSizeLogPrefix + wiFiBlackList.size());

        return setBlacklist(updatedBlackList);
    }

    public synchronized boolean setBlacklist(List<BlacklistedNetwork> wiFiBlackList){

        FonLog.printDebug(logClass, logTag, blacklistSizeLogPrefix + wiFiBlackList.size());

        SharedPreferences.Editor editor = getPreferences().edit();
        // An explicit list type makes Gson serialize elements as BlacklistedNetwork, matching the
        // type loadBlacklist reads with.
        Type type = new TypeToken<List<BlacklistedNetwork>>(){}.getType();
        editor.putString(blacklistKey, new Gson().toJson(wiFiBlackList, type));
        return editor.commit();
    }

    public synchronized List<BlacklistedNetwork> loadBlacklist(){

        List<BlacklistedNetwork> wiFiBlackList;

        try {
            Type type = new TypeToken<List<BlacklistedNetwork>>(){}.getType();
            // Gson returns null for a missing (null) string, and that case becomes an empty list.
            // Any parse error is logged and also gives an empty list, so this method never returns
            // null.
            wiFiBlackList = new Gson().fromJson(getPreferences().getString(blacklistKey, null), type);

            if(wiFiBlackList != null){
                FonLog.printDebug(logClass, logTag, blacklistSizeLogPrefix + wiFiBlackList.size());
            }
            else{
                wiFiBlackList = new ArrayList<>();
            }
        }catch (Exception e){
            FonLog.printError(logClass, logTag, "Exception in loadBlacklist", e);
            wiFiBlackList = new ArrayList<>();
        }
        return wiFiBlackList;
    }

    public synchronized boolean deleteBlacklist(){
        // Stores "[]" instead of removing the key, so loadBlacklist reads an empty list.
        List<BlacklistedNetwork> wiFiBlackList = new ArrayList<>();
        return setBlacklist(wiFiBlackList);
    }

    public synchronized boolean saveQoeUserMode(QoeMode qoeMode){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(qoeUserModeKey, new Gson().toJson(qoeMode));
        return editor.commit();
    }

    public synchronized QoeMode loadQoeUserMode(){
        String jsonQoeMode = getPreferences().getString(qoeUserModeKey, null);
        // Returns null when no mode is stored.
        return new Gson().fromJson(jsonQoeMode, QoeMode.class);
    }

    public synchronized boolean deleteQoeUserProfile(){
        // Gson serializes null as the string "null", which loadQoeUserMode reads back as null.
        return saveQoeUserMode(null);
    }

    private SharedPreferences getPreferences(){
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        return context.getSharedPreferences(SharedPreferencesManager.preferencesName, 0);
    }
}
