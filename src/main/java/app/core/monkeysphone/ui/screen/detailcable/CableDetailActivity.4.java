package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.BaseConnector;
import app.consulting.CategoryAction;

import telecom.Carrier;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.ImageHost;
import app.util.ConfirmDialog;
import app.util.ToastUtil;
import app.plan.CableItem;
import plan.SummaryPanel;
import app.plan.ServiceType2;
import app.plan.CableCart;

import sjw.core.monkeysphone.SessionHolder;

import api.ProductApi;
import api.ProductCategory;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 appContext;

    CableCart cableData;
    Carrier carrier;
    Carrier region;
    SessionHolder carrierStateHolder;

    int[] netCapsAlt;
    int[] netCaps;
    View[] itemViews;

    View carrierHeaderView;
    View headerView;
    View footerView;
    ImageView callIcon;
    ImageView iconView2;
    ImageView arrowIcon;

    SummaryPanel detailPanel;
    SummaryPanel summaryPanel;
    SummaryPanel extraPanel;
    SummaryPanel addonPanel;
    SummaryPanel footerPanel;

    String extraText;

    private boolean initialized;

    private void handleCableSelection(int index, androidx.fragment.app.m_2 dlg, CableItem product, CableItem current, boolean forceConfirm) {
        // Taken before any item is cleared or removed, so later checks see the state on entry.
        // True only for Hello with slot 0 holding a WIFI_TV item.
        boolean isWifiTvSelected = (carrier == Carrier.Hello) && (cableData.getItem(0) != null)
                && (cableData.getItem(0).getServiceType() == ServiceType2.WIFI_TV);

        // Empty when no telecom is set, so the name checks below never match.
        String mTelecomName = cableData.hasTelecom() ? cableData.getTelecom().getName() : "";

        // A product that does not match the slot leaves everything unchanged.
        if (!matchesItem(index, product, current, mTelecomName)) return;
        if (isEmptyCable(product)) {

            if (Carrier.isSkGroup(carrier)) {
                // A failed clear is only logged, so the dialog call still runs.
                try {
                    cableData.clearItem(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dlg.Y1();

        } else if (Carrier.isSkGroup(carrier)) {

            if (mTelecomName.contains("TV플러스") && product.getName().contains("B tv pop")) {
                ToastUtil.show(appContext, "B tv pop은 TV플러스 결합이 불가능한 상품이므로 TV플러스는 초기화 됩니다.");
                clearSelection();
            }
        }

        if (carrier == Carrier.Hello) {
            // Runs only when forceConfirm and the WIFI_TV state differ. If forceConfirm is set
            // with no WIFI_TV, the WIFI connector takes over. If it is not set while WIFI_TV is
            // held, WIFI_TV is removed before TV is selected.
            if ((product.getServiceType() == ServiceType2.TV) && (isWifiTvSelected != forceConfirm)) {
                if (forceConfirm) {
                    BaseConnector action = new WifiTvConnector(this, appContext, CategoryAction.CategoryType.LIST, ServiceType2.WIFI, index, product, current, dlg);
                    action.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
                    action.putParam("cd_model_type", ServiceType2.WIFI_TV.name());
                    action.setRefreshing(true, true);
                    // Returns early, so no product is selected and the dialog is left to the
                    // connector flow.
                    return;
                } else {
                    cableData.removeProduct(cableData.findWifiTvProduct());
                }

            } else if (product.getServiceType() == ServiceType2.NET) {
                // A NET item with no code while WIFI_TV is held stops here without selecting.
                if (StringUtils.isEmpty(product.getCode()) && isWifiTvSelected) {
                    dlg.Y1();
                    return;

                } else if (!StringUtils.isEmpty(product.getCode()) && isWifiTvSelected) {
                    ToastUtil.show(appContext, "TV 단독 시 가입 가능한 '헬로 tv WiFi' 상품이 자동 해지되었습니다.");
                    cableData.removeProduct(cableData.findWifiTvProduct());
                }
            }
        }

        // A TV pick for a KT slot with no service type waits for the confirm dialog. Cancel
        // changes nothing.
        if (carrier == Carrier.KT && current.getServiceType() == null && product.getServiceType() == ServiceType2.TV) {
            int pad = getResources().getDimensionPixelSize(2131165389);

            ConfirmDialog confirmDialog = new ConfirmDialog(appContext);
            // Uses 55% of the screen width, for example 1080 px gives 594.
            confirmDialog.setDialogWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.55));
            confirmDialog.setContentPadding(pad);

            confirmDialog.setDescription("지니 TV탭 등 'TV 요금제만 가입이 필요한 경우'에 이용가능합니다.");
            confirmDialog.setNote("거래처별 셋탑에 따른 정책 별도 확인 필수");
            confirmDialog.setTitle("셋톱박스 미적용을 하시겠습니까?");
            confirmDialog.setPositiveButton("확인", v -> confirmAndSelect(index, product, current, dlg, v));
            confirmDialog.setNegativeButton("취소", CableDetailActivity::ignoreClick);
            confirmDialog.show();

        } else {
            onProductSelected(index, product, current);
            dlg.Y1();
        }
    }

    private void updateCarrier(Carrier carrier, Carrier region) {

        // Fields and the holder are set before the views are refreshed, which read the new
        // carrier.
        this.carrier = carrier;
        this.region = region;
        this.carrierStateHolder.setCarrier(carrier);

        if (addonPanel != null) {
            addonPanel.setTitle(getServiceLabel(carrier));
        }

        if (carrierHeaderView != null) {
            ((TextView) carrierHeaderView.findViewById(2131299236)).setText(getServiceLabel(carrier));
        }

        ImageView imageView = callIcon;

        if (imageView != null) {
            int type = 0;

            // Carrier logo; other carriers have none and hide the icon
            if (carrier == Carrier.SKT) {
                type = 2131231039;

            } else if (carrier == Carrier.KT) {
                type = 2131231037;

            } else if (carrier == Carrier.LG) {
                type = 2131231038;
            }
            if (type == 0) {
                imageView.setVisibility(View.GONE);

            } else {
                imageView.setImageResource(type);
            }
        }

        refreshViews();

        if (!initialized) {
            showCableNotice();
        }
        syncTodayDate();
    }

    static void selectTab(CableDetailActivity activity, int index) {
        activity.openCompareScreen(index);
    }

    private void requestCableInfo(boolean forceReload) {
        // With no carrier there is no key to build, so no request is made.
        if (carrier == null) return;

        ProductApi.Companion.request(P0(), Carrier.getCarrierKey(carrier, region), ProductCategory.CABLE.getCode(), result -> handleResult(forceReload, result));
    }

    private void confirmAndSelect(int index, CableItem product, CableItem current, androidx.fragment.app.m_2 dlg, View v) {
        onProductSelected(index, product, current);
        dlg.Y1();
    }
}
