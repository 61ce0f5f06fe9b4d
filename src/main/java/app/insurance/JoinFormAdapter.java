/*
 * Runs a multi-step join form in a RecyclerView, where a list of layout resource ids picks each
 * row, and each id is both the view type and the layout to inflate. The host screen pushes data in
 * through the update* methods. These store the data in fields and call notifyItemChanged on fixed
 * positions (0, 1, 3 and 4), sometimes with a string payload so only part of a row is rebound.
 * Binding copies stored state into views. Button clicks validate the row's inputs and pass results
 * back through the constructor's function callbacks. Text watchers write typed email parts back
 * into fields, so later rebinds and getEmailAddress see the latest input.
 */
package app.insurance;

import app.text.HtmlTextUtils;
import extensions.ViewExtensions;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.register.Gender;

import app.util.ToastUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import java.util.List;

public final class JoinFormAdapter extends RecyclerView.Adapter {
    public static final Companion COMPANION = new Companion(null);
    public static final int $stable = 8;
    /**
     * Index of the colour chosen in the danmal spinner. Spinner callbacks are compared against it,
     * so a callback for the index already stored is ignored.
     */
    private int selectedIndex;
    /**
     * Set only through updatePersonalInfo. When true, the identity row locks its name fields, and
     * onNextClick lets that row move on to card payment.
     */
    private boolean identityVerified;
    /**
     * Attachment flags, set in updateAttachmentPhotos from whether each photo string is non-blank.
     * All four must be true before the attachments row calls onJoinMcareRequested.
     */
    private boolean hasImelPhoto;
    private boolean hasDevicePhotoFront;
    private boolean hasDevicePhotoBack;
    private boolean hasContractPhoto;
    /**
     * Callbacks into the host screen. The adapter validates a row and then invokes these with
     * values read from its views.
     */
    private final Function0 onAttachmentContractClick;
    private final Function0 onAttachmentDeviceBackClick;
    private final Function0 onAttachmentDeviceFrontClick;
    private final Function0 onAttachmentImelBoxClick;
    private final Function0 onCheckCardInformation;
    private final Function2 onClickVerifyIdentity;
    private final Function0 onFinish;
    private final Function1 onGuideClick;
    private final Function2 onJoinMcareRequested;
    private final Function1 onNextRequested;
    private final Function3 onNextFromInfo;
    private final Function0 onPrintJoinDocument;
    private final Function1 onPrev;
    private final Function0 onRequestModeCardPayment;
    private final Function0 onSearchAddress;
    private final Function1 onDanmalColorSelected;
    private final Function1 onPickEmailDomain;
    /**
     * Layout resource ids in row order. Its size is the item count, and each entry is both the
     * view type and the layout inflated for it.
     */
    private final List layoutResIds;
    /**
     * Display strings for the row at position 0, pushed via updateDanmalInfo. Blank values are
     * never written to the views.
     */
    private String danmalName;
    private String mCarePlusName;
    private String noticeBaseYear;
    private String noticeBaseMonth;
    private String noticeBaseDay;
    /**
     * Spinner entries. Until updateColorOptions supplies a non-empty list, the spinner is not
     * bound at all.
     */
    private List colorNames;
    private String selectedColorName;
    /**
     * Identity data pushed via updatePersonalInfo for position 1. The birth date is kept as the
     * three parts produced by splitBirthDate.
     */
    private String firstName;
    private String lastName;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String phoneNumber;
    private Gender gender;
    /**
     * Address shown in the personal info row and written to the views by bindAddressFields.
     */
    private String postcode;
    private String newAddress;
    private String otherAddress;
    /**
     * Last full address pushed via updateAddressInfo. It is kept to detect changes and as a
     * fallback source for the local and domain parts.
     */
    private String email;
    /**
     * Live local and domain parts. They are written by updateAddressInfo, by the watchers in
     * bindEmailFields as the user types, and by onEmailDomainPicked. getEmailAddress returns
     * these.
     */
    private String emailLocalPart;
    private String emailDomain;
    /**
     * True while the domain is typed by hand, which is the starting state. False after a domain is
     * picked from the list, which locks the domain field.
     */
    private boolean isDirectEmailInput;
    /**
     * Serial and IMEI captured from the attachments row when next is pressed. They are used to
     * refill the empty fields when that row is rebound.
     */
    private String serialNumber;
    private String imeiNumber;

    /**
     * Only stores the layout list and callbacks, and starts every text empty, gender UNKNOWN and
     * direct email input on. No view work happens here.
     */
    public JoinFormAdapter(List<Integer> layoutResList, Function1<Integer, Unit> onNextRequested, Function1<Integer, Unit> onPrev, Function0<Unit> onFinish, Function0<Unit> onRequestModeCardPayment, Function0<Unit> onCheckCardInformation, Function0<Unit> onSearchAddress, Function0<Unit> onAttachmentImelBoxClick, Function0<Unit> onAttachmentDeviceFrontClick, Function0<Unit> onAttachmentDeviceBackClick, Function0<Unit> onAttachmentContractClick, Function1<String, Unit> onGuideClick, Function2<String, String, Unit> onJoinMcareRequested, Function3<Integer, String, String, Unit> onNextFromInfo, Function2<String, String, Unit> onClickVerifyIdentity, Function0<Unit> onPrintJoinDocument, Function1<Integer, Unit> onDanmalColorSelected, Function1<Function1<String, Unit>, Unit> onPickEmailDomain) {
        super();
        this.layoutResIds = layoutResList;
        this.onNextRequested = onNextRequested;
        this.onPrev = onPrev;
        this.onFinish = onFinish;
        this.onRequestModeCardPayment = onRequestModeCardPayment;
        this.onCheckCardInformation = onCheckCardInformation;
        this.onSearchAddress = onSearchAddress;
        this.onAttachmentImelBoxClick = onAttachmentImelBoxClick;
        this.onAttachmentDeviceFrontClick = onAttachmentDeviceFrontClick;
        this.onAttachmentDeviceBackClick = onAttachmentDeviceBackClick;
        this.onAttachmentContractClick = onAttachmentContractClick;
        this.onGuideClick = onGuideClick;
        this.onJoinMcareRequested = onJoinMcareRequested;
        this.onNextFromInfo = onNextFromInfo;
        this.onClickVerifyIdentity = onClickVerifyIdentity;
        this.onPrintJoinDocument = onPrintJoinDocument;
        this.onDanmalColorSelected = onDanmalColorSelected;
        this.onPickEmailDomain = onPickEmailDomain;
        this.danmalName = "";
        this.mCarePlusName = "";
        this.noticeBaseYear = "";
        this.noticeBaseMonth = "";
        this.noticeBaseDay = "";
        this.colorNames = CollectionsKt.emptyList();
        this.selectedColorName = "";
        this.firstName = "";
        this.lastName = "";
        this.birthYear = "";
        this.birthMonth = "";
        this.birthDay = "";
        this.phoneNumber = "";
        this.gender = Gender.UNKNOWN;
        this.postcode = "";
        this.newAddress = "";
        this.otherAddress = "";
        this.email = "";
        this.emailLocalPart = "";
        this.emailDomain = "";
        this.isDirectEmailInput = true;
        this.serialNumber = "";
        this.imeiNumber = "";
    }

