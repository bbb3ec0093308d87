/*
 * Drives a ViewPager2 from a TabLayout. Selecting a tab scrolls the pager to the page at that
 * tab's position. Unselecting or reselecting a tab changes nothing.
 */
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Kind 1: a tapped tab scrolls the pager to its page. */
public final class ViewPagerTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 viewPager;
    public final int kind;

    public ViewPagerTabSelectionListener(ViewPager2 viewPager, int kind) {
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // true asks for a smooth scroll rather than a jump.
        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
