// Stand-in for DBFlow 3.x (not served): SQL name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Puts a name in backquotes unless it already is: "url" and "`url`" both give "`url`". */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }
}
