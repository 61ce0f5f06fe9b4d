/*
 * Fills the views of one price-change row from a ChangeInfo: carrier logos, model name, fee text,
 * release price, subsidy prices and notice badges. It also holds a few date helpers. Each price
 * arrives as a string and becomes a display string, either 확인불가 or formatPrice() followed by 원,
 * and previous and current values are compared as those display strings. When a pair differs,
 * makePriceChangeText builds a two-colour "prev ➞ current" text, and shrinkWithBaseline shrinks
 * and lifts a leading tag such as "(신규) ". The object keeps no state between calls.
 */
package app.price

import extensions.applySpanColor
import extensions.gone
import extensions.hide
import extensions.loadImage
import extensions.setTextColorRes
import extensions.show
import extensions.startOfBillingMonth
import model.ChangeInfo
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util.formatPrice
import app.util.isBlankPrice
import format.DateFormats
import java.time.DayOfWeek
import java.time.LocalDateTime

object ChangeBinder {

/**
 * The main carrier logo is shown in every case and the sub-carrier logo only when subCarrier is
 * non-null. The parent of telImageView must be a ConstraintLayout or the casts throw
 * ClassCastException.
 */
fun bindTelImages(change: ChangeInfo, telImageView: ImageView, subTelImageView: ImageView) {
    val carrier = change.carrier
    val subCarrier = change.subCarrier

    telImageView.loadImage(carrier.imageUrl())
    telImageView.show()

    if (subCarrier != null) {
        subTelImageView.loadImage(subCarrier.subImageUrl())
        subTelImageView.show()
        // With a sub-carrier, the main logo's horizontal bias moves to 0.235 so both logos fit
        // side by side. The else branch resets it to 0.5, so a view bound earlier with a
        // sub-carrier returns to centre.
        ConstraintSet().also {
            it.clone(telImageView.parent as ConstraintLayout)
            it.setHorizontalBias(telImageView.id, 0.235f)
            it.applyTo(telImageView.parent as ConstraintLayout)
        }
    } else {
        subTelImageView.gone()
        ConstraintSet().also {
            it.clone(telImageView.parent as ConstraintLayout)
            it.setHorizontalBias(telImageView.id, 0.5f)
            it.applyTo(telImageView.parent as ConstraintLayout)
        }
    }
}

fun bindModelText(change: ChangeInfo, modelTextView: TextView, modelNumTextView: TextView) {
    modelTextView.text = change.modelName
    // The model number is wrapped in parentheses, so "X100" is shown as "(X100)".
    modelNumTextView.text = "(${change.modelNumber})"
}

fun bindFeeText(change: ChangeInfo, dalmelinTextView: TextView) {
    dalmelinTextView.text = change.feeText
}

fun bindChulgoPrice(context: Context, change: ChangeInfo, chulgoPriceTextView: TextView) {
    // The string "18" maps to 확인불가 and is not formatted. Any other value gets formatPrice() with 원
    // appended.
    val prevPrice =
        "${if (change.chulgoPrevPrice == "18") "확인불가" else change.chulgoPrevPrice.formatPrice() + "원"}"
    val currentPrice =
        "${if (change.chulgoPrice == "18") "확인불가" else change.chulgoPrice.formatPrice() + "원"}"
    chulgoPriceTextView.show()
    // && binds tighter than ||. The plain current price shows when both display strings match, or
    // when the previous one is 확인불가 and the item is new. Every other case shows the change.
    if (prevPrice == currentPrice || prevPrice == "확인불가" && change.isNew) {
        chulgoPriceTextView.text = currentPrice
        chulgoPriceTextView.applySpanColor(R.color.textPriceUnChanged)
    } else {
        // The newline appended to prevPrice puts " ➞ current" on a second line. It also counts
        // toward the length of the old-colour span.
        chulgoPriceTextView.text =
            makePriceChangeText("$prevPrice\n", currentPrice, context, R.color.textPriceChange)
    }
}

fun bindGongsiPrices(
    context: Context,
    change: ChangeInfo,
    gongsiDeviceChangePriceTextView: TextView,
    gongsiPriceTextView1: TextView,
    gongsiPriceTextView2: TextView
) {
    // Blank prices, as isBlankPrice judges them, are treated like "18". The makePriceChangeText
    // calls below show the pairing: 1/2 are general current/previous, 3/4 new-subscription
    // current/previous and 5/6 MNP current/previous.
    val gongsiPrice1 =
        "${if (change.gongsiPrice1 == "18" || change.gongsiPrice1.isBlankPrice()) "확인불가" else change.gongsiPrice1.formatPrice() + "원"}"
    val gongsiPrice2 =
        "${if (change.gongsiPrice2 == "18" || change.gongsiPrice2.isBlankPrice()) "확인불가" else change.gongsiPrice2.formatPrice() + "원"}"
    val gongsiPrice3 =
        "${if (change.gongsiPrice3 == "18" || change.gongsiPrice3.isBlankPrice()) "확인불가" else change.gongsiPrice3.formatPrice() + "원"}"
    val gongsiPrice4 =
        "${if (change.gongsiPrice4 == "18" || change.gongsiPrice4.isBlankPrice()) "확인불가" else change.gongsiPrice4.formatPrice() + "원"}"
    val gongsiPrice5 =
        "${if (change.gongsiPrice5 == "18" || change.gongsiPrice5.isBlankPrice()) "확인불가" else change.gongsiPrice5.formatPrice() + "원"}"
    val gongsiPrice6 =
        "${if (change.gongsiPrice6 == "18" || change.gongsiPrice6.isBlankPrice()) "확인불가" else change.gongsiPrice6.formatPrice() + "원"}"

    // False only when the new-subscription pair equals the general pair on both sides, so the new
    // row appears only when it differs from the general line.
    val isExistModelOnly = !(gongsiPrice4 == gongsiPrice2 && gongsiPrice3 == gongsiPrice1)
    // isExistModelAndNM and isExistNewAndNM are true when the MNP previous price and both general
    // prices (or both new prices) are equal. They are read only when MNP is unchanged.
    val isExistModelAndNM = gongsiPrice6 == gongsiPrice2 &&
            gongsiPrice1 == gongsiPrice2
    val isExistNewAndNM =
        gongsiPrice6 == gongsiPrice4 && gongsiPrice3 == gongsiPrice4

    // These are read only when MNP changed. The MNP row is shown on its own only if its pair
    // differs from both the general pair and the new pair.
    val isExistModelAndM =
        !(gongsiPrice6 == gongsiPrice2 && gongsiPrice5 == gongsiPrice1)
    val isExistNewAndM =
        !(gongsiPrice6 == gongsiPrice4 && gongsiPrice5 == gongsiPrice3)

    val gongsiPriceText = SpannableStringBuilder()
    //텍스트뷰 클리어하기
    gongsiPriceTextView1.hide()
    gongsiPriceTextView2.hide()
    // Clearing matters because a later check looks for "신규" in gongsiPriceTextView1.text. Leftover
    // text from an earlier bind would wrongly trigger the /MNP merge.
    gongsiPriceTextView1.text = ""
    gongsiPriceTextView2.text = ""


    //일반 공시지원금 변경 텍스트 뷰
    if (gongsiPrice2 == gongsiPrice1) {
        gongsiDeviceChangePriceTextView.text = gongsiPrice1
        gongsiDeviceChangePriceTextView.applySpanColor(R.color.textPriceUnChanged)
    } else {
        gongsiDeviceChangePriceTextView.text =
            makePriceChangeText(
                prevPrice = gongsiPrice2,
                currentPrice = gongsiPrice1,
                context = context,
                priceChangeSpanColor = R.color.textPriceChange
            )
    }

    //신규번호이동 공시지원금 노출 텍스트 뷰
    if (gongsiPrice4 == gongsiPrice3) {
        // "(신규) " is 5 characters, hence endIndex 5, which shrinks just the tag.
        if (isExistModelOnly) {
            gongsiPriceTextView1.show()
            val gongsiPriceText2 = SpannableString("(신규) $gongsiPrice3")
            gongsiPriceText.append(shrinkWithBaseline(gongsiPriceText2, 5))
            gongsiPriceTextView1.text = gongsiPriceText
        }
    } else {
        if (isExistModelOnly) {
            gongsiPriceTextView1.show()
            gongsiPriceText.append(
                shrinkWithBaseline(
                    makePriceChangeText(
                        prevPrice = "(신규) $gongsiPrice4",
                        currentPrice = gongsiPrice3,
                        context = context,
                        priceChangeSpanColor = R.color.textPriceChange
                    ),
                    5
                )
            )

            gongsiPriceTextView1.text = gongsiPriceText
        }
    }

    //신규 텍스트에 MNP를 함께 표기할 수 있는지
    val isExistMnpDownOnextChange2 = gongsiPriceTextView1.text.contains("신규") &&
            gongsiPrice4 == gongsiPrice6 && gongsiPrice3 == gongsiPrice5


    // MNP is unchanged here. It gets its own row unless its price coincides with the general or
    // new pair. Otherwise it may be folded into the new row's tag.
    if (gongsiPrice6 == gongsiPrice5) {

        if (!isExistModelAndNM && !isExistNewAndNM) {
            gongsiPriceTextView2.show()
            val gongsiPriceText3 = SpannableString("(MNP) $gongsiPrice5")
            // "(MNP) " is 6 characters, so endIndex 6 shrinks exactly the tag.
            gongsiPriceTextView2.text = shrinkWithBaseline(gongsiPriceText3, 6)
        } else {
            if (isExistMnpDownOnextChange2) {
                // In "(신규) …" the ")" is at index 3, and inserting "/MNP" there gives "(신규/MNP)
                // …". The insert falls strictly inside the 0..5 shrink spans, so
                // SpannableStringBuilder widens them to 0..9 and the merged tag stays small.
                val index = gongsiPriceTextView1.text.indexOf(")")
                gongsiPriceText.insert(index, "/MNP")
                gongsiPriceTextView1.text = gongsiPriceText
            }
        }
    } else {
        // The MNP change is shown only when it differs from both other pairs. Otherwise the same
        // /MNP merge into the new row is tried.
        if (isExistModelAndM && isExistNewAndM) {
            gongsiPriceTextView2.show()
            gongsiPriceTextView2.text = shrinkWithBaseline(
                makePriceChangeText(
                    prevPrice = "(MNP) $gongsiPrice6",
                    currentPrice = gongsiPrice5,
                    context = context,
                    priceChangeSpanColor = R.color.textPriceChange
                ),
                6
            )
        } else {
            if (isExistMnpDownOnextChange2) {
                val index = gongsiPriceTextView1.text.indexOf(")")
                gongsiPriceText.insert(index, "/MNP")
                gongsiPriceTextView1.text = gongsiPriceText
            }
        }
    }

    //신규/MNP 텍스트뷰 모두 나타날 때
    if (gongsiPriceTextView1.isVisible && gongsiPriceTextView2.isVisible) {

        (gongsiDeviceChangePriceTextView.layoutParams as ConstraintLayout.LayoutParams).height =
            context.resources.getDimensionPixelSize(R.dimen.layoutHeightGongsiPrice)
        // Reassigning layoutParams after changing the height makes the view request a new layout.
        // Setting the height field alone would not.
        gongsiDeviceChangePriceTextView.layoutParams =
            gongsiDeviceChangePriceTextView.layoutParams as ConstraintLayout.LayoutParams

        (gongsiPriceTextView1.layoutParams as ConstraintLayout.LayoutParams).height =
            context.resources.getDimensionPixelSize(R.dimen.layoutHeightGongsiPrice2)
        gongsiPriceTextView1.layoutParams = gongsiPriceTextView1.layoutParams as ConstraintLayout.LayoutParams

        (gongsiPriceTextView2.layoutParams as ConstraintLayout.LayoutParams).height =
            context.resources.getDimensionPixelSize(R.dimen.layoutHeightGongsiPrice2)
        gongsiPriceTextView2.layoutParams = gongsiPriceTextView2.layoutParams as ConstraintLayout.LayoutParams

        // The three lines stack: the general price and the new row sit on their bottom edges and
        // the MNP row on its top edge, so the text meets near the boundaries.
        gongsiDeviceChangePriceTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        gongsiPriceTextView1.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        gongsiPriceTextView2.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    } else if (gongsiPriceTextView1.isVisible && !gongsiPriceTextView2.isVisible) {
        (gongsiDeviceChangePriceTextView.layoutParams as ConstraintLayout.LayoutParams).height = 0
        // Height 0 means match-constraints in ConstraintLayout, so these views fill their
        // constraints instead of the fixed dimens used when both extra rows show.
        gongsiDeviceChangePriceTextView.layoutParams =
            gongsiDeviceChangePriceTextView.layoutParams as ConstraintLayout.LayoutParams

        (gongsiPriceTextView1.layoutParams as ConstraintLayout.LayoutParams).height = 0
        gongsiPriceTextView1.layoutParams = gongsiPriceTextView1.layoutParams as ConstraintLayout.LayoutParams

        gongsiDeviceChangePriceTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        gongsiPriceTextView1.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

    } else if (!gongsiPriceTextView1.isVisible && gongsiPriceTextView2.isVisible) {
        (gongsiDeviceChangePriceTextView.layoutParams as ConstraintLayout.LayoutParams).height = 0
        gongsiDeviceChangePriceTextView.layoutParams =
            gongsiDeviceChangePriceTextView.layoutParams as ConstraintLayout.LayoutParams

        (gongsiPriceTextView2.layoutParams as ConstraintLayout.LayoutParams).height = 0
        gongsiPriceTextView2.layoutParams = gongsiPriceTextView2.layoutParams as ConstraintLayout.LayoutParams

        gongsiDeviceChangePriceTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        gongsiPriceTextView2.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

    } else if (!gongsiPriceTextView1.isVisible && !gongsiPriceTextView2.isVisible) {
        // With no extra rows, the general price is centred. Its height is not changed in this
        // branch.
        gongsiDeviceChangePriceTextView.gravity = Gravity.CENTER
    }
}

fun bindNotices(change: ChangeInfo, chulgoNoticeTextView: TextView, gongsiNoticeTextView: TextView) {
    // The release-price badge checks run in order and each one overwrites text and colours, so the
    // last matching flag wins: isChulgoDown over isPreorder over isNew.
    chulgoNoticeTextView.hide()
    if (change.isNew) {
        chulgoNoticeTextView.text = "NEW 출시"
        chulgoNoticeTextView.setBackgroundResource(R.drawable.shape_notice)
        chulgoNoticeTextView.applySpanColor(R.color.hover)
        chulgoNoticeTextView.setTextColorRes(R.color.textBlack)
        chulgoNoticeTextView.show()
    }
    if (change.isPreorder) {
        chulgoNoticeTextView.text = "사전예약"
        chulgoNoticeTextView.setBackgroundResource(R.drawable.shape_notice)
        chulgoNoticeTextView.applySpanColor(R.color.hover)
        chulgoNoticeTextView.setTextColorRes(R.color.textWhite)
        chulgoNoticeTextView.show()
    }

    if (change.isChulgoDown) {
        chulgoNoticeTextView.text = "출고가 인하"
        chulgoNoticeTextView.setBackgroundResource(R.drawable.shape_notice)
        chulgoNoticeTextView.applySpanColor(R.color.hover)
        chulgoNoticeTextView.setTextColorRes(R.color.textColorPrimary)
        chulgoNoticeTextView.show()

    }
    // Hides the badge when no flag is set. When isUnconfirmed is the only flag, the badge is left
    // to the next block.
    if (!change.isChulgoDown && !change.isPreorder && !change.isNew && !change.isUnconfirmed)
        chulgoNoticeTextView.hide()

    // An unconfirmed item that is neither new nor preorder ends hidden, even if isChulgoDown
    // showed it above. setBackgroundResource(0) removes the badge shape.
    if (!change.isNew && !change.isPreorder && change.isUnconfirmed) {
        chulgoNoticeTextView.text = "확인불가"
        chulgoNoticeTextView.applySpanColor(R.color.textPriceOld)
        chulgoNoticeTextView.setBackgroundResource(0)
        chulgoNoticeTextView.hide()
    }


    // Compares the raw strings, not display strings, so "18" and a blank value count as different
    // here, unlike in bindGongsiPrices.
    if (change.gongsiPrice2 == change.gongsiPrice1 &&
        change.gongsiPrice6 == change.gongsiPrice5 &&
        change.gongsiPrice4 == change.gongsiPrice3
    ) {
        gongsiNoticeTextView.hide()
    } else {
        gongsiNoticeTextView.applySpanColor(R.color.hover)
        gongsiNoticeTextView.setBackgroundResource(R.drawable.shape_notice)
        gongsiNoticeTextView.show()

        // The same override order holds: isUnconfirmed wins over isSubsidyConfirmable, then
        // isSubsidyDown, then isSubsidyUp. If none is set, the badge shows with whatever text it
        // already had.
        if (change.isSubsidyUp) {
            gongsiNoticeTextView.text = "지원금 상승"
            gongsiNoticeTextView.setTextColorRes(R.color.textPriceChange2)
        }
        if (change.isSubsidyDown) {
            gongsiNoticeTextView.text = "지원금 하락"
            gongsiNoticeTextView.setTextColorRes(R.color.textPriceDown)
        }
        if (change.isSubsidyConfirmable) {
            gongsiNoticeTextView.text = "지원금 확인가능"
            gongsiNoticeTextView.setTextColorRes(R.color.textBlack)
        }

        if (change.isUnconfirmed) {
            gongsiNoticeTextView.text = "지원금 확인불가"
            gongsiNoticeTextView.setTextColorRes(R.color.textPriceWarning)
        }
    }

}

// date의 연-월이 기준 월로부터 몇 달 전인지 (최근 13개월 내), 없으면 null
fun findMonthOffset(date: String): Int? {
    // Counts back from the billing-month start of now, so offsets 0 to 12 cover 13 months. A date
    // whose first seven characters name the month two before that start returns 2.
    val today = LocalDateTime.now()
    var adjustedDate = today.startOfBillingMonth()

    repeat(13) { offset ->
        val text = "${adjustedDate.year}-${String.format("%02d", adjustedDate.monthValue)}"
        // The compared text is zero-padded "year-MM". The date must have at least 7 characters, or
        // substring throws.
        if (text == date.substring(0, 7)) {
            return offset
        }
        adjustedDate = adjustedDate.minusMonths(1)
    }
    return null
}

fun formatDate(y: Int, m: Int, d: Int): String {
    // The month and day are zero-padded but the year is not, so (7, 3, 5) gives "7-03-05".
    return String.format("%d-%02d-%02d", y, m, d)
}

fun formatDateWithWeekday(localDateTime: LocalDateTime): String {

    val sb = StringBuilder()
    sb.append(localDateTime.format(DateFormats.dateFormatter()))
    sb.append(" ")
    sb.append("(")
    // Appends a one-character Korean weekday in parentheses after the DateFormats output. The when
    // covers all seven DayOfWeek values.
    when (localDateTime.dayOfWeek) {
        DayOfWeek.MONDAY -> sb.append("월")
        DayOfWeek.TUESDAY -> sb.append("화")
        DayOfWeek.WEDNESDAY -> sb.append("수")
        DayOfWeek.THURSDAY -> sb.append("목")
        DayOfWeek.FRIDAY -> sb.append("금")
        DayOfWeek.SATURDAY -> sb.append("토")
        DayOfWeek.SUNDAY -> sb.append("일")
    }
    sb.append(")")
    return sb.toString()

}

/**
 * Example: prevPrice "100원" (4 chars) and currentPrice "90원" give "100원 ➞ 90원", 10 chars in all.
 * The old colour covers 0..4 and priceChangeSpanColor covers 4..10, arrow included.
 */
fun makePriceChangeText(
    prevPrice: String,
    currentPrice: String,
    context: Context,
    priceChangeSpanColor: Int
) =
    SpannableString("$prevPrice ➞ $currentPrice").apply {
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.textPriceOld)),
            0, prevPrice.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, priceChangeSpanColor)),
            prevPrice.length, "$prevPrice ➞ $currentPrice".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

// 앞 endIndex 글자를 작게 줄이고 기준선을 위로 올림
fun shrinkWithBaseline(text: SpannableString, endIndex: Int): SpannableString {
    // Copies text so the caller's spans are left as they are. endIndex must not exceed the text
    // length, or setSpan throws.
    return SpannableString(text).apply {
        setSpan(
            RelativeSizeSpan(0.7f),
            0,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            object : MetricAffectingSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    // ascent() is negative, so the subtracted amount is positive and the text
                    // moves up. With an ascent of -40 the shift drops by 4, lifting the tag 4 px.
                    // updateMeasureState applies the same shift so measuring matches drawing.
                    tp.baselineShift -= (tp.ascent() * -0.1).toInt()
                }

                override fun updateMeasureState(textPaint: TextPaint) {
                    val descent = -textPaint.ascent()
                    val baseline = descent * 0.1
                    textPaint.baselineShift -= baseline.toInt()
                }
            },
            0,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/** The day, with its weekday, as the date labels show it. */
fun formatDate(dateTime: LocalDateTime): String = formatDateWithWeekday(dateTime)
}
