/*
 * Swaps a message that contains a key- token for the app string resource of that name.
 */
package com.torsarix.wifiapp.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LabelNameFormatter {

    public static String getLabelNameFormatter(String sourceMessage, Context context) {
        String packageName = context.getPackageName();
        Pattern p = Pattern.compile("key-\\w*");
        Matcher m = p.matcher(sourceMessage);
        if (m.find()) {
            String keyCode = m.group(0).replace("key-", "");
            int resourceId = context.getResources().getIdentifier(keyCode, "string", packageName);
            // The whole message is replaced, not just the token: "x key-hello y" becomes the text
            // of R.string.hello. An unknown name returns the message unchanged.
            if (resourceId != 0) {
                sourceMessage = context.getResources().getString(resourceId);
            }
        }
        return sourceMessage;
    }

}
