/*
 * Builds a printable device specification page from one MobilePlan handed in through the fragment
 * arguments. Companion.newInstance stores the plan under DATA_KEY, and onCreate reads it back into
 * productInfo. renderContent then fills the header, the spec table, the title, four detail
 * sections and the backgrounds from that plan. Page numbers and the load listener arrive through
 * setters and are only read while rendering, so they should be set before renderContent runs. The
 * listener fires from the device image load callback.
 */
package devicespec;

import app.text.HtmlTextUtils;
import extensions.ImageLoader;
import extensions.ViewExtensions;

import app.base.MobileAction;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

import databinding.FragmentDeviceSpecBinding;
import databinding.DeviceSpecDetailBinding;
import databinding.DeviceSpecHeaderBinding;
import databinding.DeviceSpecInfoBinding;

import app.plan.MobilePlan;
import app.plan.PlanAddon;
import app.plan.PlanDetail;

import util.DetailTextFormatter;
import app.util.DrawableFactory;
import app.util.LabelStrings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

import kotlin.text.StringsKt;

import app.dialog.ErrorDialog;

import sjw.core.monkeysphone.R;

/**
 * Holds one plan per instance. pageTotal and pageCount stay 0 until their setters run, and
 * listener stays null until one is set.
 */
public final class DeviceSpecFragment extends MobileAction implements ErrorDialog {
    /**
     * Both constants are filled in by the static initializer below, not at declaration.
     */
    private static final String TAG;
    private static final String DATA_KEY;
    public static final Companion companion = new Companion(null);
    public static final int GAP_DP = 8;
    private int pageTotal;
    private int pageCount;
    private MobilePlan productInfo;
    /**
     * Called from the device image load callback; while null, that callback does nothing.
     */
    private Function0<Unit> listener;
    /**
     * Resolves the black color once, on first read, because requireContext throws before the
     * fragment is attached.
     */
    private final Lazy colorValue$delegate;

    public DeviceSpecFragment() {
        // The base class receives the shared binding factory and inflates the layout with it.
        super(BindingInflater.INSTANCE);
        this.colorValue$delegate = LazyKt.lazy(() -> colorValue_delegate$lambda$0(this));
    }

    private static final int colorValue_delegate$lambda$0(DeviceSpecFragment this$0) {
        return ContextCompat.getColor(this$0.requireContext(), R.color.black);
    }

    /**
     * Every render step reads the plan through here, so rendering throws if onCreate found no
     * arguments and productInfo is still null.
     */
    private final MobilePlan getProductInfo() {
        MobilePlan mobilePlan = this.productInfo;
        Intrinsics.checkNotNull(mobilePlan);
        return mobilePlan;
    }

