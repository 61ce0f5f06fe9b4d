/*
 * Shows a full-screen dialog for one RecordItem: its title, up to two sub-information lines and,
 * when an image URL is present, the photo scaled to fit. The Builder parcels the item into the
 * arguments, onCreate reads it back, and onViewCreated lays out the header and starts the image
 * load. Picasso delivers the bitmap to an anonymous Target, which works out the final size on the
 * main thread, rescales on a worker thread and posts back to the main thread to resize and fill
 * the PhotoView. Without an image URL, applyImage(null) collapses and hides the photo view.
 */
package app.form;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.plan.RecordItem;
import app.util.StringUtils;

import io.getstream.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PhotoFragment extends BaseDialog {
    RecordItem data;
    /**
     * Assigned in onViewCreated before the load starts; the Target callbacks and applyImage use it
     * afterwards.
     */
    PhotoView photo;

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects a RecordItem under the key data, as Builder.build writes it; onViewCreated reads
        // its fields directly.
        data = StringUtils.getParcelable(getArguments(), "data", RecordItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView btnClose = getView().findViewById(R.id.photo_close_button);
        btnClose.setImageResource(R.drawable.close_button_on);
        btnClose.setOnClickListener(this::onCloseClick);

        final TextView priceTextView = getView().findViewById(R.id.total_price);
        // INVISIBLE rather than GONE keeps the price view's space, so the title laid out to its
        // left keeps its anchor.
        priceTextView.setVisibility(View.INVISIBLE);
        ((View) priceTextView.getParent()).setBackgroundResource(R.drawable.purple_background_big);

        final TextView title = getView().findViewById(R.id.title);
        title.setText(data.getTitle());

        photo = getView().findViewById(R.id.photo);

        // The title spans the width left of total_price, vertically centred, with a space25 left
        // margin.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.total_price);
        titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.space25);
        title.setLayoutParams(titleLayoutParams);

        // The close button is pinned to the right edge in a fixed space40 by space43 box, and the
        // space20 padding on every side insets the icon inside that box.
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        buttonLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.space40);
        buttonLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.space43);
        buttonLayoutParams.rightMargin = 0;

        // The right margin in effect is space22, replacing the zero set just above.
        buttonLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.space22);
        btnClose.setPadding(
                getResources().getDimensionPixelSize(R.dimen.space20),
                getResources().getDimensionPixelSize(R.dimen.space20),
                getResources().getDimensionPixelSize(R.dimen.space20),
                getResources().getDimensionPixelSize(R.dimen.space20)
        );
        btnClose.setLayoutParams(buttonLayoutParams);

        TextView subInfo = getView().findViewById(R.id.sub_info);
        TextView subInfo2 = getView().findViewById(R.id.sub_info2);
        subInfo.setText(data.getFirstLine());
        subInfo2.setText(data.getSecondLine());
        // Empty lines are set to GONE so they take no vertical space.
        subInfo.setVisibility(StringUtils.isEmpty(data.getFirstLine()) ? View.GONE : View.VISIBLE);
        subInfo2.setVisibility(StringUtils.isEmpty(data.getSecondLine()) ? View.GONE : View.VISIBLE);

        if (!StringUtils.isEmpty(data.getImageUrl())) {
            // Available width is the screen width minus twice space39 and twice space25; e.g. a
            // 1080 px screen with 40 px and 20 px dimensions gives 1080 - 80 - 40 = 960 px.
            final int maxImageWidth = StringUtils.getScreenWidth(getActivity().getWindow().getWindowManager()) - getResources().getDimensionPixelSize(R.dimen.space39) * 2 - getResources().getDimensionPixelSize(R.dimen.space25) * 2;
            final Target target =
            new Target() {
                // Runs on the main thread; the photo spans the full width and takes the scaled
                // height as its own.
                private void showBitmap(int[] size, Bitmap bitmap) {
                    photo.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            size[1]
                    ));

                    photo.setImageBitmap(bitmap);
                }

                // Runs on the worker thread started in onBitmapLoaded, so the filtered rescale
                // does not block the UI; the view update is posted to the main looper because
                // views may only be touched from the main thread.
                private void scaleAndShow(Bitmap bitmap, int[] size) {
                    bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            size[0],
                            size[1],
                            true
                    );
                    final Bitmap srcBitmap = bitmap;
                    new Handler(Looper.getMainLooper()).post(() -> showBitmap(size, srcBitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // A failed load is only logged; the errorDrawable here, like the placeholder
                    // in onPrepareLoad, is never applied to the view by this Target.
                    e.printStackTrace();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                    // Starts from the bitmap's own size, e.g. 960 by 1280, and keeps it unless one
                    // of the checks below applies.
                    int[] size = new int[] { bm.getWidth(), bm.getHeight() };

                    // A bitmap wider than the available width gets its size from getScaledSize,
                    // with maxImageWidth as the limit.
                    if (bm.getWidth() > maxImageWidth) {
                        size = StringUtils.getScaledSize(
                                getContext(),
                                bm.getWidth(),
                                bm.getHeight(),
                                maxImageWidth);
                    }

                    // Very tall images are scaled by height, then width and height are swapped back
                    if (bm.getHeight() > 4000) {
                        // This check tests the bitmap's own height, not the result above, and
                        // replaces that result when both apply; 3379 is passed as the limit.
                        size = StringUtils.getScaledSize(
                                getContext(),
                                bm.getHeight(),
                                bm.getWidth(),
                                3379);
                        int temp = size[0];
                        size[0] = size[1];
                        size[1] = temp;
                    }

                    // Copied into a final local so the lambda can capture it, since size is
                    // reassigned above.
                    final int[] totalSize = size;
                    new Thread(() -> scaleAndShow(bm, totalSize)).start();
                }
            };

            // Picasso holds Target instances only weakly, so keeping this one in the view's tag
            // gives it a strong reference until the load completes.
            photo.setTag(target);

            // resize(maxImageWidth, 0) lets Picasso derive the height from the aspect ratio, e.g.
            // 2000 by 1500 at a width of 960 becomes 960 by 720.
            Picasso.get()
                    .load(data.getImageUrl())
                    .resize(maxImageWidth, 0)
                    .placeholder(R.drawable.error_image)
                    .error(R.drawable.photo_error_image)
                    .into ((Target) photo.getTag());
        } else {
            // With no URL, the photo view is collapsed to zero size and hidden.
            applyImage(null);
        }
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * A null bitmap gives a zero-size GONE view; otherwise the view spans the width at the
     * bitmap's height. Both cases get space20 top and bottom margins.
     */
    protected void applyImage(Bitmap bitmap) {
        LinearLayout.LayoutParams params = bitmap == null ?
                new LinearLayout.LayoutParams(0, 0) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bitmap.getHeight());
        params.topMargin = params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.space20);
        photo.setLayoutParams(params);
        photo.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        RecordItem data;

        public Builder(RecordItem data) {
            this.data = data;
        }

        /**
         * The item is passed as a Parcelable so it comes back with the arguments if the fragment
         * is recreated.
         */
        public PhotoFragment build() {
            PhotoFragment fragment = new PhotoFragment();

            Bundle args = new Bundle();
            args.putParcelable("data", data);
            fragment.setArguments(args);

            return fragment;
        }
    }
}
