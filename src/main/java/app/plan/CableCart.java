package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import subscriber.CableProduct;
import subscriber.PlanInfo;

/**
 * The cable cart: the chosen products (each of one service), the IoT devices and lines, the bundle
 * plan chosen for them and the bundle product it is priced with.
 */
public class CableCart implements Parcelable {

    private ArrayList<CableItem> items = new ArrayList<>();
    private ArrayList<IotProduct> iotItems = new ArrayList<>();
    private ArrayList<IotProductLine> iotLines = new ArrayList<>();
    private PlanInfo planInfo;
    private CableProduct contractPlan;

    public CableCart() {
    }

    public ArrayList<CableItem> getAllItems() {
        return items;
    }

    /**
     * The index-th product of the service, or null when there are fewer.
     */
    private CableItem getItem(ServiceType2 type, int index) {
        for (CableItem item : items) {
            if (item != null && item.getServiceType() == type && index-- == 0) {
                return item;
            }
        }
        return null;
    }

    private boolean has(ServiceType2... types) {
        for (ServiceType2 type : types) {
            if (getItem(type, 0) != null) {
                return true;
            }
        }
        return false;
    }

    public CableItem getNetItem(int index) {
        return getItem(ServiceType2.NET, index);
    }

    public CableItem getWifiItem(int index) {
        return getItem(ServiceType2.WIFI, index);
    }

    public CableItem getTvItem(int index) {
        return getItem(ServiceType2.TV, index);
    }

    public CableItem getSettopItem(int index) {
        return getItem(ServiceType2.SETTOP, index);
    }

    /**
     * Home phones, over their own line or the internet line (NET_TELL), in cart order.
     */
    public CableItem getTellItem(int index) {
        for (CableItem item : items) {
            if (item != null && (item.getServiceType() == ServiceType2.TELL || item.getServiceType() == ServiceType2.NET_TELL) && index-- == 0) {
                return item;
            }
        }
        return null;
    }

    public CableItem getTellWorkstationItem(int index) {
        return getItem(ServiceType2.TELL_WORKSTATION, index);
    }

    public CableItem getCctvItem(int index) {
        return getItem(ServiceType2.CCTV, index);
    }

    public boolean hasNet() {
        return has(ServiceType2.NET);
    }

    public boolean hasWifi() {
        return has(ServiceType2.WIFI, ServiceType2.WIFI_TV);
    }

    public boolean hasTv() {
        return has(ServiceType2.TV);
    }

    public boolean hasSettop() {
        return has(ServiceType2.SETTOP);
    }

    public boolean hasTell() {
        return has(ServiceType2.TELL, ServiceType2.NET_TELL);
    }

    public boolean hasTellWorkstation() {
        return has(ServiceType2.TELL_WORKSTATION);
    }

    public boolean hasCpg() {
        return has(ServiceType2.CPG);
    }

    public boolean hasCctv() {
        return has(ServiceType2.CCTV);
    }

    public boolean hasCctvTer() {
        return has(ServiceType2.CCTV_TER);
    }

    public boolean hasCctvAffiliate() {
        return has(ServiceType2.CCTV_AFFILIATE);
    }

    public boolean hasIot() {
        return !iotItems.isEmpty() || !iotLines.isEmpty();
    }

    /**
     * Whether any product's name contains the text.
     */
    public boolean containsService(String text) {
        for (CableItem item : items) {
            if (item != null && item.getName().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One product in the whole cart.
     */
    public boolean isSingleDevice() {
        return items.size() + iotItems.size() == 1;
    }

    public ArrayList getIotItems() {
        return iotItems;
    }

    public ArrayList getIotLines() {
        return iotLines;
    }

    /**
     * The index-th IoT line; index must be below the line count.
     */
    public IotProductLine getIotLine(int index) {
        return iotLines.get(index);
    }

    private int count(ServiceType2 type) {
        int count = 0;
        for (CableItem item : items) {
            if (item != null && item.getServiceType() == type) {
                count++;
            }
        }
        return count;
    }

    public int getNetCount() {
        return count(ServiceType2.NET);
    }

    public int getTvCount() {
        return count(ServiceType2.TV);
    }

    /**
     * Every product and IoT device in the cart.
     */
    public int getItemCount() {
        return items.size() + iotItems.size();
    }

    public boolean hasPlanInfo() {
        return planInfo != null;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public CableProduct getContractPlan() {
        return contractPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeTypedList(iotItems);
        dest.writeTypedList(iotLines);
        dest.writeParcelable(planInfo, flags);
        dest.writeParcelable(contractPlan, flags);
    }

    protected CableCart(Parcel in) {
        in.readTypedList(items, CableItem.CREATOR);
        in.readTypedList(iotItems, IotProduct.CREATOR);
        in.readTypedList(iotLines, IotProductLine.CREATOR);
        planInfo = in.readParcelable(PlanInfo.class.getClassLoader());
        contractPlan = in.readParcelable(CableProduct.class.getClassLoader());
    }

    public static final Creator<CableCart> CREATOR = new Creator<CableCart>() {
        @Override
        public CableCart createFromParcel(Parcel in) {
            return new CableCart(in);
        }

        @Override
        public CableCart[] newArray(int size) {
            return new CableCart[size];
        }
    };
}
