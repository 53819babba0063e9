/*
 * Supplies the two pages of a ViewPager2 host: position 0 builds a PrivacyPolicyFragment and
 * position 1 a UserAgreementFragment, each as a new instance on every call.
 */
package com.garvilia.personalassistant.ui.privacy;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PageAdapter extends FragmentStateAdapter {
    public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new PrivacyPolicyFragment();

            case 1:
                return new UserAgreementFragment();

            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment, because the pager only asks for positions below
        // this count.
        return 2;
    }
}
