/*
 * Feeds a RecyclerView with YogumChange rows, each drawn from ItemMidaNoDetailBinding by the
 * nested view holder. The adapter owns the list and two date strings, currentDate and chulgoDate,
 * and hands both to every bind. Binding runs in three steps. First comes the dalmelin label. Next
 * is a notice badge, chosen by comparing three pairs of integer prices and the two dates. Last
 * come the price lines, which compare formatted price strings to pick a plain price or a change
 * text and optional 신규 and MNP lines, then resize and realign those lines by which of them are
 * visible. Dates set after a row is bound reach that row only when it is bound again.
 */
package app.pririvo

import app.R
import app.databinding.ItemMidaNoDetailBinding
import app.extension.hide
import app.extension.setNoticeColor
import app.extension.setTextColorRes
import app.extension.show
import app.model.YogumChange
import app.price.ChangeBinder
import app.util.StringUtils
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate

/**
 * Takes no constructor arguments. All state comes through the methods below, and of those only
 * removeChange, clearChanges and replaceChanges notify the RecyclerView themselves.
 */
class DalmelinChangeAdapter(

) : RecyclerView.Adapter<DalmelinChangeAdapter.DalmelinChangeViewHolder>() {
    /**
     * Positions given to addChange and removeChange index straight into this ArrayList, so an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    private val changes = ArrayList<YogumChange>()
    /**
     * Both dates are compared as plain strings in bindNotice; when that method goes on to
     * LocalDate.parse, they must be in yyyy-MM-dd form or the bind throws.
     */
    private var currentDate = ""
    private var chulgoDate = ""

    /**
     * Inserts without any notify call, so a caller that adds items has to tell the RecyclerView
     * itself; position may run from 0 up to the current size.
     */
    fun addChange(position: Int, change: YogumChange) {
        changes.add(position, change)
    }

    /**
     * Only stores the value; rows already on screen keep their badge until they are rebound.
     */
    fun setCurrentDate(date: String) {
        currentDate = date
    }

    /**
     * After notifyItemRemoved, the range-changed call rebinds the rows from position onward, which
     * now hold the items that moved up one place.
     */
    fun removeChange(position: Int) {
        changes.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, changes.size)
    }

    /**
     * Reads both dates at bind time, which is why changing them affects a row only at its next
     * bind.
     */
    fun bindItem(holder: DalmelinChangeViewHolder, position: Int) {
        val item = changes[position]
        holder.bind(item, currentDate, chulgoDate)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DalmelinChangeViewHolder {
        // Inflates without attaching (false), because RecyclerView adds the item view itself.
        val binding = ItemMidaNoDetailBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return DalmelinChangeViewHolder(binding)
    }

    override fun getItemCount(): Int = changes.size

    /**
     * Empties the list and redraws everything; the stored dates are kept.
     */
    fun clearChanges() {
        changes.clear()
        notifyDataSetChanged()
    }

    fun setChulgoDate(date: String) {
        chulgoDate = date
    }

    /**
     * Copies the elements into the owned list, so later changes to the passed list do not reach
     * the adapter.
     */
    fun replaceChanges(yogumjes: List<YogumChange>){
        changes.clear()
        changes.addAll(yogumjes)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DalmelinChangeViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Holders are reused for other items, so every bind step has to set or reset each view it
     * touches.
     */
    class DalmelinChangeViewHolder(
        private val binding: ItemMidaNoDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy, so the context is taken from the item view once, on first use for colors and
         * dimensions.
         */
        private val context: Context by lazy { itemView.context }

        /**
         * The three steps write to separate views; an exception thrown in bindNotice stops the
         * bind before bindPrices runs.
         */
        fun bind(item: YogumChange, currentDate: String, chulgoDate: String) {
            bindDalmelin(item)
            bindNotice(item, currentDate, chulgoDate)
            bindPrices(item)
        }

        private fun bindDalmelin(item: YogumChange) {
            binding.tvItemMidaNoDetailDalmelin.text = item.dalmelinText
            binding.tvItemMidaNoDetailDalmelin.show()
        }

        private fun bindNotice(item: YogumChange, currentDate: String, chulgoDate: String) {
            // The mnp and gongsi prices are not part of this test, so an item that has only those
            // prices still takes the fallback.
            if (StringUtils.isEmptyValue(item.devicePrice) && StringUtils.isEmptyValue(item.chulgoPrice) && StringUtils.isEmptyValue(item.gongsiNotice)) {
                binding.tvItemMidaNoDetailNoticeGongsi.text = "확인불가"
                binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(0)
                binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(context, R.color.color_717173))
            } else {
                // The fallback above needs devicePrice, chulgoPrice and gongsiNotice all empty, so
                // this branch runs when any one of them has a value. It then parses all six prices
                // with priceOf: an empty one counts as "18", as bindPrices shows it "확인불가", and
                // any other must be a plain decimal integer or toInt throws NumberFormatException.
                val deviceCompare = priceOf(item.devicePrice)
                val chulgoCompare = priceOf(item.chulgoPrice)
                val gongsiCompare = priceOf(item.mnpNewPrice)
                val gongsiCompare2 = priceOf(item.mnpPrice)
                val gongsiCompare3 = priceOf(item.gongsiNewPrice)
                val gongsiCompare4 = priceOf(item.gongsiPrice)
                val gongsiNotice = item.gongsiNotice

                // "18" stands for a price that cannot be confirmed
                val isSpecialChulgoCompare = chulgoCompare == "18".toInt() && deviceCompare != "18".toInt()
                val isSpecialDeviceCompare = chulgoCompare != "18".toInt() && deviceCompare == "18".toInt()
                val isTodayChulgoCompare = currentDate == chulgoDate && deviceCompare == chulgoCompare
                // For any pair whose values differ, one of these checks always holds. If the first
                // side is 18, the special check holds; otherwise down or high holds. The 18 guards
                // keep an unknown side out of down and high. Example: device 18 and chulgo 1000000
                // give isSpecialDeviceCompare, not isDownChulgoCompare.
                val isDownChulgoCompare = deviceCompare < chulgoCompare && deviceCompare != "18".toInt()
                val isHighChulgoCompare = deviceCompare > chulgoCompare && chulgoCompare != "18".toInt()

                // The same five checks, applied to mnpNewPrice against mnpPrice.
                val isSpecialGongsiCompare = gongsiCompare2 == "18".toInt() && gongsiCompare != "18".toInt()
                val isSpecialGongsiCompare2 = gongsiCompare2 != "18".toInt() && gongsiCompare == "18".toInt()
                val isTodayGongsiCompare = chulgoDate == currentDate && gongsiCompare == gongsiCompare2
                val isDownGongsiCompare = gongsiCompare < gongsiCompare2 && gongsiCompare != "18".toInt()
                val isHighGongsiCompare = gongsiCompare > gongsiCompare2 && gongsiCompare2 != "18".toInt()

                // And again for gongsiNewPrice against gongsiPrice.
                val isSpecialGongsiCompare3 = gongsiCompare4 == "18".toInt() && gongsiCompare3 != "18".toInt()
                val isSpecialGongsiCompare4 = gongsiCompare4 != "18".toInt() && gongsiCompare3 == "18".toInt()
                val isTodayGongsiCompare2 = chulgoDate == currentDate && gongsiCompare3 == gongsiCompare4
                val isDownGongsiCompare2 = gongsiCompare3 < gongsiCompare4 && gongsiCompare3 != "18".toInt()
                val isHighGongsiCompare2 = gongsiCompare3 > gongsiCompare4 && gongsiCompare4 != "18".toInt()

                // Reached only when the two date strings differ and every pair is equal, so no
                // compared price moved.
                if (chulgoDate != currentDate && deviceCompare == chulgoCompare && gongsiCompare == gongsiCompare2 && gongsiCompare3 == gongsiCompare4) {
                    val today = LocalDate.of(2025, 9, 12)
                    // These locals shadow the string parameters for the rest of the block; parse
                    // accepts yyyy-MM-dd and throws DateTimeParseException on any other form.
                    val currentDate = LocalDate.parse(currentDate)
                    val chulgoDate = LocalDate.parse(chulgoDate)

                    // LocalDate.toString yields ISO form, so gongsiNotice matches only if it is
                    // stored as yyyy-MM-dd. A notice on the base date that is neither before the
                    // fixed date nor before chulgoDate shows "변경없음" like any other.
                    if (gongsiNotice == currentDate.toString() && (currentDate.isBefore(today) || currentDate.isBefore(chulgoDate))) {
                        // The fixed date is tested first, so a base date before it shows "확인불가"
                        // even when it is also before chulgoDate.
                        if (currentDate.isBefore(today)) {
                            binding.tvItemMidaNoDetailNoticeGongsi.text = "확인불가"
                            binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(0)
                            binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(context, R.color.color_717173))
                        } else if (currentDate.isBefore(chulgoDate)) {
                            binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(R.drawable.radius_box_e6e7ea)
                            binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(context, 2131100700))
                            binding.tvItemMidaNoDetailNoticeGongsi.text = "사전예약"
                            binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_8d8d90)
                        }
                    } else {
                        // Clears any background left on this reused view by an earlier bind.
                        binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundColor(0)
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "변경없음"
                        binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(context, R.color.color_717173))
                    }
                } else {
                    // The box and text color are set once here, because every outcome below shares
                    // them. At least one ladder always sets the text: either the dates match and
                    // all pairs are equal, so a today check fires, or some pair differs.
                    binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(R.drawable.radius_box_e6e7ea)
                    binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(context, 2131100700))

                    // Each following check overrides the notice set by the previous one
                    if (isSpecialGongsiCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 확인가능"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_c84f9b)
                    } else if (isSpecialGongsiCompare2) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 확인불가"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_f74545)
                    } else if (isTodayGongsiCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "NEW 출시"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_c84f9b)
                    } else if (isDownGongsiCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 하락"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_0e2146)
                    } else if (isHighGongsiCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 상승"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_e1445a)
                    }


                    if (isSpecialGongsiCompare3) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 확인가능"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_c84f9b)
                    } else if (isSpecialGongsiCompare4) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 확인불가"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_f74545)
                    } else if (isTodayGongsiCompare2) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "NEW 출시"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_c84f9b)
                    } else if (isDownGongsiCompare2) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 하락"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_0e2146)
                    } else if (isHighGongsiCompare2) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 상승"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_e1445a)
                    }

                    // This ladder runs last, so it decides whenever any of its checks holds.
                    // Example: mnpNewPrice 400000 with mnpPrice 500000 first sets "지원금 하락"; then
                    // device 1100000 with chulgo 1000000 replaces it with "지원금 상승".
                    if (isSpecialChulgoCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 확인가능"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_c84f9b)
                    } else if (isSpecialDeviceCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 확인불가"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_f74545)
                    } else if (isTodayChulgoCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "NEW 출시"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_c84f9b)
                    } else if (isDownChulgoCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 하락"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_0e2146)
                    } else if (isHighChulgoCompare) {
                        binding.tvItemMidaNoDetailNoticeGongsi.text = "지원금 상승"
                        binding.tvItemMidaNoDetailNoticeGongsi.setNoticeColor(R.color.color_e1445a)
                    }
                }
            }
            // Shown on every path, the fallback included.
            binding.tvItemMidaNoDetailNoticeGongsi.show()
        }

        /**
         * An empty value and a stored "18" both map to 18, so the checks in bindNotice treat the
         * two as equal.
         */
        private fun priceOf(price: String) = if (StringUtils.isEmptyValue(price)) 18 else price.toInt()

        private fun bindPrices(item: YogumChange) {
            with(binding) {
                tvItemMidaNoDetailDeviceChangePrice.show()

                if (StringUtils.isEmptyValue(item.devicePrice)
                    && StringUtils.isEmptyValue(item.chulgoPrice)
                    && StringUtils.isEmptyValue(item.gongsiNewPrice)
                    && StringUtils.isEmptyValue(item.gongsiPrice)
                    && StringUtils.isEmptyValue(item.mnpNewPrice)
                    && StringUtils.isEmptyValue(item.mnpPrice)){

                    tvItemMidaNoDetailDeviceChangePrice.text = "확인불가"
                    tvItemMidaNoDetailDeviceChangePrice.setTextColor(
                        ContextCompat.getColor(context, R.color.color_222222))
                }

                // Each price becomes "<formatted>원", or "확인불가" when it is empty or exactly "18".
                // The checks below compare these strings, so two unconfirmable prices count as
                // equal.
                val devicePrice = if (item.devicePrice != "18" && StringUtils.isEmptyValue(item.devicePrice).not()) {
                    "${StringUtils.formatPrice(item.devicePrice)}원"
                } else {
                    "확인불가"
                }

                val chulgoPrice = if (item.chulgoPrice != "18" && StringUtils.isEmptyValue(item.chulgoPrice).not()) {
                    "${StringUtils.formatPrice(item.chulgoPrice)}원"
                } else {
                    "확인불가"
                }

                val gongsiPrice1 = if (item.gongsiNewPrice!= "18" && StringUtils.isEmptyValue(item.gongsiNewPrice).not()) {
                    "${StringUtils.formatPrice(item.gongsiNewPrice)}원"
                } else {
                    "확인불가"
                }

                val gongsiPrice2 = if (item.gongsiPrice != "18" && StringUtils.isEmptyValue(item.gongsiPrice).not()) {
                    "${StringUtils.formatPrice(item.gongsiPrice)}원"
                } else {
                    "확인불가"
                }

                val mnpPrice1 = if (item.mnpNewPrice != "18" && StringUtils.isEmptyValue(item.mnpNewPrice).not()) {
                    "${StringUtils.formatPrice(item.mnpNewPrice)}원"
                } else {
                    "확인불가"
                }

                val mnpPrice2 = if (item.mnpPrice != "18" && StringUtils.isEmptyValue(item.mnpPrice).not()) {
                    "${StringUtils.formatPrice(item.mnpPrice)}원"
                } else {
                    "확인불가"
                }

                // chulgoIsGongsi is false only when the gongsi pair repeats the device pair, with
                // gongsiPrice equal to chulgoPrice and gongsiNewPrice equal to devicePrice; it
                // decides whether the 신규 line appears.
                val chulgoIsGongsi = chulgoPrice != gongsiPrice2 || gongsiPrice1 != devicePrice
                // chulgoIsMnp needs mnpPrice, chulgoPrice and devicePrice all equal; gongsiIsMnp
                // needs mnpPrice, gongsiPrice and gongsiNewPrice all equal.
                val chulgoIsMnp = mnpPrice2 == chulgoPrice && devicePrice == chulgoPrice
                val gongsiIsMnp = mnpPrice2 == gongsiPrice2 && gongsiPrice1 == gongsiPrice2
                // deviceIsMnp and gongsiIsMnp2 are false only when the mnp pair repeats the device
                // pair or the gongsi pair, respectively.
                val deviceIsMnp = mnpPrice2 != chulgoPrice || mnpPrice1 != devicePrice
                val gongsiIsMnp2 = mnpPrice2 != gongsiPrice2 || mnpPrice1 != gongsiPrice1

                // The builder keeps the 신규 text, so "/MNP" can be inserted into it later.
                val builder = SpannableStringBuilder()

                // Both extra lines start hidden and empty because the holder is reused; only the
                // branches below show them again.
                tvItemMidaNoDetailGongsiPrice1.hide()
                tvItemMidaNoDetailGongsiPrice2.hide()

                tvItemMidaNoDetailGongsiPrice1.text = ""
                tvItemMidaNoDetailGongsiPrice2.text = ""

                // When devicePrice and chulgoPrice format to the same string, that string is shown
                // plain; otherwise makePriceChangeText receives chulgoPrice first and devicePrice
                // second.
                if(chulgoPrice == devicePrice){
                    tvItemMidaNoDetailDeviceChangePrice.text = devicePrice
                    tvItemMidaNoDetailDeviceChangePrice.setTextColorRes(
                        R.color.color_222222)
                }else{
                    tvItemMidaNoDetailDeviceChangePrice.text = ChangeBinder.makePriceChangeText(
                        chulgoPrice, devicePrice, context, R.color.color_9796b2
                    )
                }

                // With an equal gongsi pair, a single 신규 price is shown; otherwise a change text
                // is built from gongsiPrice then gongsiNewPrice. Either way, this happens only
                // when chulgoIsGongsi holds.
                if (gongsiPrice2 == gongsiPrice1) {
                    if (chulgoIsGongsi) {
                        tvItemMidaNoDetailGongsiPrice1.show()
                        builder.append(ChangeBinder.shrinkWithBaseline(
                            SpannableString("(신규) ${gongsiPrice1}"), 5))
                        tvItemMidaNoDetailGongsiPrice1.text = builder
                    }
                } else {
                    if (chulgoIsGongsi) {
                        tvItemMidaNoDetailGongsiPrice1.show()
                        val changeText = ChangeBinder.makePriceChangeText(
                            "(신규) ${gongsiPrice2}", gongsiPrice1, context, R.color.color_9796b2
                        )
                        builder.append(ChangeBinder.shrinkWithBaseline(changeText, 5))
                        tvItemMidaNoDetailGongsiPrice1.text = builder
                    }
                }

                // Read back after the 신규 step; it is empty when that line was not set, and
                // isNewAndMatching then fails.
                val gongsi1Text = tvItemMidaNoDetailGongsiPrice1.text
                val isNewAndMatching = gongsi1Text.contains("신규") &&
                        gongsiPrice2 == mnpPrice2 &&
                        gongsiPrice1 == mnpPrice1

                // With an equal mnp pair, no separate MNP line appears when chulgoIsMnp or
                // gongsiIsMnp holds; the MNP label is then merged into the 신규 line only if
                // isNewAndMatching holds.
                if (mnpPrice2 == mnpPrice1) {
                    if (chulgoIsMnp || gongsiIsMnp) {
                        if (isNewAndMatching) {
                            // The first ")" closes the "(신규" prefix at index 3, so "(신규) X"
                            // becomes "(신규/MNP) X".
                            val insertIndex = gongsi1Text.indexOf(")")
                            builder.insert(insertIndex, "/MNP")
                            tvItemMidaNoDetailGongsiPrice1.text = builder
                        }
                    } else {
                        tvItemMidaNoDetailGongsiPrice2.show()
                        tvItemMidaNoDetailGongsiPrice2.text =
                            ChangeBinder.shrinkWithBaseline(
                                SpannableString("(MNP) $mnpPrice1"), 6)
                    }
                } else {
                    // A separate MNP change line appears only when the mnp pair differs from both
                    // the device pair and the gongsi pair; otherwise the label may be merged into
                    // the 신규 line as above.
                    if (deviceIsMnp && gongsiIsMnp2) {
                        tvItemMidaNoDetailGongsiPrice2.show()
                        val changeText = ChangeBinder.makePriceChangeText(
                            "(MNP) $mnpPrice2", mnpPrice1, context, R.color.color_9796b2
                        )
                        tvItemMidaNoDetailGongsiPrice2.text =
                            ChangeBinder.shrinkWithBaseline(changeText, 6)
                    } else {
                        if (isNewAndMatching) {
                            val insertIndex = gongsi1Text.indexOf(")")
                            builder.insert(insertIndex, "/MNP")
                            tvItemMidaNoDetailGongsiPrice1.text = builder
                        }
                    }
                }

                // Layout follows which extra lines ended up visible. With both visible, fixed
                // heights stack three lines: the device and 신규 lines align to the bottom and the
                // MNP line to the top.
                if (tvItemMidaNoDetailGongsiPrice1.isVisible &&
                    tvItemMidaNoDetailGongsiPrice2.isVisible) {
                    tvItemMidaNoDetailDeviceChangePrice.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.height = context.resources.getDimensionPixelSize(R.dimen.tv_item_support_line_height_15)
                        // Assigning layoutParams back makes the view request a new layout with the
                        // changed height.
                        view.layoutParams = params
                    }
                    tvItemMidaNoDetailGongsiPrice1.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.height = context.resources.getDimensionPixelSize(R.dimen.tv_item_support_line_height_14)
                        view.layoutParams = params
                    }
                    tvItemMidaNoDetailGongsiPrice2.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.height = context.resources.getDimensionPixelSize(R.dimen.tv_item_support_line_height_14)
                        view.layoutParams = params
                    }

                    tvItemMidaNoDetailDeviceChangePrice.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    tvItemMidaNoDetailGongsiPrice1.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    tvItemMidaNoDetailGongsiPrice2.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                } else if (tvItemMidaNoDetailGongsiPrice1.isVisible &&
                    tvItemMidaNoDetailGongsiPrice2.isVisible.not()) {
                    tvItemMidaNoDetailDeviceChangePrice.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        // In ConstraintLayout a height of 0 means MATCH_CONSTRAINT, so these views
                        // size from their constraints rather than from fixed heights an earlier
                        // bind may have set.
                        params.height = 0
                        view.layoutParams = params
                    }
                    tvItemMidaNoDetailGongsiPrice1.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.height = 0
                        view.layoutParams = params
                    }

                    tvItemMidaNoDetailDeviceChangePrice.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    tvItemMidaNoDetailGongsiPrice1.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                } else if (tvItemMidaNoDetailGongsiPrice1.isVisible == false &&
                    tvItemMidaNoDetailGongsiPrice2.isVisible) {
                    // Same as the case above, with the MNP line as the second line.
                    tvItemMidaNoDetailDeviceChangePrice.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.height = 0
                        view.layoutParams = params
                    }
                    tvItemMidaNoDetailGongsiPrice2.let { view ->
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        params.height = 0
                        view.layoutParams = params
                    }

                    tvItemMidaNoDetailDeviceChangePrice.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    tvItemMidaNoDetailGongsiPrice2.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }else if (tvItemMidaNoDetailGongsiPrice1.isVisible == false &&
                    tvItemMidaNoDetailGongsiPrice2.isVisible == false){
                    // Only the device line remains visible, so it is centered.
                    tvItemMidaNoDetailDeviceChangePrice.gravity = Gravity.CENTER
                }
            }
        }
    }
}
