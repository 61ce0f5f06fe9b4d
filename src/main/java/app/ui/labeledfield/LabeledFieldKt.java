/*
 * Lays out a label and a value side by side in one row, with optional trailing content after the
 * value. The value is either plain text or an editable field in a bordered, shaped box that shows
 * a hint while the value is empty. The composer argument is threaded through every step. Two
 * change-flag words are built from the caller's flags and a defaults bitmask; they decide whether
 * the body can be skipped and are re-encoded for each nested call. After the body, resolved
 * arguments are captured so the function can be entered again through the private restart helper.
 */
package app.ui.labeledfield;

import A.H_2;
import A.J_2;
import A.L_2;

import F.z_2;

import I0.g_2;

import M0.U_2;

import R.D_2;

import R0.q_2;

import S0.e0_2;

import S5.I_2;

import U.L1_2;
import U.R0_2;
import U.d1_2;
import U.y_2;

import Z0.i_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import e6.a_2;

import kotlin.jvm.internal.Intrinsics;

import n0.Z1_2;
import n0.w0_2;

import resources.ColorResources;
import theme.AppTheme;

/**
 * Abstract holder for static functions only, so it is never instantiated.
 */
public abstract class LabeledFieldKt {

    /**
     * Forwards every argument unchanged to the private restart helper and returns its result,
     * which is always I_2.a.
     */
    public static I_2 recomposeLabeledFieldContent(g0.j_2 modifier, String label, String value, e6.l_2 onValueChange,
            String hintText, w0_2 hintTextColor, z_2 labelSlot, e0_2 visualTransformation, float labelWeight,
            float valueWeight, boolean readOnly, int labelTextAlign, i_2 labelWidth, boolean displayOnly,
            w0_2 valueTextColor, e6.p_2 trailingContent, FocusRequester focusRequester, int changed, int changed1,
            int defaults, U.m_2 composer, int restartChanged) {
        return labeledFieldContentRestart(modifier, label, value, onValueChange, hintText, hintTextColor, labelSlot,
                visualTransformation, labelWeight, valueWeight, readOnly, labelTextAlign, labelWidth, displayOnly,
                valueTextColor, trailingContent, focusRequester, changed, changed1, defaults, composer, restartChanged);
    }

