package product

import telecom.Carrier

/** The names products are shown under on forms, by the carrier that sells them. */
class ProductTypes {
    companion object {
        /** The carrier's name as a product label (e.g. "SKT" for "SKT카드"); "" for none. */
        fun labelOf(type: Carrier?): String = type?.label ?: ""
    }
}
