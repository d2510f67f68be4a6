/*
 * Gives the game file access through one Context. readAsset opens a file packaged with the app,
 * and readFile and writeFile open files in the app's private storage. getSharedPref returns the
 * default shared preferences, where AndroidGame keeps the highscore. Callers own the returned
 * streams and close them.
 */
package com.lorsano.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorsano.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets, the app's private files and its default shared preferences.
 */
public class AndroidFileIO implements FileIO {
    Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String file) throws IOException {
        return context.getAssets().open(file);
    }

    @Override
    public InputStream readFile(String file) throws IOException {
        return context.openFileInput(file);
    }

    @Override
    public OutputStream writeFile(String file) throws IOException {
        // MODE_PRIVATE without MODE_APPEND replaces any existing file of that name.
        return context.openFileOutput(file, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
