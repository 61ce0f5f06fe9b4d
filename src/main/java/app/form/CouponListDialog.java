/*
 * Shows one or more coupon images as a paged popup dialog, with an optional print button, a
 * check-to-hide title and a banner. The Builder packs every option into an argument Bundle, and
 * onCreate reads them back into fields. onViewCreated sizes the popup, wires the title, print and
 * back buttons, and attaches an ImagePagerAdapter. Each page inflates a ScrollView, waits for
 * layout, decodes its image with ImageDecoderTask, then hands the bitmap to createPhotoView and
 * applyImage for sizing. popupSizeMode and popupScale steer the theme, window size, backdrop and
 * outside-tap dismissal throughout.
 */
package app.form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.getstream.photoview.PhotoView;

import app.util.ConfigUtils;
import app.util.ImageDecoderTask;
import app.util.StringUtils;
import app.util.ToastUtil;

import telecom.Carrier;

import java.util.List;

import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.common.PhotoZoomViewPager;

public class CouponListDialog extends BaseDialog {
	/**
	 * Config key that the check-mode title writes to when tapped.
	 */
	private String popupTag;
	String title;
    /**
     * Error text view shared by all pages; assigned in onViewCreated before the adapter is set, so
     * page callbacks can use it.
     */
    View errorView;
	boolean verticalFit = false;
	boolean zoomable = false;
	boolean checkMode = false;
	boolean printMode = false;
	float imageScale = 1;
	int initialIndex = 0;
	int backgroundColor = Color.WHITE;
	/**
	 * 0 gives a fixed popup size and a full-screen theme; other values wrap content and fit the
	 * popup to the image, and only mode 1 also resizes the content view.
	 */
	int popupSizeMode = 0;
	/**
	 * Fraction of the screen the popup takes; any value other than 1 gives a half-transparent
	 * backdrop and dismisses on taps outside the content.
	 */
	float popupScale = 1f;
	String[] images = null;
    /**
     * Screen size times popupScale, computed in onViewCreated; both are zero until then, so
     * applyPopupLayout and applyImage depend on that step running first.
     */
    int popupWidth = 0;
    int popupHeight = 0;
	String bannerContent;
	Carrier telecom;
	Carrier subTelecom;
	private PrintFormFragment printFragment;
	/**
	 * -1 by default; 0, 1 and 2 choose what the print button hands to the print form.
	 */
	private int printModeType = -1;
	private String cardPdf = null;

	/**
	 * Every option ends up in the arguments Bundle under the keys onCreate reads, so the options
	 * survive fragment recreation.
	 */
	public static class Builder {
		String title;
		String[] images;
		boolean verticalFit = false;
		boolean zoomable = false;
		float imageScale = 1;
		int popupSizeMode = 0;
		float popupScale = 1f;
		int index = 0;
		int backgroundColor = Color.WHITE;
		String bannerContent = null;
		boolean checkMode = false;
		String popupTag = null;
		boolean printMode = false;
		Carrier telecom;
		Carrier subTelecom;
		int printModeType = -1;
		String cardPdf = null;

		/**
		 * Single-image form; delegates to the array constructor.
		 */
		public Builder(String title, String image) {
			this(title, new String[] { image });
		}

		public Builder(String title, String[] images) {
			this.title = title;
			this.images = images;
		}

		/**
		 * Raw List, so every element must be a String or toArray throws ArrayStoreException.
		 */
		public Builder(String title, List images) {
			this.title = title;
			this.images = (String[]) images.toArray(new String[images.size()]);
		}

		public Builder setVerticalFit(boolean verticalFit) {
			this.verticalFit = verticalFit;
			return this;
		}

		/**
		 * Returns nothing, unlike setVerticalFit, so it cannot be chained.
		 */
		public void setImageScale(float scale) {
			this.imageScale = scale;
		}

		public void setPopupSizeMode(int popupSizeMode) {
			this.popupSizeMode = popupSizeMode;
		}
		public void setPopupScale(float popupScale) {
			this.popupScale = popupScale;
		}

		public Builder setIndex(int index) {
			this.index = index;
			return this;
		}

		/** Pinch zoom on the images (off unless set). */
		public Builder setZoomable(boolean zoomable) {
			this.zoomable = zoomable;
			return this;
		}
		
