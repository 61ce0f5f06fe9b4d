/*
 * newInstance stores the cable flag and both carriers in the arguments. guideUrl turns them into
 * the picture's address, and onCreateView builds a scrolling column of title, picture and close
 * button. Without a telecom the generic page is used and the other two values are ignored; with
 * one, the flag picks the cable or mobile page and the carrier key names it.
 */
package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import app.util.LabelStrings;
import telecom.Carrier;

/**
 * The guidebook: the app's user guide page, or a carrier's own guide (for the cable or the mobile
 * side) when one is given; its picture is fetched from the guide files.
 */
public class GuideDialog extends DialogFragment {

    public static GuideDialog newInstance(boolean cable, Carrier telecom, Carrier subTelecom) {
        GuideDialog dialog = new GuideDialog();
        Bundle args = new Bundle();
        args.putBoolean("cable", cable);
        args.putSerializable("telecom", telecom);
        args.putSerializable("subTelecom", subTelecom);
        dialog.setArguments(args);
        return dialog;
    }

    /** The guide file's address: "/guide_book", or "/guide_book_<cable|mobile>_<carrier key>". */
    String guideUrl() {
        Bundle args = requireArguments();
        Carrier telecom = (Carrier) args.getSerializable("telecom");
        // For example, cable true with a telecom whose key is K gives "/guide_book_cable_K", and
        // getAltPrefix is then put in front of it.
        String page = telecom == null ? "/guide_book"
                : "/guide_book_" + (args.getBoolean("cable") ? "cable_" : "mobile_")
                + Carrier.getCarrierKey(telecom, (Carrier) args.getSerializable("subTelecom"));
        return LabelStrings.getAltPrefix(requireContext()) + page;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels with the screen density; the cast drops any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        title.setText("가이드북");
        layout.addView(title);
        ImageView page = new ImageView(requireContext());
        page.setAdjustViewBounds(true);
        layout.addView(page);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(guideUrl()).into(page);
        Button close = new Button(requireContext());
        close.setText("닫기");
        close.setOnClickListener(v -> dismiss());
        layout.addView(close);
        // The column goes inside a ScrollView so a tall guide picture can be scrolled; a
        // ScrollView takes a single child, which is why the views sit in the LinearLayout.
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(layout);
        return scroll;
    }
}
