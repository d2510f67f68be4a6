/*
 * Contract for a place-search view tied to an outside EditText: the Callback reports focus
 * changes, typed text and chosen places to the host, which sends results back through setPlaces.
 */
package com.torsarix.wifiapp.view.util.places;

import android.view.View;
import android.widget.EditText;

import com.torsarix.wifiapp.model.repository.places.model.Place;

import java.util.List;

public interface SearchBoxView {

    void initialize(Callback callback, EditText textViewSearchLocation);

    boolean onBackPressed();

    void hide();

    void setSearchText(String searchText);

    void setPlaces(List<Place> places);

    Place getFirstPlace();

    View getView();

    interface Callback {
        // SearchBox View
        void onFocusChangeSearchBox(View v, boolean hasFocus);

        void onClickPlaceSearchBox(Place place);

        void onTextChangedSearchBox(String text);
    }

}
