package sjw.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BaseRequest;
import app.consulting.CategoryAction;
import app.plan.CableItem;
import app.plan.ConsultingData;
import app.plan.DiscountItem2;
import app.plan.IotItem;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.NumberInputDialog;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Handles the lookup response for one product slot, given by deviceType and index. It records the
 * outcome in the matching flag set of stateSync, stores the item or null for that slot, and then
 * lets stateSync check whether every lookup has finished.
 */
class ProductSyncTask extends CategoryAction {
    final StateSyncTask stateSync;
    final ServiceType2 deviceType;
    final int index;
    CableItem item;
    DiscountItem2 setting = new DiscountItem2();
    final DiscountItem2 discount;

    ProductSyncTask(StateSyncTask stateSync, Context context, CategoryAction.CategoryType typeCode, ServiceType2 serviceType, ServiceType2 deviceType, int index, DiscountItem2 discount) {
        super(context, typeCode, serviceType);
        this.stateSync = stateSync;
        this.deviceType = deviceType;
        this.index = index;
        this.discount = discount;
    }

    // Marks the flags for one slot: whether the product was found and whether its discount differs from the selection
    private NumberInputDialog updateFlags(ConsultingData data, NumberInputDialog flags, int index, CableItem item, DiscountItem2 setting) {
        // The slot counts as loaded whatever the match result is. The IoT completion check in
        // applyDevice relies on isAllLoaded, so this must happen on every call.
        flags.setLoaded(index, true);
        // If the loaded data had no product code, there is nothing to verify and the slot counts
        // as matched. Otherwise it matches only when the response gave an item with a product id.
        if (data != null && !StringUtils.isEmpty(data.getProductCode())) {
            if (item != null && !StringUtils.isEmpty(item.getProductId())) {
                flags.setMatched(index, true);
            } else {
                flags.setMatched(index, false);
            }
        } else {
            flags.setMatched(index, true);
        }
        boolean discounted;
        // A discount is in effect in setting when its code is non-empty and not "0". The slot is
        // then discounted unless data carries the same code and the same value. setting's value
        // must parse as an int here.
        if (!StringUtils.isEmpty(setting.getDiscountCode()) && !setting.getDiscountCode().equals("0")) {
            discounted = !(data != null && data.getSelectedDiscountCode().equals(setting.getDiscountCode()) && data.getSelectedDiscountValue() == Integer.parseInt(setting.getDiscountValue()));
        } else if (((!ServiceType2.isIotFee(this.deviceType) || this.stateSync.loader.getIotFeeCount() <= 0) && (!ServiceType2.isIotTer(this.deviceType) || this.stateSync.loader.getIotTerCount() <= 0)) && (data == null || !data.getSelectedDiscountCode().equals("0") || data.getSelectedDiscountValue() == 0) && (data == null || StringUtils.isEmpty(data.getSelectedDiscountCode()) || data.getSelectedDiscountCode().equals("0"))) {
            discounted = false;
        } else {
            discounted = true;
        }
        flags.setDiscounted(index, discounted);
        return flags;
    }

