/*
 * Pages through a caller-supplied list of fragments in a ViewPager2 hosted by a parent Fragment.
 * The position lookup and the count both come straight from that list, which is stored by
 * reference.
 */
package com.selverio.wallet.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selverio.wallet.base.BaseFragment;

import java.util.List;

public class TransactionsViewPagerAdapter extends FragmentStateAdapter {
    private List<BaseFragment> fragments;
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    protected TransactionsViewPagerAdapter(@NonNull Fragment fragment, List<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }
}
