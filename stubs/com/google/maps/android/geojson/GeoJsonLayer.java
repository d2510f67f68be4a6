// Stand-in for android-maps-utils (the served 0.5 has GeoJsonLayer only in another package): parses a GeoJSON object (FeatureCollection, Feature, GeometryCollection or a geometry) and adds its Polygons and MultiPolygons to the map in the default polygon style; other geometries and malformed polygons are skipped.
package com.google.maps.android.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonLayer {

    private final GoogleMap map;
    /** Each polygon as its rings: the outline first, then the holes. */
    private final List<List<List<LatLng>>> polygons = new ArrayList<>();
    private final GeoJsonPolygonStyle defaultPolygonStyle = new GeoJsonPolygonStyle();

    public GeoJsonLayer(GoogleMap map, JSONObject geoJsonFile) {
        this.map = map;
        parse(geoJsonFile);
    }

    /**
     * The style is read only when addLayerToMap runs, so in this stub later changes to it leave
     * polygons already drawn as they were, unlike android-maps-utils, where a style change updates
     * the features already on the map.
     */
    public GeoJsonPolygonStyle getDefaultPolygonStyle() {
        return defaultPolygonStyle;
    }

    public void addLayerToMap() {
        for (List<List<LatLng>> rings : polygons) {
            PolygonOptions options = new PolygonOptions()
                    .addAll(rings.get(0))
                    .strokeColor(defaultPolygonStyle.getStrokeColor())
                    .strokeWidth(defaultPolygonStyle.getStrokeWidth())
                    .fillColor(defaultPolygonStyle.getFillColor());
            for (int i = 1; i < rings.size(); i++) {
                options.addHole(rings.get(i));
            }
            map.addPolygon(options);
        }
    }

    private void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        String type = object.optString("type");
        switch (type) {
            case "FeatureCollection":
                JSONArray features = object.optJSONArray("features");
                for (int i = 0; features != null && i < features.length(); i++) {
                    parse(features.optJSONObject(i));
                }
                break;
            case "Feature":
                parse(object.optJSONObject("geometry"));
                break;
            case "GeometryCollection":
                JSONArray geometries = object.optJSONArray("geometries");
                for (int i = 0; geometries != null && i < geometries.length(); i++) {
                    parse(geometries.optJSONObject(i));
                }
                break;
            case "Polygon":
                addPolygon(object.optJSONArray("coordinates"));
                break;
            case "MultiPolygon":
                JSONArray multi = object.optJSONArray("coordinates");
                for (int i = 0; multi != null && i < multi.length(); i++) {
                    addPolygon(multi.optJSONArray(i));
                }
                break;
            default:
                break;
        }
    }

    private void addPolygon(JSONArray rings) {
        if (rings == null || rings.length() == 0) {
            return;
        }
        List<List<LatLng>> polygon = new ArrayList<>();
        for (int i = 0; i < rings.length(); i++) {
            JSONArray ring = rings.optJSONArray(i);
            if (ring == null) {
                return;
            }
            List<LatLng> points = new ArrayList<>();
            for (int j = 0; j < ring.length(); j++) {
                // A GeoJSON position is [longitude, latitude(, altitude)].
                JSONArray position = ring.optJSONArray(j);
                if (position == null || Double.isNaN(position.optDouble(0)) || Double.isNaN(position.optDouble(1))) {
                    return;
                }
                points.add(new LatLng(position.optDouble(1), position.optDouble(0)));
            }
            polygon.add(points);
        }
        polygons.add(polygon);
    }
}
