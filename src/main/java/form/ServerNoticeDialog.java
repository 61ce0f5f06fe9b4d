/*
 * Builder puts the post into the arguments as a Parcelable, and onCreateView reads it back, so the
 * notice survives recreation. The view is built in code as a padded vertical column: the title, an
 * optional picture, the description, the opt-out check box and the close button. The check box is
 * read only when 닫기 is pressed, so closing the dialog any other way stores nothing.
 */
package form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import app.plan.RecordItem;
import app.util.ConfigUtils;
import app.util.StringUtils;

/**
 * The server's notice (title, text, picture). Closing it with "다시 보지 않기" checked stores "N"
 * under serverNoticePopup, which stops the main screen from showing notices.
 */
public class ServerNoticeDialog extends DialogFragment {
    /**
     * Set from the arguments in onCreateView and null before then.
     */
    private RecordItem post;

    public static class Builder {
        private final RecordItem post;

        public Builder(RecordItem post) {
            this.post = post;
        }

        public ServerNoticeDialog build() {
            ServerNoticeDialog dialog = new ServerNoticeDialog();
            Bundle args = new Bundle();
            args.putParcelable("post", post);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        post = requireArguments().getParcelable("post");
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels with the screen density, e.g. 16 × 2.0 = 32 px; the cast drops
        // any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        title.setText(post.getTitle());
        layout.addView(title);
        // An empty image address leaves the picture out of the column.
        if (!StringUtils.isEmpty(post.getImageUrl())) {
            ImageView image = new ImageView(requireContext());
            image.setAdjustViewBounds(true);
            layout.addView(image);
            // Glide.with(this) ties the load to this fragment, so the load stops when the
            // fragment's view goes.
            Glide.with(this).load(post.getImageUrl()).into(image);
        }
        TextView text = new TextView(requireContext());
        text.setText(post.getDescription());
        layout.addView(text);
        CheckBox dontShow = new CheckBox(requireContext());
        dontShow.setText("다시 보지 않기");
        layout.addView(dontShow);
        Button close = new Button(requireContext());
        close.setText("닫기");
        close.setOnClickListener(v -> {
            if (dontShow.isChecked()) {
                // The value is written only when the box is checked, so leaving it unchecked keeps
                // whatever was stored before.
                ConfigUtils.putString(requireContext(), "serverNoticePopup", "N");
            }
            dismiss();
        });
        layout.addView(close);
        return layout;
    }
}
