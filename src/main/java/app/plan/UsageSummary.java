/*
 * Holds a plan's usage summary, with minutes, messages and data as display text plus label, rank,
 * network, category and extra notes, and passes it between Android components as a Parcelable. The
 * getters for the three amounts reformat large numbers through formatAmount, while the
 * formatRemain family rewrites an amount for a given date and leaves it as is on the first day of
 * the month. Summaries come from the no-arg constructor plus setters, from a Parcel through
 * CREATOR, or as a field copy of another summary. The trailing methods are aliases that map other
 * screens' names onto label, detail, extraDetail, network and remainder.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

public class UsageSummary implements Parcelable, Displayable, Labeled {


    /**
     * 요약 사용량 정보
     */
    protected String label = "";

    /**
     * detail is the only text findMatch searches, and getName, getSummaryText and setTitle all
     * read or write it.
     */
    protected String detail = "";
    private int rank = 0;

    /**
     * The amount texts are free-form, a number followed by a unit; the getters and formatRemain
     * pull the number out and keep the letters as the unit.
     */
    protected String minutesText = "0 분";

    protected String smsText = "0 건";

    protected String dataText = "0 MB";

    /**
     * A fresh summary starts as PHONE4G, but one read from a Parcel with an unreadable network
     * name gets NetworkType.NULL instead.
     */
    protected NetworkType network = NetworkType.PHONE4G;

    protected PlanCategory category = PlanCategory.NONE;

    protected String extraInfo = "";
    protected String extraDetail = "";

    protected boolean unlimited = false;
    protected int remainder = 0;

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setCategory(PlanCategory category) {
        this.category = category;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public void setMinutesText(String minutesText) {
        this.minutesText = minutesText;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtraDetail(String extraDetail) {
        this.extraDetail = extraDetail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setNetwork(NetworkType network) {
        this.network = network;
    }

    @Override
    public String findMatch(String text) {
        // The match is a case-insensitive substring test on detail alone; the whole detail is
        // returned on a hit and null otherwise, and a null text throws.
        String matched = null;
        if (detail.toLowerCase().contains(text.toLowerCase())) {
            matched = detail;
        }
        return matched;
    }

    @Override
    public int getRemainder() {
        return remainder;
    }

    @Override
    public String getId() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlanCategory getCategory() {
        return category;
    }

    private String formatAmount(String originText, String suffix) {

        // The extracted number is concatenated into a String and its commas are dropped, so
        // "1,500" and "1500" parse the same.
        String tryText = "" + StringUtils.extractNumber(originText);
        tryText = tryText.replace(",", "");

        // An empty result or the value -1 is treated as no number, and the original text is
        // returned unchanged.
        if (!StringUtils.isEmpty(tryText) && !tryText.equals("-1")) {

            // A dot selects double parsing; otherwise the digits are parsed as an int, which
            // throws NumberFormatException for values beyond the int range.
            if (tryText.contains(".")) {
                Double value = Double.parseDouble(tryText+"");
                // Only amounts of 1000 or more are rewritten as the formatted number, a space and
                // the suffix; smaller ones keep their original text, spacing included.
                if (value >= 1000)
                    originText = StringUtils.formatNumber(value+"")+" "+suffix;
            } else {
                Integer value = Integer.parseInt(tryText+"");
                if (value >= 1000)
                    originText = StringUtils.formatNumber(value+"")+" "+suffix;
            }
        }


        return originText;
    }

    public String getDataText() {
        // The suffix is every ASCII or Hangul letter in the text, so with "1500 MB" the suffix is
        // "MB" and the digits and spaces are dropped.
        return formatAmount(dataText, dataText.replaceAll("[^a-zA-Z가-힣]", ""));
    }

    public String formatDataRemain(Calendar today) {
        return formatRemain(dataText, false, today);
    }

    public String getSmsText() {
        return formatAmount(smsText, smsText.replaceAll("[^a-zA-Z가-힣]", ""));
    }

    public String formatSmsRemain(Calendar today) {
        return formatRemain(smsText, true, today);
    }

    public String getMinutesText() {
        return formatAmount(minutesText, minutesText.replaceAll("[^a-zA-Z가-힣]", ""));
    }

    public String formatMinutesRemain(Calendar today) {
        return formatRemain(minutesText, true, today);
    }


    public String formatRemain(String fullText, boolean isWholeNum, Calendar today) {

        // On the first day of the month no adjustment is made and only the surrounding whitespace
        // is removed.
        if (today.get(Calendar.DAY_OF_MONTH) == 1) {
            return fullText.trim();
        }

        fullText = fullText.trim();

        // Unlike the suffix regex in the getters, this one keeps spaces, so the literal below
        // matches only when nothing but the word itself remains.
        String letters = fullText.replaceAll("[^a-zA-Z가-힣 ]", "");

        // Text that is this exact literal once digits and signs are dropped is returned without
        // numeric adjustment.
        if (letters.equals("무제한"))
            return fullText;

        try {
            // Every digit and dot is joined into one number, so text with no digits gives "" and
            // parseDouble throws NumberFormatException, which the catch turns into returning the
            // trimmed text.
            String oldNum = fullText.replaceAll("[^0-9.]", "");
            double newValue = StringUtils.adjustByDate(Double.parseDouble(oldNum), isWholeNum, today);

            // The number's span is found from its first and last characters. For "300 min", start
            // is the index of '3', 0, and end is the last index of '0', 2, so the prefix is "" and
            // the tail is " min".
            int start = fullText.indexOf(oldNum.substring(0, 1));
            int end = fullText.lastIndexOf(oldNum.substring(oldNum.length() - 1));

            String s = newValue+"";
            String oldText = fullText.substring(0, start);
            String lastText = fullText.substring(end+1, fullText.length());

            String pattern;

            // Whole-number amounts get grouping and no fraction digits; other amounts keep at most
            // two fraction digits. DecimalFormat rounds half-even and uses the default locale's
            // separators.
            if (isWholeNum) {
                pattern = "###,###,###";
            } else {
                pattern = "###,###,###" + ".##";
            }

            DecimalFormat hiMam = new DecimalFormat(pattern);


            s = oldText + hiMam.format(Double.parseDouble(s)) + lastText;
            fullText = s;

        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }




        return fullText;
    }



    public String getExtraInfo() {
        return extraInfo;
    }

    public String getExtraDetail() {
        return extraDetail;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these twelve values in this exact order, so both methods
        // must change together.
        dest.writeString(this.label);
        dest.writeString(this.detail);
        dest.writeInt(this.rank);
        dest.writeString(this.minutesText);
        dest.writeString(this.smsText);
        dest.writeString(this.dataText);
        // Enums travel as their names; a null network or category throws NullPointerException
        // here.
        dest.writeString((this.network).name());
        dest.writeString((this.category).name());
        dest.writeString(this.extraInfo);
        dest.writeString(this.extraDetail);
        // unlimited is encoded 1 for true, the reverse of the 0-for-true flags in PlanItem2.
        dest.writeInt(isUnlimited() ? 1 : 0);
        dest.writeInt(this.remainder);
    }

    public String getDetail() {
        return detail;
    }

    public int getRank() {
        return rank;
    }

    public NetworkType getNetwork() {
        return network;
    }


    public UsageSummary() {
    }

    public UsageSummary(Parcel in) {
        this.label = in.readString();
        this.detail = in.readString();
        this.rank = in.readInt();
        this.minutesText = in.readString();
        this.smsText = in.readString();
        this.dataText = in.readString();
        try {
            // An unknown or null name falls back to NetworkType.NULL, and the category likewise
            // falls back to NONE, so old or corrupt parcels still load.
            this.network = NetworkType.valueOf(in.readString());
        } catch (Exception exception) {
            this.network = NetworkType.NULL;
        }
        try {
            this.category = PlanCategory.valueOf(in.readString());
        } catch (Exception exception) {
            this.category = PlanCategory.NONE;
        }

        this.extraInfo = in.readString();
        this.extraDetail = in.readString();
        this.unlimited = in.readInt() == 1;
        this.remainder = in.readInt();
    }

    public static final Parcelable.Creator<UsageSummary> CREATOR = new Parcelable.Creator<UsageSummary>() {
        @Override
        public UsageSummary createFromParcel(Parcel source) {
            return new UsageSummary(source);
        }

        @Override
        public UsageSummary[] newArray(int size) {
            return new UsageSummary[size];
        }
    };

    /**
     * Every field is copied by reference; the Strings and enum constants it shares cannot be
     * changed, so the copy can be edited through its setters without touching the source.
     */
    public UsageSummary(UsageSummary item) {
        this.label = item.label;
        this.detail = item.detail;
        this.rank = item.rank;
        this.minutesText = item.minutesText;
        this.smsText = item.smsText;
        this.dataText = item.dataText;
        this.network = item.network;
        this.category = item.category;

        this.extraInfo = item.extraInfo;
        this.extraDetail = item.extraDetail;
        this.unlimited = item.unlimited;
        this.remainder = item.remainder;
    }

    /**
     * getDetail, under the name the contract forms use.
     */
    public String getSummaryText() {
        return getDetail();
    }

    // The names its callers use for the members above.
    public void setCustomizable(boolean unlimited) {
        setUnlimited(unlimited);
    }

    public void setType(NetworkType network) {
        setNetwork(network);
    }

    // Plain variants of the names above that first-commit callers use.
    public NetworkType getNetworkType() {
        return getNetwork();
    }

    /** The plan's code (P_idx), under the names the consultation screen uses. */
    public String getCode() {
        // The plan code is the label, so getCode, getCategoryName, getPlanCode, getKey and getId
        // all return the same value.
        return getId();
    }

    public String getCategoryName() {
        return getId();
    }


    public String getPlanCode() {
        return getCode();
    }


    public String getKey() {
        return getCode();
    }


    public void setTitle(String title) {
        setDetail(title);
    }


    public void setDescription(String description) {
        setExtraDetail(description);
    }


    public void setAmount(int amount) {
        setRemainder(amount);
    }

    /** The plan's name (the detail text). */
    public String getName() {
        return detail;
    }


    // What the bundle check (MobileSelectionChecker) compares of a linked line: its network kind,
    // its plan group and its plan price.
    public String getKind() {
        // A null network yields "" rather than throwing, so the bundle check can compare kinds
        // safely.
        return network == null ? "" : network.name();
    }


    public String getContract() {
        return getExtraDetail();
    }


    /**
     * The price is stored in remainder, so setAmount, setRemainder and getPrice share one value.
     */
    public int getPrice() {
        return getRemainder();
    }
}