    // Clears the package flag when the selected and the loaded sub-packages do not match
    private void verifyDevices() {
        // Starts as matched. Any sub-package without a partner below clears it. All packages share
        // this one flag at slot 0.
        this.stateSync.packageFlags.setMatched(0, true);
        // Names holding the keyword together with "Family" or "Pet" skip the comparison and keep
        // the flag set.
        if ((!this.item.getName().contains("돌봄이") || !this.item.getName().contains("Family")) && (!this.item.getName().contains("돌봄이") || !this.item.getName().contains("Pet"))) {
            // The cast needs item to be an IotItem. This method is only reached from startSync,
            // which runs only for successful IOT_PACKAGE responses.
            HashSet<SubPackage> selectedItems = ((IotItem) this.item).getSubPackages();
            SubPackage[] loadedItems = this.stateSync.loader.getLoadedSubPackages();
            ArrayList packageList1 = new ArrayList();
            ArrayList packageList2 = new ArrayList();

            for (SubPackage item : selectedItems) {
                if (item.getType() != ServiceType2.IOT_HUB && item.getType() != ServiceType2.IOT_HUB_PACKAGE) {
                    // packageList1 gets whichever side has more raw entries, and ties go to the
                    // loaded side. Hub and hub-package entries are left out of both lists, but
                    // they still count in this size test.
                    if (selectedItems.size() > loadedItems.length) {
                        packageList1.add(item);
                    } else {
                        packageList2.add(item);
                    }
                }
            }

            for (SubPackage item : loadedItems) {
                if (item.getType() != ServiceType2.IOT_HUB && item.getType() != ServiceType2.IOT_HUB_PACKAGE) {
                    if (selectedItems.size() > loadedItems.length) {
                        packageList2.add(item);
                    } else {
                        packageList1.add(item);
                    }
                }
            }

            // result has one entry per position of the longer filtered list. Positions past
            // packageList1's size stay false. For example, 2 entries in packageList1 and 3 in
            // packageList2 give length 3, and result[2] stays false, so the flag clears.
            int maxSize = Math.max(packageList1.size(), packageList2.size());
            boolean[] result = new boolean[maxSize];
            int resultIdx = 0;

            int i;
            for (Iterator iter = packageList1.iterator(); iter.hasNext(); ++resultIdx) {
                SubPackage pkg1 = (SubPackage) iter.next();

                // Entries are matched by package code only. Several packageList1 entries can match
                // the same packageList2 entry.
                for (i = 0; i < packageList2.size(); ++i) {
                    if (pkg1.getPackageCode().equals(((SubPackage) packageList2.get(i)).getPackageCode())) {
                        result[resultIdx] = true;
                        break;
                    }
                }
            }

            for (i = 0; i < maxSize; ++i) {
                if (!result[i]) {
                    this.stateSync.packageFlags.setMatched(0, false);
                }
            }

        }
    }

    /**
     * Verification runs before the loader thread starts, so the package flag is set before any
     * loading. With no packages, the package slot is marked skipped and completion is checked here
     * instead.
     */
    private void startSync(SubPackage[] packages) {
        if (packages != null && packages.length != 0) {
            this.verifyDevices();
            (new Thread(new PackageLoader(this, packages))).start();
        } else {
            this.stateSync.packageFlags.markSkipped(0);
            StateSyncTask.checkCompleted(this.stateSync);
        }

    }

