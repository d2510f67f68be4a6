/*
 * Shows a list of place suggestions under an EditText supplied from outside and passes the user's
 * input to a SearchBoxView.Callback. Focusing or clicking the field opens the list and asks the
 * callback for an empty query. Typing forwards the trimmed text, but only while the list is open,
 * and the host answers through setPlaces. Tapping a row, or the keyboard's search action, hands a
 * Place back through onClickPlaceSearchBox. initialize has to run before any of these events,
 * because the handlers read callback and the field without null checks.
 */
package com.torsarix.wifiapp.view.util.places;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.view.adapter.places.SearchBoxAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class SearchBoxViewImp extends FrameLayout implements SearchBoxView, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, AdapterView.OnItemClickListener, TextWatcher,
        View.OnFocusChangeListener, View.OnClickListener, TextView.OnEditorActionListener {

    private static final String LOG_TAG = "MAP_SEARCH";

    /**
     * Holds the current suggestions: setPlaces replaces them, and getFirstPlace and onEditorAction
     * read item 0.
     */
    private SearchBoxAdapter searchBoxAdapter;
    private SearchBoxView.Callback callback;

    /**
     * Set only by initialize, and not part of the inflated layout, so this view just attaches
     * listeners to it.
     */
    private EditText textViewSearchLocation;
    @BindView(R.id.listViewPlaces)
    ListView listViewPlaces;

    public SearchBoxViewImp(Context context) {
        super(context);
        initializeInflate(context);
    }

    public SearchBoxViewImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeInflate(context);
    }

    public SearchBoxViewImp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeInflate(context);
    }

    /**
     * Shared by all three constructors; bind must follow inflate, or listViewPlaces would not yet
     * exist when the adapter and listeners are attached.
     */
    private void initializeInflate(Context context) {
        inflate(context, R.layout.layout_search_box, this);
        ButterKnife.bind(this);
        searchBoxAdapter = new SearchBoxAdapter(context);
        listViewPlaces.setAdapter(searchBoxAdapter);
        listViewPlaces.setOnItemClickListener(this);
        // Returning false leaves every event to the ListView, so scrolling and item clicks still
        // work. Example: down at 1000 ms and up at 1150 ms gives 150 < 200, so the list closes; up
        // at 1300 ms gives 300 and it stays open.
        listViewPlaces.setOnTouchListener(new OnTouchListener() {
            private static final long TIME_CLICK = 200;
            long downTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP:
                        // A short tap on the list closes it
                        if (System.currentTimeMillis() - downTime < TIME_CLICK) {
                            hideListViewPlacesAndKeyboard();
                            // After the reset, an UP with no fresh DOWN is measured against 0 and
                            // never counts as short.
                            downTime = 0;
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initialize(Callback callbackSearch, EditText textViewSearchLocation) {
        this.callback = callbackSearch;
        this.textViewSearchLocation = textViewSearchLocation;
        hideListViewPlacesAndKeyboard();
        this.textViewSearchLocation.addTextChangedListener(this);
        this.textViewSearchLocation.setOnFocusChangeListener(this);
        this.textViewSearchLocation.setOnClickListener(this);
        this.textViewSearchLocation.setOnEditorActionListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // True means the back press was used to close the list. setText(null) fires onTextChanged
        // while the list is still visible, so the callback gets "" before the list hides. False
        // lets the caller handle back itself.
        if (listViewPlaces.getVisibility() == VISIBLE) {
            textViewSearchLocation.setText(null);
            hideListViewPlacesAndKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void hide() {
        hideListViewPlacesAndKeyboard();
    }

    @Override
    public void setSearchText(String searchText) {
        if (textViewSearchLocation != null) {
            textViewSearchLocation.removeTextChangedListener(this);
            textViewSearchLocation.setText(searchText);
            textViewSearchLocation.addTextChangedListener(this);
        }
    }

    @Override
    public void setPlaces(List<Place> places) {
        searchBoxAdapter.setPlaces(places);
    }

    @Override
    public Place getFirstPlace() {
        // Null when there are no suggestions.
        return searchBoxAdapter != null && !searchBoxAdapter.isEmpty() ? searchBoxAdapter.getItem(0) : null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        FonLogger.i(LOG_TAG, "Could not connect to Google API Client, Error: " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnected(Bundle bundle) {
        FonLogger.i(LOG_TAG, "Google API Client onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        FonLogger.i(LOG_TAG, "Google API Client onConnectionSuspended");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onClickPlaceSearchBox(searchBoxAdapter.getItem(position));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The callback hears about the focus change before the list is shown or hidden.
        callback.onFocusChangeSearchBox(v, hasFocus);
        if (hasFocus) {
            showListViewPlaces();
        } else {
            hideListViewPlacesAndKeyboard();
        }
    }

    @Override
    public void onClick(View v) {
        // Reopens the list when the field still has focus, for example after a short tap on the
        // list closed it.
        if (textViewSearchLocation.hasFocus()) {
            showListViewPlaces();
        } else {
            hideListViewPlacesAndKeyboard();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input is forwarded only while the list is open; "  cafe " reaches the callback as
        // "cafe".
        if (listViewPlaces.getVisibility() == VISIBLE) {
            callback.onTextChangedSearchBox(s.toString().trim());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void showListViewPlaces() {
        listViewPlaces.setVisibility(VISIBLE);
        // Each time the list opens, results are requested for an empty query.
        callback.onTextChangedSearchBox("");
    }

    private void hideListViewPlacesAndKeyboard() {
        listViewPlaces.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden whether or not it was showing.
        imm.hideSoftInputFromWindow(textViewSearchLocation.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any search action returns true, even with no suggestions; only when item 0 exists is it
        // picked as if its row were tapped. Other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchBoxAdapter != null && searchBoxAdapter.getCount() > 0 && searchBoxAdapter.getItem(0) != null) {
                callback.onClickPlaceSearchBox(searchBoxAdapter.getItem(0));
            }
            return true;
        }
        return false;
    }
}