		public void setCardPdf(String cardPdf) {
			this.cardPdf = cardPdf;
		}

		public void setPrintMode(boolean printMode) {
			this.printMode = printMode;
		}

		public void setPrintModeType(int printModeType) {
			this.printModeType = printModeType;
		}

		public void setTelecom(Carrier telecom) {
			this.telecom = telecom;
		}

		public void setSubTelecom(Carrier telecom) {
			this.subTelecom = telecom;
		}

		/**
		 * Writes every key, defaults and nulls included; a key renamed here must be renamed in
		 * onCreate too.
		 */
		public CouponListDialog build() {
			Bundle args = new Bundle();
			args.putString("_P_TITLE", title);
			args.putStringArray("_P_IMG", images);
			args.putBoolean("_P_IS_VERTICAL_FIT", verticalFit);
			args.putFloat("_P_SCALE_MULTIPLIER_IMAGE", imageScale);
			args.putInt("_P_POPUP_SIZE_MODE", popupSizeMode);
			args.putFloat("_P_SCALE_MULTIPLIER_POPUP", popupScale);
			args.putInt("_P_INDEX", index);
			args.putInt("_P_BACKGROUND", backgroundColor);
			args.putString("_P_POPUP_TAG", popupTag);
			args.putBoolean("_P_CHECK_MODE", checkMode);
			args.putString("_P_BANNER_CONTENT", bannerContent);
			args.putBoolean("_P_IS_PRINT_MODE", printMode);
			args.putSerializable("telecom", telecom);
			args.putSerializable("subTelecom", subTelecom);
			args.putInt("_P_PRINT_MODE_TYPE", printModeType);
			args.putString("_P_CARD_PDF", cardPdf);
			args.putBoolean("_P_IS_ZOOMABLE", zoomable);

			CouponListDialog dialog = new CouponListDialog();
			dialog.setArguments(args);
			return dialog;
		}
		
	}

	/**
	 * Inner class, so it reads the dialog's verticalFit, errorView and helper methods directly.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		String[] images;

		public ImagePagerAdapter(String[] images) {
			this.images = images;
		}

		/**
		 * With more than one image it reports Integer.MAX_VALUE pages so paging never ends, and
		 * positions map back through position % images.length, e.g. position 3002 with 3 images is
		 * image 2.
		 */
		@Override
        public int getCount() {
			if (images.length == 1)
				return 1;
			else
				return Integer.MAX_VALUE;
		}

		@Override
        public boolean isViewFromObject(View view, Object object) {
			// Pages are the ScrollViews returned by instantiateItem, so an identity check is
			// enough.
			return view == object;
		}

        /**
         * errorView is cast to TextView, so the tv_error layout view must be one.
         */
        private void showErrorText() {
            ((TextView) errorView).setText("이미지를 불러올 수 없습니다.");
            errorView.setVisibility(View.VISIBLE);
        }

		@Override
        public Object instantiateItem(ViewGroup container, final int position) {
			final ScrollView scrollView = inflateScrollView();

            // The page must be laid out before its height can be used for decoding
            scrollView.post(() -> loadImage(position, scrollView));
            // Added before returning so the pager can lay it out; the posted load runs after that
            // layout.
            container.addView(scrollView);
			return scrollView;
		}

        /**
         * An exception while picking the entry (such as modulo by zero with no images) or a null
         * entry shows the error text instead of decoding.
         */
        private void loadImage(int position, ScrollView scrollView) {

            String imageUrl = null;
            try {
                imageUrl = images[position % images.length];
            } catch (Exception e) { }

            if (imageUrl == null)
                showErrorText();
            else {
                // Decode height is the laid-out page height when fitting vertically, otherwise the
                // fixed getPreferredHeight value.
                ImageDecoderTask task = new ImageDecoderTask(getContext(), (WindowManager)scrollView.getContext().getSystemService(Context.WINDOW_SERVICE), images[position % images.length], verticalFit ? scrollView.getHeight() : getPreferredHeight(verticalFit), verticalFit, false );

                task.setShowProgress(true);
                // A failure on any page shows the error, toasts and closes the whole dialog, not
                // just that page.
                task.setFailureListener(new Runnable() {
                    @Override
                    public void run() {
                        showErrorText();
                        ToastUtil.show(getContext(), "이미지를 불러올 수 없습니다");
                        dismiss();
                    }
                });
                task.setSuccessListener(new ImageDecoderTask.SuccessCallback() {
                    @Override
                    public void onDecoded(Bitmap bitmap) {
                        FrameLayout frame = new FrameLayout(scrollView.getContext());

                        // Vertical fit pins the frame to the page height; otherwise it wraps the
                        // image so the ScrollView can scroll a tall one.
                        if (verticalFit) {
                            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollView.getHeight()));
                        }else {
                            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        View view = createPhotoView(scrollView, bitmap);

                        // Removes the view's background so the pager's backgroundColor shows
                        // through.
                        view.setBackgroundResource(0);
                        frame.addView(view);
                        scrollView.addView(frame);

                        // errorView is shared, so a success on any page hides an error shown for
                        // another.
                        errorView.setVisibility(View.GONE);
                    }
                });
                task.start();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}

