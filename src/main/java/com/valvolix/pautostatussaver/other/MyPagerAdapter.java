/*
 * Supplies the fragments for a tabbed pager by mapping each position to a new fragment, up to the
 * tab count given at construction.
 */
package com.valvolix.pautostatussaver.other;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CountryCodeFragment;
import app.fragment.FavStatusFragment;
import app.fragment.ImageStatusFragment;
import app.fragment.VideoStatusFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this value, so it sets how many positions the pager asks getItem for.
     */
    public int mNumOfTabs;

    public MyPagerAdapter(FragmentManager fragmentManager, int numOfTabs) {
        super(fragmentManager);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public int getCount() {
        return this.mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives CountryCodeFragment, 1 gives ImageStatusFragment, 2 gives
        // VideoStatusFragment and 3 gives FavStatusFragment. Any other position returns null, so
        // only the first four positions map to a fragment.
        if (position == 0) {
            Log.d("@image", "---case_0");
            return new CountryCodeFragment();
        } else if (position != 1) {
            return position != 2 ? position != 3 ? null : new FavStatusFragment() : new VideoStatusFragment();
        } else {
            Log.d("@image", "---case_0");
            return new ImageStatusFragment();
        }
    }
}
