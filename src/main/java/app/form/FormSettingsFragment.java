/*
 * Lets the user pick font size, font family, guide type and guide scope in four radio groups,
 * loads the current choice from the server and saves it back. onViewCreated looks up the views,
 * wires the listeners and then calls loadSettings, whose response fills the groups through
 * applySettings. From then on, every change in any group builds a FontConfig with collectSettings
 * and requests a preview image. The save button posts the same FontConfig and reports it to the
 * OnSaveListener. settingId, kept from the loaded settings, decides whether saving creates or
 * modifies a record.
 */
package app.form;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import app.R;
import app.consulting.ApiResult;
import app.consulting.GuideApi;
import app.consulting.SaveAction;
import app.plan.FontConfig;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

public class FormSettingsFragment extends BaseDialog {

    /**
     * Stays false until applySettings has checked the saved values, so the listener calls set off
     * by those check() calls send no preview requests; applySettings then sends one itself.
     */
    boolean previewReady = false;


    /**
     * Receives the FontConfig that was just saved, after the server reports success and before the
     * dialog closes.
     */
    interface OnSaveListener {
        void onSaved(FontConfig config);
    }


    RadioGroup fontSizeGroup;
    RadioGroup fontTypeGroup;
    RadioGroup guideTypeGroup;
    RadioGroup guideScopeGroup;
    RadioButton smallFontButton;
    RadioButton bigFontButton;
    RadioButton gothicFontButton;
    RadioButton freeFontButton;
    RadioButton penGuideButton;
    RadioButton noneGuideButton;
    RadioButton simpleGuideButton;
    RadioButton allGuideButton;
    ImageView previewImage;
    /**
     * Comes from the loaded FontConfig, or from a new FontConfig when loading fails; saveSettings
     * uses SAVE only when it is empty and MODIFY otherwise.
     */
    String settingId;

    OnSaveListener saveListener;

