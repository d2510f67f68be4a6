/*
 * Bean for the host app's title, version name, version code and package name. It has setters but
 * no getters, so its values leave only through Gson serialization of a FirehoseObject.
 */
package com.torsarix.sdk.model.firehose;

/**
 * The host application of a Firehose event.
 */
public class Application {

    private String title;
    private String versionName;
    private String versionCode;
    private String packageName;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