    /**
     * label, value and onValueChange must be non-null; the three checks below throw before any
     * layout work. Bit n of defaults marks parameter n as omitted, for example 0x1 for modifier
     * and 0x10000 for focusRequester. changed carries a 3-bit slot for each of the first ten
     * parameters, and changed1 carries one for the last seven.
     */
    public static final void LabeledFieldContent(g0.j_2 modifier, String label, String value, e6.l_2 onValueChange,
            String hintText, w0_2 hintTextColor, z_2 labelSlot, e0_2 visualTransformation, float labelWeight,
            float valueWeight, boolean readOnly, int labelTextAlign, i_2 labelWidth, boolean displayOnly,
            w0_2 valueTextColor, e6.p_2 trailingContent, FocusRequester focusRequester, U.m_2 composer, int changed,
            int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        // The returned composer replaces the argument and is used for the rest of the method; the
        // same key number is later passed to the tracing call.
        composer = composer.s(805224678);
        // Changed flags for each parameter, merged from the caller's flags and the defaults mask
        int modifierDefault = defaults & 1;
        // Encodes the "changed" state for readOnly's slot; the other slots write the literal
        // 4-multiples directly.
        int changedTrue = 4;
        int dirty;
        // Each slot uses two bits: 2 shifted means unchanged, 4 shifted means changed, and both
        // bits mean a default or static value. A slot is probed only when the caller left it at
        // zero; for example, a changed label sets 32 (0x20) and an equal label sets 16.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composer.S(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.S(label) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.S(value) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.m(onValueChange) ? 2048 : 1024;
        }
        int hintTextDefault = defaults & 0x10;
        if (hintTextDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.S(hintText) ? 16384 : 8192;
        }
        int hintColorDefault = defaults & 0x20;
        if (hintColorDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.S(hintTextColor) ? 131072 : 65536;
        }
        int labelSlotDefault = defaults & 0x40;
        if (labelSlotDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.S(labelSlot) ? 1048576 : 524288;
        }
        int transformationDefault = defaults & 0x80;
        if (transformationDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.S(visualTransformation) ? 8388608 : 4194304;
        }
        int labelWeightDefault = defaults & 0x100;
        if (labelWeightDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.h(labelWeight) ? 67108864 : 33554432;
        }
        int valueWeightDefault = defaults & 0x200;
        // Starts as both bits of the valueWeight slot (0x30000000); this value is kept only when
        // the default applies.
        int valueWeightChanged = 805306368;
        if (valueWeightDefault == 0) {
            if ((changed & 0x30000000) == 0) {
                valueWeightChanged = composer.h(valueWeight) ? 536870912 : 268435456;
                dirty |= valueWeightChanged;
            }
        } else {
            dirty |= valueWeightChanged;
        }
        int readOnlyDefault = defaults & 0x400;
        int dirty1Start;
        if (readOnlyDefault != 0) {
            dirty1Start = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1Start = changed1 | (!composer.c(readOnly) ? 2 : changedTrue);
        } else {
            dirty1Start = changed1;
        }
        // When labelTextAlign is defaulted, this records 16 instead of both bits. The slot (mask
        // 0x70) is cleared again once the default is resolved.
        int dirty1 = (changed1 & 0x30) == 0
                ? dirty1Start | ((defaults & 0x800) == 0 && composer.i(labelTextAlign) ? 32 : 16)
                : dirty1Start;
        int labelWidthDefault = defaults & 0x1000;
        if (labelWidthDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.S(labelWidth) ? 256 : 128;
        }
        int displayOnlyDefault = defaults & 0x2000;
        if (displayOnlyDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.c(displayOnly) ? 2048 : 1024;
        }
        int valueColorDefault = defaults & 0x4000;
        if (valueColorDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.S(valueTextColor) ? 16384 : 8192;
        }
        int trailingDefault = defaults & 0x8000;
        if (trailingDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.m(trailingContent) ? 131072 : 65536;
        }
        int focusDefault = defaults & 0x10000;
        if (focusDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.S(focusRequester) ? 1048576 : 524288;
        }
        g0.j_2 actualModifier;
        String actualHintText;
        w0_2 actualHintColor;
        z_2 actualLabelSlot;
        e0_2 actualTransformation;
        i_2 actualLabelWidth;
        w0_2 actualValueColor;
        e6.p_2 actualTrailing;
        FocusRequester actualFocusRequester;
        // The masks keep bit 0 and the low bit of every slot, and the targets require bit 0 clear
        // with each low bit set. A word whose slots are all 2 or 6 passes, for example 0x12492492,
        // while a single 4 (changed) fails. When the test passes and composer.v() agrees, the body
        // is skipped and the raw arguments are kept for the restart capture.
        if ((dirty & 0x12492493) == 306783378 && (0x92493 & dirty1) == 599186 && composer.v()) {
            composer.A();
            actualModifier = modifier;
            actualHintText = hintText;
            actualHintColor = hintTextColor;
            actualLabelSlot = labelSlot;
            actualTransformation = visualTransformation;
            actualLabelWidth = labelWidth;
            actualValueColor = valueTextColor;
            actualTrailing = trailingContent;
            actualFocusRequester = focusRequester;
        } else {
            composer.r();
            // Bit 0 of changed is set by the restart helper. The restart capture already holds
            // resolved values, so this path keeps the passed values instead of applying defaults
            // again, unless composer.H() is true.
            if ((changed & 1) != 0 && !composer.H()) {
                composer.A();
                if ((0x800 & defaults) != 0) {
                    dirty1 &= ~0x70;
                }
                actualModifier = modifier;
                actualHintText = hintText;
                actualHintColor = hintTextColor;
                actualLabelSlot = labelSlot;
                actualTransformation = visualTransformation;
                actualLabelWidth = labelWidth;
                actualValueColor = valueTextColor;
                actualTrailing = trailingContent;
                actualFocusRequester = focusRequester;
            } else {
                // Defaults: an empty hint, which is never shown, null colours, width and focus
                // requester that fall back to theme colours or other branches below, and a 0.3 /
                // 0.7 weight split. With only label, value and onValueChange supplied and no fixed
                // label width, the label gets 30% of the row and the value 70%.
                actualModifier = modifierDefault != 0 ? g0.j_2.n : modifier;
                actualHintText = hintTextDefault != 0 ? "" : hintText;
                actualHintColor = hintColorDefault != 0 ? null : hintTextColor;
                actualLabelSlot = labelSlotDefault != 0 ? z_2.g.a() : labelSlot;
                actualTransformation = transformationDefault != 0 ? e0_2.a.c() : visualTransformation;
                labelWeight = labelWeightDefault != 0 ? 0.3F : labelWeight;
                valueWeight = valueWeightDefault != 0 ? 0.7F : valueWeight;
                readOnly = readOnlyDefault != 0 ? false : readOnly;
                if ((0x800 & defaults) != 0) {
                    // Resolving the default alignment clears its slot, so neither the changed nor
                    // the unchanged state is claimed for it.
                    labelTextAlign = X0.i_2.b.f();
                    dirty1 &= ~0x70;
                }
                actualTrailing = trailingDefault != 0 ? null : trailingContent;
                actualLabelWidth = labelWidthDefault != 0 ? null : labelWidth;
                displayOnly = displayOnlyDefault != 0 ? false : displayOnly;
                actualValueColor = valueColorDefault != 0 ? null : valueTextColor;
                if (focusDefault != 0) {
                    actualFocusRequester = null;
                } else {
                    actualFocusRequester = focusRequester;
                }
            }
            composer.R();
            // Paired with the U.p_2.P() call guarded by the same test at the end of the body.
            if (U.p_2.H()) {
                U.p_2.Q(805224678, dirty, dirty1,
                        "com.example.shop.ui.screen.mcare.component.LabeledField (LabeledField.kt:57)");
            }
            // One shape built from a dimension resource is shared by the border and the background
            // of the input box, so both follow the same outline.
            E.f_2 fieldShape = E.g_2.c(g_2.a(2131165290, composer, 6));
            // Only the font size is set, converted with ColorResources.dpToSp; the editable branch
            // later copies this style with a text colour.
            U_2 baseTextStyle = new U_2(0L, ColorResources.dpToSp(g_2.a(2131166496, composer, 6), composer, 0), null,
                    null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0,
                    0, null, 16777213, null);
            w0_2.a_2 colorCompanion = w0_2.b;
            // The caller's modifier heads the chain, wrapped in turn by BackgroundKt.b with
            // colorCompanion.f(), SizeKt.h and PaddingKt.j with a dimension resource.
            g0.j_2 rowModifier = PaddingKt.j(SizeKt.h(BackgroundKt.b(actualModifier, colorCompanion.f(), null, 2, null),
                    0.0F, 1, null), g_2.a(2131165378, composer, 6), 0.0F, 2, null);
            g0.c_2.a_2 alignmentCompanion = g0.c_2.a;
            g0.c_2.c_3 verticalAlignment = alignmentCompanion.i();
            // Row holding the label and the value
            D0.I_2 rowMeasurePolicy = H_2.b(A.b_2.a.e(), verticalAlignment, composer, 48);
            int rowKeyHash = U.k_2.a(composer, 0);
            y_2 rowLocalMap = composer.F();
            g0.j_2 rowMaterialized = g0.h_2.e(composer, rowModifier);
            F0.g_2.a_2 nodeCompanion = F0.g_2.g_4;
            a_2 rowFactory = nodeCompanion.a();
            if (!(composer.x() instanceof U.g_2)) {
                U.k_2.c();
            }
            // Opens the row node; the composer.Q() after the trailing content closes it, so the
            // label, value and trailing content are all set up inside this node.
            composer.u();
            if (composer.p()) {
                composer.l(rowFactory);
            } else {
                composer.I();
            }
            U.m_2 rowUpdater = L1_2.a(composer);
            L1_2.c(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            L1_2.c(rowUpdater, rowLocalMap, nodeCompanion.e());
            e6.p_2 setRowKeyHash = nodeCompanion.b();
            // The key hash is written only when rowUpdater.p() is true or the stored value
            // differs, so an unchanged hash is not written again.
            if (rowUpdater.p() || !Intrinsics.areEqual(rowUpdater.g(), rowKeyHash)) {
                rowUpdater.K(rowKeyHash);
                rowUpdater.G(rowKeyHash, setRowKeyHash);
            }
            L1_2.c(rowUpdater, rowMaterialized, nodeCompanion.d());
            L_2 rowScope = L_2.a;
            // Label: weighted when no fixed width is given
            if (actualLabelWidth == null) {
                composer.T(-640064747);
                long labelColor = AppTheme.INSTANCE.getColors(composer, 6).getTextPrimary();
                long labelFontSize = ColorResources.dpToSp(g_2.a(2131166496, composer, 6), composer, 0);
                // dirty >> 3 & 0xe moves the label slot (bits 4–6) to the first argument's slot,
                // so a changed label (0x20) becomes 4. dirty1 << 24 & 0x70000000 moves the
                // alignment slot to bits 28–30.
                D_2.a(label, PaddingKt.l(J_2.a(rowScope, g0.j_2.n, labelWeight, false, 2, null), 0.0F, 0.0F,
                        g_2.a(2131165378, composer, 6), 0.0F, 11, null), labelColor, labelFontSize, null, null, null,
                        0L, null, X0.i_2.h(labelTextAlign), 0L, 0, false, 1, 0, null, null, composer,
                        dirty >> 3 & 0xe | dirty1 << 24 & 0x70000000, 3072, 122352);
                composer.J();
            } else {
                composer.T(-639613852);
                q_2 labelFontWeight = q_2.b.a();
                long labelColor = AppTheme.INSTANCE.getColors(composer, 6).getTextPrimary();
                long labelFontSize = ColorResources.dpToSp(g_2.a(2131166496, composer, 6), composer, 0);
                // 0x30000 marks the slot of the extra font-weight argument as static, which is the
                // only flag difference from the weighted branch.
                D_2.a(label, PaddingKt.l(SizeKt.r(g0.j_2.n, actualLabelWidth.D()), 0.0F, 0.0F,
                        g_2.a(2131165378, composer, 6), 0.0F, 11, null), labelColor, labelFontSize, null,
                        labelFontWeight, null, 0L, null, X0.i_2.h(labelTextAlign), 0L, 0, false, 1, 0, null, null,
                        composer, dirty >> 3 & 0xe | 0x30000 | dirty1 << 24 & 0x70000000, 3072, 122320);
                composer.J();
            }
            // When the label has a fixed width, the value weight becomes 1.0 so the value takes
            // whatever room is left; otherwise valueWeight is used.
            if (displayOnly) {
                // Value shown as plain text
                composer.T(-639093610);
                composer.T(-1128992679);
                long displayColor = actualValueColor == null
                        ? AppTheme.INSTANCE.getColors(composer, 6).getTextPrimary()
                        : actualValueColor.u();
                composer.J();
                long displayFontSize = ColorResources.dpToSp(g_2.a(2131166496, composer, 6), composer, 0);
                int displayAlign = X0.i_2.b.b();
                g0.j_2 displayModifier = J_2.a(rowScope, g0.j_2.n, actualLabelWidth == null ? valueWeight : 1.0F,
                        false, 2, null);
                composer.T(-1128982267);
                // End spacing is added only when trailing content follows; otherwise i_2.k(0)
                // gives none.
                float displayEndPadding = actualTrailing != null ? g_2.a(2131165378, composer, 6) : i_2.k(0);
                composer.J();
                // dirty >> 6 & 0xe moves the value slot (bits 7–9) to the first argument's slot.
                D_2.a(value, PaddingKt.l(displayModifier, 0.0F, 0.0F, displayEndPadding, 0.0F, 11, null),
                        displayColor, displayFontSize, null, null, null, 0L, null, X0.i_2.h(displayAlign), 0L, 0,
                        false, 0, 0, null, null, composer, dirty >> 6 & 0xe, 0, 130544);
                composer.J();
            } else {
                // Value shown as an editable field inside a bordered box
                composer.T(-638532758);
                g0.j_2 emptyModifier = g0.j_2.n;
                // Uses the same weight rule as the display branch, plus a dimension resource
                // applied through SizeKt.i.
                g0.j_2 fieldModifier = SizeKt.i(J_2.a(rowScope, emptyModifier,
                        actualLabelWidth == null ? valueWeight : 1.0F, false, 2, null), g_2.a(2131165460, composer, 6));
                float borderWidth = i_2.k(1);
                AppTheme theme = AppTheme.INSTANCE;
                // The border width comes from i_2.k(1) and takes the theme's outline colour and
                // the shared shape.
                g0.j_2 borderedModifier = u.e_2.f(fieldModifier, borderWidth, theme.getColors(composer, 6).getOutline(),
                        fieldShape);
                composer.T(-1128968410);
                // A read-only field swaps in the theme's read-only background; an editable one
                // reuses colorCompanion.f(), the same colour given to the row.
                long fieldBackground = readOnly ? theme.getColors(composer, 6).getReadOnlyBackground()
                        : colorCompanion.f();
                composer.J();
                g0.j_2 backgroundModifier = BackgroundKt.a(borderedModifier, fieldBackground, fieldShape);
                composer.T(-1128964587);
                // The box reserves end padding only when trailing content exists; otherwise
                // emptyModifier is appended.
                g0.j_2 trailingPadding = actualTrailing != null
                        ? PaddingKt.l(emptyModifier, 0.0F, 0.0F, g_2.a(2131165378, composer, 6), 0.0F, 11, null)
                        : emptyModifier;
                composer.J();
                g0.j_2 boxModifier = backgroundModifier.U0(trailingPadding);
                D0.I_2 boxMeasurePolicy = BoxKt.h(alignmentCompanion.h(), false);
                int boxKeyHash = U.k_2.a(composer, 0);
                y_2 boxLocalMap = composer.F();
                g0.j_2 boxMaterialized = g0.h_2.e(composer, boxModifier);
                a_2 boxFactory = nodeCompanion.a();
                if (!(composer.x() instanceof U.g_2)) {
                    U.k_2.c();
                }
                // Opens the box node; the composer.Q() after the input call closes it, before the
                // row's trailing content is emitted.
                composer.u();
                if (composer.p()) {
                    composer.l(boxFactory);
                } else {
                    composer.I();
                }
                U.m_2 boxUpdater = L1_2.a(composer);
                L1_2.c(boxUpdater, boxMeasurePolicy, nodeCompanion.c());
                L1_2.c(boxUpdater, boxLocalMap, nodeCompanion.e());
                e6.p_2 setBoxKeyHash = nodeCompanion.b();
                if (boxUpdater.p() || !Intrinsics.areEqual(boxUpdater.g(), boxKeyHash)) {
                    boxUpdater.K(boxKeyHash);
                    boxUpdater.G(boxKeyHash, setBoxKeyHash);
                }
                L1_2.c(boxUpdater, boxMaterialized, nodeCompanion.d());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                composer.T(-475783381);
                // Hint is shown only while the value is empty
                if (value.length() == 0 && actualHintText.length() > 0) {
                    composer.T(-475778886);
                    long hintColor = actualHintColor == null ? theme.getColors(composer, 6).getTextSecondary()
                            : actualHintColor.u();
                    composer.J();
                    // The hint font size comes from a different dimension resource than the label
                    // and value sizes.
                    long hintFontSize = ColorResources.dpToSp(g_2.a(2131165389, composer, 6), composer, 0);
                    D_2.a(actualHintText, PaddingKt.j(emptyModifier, g_2.a(2131165378, composer, 6), 0.0F, 2, null),
                            hintColor, hintFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, dirty >> 12 & 0xe, 0, 131056);
                }
                composer.J();
                // The cursor is always painted with the theme's primary colour, whether the field
                // is read-only or not.
                Z1_2 cursorBrush = new Z1_2(theme.getColors(composer, 6).getPrimary(), null);
                long textColor;
                // Read-only text uses the secondary colour and editable text the primary colour;
                // this is the only property changed when the base style is copied.
                if (readOnly) {
                    composer.T(-475760589);
                    textColor = theme.getColors(composer, 6).getTextSecondary();
                } else {
                    composer.T(-475759597);
                    textColor = theme.getColors(composer, 6).getTextPrimary();
                }
                composer.J();
                U_2 fieldTextStyle = U_2.c(baseTextStyle, textColor, 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                // The focus requester is attached only when one was given; otherwise emptyModifier
                // is appended.
                g0.j_2 textFieldModifier = PaddingKt.j(SizeKt.h(emptyModifier, 0.0F, 1, null),
                        g_2.a(2131165378, composer, 6), 0.0F, 2, null)
                        .U0(actualFocusRequester != null
                                ? FocusRequesterModifierKt.focusRequester(emptyModifier, actualFocusRequester)
                                : emptyModifier);
                int shiftedDirty = dirty >> 6;
                // The flags are re-encoded for the input's argument order. shiftedDirty & 0xe
                // carries the value slot and & 0x70 carries onValueChange. 0x6000000 marks the
                // literal true as static. dirty1 << 12 & 0xe000 places readOnly in the fifth
                // argument's slot, and dirty & 0x380000 already lines up with labelSlot. In the
                // second word, dirty >> 18 & 0x70 moves visualTransformation (bits 22–24) to bits
                // 4–6.
                F.f_2.c(value, onValueChange, textFieldModifier, false, readOnly, fieldTextStyle, actualLabelSlot, null,
                        true, 0, 0, actualTransformation, null, null, cursorBrush, null, composer,
                        shiftedDirty & 0x70 | (shiftedDirty & 0xe | 0x6000000) | dirty1 << 12 & 0xe000
                                | dirty & 0x380000,
                        dirty >> 18 & 0x70, 46728);
                // Closes the box node, then the group opened for the editable branch.
                composer.Q();
                composer.J();
            }
            composer.T(-1128911340);
            if (actualTrailing != null) {
                // Trailing content is emitted inside the row after the value; dirty1 >> 15 & 0xe
                // moves its slot (bits 16–18) to the first position.
                actualTrailing.invoke(composer, dirty1 >> 15 & 0xe);
            }
            composer.J();
            composer.Q();
            if (U.p_2.H()) {
                U.p_2.P();
            }
        }
        // The capture holds the resolved values, since the weights, readOnly, alignment and
        // displayOnly were reassigned above, together with the original flags and defaults. It is
        // registered only when composer.z() returns a scope.
        d1_2 restartScope = composer.z();
        if (restartScope != null) {
            restartScope.a(new LabeledFieldRestart(actualModifier, label, value, onValueChange, actualHintText,
                    actualHintColor, actualLabelSlot, actualTransformation, labelWeight, valueWeight, readOnly,
                    labelTextAlign, actualLabelWidth, displayOnly, actualValueColor, actualTrailing,
                    actualFocusRequester, changed, changed1, defaults));
        }
    }

    /**
     * Sets bit 0 of changed before passing it through R0_2.a, and passes changed1 through R0_2.a
     * unmodified. Bit 0 is the bit the skip test requires clear and the bit the value-keeping
     * branch tests; defaults is passed as given.
     */
    private static final I_2 labeledFieldContentRestart(g0.j_2 modifier, String label, String value,
            e6.l_2 onValueChange, String hintText, w0_2 hintTextColor, z_2 labelSlot, e0_2 visualTransformation,
            float labelWeight, float valueWeight, boolean readOnly, int labelTextAlign, i_2 labelWidth,
            boolean displayOnly, w0_2 valueTextColor, e6.p_2 trailingContent, FocusRequester focusRequester,
            int changed, int changed1, int defaults, U.m_2 composer, int restartChanged) {
        LabeledFieldContent(modifier, label, value, onValueChange, hintText, hintTextColor, labelSlot,
                visualTransformation, labelWeight, valueWeight, readOnly, labelTextAlign, labelWidth, displayOnly,
                valueTextColor, trailingContent, focusRequester, composer, R0_2.a(changed | 1), R0_2.a(changed1),
                defaults);
        return I_2.a;
    }
}
