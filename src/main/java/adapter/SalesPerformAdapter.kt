/*
 * Shows sold certificates in a RecyclerView: ListAdapter diffs each submitted list with the
 * callback below, each row inflates its own binding once, and onBindViewHolder copies one
 * certificate's fields into it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMcareplusSalesBinding
import app.partner.PerformanceDetailCertificate

/** One row per M-Care+ certificate sold: sale date, customer, phone and status. */
class SalesPerformAdapter :
    ListAdapter<PerformanceDetailCertificate, SalesPerformAdapter.Holder>(object :
        DiffUtil.ItemCallback<PerformanceDetailCertificate>() {
        /**
         * Identity and contents both go by equals, so a certificate that differs in any way from
         * an old one is removed and inserted rather than redrawn in place.
         */
        override fun areItemsTheSame(a: PerformanceDetailCertificate, b: PerformanceDetailCertificate) = a == b
        override fun areContentsTheSame(a: PerformanceDetailCertificate, b: PerformanceDetailCertificate) = a == b
    }) {

    class Holder(val binding: ItemMcareplusSalesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemMcareplusSalesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvSalesDate.text = item.salesDate
        holder.binding.tvCustomerName.text = item.customerName
        holder.binding.tvCustomerPhone.text = item.customerPhoneNo
        /**
         * Falls back to the raw status text when the parsed status or its label is null.
         */
        holder.binding.tvStatus.text = item.certificateStatus?.label ?: item.certificateStatusRaw
    }
}
