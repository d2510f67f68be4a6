// Stand-in for DBFlow 3.x (not served): only the column-name lookup that the generated *_Table
// classes offer to content providers.
package com.raizlabs.android.dbflow.runtime;

import android.content.ContentProvider;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider extends ContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
