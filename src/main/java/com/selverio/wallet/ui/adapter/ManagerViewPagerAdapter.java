/*
 * Supplies the four top-level pages of a ViewPager2: wallets, contacts, DApps and personal. The
 * fragments are created once in the constructor, and positions 0 to 3 follow their insertion
 * order.
 */
package com.selverio.wallet.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selverio.wallet.base.BaseFragment;
import com.selverio.wallet.ui.fragment.ContactFragment;
import com.selverio.wallet.ui.fragment.DAppFragment;
import com.selverio.wallet.ui.fragment.PersonalFragment;
import com.selverio.wallet.ui.fragment.WalletsFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerViewPagerAdapter extends FragmentStateAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();

    public ManagerViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        fragments.add(WalletsFragment.newInstance());
        fragments.add(ContactFragment.newInstance());
        fragments.add(DAppFragment.newInstance());
        fragments.add(PersonalFragment.newInstance());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the pre-built instance rather than a new one, so the same fragment object is
        // handed back whenever the pager asks for that position again.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
