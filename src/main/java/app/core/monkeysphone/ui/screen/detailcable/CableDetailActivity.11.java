package app.core.monkeysphone.ui.screen.detailcable;

import android.widget.LinearLayout;
import java.util.ArrayList;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.IotProductLine;
import app.plan.OptionCode;
import app.plan.ServiceType2;
import subscriber.DiscountablePlan;
import telecom.Carrier;
import app.util.ImageHost;
import app.util.ToastUtil;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 appContext;
    Carrier carrier;
    CartItem[] products;
    LinearLayout listContainer;
    boolean hasGiga;
    CableCart cableData;
    /**
     * Each fee array is paired with the payment array of the same category, and discounts come off
     * both at the same index.
     */
    int[] netFees;
    int[] wifiFees;
    int[] tvFees;
    int[] settopFees;
    int[] tellFees;
    int[] workstationFees;
    int[] iotPackageFees;
    int[] iotFees;
    int[] extraDeviceFees;
    int[] cctvFees;
    int[] cctvTerminalFees;
    int[] netPayments;
    int[] wifiPayments;
    int[] tvPayments;
    int[] settopPayments;
    int[] tellPayments;
    int[] workstationPayments;
    int[] iotPackagePayments;
    int[] iotPayments;
    int[] extraDevicePayments;
    int[] cctvPayments;
    int[] cctvTerminalPayments;
    ArrayList addonList;
    ArrayList wifiList;
    ArrayList tvList;
    ArrayList settopList;
    ArrayList tellList;
    ArrayList workstationList;
    ArrayList iotPackageList;
    ArrayList iotFeeList;
    ArrayList cctvList;
    ArrayList cctvTerList;

    // Applies the carrier's bundle discounts to the cable items and records them in the option lists and totals.
    private void applyDiscounts(int mobileLineCount, CableCart cableCart, boolean refresh) {
        // Apart from KT IoT, every section subtracts from the fee and payment arrays in place. The
        // arrays must hold undiscounted amounts on entry and be at least as long as each item
        // array. A second call on the same arrays subtracts again.
        CableItem[] netItems = cableCart.getNetItems();
        CableItem[] wifiItems = cableCart.getWifiItems();
        CableItem[] tellItems = cableCart.getTellItems();
        CableItem[] workstationItems = cableCart.getWorkstationItems();
        CableItem[] tvItems = cableCart.getTvItems();
        CableItem[] settopItems = cableCart.getSettopItems();
        CableItem[] cctvItems = cableCart.getCctvItems();
        // The terminal items arrive as a collection and are copied to an array so the loops can
        // index them.
        CableItem[] cctvTerminalItems = (CableItem[]) cableCart.getCctvTerminalItems()
                .toArray(new CableItem[cableCart.getCctvTerminalItems().size()]);
        // The item arrays are read before updateItems; the has-checks and name checks below run
        // after it.
        cableCart.updateItems();
        // Bundled needs a bundle and either the named bundle type or at least one mobile line.
        boolean bundled = cableCart.isBundled()
                && (cableCart.getBundleType().getName().contains("\uc54c\ub730\ud55c") || mobileLineCount > 0);
        // skipMyHome is true only for bundled carts whose bundle name has none of the three
        // fragments. It blocks MyHome on TV, settop and phone, while the net section checks
        // bundled instead.
        boolean skipMyHome = bundled && cableCart.getBundleType() != null && cableCart.getBundleType().getName() != null
                && !cableCart.getBundleType().getName().contains("\uc54c\ub730")
                && !cableCart.getBundleType().getName().contains("\uc694\uc998")
                && !cableCart.getBundleType().getName().contains("\uc628\uac00\uc871\ud560\uc778");
        // Only SK, KT, LG and Hello get discounts. Any other carrier leaves the arrays and lists
        // untouched.
        if (Carrier.isSkGroup(this.carrier)) {
            // Cleared first, so the flag ends true only if a MyHome discount is granted in this
            // pass.
            cableCart.setMyHomeApplied(false);
            if (cableCart.hasNet()) {
                for (int index = 0; index < netItems.length; index++) {
                    CableItem item = netItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasTv()) {
                                if (cableCart.containsTvName("ALL")) {
                                    if (bundled || price != item.getPrice()) {
                                        label = "";
                                    } else {
                                        price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                        label = OptionCode.OPTION_MY_HOME.getLabel();
                                        cableCart.setMyHomeApplied(true);
                                    }
                                } else if (bundled || price != item.getPrice()) {
                                    label = "";
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else if (cableCart.hasTell() && !bundled) {
                                if (cableCart.hasServiceType(ServiceType2.TELL)) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TELL);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NETTELL);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else {
                                label = "";
                            }
                        } else {
                            label = "";
                        }
                    }
                    // Each section ends the same way. A null or zero-priced item yields discount
                    // 0. Otherwise the list price minus the chosen price comes off both arrays and
                    // is recorded, even with an empty label, so each list gets one entry per
                    // index. Example: 33000 with an option price of 22000 removes 11000.
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    netPayments[index] -= discount;
                    netFees[index] -= discount;
                    addOption(this.addonList, ServiceType2.NET, index, label, discount);
                }
            }
            if (cableCart.hasWifi()) {
                for (int index = 0; index < wifiItems.length; index++) {
                    CableItem item = wifiItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        // Only the first wifi line with a net qualifies. The TV name is tested in
                        // order: basic fragments, then lite names, then ALL. A name matching none,
                        // or a missing first TV item, gets no discount.
                        if (index == 0 && cableCart.hasNet()) {
                            if (cableCart.hasTv()) {
                                String tvName = cableCart.getTvItem(0) != null ? cableCart.getTvItem(0).getFullName(true) : "";
                                if (!tvName.contains("\ubca0\uc774\uc9c1") && !tvName.contains("\uc774\ucf54\ub178\ubbf8")) {
                                    if (!tvName.toUpperCase().contains("LITE") && !tvName.contains("\ub77c\uc774\ud2b8")
                                            && !tvName.contains("\uc2a4\ud0e0\ub2e4\ub4dc")) {
                                        if (tvName.toUpperCase().contains("ALL")) {
                                            price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_CATCH);
                                            label = OptionCode.OPTION_NET_TV_CATCH.getLabel();
                                        } else {
                                            label = "";
                                        }
                                    } else {
                                        price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_LITE);
                                        label = OptionCode.OPTION_NET_TV_LITE.getLabel();
                                    }
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_BASIC);
                                    label = OptionCode.OPTION_NET_TV_BASIC.getLabel();
                                }
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    wifiPayments[index] -= discount;
                    wifiFees[index] -= discount;
                    addOption(this.wifiList, ServiceType2.WIFI, index, label, discount);
                }
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (!cableCart.hasNet() || skipMyHome || price != item.getPrice()) {
                                label = "";
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_MY_HOME.getLabel();
                                cableCart.setMyHomeApplied(true);
                            }
                        } else {
                            // multiPrice is false only for TV lines whose group has the fragment
                            // and whose options lack OPTION_MULTI_PRICE. Null options count as
                            // lacking it.
                            boolean multiPrice = !(item.getGroupName().contains("\ucf00\uc774\ube14")
                                    && (item.getOptions() == null || !item.getOptions().containsKey(OptionCode.OPTION_MULTI_PRICE)));
                            if (!cableCart.hasNet() || !multiPrice) {
                                label = "";
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                            }
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tvPayments[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvList, ServiceType2.TV, index, label, discount);
                }
            }
            if (cableCart.hasSettop()) {
                for (int index = 0; index < settopItems.length; index++) {
                    CableItem item = settopItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        item.getName().toUpperCase().contains("AIR");
                        price = item.getPrice();
                        if (index == 0) {
                            if (!skipMyHome) {
                                // Core-only needs net, TV, a gigabit net name and a TV price of at
                                // least 17000. If it leaves the price unchanged, OPTION_NET is
                                // tried whenever there is a net.
                                if (cableCart.hasNet() && cableCart.hasTv() && cableCart.netNameContainsAny("GIGA", "\uae30\uac00")
                                        && cableCart.getTvPrice() >= 17000) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_CORE_ONLY);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                } else {
                                    label = "";
                                }
                                if (price == item.getPrice() && cableCart.hasNet()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else {
                                label = "";
                            }
                        } else if (cableCart.hasNet() || carrier == Carrier.SKB && item.getName().contains("\uc560\ud50c")) {
                            price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                            label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                        } else {
                            label = "";
                        }
                        // Runs at every index after the rules above. A settop with the fragment
                        // that still has its list price gets MyHome through OPTION_TV.
                        if (item.getName().contains("\uc560\ud50c") && !skipMyHome && price == item.getPrice()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_TV);
                            label = OptionCode.OPTION_MY_HOME.getLabel();
                            cableCart.setMyHomeApplied(true);
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    settopPayments[index] -= discount;
                    settopFees[index] -= discount;
                    addOption(this.settopList, ServiceType2.SETTOP, index, label, discount);
                    // The vision discount stacks as a second entry on the first settop. It reads
                    // the TV item at the same index, which must be present, and requires one of
                    // two exact TV names.
                    if (index == 0 && item != null) {
                        boolean standardPlus = tvItems[index].getName().equals("B tv \uc2a4\ud0e0\ub2e4\ub4dc+");
                        boolean allPlus = tvItems[index].getName().equals("B tv All+");
                        boolean vision = item.getName().toUpperCase().contains("VISION");
                        if (cableCart.hasNet() && cableCart.hasTv() && (standardPlus || allPlus) && vision) {
                            int visionDiscount = item.getPrice() - item.getPriceWithOption(OptionCode.OPTION_VISION_SETTOP);
                            settopPayments[index] -= visionDiscount;
                            settopFees[index] -= visionDiscount;
                            addOption(this.settopList, ServiceType2.SETTOP, index, OptionCode.OPTION_VISION_SETTOP.getLabel(), visionDiscount);
                        }
                    }
                    // Each settop with a POP TV at the same index gets the Smart3 promotion on top
                    // of its earlier entries. The first settop uses SETTOP_1 and the others use
                    // SETTOP_2.
                    if (item != null) {
                        boolean pop = tvItems[index].getName().toUpperCase().contains("POP");
                        if (cableCart.hasTv() && pop) {
                            int fullPrice;
                            int promoPrice;
                            if (index == 0) {
                                fullPrice = item.getPrice();
                                promoPrice = item.getPriceWithOption(OptionCode.OPTION_SMART3_SETTOP_1);
                            } else {
                                fullPrice = item.getPrice();
                                promoPrice = item.getPriceWithOption(OptionCode.OPTION_SMART3_SETTOP_2);
                            }
                            int promoDiscount = fullPrice - promoPrice;
                            settopPayments[index] -= promoDiscount;
                            settopFees[index] -= promoDiscount;
                            addOption(this.settopList, ServiceType2.SETTOP, index, "Smart3 \ud504\ub85c\ubaa8\uc158", promoDiscount);
                        }
                    }
                }
            }
            if (cableCart.hasTell()) {
                for (int index = 0; index < tellItems.length; index++) {
                    CableItem item = tellItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        if (index == 0) {
                            price = item.getPrice();
                            // Only the first phone line can get MyHome, through OPTION_NET_TV with
                            // TV and OPTION_NET without.
                            if (cableCart.hasNet() && !skipMyHome) {
                                if (cableCart.hasTv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else {
                                label = "";
                            }
                        } else {
                            price = item.getPrice();
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellPayments[index] -= discount;
                    tellFees[index] -= discount;
                    addOption(this.tellList, ServiceType2.TELL, index, label, discount);
                }
            }
        } else if (carrier == Carrier.KT) {
            if (cableCart.hasNet()) {
                for (int index = 0; index < netItems.length; index++) {
                    CableItem item = netItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasTv()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                label = OptionCode.OPTION_TV.getLabel();
                            } else {
                                label = "";
                            }
                            // Each later step applies only while the list price is untouched. TV
                            // comes first, then the mobile options when bundled, then the phone
                            // options when not bundled.
                            if (price == item.getPrice() && bundled) {
                                if (cableCart.hasTv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TV_MOBILE);
                                    label = OptionCode.OPTION_TV_MOBILE.getLabel();
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_MOBILE);
                                    label = OptionCode.OPTION_MOBILE.getLabel();
                                }
                            }
                            if (cableCart.hasTell() && price == item.getPrice() && !bundled) {
                                if (cableCart.hasServiceType(ServiceType2.TELL)) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TELL);
                                    label = OptionCode.OPTION_TELL.getLabel();
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NETTELL);
                                    label = OptionCode.OPTION_NETTELL.getLabel();
                                }
                            }
                        } else {
                            label = "";
                        }
                        // The flag is cleared before the toast, so the notice shows once, on the
                        // first non-null net line, and not on later lines or calls while the flag
                        // stays false.
                        if (cableCart.isIptvRentalApplied()) {
                            cableCart.setIptvRentalApplied(false);
                            ToastUtil.show(appContext,
                                    "\uc778\ud130\ub137\uacfc \ub3d9\uc2dc\uac00\uc785 \uc2dc IPTV \uc784\ub300\ub8cc\uac00 \ubbf8\uc801\uc6a9 \ub429\ub2c8\ub2e4.");
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    netPayments[index] -= discount;
                    netFees[index] -= discount;
                    addOption(this.addonList, ServiceType2.NET, index, label, discount);
                }
            }
            if (cableCart.hasWifi()) {
                for (int index = 0; index < wifiItems.length; index++) {
                    CableItem item = wifiItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0 && price == item.getPrice()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_NET);
                            label = OptionCode.OPTION_NET.getLabel();
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    wifiPayments[index] -= discount;
                    wifiFees[index] -= discount;
                    addOption(this.wifiList, ServiceType2.WIFI, index, label, discount);
                }
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            } else {
                                label = "";
                            }
                        } else if (cableCart.hasNet()) {
                            // A fixed monthly price of 8000 replaces the list price, so the
                            // discount is the list price minus 8000. Example: 13000 gives 5000.
                            // This needs the first TV over 18000, and tvItems[0] must be present.
                            if (item.getName().contains("\uc5d0\uc13c\uc2a4") && !item.getName().contains("\ud50c\ub7ec\uc2a4")
                                    && tvItems[0].getPrice() > 18000) {
                                label = "\uc5d0\uc13c\uc2a4\ub354\ube14\ud560\uc778";
                                price = 8000;
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tvPayments[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvList, ServiceType2.TV, index, label, discount);
                }
            } else {
                // Without TV, the IPTV rental flag is cleared with no notice.
                cableCart.setIptvRentalApplied(false);
            }
            if (cableCart.hasSettop()) {
                for (int index = 0; index < settopItems.length; index++) {
                    CableItem item = settopItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                boolean premiumNet = false;
                                // Scans every net line. One whose name has either fragment and
                                // whose group lacks the other makes the first settop eligible.
                                for (int netIndex = 0; netIndex < cableCart.getNetItems().length; netIndex++) {
                                    String netName = cableCart.getNetItemName(netIndex, false);
                                    String netGroup = cableCart.getNetItem(netIndex) == null ? "" : cableCart.getNetItem(netIndex).getGroupName();
                                    if ((netName.contains("\uc5d0\uc13c\uc2a4") || netName.contains("\ud504\ub9ac\ubbf8\uc5c4"))
                                            && !netGroup.contains("\ud328\ubc00\ub9ac")) {
                                        premiumNet = true;
                                    }
                                }
                                if (premiumNet) {
                                    label = OptionCode.OPTION_NET_TV_CHOICE_1G.getLabel();
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_CHOICE_1G);
                                } else {
                                    label = "";
                                }
                            } else {
                                label = "";
                            }
                        } else if (price == item.getPrice() && price != 0 && cableCart.hasNet()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                            label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    settopPayments[index] -= discount;
                    settopFees[index] -= discount;
                    addOption(this.settopList, ServiceType2.SETTOP, index, label, discount);
                }
            }
            if (cableCart.hasTell()) {
                for (int index = 0; index < tellItems.length; index++) {
                    CableItem item = tellItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (item.getServiceType() == ServiceType2.TELL) {
                            // Only the first two phone lines are discounted. A TELL line with TV
                            // and the fragment in its name gets OPTION_NET_TV, otherwise
                            // OPTION_NET. NET_TELL lines get OPTION_NET.
                            if (index < 2 && cableCart.hasNet()) {
                                if (cableCart.hasTv() && item.getName().contains("\uae30\ubcf8")) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV);
                                    label = OptionCode.OPTION_NET_TV.getLabel();
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                    label = OptionCode.OPTION_NET.getLabel();
                                }
                            } else {
                                label = "";
                            }
                        } else if (item.getServiceType() == ServiceType2.NET_TELL && index < 2 && cableCart.hasNet()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_NET);
                            label = OptionCode.OPTION_NET.getLabel();
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellPayments[index] -= discount;
                    tellFees[index] -= discount;
                    addOption(this.tellList, ServiceType2.TELL, index, label, discount);
                }
            }
            if (cableCart.hasIot()) {
                ArrayList<Integer> packageFeeList = new ArrayList<>();
                ArrayList<Integer> packagePaymentList = new ArrayList<>();
                ArrayList<Integer> feeList = new ArrayList<>();
                ArrayList<Integer> paymentList = new ArrayList<>();
                ArrayList<Integer> extraFeeList = new ArrayList<>();
                ArrayList<Integer> extraPaymentList = new ArrayList<>();
                for (int index = 0; index < cableCart.getIotItems().size(); index++) {
                    IotProductLine iotProductLine = cableCart.getIotItems().get(index);
                    int total;
                    int negative;
                    if (iotProductLine == null) {
                        total = 0;
                        negative = 0;
                    } else {
                        total = iotProductLine.getPrice() * iotProductLine.getCount();
                        if (total < 0) {
                            negative = total;
                        } else {
                            negative = 0;
                        }
                    }
                    // Negative line totals are kept apart from the stored amounts. The fee and
                    // payment are clamped to zero and the negative part becomes the option amount.
                    // Example: a price of -3000 with a count of 2 gives a total of -6000, so 0 is
                    // stored and -6000 is recorded. A positive total records 0.
                    int amount = Math.max(0, total);
                    if (iotProductLine.getServiceType() == ServiceType2.IOT_PACKAGE) {
                        packagePaymentList.add(Integer.valueOf(amount));
                        packageFeeList.add(Integer.valueOf(amount));
                    } else if (iotProductLine.isExtraDevice()) {
                        extraPaymentList.add(Integer.valueOf(amount));
                        extraFeeList.add(Integer.valueOf(amount));
                    } else {
                        paymentList.add(Integer.valueOf(amount));
                        feeList.add(Integer.valueOf(amount));
                    }
                    // These arrays are rewritten from the per-category lists on every pass, so
                    // slot i is the i-th line of that category, not the cart index. Unlike every
                    // other section, KT IoT assigns fees and payments instead of subtracting from
                    // them.
                    for (int i = 0; i < packagePaymentList.size(); i++) {
                        iotPackagePayments[i] = packagePaymentList.get(i);
                        iotPackageFees[i] = packageFeeList.get(i);
                    }
                    for (int i = 0; i < paymentList.size(); i++) {
                        iotPayments[i] = paymentList.get(i);
                        iotFees[i] = feeList.get(i);
                    }
                    for (int i = 0; i < extraPaymentList.size(); i++) {
                        extraDevicePayments[i] = extraPaymentList.get(i);
                        extraDeviceFees[i] = extraFeeList.get(i);
                    }
                    // Only IOT_FEE lines go to iotFeeList. Packages and extra devices are both
                    // recorded in iotPackageList, under the cart-wide index.
                    if (iotProductLine.getServiceType() == ServiceType2.IOT_FEE) {
                        addOption(this.iotFeeList, ServiceType2.IOT_FEE, index, "", negative);
                    } else {
                        addOption(this.iotPackageList, ServiceType2.IOT_PACKAGE, index, "", negative);
                    }
                }
            }
        } else if (carrier == Carrier.LG) {
            if (cableCart.hasWifi() && cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    // Reads the TV items only; nothing is applied and errors are ignored.
                    try {
                        CableItem item = tvItems[index];
                        if (item != null && item.getFullName(true).contains("\uc6b0\ud37c") || tvItems[index].getPrice() >= 16000) {
                            tvItems[index].getPrice();
                        }
                    } catch (Exception e) {}
                }
            }
            // A net name with the fragment or "G" counts, except 2.5G and the 5 and 10 fragments.
            // The IoT and workstation sections use this flag.
            boolean giga = cableCart.hasNet() && cableCart.netNameContainsAny("\uae30\uac00", "G")
                    && !cableCart.netNameContainsAny("2.5G", "5\uae30\uac00", "10\uae30\uac00");
            if (cableCart.hasNet()) {
                for (int index = 0; index < netItems.length; index++) {
                    CableItem item = netItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0) {
                            if (item.getName().contains("\uae30\uac00")
                                    || (item.getFullName(true).contains("GIGA") || item.getFullName(true).contains("500M"))) {
                                // The AI-phone option needs a cart with net and phone only: no TV,
                                // IoT or CCTV, and the first phone line's name has the fragment.
                                if (cableCart.hasTell() && cableCart.getTellItem(0).getName().contains("AI\uc804\ud654")
                                        && !cableCart.hasTv() && !cableCart.hasIot() && !cableCart.hasCctv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_AI_PHONE);
                                    label = OptionCode.OPTION_NET_AI_PHONE.getLabel();
                                } else {
                                    label = "";
                                }
                                // TV replaces whatever the AI-phone step set, without comparing
                                // prices. Each CCTV or phone step after it replaces the price only
                                // when its own option is no higher, so the lowest of those wins.
                                if (cableCart.hasTv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                    label = OptionCode.OPTION_TV.getLabel();
                                }
                                if (cableCart.hasCctv()) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_CCTV)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_CCTV);
                                        label = OptionCode.OPTION_SOHO_NET_CCTV.getLabel();
                                    }
                                }
                                // Requires a first phone line that is not the AI phone, and a
                                // NET_TELL service in the cart.
                                if (cableCart.hasTv() && cableCart.hasTell()
                                        && !cableCart.getTellItem(0).getName().contains("AI\uc804\ud654")
                                        && cableCart.hasServiceType(ServiceType2.NET_TELL)) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_TV_NETTELL)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_TV_NETTELL);
                                        label = OptionCode.OPTION_TV_NETTELL.getLabel();
                                    }
                                }
                                if (cableCart.hasCctv() && cableCart.hasTell() && cableCart.hasServiceType(ServiceType2.NET_TELL)) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TELL_CCTV)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TELL_CCTV);
                                        label = OptionCode.OPTION_SOHO_NET_TELL_CCTV.getLabel();
                                    }
                                }
                                if (cableCart.hasCctv() && cableCart.hasTv()) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TV_CCTV)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TV_CCTV);
                                        label = OptionCode.OPTION_SOHO_NET_TV_CCTV.getLabel();
                                    }
                                }
                                // IoT adds a fixed discount as its own entry before the general
                                // one below. With TV it is 1000 for slim and 3000 otherwise;
                                // without TV it is 3000 for slim and 5000 otherwise. Lines in the
                                // two excluded groups get none, as do names with 2.5, 10, or any 5
                                // other than 500M.
                                if (cableCart.hasIot() && !item.getGroupName().contains("\uc2a4\ub9c8\ud2b8")
                                        && !item.getGroupName().contains("\ud504\ub9ac\ubbf8\uc5c4") && !item.getName().contains("2.5")
                                        && (!item.getName().contains("5") || item.getName().contains("500M"))
                                        && !item.getName().contains("10")) {
                                    boolean slim = item.getFullName(true).contains("SLIM") || item.getName().contains("\uc2ac\ub9bc")
                                            || item.getName().contains("500M");
                                    int iotDiscount;
                                    if (cableCart.hasTv()) {
                                        if (slim) {
                                            iotDiscount = 1000;
                                        } else {
                                            iotDiscount = 3000;
                                        }
                                    } else if (!slim) {
                                        iotDiscount = 5000;
                                    } else {
                                        iotDiscount = 3000;
                                    }
                                    netPayments[index] -= iotDiscount;
                                    netFees[index] -= iotDiscount;
                                    addOption(this.addonList, ServiceType2.NET, index,
                                            ServiceType2.IOT_FEE.getDisplayName(carrier) + " \uacb0\ud569\uc2dc", iotDiscount);
                                }
                            } else if (isSeniorEligible()) {
                                netPayments[index] -= 2818;
                                netFees[index] -= 2818;
                                addOption(this.addonList, ServiceType2.NET, index,
                                        "\uc2dc\ub2c8\uc5b4\ud50c\ub7ec\uc2a4 \uc694\uae08\ud560\uc778", 2818);
                                price = item.getPrice();
                                label = "";
                            } else if (cableCart.hasTv()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                label = OptionCode.OPTION_TV.getLabel();
                            } else {
                                label = "";
                            }
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    netPayments[index] -= discount;
                    netFees[index] -= discount;
                    addOption(this.addonList, ServiceType2.NET, index, label, discount);
                }
            }
            if (cableCart.hasWifi()) {
                for (int index = 0; index < wifiItems.length; index++) {
                    CableItem item = wifiItems[index];
                    // The price equals the list price, so every LG wifi entry is zero. The loop
                    // only keeps wifiList at one entry per index.
                    int price = item != null ? item.getPrice() : 0;
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    wifiPayments[index] -= discount;
                    wifiFees[index] -= discount;
                    addOption(this.wifiList, ServiceType2.WIFI, index, "", discount);
                }
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        // LG TV discounts are measured from getBasePrice(false, false), not
                        // getPrice, both for the starting price and for the original amount below.
                        price = item.getBasePrice(false, false);
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            } else {
                                label = "";
                            }
                        } else if (index < 3 && cableCart.hasNet()) {
                            String tvName = cableCart.getTvItem(0).getFullName(false);
                            // && binds tighter than ||, so the settop-name exclusion applies only
                            // to the first TV-name fragment, and the other three qualify on their
                            // own. The item itself must carry the fragment in its full name.
                            if ((tvName.contains("\ub514\uc988\ub2c8")
                                    && !cableCart.getSettopItem(0).getName().contains("\uc0ac\uc6b4\ub4dc\ubc14")
                                    || tvName.contains("\ud2f0\ube59") || tvName.contains("\ub137\ud50c\ub9ad\uc2a4 HD")
                                    || tvName.contains("\ub137\ud50c\ub9ad\uc2a4 UHD"))
                                    && item.getFullName(false).contains("\ud504\ub9ac\ubbf8\uc5c4 \ud50c\ub7ec\uc2a4")) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV_DUAL_PACK_2);
                                label = OptionCode.OPTION_TV_DUAL_PACK_2.getLabel();
                            } else {
                                label = "";
                            }
                            // Falls back to multi-price when the dual-pack option was not taken or
                            // left the base price unchanged.
                            if (price == item.getBasePrice(false, false)) {
                                price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getBasePrice(false, false);
                    int discount = original == 0 ? 0 : original - price;
                    tvPayments[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvList, ServiceType2.TV, index, label, discount);
                    // The transfer discount stacks as a separate entry on index 0. It is measured
                    // from getPrice, not the base price, and it is skipped unless positive. The
                    // first settop must carry the fragment.
                    if (item != null && index == 0 && item.getName().contains("\ud658\uc2b9\uad6c\ub3c5")) {
                        CableItem settopItem = settopItems[0];
                        if (settopItem != null && settopItem.getName().contains("\uc0ac\uc6b4\ub4dc\ubc14")) {
                            int transferDiscount = item.getPrice() - item.getPriceWithOption(OptionCode.OPTION_TV_TRANSFER);
                            if (transferDiscount > 0) {
                                tvPayments[index] -= transferDiscount;
                                tvFees[index] -= transferDiscount;
                                addOption(this.tvList, ServiceType2.TV, index, OptionCode.OPTION_TV_TRANSFER.getLabel(), transferDiscount);
                            }
                        }
                    }
                }
            }
            if (cableCart.hasSettop()) {
                // A net line that has already granted its settop discount is not used again.
                boolean[] netUnmatched = {true, true, true, true, true};
                for (int index = 0; index < settopItems.length; index++) {
                    CableItem item = settopItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        // Index 0, and index 1 or 2 whose name has the fragment, go to the
                        // net-matching branch below. Other settops at 1 or 2 get per-item options,
                        // and index 3 and beyond get none.
                        if (index != 0 && (index >= 3 || !item.getName().contains("\ud504\ub9ac"))) {
                            if (index < 3) {
                                // UHD3 sets its own label first. The 1G check below can replace
                                // it, and the multi-price fallback runs only when neither has
                                // changed the price.
                                if (item.getName().contains("UHD3")) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE_SETTOP);
                                    label = "UHD3 \ub2e4\uc14b\ud1b1\ud560\uc778";
                                } else {
                                    label = "";
                                }
                                // Eligibility needs a TV price of at least 13000 at the same index
                                // and an exact settop name. The first net line that is gigabit,
                                // not 2.5, 5 or 10, and not SLIM or 500M grants the 1G basic
                                // option. Any name with "5" is excluded, so a 500M net never
                                // qualifies here.
                                if (cableCart.hasNet() && (cableCart.getTvItem(index).getPrice() >= 13000
                                        && item.getName().equals("\ud06c\ub86c\uce90\uc2a4\ud2b8"))) {
                                    for (int netIndex = 0; netIndex < cableCart.getNetCount(); netIndex++) {
                                        String netName;
                                        if (cableCart.getNetItem(netIndex) == null) {
                                            netName = "";
                                        } else {
                                            netName = cableCart.getNetItemName(netIndex, true);
                                        }
                                        boolean gigaNet = (netName.contains("\uae30\uac00") || netName.contains("G"))
                                                && (!netName.contains("2.5") && !netName.contains("5") && !netName.contains("10"));
                                        boolean slimNet = netName.contains("SLIM") || netName.contains("500M");
                                        if (gigaNet && !slimNet) {
                                            label = OptionCode.OPTION_SETTOP_1G_BASIC.getLabel();
                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_BASIC);
                                            break;
                                        }
                                    }
                                }
                                if (cableCart.hasNet() && price == item.getPrice()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                    label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                                }
                            } else {
                                label = "";
                            }
                        } else if (cableCart.hasNet()) {
                            String settopName = item.getName();
                            // Each settop whose name has the fragment takes the first net line not
                            // yet used. That net is marked used as soon as it is examined, even
                            // when no option results, and the break skips the reset below.
                            // Reaching the reset means no unused net was found, so the price is
                            // still the list price.
                            matchNet: {
                                if (settopName.contains("\ud504\ub9ac")) {
                                    boolean model3 = item.getName().contains("3");
                                    boolean model4 = item.getName().contains("4");
                                    boolean model5 = item.getName().contains("5");
                                    for (int netIndex = 0; netIndex < cableCart.getNetCount(); netIndex++) {
                                        if (netUnmatched[netIndex]) {
                                            CableItem netItem = netItems[netIndex];
                                            if (netItem != null && (netItem.getName().contains("\uae30\uac00")
                                                    || netItems[netIndex].getName().contains("G")
                                                    || netItems[netIndex].getFullName(true).contains("500M"))) {
                                                boolean slim = cableCart.getNetItem(netIndex) != null
                                                        && (cableCart.getNetItem(netIndex).getFullName(true).contains("SLIM")
                                                        || cableCart.getNetItem(netIndex).getFullName(true).contains("500M"));
                                                boolean speed25 = cableCart.getNetItem(netIndex) != null
                                                        && cableCart.getNetItem(netIndex).getFullName(true).contains("2.5");
                                                // A 500M net sets both slim and speed5, because its
                                                // name contains "5", so it is never oneGiga. The
                                                // 500MB options are reached through slim.
                                                boolean speed5 = cableCart.getNetItem(netIndex) != null
                                                        && cableCart.getNetItem(netIndex).getFullName(true).contains("5");
                                                boolean speed10 = cableCart.getNetItem(netIndex) != null
                                                        && cableCart.getNetItem(netIndex).getFullName(true).contains("10");
                                                boolean oneGiga = !slim && !speed25 && !speed5 && !speed10;
                                                if (model3 || model4 || model5) {
                                                    // The TV tier comes from the TV at the same index:
                                                    // 17000 and above is premium, 13000 to 16999 is
                                                    // basic, and below 13000 is neither. Example: a
                                                    // 15000 TV with a 1G net gets the 500MB basic
                                                    // option.
                                                    boolean premiumTv = tvItems[index].getPrice() >= 17000;
                                                    boolean basicTv = !premiumTv && tvItems[index].getPrice() >= 13000;
                                                    if ((slim || oneGiga) && basicTv) {
                                                        // Model 3 always takes the plain option. Models 4
                                                        // and 5 switch to the agency variant when isAgency
                                                        // is true.
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_500MB_BASIC.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_500MB_BASIC.getLabel();
                                                        }
                                                    } else if (slim && premiumTv) {
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_500MB_PREMIUM.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_500MB_PREMIUM.getLabel();
                                                        }
                                                    } else if (oneGiga && premiumTv) {
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_1G_PREMIUM.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_1G_PREMIUM.getLabel();
                                                        }
                                                    } else {
                                                        label = "";
                                                    }
                                                } else {
                                                    label = "";
                                                }
                                            } else {
                                                CableItem lanItem = netItems[netIndex];
                                                if (lanItem != null && (lanItem.getName().contains("100")
                                                        || netItems[netIndex].getName().contains("\uad11\ub79c"))) {
                                                    // Non-gigabit nets named with 100 or the fragment:
                                                    // models 3 to 5 need a TV of at least 13000 for the
                                                    // 100MB option. A settop with no model digit gets
                                                    // OPTION_NET_NORMAL whatever the TV price.
                                                    if ((model3 || model4 || model5) && tvItems[index].getPrice() >= 13000) {
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_100MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_100MB_BASIC.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_100MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_100MB_BASIC.getLabel();
                                                        }
                                                    } else if (!model3 && !model4 && !model5) {
                                                        price = item.getPriceWithOption(OptionCode.OPTION_NET_NORMAL);
                                                        label = OptionCode.OPTION_NET_NORMAL.getLabel();
                                                    } else {
                                                        label = "";
                                                    }
                                                } else {
                                                    label = "";
                                                }
                                            }
                                            netUnmatched[netIndex] = false;
                                            break matchNet;
                                        }
                                    }
                                }
                                label = "";
                            }
                            // This runs after matching. For a senior-eligible cart whose first net
                            // is LAN- or 100M-named, a UHD3 settop ends with the senior option in
                            // place of any matched one. The first net item must be present.
                            if (isSeniorEligible() && (cableCart.getNetItem(0).getName().contains("\uad11\ub79c")
                                    || cableCart.getNetItem(0).getFullName(true).contains("100M"))
                                    && item.getName().contains("UHD3")) {
                                price = item.getPriceWithOption(OptionCode.OPTION_SENIOR_SETTOP);
                                label = OptionCode.OPTION_SENIOR_SETTOP.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    settopPayments[index] -= discount;
                    settopFees[index] -= discount;
                    // This section records through addOrUpdateOption. The last argument is whether
                    // the label contains the fragment checked.
                    addOrUpdateOption(this.settopList, ServiceType2.SETTOP, index, label, discount, true,
                            label.contains("\ud22c\uac8c\ub354"));
                }
            }
            if (cableCart.hasIot()) {
                for (int index = 0; index < cableCart.getIotItems().size(); index++) {
                    IotProductLine iotProductLine = cableCart.getIotItems().get(index);
                    // Only the first IoT line can receive an LG discount.
                    if (iotProductLine != null && index == 0) {
                        boolean homeKeeper = iotProductLine.getName().contains("\uc6b0\ub9ac\uc9d1")
                                && iotProductLine.getName().contains("\uc9c0\ud0b4\uc774");
                        if (cableCart.hasNet()) {
                            // The senior rule needs a LAN- or 100M-named first net and a product
                            // name with both fragments and Easy2+. It takes precedence over the
                            // gigabit bundle discount.
                            if (isSeniorEligible() && (cableCart.getNetItem(0).getName().contains("\uad11\ub79c")
                                    || cableCart.getNetItem(0).getFullName(true).contains("100M"))
                                    && iotProductLine.getName().contains("\uc6b0\ub9ac\uc9d1")
                                    && iotProductLine.getName().contains("\uc9c0\ud0b4\uc774")
                                    && iotProductLine.getName().contains("Easy2+")) {
                                iotPackagePayments[index] -= 2200;
                                iotPackageFees[index] -= 2200;
                                addOption(this.iotPackageList, ServiceType2.IOT_PACKAGE, index,
                                        "\uc2dc\ub2c8\uc5b4\ud50c\ub7ec\uc2a4 \uc694\uae08\ud560\uc778", 2200);
                            } else if (giga || cableCart.netNameContainsAny("500M")) {
                                // A gigabit or 500M net gives 1100 by default. A package rises to
                                // 2200 when the first net's group has one of the two fragments and
                                // the product is homeKeeper or has the other fragment.
                                int bundleDiscount = 1100;
                                if (iotProductLine.getServiceType() == ServiceType2.IOT_PACKAGE) {
                                    String netGroup = cableCart.getNetItem(0).getGroupName();
                                    if ((netGroup.contains("\uc2a4\ub9c8\ud2b8")
                                            || netGroup.contains("\ud504\ub9ac\ubbf8\uc5c4 \uc548\uc2ec"))
                                            && (homeKeeper || iotProductLine.getName().contains("\ub3cc\ubd04\uc774"))) {
                                        bundleDiscount = 2200;
                                    }
                                    iotPackagePayments[index] -= bundleDiscount;
                                    iotPackageFees[index] -= bundleDiscount;
                                    addOption(this.iotPackageList, ServiceType2.IOT_PACKAGE, index,
                                            ServiceType2.IOT_FEE.getDisplayName(carrier) + " \uacb0\ud569\uc2dc", bundleDiscount);
                                } else {
                                    // Non-package lines take 1100 off the extra-device arrays or
                                    // the IoT arrays at the cart index, and are recorded in
                                    // iotFeeList.
                                    if (iotProductLine.isExtraDevice()) {
                                        extraDevicePayments[index] -= 1100;
                                        extraDeviceFees[index] -= 1100;
                                    } else {
                                        iotPayments[index] -= 1100;
                                        iotFees[index] -= 1100;
                                    }
                                    addOption(this.iotFeeList, ServiceType2.IOT_FEE, index,
                                            ServiceType2.IOT_FEE.getDisplayName(carrier) + " \uacb0\ud569\uc2dc", 1100);
                                }
                            }
                        } else if (mobileLineCount >= 1 && cableCart.isBundled()
                                && cableCart.getBundleType().getName().contains("\ucc38 \uc26c\uc6b4 \uac00\uc871")
                                && (iotProductLine.getName().contains("\ub3cc\ubd04\uc774") || homeKeeper)) {
                            // This branch is reached only without a net. It needs a mobile bundle
                            // of the named type and a product that is homeKeeper or has the
                            // fragment.
                            CartItem[] lines;
                            if (cableCart.getMobilePlan() != null) {
                                lines = cableCart.getMobilePlan().getLines();
                            } else {
                                lines = products;
                            }
                            boolean qualifies = false;
                            for (CartItem line : lines) {
                                // Any single line whose monthly fee minus its 24-month discount is
                                // at least 55000 qualifies. Example: 69000 − 13000 = 56000 passes.
                                // Lines come from the cart's mobile plan, or from this screen's
                                // products when there is no plan.
                                if (line != null && line.getMonthlyFee(true) - line.getDiscount(true, 24) >= 55000) {
                                    qualifies = true;
                                }
                            }
                            if (qualifies) {
                                iotPackagePayments[index] -= 2200;
                                iotPackageFees[index] -= 2200;
                                addOption(this.iotPackageList, ServiceType2.IOT_PACKAGE, index,
                                        "\ubaa8\ubc14\uc77c+\ucc38\uc26c\uc6b4\uac00\uc871 \uacb0\ud569\uc2dc", 2200);
                            }
                        }
                    }
                }
            }
            if (cableCart.hasTell()) {
                for (int index = 0; index < tellItems.length; index++) {
                    CableItem item = tellItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        // && binds tighter than ||. NET_TELL or TELL lines qualify outright; other
                        // lines need the fragment plus either the second fragment or "+".
                        if (index == 0 && cableCart.hasNet() && (item.getServiceType() == ServiceType2.NET_TELL
                                || item.getServiceType() == ServiceType2.TELL || item.getName().contains("\ud45c\uc900")
                                && (item.getName().contains("\ud50c\ub7ec\uc2a4") || item.getName().contains("+")))) {
                            price = item.getPriceWithOption(OptionCode.OPTION_NET);
                            label = OptionCode.OPTION_NET.getLabel();
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellPayments[index] -= discount;
                    tellFees[index] -= discount;
                    addOption(this.tellList, ServiceType2.TELL, index, label, discount);
                }
            }
            if (cableCart.hasWorkstation()) {
                for (int index = 0; index < workstationItems.length; index++) {
                    CableItem item = workstationItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0 && cableCart.hasNet() && (item.getServiceType() == ServiceType2.TELL_WORKSTATION
                                || item.getServiceType() == ServiceType2.CPG)) {
                            // Gigabit nets try OPTION_NET_GIGA first. OPTION_NET is the fallback
                            // when that leaves the price unchanged.
                            if (giga) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET_GIGA);
                                label = OptionCode.OPTION_NET_GIGA.getLabel();
                            } else {
                                label = "";
                            }
                            if (price == item.getPrice()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    workstationPayments[index] -= discount;
                    workstationFees[index] -= discount;
                    addOption(this.workstationList, ServiceType2.TELL_WORKSTATION, index, label, discount);
                }
            }
            if (cableCart.hasCctv()) {
                for (int index = 0; index < cctvItems.length; index++) {
                    CableItem item = cctvItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        int total = item.getPrice() * item.getCount();
                        int lineDiscount;
                        if (item.getOptions().containsKey(OptionCode.OPTION_MULTI_PRICE)) {
                            if (item.getCount() == 2) {
                                label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                lineDiscount = 8000;
                            } else if (item.getCount() == 3) {
                                if (item.getName().contains("\uc77c\ubc18\ud615")) {
                                    label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                    lineDiscount = 11091;
                                } else {
                                    label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                    lineDiscount = 11000;
                                }
                            } else if (item.getCount() >= 4) {
                                label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                lineDiscount = 13000;
                            } else {
                                label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                lineDiscount = 0;
                            }
                        } else {
                            label = "";
                            lineDiscount = 0;
                        }
                        // The discount is per unit times count. Example: count 3 at 30000 without
                        // the fragment gives a total of 90000, minus 11000 × 3 = 33000, for a
                        // price of 57000. A count of 1 keeps the label but has no discount.
                        // getOptions must not be null here.
                        price = total - lineDiscount * item.getCount();
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice() * item.getCount();
                    int discount = original == 0 ? 0 : original - price;
                    cctvPayments[index] -= discount;
                    cctvFees[index] -= discount;
                    addOption(this.cctvList, ServiceType2.CCTV, index, label, discount);
                }
            }
            if (cableCart.getCctvTerminalCount() > 0) {
                for (int index = 0; index < cctvTerminalItems.length; index++) {
                    CableItem item = cctvTerminalItems[index];
                    // The discount here is always zero; each terminal still gets an entry in
                    // cctvTerList.
                    int price = item != null ? item.getPrice() * item.getCount() : 0;
                    int original = item == null ? 0 : item.getPrice() * item.getCount();
                    int discount = original == 0 ? 0 : original - price;
                    cctvTerminalPayments[index] -= discount;
                    cctvTerminalFees[index] -= discount;
                    addOption(this.cctvTerList, ServiceType2.CCTV_TER, index, "", discount);
                }
            }
        } else if (carrier == Carrier.Hello) {
            if (cableCart.hasNet()) {
                // Hello discounts only the first net line.
                CableItem item = netItems[0];
                int price;
                String label;
                if (item != null) {
                    price = item.getPrice();
                    if (cableCart.hasTv()) {
                        CableItem[] tvProducts = cableCart.getTvItems();
                        boolean uhd = false;
                        boolean hd = false;
                        for (CableItem tvItem : tvProducts) {
                            if (tvItem != null && tvItem.getFullName(true).contains("HD")) {
                                if (tvItem.getFullName(true).contains("U")) {
                                    uhd = true;
                                } else {
                                    hd = true;
                                }
                            }
                        }
                        // A TV with both HD and U in its full name marks UHD, which outranks plain
                        // HD across all TV lines. With no HD-named TV, OPTION_TV applies.
                        if (uhd) {
                            // The bundle option needs a bundled cart with mobile lines. Plain UHD
                            // is the fallback when the bundle option does not lower the price.
                            if (cableCart.isBundled() && mobileLineCount > 0) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV_UHD_GULHAB);
                                label = OptionCode.OPTION_TV_UHD_GULHAB.getLabel();
                            } else {
                                label = "";
                            }
                            if (price == item.getPrice()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV_UHD);
                                label = OptionCode.OPTION_TV_UHD.getLabel();
                            }
                        } else if (hd) {
                            price = item.getPriceWithOption(OptionCode.OPTION_TV_HD);
                            label = OptionCode.OPTION_TV_HD.getLabel();
                        } else {
                            price = item.getPriceWithOption(OptionCode.OPTION_TV);
                            label = OptionCode.OPTION_TV.getLabel();
                        }
                    } else {
                        label = "";
                    }
                    // When the bundle name has the fragment and the plan is a DiscountablePlan,
                    // this net discount is handed to the mobile plan. After recalculate, the
                    // bundle-discount addons take the plan's value, which can differ from
                    // cableDiscount.
                    int cableDiscount = item.getPrice() - price;
                    if (cableCart.isBundled() && mobileLineCount > 0 && cableCart.getBundleType().getName().contains("\uc720\ubb34\uc120")
                            && cableCart.getMobilePlan() != null && cableCart.getMobilePlan() instanceof DiscountablePlan) {
                        ((DiscountablePlan) cableCart.getMobilePlan()).setCableDiscount(cableDiscount);
                        cableCart.getMobilePlan().recalculate();
                        if (this.addonList.size() > 0) {
                            // addonList holds one list of Addon per index; only the first is
                            // updated.
                            for (Addon addon : (ArrayList<Addon>) this.addonList.get(0)) {
                                if (addon != null && addon.isBundleDiscount()) {
                                    addon.setAmount(((DiscountablePlan) cableCart.getMobilePlan()).getCableDiscount());
                                }
                            }
                        }
                    }
                } else {
                    label = "";
                    price = 0;
                }
                int original = item == null ? 0 : item.getPrice();
                int discount = original == 0 ? 0 : original - price;
                netPayments[0] -= discount;
                netFees[0] -= discount;
                addOption(this.addonList, ServiceType2.NET, 0, label, discount);
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            } else {
                                label = "";
                            }
                        } else {
                            // Hello TV lines after the first get multi-price even without a net.
                            price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                            label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tvPayments[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvList, ServiceType2.TV, index, label, discount);
                }
            }
        }
    }

    /**
     * True only when the first TV item exists and its name contains B tv pop, matched
     * case-sensitively.
     */
    private boolean hasPopTv() {
        CableItem tvItem = cableData.getTvItem(0);
        return tvItem != null && tvItem.getName() != null && tvItem.getName().contains("B tv pop");
    }

    private void recalculateTotals() {
        buildDetailList();
        refreshOptionList();
        buildCableList();
        refreshPriceList();
    }
}
