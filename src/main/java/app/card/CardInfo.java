package app.card;

import telecom.Carrier;

/**
 * A card guide the server has for a consultation: which kind of card it explains.
 */
public class CardInfo {

    /**
     * The card guide kinds, by the type code the server lists them under.
     */
    public enum CardKind {
        LIGHTCARD("LIGHT"),
        AFTERCARD("AFTER"),
        STORAGECARD("STORAGE"),
        SERVICECARD("SERVICE");

        private final String code;

        CardKind(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * The carrier names a card guide is titled with ("<name>카드").
     */
    public static final CarrierLabels CARRIER_LABELS = new CarrierLabels();

    public static final class CarrierLabels {

        private CarrierLabels() {
        }

        public String getCarrierName(Carrier carrier) {
            return carrier == null ? "" : carrier.getLabel();
        }
    }

    private CardKind kind;

    public CardKind getKind() {
        return kind;
    }

    public void setKind(CardKind kind) {
        this.kind = kind;
    }
}
