/*
 * Static helpers that turn two-letter country codes into country names through java.util.Locale.
 */
package com.torsarix.wifiapp.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountryNameFormatter {

    public static String getCountryNameFormatter(String sourceMessage) {
        Pattern p = Pattern.compile("iso-\\w{2}");
        Matcher m = p.matcher(sourceMessage);
        // Example: on an English device "Roaming in iso-fr" yields code fr and becomes "Roaming in
        // France". replaceAll replaces every match with the first match's name.
        if (m.find()) {
            String countryCode = m.group(0).replace("iso-", "");
            Locale customLocale = new Locale(Locale.getDefault().getDisplayLanguage(), countryCode);
            sourceMessage = m.replaceAll(customLocale.getDisplayCountry());
        }
        return sourceMessage;
    }

    public static String getCountryNameFromCode(String countryCode){
        Locale customLocale = new Locale(Locale.getDefault().getDisplayLanguage(), countryCode);
        // The language argument is a display name rather than a code, but only the country part
        // matters here; DE gives Germany.
        return customLocale.getDisplayCountry(Locale.ENGLISH);
    }

}
