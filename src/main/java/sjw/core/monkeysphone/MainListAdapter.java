/*
 * Shows RecordItem rows in a RecyclerView, each inflated from item_board_row, with its title and
 * its first line in the date view.
 */
package sjw.core.monkeysphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.plan.RecordItem;

/** The board posts on the main screen: title and date of each. */
public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.Holder> {
    private final Context context;
    private List<RecordItem> items = new ArrayList<>();

    public MainListAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        // The list is held as given, not copied; null becomes an empty list. Elements that are not
        // RecordItem fail only when onBindViewHolder reads them.
        this.items = items == null ? new ArrayList<>() : (List<RecordItem>) items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_board_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecordItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getFirstLine());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        /**
         * The two views are looked up once per inflated row and reused on every rebind.
         */
        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.row_title);
            date = view.findViewById(R.id.row_date);
        }
    }
}