    /**
     * Syncs the local-part field, the domain field and the domain picker label with stored state.
     * Then it attaches watchers that copy typed text back into emailLocalPart and emailDomain.
     * Runs on a full bind of the personal info row and for the email payload.
     */
    private final void bindEmailFields(ViewHolder holder) {
        String emailText;
        String domainText;
        String livePlaceholder;
        Editable text2;
        View view = holder.getView();
        int id = R.id.join_email_input;
        EditText emailInput = (EditText) view.findViewById(id);
        if (emailInput != null) {
            livePlaceholder = this.emailLocalPart;
            if (StringsKt.isBlank(livePlaceholder)) {
                livePlaceholder = StringsKt.substringBefore(this.email, "@", "");
            }
            if (!StringsKt.isBlank(livePlaceholder)) {
                // Text is replaced only when it differs, so a rebind does not reset the cursor of
                // an unchanged field. After a replacement the cursor goes to the end.
                if (!Intrinsics.areEqual(emailInput.getText().toString(), livePlaceholder)) {
                    emailInput.setText(livePlaceholder);
                    emailInput.setSelection(livePlaceholder.length());
                }
            }
            // The tag marks the view as already watched. Item views are recycled and rebound, and
            // without the tag every bind would stack another watcher on the same field.
            if (!Intrinsics.areEqual(emailInput.getTag(), "emailLocalWatcher")) {
                emailInput.addTextChangedListener(new TextWatcher() {
                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                        String s;
                        // Every edit of the local-part field lands in emailLocalPart, with a null
                        // Editable stored as "".
                        JoinFormAdapter.this.emailLocalPart = (editable != null && (s = editable.toString()) != null) ? s : "";
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }
                });
                emailInput.setTag("emailLocalWatcher");
            }
        }
        // Either view may be absent from the layout, so every use of them below is null-checked.
        EditText domainInput = (EditText) holder.getView().findViewById(R.id.join_email_input_domain);
        TextView domainSelect = (TextView) holder.getView().findViewById(R.id.join_email_domain);
        if (this.isDirectEmailInput) {
            domainText = this.emailDomain;
        } else {
            domainText = this.emailDomain;
            if (StringsKt.isBlank(domainText)) {
                domainText = StringsKt.substringAfter(this.email, "@", "");
            }
        }
        // The domain field is overwritten when it differs from the known domain. In direct mode the
        // watcher keeps the two equal, so whatever the user typed stays.
        if (!StringsKt.isBlank(domainText)) {
            // With no domain field, emailText stays null, so the comparison fails and the
            // null-guarded setText calls are skipped.
            if (domainInput == null || (text2 = domainInput.getText()) == null || (emailText = text2.toString()) == null) {
                emailText = null;
            }
            if (!Intrinsics.areEqual(emailText, domainText)) {
                if (domainInput != null) {
                    domainInput.setText(domainText);
                }
                if (domainInput != null) {
                    domainInput.setSelection(domainText.length());
                }
            }
        }
        // The domain field is editable only in direct mode. A picked domain is shown but cannot be
        // typed over.
        if (domainInput != null) {
            domainInput.setEnabled(this.isDirectEmailInput);
        }
        if (domainInput != null) {
            domainInput.setFocusable(this.isDirectEmailInput);
        }
        if (domainInput != null) {
            domainInput.setFocusableInTouchMode(this.isDirectEmailInput);
        }
        // The picker label shows the sentinel string that onEmailDomainPicked treats as switching
        // to direct mode. It does so in direct mode or when no domain is known; otherwise it shows
        // the domain itself.
        if (domainSelect != null) {
            if (this.isDirectEmailInput) {
                livePlaceholder = "\uc9c1\uc811\uc785\ub825";
            } else {
                livePlaceholder = StringsKt.isBlank(domainText) ? "\uc9c1\uc811\uc785\ub825" : domainText;
            }
            domainSelect.setText(livePlaceholder);
        }
        // Same one-time watcher guard as for the local part, keyed by a separate tag. With no
        // domain field the tag is null, and the null checks skip both steps.
        Object currentTag = domainInput != null ? domainInput.getTag() : null;
        if (!Intrinsics.areEqual(currentTag, "emailDomainWatcher")) {
            if (domainInput != null) {
                domainInput.addTextChangedListener(new TextWatcher() {
                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                        String s;
                        // Typing into the domain field, and the setText calls in
                        // onEmailDomainPicked, both update emailDomain through this watcher.
                        JoinFormAdapter.this.emailDomain = (editable != null && (s = editable.toString()) != null) ? s : "";
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }
                });
            }
            if (domainInput != null) {
                domainInput.setTag("emailDomainWatcher");
            }
        }
        if (domainSelect != null) {
            ViewExtensions.setOnSafeClickListener(domainSelect, it -> onDomainSelectClick(this, holder, (View) it));
        }
    }

    /**
     * Click handler for the domain picker label. It only forwards to pickEmailDomain with the
     * holder that was bound.
     */
    private static final Unit onDomainSelectClick(JoinFormAdapter adapter, ViewHolder holder, View view) {
        adapter.pickEmailDomain(holder);
        return Unit.INSTANCE;
    }

    /**
     * Full bind of the personal info row: address texts first, then email fields. The payload
     * paths in the three-argument bindItem call each half alone.
     */
    private final void bindEmailStep(ViewHolder holder) {
        bindAddressFields(holder);
        bindEmailFields(holder);
    }

    /**
     * Binds the attachments row. It refills the serial and IMEI fields from stored values and
     * paints the four photo status labels from the has*Photo flags.
     */
    private final void bindAttachments(ViewHolder holder) {
        int amberColor;
        int redColor;
        EditText serialInput = (EditText) holder.getView().findViewById(R.id.join_attach_input_serial);
        if (serialInput != null) {
            // UppercaseTextWatcher is attached once per view, guarded by a tag, so a recycled
            // field is never given a second watcher.
            if (!Intrinsics.areEqual(serialInput.getTag(), "attachSerialWatcher")) {
                serialInput.addTextChangedListener(new UppercaseTextWatcher(serialInput));
                serialInput.setTag("attachSerialWatcher");
            }
            // Stored values go only into an empty, unfocused field, so a rebind never overwrites
            // what the user is typing. E.g. stored serial "AB12" and an empty field gives "AB12"
            // with the cursor at the end.
            if (!serialInput.hasFocus()) {
                Editable serialEditable = serialInput.getText();
                if ((serialEditable == null || StringsKt.isBlank(serialEditable)) && !StringsKt.isBlank(this.serialNumber) && !Intrinsics.areEqual(serialInput.getText().toString(), this.serialNumber)) {
                    serialInput.setText(this.serialNumber);
                    serialInput.setSelection(this.serialNumber.length());
                }
            }
        }
        EditText imeiInput = (EditText) holder.getView().findViewById(R.id.join_attach_input_imei);
        // IMEI follows the same refill rule but has no upper-casing watcher.
        if (imeiInput != null && !imeiInput.hasFocus()) {
            Editable imeiEditable = imeiInput.getText();
            if ((imeiEditable == null || StringsKt.isBlank(imeiEditable)) && !StringsKt.isBlank(this.imeiNumber) && !Intrinsics.areEqual(imeiInput.getText().toString(), this.imeiNumber)) {
                imeiInput.setText(this.imeiNumber);
                imeiInput.setSelection(this.imeiNumber.length());
            }
        }
        // Attached photos get the first label in red, missing ones the second label in amber, and
        // each label is forced visible. The payload bind repeats this logic, so the two copies
        // must change together.
        amberColor = ContextCompat.getColor(holder.getView().getContext(), R.color.amber);
        redColor = ContextCompat.getColor(holder.getView().getContext(), R.color.red);
        TextView imelStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_imel_box);
        if (imelStatus != null) {
            imelStatus.setText(this.hasImelPhoto ? "* 첨부완료" : "* 첨부필요");
            imelStatus.setTextColor(this.hasImelPhoto ? redColor : amberColor);
            imelStatus.setVisibility(0);
        }
        TextView deviceFrontStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_device_front);
        if (deviceFrontStatus != null) {
            deviceFrontStatus.setText(this.hasDevicePhotoFront ? "* 첨부완료" : "* 첨부필요");
            deviceFrontStatus.setTextColor(this.hasDevicePhotoFront ? redColor : amberColor);
            deviceFrontStatus.setVisibility(0);
        }
        TextView deviceBackStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_device_back);
        if (deviceBackStatus != null) {
            deviceBackStatus.setText(this.hasDevicePhotoBack ? "* 첨부완료" : "* 첨부필요");
            deviceBackStatus.setTextColor(this.hasDevicePhotoBack ? redColor : amberColor);
            deviceBackStatus.setVisibility(0);
        }
        TextView contractStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_contract);
        if (contractStatus != null) {
            contractStatus.setText(this.hasContractPhoto ? "* 첨부완료" : "* 첨부필요");
            contractStatus.setTextColor(this.hasContractPhoto ? redColor : amberColor);
            contractStatus.setVisibility(0);
        }
    }

    /**
     * Each text is written only when non-blank, so the layout's own text stays until
     * updateDanmalInfo or updateColorOptions supplies values.
     */
    private final void bindDanmalFields(ViewHolder holder) {
        TextView danmalNameView = (TextView) holder.getView().findViewById(R.id.join_danmal_name);
        if (danmalNameView != null && !StringsKt.isBlank(this.danmalName)) {
            danmalNameView.setText(this.danmalName);
        }
        TextView mCarePlusView = (TextView) holder.getView().findViewById(R.id.join_mcare_name);
        if (mCarePlusView != null && !StringsKt.isBlank(this.mCarePlusName)) {
            mCarePlusView.setText(this.mCarePlusName);
        }
        TextView baseYearView = (TextView) holder.getView().findViewById(R.id.join_notice_base_year);
        if (baseYearView != null && !StringsKt.isBlank(this.noticeBaseYear)) {
            baseYearView.setText(this.noticeBaseYear);
        }
        TextView baseMonthView = (TextView) holder.getView().findViewById(R.id.join_notice_base_month);
        if (baseMonthView != null && !StringsKt.isBlank(this.noticeBaseMonth)) {
            baseMonthView.setText(this.noticeBaseMonth);
        }
        TextView baseDayView = (TextView) holder.getView().findViewById(R.id.join_notice_base_day);
        if (baseDayView != null && !StringsKt.isBlank(this.noticeBaseDay)) {
            baseDayView.setText(this.noticeBaseDay);
        }
        TextView colorNameView = (TextView) holder.getView().findViewById(R.id.join_selected_color_name);
        if (colorNameView != null && !StringsKt.isBlank(this.selectedColorName)) {
            colorNameView.setText(this.selectedColorName);
        }
        AppCompatSpinner colorSpinner = (AppCompatSpinner) holder.getView().findViewById(R.id.join_color_spinner);
        // An empty list skips the spinner entirely. This also keeps coerceIn away from the empty
        // range 0..-1, which it would reject.
        if (colorSpinner != null && !this.colorNames.isEmpty()) {
            Context context = colorSpinner.getContext();
            // A fresh ArrayAdapter is made on every bind, using the same item layout for the
            // closed view and the drop-down.
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.spinner_item_color, this.colorNames);
            adapter.setDropDownViewResource(R.layout.spinner_item_color);
            colorSpinner.setAdapter(adapter);
            // Posted so the offset is read after layout, when the spinner has a real height.
            colorSpinner.post(() -> applyDropDownOffset(colorSpinner));
            // The stored index is clamped into the list, e.g. index 5 with 3 colours selects 2.
            // The false argument turns off animation.
            if (colorSpinner.getSelectedItemPosition() != this.selectedIndex) {
                colorSpinner.setSelection(RangesKt.coerceIn(this.selectedIndex, CollectionsKt.getIndices(this.colorNames)), false);
            }
            colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Callbacks for the index already stored are dropped, including one the
                    // spinner may deliver for the programmatic selection above. So
                    // onDanmalColorSelected only sees real changes.
                    if (position == JoinFormAdapter.this.selectedIndex) {
                        return;
                    }
                    JoinFormAdapter.this.selectedIndex = position;
                    JoinFormAdapter.this.onDanmalColorSelected.invoke(position);
                }

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    // Opens the drop-down list below the spinner once its height is known.
    private static final void applyDropDownOffset(AppCompatSpinner spinner) {
        spinner.setDropDownVerticalOffset(spinner.getHeight());
    }

    /**
     * Binds the identity row. It pre-fills the names, locks or unlocks them by identityVerified,
     * and shows birth date parts, the formatted phone number and the gender selection from
     * updatePersonalInfo.
     */
    private final void bindIdentityFields(ViewHolder holder) {
        EditText firstNameInput = (EditText) holder.getView().findViewById(R.id.join_identity_input_first_name);
        EditText lastNameInput2 = (EditText) holder.getView().findViewById(R.id.join_identity_input_last_name);
        View verifyButton = holder.getView().findViewById(R.id.join_identity_auth_btn);
        if (firstNameInput != null) {
            Editable firstNameEditable = firstNameInput.getText();
            // Names go only into empty fields, so a rebind keeps text the user has typed.
            if ((firstNameEditable == null || StringsKt.isBlank(firstNameEditable)) && !StringsKt.isBlank(this.firstName)) {
                firstNameInput.setText(this.firstName);
            }
        }
        if (lastNameInput2 != null) {
            Editable lastNameEditable = lastNameInput2.getText();
            if ((lastNameEditable == null || StringsKt.isBlank(lastNameEditable)) && !StringsKt.isBlank(this.lastName)) {
                lastNameInput2.setText(this.lastName);
            }
        }
        // Once verified, both name fields and the button are disabled and the button label is
        // switched. No click listener is installed in this branch.
        if (this.identityVerified) {
            if (firstNameInput != null) {
                firstNameInput.setFocusable(false);
            }
            if (firstNameInput != null) {
                firstNameInput.setFocusableInTouchMode(false);
            }
            if (firstNameInput != null) {
                firstNameInput.setEnabled(false);
            }
            if (lastNameInput2 != null) {
                lastNameInput2.setFocusable(false);
            }
            if (lastNameInput2 != null) {
                lastNameInput2.setFocusableInTouchMode(false);
            }
            if (lastNameInput2 != null) {
                lastNameInput2.setEnabled(false);
            }
            if (verifyButton != null) {
                verifyButton.setEnabled(false);
            }
            if (verifyButton instanceof TextView) {
                ((TextView) verifyButton).setText("인증완료");
            }
        } else {
            // Everything is re-enabled explicitly, because a recycled view may still carry the
            // disabled state from a verified bind.
            if (firstNameInput != null) {
                firstNameInput.setEnabled(true);
            }
            if (firstNameInput != null) {
                firstNameInput.setFocusable(true);
            }
            if (firstNameInput != null) {
                firstNameInput.setFocusableInTouchMode(true);
            }
            if (lastNameInput2 != null) {
                lastNameInput2.setEnabled(true);
            }
            if (lastNameInput2 != null) {
                lastNameInput2.setFocusable(true);
            }
            if (lastNameInput2 != null) {
                lastNameInput2.setFocusableInTouchMode(true);
            }
            if (verifyButton != null) {
                verifyButton.setEnabled(true);
            }
            if (verifyButton instanceof TextView) {
                ((TextView) verifyButton).setText("본인인증");
            }
            if (verifyButton != null) {
                // The listener captures this bind's views and reads their current text when
                // clicked, not the stored names.
                verifyButton.setOnClickListener(v -> onVerifyIdentityClick(firstNameInput, lastNameInput2, holder, this, v));
            }
        }
        TextView yearView = (TextView) holder.getView().findViewById(R.id.join_identity_static_birth_year);
        if (yearView != null && !StringsKt.isBlank(this.birthYear)) {
            yearView.setText(this.birthYear);
        }
        TextView monthView = (TextView) holder.getView().findViewById(R.id.join_identity_static_birth_month);
        if (monthView != null && !StringsKt.isBlank(this.birthMonth)) {
            monthView.setText(this.birthMonth);
        }
        TextView dayView = (TextView) holder.getView().findViewById(R.id.join_identity_static_birth_day);
        if (dayView != null && !StringsKt.isBlank(this.birthDay)) {
            dayView.setText(this.birthDay);
        }
        TextView phoneView = (TextView) holder.getView().findViewById(R.id.join_identity_static_phone);
        if (phoneView != null && !StringsKt.isBlank(this.phoneNumber)) {
            // The number is stored raw and formatted only for display.
            phoneView.setText(HtmlTextUtils.formatPhoneNumber(this.phoneNumber));
        }
        View genderMale = holder.getView().findViewById(R.id.join_identity_gender_m);
        if (genderMale != null) {
            // Gender UNKNOWN leaves both options unselected.
            genderMale.setSelected(this.gender == Gender.MALE);
        }
        View genderFemale = holder.getView().findViewById(R.id.join_identity_gender_f);
        if (genderFemale != null) {
            genderFemale.setSelected(this.gender == Gender.FEMALE);
        }
    }

    /**
     * Reads both name fields, treating a missing view or text as "". It shows a toast unless both
     * are non-blank; otherwise it passes the untrimmed first and last name to
     * onClickVerifyIdentity. The verified state itself only returns through updatePersonalInfo.
     */
    private static final void onVerifyIdentityClick(EditText firstNameInput, EditText lastNameInput, ViewHolder holder, JoinFormAdapter adapter, View v) {
        String firstName = (firstNameInput == null || (firstNameInput.getText()) == null) ? null : firstNameInput.getText().toString();
        if (firstName == null) {
            firstName = "";
        }
        String lastName = (lastNameInput == null || (lastNameInput.getText()) == null) ? null : lastNameInput.getText().toString();
        if (lastName == null) {
            lastName = "";
        }
        if (StringsKt.isBlank(firstName) || StringsKt.isBlank(lastName)) {
            ToastUtil.show(holder.getView().getContext(), "성/이름을 모두 입력해 주세요.");
        } else {
            adapter.onClickVerifyIdentity.invoke(firstName, lastName);
        }
    }

    /**
     * Returns the text of the domain input field, or "" when the view or its text is absent.
     * onNextClick uses it as the email domain.
     */
    private final String getEmailText(ViewHolder holder) {
        Editable editable;
        EditText emailInput = (EditText) holder.getView().findViewById(R.id.join_email_input_domain);
        String text = (emailInput != null && (editable = emailInput.getText()) != null) ? editable.toString() : null;
        return text == null ? "" : text;
    }

    private static final void onContractPhotoClick(JoinFormAdapter adapter, View v) {
        adapter.onAttachmentContractClick.invoke();
    }

    /**
     * The three guide handlers pass the fixed keys "number", "product" and "document" to
     * onGuideClick.
     */
    private static final void onGuideNumberClick(JoinFormAdapter adapter, View v) {
        adapter.onGuideClick.invoke("number");
    }

    private static final void onGuideProductClick(JoinFormAdapter adapter, View v) {
        adapter.onGuideClick.invoke("product");
    }

    private static final void onGuideDocumentClick(JoinFormAdapter adapter, View v) {
        adapter.onGuideClick.invoke("document");
    }

    /**
     * Handles the shared next button. The holder's current adapter position picks the row's
     * layout, and the layout decides which inputs are checked and which callback runs. A position
     * of -1 means the holder is no longer bound, so nothing happens.
     */
    private static final Unit onNextClick(ViewHolder holder, JoinFormAdapter adapter, View v) {
        Editable editable;
        CharSequence text2;
        int position = holder.getBindingAdapterPosition();
        if (position != -1) {
            switch (((Number) adapter.layoutResIds.get(position)).intValue()) {
                case R.layout.row_attachments /* 2131493106 */:
                    EditText serialInput = (EditText) holder.getView().findViewById(R.id.join_attach_input_serial);
                    String serial = (serialInput == null || (editable = serialInput.getText()) == null) ? null : editable.toString();
                    if (serial == null) {
                        serial = "";
                    }
                    EditText imeiInput = (EditText) holder.getView().findViewById(R.id.join_attach_input_imei);
                    String imei = (imeiInput == null || (editable = imeiInput.getText()) == null) ? null : editable.toString();
                    if (imei == null) {
                        imei = "";
                    }
                    // Both values are saved before validation, so a failed attempt still keeps
                    // them for the refill in bindAttachments.
                    adapter.serialNumber = serial;
                    adapter.imeiNumber = imei;
                    // Both codes must be non-blank and all four photos attached before
                    // onJoinMcareRequested gets the serial and IMEI. Each failed check shows a
                    // toast instead.
                    if (!StringsKt.isBlank(serial)) {
                        if (!StringsKt.isBlank(adapter.imeiNumber)) {
                            if (!adapter.hasImelPhoto || !adapter.hasDevicePhotoFront || !adapter.hasDevicePhotoBack || !adapter.hasContractPhoto) {
                                ToastUtil.show(holder.getView().getContext(), "첨부 사진을 모두 업로드해 주세요.");
                                break;
                            } else {
                                adapter.onJoinMcareRequested.invoke(serial, imei);
                                break;
                            }
                        } else {
                            ToastUtil.show(holder.getView().getContext(), "시리얼/IMEl를 입력해 주세요.");
                            break;
                        }
                    } else {
                        ToastUtil.show(holder.getView().getContext(), "시리얼/IMEl를 입력해 주세요.");
                        break;
                    }
                case R.layout.row_check_card_information /* 2131493107 */:
                    adapter.onCheckCardInformation.invoke();
                    break;
                case R.layout.row_identity /* 2131493110 */:
                    // The identity row moves on to card payment only after verification; otherwise
                    // it shows a toast.
                    if (adapter.identityVerified) {
                        adapter.onRequestModeCardPayment.invoke();
                        break;
                    } else {
                        ToastUtil.show(holder.getView().getContext(), "본인인증을 먼저 완료해 주세요.");
                        break;
                    }
                case R.layout.row_join_document /* 2131493108 */:
                    adapter.onPrintJoinDocument.invoke();
                    break;
                case R.layout.row_personal_info /* 2131493111 */:
                    TextView postcodeView = (TextView) holder.getView().findViewById(R.id.join_postcode);
                    String postcodeVal = (postcodeView == null || (text2 = postcodeView.getText()) == null) ? null : StringsKt.trim(text2).toString();
                    if (postcodeVal == null) {
                        postcodeVal = "";
                    }
                    TextView newAddressView = (TextView) holder.getView().findViewById(R.id.join_new_address_input);
                    String newAddressVal = (newAddressView == null || (text2 = newAddressView.getText()) == null) ? null : StringsKt.trim(text2).toString();
                    if (newAddressVal == null) {
                        newAddressVal = "";
                    }
                    EditText emailLocalView = (EditText) holder.getView().findViewById(R.id.join_email_input);
                    String emailLocalText;
                    if (emailLocalView != null && (editable = emailLocalView.getText()) != null) {
                        emailLocalText = StringsKt.trim((CharSequence) editable.toString()).toString();
                    } else {
                        emailLocalText = null;
                    }
                    String emailLocal = emailLocalText == null ? "" : emailLocalText;
                    String emailDomainInput = StringsKt.trim(adapter.getEmailText(holder)).toString();
                    boolean requiredFilled = !StringsKt.isBlank(postcodeVal) && !StringsKt.isBlank(newAddressVal) && !StringsKt.isBlank(emailLocal) && !StringsKt.isBlank(emailDomainInput);
                    // The full address is built here but is only validated once every required
                    // part is present.
                    String fullEmail = emailLocal + "@" + emailDomainInput;
                    if (!requiredFilled) {
                        ToastUtil.show(holder.getView().getContext(), "필수 정보를 모두 입력해 주세요.");
                        // The early returns end the handler after a toast and yield the same Unit
                        // as the shared return at the end.
                        return Unit.INSTANCE;
                    } else if (!HtmlTextUtils.isValidEmail(fullEmail)) {
                        ToastUtil.show(holder.getView().getContext(), "이메일을 정확히 입력해주세요.");
                        return Unit.INSTANCE;
                    } else {
                        adapter.onNextFromInfo.invoke(Integer.valueOf(position), emailLocal, emailDomainInput);
                        break;
                    }
                // Rows without their own case, the danmal row among them, advance via
                // onNextRequested. The last row calls onFinish instead, e.g. with 6 rows, position
                // 5 finishes.
                default:
                    if (position != adapter.getItemCount() - 1) {
                        adapter.onNextRequested.invoke(Integer.valueOf(position));
                        break;
                    } else {
                        adapter.onFinish.invoke();
                        break;
                    }
            }
        }
        return Unit.INSTANCE;
    }

    private static final void onPostcodeSearchClick(JoinFormAdapter adapter, View v) {
        adapter.onSearchAddress.invoke();
    }

    /**
     * Back button: forwards the current adapter position to onPrev, ignoring -1 for a holder that
     * is no longer bound.
     */
    private static final Unit onPrevClick(ViewHolder holder, JoinFormAdapter adapter, View it) {
        int position = holder.getBindingAdapterPosition();
        if (position != -1) {
            adapter.onPrev.invoke(Integer.valueOf(position));
        }
        return Unit.INSTANCE;
    }

    private static final void onImelBoxPhotoClick(JoinFormAdapter adapter, View v) {
        adapter.onAttachmentImelBoxClick.invoke();
    }

    private static final void onDeviceFrontPhotoClick(JoinFormAdapter adapter, View v) {
        adapter.onAttachmentDeviceFrontClick.invoke();
    }

    private static final void onDeviceBackPhotoClick(JoinFormAdapter adapter, View v) {
        adapter.onAttachmentDeviceBackClick.invoke();
    }

    /**
     * Hands onPickEmailDomain a callback. Whoever shows the domain choices calls it with the
     * chosen string, which onEmailDomainPicked then applies to this holder's views.
     */
    private final void pickEmailDomain(final ViewHolder holder) {
        this.onPickEmailDomain.invoke((Function1) selected -> onEmailDomainPicked(holder, this, (String) selected));
    }

    /**
     * The sentinel string switches to direct mode: the stored domain is cleared and the field is
     * emptied, enabled and focused. Any other string becomes the fixed domain, shown in both the
     * label and the locked field.
     */
    private static final Unit onEmailDomainPicked(ViewHolder holder, JoinFormAdapter adapter, String selected) {
        TextView emailDomainView = (TextView) holder.getView().findViewById(R.id.join_email_domain);
        if (Intrinsics.areEqual(selected, "\uc9c1\uc811\uc785\ub825")) {
            adapter.isDirectEmailInput = true;
            if (emailDomainView != null) {
                emailDomainView.setText("\uc9c1\uc811\uc785\ub825");
            }
            EditText etDomain = (EditText) holder.getView().findViewById(R.id.join_email_input_domain);
            if (etDomain != null) {
                adapter.emailDomain = "";
                etDomain.setText("");
                etDomain.setEnabled(true);
                etDomain.setFocusable(true);
                etDomain.setFocusableInTouchMode(true);
                etDomain.requestFocus();
                etDomain.setSelection(0);
            }
        } else {
            adapter.isDirectEmailInput = false;
            adapter.emailDomain = selected;
            if (emailDomainView != null) {
                emailDomainView.setText(selected);
            }
            EditText etDomain2 = (EditText) holder.getView().findViewById(R.id.join_email_input_domain);
            if (etDomain2 != null) {
                etDomain2.setText(selected);
                etDomain2.setSelection(selected.length());
                etDomain2.setEnabled(false);
                etDomain2.setFocusable(false);
                etDomain2.setFocusableInTouchMode(false);
            }
        }
        // Requests an email-only rebind of position 3, which runs bindEmailFields with the state
        // just set. It reaches the email views only if position 3 holds the personal info row, as
        // the payload bind checks.
        adapter.notifyItemChanged(3, "payload_email_fields");
        return Unit.INSTANCE;
    }

    /**
     * Takes the first 4 characters as year, the next 2 as month and the next 2 as day. E.g.
     * "19900512" gives ("1990", "05", "12"), "199005" gives an empty day, and anything shorter
     * than 4 characters gives three empty strings. Content is not checked.
     */
    private final Triple<String, String, String> splitBirthDate(String birthDate) {
        if (birthDate.length() < 4) {
            return new Triple<>("", "", "");
        }
        String year = StringsKt.take(birthDate, 4);
        String month = StringsKt.take(StringsKt.drop(birthDate, 4), 2);
        String day = StringsKt.take(StringsKt.drop(birthDate, 6), 2);
        return new Triple<>(year, month, day);
    }

    /**
     * Unlike the other binders, it writes stored values unconditionally, so empty fields clear the
     * views.
     */
    private final void bindAddressFields(ViewHolder holder) {
        TextView postcodeView = (TextView) holder.getView().findViewById(R.id.join_postcode);
        if (postcodeView != null) {
            postcodeView.setText(this.postcode);
        }
        TextView newAddressView = (TextView) holder.getView().findViewById(R.id.join_new_address_input);
        if (newAddressView != null) {
            newAddressView.setText(this.newAddress);
        }
        TextView otherAddressView = (TextView) holder.getView().findViewById(R.id.join_other_address_input);
        if (otherAddressView != null) {
            otherAddressView.setText(this.otherAddress);
        }
    }

    /**
     * Stores the spinner entries and selection, with a null name becoming "". It always rebinds
     * position 0 in full, with no change check.
     */
    public final void updateColorOptions(List colorNames, String selectedName, int selectedIndex) {
        this.colorNames = colorNames;
        this.selectedColorName = selectedName == null ? "" : selectedName;
        this.selectedIndex = selectedIndex;
        notifyItemChanged(0);
    }

    /**
     * Returns early when all five values match the stored ones. Otherwise it stores them and
     * rebinds position 0 in full.
     */
    public final void updateDanmalInfo(String danmalName, String mCarePlusName, String noticeBaseYear, String noticeBaseMonth, String noticeBaseDay) {
        if (Intrinsics.areEqual(this.danmalName, danmalName) && Intrinsics.areEqual(this.mCarePlusName, mCarePlusName) && Intrinsics.areEqual(this.noticeBaseYear, noticeBaseYear) && Intrinsics.areEqual(this.noticeBaseMonth, noticeBaseMonth) && Intrinsics.areEqual(this.noticeBaseDay, noticeBaseDay)) {
            return;
        }
        this.danmalName = danmalName;
        this.mCarePlusName = mCarePlusName;
        this.noticeBaseYear = noticeBaseYear;
        this.noticeBaseMonth = noticeBaseMonth;
        this.noticeBaseDay = noticeBaseDay;
        notifyItemChanged(0);
    }

    /**
     * Splits the birth date first so the comparison is made on the parts. When nothing differs it
     * returns without a rebind. Otherwise it stores everything, including the verified flag that
     * allows card payment, and rebinds position 1.
     */
    public final void updatePersonalInfo(String birthDate, String phoneNumber, Gender gender, String firstName, String lastName, boolean verified) {
        Triple birthParts = splitBirthDate(birthDate);
        String year = (String) birthParts.component1();
        String month = (String) birthParts.component2();
        String day = (String) birthParts.component3();
        if (Intrinsics.areEqual(this.birthYear, year) && Intrinsics.areEqual(this.birthMonth, month) && Intrinsics.areEqual(this.birthDay, day) && Intrinsics.areEqual(this.phoneNumber, phoneNumber) && this.gender == gender && Intrinsics.areEqual(firstName, this.firstName) && Intrinsics.areEqual(lastName, this.lastName) && this.identityVerified == verified) {
            return;
        }
        this.birthYear = year;
        this.birthMonth = month;
        this.birthDay = day;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.identityVerified = verified;
        notifyItemChanged(1);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count is fixed by the layout list passed to the constructor; nothing here adds
        // or removes rows.
        return this.layoutResIds.size();
    }

    /**
     * Returns (local, domain) as last typed, picked or pushed. This can differ from the full email
     * string stored by updateAddressInfo.
     */
    public final Pair<String, String> getEmailAddress() {
        return TuplesKt.to(this.emailLocalPart, this.emailDomain);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The layout id is the view type, so onCreateViewHolder can inflate it directly and rows
        // with the same layout share recycled holders.
        return ((Number) this.layoutResIds.get(position)).intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // With the payload overload overridden, RecyclerView routes binds there, and its
        // empty-payload case comes back to the full bind.
        bindItem((ViewHolder) viewHolder, position);
    }

    /**
     * Every full bind wires whichever shared buttons exist in this row's layout, then runs the
     * row-specific binder. Layouts without a case, such as card information or join document, only
     * get their listeners.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        View nextBtn = holder.getView().findViewById(R.id.custom_btn_next);
        if (nextBtn != null) {
            ViewExtensions.setOnSafeClickListener(nextBtn, it -> onNextClick(holder, this, (View) it));
        }
        View postcodeBtn = holder.getView().findViewById(R.id.btn_postcode_search);
        if (postcodeBtn != null) {
            postcodeBtn.setOnClickListener(v -> onPostcodeSearchClick(this, v));
        }
        View prevBtn = holder.getView().findViewById(R.id.btn_prev);
        if (prevBtn != null) {
            ViewExtensions.setOnSafeClickListener(prevBtn, it -> onPrevClick(holder, this, (View) it));
        }
        View imelBoxPhoto = holder.getView().findViewById(R.id.join_attach_photo_imel_box);
        if (imelBoxPhoto != null) {
            imelBoxPhoto.setOnClickListener(v -> onImelBoxPhotoClick(this, v));
        }
        View deviceFrontPhoto = holder.getView().findViewById(R.id.join_attach_photo_device_front);
        if (deviceFrontPhoto != null) {
            deviceFrontPhoto.setOnClickListener(v -> onDeviceFrontPhotoClick(this, v));
        }
        View deviceBackPhoto = holder.getView().findViewById(R.id.join_attach_photo_device_back);
        if (deviceBackPhoto != null) {
            deviceBackPhoto.setOnClickListener(v -> onDeviceBackPhotoClick(this, v));
        }
        View contractPhoto = holder.getView().findViewById(R.id.join_attach_photo_contract);
        if (contractPhoto != null) {
            contractPhoto.setOnClickListener(v -> onContractPhotoClick(this, v));
        }
        View guideNumber = holder.getView().findViewById(R.id.join_attach_guide_number);
        if (guideNumber != null) {
            guideNumber.setOnClickListener(v -> onGuideNumberClick(this, v));
        }
        View guideProduct = holder.getView().findViewById(R.id.join_attach_guide_product);
        if (guideProduct != null) {
            guideProduct.setOnClickListener(v -> onGuideProductClick(this, v));
        }
        View guideDocument = holder.getView().findViewById(R.id.join_attach_guide_document);
        if (guideDocument != null) {
            guideDocument.setOnClickListener(v -> onGuideDocumentClick(this, v));
        }
        switch (((Number) this.layoutResIds.get(position)).intValue()) {
            case R.layout.row_attachments /* 2131493106 */:
                bindAttachments(holder);
                break;
            case R.layout.row_danmal /* 2131493109 */:
                bindDanmalFields(holder);
                break;
            case R.layout.row_identity /* 2131493110 */:
                bindIdentityFields(holder);
                break;
            case R.layout.row_personal_info /* 2131493111 */:
                bindEmailStep(holder);
                break;
        }
    }

    /**
     * Only the first payload is read, and the position comes from the holder, not the argument.
     * The attach-photos payload repaints the status labels; the address and email payloads rebind
     * that half of a personal info row. Any other payload leaves the views untouched, and only an
     * empty payload list leads to the full bind.
     */
    public void bindItem(ViewHolder holder, int position, List payloads) {
        TextView contractStatus;
        TextView deviceBackStatus;
        TextView deviceFrontStatus;
        TextView imelStatus;
        if (!payloads.isEmpty()) {
            int position2 = holder.getBindingAdapterPosition();
            if (position2 == -1) {
                return;
            }
            Object payload = CollectionsKt.first(payloads);
            int amberColor = ContextCompat.getColor(holder.getView().getContext(), R.color.amber);
            int redColor = ContextCompat.getColor(holder.getView().getContext(), R.color.red);
            // Matches only on an attachments row, so the same payload sent to a different position
            // changes nothing.
            if (Intrinsics.areEqual(payload, "payload_attach_photos") && ((Number) this.layoutResIds.get(position2)).intValue() == R.layout.row_attachments) {
                imelStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_imel_box);
                if (imelStatus != null) {
                    imelStatus.setText(this.hasImelPhoto ? "* 첨부완료" : "* 첨부필요");
                    imelStatus.setTextColor(this.hasImelPhoto ? redColor : amberColor);
                    imelStatus.setVisibility(0);
                }
                deviceFrontStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_device_front);
                if (deviceFrontStatus != null) {
                    deviceFrontStatus.setText(this.hasDevicePhotoFront ? "* 첨부완료" : "* 첨부필요");
                    deviceFrontStatus.setTextColor(this.hasDevicePhotoFront ? redColor : amberColor);
                    deviceFrontStatus.setVisibility(0);
                }
                deviceBackStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_device_back);
                if (deviceBackStatus != null) {
                    deviceBackStatus.setText(this.hasDevicePhotoBack ? "* 첨부완료" : "* 첨부필요");
                    deviceBackStatus.setTextColor(this.hasDevicePhotoBack ? redColor : amberColor);
                    deviceBackStatus.setVisibility(0);
                }
                contractStatus = (TextView) holder.getView().findViewById(R.id.join_attach_status_contract);
                if (contractStatus != null) {
                    contractStatus.setText(this.hasContractPhoto ? "* 첨부완료" : "* 첨부필요");
                    contractStatus.setTextColor(this.hasContractPhoto ? redColor : amberColor);
                    contractStatus.setVisibility(0);
                    return;
                }
                return;
            } else if (((Number) this.layoutResIds.get(position2)).intValue() == R.layout.row_personal_info) {
                if (Intrinsics.areEqual(payload, "payload_address_fields")) {
                    bindAddressFields(holder);
                    return;
                } else if (Intrinsics.areEqual(payload, "payload_email_fields")) {
                    bindEmailFields(holder);
                    return;
                }
            }
        }
        // An empty payload list is a normal bind request. A position of -1 means the holder has no
        // position, so nothing is bound.
        if (payloads.isEmpty()) {
            int position3 = holder.getBindingAdapterPosition();
            if (position3 == -1) {
                return;
            }
            bindItem(holder, position3);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        bindItem((ViewHolder) viewHolder, position, payloads);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    public final void updateAddressInfo(String postcode, String newAddress, String otherAddr, String email) {
        boolean addressChanged = !(Intrinsics.areEqual(this.postcode, postcode) && Intrinsics.areEqual(this.newAddress, newAddress) && Intrinsics.areEqual(this.otherAddress, otherAddr));
        boolean emailSame = Intrinsics.areEqual(this.email, email);
        if (!addressChanged && emailSame) {
            return;
        }
        this.postcode = postcode;
        this.newAddress = newAddress;
        this.otherAddress = otherAddr;
        if (!emailSame) {
            this.email = email;
            this.emailLocalPart = StringsKt.substringBefore(email, "@", "");
            this.emailDomain = StringsKt.substringAfter(email, "@", "");
        }
        // Full rebind when both parts changed, otherwise only the changed part through a payload.
        if (addressChanged && !emailSame) {
            notifyItemChanged(3);
        } else if (addressChanged) {
            notifyItemChanged(3, "payload_address_fields");
        } else if (!emailSame) {
            notifyItemChanged(3, "payload_email_fields");
        }
    }

    /**
     * A photo counts as attached when its string is non-null and non-blank. Position 4 is rebound
     * with the attach-photos payload only when at least one flag flips, so repeated calls with the
     * same state do nothing.
     */
    public final void updateAttachmentPhotos(String imelBoxPhoto, String deviceFrontPhoto, String deviceBackPhoto, String contractPhoto) {
        boolean imelAttached = !(imelBoxPhoto == null || StringsKt.isBlank(imelBoxPhoto));
        boolean deviceFrontAttached = !(deviceFrontPhoto == null || StringsKt.isBlank(deviceFrontPhoto));
        boolean deviceBackAttached = !(deviceBackPhoto == null || StringsKt.isBlank(deviceBackPhoto));
        boolean contractAttached = !(contractPhoto == null || StringsKt.isBlank(contractPhoto));
        if (this.hasImelPhoto == imelAttached && this.hasDevicePhotoFront == deviceFrontAttached && this.hasDevicePhotoBack == deviceBackAttached && this.hasContractPhoto == contractAttached) {
            return;
        }
        this.hasImelPhoto = imelAttached;
        this.hasDevicePhotoFront = deviceFrontAttached;
        this.hasDevicePhotoBack = deviceBackAttached;
        this.hasContractPhoto = contractAttached;
        notifyItemChanged(4, "payload_attach_photos");
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Keeps the root view so binders can look up child views by id. A child absent from a layout
     * comes back null from findViewById, so the binders null-check every lookup.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        public ViewHolder(View root) {
            super(root);
            this.itemView = root;
        }

        public final View getView() {
            return this.itemView;
        }
    }
}
