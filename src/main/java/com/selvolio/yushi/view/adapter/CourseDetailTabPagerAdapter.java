/*
 * Supplies the four course-detail tabs to a ViewPager: positions 0 to 3 become the detail,
 * catalog, comment and job fragments. Each fragment receives the shared CustomViewPager and a
 * Bundle holding courseId and its own position. Tab count and titles come from texts, so texts
 * should hold at most four titles, since getItem builds fragments only for positions 0 to 3.
 */
package com.selvolio.yushi.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvolio.yushi.bean.NormalCourse;
import com.selvolio.yushi.view.fragment.CourseCatalogFragment1;
import com.selvolio.yushi.view.fragment.CourseCommentFragment1;
import com.selvolio.yushi.view.fragment.CourseDetailFragment1;
import com.selvolio.yushi.view.fragment.CourseJobFragment1;
import com.selvolio.yushi.view.widget.CustomViewPager;

/**
 * @Description 课程详情ViewPager适配器
 */

public class CourseDetailTabPagerAdapter extends FragmentStatePagerAdapter {
    private String[] texts;
    /**
     * Holds only the fragment that getItem created last; FragmentStatePagerAdapter keeps and
     * restores the actual page instances.
     */
    private Fragment fragment;
    private String courseId;
    private NormalCourse courseDetail;
    private CustomViewPager viewPager;
    private FragmentManager fm;

    public CourseDetailTabPagerAdapter(FragmentManager fm, String[] texts, String courseId, CustomViewPager viewPager) {
        super(fm);
        this.texts = texts;
        this.courseId = courseId;
        this.viewPager = viewPager;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment instance. FragmentStatePagerAdapter calls getItem only
        // when it needs a page it does not currently hold.
        switch (position) {
            case 0:
                fragment = new CourseDetailFragment1(viewPager);
                break;
            case 1:
                fragment = new CourseCatalogFragment1(viewPager);
                break;
            case 2:
                fragment = new CourseCommentFragment1(viewPager);
                break;
            case 3:
                fragment = new CourseJobFragment1(viewPager);
                break;
        }
        // The position is passed along so each fragment knows which tab it occupies.
        Bundle b = new Bundle();
        b.putString("courseId", courseId);
        b.putInt("position", position);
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
