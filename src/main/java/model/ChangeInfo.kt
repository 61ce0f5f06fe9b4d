package model

/**
 * One device's price change on the change list: its carrier logos, model, plan text, factory
 * price before and now, the support pairs (1/2 device change, 3/4 new line, 5/6 number porting;
 * now/before) and the labels the change earns.
 */
class ChangeInfo(
    val carrier: CarrierImage = CarrierImage(),
    val subCarrier: CarrierImage? = null,
    val modelName: String = "",
    val modelNumber: String = "",
    val feeText: String = "",
    val chulgoPrevPrice: String = "",
    val chulgoPrice: String = "",
    val gongsiPrice1: String = "",
    val gongsiPrice2: String = "",
    val gongsiPrice3: String = "",
    val gongsiPrice4: String = "",
    val gongsiPrice5: String = "",
    val gongsiPrice6: String = "",
    val isNew: Boolean = false,
    val isPreorder: Boolean = false,
    val isChulgoDown: Boolean = false,
    val isUnconfirmed: Boolean = false,
    val isSubsidyUp: Boolean = false,
    val isSubsidyDown: Boolean = false,
    val isSubsidyConfirmable: Boolean = false,
) {
    /** A carrier's logo addresses: as the carrier, and as the network under another one. */
    class CarrierImage(private val image: String = "", private val subImage: String = "") {
        fun imageUrl(): String = image

        fun subImageUrl(): String = subImage
    }
}
