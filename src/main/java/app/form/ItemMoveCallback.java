/*
 * ItemTouchHelper callback that allows vertical dragging only, with no swipe and no long-press
 * start. Each proposed move is handed to an ItemMovePredicate as a pair of adapter positions, and
 * its answer becomes the result of onMove.
 */
package app.form;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class ItemMoveCallback extends ItemTouchHelper.Callback {


    public interface ItemMovePredicate {
        /**
         * Receives source and target adapter positions; returning true tells ItemTouchHelper the
         * move happened, so the predicate must also move the data when it allows it.
         */
        boolean canMove(int moveFrom, int moveTo);
    }

    public ItemMovePredicate predicate;

    public ItemMoveCallback(ItemMovePredicate predicate) {
        super();
        this.predicate = predicate;
    }

    /**
     * Left empty because getMovementFlags never enables swiping.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(RecyclerView v, RecyclerView.ViewHolder viewHolder) {
        final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Up and down dragging, with swipe flags of zero.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(RecyclerView view, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions come from the binding adapter, so they index the adapter that bound each
        // holder.
        return predicate.canMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press off, a drag starts only when the owning code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }
}
