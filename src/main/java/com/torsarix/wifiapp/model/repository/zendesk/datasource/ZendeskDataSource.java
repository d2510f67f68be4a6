/*
 * Keeps FAQ categories, sections and articles in a private SharedPreferences file as JSON, and
 * fetches them over HTTP through the Zendesk Retrofit interface. Each save and load pair uses the
 * same preference key and the same Gson list type, so a load reads back exactly what the matching
 * save wrote. Loads return an empty list instead of null when the key is missing or parsing fails.
 * The remote getters block the calling thread, parse the body with a new Gson and return null on
 * failure. The two injected fields must be set before any method is called.
 */
package com.torsarix.wifiapp.model.repository.zendesk.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.wifiapp.model.entity.faqs.RemoteArticles;
import com.torsarix.wifiapp.model.entity.faqs.RemoteCategories;
import com.torsarix.wifiapp.model.entity.faqs.RemoteSections;
import com.torsarix.wifiapp.model.repository.zendesk.Zendesk;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ZendeskDataSource {

    private final static String TAG = "ZENDESK_DATA_SOURCE";
    private final static String FILE_NAME = "ZendeskFile";
    /**
     * Each kind of list has its own key, so saving one kind leaves the others alone, while saving
     * the same kind again replaces the earlier JSON.
     */
    private final static String KEY_ZENDESK_CATEGORIES = "key_zendesk_categories";
    private final static String KEY_ZENDESK_SECTIONS = "key_zendesk_sections";
    private final static String KEY_ZENDESK_ARTICLES = "key_zendesk_articles";

    /**
     * These are set by field injection after the no-argument constructor has run, so neither field
     * can be used from inside the constructor.
     */
    @Inject
    Application application;
    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;

    @Inject
    public ZendeskDataSource() {
    }

    /**
     * The file is looked up by name on each call, and MODE_PRIVATE keeps it readable only by this
     * app.
     */
    private SharedPreferences getSharedPreferences() {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean saveZendeskCategories(List<RemoteCategories.CategoriesBean> remoteCategories) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop.
        Type listType = new TypeToken<List<RemoteCategories.CategoriesBean>>() {
        }.getType();
        Gson gson = new Gson();
        // A null list serializes to the JSON text null, and loadZendeskCategories later turns that
        // back into an empty list.
        String json = gson.toJson(remoteCategories, listType);
        editor.putString(KEY_ZENDESK_CATEGORIES, json);
        // commit writes synchronously and reports whether the write succeeded, and that result is
        // what this method returns.
        return editor.commit();
    }

    public List<RemoteCategories.CategoriesBean> loadZendeskCategories() {
        List<RemoteCategories.CategoriesBean> remoteCategories;

        try {
            // Loading with a raw List type would give Gson map objects instead of CategoriesBean
            // elements, so the same token as the save path is used here.
            Type listType = new TypeToken<List<RemoteCategories.CategoriesBean>>() {
            }.getType();
            Gson gson = new Gson();
            // The value is null when nothing has been saved yet; Gson returns null for null input,
            // and the check below replaces that with an empty list.
            String json = getSharedPreferences().getString(KEY_ZENDESK_CATEGORIES, null);
            remoteCategories = gson.fromJson(json, listType);
            if (remoteCategories == null) {
                remoteCategories = new ArrayList<>();
            }
        } catch (Exception e) {
            FonLogger.e(TAG, "loadZendeskCategories: ", e);
            remoteCategories = new ArrayList<>();
        }
        return remoteCategories;
    }

    public boolean saveZendeskSections(List<RemoteSections.SectionsBean> remoteSections) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        Type listType = new TypeToken<List<RemoteSections.SectionsBean>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(remoteSections, listType);
        editor.putString(KEY_ZENDESK_SECTIONS, json);
        return editor.commit();
    }

    /**
     * Follows loadZendeskCategories for sections under their own key, with the same fallback to an
     * empty list.
     */
    public List<RemoteSections.SectionsBean> loadZendeskSections() {
        List<RemoteSections.SectionsBean> remoteSections;

        try {
            Type listType = new TypeToken<List<RemoteSections.SectionsBean>>() {
            }.getType();
            Gson gson = new Gson();
            String json = getSharedPreferences().getString(KEY_ZENDESK_SECTIONS, null);
            remoteSections = gson.fromJson(json, listType);
            if (remoteSections == null) {
                remoteSections = new ArrayList<>();
            }
        } catch (Exception e) {
            FonLogger.e(TAG, "loadZendeskSections: ", e);
            remoteSections = new ArrayList<>();
        }
        return remoteSections;
    }

    public boolean saveZendeskArticles(List<RemoteArticles.ResultsBean> remoteArticles) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        Type listType = new TypeToken<List<RemoteArticles.ResultsBean>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(remoteArticles, listType);
        editor.putString(KEY_ZENDESK_ARTICLES, json);
        return editor.commit();
    }

    /**
     * Follows the same pattern for articles under their own key.
     */
    public List<RemoteArticles.ResultsBean> loadZendeskArticles() {
        List<RemoteArticles.ResultsBean> remoteArticles;

        try {
            Type listType = new TypeToken<List<RemoteArticles.ResultsBean>>() {
            }.getType();
            Gson gson = new Gson();
            String json = getSharedPreferences().getString(KEY_ZENDESK_ARTICLES, null);
            remoteArticles = gson.fromJson(json, listType);
            if (remoteArticles == null) {
                remoteArticles = new ArrayList<>();
            }
        } catch (Exception e) {
            FonLogger.e(TAG, "loadZendeskArticles: ", e);
            remoteArticles = new ArrayList<>();
        }
        return remoteArticles;
    }

    /**
     * Builds the Retrofit proxy on each call and blocks in execute(). Only a response with a
     * successful HTTP status is parsed; a failing status or an IOException gives null.
     */
    public RemoteCategories getCategories(String url) {
        Zendesk zendesk = retrofit.create(Zendesk.class);
        Call<ResponseBody> request = zendesk.getCategories(url);

        RemoteCategories remoteCategories = null;
        try {
            Response<ResponseBody> response = request.execute();
            if (response.isSuccessful()) {
                Gson gson = new Gson();
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                remoteCategories = gson.fromJson(response.body().string(), RemoteCategories.class);
            }
        } catch (IOException e) {
            FonLogger.e(TAG, e.getMessage(), e);
        }

        return remoteCategories;
    }

    public RemoteSections getSections(String url) {
        Zendesk zendesk = retrofit.create(Zendesk.class);
        Call<ResponseBody> request = zendesk.getSections(url);

        RemoteSections remoteSections = null;

        try {
            // Unlike getCategories, this method does not check isSuccessful. Retrofit's body() is
            // null for an unsuccessful response, so a failing status still ends in null.
            ResponseBody body = request.execute().body();
            Gson gson = new Gson();
            remoteSections = body == null ? null : gson.fromJson(body.string(), RemoteSections.class);
        } catch (IOException e) {
            FonLogger.e(TAG, e.getMessage(), e);
        }

        return remoteSections;
    }

    /**
     * Uses the same flow as getSections and returns null for a missing body or an IOException.
     */
    public RemoteArticles getArticles(String url) {
        Zendesk zendesk = retrofit.create(Zendesk.class);
        Call<ResponseBody> request = zendesk.getArticles(url);

        RemoteArticles remoteArticles = null;

        try {
            ResponseBody body = request.execute().body();
            Gson gson = new Gson();
            remoteArticles = body == null ? null : gson.fromJson(body.string(), RemoteArticles.class);
        } catch (IOException e) {
            FonLogger.e(TAG, e.getMessage(), e);
        }

        return remoteArticles;
    }

}