    private final int getColorValue() {
        return ((Number) this.colorValue$delegate.getValue()).intValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, productInfo stays null and the first getProductInfo call in
        // renderContent throws.
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            String string = DATA_KEY;
            MobilePlan mobilePlan;
            // API 33 and later use the typed getParcelable overload; older releases fall back to
            // the untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                mobilePlan = bundle2.getParcelable(string, MobilePlan.class);
            } else {
                mobilePlan = bundle2.getParcelable(string);
            }
            // An arguments bundle lacking the key, or holding null under it, fails here instead of
            // later during rendering.
            Intrinsics.checkNotNull(mobilePlan);
            this.productInfo = (MobilePlan) mobilePlan;
        }
    }

    @Override
    public void renderContent() {
        // The base class returns the binding untyped; it was built by BindingInflater, hence this
        // cast.
        FragmentDeviceSpecBinding deviceSpecBinding = (FragmentDeviceSpecBinding) getBinding();

        // 1. Header 설정
        DeviceSpecHeaderBinding deviceSpecHeaderBinding = deviceSpecBinding.layoutNewPrintHeader;
        deviceSpecHeaderBinding.tvNewPrintHeaderTitle.setText("단말기 스펙안내서");
        // pageTotal is passed first and pageCount second to the page format string.
        deviceSpecHeaderBinding.tvNewPrintHeaderPage.setText(getString(R.string.print_card_page_format, this.pageTotal, this.pageCount));

        String logoUrl = getProductInfo().getPlanOption().getLogo().getUrl();
        // A plan logo URL wins and is prefixed by buildLogoUrl. Otherwise the logo drawable is
        // chosen from the maker name.
        if (logoUrl != null) {
            ImageView headerLogo = deviceSpecHeaderBinding.ivNewPrintHeaderLogo;
            Intrinsics.checkNotNullExpressionValue(headerLogo, "ivNewPrintHeaderLogo");
            ImageLoader.loadUrl$default(headerLogo, buildLogoUrl(logoUrl), null, 2, null);
        } else {
            ImageView headerLogo = deviceSpecHeaderBinding.ivNewPrintHeaderLogo;
            Intrinsics.checkNotNullExpressionValue(headerLogo, "ivNewPrintHeaderLogo");
            String danmalMakerName = getProductInfo().getDanmalMakerName();
            Intrinsics.checkNotNullExpressionValue(danmalMakerName, "getDanmalMakerName(...)");
            // getLogoResId yields null for any maker name other than the two matched strings.
            ImageLoader.loadResId$default(headerLogo, getLogoResId(danmalMakerName), null, 2, null);
        }

        ConstraintLayout constraintLayout = deviceSpecHeaderBinding.clNewPrintHeaderJoinType;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clNewPrintHeaderJoinType");
        // The join-type, gongsi-type and join-date boxes all go through the same visibility
        // extension with its default flag.
        ViewExtensions.setVisibility$default(constraintLayout, false, 1, null);

        ConstraintLayout constraintLayout2 = deviceSpecHeaderBinding.clNewPrintHeaderGongsiType;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "clNewPrintHeaderGongsiType");
        ViewExtensions.setVisibility$default(constraintLayout2, false, 1, null);

        ConstraintLayout constraintLayout3 = deviceSpecHeaderBinding.clNewPrintHeaderJoinDate;
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "clNewPrintHeaderJoinDate");
        ViewExtensions.setVisibility$default(constraintLayout3, false, 1, null);

        // The pattern comes from a string resource, and the date is today's date formatted in the
        // device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault());
        deviceSpecHeaderBinding.tvNewPrintHeaderDate.setText(simpleDateFormat.format(Calendar.getInstance().getTime()));

        // 2. Device Specs
        DeviceSpecInfoBinding deviceSpecInfoBinding = deviceSpecBinding.layoutDeviceSpecInfo;
        deviceSpecBinding.tvDeviceSpecProductName.setText(getProductInfo().getProductName());

        PlanDetail planOption = getProductInfo().getPlanOption();
        // The level indexes straight into the addons array. A level of 2 picks the third addon,
        // and a level outside the array throws.
        PlanAddon addon = planOption.getAddons()[planOption.getLevel()];

        ImageView ivDeviceSpecDanmal = deviceSpecBinding.ivDeviceSpecDanmal;
        Intrinsics.checkNotNullExpressionValue(ivDeviceSpecDanmal, "ivDeviceSpecDanmal");
        String imgUrl = addon.getImgUrl();
        Intrinsics.checkNotNullExpressionValue(imgUrl, "getImgUrl(...)");
        // When the extension invokes this callback, the current listener runs; a null listener is
        // skipped.
        ImageLoader.loadUrlWithCallback$default(ivDeviceSpecDanmal, imgUrl, null, it -> {
            Function0<Unit> function0 = this.getListener();
            if (function0 != null) {
                function0.invoke();
            }
            return Unit.INSTANCE;
        }, 2, null);

        deviceSpecBinding.tvDeviceSpecDanmalLabel.setText(addon.getAddonLabel());

        deviceSpecInfoBinding.tvDeviceSpecInfoName.setText(planOption.getName());
        deviceSpecInfoBinding.tvDeviceSpecInfoBrand.setText(planOption.getMakerName());
        deviceSpecInfoBinding.tvDeviceSpecInfoSize.setText(planOption.getSizeText(true));
        deviceSpecInfoBinding.tvDeviceSpecInfoReleaseDate.setText(planOption.getReleaseDate());
        deviceSpecInfoBinding.tvDeviceSpecInfoScreenSize.setText(planOption.getScreenSize());
        deviceSpecInfoBinding.tvDeviceSpecInfoProcessor.setText(planOption.getCpu());
        deviceSpecInfoBinding.tvDeviceSpecInfoOs.setText(planOption.getOs());
        deviceSpecInfoBinding.tvDeviceSpecInfoMemory.setText(planOption.getMemory());
        deviceSpecInfoBinding.tvDeviceSpecInfoBattery.setText(planOption.getBattery());
        deviceSpecInfoBinding.tvDeviceSpecInfoWarranty.setText(planOption.getWarranty());
        deviceSpecInfoBinding.tvDeviceSpecInfoDisplay.setText(planOption.getDisplay());
        deviceSpecInfoBinding.tvDeviceSpecInfoStorage.setText(planOption.getStorage());

        // The front camera text gets a front label prefix and is styled with the icon color; the
        // rear camera line below repeats this with a rear label.
        CharSequence styleText = HtmlTextUtils.styleText$default("전면 " + planOption.getFrontCamera(), ContextCompat.getColor(requireContext(), R.color.app_color_for_icon), 0, 2, 0, 8, null);
        deviceSpecInfoBinding.tvDeviceSpecInfoFrontCamera.setText(styleText);

        CharSequence styleText2 = HtmlTextUtils.styleText$default("후면 " + planOption.getRearCamera(), ContextCompat.getColor(requireContext(), R.color.app_color_for_icon), 0, 2, 0, 8, null);
        deviceSpecInfoBinding.tvDeviceSpecInfoRearCamera.setText(styleText2);

        deviceSpecInfoBinding.tvDeviceSpecInfoSensor.setText(planOption.getSensor());
        deviceSpecInfoBinding.tvDeviceSpecInfoConnectivity.setText(planOption.getConnectivity());
        deviceSpecInfoBinding.tvDeviceSpecInfoNetwork.setText(planOption.getNetwork());
        deviceSpecInfoBinding.tvDeviceSpecInfoAudio.setText(planOption.getAudio());
        deviceSpecInfoBinding.tvDeviceSpecInfoColor.setText(planOption.getColor());
        deviceSpecInfoBinding.tvDeviceSpecInfoSimInfo.setText(planOption.getSimInfo());
        deviceSpecInfoBinding.tvDeviceSpecInfoDimensions.setText(planOption.getDimensions());

        // 3. Title
        deviceSpecBinding.tvDeviceSpecTitle.setText(getProductInfo().getPlanOption().getDisplayTitle());

        // 4. Details
        DeviceSpecDetailBinding deviceSpecDetailBinding = deviceSpecBinding.layoutDeviceSpecGuideDetail;
        // Used only in the non-empty after-service branch further down.
        int dimenResId = R.dimen.text_size_general;
        DetailTextFormatter detailTextFormatter = new DetailTextFormatter(
                requireContext(),
                3,
                8,
                true,
                R.color.device_spec_detail_text
        );

        String designDetailInfo = getProductInfo().getPlanOption().getDesignDetailInfo();
        Intrinsics.checkNotNullExpressionValue(designDetailInfo, "getDesignDetailInfo(...)");
        // Splits the detail text on each "<br />", then removes CRLF pairs and turns braces into
        // angle brackets. For example, "A{b}x{/b}\r\n<br />C" becomes ["A<b>x</b>", "C"]. An empty
        // source string still splits into one empty element, so the formatter receives [""].
        Iterable designLines = StringsKt.split(designDetailInfo, new String[]{"<br />"}, false, 0);
        // Only presizes the list: a collection's own size is used, otherwise 10.
        int designCount = CollectionsKt.collectionSizeOrDefault(designLines, 10);
        Collection designCleaned = new ArrayList(designCount);
        for (Object item : designLines) {
            String it = (String) item;
            designCleaned.add(StringsKt.replace(StringsKt.replace(StringsKt.replace(it, "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] designDetails = (String[]) ((Collection<?>) designCleaned).toArray(new String[0]);

        String specialDetailInfo = getProductInfo().getPlanOption().getSpecialDetailInfo();
        Intrinsics.checkNotNullExpressionValue(specialDetailInfo, "getSpecialDetailInfo(...)");
        // Same split and cleanup as the design text, applied to the special details.
        Iterable specialLines = StringsKt.split(specialDetailInfo, new String[]{"<br />"}, false, 0);
        int specialCount = CollectionsKt.collectionSizeOrDefault(specialLines, 10);
        Collection specialCleaned = new ArrayList(specialCount);
        for (Object item2 : specialLines) {
            String it2 = (String) item2;
            specialCleaned.add(StringsKt.replace(StringsKt.replace(StringsKt.replace(it2, "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] specialDetails = (String[]) ((Collection<?>) specialCleaned).toArray(new String[0]);

        String cameraDetailInfo = getProductInfo().getPlanOption().getCameraDetailInfo();
        Intrinsics.checkNotNullExpressionValue(cameraDetailInfo, "getCameraDetailInfo(...)");
        // Same split and cleanup, applied to the camera details.
        Iterable cameraLines = StringsKt.split(cameraDetailInfo, new String[]{"<br />"}, false, 0);
        int cameraCount = CollectionsKt.collectionSizeOrDefault(cameraLines, 10);
        Collection cameraCleaned = new ArrayList(cameraCount);
        for (Object item3 : cameraLines) {
            String it3 = (String) item3;
            cameraCleaned.add(StringsKt.replace(StringsKt.replace(StringsKt.replace(it3, "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] cameraDetails = (String[]) ((Collection<?>) cameraCleaned).toArray(new String[0]);

        String afterServiceDetailInfo = getProductInfo().getPlanOption().getAfterServiceDetailInfo();
        Intrinsics.checkNotNullExpressionValue(afterServiceDetailInfo, "getAfterServiceDetailInfo(...)");
        // Same split and cleanup, applied to the after-service details.
        Iterable afterServiceLines = StringsKt.split(afterServiceDetailInfo, new String[]{"<br />"}, false, 0);
        int afterServiceCount = CollectionsKt.collectionSizeOrDefault(afterServiceLines, 10);
        Collection afterServiceCleaned = new ArrayList(afterServiceCount);
        for (Object item4 : afterServiceLines) {
            String it4 = (String) item4;
            afterServiceCleaned.add(StringsKt.replace(StringsKt.replace(StringsKt.replace(it4, "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] afterServiceDetails = (String[]) ((Collection<?>) afterServiceCleaned).toArray(new String[0]);

        // All four sections share one formatter instance and its fixed settings.
        CharSequence designText = detailTextFormatter.format(designDetails);
        CharSequence specialText = detailTextFormatter.format(specialDetails);
        CharSequence cameraText = detailTextFormatter.format(cameraDetails);
        CharSequence afterServiceText = detailTextFormatter.format(afterServiceDetails);

        // When a section formats to empty text, its title, decoration and content views go through
        // the visibility extension instead of receiving text. The next three blocks follow the
        // same rule.
        if (designText.length() == 0) {
            TextView textView = deviceSpecDetailBinding.tvDeviceSpecGuideDetailDesign;
            Intrinsics.checkNotNullExpressionValue(textView, "tvDeviceSpecGuideDetailDesign");
            ViewExtensions.setVisible$default(textView, false, 1, null);

            View view = deviceSpecDetailBinding.viewDeviceSpecGuideDetailDesignDecoration;
            Intrinsics.checkNotNullExpressionValue(view, "viewDeviceSpecGuideDetailDesignDecoration");
            ViewExtensions.setVisible$default(view, false, 1, null);

            TextView textView2 = deviceSpecDetailBinding.tvDeviceSpecGuideDetailDesignContent;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvDeviceSpecGuideDetailDesignContent");
            ViewExtensions.setVisible$default(textView2, false, 1, null);
        } else {
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailDesignContent.setText(designText);
        }

        if (specialText.length() == 0) {
            TextView textView = deviceSpecDetailBinding.tvDeviceSpecGuideDetailSpecial;
            Intrinsics.checkNotNullExpressionValue(textView, "tvDeviceSpecGuideDetailSpecial");
            ViewExtensions.setVisible$default(textView, false, 1, null);

            View view2 = deviceSpecDetailBinding.viewDeviceSpecGuideDetailSpecialDecoration;
            Intrinsics.checkNotNullExpressionValue(view2, "viewDeviceSpecGuideDetailSpecialDecoration");
            ViewExtensions.setVisible$default(view2, false, 1, null);

            TextView textView2 = deviceSpecDetailBinding.tvDeviceSpecGuideDetailSpecialContent;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvDeviceSpecGuideDetailSpecialContent");
            ViewExtensions.setVisible$default(textView2, false, 1, null);
        } else {
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailSpecialContent.setText(specialText);
        }

        if (cameraText.length() == 0) {
            TextView textView = deviceSpecDetailBinding.tvDeviceSpecGuideDetailCamera;
            Intrinsics.checkNotNullExpressionValue(textView, "tvDeviceSpecGuideDetailCamera");
            ViewExtensions.setVisible$default(textView, false, 1, null);

            View view3 = deviceSpecDetailBinding.viewDeviceSpecGuideDetailCameraDecoration;
            Intrinsics.checkNotNullExpressionValue(view3, "viewDeviceSpecGuideDetailCameraDecoration");
            ViewExtensions.setVisible$default(view3, false, 1, null);

            TextView textView2 = deviceSpecDetailBinding.tvDeviceSpecGuideDetailCameraContent;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvDeviceSpecGuideDetailCameraContent");
            ViewExtensions.setVisible$default(textView2, false, 1, null);
        } else {
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailCameraContent.setText(cameraText);
        }

        if (afterServiceText.length() == 0) {
            TextView textView = deviceSpecDetailBinding.tvDeviceSpecGuideDetailAfterService;
            Intrinsics.checkNotNullExpressionValue(textView, "tvDeviceSpecGuideDetailAfterService");
            ViewExtensions.setVisible$default(textView, false, 1, null);

            View view4 = deviceSpecDetailBinding.viewDeviceSpecGuideDetailAfterServiceDecoration;
            Intrinsics.checkNotNullExpressionValue(view4, "viewDeviceSpecGuideDetailAfterServiceDecoration");
            ViewExtensions.setVisible$default(view4, false, 1, null);

            TextView textView2 = deviceSpecDetailBinding.tvDeviceSpecGuideDetailAfterServiceContent;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvDeviceSpecGuideDetailAfterServiceContent");
            ViewExtensions.setVisible$default(textView2, false, 1, null);
        } else {
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailAfterServiceContent.setText(afterServiceText);
            // The text size change happens only in this branch. If the after-service text is
            // empty, the other three content views keep their layout text size even when they have
            // content. Unit 0 means the size is given in pixels.
            float dimenPx = getResources().getDimensionPixelSize(dimenResId);
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailDesignContent.setTextSize(0, dimenPx);
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailSpecialContent.setTextSize(0, dimenPx);
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailCameraContent.setTextSize(0, dimenPx);
            deviceSpecDetailBinding.tvDeviceSpecGuideDetailAfterServiceContent.setTextSize(0, dimenPx);
        }

        // 5. Backgrounds
        deviceSpecDetailBinding.getRoot().setBackground(null);

        // The header box gets a stroked background in the icon color, sized from the section
        // dimension resource.
        deviceSpecHeaderBinding.clNewPrintHeaderBox.setBackground(DrawableFactory.createStrokedBackground$default(
                requireContext().getResources().getDimension(R.dimen.exclusive_service_section_dimen),
                2,
                ContextCompat.getColor(requireContext(), R.color.app_color_for_icon),
                null,
                8,
                null
        ));

        // The top line, the box and the bottom line all use the lazily resolved black color, so
        // its first read resolves it here.
        deviceSpecBinding.viewDeviceSpecTopLine.setBackground(DrawableFactory.createBackground$default(
                null,
                0,
                getColorValue(),
                null,
                11,
                null
        ));

        deviceSpecBinding.viewDeviceSpecBox.setBackground(DrawableFactory.createStrokedBackground$default(
                requireContext().getResources().getDimensionPixelSize(R.dimen.new_print_top_layout_height),
                0,
                getColorValue(),
                null,
                10,
                null
        ));

        deviceSpecBinding.viewDeviceSpecBottomLine.setBackground(DrawableFactory.createBackground$default(
                null,
                0,
                getColorValue(),
                null,
                11,
                null
        ));
    }

    /**
     * Compares the maker name with two string resources and returns the matching drawable. Any
     * other name, including an empty one, yields null.
     */
    private final Integer getLogoResId(String danmalMakerName) {
        if (Intrinsics.areEqual(danmalMakerName, getString(R.string.string_new_print_service_kt))) {
            return R.drawable.new_print_gongsi_logo;
        } else if (Intrinsics.areEqual(danmalMakerName, getString(R.string.string_new_print_service_sk))) {
            return R.drawable.new_print_join_logo;
        }
        return null;
    }

    /**
     * Joins the alternate prefix and the path with one slash, so prefix "P" and path "a.png" give
     * "P/a.png". A leading slash in the path is kept, which doubles it.
     */
    private final String buildLogoUrl(String logoPath) {
        return LabelStrings.getAltPrefix(requireContext()) + "/" + logoPath;
    }

    @Override
    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setListener(Function0<Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void setOnLoadListener(Function0<Unit> listener) {
        setListener(listener);
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public Function0<Unit> getListener() {
        return this.listener;
    }

    /**
     * Lets Java callers read the key without going through the companion.
     */
    public static final String getDataKey() {
        return DATA_KEY;
    }

    static {
        // Static initializers run in textual order, so companion is already built here. TAG is the
        // nested Companion class name, and DATA_KEY appends that name to a fixed prefix.
        String name = companion.getClass().getName();
        TAG = name;
        DATA_KEY = "NEW_PRINT_DETAIL_MOBLE_DATA_KEY_" + TAG;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The only shown way to pass a plan: the fragment is created empty and the plan travels in
         * its arguments bundle.
         */
        public final DeviceSpecFragment newInstance(MobilePlan productInfo) {
            DeviceSpecFragment fragment = new DeviceSpecFragment();
            // The same DATA_KEY is used here and in onCreate, so the plan put in here is the one
            // read back.
            Bundle args = BundleKt.bundleOf(TuplesKt.to(DeviceSpecFragment.companion.getDataKey(), productInfo));
            fragment.setArguments(args);
            return fragment;
        }

        public final String getDataKey() {
            return DeviceSpecFragment.getDataKey();
        }
    }
}