    /**
     * Zoom follows the zoomable option; exceptions and OutOfMemoryError from applyImage are
     * caught, shown as a toast and close the dialog, and the PhotoView is still returned.
     */
    private ImageView createPhotoView(ViewGroup container, Bitmap bitmap) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setZoomable(zoomable);

        try {
            applyImage(container, bitmap, imageScale, photoView);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "이미지를 표시할 수 없습니다");
            dismiss();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "이미지를 불러올 수 없습니다");
            dismiss();
        }

        return photoView;
    }

    /**
     * Used for sizing and outside-tap hit testing; getView() must already exist.
     */
    private View findContentView() {
        return getView().findViewById(R.id.spv_content);
    }

    /**
     * Each page gets a fresh ScrollView filling the pager; fillViewport lets a short image still
     * take the full page height.
     */
    private ScrollView inflateScrollView() {
        ScrollView scrollView = (ScrollView) View.inflate(getContext(), R.layout.v_coupon_scrollview, null);
        ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollView.setLayoutParams(params);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        return scrollView;
    }

	/**
	 * Dismisses when the back key is released; returning true for every key means the dialog
	 * consumes all key events, back-key presses included.
	 */
	private boolean onDialogKey(Dialog dialog, DialogInterface d, int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_UP) {
			dismiss();
    		    dialog.getWindow().getDecorView().invalidate();
		}
		
		return true;
	}

	/**
	 * Goes through Dialog.onBackPressed rather than calling dismiss directly.
	 */
	private void onBackClicked(View view) {
		getDialog().onBackPressed();
	}

	/**
	 * Scales the bitmap by scaleMultiplier, then picks the PhotoView size from popupSizeMode and
	 * verticalFit, e.g. 800x1200 with multiplier 1.5 becomes 1200x1800.
	 */
	private ImageView applyImage(ViewGroup container, Bitmap bitmap, float scaleMultiplier, PhotoView photoView) {
		int width, height;
		Bitmap resized = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scaleMultiplier), (int) (bitmap.getHeight() * scaleMultiplier), true);
		// Mode 0: width follows the pager; height is popupHeight minus the title bar, or without
		// vertical fit the larger of that and the image's height at that width.
		if (popupSizeMode == 0 ) {
			if(verticalFit) {
				width = getView().findViewById(R.id.spv_images).getWidth();
				height = popupHeight - getContext().getResources().getDimensionPixelSize(R.dimen.str_popup_title_height);
			}else {
				width = getView().findViewById(R.id.spv_images).getWidth();
				// E.g. width 1080, image 1200x1800, popupHeight 1920, title 120: 1800*1080/1200 =
				// 1620, so height is max(1620, 1800) = 1800.
				height = Math.max((int) (resized.getHeight() * width / resized.getWidth()), popupHeight - getContext().getResources().getDimensionPixelSize(R.dimen.str_popup_title_height));
			}
		} else {
			// Fit the image into the screen while keeping its aspect ratio
			int screenWidth = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager());
			int screenHeight = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(R.dimen.str_popup_title_height);
			int imgWidth = resized.getWidth();
			int imgHeight = resized.getHeight();

			// Compares aspect ratios and shrinks the side with room to spare, e.g. screen
			// 1080x1800 (0.6) against image 1000x2000 (0.5): width becomes 1000*1800/2000 = 900,
			// height stays 1800.
			if(((float)screenWidth / (float)screenHeight) > ((float)imgWidth / (float)imgHeight)){
					screenWidth = (imgWidth * screenHeight) / imgHeight;
			}else{
					screenHeight = (imgHeight * screenWidth) / imgWidth;
			}

			// popupScale is applied after fitting, e.g. 0.8 turns 900x1800 into 720x1440.
			width = (int) (screenWidth * popupScale);
			height = (int) (screenHeight * popupScale);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
		// Centred horizontally and pinned to the top of the frame.
		params.gravity = Gravity.CENTER | Gravity.TOP;
		photoView.setLayoutParams(params);
		photoView.setImageBitmap(resized);
		// Mode 1 grows the content view, left at 0x0 by applyPopupLayout, to the image size plus
		// the title bar.
		if (popupSizeMode == 1) {
			((FrameLayout.LayoutParams) findContentView().getLayoutParams()).width = width;
			((FrameLayout.LayoutParams) findContentView().getLayoutParams()).height = height + getContext().getResources().getDimensionPixelSize(R.dimen.str_popup_title_height);
		}
		// Any multiplier other than 1 shows the bitmap at its own pixel size, centred, instead of
		// fitting it to the view.
		if (scaleMultiplier != 1)
			photoView.setScaleType(ImageView.ScaleType.CENTER);

		photoView.setMinimumScale(1);
		return photoView;
	}

	/**
	 * The window always fills the screen; the content view is centred, sized popupWidth x
	 * popupHeight in mode 0 and 0x0 otherwise until applyImage resizes it, over either the
	 * configured colour or a half-transparent black.
	 */
	private void applyPopupLayout() {
		View content = findContentView();

		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		FrameLayout.LayoutParams params = popupSizeMode == 0 ? new FrameLayout.LayoutParams(popupWidth, popupHeight) : new FrameLayout.LayoutParams(0, 0);
		params.gravity = Gravity.CENTER;
		content.setLayoutParams(params);
		if (popupScale == 1f) {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
		} else {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
		}
	}

	/**
	 * Adds a 1-based counter only with several images, e.g. position 1 of 5 gives "Title (2/5)";
	 * title must be non-null since StringBuilder rejects null.
	 */
	private void updateTitle(TextView textTitle, int position) {
		StringBuilder title = new StringBuilder(this.title);

		if (images.length > 1)
			title.append(" (").append(position + 1).append("/").append(images.length).append(")");

		textTitle.setText(title.toString());
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		title = args.getString("_P_TITLE");
		images = args.getStringArray("_P_IMG");
		verticalFit = args.getBoolean("_P_IS_VERTICAL_FIT");
		zoomable = args.getBoolean("_P_IS_ZOOMABLE");
		imageScale = args.getFloat("_P_SCALE_MULTIPLIER_IMAGE");
		popupSizeMode = args.getInt("_P_POPUP_SIZE_MODE");
		popupScale = args.getFloat("_P_SCALE_MULTIPLIER_POPUP");
		initialIndex = args.getInt("_P_INDEX");
		backgroundColor = args.getInt("_P_BACKGROUND");
		popupTag = args.getString("_P_POPUP_TAG");
		checkMode = args.getBoolean("_P_CHECK_MODE");
		printMode = args.getBoolean("_P_IS_PRINT_MODE");
		printModeType = args.getInt("_P_PRINT_MODE_TYPE");
		cardPdf = args.getString("_P_CARD_PDF");
		bannerContent = args.getString("_P_BANNER_CONTENT");
		telecom = (Carrier) StringUtils.getSerializable(args, "telecom", Carrier.class);
		subTelecom = (Carrier) StringUtils.getSerializable(args, "subTelecom", Carrier.class);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
		return inflater.inflate(R.layout.a_coupon_list_desgin2, container, false);
	}

	// Fixed decode height used when the image is not fitted vertically
	public int getPreferredHeight(boolean verticalFit) {
		return 3379;
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Applies the popup_dialog window animation style.
		getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_dialog;

		// E.g. a 1080x1920 screen at popupScale 0.8 gives 864x1536; this must precede
		// applyPopupLayout.
		popupWidth = (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * popupScale);
		popupHeight = (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * popupScale);
		applyPopupLayout();

		final TextView titleView = (TextView) getView().findViewById(R.id.tv_title);

		// Check mode swaps the title for a hide-for-today toggle: a tap flips its selection,
		// stores "N" under popupTag when selected and "Y" otherwise, then closes the dialog.
		if (checkMode) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_radio_on_2, 0, 0, 0);
			titleView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.str_popup_title_icon_padding));
			titleView.setText("오늘 하루 보지 않기");
			titleView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					v.setSelected(!v.isSelected());
					ConfigUtils.putString(getContext(), popupTag, v.isSelected() ? "N" : "Y");

					dismiss();
				}
			});
		} else
			updateTitle(titleView, Math.max(initialIndex, 0));

		FrameLayout spv_print = (FrameLayout) getView().findViewById(R.id.spv_print);

		if (printMode) {
			spv_print.setVisibility(View.VISIBLE);
			spv_print.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The print form is built once on first tap and reused afterwards.
					if (printFragment == null){
						TelecomShareFragment.ArgsBuilder argsBuilder = new PrintFormFragment.Builder(true);
						argsBuilder.setTelecom(telecom);
						argsBuilder.setSubTelecom(subTelecom);
						printFragment = (PrintFormFragment) argsBuilder.build();
					}

					// Types 0 and 2 pass images[0], type 1 passes cardPdf, and any other type
					// shows the form with no extra content.
					if(printModeType == 0) {
						// 현금영수증 메모(소득공제, 지출증빙)
						printFragment.setCashReceiptNote(images[0]);
					}else if (printModeType == 1){
						// 전용카드 유의사항
						printFragment.setCardNote(cardPdf);
					}else if (printModeType == 2){
						printFragment.setDialogTitle(title,images[0]);
					}
					printFragment.show(getChildFragmentManager(), PrintFormFragment.class.getSimpleName());
				}
			});
		}else {
			spv_print.setVisibility(View.GONE);
		}

		getView().findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        errorView = getView().findViewById(R.id.tv_error);
		PhotoZoomViewPager vp_images = (PhotoZoomViewPager) getView().findViewById(R.id.vp_images);
		vp_images.setBackgroundColor(backgroundColor);
		vp_images.setVerticalFitMode(verticalFit);
		vp_images.setAdapter(new ImagePagerAdapter(images));
		// Start far from position 0 so paging can wrap around in both directions
		vp_images.setCurrentItem(images.length * 1000 + initialIndex);
		vp_images.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

			}

			@Override
            public void onPageScrollStateChanged(int value) {

			}

			@Override
            public void onPageSelected(int position) {
				// Maps pager positions back to images, e.g. item 3001 with 3 images is image 1 and
				// shows "(2/3)".
				updateTitle(titleView, position % images.length);
			}
		});

        // The banner is hidden whenever StringUtils.isEmpty reports the content empty.
        if (StringUtils.isEmpty(bannerContent))
            getView().findViewById(R.id.tv_banner).setVisibility(View.GONE);
        else {
            TextView tvBanner = (TextView) getView().findViewById(R.id.tv_banner);
            tvBanner.setText(bannerContent);
            tvBanner.setVisibility(View.VISIBLE);
        }
	}

	@Override
    protected int getDialogWidth() {
		// Mode 0 fills the screen; other modes wrap the content view that applyImage sizes.
		return popupSizeMode == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
    protected int getDialogHeight() {
		return popupSizeMode == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	@Override
    public int getTheme() {
        // Reads the argument directly; mode 0 gets a translucent full-screen theme without a title
        // bar, other modes the base theme.
        return getArguments().getInt("_P_POPUP_SIZE_MODE") == 0 ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : super.getTheme();
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Dismisses on a touch released outside the content view while popupScale isn't 1; the
		// event is still dispatched normally afterwards.
		final Dialog d = new Dialog(getContext(), getTheme()) {
			
			@Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP && popupScale != 1f) { // Popup Dismiss on touch outside
                    Rect rect = new Rect();
                    findContentView().getHitRect(rect);
                    if (!rect.contains((int) ev.getX(), (int) ev.getY()))
                        dismiss();
                }

                return super.dispatchTouchEvent(ev);
                
            };
		};
		// Every key goes to onDialogKey, which consumes all of them.
		d.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(d, dialogInterface, keyCode, event));
		
		return d;
	}
}