    /**
     * Updates the flags for this slot through updateFlags and stores the item when the slot is
     * valid, or null when it is not. TELL and NET_TELL share the tell flags, and CPG and
     * TELL_WORKSTATION share the cpg flags. Types not listed only reach the completion check. The
     * loader data arrays must have an entry at index.
     */
    private void applyDevice(ServiceType2 serviceType) {
        if (serviceType == ServiceType2.NET) {
            this.stateSync.netFlags = this.updateFlags(this.stateSync.loader.getNetData()[this.index], this.stateSync.netFlags, this.index, this.item, this.setting);
            if (this.stateSync.netFlags.isValid(this.index)) {
                this.stateSync.activity.cableData.setNet(this.index, this.item, false);
            } else {
                this.stateSync.activity.cableData.setNet(this.index, null, false);
            }
        } else if (serviceType == ServiceType2.WIFI) {
            this.stateSync.wifiFlags = this.updateFlags(this.stateSync.loader.getWifiData()[this.index], this.stateSync.wifiFlags, this.index, this.item, this.setting);
            if (this.stateSync.wifiFlags.isValid(this.index)) {
                this.stateSync.activity.cableData.setWifi(this.index, this.item, false);
            } else {
                this.stateSync.activity.cableData.setWifi(this.index, null, false);
            }
        } else if (serviceType == ServiceType2.TV) {
            this.stateSync.tvFlags = this.updateFlags(this.stateSync.loader.getTvData()[this.index], this.stateSync.tvFlags, this.index, this.item, this.setting);
            if (this.stateSync.tvFlags.isValid(this.index)) {
                this.stateSync.activity.cableData.setTv(this.index, this.item);
            } else {
                this.stateSync.activity.cableData.setTv(this.index, null);
            }
        } else if (serviceType == ServiceType2.SETTOP) {
            this.stateSync.settopFlags = this.updateFlags(this.stateSync.loader.getSettopData()[this.index], this.stateSync.settopFlags, this.index, this.item, this.setting);
            if (this.stateSync.settopFlags.isValid(this.index)) {
                this.stateSync.activity.cableData.setSettop(this.index, this.item);
            } else {
                this.stateSync.activity.cableData.setSettop(this.index, null);
            }
        } else if (serviceType != ServiceType2.TELL && serviceType != ServiceType2.NET_TELL) {
            if (serviceType != ServiceType2.CPG && serviceType != ServiceType2.TELL_WORKSTATION) {
                if (ServiceType2.isIotFee(serviceType)) {
                    this.stateSync.iotFeeFlags = this.updateFlags(this.stateSync.loader.getIotFeeData()[this.index], this.stateSync.iotFeeFlags, this.index, this.item, this.setting);
                    if (this.stateSync.iotFeeFlags.isValid(this.index)) {
                        // Stores a new IotProductLine built from the item, with the option from
                        // the loaded data. For IOT_PACKAGE its sub-packages are replaced by the
                        // loaded ones. item must be an IotProductLine.
                        this.stateSync.iotLines[this.index] = new IotProductLine((IotProductLine) this.item);
                        this.stateSync.iotLines[this.index].setOption(this.stateSync.loader.getIotFeeData()[this.index].getOption());
                        if (this.stateSync.iotLines[this.index].getServiceType() == ServiceType2.IOT_PACKAGE) {
                            this.stateSync.iotLines[this.index].setSubPackages(new HashSet(Arrays.asList(this.stateSync.loader.getLoadedSubPackages())));
                        }
                    } else {
                        this.stateSync.iotLines[this.index] = null;
                    }
                } else if (ServiceType2.isIotTer(serviceType)) {
                    this.stateSync.iotTerFlags = this.updateFlags(this.stateSync.loader.getIotTerData()[this.index], this.stateSync.iotTerFlags, this.index, this.item, this.setting);
                    if (this.stateSync.iotTerFlags.isValid(this.index)) {
                        // Same idea for terminals: a new IotProduct built from the item with the
                        // loaded option. item must be an IotProduct.
                        this.stateSync.iotProducts[this.index] = new IotProduct((IotProduct) this.item);
                        this.stateSync.iotProducts[this.index].setOption(this.stateSync.loader.getIotTerData()[this.index].getOption());
                    } else {
                        this.stateSync.iotProducts[this.index] = null;
                    }
                } else if (serviceType == ServiceType2.CCTV) {
                    this.stateSync.cctvFlags = this.updateFlags(this.stateSync.loader.getCctvData()[this.index], this.stateSync.cctvFlags, this.index, this.item, this.setting);
                    if (this.stateSync.cctvFlags.isValid(this.index)) {
                        this.stateSync.activity.cableData.setCctv(this.index, this.item, false);
                    } else {
                        this.stateSync.activity.cableData.setCctv(this.index, null, false);
                    }
                } else if (serviceType == ServiceType2.CCTV_TER) {
                    this.stateSync.cctvTerFlags = this.updateFlags(this.stateSync.loader.getCctvTerData()[this.index], this.stateSync.cctvTerFlags, this.index, this.item, this.setting);
                    if (this.stateSync.cctvTerFlags.isValid(this.index)) {
                        this.stateSync.activity.cableData.setCctvTer(this.index, this.item, false);
                    } else {
                        this.stateSync.activity.cableData.setCctvTer(this.index, null, false);
                    }
                } else if (serviceType == ServiceType2.CCTV_AFFILIATE) {
                    this.stateSync.cctvAffFlags = this.updateFlags(this.stateSync.loader.getCctvAffiliateData()[this.index], this.stateSync.cctvAffFlags, this.index, this.item, this.setting);
                    if (this.stateSync.cctvAffFlags.isValid(this.index)) {
                        this.stateSync.activity.cableData.setCctvAffiliate(this.index, this.item, false);
                    } else {
                        this.stateSync.activity.cableData.setCctvAffiliate(this.index, null, false);
                    }
                }
            } else {
                this.stateSync.cpgFlags = this.updateFlags(this.stateSync.loader.getCpgData()[this.index], this.stateSync.cpgFlags, this.index, this.item, this.setting);
                if (this.stateSync.cpgFlags.isValid(this.index)) {
                    this.stateSync.activity.cableData.setCpg(this.index, this.item, false);
                } else {
                    this.stateSync.activity.cableData.setCpg(this.index, null, false);
                }
            }
        } else {
            this.stateSync.tellFlags = this.updateFlags(this.stateSync.loader.getTellData()[this.index], this.stateSync.tellFlags, this.index, this.item, this.setting);
            if (this.stateSync.tellFlags.isValid(this.index)) {
                this.stateSync.activity.cableData.setTell(this.index, this.item, false);
            } else {
                this.stateSync.activity.cableData.setTell(this.index, null, false);
            }
        }

        // Non-IoT types check completion on every call. IoT fee and terminal types check only once
        // every slot of their flag set is loaded, so the check waits for the last IoT response.
        if (!ServiceType2.isIotFee(serviceType) && !ServiceType2.isIotTer(serviceType) || ServiceType2.isIotFee(serviceType) && this.stateSync.iotFeeFlags.isAllLoaded(true) || ServiceType2.isIotTer(serviceType) && this.stateSync.iotTerFlags.isAllLoaded(true)) {
            StateSyncTask.checkCompleted(this.stateSync);
        }

    }

