/*
 * Lists RecordItem rows with a title, a date line and a description that at most one row shows at
 * a time. openPosition holds that row. A tap toggles it and rebinds both the old and the new row,
 * and setItems closes any open row.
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

/** The notice list: each notice's title and date; a tap opens or closes its text. */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {
    private final Context context;
    private List<RecordItem> items = new ArrayList<>();
    private int openPosition = RecyclerView.NO_POSITION;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        this.items = items == null ? new ArrayList<>() : (List<RecordItem>) items;
        // Positions in the old list mean nothing in the new one, so no row stays open.
        openPosition = RecyclerView.NO_POSITION;
    }

    public void refresh() {
        notifyDataSetChanged();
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
        holder.text.setText(item.getDescription());
        holder.text.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
        holder.date.setText(item.getFirstLine());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, so a row that has moved
            // since binding toggles at its current place.
            int clicked = holder.getBindingAdapterPosition();
            int previous = openPosition;
            // Tapping the open row closes it; tapping another row opens it. With row 2 open, a tap
            // on row 5 rebinds 2 (now hidden) and 5 (now shown); a second tap on 5 leaves no row
            // open.
            openPosition = clicked == openPosition ? RecyclerView.NO_POSITION : clicked;
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final TextView date;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.row_title);
            text = view.findViewById(R.id.row_text);
            date = view.findViewById(R.id.row_date);
        }
    }
}
