package app.ui;

import K0.e_2;

import android.content.res.TypedArray;

import com.sdk.onboard.ActivityOnBoard;

import java.util.ArrayList;

public final class StringArrayAdapter extends e_2 {

    public final ArrayList<String> items = new ArrayList<>();

    public StringArrayAdapter(ActivityOnBoard activity) {
        super(activity);
        // A resource id of 0 means the attribute is unset. The list then stays empty and the item
        // count is 0.
        TypedArray t = activity.obtainStyledAttributes(new int[]{2130969530});
        int id = t.getResourceId(0, 0);
        t.recycle();
        if (id == 0) return;
        t = activity.getResources().obtainTypedArray(id);
        for (int i = 0, n = t.length(); i < n; i++) items.add(t.getString(i));
        t.recycle();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