    // Lets the helper classes of this task run applyDevice
    static void applyDeviceFor(ProductSyncTask task, ServiceType2 serviceType) {
        task.applyDevice(serviceType);
    }

    @Override
    public void onResult(int typeCode, ApiResult result) {
        String rsltCd = result.getResultCode();
        ArrayList items = result.getItems();
        if (ServiceType2.isIotFee(this.deviceType)) {
            this.item = new IotProductLine();
            if (rsltCd.equals("Y")) {
                this.item = (IotProductLine) items.get(0);
                ((IotItem) this.item).setSelection(this.stateSync.loader.getIotFeeSelections()[this.index]);
            } else {
                // A failed IOT_PACKAGE lookup also marks every package slot skipped, because no
                // sub-package sync will start.
                this.stateSync.iotFeeFlags.markSkipped(this.index);
                if (this.deviceType == ServiceType2.IOT_PACKAGE) {
                    for (int i = 0; i < this.stateSync.packageFlags.getCount(); ++i) {
                        this.stateSync.packageFlags.markSkipped(i);
                    }
                }
            }
        } else if (ServiceType2.isIotTer(this.deviceType)) {
            this.item = new IotProduct();
            if (rsltCd.equals("Y")) {
                this.item = (IotProduct) items.get(0);
                ((IotItem) this.item).setSelection(this.stateSync.loader.getIotTerSelections()[this.index]);
            } else {
                this.stateSync.iotTerFlags.markSkipped(this.index);
            }
        } else {
            this.item = new CableItem();
            if (rsltCd.equals("Y")) {
                this.item = (CableItem) items.get(0);
                // CCTV takes its option from the first CCTV data entry. CCTV_TER takes it from
                // this slot's entry.
                if (this.item.getServiceType() == ServiceType2.CCTV && this.stateSync.loader.getCctvData()[0] != null) {
                    this.item.setOption(this.stateSync.loader.getCctvData()[0].getOption());
                } else if (this.item.getServiceType() == ServiceType2.CCTV_TER && this.stateSync.loader.getCctvTerData() != null) {
                    this.item.setOption(this.stateSync.loader.getCctvTerData()[this.index].getOption());
                }
            }
        }
        // Only this exact connection-failure message is shown as a toast. Other failure messages
        // stay silent.
        if (!rsltCd.equals("Y") && result.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
            ToastUtil.show(CableDetailActivity.getDialogContext(), result.getMessage());
        }
        // Only a successful IOT_PACKAGE response starts the sub-package sync.
        if (this.item.getServiceType() == ServiceType2.IOT_PACKAGE && rsltCd.equals("Y")) {
            this.startSync(this.stateSync.loader.getLoadedSubPackages());
        }

        // IoT types count as a promotion when the loader holds any IoT entries of that kind. Other
        // types count when the discount has no code but a value other than "0".
        boolean promotion = false;
        if (ServiceType2.isIotFee(this.deviceType)) {
            promotion = this.stateSync.loader.getIotFeeCount() > 0;
        } else if (ServiceType2.isIotTer(this.deviceType)) {
            promotion = this.stateSync.loader.getIotTerCount() > 0;
        } else {
            promotion = StringUtils.isEmpty(this.discount.getDiscountCode()) && !this.discount.getDiscountValue().equals("0");
        }

        if (this.item != null && !StringUtils.isEmpty(this.item.getProductId())) {
            String pc_idx = this.item.getPromotionIdx();
            // When a promotion index other than "0" is present, a promotion view request is sent
            // with it. No flags are set and applyDevice is not called from here.
            if (!StringUtils.isEmpty(pc_idx) && !pc_idx.equals("0")) {
                BaseRequest callback = new ProductLoadCallback(this, CableDetailActivity.getDialogContext(), BaseConnector.Action.CAB_PROMOTION_VIEW);
                callback.addParam("pc_idx", pc_idx);
                callback.setRefreshing(true, false);
            } else {
                // promotion stays true if it already was, or if the discount carries a code other
                // than "0".
                if (!promotion && (StringUtils.isEmpty(this.discount.getDiscountCode()) || this.discount.getDiscountCode().equals("0"))) {
                    promotion = false;
                } else {
                    promotion = true;
                }

                if (this.deviceType == ServiceType2.NET) {
                    this.stateSync.netFlags.markFound(this.index);
                    this.stateSync.netFlags.setDiscounted(this.index, promotion);
                } else if (this.deviceType == ServiceType2.WIFI) {
                    this.stateSync.wifiFlags.markFound(this.index);
                    this.stateSync.wifiFlags.setDiscounted(this.index, promotion);
                } else if (this.deviceType == ServiceType2.TV) {
                    this.stateSync.tvFlags.markFound(this.index);
                    this.stateSync.tvFlags.setDiscounted(this.index, promotion);
                } else if (this.deviceType == ServiceType2.SETTOP) {
                    this.stateSync.settopFlags.markFound(this.index);
                    this.stateSync.settopFlags.setDiscounted(this.index, promotion);
                } else if (ServiceType2.isIotFee(this.deviceType)) {
                    this.stateSync.iotFeeFlags.markFound(this.index);
                    this.stateSync.iotFeeFlags.setDiscounted(this.index, promotion);
                } else if (ServiceType2.isIotTer(this.deviceType)) {
                    this.stateSync.iotTerFlags.markFound(this.index);
                    this.stateSync.iotTerFlags.setDiscounted(this.index, promotion);
                } else if (this.deviceType != ServiceType2.TELL && this.deviceType != ServiceType2.NET_TELL) {
                    if (this.deviceType != ServiceType2.CPG && this.deviceType != ServiceType2.TELL_WORKSTATION) {
                        if (this.deviceType == ServiceType2.CCTV) {
                            this.stateSync.cctvFlags.markFound(this.index);
                            this.stateSync.cctvFlags.setDiscounted(this.index, promotion);
                        } else if (this.deviceType == ServiceType2.CCTV_TER) {
                            this.stateSync.cctvTerFlags.markFound(this.index);
                            this.stateSync.cctvTerFlags.setDiscounted(this.index, promotion);
                        } else if (this.deviceType == ServiceType2.CCTV_AFFILIATE) {
                            this.stateSync.cctvAffFlags.markFound(this.index);
                            this.stateSync.cctvAffFlags.setDiscounted(this.index, promotion);
                        }
                    } else {
                        this.stateSync.cpgFlags.markFound(this.index);
                        this.stateSync.cpgFlags.setDiscounted(this.index, promotion);
                    }
                } else {
                    this.stateSync.tellFlags.markFound(this.index);
                    this.stateSync.tellFlags.setDiscounted(this.index, promotion);
                }

                // Runs after markFound so that updateFlags sees the found state for this slot.
                this.applyDevice(this.deviceType);
            }
        } else {
            // No product id: the slot is marked skipped. applyDevice still runs so the slot is
            // cleared and completion is checked.
            if (this.deviceType == ServiceType2.NET) {
                this.stateSync.netFlags.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.WIFI) {
                this.stateSync.wifiFlags.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.TV) {
                this.stateSync.tvFlags.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.SETTOP) {
                this.stateSync.settopFlags.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.IOT_FEE) {
                this.stateSync.iotFeeFlags.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.IOT_TER) {
                this.stateSync.iotTerFlags.markSkipped(this.index);
            } else if (this.deviceType != ServiceType2.TELL && this.deviceType != ServiceType2.NET_TELL) {
                if (this.deviceType != ServiceType2.CPG && this.deviceType != ServiceType2.TELL_WORKSTATION) {
                    if (this.deviceType == ServiceType2.CCTV) {
                        this.stateSync.cctvFlags.markSkipped(this.index);
                    } else if (this.deviceType == ServiceType2.CCTV_TER) {
                        this.stateSync.cctvTerFlags.markSkipped(this.index);
                    } else if (this.deviceType == ServiceType2.CCTV_AFFILIATE) {
                        this.stateSync.cctvAffFlags.markSkipped(this.index);
                    }
                } else {
                    this.stateSync.cpgFlags.markSkipped(this.index);
                }
            } else {
                this.stateSync.tellFlags.markSkipped(this.index);
            }
            this.applyDevice(this.deviceType);
        }
    }
}
