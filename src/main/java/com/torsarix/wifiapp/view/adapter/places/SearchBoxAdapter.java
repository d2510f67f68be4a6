/*
 * Binds Place items to rows of a search suggestion list, showing each place's description and a
 * watch icon when the place is cached. Rows are inflated once and then reused, with their child
 * views looked up through a view-holder helper. setPlaces replaces the whole contents and asks the
 * list to redraw.
 */
package com.torsarix.wifiapp.view.adapter.places;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.util.view.ListViewUtils;

import java.util.List;

public class SearchBoxAdapter extends ArrayAdapter<Place> {
    private LayoutInflater layoutInflater;

    public SearchBoxAdapter(Context context) {
        super(context, R.layout.custom_search_location_item);
        layoutInflater = LayoutInflater.from(getContext());
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the layout, so only a null convertView needs inflating.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.custom_search_location_item, parent, false);
        }
        Place item = getItem(position);
        TextView textViewPlace = ListViewUtils.ViewHolder.get(convertView, R.id.textViewLabel);
        ImageView imageViewWatch = ListViewUtils.ViewHolder.get(convertView, R.id.imageViewWatch);
        if (item != null) {
            textViewPlace.setText(item.getDescription());
            // Visibility is set on both branches because a recycled row may still show the icon
            // from its previous place.
            if (item.isCached()) {
                imageViewWatch.setVisibility(View.VISIBLE);
            } else {
                imageViewWatch.setVisibility(View.GONE);
            }
        } else {
            // A null item blanks the row's text and icon and makes its background transparent.
            textViewPlace.setText("");
            imageViewWatch.setVisibility(View.GONE);
            convertView.setBackgroundResource(android.R.color.transparent);
        }
        return convertView;
    }

    public void setPlaces(List<Place> places) {
        // Existing entries are cleared first, so an empty list leaves the adapter empty.
        clear();
        addAll(places);
        notifyDataSetChanged();
    }

}
