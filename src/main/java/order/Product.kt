package order

import app.plan.MobilePlan
import info.CustomerInfo
import info.PriceInfo
import java.util.Calendar

/**
 * A consultation as the print form takes it: the plan (and the compared one), the screen's row
 * texts, its notes, the search text, the customer and price parts, whether the plan is a change
 * consultation, the opening date and the seller's session.
 */
class Product(
    val plan: MobilePlan,
    val comparedPlan: MobilePlan?,
    val titles: List<String>,
    val rows: List<String>,
    val prices: List<String>,
    val optionRows: List<List<String>>,
    val records: List<*>,
    val searchText: String,
    val customer: CustomerInfo,
    val price: PriceInfo,
    val planChange: Boolean,
    val openDate: Calendar,
    val session: String?,
) {
    companion object {
        fun create(plan: MobilePlan, comparedPlan: MobilePlan?, titles: List<String>, rows: List<String>, prices: List<String>,
                   optionRows: List<List<String>>, records: List<*>, searchText: String, customer: CustomerInfo, price: PriceInfo,
                   planChange: Boolean, openDate: Calendar, session: String?) =
            Product(MobilePlan(plan), comparedPlan, titles, rows, prices, optionRows, records, searchText, customer, price,
                planChange, openDate, session)
    }
}
