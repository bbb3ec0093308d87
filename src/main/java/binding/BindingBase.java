/*
 * Every binding shares one static mapper that turns a layout id and its root view into the
 * concrete binding. inflate is the entry point that BaseActivity and BaseFragment call.
 * mapBindings fills the slot array that subclasses read their views from, and requestRebind runs
 * executeBindings at once.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardalio.headshot.DataBinderMapperImpl;
import com.gardalio.headshot.R;

import databinding.DataBinderMapper;

/**
 * Base of the layout bindings (the data binding runtime's base under this name): keeps the root
 * view and finds the views a binding holds.
 */
public abstract class BindingBase {
    static final DataBinderMapper mapper = new DataBinderMapperImpl();

    private final View root;

    protected BindingBase(View root, int localFieldCount, Object component) {
        this.root = root;
    }

    /** Inflates a layout and binds it through the mapper; attached, the binding is the last child's. */
    public static BindingBase inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // With attachToParent true, LayoutInflater returns the parent rather than the new
            // view, so the new root is taken as the parent's last child; parent must then be
            // non-null.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return mapper.getDataBinder(layoutId, view);
    }

    /** Slot 0 holds the root; each view below it whose id viewsWithIds lists goes to that slot. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        // numBindings must exceed every slot in viewsWithIds, and slot 0 is taken by the root; for
        // example, ids mapped to slots 1 and 2 need numBindings 3.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            for (int i = 0; i < viewsWithIds.size(); i++) {
                // If a listed id is missing under root, its slot stays null, since findViewById
                // returns null.
                bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
            }
        }
        return bindings;
    }

    public void setRootTag(View view) {
        // Stores this binding on the view under R.id.dataBinding, so it can be read back from the
        // view.
        view.setTag(R.id.dataBinding, this);
    }

    /** These bindings hold no expressions: a rebind runs at once. */
    public void requestRebind() {
        executeBindings();
    }

    /** Sets what the layout binds and clears the dirty flags. */
    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();
}
