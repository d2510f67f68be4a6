package com.torsarix.wifiapp.view.activity.map;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The info window of a marker the user has connected at: its title ("last connection") over its
 * snippet (the date), inside the map's default window frame.
 */
public class MapWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public MapWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout contents = new LinearLayout(context);
        contents.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setTypeface(null, Typeface.BOLD);
        title.setText(marker.getTitle());
        contents.addView(title);

        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(context);
            snippet.setText(marker.getSnippet());
            contents.addView(snippet);
        }
        return contents;
    }
}
