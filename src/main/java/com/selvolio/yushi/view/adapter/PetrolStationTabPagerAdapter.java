/*
 * Backs a tabbed ViewPager with one PetrolStationFragment per StationSubject, and each tab is
 * titled with the subject name. FragmentStatePagerAdapter calls getItem whenever it needs a page
 * and keeps saved fragment state between calls.
 */
package com.selvolio.yushi.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvolio.yushi.bean.StationSubject;
import com.selvolio.yushi.view.fragment.PetrolStationFragment;

import java.util.List;

public class PetrolStationTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<StationSubject> texts;
    private FragmentManager fm;
    private Fragment fragment;

    public PetrolStationTabPagerAdapter(FragmentManager fm, List<StationSubject> texts) {
        super(fm);
        this.fm = fm;
        this.texts = texts;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; the argument named position carries the subject
        // id, not the page index.
        fragment = new PetrolStationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", texts.get(position).getSubject_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return texts.get(position).getSubject_name();
    }
}
