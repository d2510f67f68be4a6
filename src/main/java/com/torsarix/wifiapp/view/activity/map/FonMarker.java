/*
 * An immutable map item for one hotspot, built from a Hotspot record and the list of hotspots the
 * user has visited. The clustering renderer reads it through FonMarkerItem and ClusterItem.
 * Identity rests on coordinates alone: equals and hashCode ignore network ID, metadata and visit
 * data. So two markers at the same point are equal and collapse into one in hash-based
 * collections.
 */
package com.torsarix.wifiapp.view.activity.map;

import com.torsarix.wifiapp.model.repository.map.Hotspot;
import com.torsarix.wifiapp.model.repository.user.model.VisitedHotspot;
import com.torsarix.wifiapp.util.DateUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FonMarker implements FonMarkerItem, ClusterItem {

  private final double latitude;
  private final double longitude;
  private final String networkId;
  private final int clusterCount;
  private final String metadata;
  private final boolean visited;
  private final String lastVisitedDate;
  private final int fonClusterLevel;

  public FonMarker(
      final double latitude,
      final double longitude,
      final int clusterCount,
      final int fonClusterLevel,
      final String networkId,
      final String metadata,
      final boolean visited,
      final String lastVisitedDate
  ) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.clusterCount = clusterCount;
    this.fonClusterLevel = fonClusterLevel;
    this.networkId = networkId;
    this.metadata = metadata;
    this.visited = visited;
    this.lastVisitedDate = lastVisitedDate;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getMetadata() {
    return metadata;
  }

  @Override public boolean isVisited() {
    return visited;
  }

  @Override public String getNetworkId() {
    return this.networkId;
  }

  @Override public int fonClusterLevel() {
    return fonClusterLevel;
  }

  @Override public int getClusterCount() {
    return clusterCount;
  }

  /**
   * Builds a new LatLng on each call instead of keeping one.
   */
  @Override public LatLng getPosition() {
    return new LatLng(latitude, longitude);
  }

  @Override public String getLastVisitedDate() {
    return lastVisitedDate;
  }

  /**
   * Marks the hotspot visited when some visited entry has exactly the same latitude and longitude,
   * compared with plain double == and no tolerance. The first match ends the loop, and its
   * timestamp is formatted with the pattern MMMM dd, yyyy. visitedHotspots must not be null, and a
   * null hotspot returns null.
   */
  public static FonMarker from(final Hotspot hotspot, final int fonClusterLevel,
      ArrayList<VisitedHotspot> visitedHotspots) {
    if (hotspot == null) return null;
    boolean visited = false;
    String lastVisitedDate = null;
    Iterator<VisitedHotspot> pointIterator = visitedHotspots.iterator();
    while (!visited && pointIterator.hasNext()) {
      VisitedHotspot point = pointIterator.next();
      if (point.getLatitude() == hotspot.getLat() && point.getLongitude() == hotspot.getLon()) {
        visited = true;
      } else {
        visited = false;
      }
      if (visited) {
        lastVisitedDate = DateUtil.getDateFormTimestamp(Long.valueOf(point.getTimestamp()),
            "MMMM dd, yyyy");
      }
    }

    return new FonMarker(
        hotspot.getLat(),
        hotspot.getLon(),
        hotspot.getClusterCount(),
        fonClusterLevel,
        hotspot.getNetworkId(),
        hotspot.getMetadata(),
        visited,
        lastVisitedDate
    );
  }

  /**
   * Converts each hotspot with the same cluster level and visited list. A null list returns null,
   * and a null element gives a null entry, so the result keeps the input's size and order.
   */
  public static List<FonMarker> from(
      final List<Hotspot> hotspots,
      final int fonClusterLevel,
      ArrayList<VisitedHotspot> visitedHotspots
  ) {
    if (hotspots == null) return null;

    final List<FonMarker> fonMarkers = new ArrayList<>();
    for (final Hotspot hotspot : hotspots) {
      fonMarkers.add(from(hotspot, fonClusterLevel, visitedHotspots));
    }
    return fonMarkers;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FonMarker fonMarker = (FonMarker) o;

    // Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which matches
    // the doubleToLongBits hash below.
    if (Double.compare(fonMarker.latitude, latitude) != 0) return false;
    return Double.compare(fonMarker.longitude, longitude) == 0;
  }

  /**
   * Each coordinate is mixed the same way as Double.hashCode and the two are combined with 31, so
   * equal coordinates always give the same hash.
   */
  @Override public int hashCode() {
    int result;
    long temp;
    temp = Double.doubleToLongBits(latitude);
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(longitude);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }
}
