/*
 * Bean naming the sending SDK's platform, name and version; platform is a plain string here,
 * unlike Device's Platform object.
 */
package com.torsarix.sdk.model.firehose;

/**
 * The SDK that sends a Firehose event.
 */
public class Sdk {

    private String platform;
    private String name;
    private String version;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
