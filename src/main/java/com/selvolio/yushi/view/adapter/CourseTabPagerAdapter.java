/*
 * Builds the course-section pages. Page 0 is always a LiveFragment, and every later page is a
 * CourseFragment given the subject id at its position. Titles for all pages, including the live
 * page, come from each CourseSubject's name.
 */
package com.selvolio.yushi.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvolio.yushi.bean.CourseSubject;
import com.selvolio.yushi.view.fragment.CourseFragment;
import com.selvolio.yushi.view.fragment.LiveFragment;

import java.util.List;

/**
 * @Description 课程页面ViewPager适配器
 */

public class CourseTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<CourseSubject> texts;
    private Fragment fragment;
    private FragmentManager fm;

    public CourseTabPagerAdapter(FragmentManager fm, List<CourseSubject> texts) {
        super(fm);
        this.texts = texts;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // With subjects [A, B, C], position 2 gets a CourseFragment with C's id, while A supplies
        // only the live page's title and its id goes unused.
        if (position == 0) {
            fragment = new LiveFragment();
        } else {
            fragment = new CourseFragment();
            Bundle b = new Bundle();
            b.putInt("id", texts.get(position).getId());
            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return texts.get(position).getName();
    }
}
