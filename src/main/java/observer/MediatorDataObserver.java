/*
 * Reacts to every change event of a RecyclerView adapter by calling the mediator's populate. That
 * call removes all tabs and makes them again from the adapter's current item count, so the tab
 * count follows the page count after inserts, removals and moves alike.
 */
package observer;

import androidx.recyclerview.widget.RecyclerView;

import pager.TabLayoutMediator;

/** Kind 1: remakes the mediator's tabs whenever the pager's adapter changes. */
public final class MediatorDataObserver extends RecyclerView.AdapterDataObserver {
    public final TabLayoutMediator mediator;
    public final int kind;

    public MediatorDataObserver(TabLayoutMediator mediator, int kind) {
        this.mediator = mediator;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        mediator.populate();
    }

    /**
     * Ranged events are not handled one by one: the positions and counts passed in are never read,
     * and each event triggers the same full rebuild.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mediator.populate();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mediator.populate();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mediator.populate();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mediator.populate();
    }
}
