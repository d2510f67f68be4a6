package com.torsarix.provisioningsdk.util;

import android.util.Base64;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes the payload of a JWT access token into a map. A null, malformed or undecodable token
 * gives an empty map instead of an exception.
 */
public class TokenMappings {

    private static final Class logClass = TokenMappings.class;
    private static final String className = TokenMappings.class.getName();

    private TokenMappings(){
    }

    public static Map<String, Object> from(String accessToken){

        Map<String,Object> json=null;

        try {

            if (accessToken == null) {
                FonLog.printError(logClass,className,"Token is null!");
                json = new HashMap<String, Object>();
            } else {

                // 1. remove white characters ahead of token string
                accessToken = accessToken.replaceAll("^\\s+","");

                // 2. remove "Bearer prefix"
                int idx = accessToken.indexOf(' ');
                // For "Bearer x.y.z" the index is 6 and the result is " x.y.z". The leading space
                // lands in parts[0], which is never decoded. With no space, the whole string is
                // kept.
                idx = (idx != -1) ? idx : 0;
                accessToken = accessToken.substring(idx);

                // 3. split the token base64 parts for further parsing
                String[] parts = accessToken.split("\\.");

                // Now we take the 1 part off JWT which corresponds to the claims (payload) part
                // Check if the user token obeys the JWT format
                if (parts.length != 3) {
                    // A JWT has exactly three parts: header, payload and signature. split() drops
                    // trailing empty strings, so "x.y." yields two parts and is rejected.
                    FonLog.printError(logClass,className,"Token is not valid!");
                    json = new HashMap<String, Object>();
                } else {

                    // Continue to decode JWT part 1 (payload)
                    // decode JWT part 1 in base64 and create a String from it
                    String jsonString = new String(android.util.Base64.decode(parts[1].getBytes(), android.util.Base64.URL_SAFE));

                    // Map JSON object to HashMap<String, Object>
                    Type mapType = new TypeToken<Map<String, Object>>() {
                    }.getType();

                    Gson gson = new Gson();
                    // Gson maps all JSON numbers to Double here, so a claim such as 1700000000
                    // comes back as 1.7E9.
                    json = gson.fromJson(jsonString, mapType);
                }
            }

        }catch (Exception ex){
            // Any decode or parse exception is logged and replaced with an empty map.
            FonLog.printError(logClass,className, "Token mapping error!",ex);
            json=new HashMap<String, Object>();
        }

        return json;
    }
}
