/*
 * Feeds a ViewPager2 with one page per string of an array resource that the activity's theme names
 * through a style attribute. The constructor resolves the attribute to a resource id and loads the
 * strings into items. createFragment then passes the string at a position to a new Page through
 * its arguments, which Page reads back to build a centred TextView.
 */
package app.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sdk.onboard.ActivityOnBoard;

import java.util.ArrayList;

public final class StringArrayAdapter extends FragmentStateAdapter {

    public final ArrayList<String> items = new ArrayList<>();

    public StringArrayAdapter(ActivityOnBoard activity) {
        super(activity);
        // Both TypedArrays are recycled after reading, as the framework requires.
        TypedArray t = activity.obtainStyledAttributes(new int[]{2130969530});
        int id = t.getResourceId(0, 0);
        t.recycle();
        // An unresolved attribute gives id 0, leaving items empty so the pager shows no pages.
        if (id == 0) return;
        t = activity.getResources().obtainTypedArray(id);
        for (int i = 0, n = t.length(); i < n; i++) items.add(t.getString(i));
        t.recycle();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        // Passing the text as an argument rather than a field lets the framework recreate the page
        // with it after a configuration change or state restore.
        arguments.putString("text", items.get(position));
        Fragment page = new Page();
        page.setArguments(arguments);
        return page;
    }

    /** One onboarding page: its string, centred. */
    public static final class Page extends Fragment {
        /**
         * Page must stay public and static with a no-argument constructor so the fragment manager
         * can instantiate it again.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(requireArguments().getString("text"));
            text.setGravity(Gravity.CENTER);
            // The one-argument setTextSize takes scaled pixels.
            text.setTextSize(22);
            return text;
        }
    }

}
