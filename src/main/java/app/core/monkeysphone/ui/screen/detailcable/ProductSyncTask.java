/*
 * Handles the reply to one product lookup for a single slot of a saved cable consultation and
 * writes the outcome into the shared StateSyncTask. onResult takes the first returned item, or
 * keeps a fresh empty item when the result code is not "Y". It marks the slot found or skipped in
 * the slot set picked by deviceType, then calls applyDevice. applyDevice sets the slot's loaded,
 * matched and discounted flags through updateFlags and hands the item, or null, to the activity's
 * cableData or to the IoT product arrays. For an IoT package product, startSync also compares
 * sub-packages and starts a PackageLoader thread; applyDevice and startSync are where
 * StateSyncTask.checkCompleted gets called.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.CategoryAction;
import app.consulting.PromotionAction;
import app.plan.CableItem;
import app.plan.ConsultingData;
import app.plan.DiscountItem2;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.NumberInputDialog;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

class ProductSyncTask extends CategoryAction {
    /**
     * Shared restore state: the saved consultation data, the per-category slot flag sets, the IoT
     * product arrays and the activity whose cable data is filled in.
     */
    final StateSyncTask stateSync;
    /**
     * Picks the slot set, the saved data array and the cableData setter this task works on; the
     * serviceType given to the superclass is held separately.
     */
    final ServiceType2 deviceType;
    /**
     * Position of this slot within its category; it indexes both the saved data arrays and the
     * slot flag sets.
     */
    final int index;
    /**
     * Assigned by onResult before verifyDevices or applyDevice can run, since both read it.
     */
    CableItem item;
    /**
     * Selection compared against the saved discount in updateFlags; a code that is empty or "0"
     * sends updateFlags to its IoT-count and saved-selection branch instead.
     */
    DiscountItem2 setting = new DiscountItem2();
    /**
     * Discount supplied by the caller; onResult derives the non-IoT promotion flag from its code
     * and value.
     */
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
        // The slot counts as loaded on every path, including one where no product was found.
        flags.setLoaded(index, true);
        // A slot with no saved product code has nothing to match, so it is matched whatever item
        // holds; with a saved code it is matched only when the lookup returned a product id.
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
        // With an explicit code other than "0", the slot is flagged when the saved selection
        // differs in code or value: setting "D1"/"3000" against saved "D1"/3000 gives false,
        // against saved "D1"/5000 gives true. Integer.parseInt throws NumberFormatException for a
        // non-numeric value.
        if (!StringUtils.isEmpty(setting.getDiscountCode()) && !setting.getDiscountCode().equals("0")) {
            discounted = !(data != null && data.getSelectedDiscountCode().equals(setting.getDiscountCode()) && data.getSelectedDiscountValue() == Integer.parseInt(setting.getDiscountValue()));
        } else if (((!ServiceType2.isIotFee(this.deviceType) || this.stateSync.savedData.getIotFeeCount() <= 0) && (!ServiceType2.isIotTer(this.deviceType) || this.stateSync.savedData.getIotTerCount() <= 0)) && (data == null || !data.getSelectedDiscountCode().equals("0") || data.getSelectedDiscountValue() == 0) && (data == null || StringUtils.isEmpty(data.getSelectedDiscountCode()) || data.getSelectedDiscountCode().equals("0"))) {
            discounted = false;
        } else {
            discounted = true;
        }
        flags.setDiscounted(index, discounted);
        // Returns the same object it received, so the callers' reassignment keeps the slot field
        // on that set.
        return flags;
    }

    // Clears the package flag when the selected and the loaded sub-packages do not match
    private void verifyDevices() {
        // Starts as matched and is only ever cleared below, so a single mismatch decides the
        // result.
        this.stateSync.carrierPackageSlots.setMatched(0, true);
        // The comparison is skipped, leaving slot 0 matched, when the name contains "돌봄이" together
        // with "Family" or together with "Pet".
        if ((!this.item.getName().contains("돌봄이") || !this.item.getName().contains("Family")) && (!this.item.getName().contains("돌봄이") || !this.item.getName().contains("Pet"))) {
            // The cast needs item to be a ServiceItem; this method runs only from startSync, which
            // onResult calls for IOT_PACKAGE items.
            HashSet<SubPackage> selectedItems = ((ServiceItem) this.item).getSubPackages();
            SubPackage[] loadedItems = this.stateSync.savedData.getLoadedSubPackages();
            ArrayList packageList1 = new ArrayList();
            ArrayList packageList2 = new ArrayList();

            // Hub entries are dropped on both sides; packageList1 takes whichever collection is
            // larger by raw size, hub entries counted, and the loaded one on a tie.
            for (SubPackage item : selectedItems) {
                if (item.getType() != ServiceType2.IOT_HUB && item.getType() != ServiceType2.IOT_HUB_PACKAGE) {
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

            // Sized to the longer list, so entries of packageList2 with no partner left in
            // packageList1 leave false slots at the end and count as mismatches.
            int maxSize = Math.max(packageList1.size(), packageList2.size());
            boolean[] result = new boolean[maxSize];
            int resultIdx = 0;

            int i;
            // Each packageList1 entry sets its result slot when its package code appears anywhere
            // in packageList2. Loaded A,C and selected A,B tie, so packageList1 is A,C, giving
            // true,false and clearing the flag; A,B against B,A gives true,true and keeps it.
            for (Iterator iter = packageList1.iterator(); iter.hasNext(); ++resultIdx) {
                SubPackage pkg1 = (SubPackage) iter.next();

                for (i = 0; i < packageList2.size(); ++i) {
                    if (pkg1.getPackageCode().equals(((SubPackage) packageList2.get(i)).getPackageCode())) {
                        result[resultIdx] = true;
                        break;
                    }
                }
            }

            for (i = 0; i < maxSize; ++i) {
                if (!result[i]) {
                    this.stateSync.carrierPackageSlots.setMatched(0, false);
                }
            }

        }
    }

    /**
     * A null or empty list marks package slot 0 skipped and asks for the completion check at once;
     * otherwise the sub-packages are compared, then passed with this task to a PackageLoader on a
     * new thread.
     */
    private void startSync(SubPackage[] packages) {
        if (packages != null && packages.length != 0) {
            // Runs before the thread starts, so package slot 0's matched flag is already set when
            // the loader exists.
            this.verifyDevices();
            (new Thread(new PackageLoader(this, packages))).start();
        } else {
            this.stateSync.carrierPackageSlots.markSkipped(0);
            StateSyncTask.checkCompleted(this.stateSync);
        }

    }

    /**
     * For the given category, updateFlags sets this slot's flags, and only then is isValid asked
     * whether the item or null goes to cableData, or for IoT categories into cableProducts or
     * iotProducts. TELL and NET_TELL, then CPG and TELL_WORKSTATION, are tested before the IoT and
     * CCTV types.
     */
    private void applyDevice(ServiceType2 serviceType) {
        if (serviceType == ServiceType2.NET) {
            this.stateSync.internetSlots = this.updateFlags(this.stateSync.savedData.getNetData()[this.index], this.stateSync.internetSlots, this.index, this.item, this.setting);
            if (this.stateSync.internetSlots.isValid(this.index)) {
                this.stateSync.activity.cableData.setNet(this.index, this.item, false);
            } else {
                this.stateSync.activity.cableData.setNet(this.index, null, false);
            }
        } else if (serviceType == ServiceType2.WIFI) {
            this.stateSync.wifiSlots = this.updateFlags(this.stateSync.savedData.getWifiData()[this.index], this.stateSync.wifiSlots, this.index, this.item, this.setting);
            if (this.stateSync.wifiSlots.isValid(this.index)) {
                this.stateSync.activity.cableData.setWifi(this.index, this.item, false);
            } else {
                this.stateSync.activity.cableData.setWifi(this.index, null, false);
            }
        } else if (serviceType == ServiceType2.TV) {
            this.stateSync.tvSlots = this.updateFlags(this.stateSync.savedData.getTvData()[this.index], this.stateSync.tvSlots, this.index, this.item, this.setting);
            if (this.stateSync.tvSlots.isValid(this.index)) {
                this.stateSync.activity.cableData.setTv(this.index, this.item);
            } else {
                this.stateSync.activity.cableData.setTv(this.index, null);
            }
        } else if (serviceType == ServiceType2.SETTOP) {
            this.stateSync.settopSlots = this.updateFlags(this.stateSync.savedData.getSettopData()[this.index], this.stateSync.settopSlots, this.index, this.item, this.setting);
            if (this.stateSync.settopSlots.isValid(this.index)) {
                this.stateSync.activity.cableData.setSettop(this.index, this.item);
            } else {
                this.stateSync.activity.cableData.setSettop(this.index, null);
            }
        } else if (serviceType != ServiceType2.TELL && serviceType != ServiceType2.NET_TELL) {
            if (serviceType != ServiceType2.CPG && serviceType != ServiceType2.TELL_WORKSTATION) {
                if (ServiceType2.isIotFee(serviceType)) {
                    this.stateSync.carrierRateSlots = this.updateFlags(this.stateSync.savedData.getIotFeeData()[this.index], this.stateSync.carrierRateSlots, this.index, this.item, this.setting);
                    if (this.stateSync.carrierRateSlots.isValid(this.index)) {
                        // Stores a new IotProductLine built from the item with the saved option
                        // for this index; an IOT_PACKAGE line also gets the saved loaded
                        // sub-packages as a new HashSet.
                        this.stateSync.cableProducts[this.index] = new IotProductLine((IotProductLine) this.item);
                        this.stateSync.cableProducts[this.index].setOption(this.stateSync.savedData.getIotFeeData()[this.index].getOption());
                        if (this.stateSync.cableProducts[this.index].getServiceType() == ServiceType2.IOT_PACKAGE) {
                            this.stateSync.cableProducts[this.index].setSubPackages(new HashSet(Arrays.asList(this.stateSync.savedData.getLoadedSubPackages())));
                        }
                    } else {
                        this.stateSync.cableProducts[this.index] = null;
                    }
                } else if (ServiceType2.isIotTer(serviceType)) {
                    this.stateSync.carrierTellerSlots = this.updateFlags(this.stateSync.savedData.getIotTerData()[this.index], this.stateSync.carrierTellerSlots, this.index, this.item, this.setting);
                    if (this.stateSync.carrierTellerSlots.isValid(this.index)) {
                        // Stores a new IotProduct built from the item, taking the saved IotTer
                        // option for this index.
                        this.stateSync.iotProducts[this.index] = new IotProduct((IotProduct) this.item);
                        this.stateSync.iotProducts[this.index].setOption(this.stateSync.savedData.getIotTerData()[this.index].getOption());
                    } else {
                        this.stateSync.iotProducts[this.index] = null;
                    }
                } else if (serviceType == ServiceType2.CCTV) {
                    this.stateSync.cctvSlots = this.updateFlags(this.stateSync.savedData.getCctvData()[this.index], this.stateSync.cctvSlots, this.index, this.item, this.setting);
                    if (this.stateSync.cctvSlots.isValid(this.index)) {
                        this.stateSync.activity.cableData.setCctv(this.index, this.item, false);
                    } else {
                        this.stateSync.activity.cableData.setCctv(this.index, null, false);
                    }
                } else if (serviceType == ServiceType2.CCTV_TER) {
                    this.stateSync.cctvTellerSlots = this.updateFlags(this.stateSync.savedData.getCctvTerData()[this.index], this.stateSync.cctvTellerSlots, this.index, this.item, this.setting);
                    if (this.stateSync.cctvTellerSlots.isValid(this.index)) {
                        this.stateSync.activity.cableData.setCctvTer(this.index, this.item, false);
                    } else {
                        this.stateSync.activity.cableData.setCctvTer(this.index, null, false);
                    }
                } else if (serviceType == ServiceType2.CCTV_AFFILIATE) {
                    this.stateSync.cctvAfterSlots = this.updateFlags(this.stateSync.savedData.getCctvAffiliateData()[this.index], this.stateSync.cctvAfterSlots, this.index, this.item, this.setting);
                    if (this.stateSync.cctvAfterSlots.isValid(this.index)) {
                        this.stateSync.activity.cableData.setCctvAffiliate(this.index, this.item, false);
                    } else {
                        this.stateSync.activity.cableData.setCctvAffiliate(this.index, null, false);
                    }
                }
            } else {
                this.stateSync.tellSlots = this.updateFlags(this.stateSync.savedData.getCpgData()[this.index], this.stateSync.tellSlots, this.index, this.item, this.setting);
                if (this.stateSync.tellSlots.isValid(this.index)) {
                    this.stateSync.activity.cableData.setCpg(this.index, this.item, false);
                } else {
                    this.stateSync.activity.cableData.setCpg(this.index, null, false);
                }
            }
        } else {
            this.stateSync.phoneSlots = this.updateFlags(this.stateSync.savedData.getTellData()[this.index], this.stateSync.phoneSlots, this.index, this.item, this.setting);
            if (this.stateSync.phoneSlots.isValid(this.index)) {
                this.stateSync.activity.cableData.setTell(this.index, this.item, false);
            } else {
                this.stateSync.activity.cableData.setTell(this.index, null, false);
            }
        }

        // Non-IoT categories always reach the completion check; IoT fee and IoT ter slots reach it
        // only when isAllLoaded(true) holds for their whole slot set.
        if (!ServiceType2.isIotFee(serviceType) && !ServiceType2.isIotTer(serviceType) || ServiceType2.isIotFee(serviceType) && this.stateSync.carrierRateSlots.isAllLoaded(true) || ServiceType2.isIotTer(serviceType) && this.stateSync.carrierTellerSlots.isAllLoaded(true)) {
            StateSyncTask.checkCompleted(this.stateSync);
        }

    }

    // Lets the helper classes of this task run applyDevice
    static void applyDeviceFor(ProductSyncTask task, ServiceType2 serviceType) {
        task.applyDevice(serviceType);
    }

    /**
     * Runs in a fixed order: pick the item, maybe toast, start the package sync, derive the
     * promotion flag, then either send a promotion request or mark the slot and apply it.
     */
    @Override
    public void onResult(int typeCode, ApiResult result) {
        String rsltCd = result.getResultCode();
        ArrayList items = result.getItems();
        // Each branch first assigns a fresh empty item, so item is non-null for the checks below
        // even when the result code is not "Y" and items is never read; on success only the first
        // returned item is used.
        if (ServiceType2.isIotFee(this.deviceType)) {
            this.item = new IotProductLine();
            if (rsltCd.equals("Y")) {
                this.item = (IotProductLine) items.get(0);
                ((ServiceItem) this.item).setSelection(this.stateSync.savedData.getIotFeeSelections()[this.index]);
            } else {
                // A failed IoT fee lookup skips its slot and, for IOT_PACKAGE, every package slot
                // as well.
                this.stateSync.carrierRateSlots.markSkipped(this.index);
                if (this.deviceType == ServiceType2.IOT_PACKAGE) {
                    for (int i = 0; i < this.stateSync.carrierPackageSlots.getCount(); ++i) {
                        this.stateSync.carrierPackageSlots.markSkipped(i);
                    }
                }
            }
        } else if (ServiceType2.isIotTer(this.deviceType)) {
            this.item = new IotProduct();
            if (rsltCd.equals("Y")) {
                this.item = (IotProduct) items.get(0);
                ((ServiceItem) this.item).setSelection(this.stateSync.savedData.getIotTerSelections()[this.index]);
            } else {
                this.stateSync.carrierTellerSlots.markSkipped(this.index);
            }
        } else {
            this.item = new CableItem();
            if (rsltCd.equals("Y")) {
                this.item = (CableItem) items.get(0);
                // The CCTV option is taken from saved slot 0 whatever index is, while CCTV_TER
                // uses this slot's index and also tolerates a null saved array.
                if (this.item.getServiceType() == ServiceType2.CCTV && this.stateSync.savedData.getCctvData()[0] != null) {
                    this.item.setOption(this.stateSync.savedData.getCctvData()[0].getOption());
                } else if (this.item.getServiceType() == ServiceType2.CCTV_TER && this.stateSync.savedData.getCctvTerData() != null && this.stateSync.savedData.getCctvTerData()[this.index] != null) {
                    this.item.setOption(this.stateSync.savedData.getCctvTerData()[this.index].getOption());
                }
            }
        }
        // Only a failure carrying exactly this message text is toasted; any other failure message
        // is not shown here.
        if (!rsltCd.equals("Y") && result.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
            ToastUtil.show(CableDetailActivity.getDialogContext(), result.getMessage());
        }
        // The package sync starts only on success; a failed IoT package lookup has already marked
        // its package slots skipped above.
        if (this.item.getServiceType() == ServiceType2.IOT_PACKAGE && rsltCd.equals("Y")) {
            this.startSync(this.stateSync.savedData.getLoadedSubPackages());
        }

        boolean promotion = false;
        // IoT categories count as promoted when the saved data holds at least one line of that
        // kind; other categories are promoted when discount has an empty code and a value other
        // than "0".
        if (ServiceType2.isIotFee(this.deviceType)) {
            promotion = this.stateSync.savedData.getIotFeeCount() > 0;
        } else if (ServiceType2.isIotTer(this.deviceType)) {
            promotion = this.stateSync.savedData.getIotTerCount() > 0;
        } else {
            promotion = StringUtils.isEmpty(this.discount.getDiscountCode()) && !this.discount.getDiscountValue().equals("0");
        }

        // A product id decides between finishing the slot as found and marking it skipped.
        if (this.item != null && !StringUtils.isEmpty(this.item.getProductId())) {
            String pc_idx = this.item.getPromotionIdx();
            // A promotion index other than empty or "0" sends a CAB_PROMOTION_VIEW request through
            // ProductLoadCallback, which is given this task; on this path the slot is neither
            // marked nor applied here.
            if (!StringUtils.isEmpty(pc_idx) && !pc_idx.equals("0")) {
                BaseConnector callback = new ProductLoadCallback(this, CableDetailActivity.getDialogContext(), PromotionAction.PromotionType.CAB_PROMOTION_VIEW);
                callback.addParam("pc_idx", pc_idx);
                callback.setRefreshing(true, false);
            } else {
                // Folds in the explicit discount: promotion ends true when already true or when
                // discount has a code other than "0". Code "" with value "0" gives false, code ""
                // with value "1000" gives true, code "D1" gives true.
                if (!promotion && (StringUtils.isEmpty(this.discount.getDiscountCode()) || this.discount.getDiscountCode().equals("0"))) {
                    promotion = false;
                } else {
                    promotion = true;
                }

                // Marks the slot found and sets its discounted flag; applyDevice below calls
                // setDiscounted again for the same index through updateFlags.
                if (this.deviceType == ServiceType2.NET) {
                    this.stateSync.internetSlots.markFound(this.index);
                    this.stateSync.internetSlots.setDiscounted(this.index, promotion);
                } else if (this.deviceType == ServiceType2.WIFI) {
                    this.stateSync.wifiSlots.markFound(this.index);
                    this.stateSync.wifiSlots.setDiscounted(this.index, promotion);
                } else if (this.deviceType == ServiceType2.TV) {
                    this.stateSync.tvSlots.markFound(this.index);
                    this.stateSync.tvSlots.setDiscounted(this.index, promotion);
                } else if (this.deviceType == ServiceType2.SETTOP) {
                    this.stateSync.settopSlots.markFound(this.index);
                    this.stateSync.settopSlots.setDiscounted(this.index, promotion);
                } else if (ServiceType2.isIotFee(this.deviceType)) {
                    this.stateSync.carrierRateSlots.markFound(this.index);
                    this.stateSync.carrierRateSlots.setDiscounted(this.index, promotion);
                } else if (ServiceType2.isIotTer(this.deviceType)) {
                    this.stateSync.carrierTellerSlots.markFound(this.index);
                    this.stateSync.carrierTellerSlots.setDiscounted(this.index, promotion);
                } else if (this.deviceType != ServiceType2.TELL && this.deviceType != ServiceType2.NET_TELL) {
                    if (this.deviceType != ServiceType2.CPG && this.deviceType != ServiceType2.TELL_WORKSTATION) {
                        if (this.deviceType == ServiceType2.CCTV) {
                            this.stateSync.cctvSlots.markFound(this.index);
                            this.stateSync.cctvSlots.setDiscounted(this.index, promotion);
                        } else if (this.deviceType == ServiceType2.CCTV_TER) {
                            this.stateSync.cctvTellerSlots.markFound(this.index);
                            this.stateSync.cctvTellerSlots.setDiscounted(this.index, promotion);
                        } else if (this.deviceType == ServiceType2.CCTV_AFFILIATE) {
                            this.stateSync.cctvAfterSlots.markFound(this.index);
                            this.stateSync.cctvAfterSlots.setDiscounted(this.index, promotion);
                        }
                    } else {
                        this.stateSync.tellSlots.markFound(this.index);
                        this.stateSync.tellSlots.setDiscounted(this.index, promotion);
                    }
                } else {
                    this.stateSync.phoneSlots.markFound(this.index);
                    this.stateSync.phoneSlots.setDiscounted(this.index, promotion);
                }

                this.applyDevice(this.deviceType);
            }
        } else {
            // Without a product id the slot is marked skipped in its set, and applyDevice still
            // runs for it, setting its flags and, where its conditions hold, asking for the
            // completion check.
            if (this.deviceType == ServiceType2.NET) {
                this.stateSync.internetSlots.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.WIFI) {
                this.stateSync.wifiSlots.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.TV) {
                this.stateSync.tvSlots.markSkipped(this.index);
            } else if (this.deviceType == ServiceType2.SETTOP) {
                this.stateSync.settopSlots.markSkipped(this.index);
            } else if (ServiceType2.isIotFee(this.deviceType)) {
                this.stateSync.carrierRateSlots.markSkipped(this.index);
            } else if (ServiceType2.isIotTer(this.deviceType)) {
                this.stateSync.carrierTellerSlots.markSkipped(this.index);
            } else if (this.deviceType != ServiceType2.TELL && this.deviceType != ServiceType2.NET_TELL) {
                if (this.deviceType != ServiceType2.CPG && this.deviceType != ServiceType2.TELL_WORKSTATION) {
                    if (this.deviceType == ServiceType2.CCTV) {
                        this.stateSync.cctvSlots.markSkipped(this.index);
                    } else if (this.deviceType == ServiceType2.CCTV_TER) {
                        this.stateSync.cctvTellerSlots.markSkipped(this.index);
                    } else if (this.deviceType == ServiceType2.CCTV_AFFILIATE) {
                        this.stateSync.cctvAfterSlots.markSkipped(this.index);
                    }
                } else {
                    this.stateSync.tellSlots.markSkipped(this.index);
                }
            } else {
                this.stateSync.phoneSlots.markSkipped(this.index);
            }
            this.applyDevice(this.deviceType);
        }
    }
}
