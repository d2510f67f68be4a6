/*
 * Draws hotspot markers and cluster bubbles on a GoogleMap and tracks which single marker is
 * selected. Each item gets one of eight prebuilt icons, chosen by two tests. The first is whether
 * the item is visited, which also adds the last-connection title and a last-visit snippet. The
 * second is whether the item has a network ID missing from networkIdList, which makes it
 * unavailable. A cluster is drawn as a filled circle with a ring and a centred count, coloured by
 * whether any member is available. Taps zoom into clusters or go through setMarkerSelected, which
 * swaps icons on markerSelected, and onClusterItemRendered puts the selected icon back when a new
 * Marker appears at the selected position.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.maps.clustering.ClusterManager;
import com.torsarix.wifiapp.maps.clustering.view.DefaultClusterRenderer;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;

import java.util.Iterator;
import java.util.Set;

public class FonClusterRenderer<T extends FonMarkerItem> extends DefaultClusterRenderer<T>
    implements ClusterManager.OnClusterClickListener<T>,
    ClusterManager.OnClusterItemClickListener<T> {

  /**
   * Size passed to DrawableUtils for every single-item icon; each of the eight descriptors is
   * rasterised at this width and height.
   */
  private static final float MARKER_WIDTH = 25f;
  private static final float MARKER_HEIGHT = 34f;

  /**
   * These paints are static, so every renderer instance shares them and they survive from one
   * cluster to the next. onBeforeClusterRendered rebuilds the circle and ring paints only when
   * their colour does not match the cluster's availability.
   */
  private static Paint paintCircle;
  private static Paint paintStroke;
  private static Paint paintMarkerCluster;
  private Context context;
  private GoogleMap googleMap;

  public interface Listener<T extends FonMarkerItem> {
    void onMarkerClicked(T fonMarker);
  }

  /**
   * Marker that currently shows a selected icon, or null. onClusterItemRendered matches it by
   * position, because re-rendering can create a new Marker object for the same item.
   */
  private Marker markerSelected;
  private Marker previousSelectedMarker;
  /**
   * IDs of networks counted as available. A null set makes every ID available, as
   * isAvailableNetworkID shows.
   */
  private Set<String> networkIdList;
  private boolean isSharingUser;
  private Listener<T> listener;

  /**
   * Built once in the constructor, one for each mix of available or unavailable, visited or not,
   * and selected or not, so renders reuse them instead of rasterising drawables again.
   */
  private BitmapDescriptor bitmapDescriptorAvailableMarker;
  private BitmapDescriptor bitmapDescriptorUnavailableMarker;
  private BitmapDescriptor bitmapDescriptorAvailableMarkerSelected;
  private BitmapDescriptor bitmapDescriptorUnavailableMarkerSelected;
  private BitmapDescriptor bitmapDescriptorAvailableVisitedMarker;
  private BitmapDescriptor bitmapDescriptorUnavailableVisitedMarker;
  private BitmapDescriptor bitmapDescriptorAvailableVisitedMarkerSelected;
  private BitmapDescriptor bitmapDescriptorUnavailableVisitedMarkerSelected;

  public FonClusterRenderer(Context context, GoogleMap googleMap, Set<String> networkIdList,
      boolean isSharingUser, ClusterManager<T> clusterManager, Listener<T> listener) {
    super(context, googleMap, clusterManager);
    this.context = context;
    this.googleMap = googleMap;
    this.networkIdList = networkIdList;
    this.isSharingUser = isSharingUser;
    this.listener = listener;

    setAnimateItems(false);

    bitmapDescriptorAvailableMarker = getMarkerBitmapDescriptor(R.drawable.ic_poi);
    bitmapDescriptorUnavailableMarker = getMarkerBitmapDescriptor(R.drawable.ic_pointernotavailable);
    bitmapDescriptorAvailableMarkerSelected =
        getMarkerBitmapDescriptor(R.drawable.img_pointer_active);
    bitmapDescriptorUnavailableMarkerSelected =
        getMarkerBitmapDescriptor(R.drawable.ic_poi_selected);
    bitmapDescriptorAvailableVisitedMarker =
        getMarkerBitmapDescriptor(R.drawable.ic_poi_visited_available);
    bitmapDescriptorUnavailableVisitedMarker =
        getMarkerBitmapDescriptor(R.drawable.ic_poi_visited_unavailable);
    bitmapDescriptorAvailableVisitedMarkerSelected =
        getMarkerBitmapDescriptor(R.drawable.ic_poi_visited_available_selected);
    bitmapDescriptorUnavailableVisitedMarkerSelected =
        getMarkerBitmapDescriptor(R.drawable.ic_poi_visited_unavailable_selected);
  }

  /**
   * Adds one item's marker straight to the map, outside the clustering path, using the same icon
   * rules as onBeforeClusterItemRendered. Visited items get the last-connection title and their
   * last visit date as snippet. An item is drawn unavailable only when its network ID is non-null
   * and not in networkIdList, so a null ID counts as available.
   */
  public Marker addFonMarker(T fonMarkerItem) {
    Marker marker;
    if (fonMarkerItem != null && fonMarkerItem.isVisited()) {
      if (fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
          fonMarkerItem.getNetworkId())) {
        marker = googleMap.addMarker(new MarkerOptions()
            .position(fonMarkerItem.getPosition())
            .title(context.getString(R.string.MAP_lastconnection_text))
            .snippet(fonMarkerItem.getLastVisitedDate())
            .icon(bitmapDescriptorUnavailableVisitedMarker));
      } else {
        marker = googleMap.addMarker(new MarkerOptions()
            .position(fonMarkerItem.getPosition())
            .title(context.getString(R.string.MAP_lastconnection_text))
            .snippet(fonMarkerItem.getLastVisitedDate())
            .icon(bitmapDescriptorAvailableVisitedMarker));
      }
    } else {
      if (fonMarkerItem != null && fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
          fonMarkerItem.getNetworkId())) {
        marker = googleMap.addMarker(new MarkerOptions()
            .position(fonMarkerItem.getPosition())
            .icon(bitmapDescriptorUnavailableMarker));
      } else {
        marker = googleMap.addMarker(new MarkerOptions()
            .position(fonMarkerItem.getPosition())
            .icon(bitmapDescriptorAvailableMarker));
      }
    }

    return marker;
  }

  /**
   * Sets the unselected icon, plus the title and snippet for visited items, before the clustering
   * library creates the item's marker. A null item falls through to the available, unvisited icon.
   */
  @Override protected void onBeforeClusterItemRendered(T fonMarkerItem, MarkerOptions markerOptions) {

    if (fonMarkerItem != null && fonMarkerItem.isVisited()) {
      if (fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
          fonMarkerItem.getNetworkId())) {
        markerOptions.icon(bitmapDescriptorUnavailableVisitedMarker)
            .title(context.getString(R.string.MAP_lastconnection_text))
            .snippet(fonMarkerItem.getLastVisitedDate());
      } else {
        markerOptions.icon(bitmapDescriptorAvailableVisitedMarker)
            .title(context.getString(R.string.MAP_lastconnection_text))
            .snippet(fonMarkerItem.getLastVisitedDate());
      }
    } else {
      if (fonMarkerItem != null && fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
          fonMarkerItem.getNetworkId())) {
        markerOptions.icon(bitmapDescriptorUnavailableMarker);
      } else {
        markerOptions.icon(bitmapDescriptorAvailableMarker);
      }
    }
  }

  /**
   * Runs once an item's marker exists. If it sits at the same position as the selected marker, it
   * replaces markerSelected and gets the matching selected icon, so the selection survives
   * re-clustering. Visited items also reopen their info window.
   */
  @Override protected void onClusterItemRendered(T clusterItem, Marker marker) {
    if (markerSelected != null && markerSelected.getPosition().equals(marker.getPosition())) {
      markerSelected = marker;
      if (clusterItem != null && clusterItem.isVisited()) {
        if (clusterItem.getNetworkId() != null && !isAvailableNetworkID(
            clusterItem.getNetworkId())) {
          marker.setIcon(bitmapDescriptorUnavailableVisitedMarkerSelected);
          marker.setTitle(context.getString(R.string.MAP_lastconnection_text));
          marker.setSnippet(clusterItem.getLastVisitedDate());
        } else {
          marker.setIcon(bitmapDescriptorAvailableVisitedMarkerSelected);
          marker.setTitle(context.getString(R.string.MAP_lastconnection_text));
          marker.setSnippet(clusterItem.getLastVisitedDate());
        }
        marker.showInfoWindow();
      } else {
        if (clusterItem.getNetworkId() != null && !isAvailableNetworkID(
            clusterItem.getNetworkId())) {
          marker.setIcon(bitmapDescriptorUnavailableMarkerSelected);
        } else {
          marker.setIcon(bitmapDescriptorAvailableMarkerSelected);
        }
      }
    }
  }

  /**
   * Builds the cluster bubble bitmap, whose diameter grows with the digit count. For a cluster of
   * 12 at 1 px per dp, clusterSize is (2 + 1.5) * 10 = 35, which is trimmed to 32. Adding an 8 px
   * stroke on each side makes the bitmap 48 x 48.
   */
  @Override protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    String clusterCount = String.valueOf(cluster.getSize());
    int strokeWidth = (int) DimenUtils.convertDpToPixel(context, 8f);
    int clusterSize =
        (int) ((clusterCount.length() + 1.5f) * DimenUtils.convertDpToPixel(context, 10f));

    // Odd sizes lose 3 and even sizes lose 2, so the result is always even and circleRadio is
    // exactly half of it.
    if (clusterSize % 2 != 0) {
      clusterSize = clusterSize - 3;
    } else {
      clusterSize = clusterSize - 2;
    }

    // A cluster counts as available as soon as one member has a non-null network ID that
    // isAvailableNetworkID accepts, and the loop stops there. Unlike single items, a member with a
    // null ID does not count. An empty cluster stays unavailable.
    boolean availableCluster = false;
    Iterator<T> pointIterator = cluster.getItems().iterator();
    while (!availableCluster && pointIterator.hasNext()) {
      T point = pointIterator.next();

      if (point != null && point.getNetworkId() != null && isAvailableNetworkID(
          point.getNetworkId())) {
        availableCluster = true;
      } else {
        availableCluster = false;
      }
    }

    Bitmap bitmap = Bitmap.createBitmap(strokeWidth * 2 + clusterSize, strokeWidth * 2 + clusterSize,
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    // The shared fill paint is recreated only when it is unset or holds the colour meant for the
    // opposite availability state.
    if (paintCircle == null || (paintCircle.getColor() == ContextCompat.getColor(context, R.color.cluster_marker) && !availableCluster) || (paintCircle.getColor() == ContextCompat.getColor(context, R.color.cluster_marker_disable) && availableCluster)) {
      paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
      if (availableCluster) {
        paintCircle.setColor(ContextCompat.getColor(context, R.color.cluster_marker));
      } else {
        paintCircle.setColor(ContextCompat.getColor(context, R.color.cluster_marker_disable));
      }
      paintCircle.setStyle(Paint.Style.FILL);
    }
    // With clusterSize 32, circleRadio is 16, and the fill is drawn centred at (24, 24) with
    // radius 14. The centre is offset by strokeWidth so the ring fits inside the bitmap.
    float circleRadio = clusterSize / 2;
    canvas.drawCircle(strokeWidth + circleRadio, strokeWidth + circleRadio,
        circleRadio - 2, paintCircle);

    if (paintStroke == null || (paintStroke.getColor() == ContextCompat.getColor(context, R.color.cluster_marker_stroke) && !availableCluster) || (paintStroke.getColor() == ContextCompat.getColor(context, R.color.cluster_marker_stroke_disable) && availableCluster)) {
      paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
      if (availableCluster) {
        paintStroke.setColor(ContextCompat.getColor(context, R.color.cluster_marker_stroke));
      } else {
        paintStroke.setColor(ContextCompat.getColor(context, R.color.cluster_marker_stroke_disable));
      }
      paintStroke.setStrokeWidth(strokeWidth);
      paintStroke.setStyle(Paint.Style.STROKE);
    }
    // The ring's radius is pushed out by half the stroke width so its inner edge meets the fill.
    // In the example the radius is 4 + 16 - 2 = 18, so the 8 px stroke spans 14 to 22, stopping 2
    // px short of the bitmap's edge at 24.
    canvas.drawCircle(strokeWidth + circleRadio, strokeWidth + circleRadio, strokeWidth/2 + circleRadio - 2, paintStroke);

    // The text paint is built once and shared, because its white, bold, centred style does not
    // depend on the cluster.
    if (paintMarkerCluster == null) {
      paintMarkerCluster = new Paint(Paint.ANTI_ALIAS_FLAG);
      paintMarkerCluster.setStyle(Paint.Style.FILL);
      paintMarkerCluster.setColor(Color.WHITE);
      paintMarkerCluster.setTypeface(
          Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      paintMarkerCluster.setTextAlign(Paint.Align.CENTER);
      paintMarkerCluster.setTextSize(DimenUtils.convertDpToPixel(context, 14f));

      Rect textBounds = new Rect();
      paintMarkerCluster.getTextBounds(clusterCount, 0, clusterCount.length(), textBounds);
    }

    // Paint.Align.CENTER centres the text on the middle x. The baseline moves down by half of
    // (descent + ascent), which is negative, so the glyphs sit on the middle line. For example,
    // ascent -13 and descent 3 on a 48 px canvas give a baseline of 24 + 5 = 29.
    int xPos = canvas.getWidth() / 2;
    int yPos = (int) ((canvas.getHeight() / 2) - ((paintMarkerCluster.descent()
        + paintMarkerCluster.ascent()) / 2));

    canvas.drawText(clusterCount, xPos, (float)yPos * 1.0f, paintMarkerCluster);

    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
  }

  private Bitmap getMarkerBitmap(int drawableId) {
    return DrawableUtils.getBitmapFromDrawable(context, drawableId, MARKER_WIDTH, MARKER_HEIGHT);
  }

  private BitmapDescriptor getMarkerBitmapDescriptor(int drawableId) {
    return BitmapDescriptorFactory.fromBitmap(getMarkerBitmap(drawableId));
  }

  /**
   * Selects a tapped marker outside the cluster click path. Only items whose fonClusterLevel() is
   * -1 are selected; a null item or any other level is ignored.
   */
  public void onFonMarkerClick(Marker marker, T fonMarker) {
    if (fonMarker == null || fonMarker.fonClusterLevel() != -1) return;
    setMarkerSelected(marker, fonMarker);
  }

  /**
   * Zooms the camera in one level, centred on the cluster, and returns true so the click counts as
   * handled.
   */
  @Override public boolean onClusterClick(Cluster<T> cluster) {
    googleMap.animateCamera(
        CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), googleMap.getCameraPosition().zoom + 1));
    return true;
  }

  /**
   * Looks up the item's current marker with getMarker and selects it, or deselects it on a second
   * tap. The listener is told either way, and returning true marks the click as handled.
   */
  @Override public boolean onClusterItemClick(T fonMarker) {
    setMarkerSelected(getMarker(fonMarker), fonMarker);
    if (listener != null) {
      listener.onMarkerClicked(fonMarker);
    }
    return true;
  }

  /**
   * Toggles the selection. Tapping the marker that is already selected reverts it. Otherwise the
   * old selection is reverted using the cluster item found for that marker, and the new marker
   * gets its selected icon and becomes markerSelected. A null marker changes nothing. The method
   * is synchronized on this renderer.
   */
  private synchronized void setMarkerSelected(Marker marker, FonMarkerItem fonMarkerItem) {
    if (markerSelected != null && markerSelected.equals(marker)) {
      removeMarkerSelected(fonMarkerItem);
      return;
    }
    if (marker != null) {
      // previousSelectedMarker keeps the outgoing marker. removeMarkerSelected then clears
      // markerSelected, and the new marker is stored at the end.
      previousSelectedMarker = markerSelected;
      removeMarkerSelected((FonMarkerItem) getClusterItem(previousSelectedMarker));

      if (fonMarkerItem != null && fonMarkerItem.isVisited()) {
        if (fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
            fonMarkerItem.getNetworkId())) {
          marker.setIcon(bitmapDescriptorUnavailableVisitedMarkerSelected);
          marker.setTitle(context.getString(R.string.MAP_lastconnection_text));
          marker.setSnippet(fonMarkerItem.getLastVisitedDate());
        } else {
          marker.setIcon(bitmapDescriptorAvailableVisitedMarkerSelected);
          marker.setTitle(context.getString(R.string.MAP_lastconnection_text));
          marker.setSnippet(fonMarkerItem.getLastVisitedDate());
        }
        marker.showInfoWindow();
      } else {
        if (fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
            fonMarkerItem.getNetworkId())) {
          marker.setIcon(bitmapDescriptorUnavailableMarkerSelected);
        } else {
          marker.setIcon(bitmapDescriptorAvailableMarkerSelected);
        }
      }
      markerSelected = marker;
    }
  }

  /**
   * Puts the unselected icon back on markerSelected, chosen from the given item by the same rules
   * as onBeforeClusterItemRendered, so a null item gets the available icon. It then hides the info
   * window. Any exception while updating the marker is logged and swallowed, and markerSelected is
   * cleared in every case.
   */
  public void removeMarkerSelected(FonMarkerItem fonMarkerItem) {
    if (markerSelected != null) {
      try {
        if (fonMarkerItem != null && fonMarkerItem.isVisited()) {
          if (fonMarkerItem.getNetworkId() != null && !isAvailableNetworkID(
              fonMarkerItem.getNetworkId())) {
            markerSelected.setIcon(bitmapDescriptorUnavailableVisitedMarker);
            markerSelected.setTitle(context.getString(R.string.MAP_lastconnection_text));
            markerSelected.setSnippet(fonMarkerItem.getLastVisitedDate());
          } else {
            markerSelected.setIcon(bitmapDescriptorAvailableVisitedMarker);
            markerSelected.setTitle(context.getString(R.string.MAP_lastconnection_text));
            markerSelected.setSnippet(fonMarkerItem.getLastVisitedDate());
          }
        } else {
          if (fonMarkerItem != null && fonMarkerItem.getNetworkId() != null
              && !isAvailableNetworkID(fonMarkerItem.getNetworkId())) {
            markerSelected.setIcon(bitmapDescriptorUnavailableMarker);
          } else {
            markerSelected.setIcon(bitmapDescriptorAvailableMarker);
          }
        }
        markerSelected.hideInfoWindow();
      } catch (Exception e) {
        FonLogger.i("MAP_MARKER", "Marker out of screen", e);
      }
      markerSelected = null;
    }
  }

  public Marker getMarkerSelected() {
    return markerSelected;
  }

  /**
   * Replaces the availability set used for later icon choices. Markers already on the map keep
   * their icons until they are re-rendered or reselected.
   */
  public void updateAvailableNetworkIds(Set<String> availableNetworkIds) {
    this.networkIdList = availableNetworkIds;
  }

  /**
   * Scans networkIdList with equals; a null list makes every ID available. The argument must not
   * be null, and every caller checks that first.
   */
  private boolean isAvailableNetworkID(String networkID) {
    boolean found = false;
    if (networkIdList != null) {
      for (String compare : networkIdList) {
        if (networkID.equals(compare)) {
          found = true;
          break;
        }
      }
    } else {
      found = true;
    }

    return found;
  }
}
