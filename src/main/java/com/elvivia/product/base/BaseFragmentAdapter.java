/*
 * Feeds a fixed list of fragments to a ViewPager, taking the item and the page count straight from
 * the list. Page titles come from whichever optional source the constructor set.
 */
package com.elvivia.product.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private List<String> mListTitle;
    private String[] mTitle;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> baseFragments, List<String> listTitle) {
        super(fm);
        this.mList = baseFragments;
        this.mListTitle=listTitle;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> baseFragments, String[] title) {
        super(fm);
        this.mList = baseFragments;
        this.mTitle = title;
    }
    /**
     * With neither titles array nor titles list, every page title is "".
     */
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> baseFragments) {
        super(fm);
        this.mList = baseFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An array takes priority over a list. A position beyond the chosen title source's length
        // throws, so titles must match the fragment count.
        if (mTitle != null) {
            return mTitle[position];
        }else if(mListTitle!=null){
            return mListTitle.get(position);
        }
        return "";
    }
}
