package app.plan

import telecom.Carrier

/**
 * How a SIM is paid for on a new line, and the labels of the SIM choices.
 */
class PlanCharges {
    /**
     * DEFFER: the SIM is billed later (후납); PRE_DEFFER: paid now with the eSIM billed later;
     * DEFFER_DEFFER: both billed later; EXISTING_DEFFER: the customer keeps the SIM they have and
     * only the eSIM is billed later.
     */
    enum class PlanType {
        DEFFER,
        PRE_DEFFER,
        DEFFER_DEFFER,
        EXISTING_DEFFER
    }

    companion object {
        /** The name of the carrier's eSIM choice. */
        fun getEsimLabel(carrier: Carrier?): String =
            if (carrier == Carrier.SKT || carrier == Carrier.KT || carrier == Carrier.LG) "eSIM" else "eSIM(알뜰폰)"

        /** The name of the eSIM choice a plan's extra amount pays for, as the forms print it. */
        fun format(carrier: Carrier?): String = getEsimLabel(carrier)
    }

    /** The eSIM choice's name under the names the forms call it by, and its deferred billing's name. */
    object ChargeCalculator {
        @JvmStatic
        fun membershipName(carrier: Carrier?): String = getEsimLabel(carrier)

        @JvmStatic
        fun formatCharge(carrier: Carrier?): String = getEsimLabel(carrier)

        @JvmStatic
        fun describeBrand(carrier: Carrier?): String = getEsimLabel(carrier)

        /** The name of the carrier's deferred (후납) eSIM billing. */
        @JvmStatic
        fun describe(carrier: Carrier?): String = getEsimLabel(carrier) + " 후납"
    }
}
