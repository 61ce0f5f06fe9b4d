/*
 * Holds every entry of a payment request as plain fields with getters and setters, and travels
 * between screens as a Serializable, for instance in ReceiptDialogFragment's arguments. Text
 * fields start as empty strings, the charge amounts as null (not entered), the pay method as CASH
 * and the installment months as 0. feeTypes records which charges are collected and in what order,
 * beside the separate amount fields. The four card number groups are set through one setter, as
 * are the expiry month and year.
 */
package receiptdata;

import java.io.Serializable;
import java.util.ArrayList;

import telecom.Carrier;

/**
 * The entries of a payment request (수납 요청서): request and customer numbers, the charges to
 * collect and their amounts, how they are paid (card number, expiry, installment, holder,
 * registration number and bank), a memo and the footer line.
 */
public class ReceiptData implements Serializable {

    /**
     * Text entries start empty rather than null, so they can be shown or joined as they are; a
     * setter given null still stores null.
     */
    private String requestNo = "";
    private String issueDate = "";
    private String customerNo = "";
    private Carrier carrier;
    /**
     * Every field here takes part in Java serialization, so any field added must have a
     * Serializable type as well.
     */
    private ArrayList<FeeType> feeTypes = new ArrayList<>();
    /**
     * Amounts are boxed so that null can mean no amount; ReceiptDialogFragment stores null when
     * the current-month field holds no digits.
     */
    private Integer currentMonthFee;
    private Integer nonPaymentFee;
    private Integer installmentFee;
    private Integer penaltyFee;
    private Integer prePaymentFee;
    /**
     * Used when no pay method is ever set.
     */
    private PayMethod payMethod = PayMethod.CASH;
    private String cardNo1 = "";
    private String cardNo2 = "";
    private String cardNo3 = "";
    private String cardNo4 = "";
    private String expiryMonth = "";
    private String expiryYear = "";
    /**
     * A primitive, so an unset count reads 0.
     */
    private int installmentMonths;
    private String accountHolder = "";
    private String registerNo = "";
    private String bankName = "";
    private String memo = "";
    private String footer = "";

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    /**
     * The charges in the order they were picked; the request lists them in this order.
     */
    public ArrayList<FeeType> getFeeTypes() {
        // Returns the list itself, not a copy, so changing it changes the request.
        return feeTypes;
    }

    public void setFeeTypes(ArrayList<FeeType> feeTypes) {
        // Keeps the given list as it is, so later changes made through the caller's reference show
        // up here.
        this.feeTypes = feeTypes;
    }

    public Integer getCurrentMonthFee() {
        return currentMonthFee;
    }

    public void setCurrentMonthFee(Integer fee) {
        this.currentMonthFee = fee;
    }

    public Integer getNonPaymentFee() {
        return nonPaymentFee;
    }

    public void setNonPaymentFee(Integer fee) {
        this.nonPaymentFee = fee;
    }

    public Integer getInstallmentFee() {
        return installmentFee;
    }

    public void setInstallmentFee(Integer fee) {
        this.installmentFee = fee;
    }

    public Integer getPenaltyFee() {
        return penaltyFee;
    }

    public void setPenaltyFee(Integer fee) {
        this.penaltyFee = fee;
    }

    public Integer getPrePaymentFee() {
        return prePaymentFee;
    }

    public void setPrePaymentFee(Integer fee) {
        this.prePaymentFee = fee;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public String getCardNo1() {
        return cardNo1;
    }

    public String getCardNo2() {
        return cardNo2;
    }

    public String getCardNo3() {
        return cardNo3;
    }

    public String getCardNo4() {
        return cardNo4;
    }

    /**
     * The card (or gift certificate) number in its four groups.
     */
    public void setCardNo(String no1, String no2, String no3, String no4) {
        // All four groups are replaced together; a group passed as null is stored as null.
        this.cardNo1 = no1;
        this.cardNo2 = no2;
        this.cardNo3 = no3;
        this.cardNo4 = no4;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiry(String month, String year) {
        // Month and year are kept as the given text, with no range check.
        this.expiryMonth = month;
        this.expiryYear = year;
    }

    /**
     * Card installment months; 1 is a lump sum, 0 not given.
     */
    public int getInstallmentMonths() {
        return installmentMonths;
    }

    public void setInstallmentMonths(int installmentMonths) {
        // Stored without any range check.
        this.installmentMonths = installmentMonths;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    // ---- The network the carrier of the request is sold on (Hello on KT or LG), if any.

    private Carrier subCarrier;

    public void setSubCarrier(Carrier subCarrier) {
        this.subCarrier = subCarrier;
    }
}
