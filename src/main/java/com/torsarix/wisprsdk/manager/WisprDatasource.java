package com.torsarix.wisprsdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * DataSource to manage WISPr logoff url's
 */
public class WisprDatasource {
  private static final Class LOG_CLASS = WisprDatasource.class;
  private static final String TAG = WisprDatasource.class.getName();
  /**
   * The preferences file is named after this class's qualified name, so moving or renaming the
   * class points at a new, empty file.
   */
  static final String KEY_NAME = WisprDatasource.class.getName();
  static final String KEY_LOGOFF_URL = "url_logoff";

  private Context context;

  /**
   * Constructor
   *
   * @param context that keeps the current state of the application
   */
  public WisprDatasource(Context context) {
    this.context = context;
  }

  /**
   * Get the logoff urls saved in the device
   *
   * @return map of logoff urls
   */
  public Map<String, String> getLogoffUrl() {
    Map<String, String> data;
    try {
      Type stringMap = new TypeToken<Map<String, String>>() {
      }.getType();
      Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
      SharedPreferences prefs = context.getSharedPreferences(KEY_NAME,
          Context.MODE_PRIVATE);

      // A missing key gives a null string, which Gson turns into null; the next line maps that to
      // an empty map.
      data = gson.fromJson(prefs.getString(KEY_LOGOFF_URL, null), stringMap);
      data = data == null ? new LinkedTreeMap<String, String>() : data;
      // Copies into a HashMap so callers always get a mutable HashMap, whatever map type Gson
      // produced.
      Map<String, String> dataMap = new HashMap<>();
      for (Map.Entry<String, String> entry : data.entrySet()) {
        dataMap.put(entry.getKey(), entry.getValue());
      }
      data = dataMap;
    } catch (Exception e) {
      FonLog.printError(LOG_CLASS, TAG, "An error has occurred loading " +
          "logoff URLs " + e.getMessage(), e);
      data = new HashMap<>();
    }

    return data;
  }

  /**
   * Save logoff urls in the device
   *
   * @param data Map that link the SSID with the logoff url
   * @return {@code true} if the data has been successfully saved
   */
  public boolean saveLogoffUrl(Map<String, String> data) {
    SharedPreferences prefs = context.getSharedPreferences(KEY_NAME,
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    // Overwrites the whole stored map; pass every SSID entry to keep, not just new ones.
    editor.putString(KEY_LOGOFF_URL, gson.toJson(data));
    return editor.commit();
  }
}
