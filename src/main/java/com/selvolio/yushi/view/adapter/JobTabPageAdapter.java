/*
 * Supplies one MyJobFragment per tab title and passes each fragment its tab index through the
 * "position" argument. The page count and titles both come from the texts array.
 */
package com.selvolio.yushi.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvolio.yushi.view.fragment.MyJobFragment;

public class JobTabPageAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private Fragment fragment;
    private String[] texts;

    public JobTabPageAdapter(FragmentManager fm,String[] texts) {
        super(fm);
        this.fm = fm;
        this.texts = texts;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on every call. FragmentStatePagerAdapter calls getItem only for
        // pages it has no saved instance of, and this field holds only the last fragment created.
        fragment = new MyJobFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return texts[position];
    }
}
