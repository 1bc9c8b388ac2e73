package com.selvolio.yushi.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvolio.yushi.view.fragment.AnnouncementFragment;

/**
 * Every page is a fresh AnnouncementFragment told its index through the "position" argument, and
 * the number of pages equals the number of titles.
 */
public class AnnouncementTabPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment fragment;
    private String[] texts;
    private FragmentManager fm;

    public AnnouncementTabPagerAdapter(FragmentManager fm, String[] texts){
        super(fm);
        this.texts = texts;
        this.fm = fm;
    }
    @Override
    public Fragment getItem(int position) {
         // The field only ever holds the last fragment created; the state adapter creates pages on
         // demand and may create the same position again.
         fragment = new AnnouncementFragment(); //向Fragment传值
        Bundle b = new Bundle();
        b.putInt("position",position);
        fragment.setArguments(b);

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
