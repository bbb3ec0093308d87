/*
 * Answers data binding's lookups. Both getDataBinder overloads return null for any layout id and
 * views, and collectDependencies returns an empty list, so no binding and no further mapper comes
 * from here.
 */
package databinding;

import android.view.View;

import binding.BindingBase;

import java.util.Collections;
import java.util.List;

/** Maps a layout id and its inflated view to the layout's binding (data binding's mapper). */
public class DataBinderMapper {
    public BindingBase getDataBinder(int layoutId, View view) {
        return null;
    }

    public BindingBase getDataBinder(View[] views, int layoutId) {
        return null;
    }

    public List collectDependencies() {
        return Collections.emptyList();
    }
}