    public static class Factory {
        public FormSettingsFragment create() {
            return new FormSettingsFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_form_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smallFontButton = getView().findViewById(R.id.fontSizeSmall);
        bigFontButton = getView().findViewById(R.id.fontSizeBig);
        gothicFontButton = getView().findViewById(R.id.fontTypeGothic);
        freeFontButton = getView().findViewById(R.id.fontTypeFree);
        penGuideButton = getView().findViewById(R.id.guideTypePen);
        noneGuideButton = getView().findViewById(R.id.guideTypeNone);
        simpleGuideButton = getView().findViewById(R.id.guideScopeSimple);
        allGuideButton = getView().findViewById(R.id.guideScopeAll);

        fontTypeGroup = getView().findViewById(R.id.fontTypeGroup);
        fontSizeGroup = getView().findViewById(R.id.fontSizeGroup);
        guideTypeGroup = getView().findViewById(R.id.guideTypeGroup);
        guideScopeGroup = getView().findViewById(R.id.guideScopeGroup);

        previewImage = getView().findViewById(R.id.imageView);

        // The preview takes half of 80% of the screen height, so a 2000 px tall screen gives 1600
        // / 2 = 800 px.
        int height = (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 2);
        previewImage.setLayoutParams(params);

        // Each font-family button shows its label in the font it selects, loaded from the app
        // assets.
        gothicFontButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FontConfig.FontFamily.GOTHIC.getAssetPath()));
        freeFontButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), FontConfig.FontFamily.FREE.getAssetPath()));

        bindListeners();

        loadSettings();

    }

    private void bindListeners() {
        getView().findViewById(R.id.saveButton).setOnClickListener(this::onSaveClick);

        View.OnClickListener cancelListener = this::onCancelClick;
        getView().findViewById(R.id.cancelButton).setOnClickListener(cancelListener);
        getView().findViewById(R.id.closeButton).setOnClickListener(cancelListener);

        // Shared by all four groups: any change rebuilds the settings from the buttons and
        // requests a new preview.
        RadioGroup.OnCheckedChangeListener refreshListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "none" as the guide type disables the scope buttons, while choosing pen
                // re-enables them and resets the scope to all. clearCheck() and check() each fire
                // this listener again for the scope group, so one guide-type change can send
                // several preview requests.
                if (group.getId() == R.id.guideTypeGroup) {
                    updateScopeState(checkedId == noneGuideButton.getId());
                    if (checkedId != noneGuideButton.getId()) {
                        guideScopeGroup.clearCheck();
                        guideScopeGroup.check(allGuideButton.getId());
                    }
                }
                loadPreview(collectSettings());
            }
        };

        fontTypeGroup.setOnCheckedChangeListener(refreshListener);
        fontSizeGroup.setOnCheckedChangeListener(refreshListener);
        guideTypeGroup.setOnCheckedChangeListener(refreshListener);
        guideScopeGroup.setOnCheckedChangeListener(refreshListener);

        previewImage.setOnClickListener(this::onPreviewClick);
    }

    /**
     * Opens the last loaded preview URL, kept in the image tag, in a larger dialog. A null or
     * empty tag means no preview is loaded, and the tap is ignored.
     */
    private void onPreviewClick(View view) {
        Object tag = previewImage.getTag();
        if (tag == null || StringUtils.isEmpty(tag.toString())) {
            return;
        }

        CouponListDialog.Builder builder = new CouponListDialog.Builder("서식지 미리보기", previewImage.getTag().toString());
        CouponListDialog dlg = builder.build();
        dlg.show(getChildFragmentManager(), CouponListDialog.class.getSimpleName());
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSaveClick(View view) {
        FontConfig config = collectSettings();

        saveSettings(config);
    }

    /**
     * Requests the stored settings for the current member in VIEW mode. On status "Y" the first
     * list item is taken as the FontConfig; any other status falls back to a new FontConfig, so
     * the groups are still filled and previews still switch on.
     */
    private void loadSettings() {
        SaveAction settingsApi = new SaveAction(getContext(), SaveAction.SaveMode.VIEW) {
            @Override
            public void onResponse(int code, ApiResult data) {

                FontConfig config;

                if (data.getStatus().equals("Y")) {
                    config = (FontConfig) data.getDataList().get(0);
                } else {
                    config = new FontConfig();
                }

                settingId = config.getId();
                applySettings(config);
            }
        };

        settingsApi.putParam("m_idx", ConfigUtils.getMemberIdx(getContext()));
        settingsApi.setRefreshing(true, true);
    }

    /**
     * Does nothing until previewReady is set. The four enum names go to the server, and on status
     * "Y" the message is read as an image URL. A non-empty URL is loaded with Picasso, fitted and
     * center-cropped into previewImage; an empty one clears the image. Any other status shows a
     * toast and clears both the image and the tag.
     */
    private void loadPreview(FontConfig config) {
        if (previewReady) {
            GuideApi previewApi = new GuideApi(getContext(), GuideApi.GuideType.FORM_PREVIEW) {
                @Override
                public void onResponse(int code, ApiResult data) {
                    if (data.getStatus().equals("Y")) {
                        String url = data.getMessage();
                        if (!StringUtils.isEmpty(url)) {
                            Picasso.get()
                                    .load(Uri.parse(url))
                                    .fit()
                                    .centerCrop()
                                    .into(previewImage);
                        } else {
                            previewImage.setImageBitmap(null);
                        }
                        // The tag keeps the URL that onPreviewClick opens, including an empty one,
                        // which that method ignores.
                        previewImage.setTag(url);
                    } else {
                        ToastUtil.show(getContext(), "해당하는 미리보기 이미지를 찾을 수 없습니다.");
                        previewImage.setImageBitmap(null);
                        previewImage.setTag(null);
                    }
                }
            };
            previewApi.putParam("ui_fontsize", config.getFontSize().name());
            previewApi.putParam("ui_font", config.getFontFamily().name());
            previewApi.putParam("ui_guide_type", config.getGuideType().name());
            previewApi.putParam("ui_guide_scope", config.getGuideScope().name());
            previewApi.setRefreshing(true, false);
        }
    }

    /**
     * Builds a new FontConfig carrying settingId from the current buttons. Each of the first three
     * settings takes the first button's value when that button is checked and the other value
     * otherwise. Scope is NONE whenever guide type "none" is checked; otherwise it is SIMPLE only
     * when simple is checked, so an empty scope group yields ALL.
     */
    protected FontConfig collectSettings() {
        FontConfig config = new FontConfig();
        config.setId(settingId);
        config.setFontSize(smallFontButton.isChecked() ? FontConfig.FontSize.SMALL : FontConfig.FontSize.BIG);
        config.setFontFamily(gothicFontButton.isChecked() ? FontConfig.FontFamily.GOTHIC : FontConfig.FontFamily.FREE);
        config.setGuideType(penGuideButton.isChecked() ? FontConfig.GuideType.PEN : FontConfig.GuideType.NONE);
        if (noneGuideButton.isChecked()) {
            config.setGuideScope(FontConfig.GuideScope.NONE);
        } else {
            config.setGuideScope(simpleGuideButton.isChecked() ? FontConfig.GuideScope.SIMPLE : FontConfig.GuideScope.ALL);
        }
        return config;
    }

    /**
     * Uses SAVE when the config has no id and MODIFY otherwise. On status "Y" it shows a toast,
     * passes the config to saveListener if one is set and dismisses. On any other status it shows
     * the server message in a ConfirmDialog and leaves this dialog open.
     */
    protected void saveSettings(FontConfig config) {
        SaveAction saveApi = new SaveAction(getContext(), StringUtils.isEmpty(config.getId()) ? SaveAction.SaveMode.SAVE : SaveAction.SaveMode.MODIFY) {
            @Override
            public void onResponse(int code, ApiResult data) {
                if (data.getStatus().equals("Y")) {
                    ToastUtil.show(getContext(), "설정이 저장되었습니다.");
                    if (saveListener != null) {
                        saveListener.onSaved(config);
                    }
                    FormSettingsFragment.this.dismiss();
                } else {
                    new ConfirmDialog(getContext()).setMessage(data.getMessage()).setOnConfirmListener(null).show();
                }
            }
        };

        saveApi.putParam("m_idx", ConfigUtils.getMemberIdx(getContext()));
        saveApi.putParam("fpt_font_size", config.getFontSize().name());
        saveApi.putParam("fpt_font_type", config.getFontFamily().name());
        saveApi.putParam("fpt_guide_type", config.getGuideType().name());
        saveApi.putParam("fpt_guide_scope", config.getGuideScope().name());

        saveApi.setRefreshing(true, true);
    }

    /**
     * Each check() here fires the refresh listener, but previewReady is still false, so no preview
     * is sent yet. Guide type is checked before scope because checking pen resets the scope to all
     * in that listener, and the scope check that follows restores the saved value.
     */
    protected void applySettings(FontConfig config) {
        if (config.getFontSize() == FontConfig.FontSize.SMALL) {
            fontSizeGroup.check(smallFontButton.getId());
        } else {
            fontSizeGroup.check(bigFontButton.getId());
        }

        if (config.getFontFamily() == FontConfig.FontFamily.GOTHIC) {
            fontTypeGroup.check(gothicFontButton.getId());
        } else {
            fontTypeGroup.check(freeFontButton.getId());
        }

        if (config.getGuideType() == FontConfig.GuideType.PEN) {
            guideTypeGroup.check(penGuideButton.getId());
        } else {
            guideTypeGroup.check(noneGuideButton.getId());
        }

        if (config.getGuideScope() == FontConfig.GuideScope.SIMPLE) {
            guideScopeGroup.check(simpleGuideButton.getId());
        } else {
            guideScopeGroup.check(allGuideButton.getId());
        }

        // Sets the buttons again directly and enables or disables the scope buttons to match the
        // guide type.
        penGuideButton.setChecked(config.getGuideType() == FontConfig.GuideType.PEN);
        noneGuideButton.setChecked(config.getGuideType() == FontConfig.GuideType.NONE);
        updateScopeState(config.getGuideType() == FontConfig.GuideType.NONE);
        allGuideButton.setChecked(config.getGuideScope() != FontConfig.GuideScope.SIMPLE);
        simpleGuideButton.setChecked(config.getGuideScope() == FontConfig.GuideScope.SIMPLE);

        previewReady = true;
        loadPreview(config);

    }

    /**
     * When disabled is true the scope buttons are turned off and drawn at half opacity; otherwise
     * they are enabled at full opacity.
     */
    protected void updateScopeState(boolean disabled) {
        allGuideButton.setEnabled(!disabled);
        simpleGuideButton.setEnabled(!disabled);
        allGuideButton.setAlpha(disabled ? 0.5f : 1f);
        simpleGuideButton.setAlpha(disabled ? 0.5f : 1f);
    }

    public void setSaveListener(OnSaveListener listener) {
        this.saveListener = listener;
    }

    @Override
    protected int getDialogHeight() {
        // Height is 80% of the screen height, for example 1600 px on a 2000 px tall screen.
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.8);
    }

    /**
     * Width is the screen width minus dp138 on each side.
     */
    @Override
    protected int getDialogWidth() {
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(R.dimen.dp138) * 2;
    }
}
