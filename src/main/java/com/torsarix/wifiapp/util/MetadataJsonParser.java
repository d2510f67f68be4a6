/*
 * Turns a metadata string of key:value pairs without outer braces into an object of the given
 * class through Gson.
 */
package com.torsarix.wifiapp.util;

import com.google.gson.Gson;

public class MetadataJsonParser {

    /**
     * To parse we need to format the metadata info from:
     *
     "{value:"user",account_id:"3a7f55b3-5c70-40de-bbc4-db4a39cdfee1",network_id:"228a6064-1486-423e-bfa0-5b7b4f43c905"}"
     => to;
     {
        "value":"user",
        "account_id":"3a7f55b3-5c70-40de-bbc4-db4a39cdfee1",
        "network_id":"228a6064-1486-423e-bfa0-5b7b4f43c905"
     }
     *
     */
    public static <T> T parseMetadata(String content, Class<T> classOf){

        T result = null;

        if(content != null){

            FonLogger.i("Content to Parse: ", content);

            //first step, replace special characters
            content = content.replace("=>\\", ":").replace("\\", "");
            // Both a quoted "null" and an empty "" value become JSON null; for example,
            // account_id:"" turns into account_id:null.
            content = content.replace("\"null\"", "null").replace("\"\"", "null");

            String jsonToParse = "{" + content + "}";

            FonLogger.i("Content to Parse: ", jsonToParse);

            //parse with gson
            try {
                Gson gson = new Gson();
                // Gson reads leniently here, so unquoted keys such as value: still parse.
                result = gson.fromJson(jsonToParse, classOf);
            } catch (Exception e) {
                // Any parse error leaves result null, and the message is logged only when
                // FonLogger is enabled.
                FonLogger.i("Parsing exception", e.getLocalizedMessage());
            }

        }

        return result;

    }

}
