/*
 * Shows a scrollable country list that a search box filters by name or ISO code, with colors and
 * icons chosen from the stored theme flag. onCreate binds the views, fills the adapter from
 * CountryProvider and attaches a CountryCodePickerCallback to it. Both SearchViews send every text
 * change to filterCountries, which swaps the adapter's list. The full list stays in countries, so
 * each filter pass starts from all entries rather than from the previous result. The search panel
 * is an overlay that the search, search-back and back buttons toggle between VISIBLE and GONE.
 */
package com.valvolix.pautostatussaver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CountryCodePickerCallback;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.util.ArrayList;

import app.country.CountryAdapter;
import app.country.CountryInfo;
import app.country.CountryProvider;

public class CountryAssCodePickerActivity extends Activity {

    /**
     * Full, unfiltered list loaded in onCreate; filterCountries reads it but never changes it, and
     * hands the adapter new filtered lists instead.
     */
    public ArrayList<CountryInfo> countries = new ArrayList<>();
    public RecyclerView recyclerView;
    public CountryAdapter adapter;
    public ImageView backButton, searchButton, searchBackButton;
    public StorageAss storage;
    public ConstraintLayout mainLayout, searchLayout;
    public SearchView searchViewLight, searchViewDark;
    public TextView noDataText, header;

    /**
     * A visible search panel takes the first back press and is hidden; only a press with the panel
     * already gone leaves the activity. The toolbar back button also comes through here.
     */
    @Override
    public void onBackPressed() {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ass_cacap);


        storage = new StorageAss(this);
        mainLayout = findViewById(R.id.cvMain);
        searchLayout = findViewById(R.id.cvSearch);
        searchBackButton = findViewById(R.id.btnSearchBack);
        backButton = findViewById(R.id.btnBack);
        searchButton = findViewById(R.id.btnSearch);
        searchViewLight = findViewById(R.id.searchView);
        searchViewDark = findViewById(R.id.searchView2);
        noDataText = findViewById(R.id.tvNoData);
        header = findViewById(R.id.tvHeader);

        this.recyclerView = findViewById(R.id.rvCc);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        searchBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE);
            }
        });
        // Only one of the two search views is shown at a time, chosen by theme below, so both get
        // identical listeners; returning false leaves submit and change handling to the
        // SearchView's default as well.
        searchViewLight.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterCountries(newText);
                return false;
            }
        });
        searchViewDark.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterCountries(newText);
                return false;
            }
        });
        // The adapter starts from the list returned here; filterCountries later assigns fresh
        // lists to adapter.countryList and keeps this one as the source.
        this.countries = CountryProvider.getCountries();
        this.adapter = new CountryAdapter(this, countries);
        recyclerView.setAdapter(adapter);
        adapter.callback = new CountryCodePickerCallback(this);

        // A true theme flag selects the dark palette (theme_color_dark2 backgrounds, white header,
        // _d icons) and shows searchViewDark; false selects white backgrounds, theme_color text,
        // _l icons and searchViewLight.
        if (storage.getTheme()) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark2));
            searchLayout.setBackgroundColor(getResources().getColor(R.color.theme_color_dark2));
            header.setTextColor(getResources().getColor(R.color.white));
            noDataText.setTextColor(getResources().getColor(R.color.on_d));
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_back_d));
            searchBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_back_d));
            searchButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_search_d));
            searchViewDark.setVisibility(View.VISIBLE);
            searchViewLight.setVisibility(View.GONE);
        } else {
            searchViewLight.setVisibility(View.VISIBLE);
            searchViewDark.setVisibility(View.GONE);
            header.setTextColor(getResources().getColor(R.color.theme_color));
            noDataText.setTextColor(getResources().getColor(R.color.theme_color));
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_back_l));
            searchBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_back_l));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            searchLayout.setBackgroundColor(getResources().getColor(R.color.white));
            searchButton.setImageDrawable(getResources().getDrawable(R.drawable.ass_search_l));

        }
    }

    /**
     * Case-insensitive substring match on name or isoCode: query "in" keeps every country whose
     * name or code contains "in" in any case. An empty query matches every entry, because every
     * string contains "", so clearing the box brings back the full list. Lowercasing uses the
     * default locale.
     */
    private void filterCountries(String query) {
        ArrayList<CountryInfo> filteredList = new ArrayList<>();
        for (CountryInfo country : countries) {
            if (country.name.toLowerCase().contains(query.toLowerCase())
                    || country.isoCode.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(country);
            }
        }

        // With no matches only the list is hidden and the no-data text shown; the adapter keeps
        // the last non-empty list until a later query with matches replaces it.
        if (filteredList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            // The list reference is swapped as a whole, so notifyDataSetChanged is needed; without
            // it the RecyclerView would keep drawing the old rows.
            adapter.countryList = filteredList;
            adapter.notifyDataSetChanged();
        }
    }
}
