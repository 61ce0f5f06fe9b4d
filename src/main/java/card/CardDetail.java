/*
 * Holds a partner card's fields as the server describes them, all as strings, with a getter and
 * setter for each, plus copy, which builds a new instance carrying the same values. The nested
 * AdConfig carries a banner's image and link address and offers only getters.
 */
package card;

/**
 * A partner card (제휴카드) as the server describes it: name, company, image, fee, the discount it
 * gives and on what condition, and where to apply for it.
 */
public class CardDetail {
    private String benefit;
    private String linkUrl;
    private String cardImage;
    private String annualFee;
    private String cardName;
    private String cardIdx;
    private String cardCompany;
    /**
     * Kept as text rather than a number; nothing here parses it, so a caller that needs an amount
     * must convert it.
     */
    private String discountPrice;
    private String phoneNumber;
    private String description;
    private String tag;
    private String discountCondition;
    private String notice;

    /**
     * Creates an empty instance and assigns all thirteen fields one by one; since String values
     * cannot change, the two objects share no state that one could alter under the other. A field
     * added to the class must also be added here, or its copy keeps it null.
     */
    public CardDetail copy() {
        CardDetail card = new CardDetail();
        card.benefit = benefit;
        card.linkUrl = linkUrl;
        card.cardImage = cardImage;
        card.annualFee = annualFee;
        card.cardName = cardName;
        card.cardIdx = cardIdx;
        card.cardCompany = cardCompany;
        card.discountPrice = discountPrice;
        card.phoneNumber = phoneNumber;
        card.description = description;
        card.tag = tag;
        card.discountCondition = discountCondition;
        card.notice = notice;
        return card;
    }

    public String getBenefit() { return benefit; }
    public void setBenefit(String benefit) { this.benefit = benefit; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getCardImage() { return cardImage; }
    public void setCardImage(String cardImage) { this.cardImage = cardImage; }
    public String getAnnualFee() { return annualFee; }
    public void setAnnualFee(String annualFee) { this.annualFee = annualFee; }
    public String getCardName() { return cardName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public String getCardIdx() { return cardIdx; }
    public void setCardIdx(String cardIdx) { this.cardIdx = cardIdx; }
    public String getCardCompany() { return cardCompany; }
    public void setCardCompany(String cardCompany) { this.cardCompany = cardCompany; }
    public String getDiscountPrice() { return discountPrice; }
    public void setDiscountPrice(String discountPrice) { this.discountPrice = discountPrice; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getDiscountCondition() { return discountCondition; }
    public void setDiscountCondition(String discountCondition) { this.discountCondition = discountCondition; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }

    /**
     * How the card banner is shown on the screen.
     */
    public static class AdConfig {
        private String imageUrl;
        private String linkUrl;

        public String getImageUrl() { return imageUrl; }
        public String getLinkUrl() { return linkUrl; }
    }
}
