package app.core.monkeysphone.ui.screen.detailcable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.CablePayment;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CostRule;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.ServiceType2;
import sjw.core.monkeysphone.R;
import telecom.Carrier;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.StringUtils;
import java.util.ArrayList;

/**
 * Builds the cable plan detail screen: a fee and discount section per service, and a rounded total
 * price.
 */
public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {
    CableCart cableData;
    DetailHostBase cableStore;
    Carrier carrier;
    LinearLayout listContainer;
    CostRule addonSlotG;
    CostRule addonSlotB;
    int[] amounts, deposits, extraCounts, guideCounts, addonCounts, settopCountsCopy, cctvCountsCopyA,
            cctvCountsCopyB, installFees, allCountsCopy, iotCountsCopyA, cctvMaxFees;
    private CablePayment viewModel;
    ArrayList pkgItem, optItem, nettel, iotMix, tvpkg, iotRow, mtla, mtlb, cctvPTZa, cctvFIXa, tvsmartrc;

    private int getColumnWidth() {
        // Half of the screen width after subtracting two pixe_14 paddings and the main view
        // margin.
        return (int) ((StringUtils.s(getWindowManager()) - (getResources().getDimensionPixelSize(R.dimen.pixe_14) * 2) - getResources().getDimensionPixelSize(R.dimen.vertical_mainview_margin)) * 0.5);
    }

    /**
     * Does nothing for an empty item list. The header flag passed on is hasHeader or isMultiple.
     */
    private void addSection(String sectionId, String text, LinearLayout container, ServiceType2 serviceType2, ServiceType2 grandServiceType2, ArrayList items, int index, boolean isMultiple, boolean isExpanded, boolean hasHeader) {
        if (items.size() > 0) {
            addGridRow(sectionId, container, 5, isExpanded);
            // Assumes addGridRow leaves the row to fill as the second-to-last child of the
            // container. It must be a ViewGroup, or the cast fails.
            ViewGroup parent = (ViewGroup) container.getChildAt(container.getChildCount() - 2);
            View view = createSummaryRow(serviceType2, grandServiceType2, index, text, items, hasHeader || isMultiple);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            // The child count is read before adding, so columns 0 to 3 of every five get a right
            // margin and the fifth gets none.
            layoutParams.rightMargin = (parent.getChildCount() % 5 < 4) ? getResources().getDimensionPixelSize(R.dimen.px_6) : 0;
            view.setLayoutParams(layoutParams);
            parent.addView(view);
        }
    }

    /**
     * Builds a section label. If the first item is null or its i() is empty, it uses the last item
     * with a non-empty A(). It returns "" for an empty array or when no such item exists.
     */
    private String buildLabel(CableItem[] items, int nofCount) {
        if (items.length == 0) {
            return "";
        }
        String result = "";
        if (items[0] == null || StringUtils.N(items[0].i())) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && !StringUtils.N(items[i].A())) {
                    result = items[i].A();
                }
            }
            if (StringUtils.N(result)) {
                return "";
            }
        } else {
            result = items[0].A();
        }
        // A null first item falls into the non-CCTV branch, giving "외 N-1개". CCTV items instead
        // give the full count as "N대".
        if (nofCount > 1) {
            if (items[0] == null || (items[0].V() != ServiceType2.CCTV && items[0].V() != ServiceType2.CCTV_TER)) {
                result += "외 " + (nofCount - 1) + "개";
            } else {
                result += " " + nofCount + "대";
            }
        }
        // For CCTV_TER, a cart count m() above nofCount adds the remainder. For example, m()=5 and
        // nofCount=2 gives " 외 3대".
        if (items[0] != null && items[0].V() == ServiceType2.CCTV_TER) {
            if (cableData.m() > nofCount) {
                result += " 외 " + (cableData.m() - nofCount) + "대";
            }
        }
        return result;
    }

    /**
     * Passes the same service type as both the item type and the parent type.
     */
    private void addSingleSection(String sectionId, String text, LinearLayout container, ServiceType2 itemServiceType,
                                ArrayList items, int index, boolean isMultiple, boolean isExpanded, boolean designCondition) {
        addSection(sectionId, text, container, itemServiceType, itemServiceType, items, index, isMultiple, isExpanded, designCondition);
    }

    private void buildCableList() {
        LinearLayout container = findViewById(R.id.contents2);
        container.removeAllViews();

        int i;
        int total;

        // Each discount is capped per slot with Math.min. So installFees and addonCounts need
        // CableCart.V entries, settopCountsCopy and extraCounts need 3, and deposits and
        // guideCounts need 5.
        for (i = 0; i < CableCart.V; i++) {
            addOrUpdateOption(pkgItem, ServiceType2.NET , i, isEmptyCable(cableData.N(i)) ? "" : "기본료", isEmptyCable(cableData.N(i)) ? 0 : cableData.N(i).F(), false, false);
            addOrUpdateOption(optItem, ServiceType2.WIFI , i, isEmptyCable(cableData.w0(i)) ? "" : "기본료", isEmptyCable(cableData.w0(i)) ? 0 : cableData.w0(i).F(), false, false);
            addOption(pkgItem, ServiceType2.NET, i, isEmptyCable(cableData.N(i)) ? "" : cableData.N(i).O(), isEmptyCable(cableData.N(i)) ? 0 : Math.min(installFees[i], cableData.N(i).P()));
            addOption(optItem, ServiceType2.WIFI , i, isEmptyCable(cableData.w0(i)) ? "" : cableData.w0(i).O(), isEmptyCable(cableData.w0(i)) ? 0 : Math.min(addonCounts[i], cableData.w0(i).P()));
        }

        for (i = 0; i < 3; i++) {
            addOrUpdateOption(nettel, ServiceType2.TELL , i, isEmptyCable(cableData.b0(i)) ? "" : "기본료", isEmptyCable(cableData.b0(i)) ? 0 : cableData.b0(i).F(), false, false);
            addOrUpdateOption(mtlb, ServiceType2.TELL_WORKSTATION , i, isEmptyCable(cableData.u(i)) ? "" : cableData.u(i).V() == ServiceType2.CPG ? "임대료" : "할부금", isEmptyCable(cableData.u(i)) ? 0 : cableData.u(i).F(), false, false);
            addOption(nettel, ServiceType2.TELL , i, isEmptyCable(cableData.b0(i)) ? "" : cableData.b0(i).O(), isEmptyCable(cableData.b0(i)) ? 0 : Math.min(settopCountsCopy[i], cableData.b0(i).P()));
            // The cap removes the 1/11 share from extraCounts[i]. For example, 11000 gives 11000 -
            // 1000 = 10000.
            addOption(mtlb, ServiceType2.TELL_WORKSTATION , i, isEmptyCable(cableData.u(i)) ? "" : cableData.u(i).O(), isEmptyCable(cableData.u(i)) ? 0 : Math.min(extraCounts[i] - extraCounts[i] / 11, cableData.u(i).P()));
        }

        for (i = 0; i < 5; i++) {
            addOrUpdateOption(tvpkg, ServiceType2.TV , i, isEmptyCable(cableData.n0(i)) ? "" : "기본료", isEmptyCable(cableData.n0(i)) ? 0 : cableData.n0(i).F(), false, false);
            String settopName = cableData.j0(i) == null ? "" : cableData.j0(i).B(true);
            // For LG only, a settop whose name contains "프리" or "SOUNDBAR" is labelled "할부금"
            // instead of "기본료".
            boolean isSoundBarProduct = (carrier == Carrier.LG) && (settopName.contains("프리") || settopName.contains("SOUNDBAR"));
            addOrUpdateOption(tvsmartrc, ServiceType2.SETTOP , i, isEmptyCable(cableData.j0(i)) ? "" : isSoundBarProduct ? "할부금" : "기본료", isEmptyCable(cableData.j0(i)) ? 0 : cableData.j0(i).F(), false, false);
            addOption(tvpkg, ServiceType2.TV , i, isEmptyCable(cableData.n0(i)) ? "" : cableData.n0(i).O(), isEmptyCable(cableData.n0(i)) ? 0 : Math.min(deposits[i], cableData.n0(i).P()));
            addOption(tvsmartrc, ServiceType2.SETTOP , i, isEmptyCable(cableData.j0(i)) ? "" : cableData.j0(i).O(), isEmptyCable(cableData.j0(i)) ? 0 : Math.min(guideCounts[i], cableData.j0(i).P()));
        }

        // iot master
        int calsumEsIotRuleA = 0, calsumEsIotRuleB = 0, calsumPmIotRuleA = 0, calsumPmIotRuleB = 0;
        // A sums fee × quantity only for lines where Y0() is false. B sums discount × quantity for
        // every line. IOT_FEE lines go to the Es sums and all others to the Pm sums.
        for(i = 0; i < cableData.L().size(); i++) {
            IotProductLine iotProductLine = cableData.J(i);
            if(iotProductLine != null) {
                if(!iotProductLine.Y0()) {
                    if(iotProductLine.V() == ServiceType2.IOT_FEE) {
                        calsumEsIotRuleA += iotProductLine.F() * iotProductLine.e();
                    } else {
                        calsumPmIotRuleA += iotProductLine.F() * iotProductLine.e();
                    }
                }
                if(iotProductLine.V() == ServiceType2.IOT_FEE) {
                    calsumEsIotRuleB += iotProductLine.P() * iotProductLine.e();
                } else {
                    calsumPmIotRuleB += iotProductLine.P() * iotProductLine.e();
                }
            }
        }
        // The cart-level f() amount goes to the package discount for LG and to the fee discount
        // for every other carrier.
        updateToggleVisibility(true);
        if (carrier == Carrier.LG) {
            calsumPmIotRuleB += cableData.f();
        } else {
            calsumEsIotRuleB += cableData.f();
        }
        // The base row is added only for a positive sum, but the discount entry is added either
        // way. With B at zero it has an empty label and an amount of 0.
        if(calsumEsIotRuleA > 0) {
            addOrUpdateOption(iotRow, ServiceType2.IOT_FEE , 0, "기본료", calsumEsIotRuleA, false, false);
        }
        // The discount is raised by a tenth, then capped at the base fee summed above. For
        // example, B=3000 and A=3200 gives min(3200, 3300) = 3200.
        addOption(iotRow, ServiceType2.IOT_FEE, 0, calsumEsIotRuleB == 0 ? "" : "프로모션 할인", calsumEsIotRuleB == 0 ? 0 : Math.min(calsumEsIotRuleA, calsumEsIotRuleB + calsumEsIotRuleB/10));
        if(calsumPmIotRuleA > 0) {
            addOrUpdateOption(iotMix, ServiceType2.IOT_PACKAGE , 0, "기본료", calsumPmIotRuleA, false, false);
        }
        // Unlike the fee row, this cap comes from iotCountsCopyA[0], not from the package base
        // fee, so the array must have at least one entry.
        addOption(iotMix, ServiceType2.IOT_PACKAGE, 0, calsumPmIotRuleB == 0 ? "" : "프로모션 할인", calsumPmIotRuleB == 0 ? 0 : Math.min(iotCountsCopyA[0], calsumPmIotRuleB + calsumPmIotRuleB/10));

        // ter iot master
        int calsumTerIotRuleA = 0, calsumTerIotRuleB = 0;
        for(i = 0; i < cableData.E().size(); i++) {
            IotProduct iotTerminal = cableData.B(i);
            if(iotTerminal != null) {
                if(!iotTerminal.Y0()) {
                    calsumTerIotRuleA += iotTerminal.F() * iotTerminal.e();
                }
                calsumTerIotRuleB += iotTerminal.P() * iotTerminal.e();
            }
        }
        calsumTerIotRuleB += cableData.e();

        // The terminal base row is always added, even when the sum is 0. The section for it is
        // drawn only when the sum is positive.
        addOrUpdateOption(mtla, ServiceType2.IOT_TER , 0, "기본료", calsumTerIotRuleA, false, false);
        addOption(mtla, ServiceType2.IOT_TER, 0, calsumTerIotRuleB == 0 ? "" : "프로모션 할인", Math.min(calsumTerIotRuleA, calsumTerIotRuleB + (calsumTerIotRuleB/10)));

        //CCTV MASTER
        CableItem cctvFix = null;
        int hOcalsumEsIotRuleA = 0, hOcalsumEsIotRuleB = 0;
        String hoCctvFixName = "";
        if(cableData.D0() && (cctvFix = cableData.p(0)) != null && cctvFix.V() == ServiceType2.CCTV) {
            hOcalsumEsIotRuleA = cctvFix.F() * cctvFix.e();
            // The discount is multiplied by quantity only when N() is non-empty. Otherwise it
            // counts once, whatever e() is.
            hOcalsumEsIotRuleB = cctvFix.P() * (StringUtils.N(cctvFix.N()) ? 1 : cctvFix.e());
            hoCctvFixName = cctvFix.O();
        }

        int hOcalsumEsIotRuleAB = 0, hOcalsumEsIotRuleBB = 0;
        String hoCctvTerName = "";
        if(cableData.C0()) {
            // Uses n() as the count and dereferences every l(i), so none of them may be null. The
            // name shown ends up as the last item's name.
            for (i = 0; i < cableData.n(); i++) {
                CableItem cctvTer = cableData.l(i);
                hOcalsumEsIotRuleAB += cctvTer.F() * cctvTer.e();
                hOcalsumEsIotRuleBB += cableData.l(i).P() * (StringUtils.N(cableData.l(i).N()) ? 1 : cableData.l(i).e());
                hoCctvTerName = (cableData.l(i).O());
            }
        }

        addOrUpdateOption(cctvPTZa, ServiceType2.CCTV , 0, isEmptyCable(cableData.p(0)) ? "" : "기본료", isEmptyCable(cableData.p(0)) ? 0 : hOcalsumEsIotRuleA, false, false);
        addOrUpdateOption(cctvPTZa, ServiceType2.CCTV , 0, isEmptyCable(cableData.i(0)) ? "" : cableData.i(0).A(), isEmptyCable(cableData.i(0)) ? 0 : cableData.i(0).F(), false, false);
        // The cap is cctvMaxFees[0] plus the fee of i(0) when that item is present.
        addOption(cctvPTZa, ServiceType2.CCTV, 0, hOcalsumEsIotRuleB == 0 ? "" : hoCctvFixName, Math.min(cctvMaxFees[0] + (isEmptyCable(cableData.i(0)) ? 0 : cableData.i(0).F()), hOcalsumEsIotRuleB));

        addOrUpdateOption(cctvFIXa, ServiceType2.CCTV_TER , 0, isEmptyCable(cableData.l(0)) ? "" : "기본료", isEmptyCable(cableData.l(0)) ? 0 : hOcalsumEsIotRuleAB, false, false);
        // When amounts is empty, the cap is the discount itself, so the discount is not limited.
        addOption(cctvFIXa, ServiceType2.CCTV_TER, 0, hOcalsumEsIotRuleBB == 0 ? "" : hoCctvTerName, Math.min(amounts.length > 0 ? amounts[0] : hOcalsumEsIotRuleBB, hOcalsumEsIotRuleBB));

        // The internet and Wi-Fi sections are drawn only when N0() or a1() is true.
        boolean pageAIsEmpty = (cableData.N0() || cableData.a1());
        if(pageAIsEmpty) {
            for (i = 0; i < CableCart.V; i++){
                String panelidx;

                if (i < pkgItem.size()) {
                    panelidx = "internet" + i;
                    addSingleSection(panelidx, ServiceType2.NET.b(), container, ServiceType2.NET, (ArrayList) pkgItem.get(i), i, false, !isEmptyCable(cableData.w0(i)), cableData.O() > 1);
                }

                if (i < optItem.size()) {
                    panelidx = "wifi" + i;
                    addSection(panelidx, ServiceType2.WIFI.b(), container, ServiceType2.NET, ServiceType2.WIFI, (ArrayList) optItem.get(i), i, cableData.O() > 1, false, cableData.x0() > 1);
                }
            }
        }

        boolean pageBIsEmpty = (cableData.Y0() || cableData.V0());
        if(pageBIsEmpty) {
            for (i = 0; i < 5; i++) {
                String panelidx;

                if (i < tvpkg.size()) {
                    panelidx = "televi" + i;
                    // For Hello, the TV section is expanded only when a settop is present with a
                    // positive fee.
                    addSingleSection(panelidx, ServiceType2.TV.b(), container, ServiceType2.TV, (ArrayList) tvpkg.get(i), i, false, !isEmptyCable(cableData.j0(i)) && (carrier != Carrier.Hello || ((cableData.j0(i)).F() > 0)), cableData.o0() > 1);
                }

                // For Hello, the settop section is skipped when a settop is present with a fee of
                // exactly 0.
                if (i < tvsmartrc.size() && (carrier != Carrier.Hello || (cableData.j0(i) == null || (cableData.j0(i)).F() != 0))) {
                    panelidx = "settop" + i;
                    addSection(panelidx, ServiceType2.SETTOP.b(), container, ServiceType2.TV, ServiceType2.SETTOP, (ArrayList) tvsmartrc.get(i), i, cableData.o0() > 1, false, cableData.k0() > 1);
                }
            }
            if (cableData.X0() == true) {
                ArrayList hoTvWOBox = new ArrayList();
                // A fixed row of 1500 is shown when X0() is true. It is not counted in the total
                // below.
                hoTvWOBox.add(new Addon("기본료", 1500, false, false));
                addSection("single_tv", "단독 임대료", container, null, null, hoTvWOBox, 0, false, false, false);
            }
        }

        // set once at least one IoT package section has been drawn
        boolean htmlDrawed = false;
        if (cableData.K0() && calsumPmIotRuleA > 0) {
            for (i = 0; i< iotMix.size(); i++) {
                try {
                    String panelidx = "iot_pack" + i;
                    addSingleSection(panelidx, ServiceType2.IOT_PACKAGE.c(carrier), container, ServiceType2.IOT_PACKAGE, (ArrayList) iotMix.get(i), i, false, cableData.J0(), false);
                } catch (Exception e) {}
                htmlDrawed = true;
            }
        }
        if (cableData.K0() && calsumEsIotRuleA > 0) {
            String text = htmlDrawed ? getServiceLabel(carrier) + " 추가 요금제" : getServiceLabel(carrier);
            for (i = 0; i < iotRow.size(); i++) {
                try {
                    String panelidx = "iot" + i;
                    addSingleSection(panelidx, text, container, ServiceType2.IOT_FEE, (ArrayList) iotRow.get(i), i, false, cableData.J0(), false);
                } catch (Exception e) {}
            }
        }
        if (cableData.J0() && calsumTerIotRuleA > 0) {
            for (i = 0; i < mtla.size(); i++) {
                String text = htmlDrawed ? getServiceLabel(carrier) + " 추가 단말기" : getServiceLabel(carrier) + " 단말기";
                try {
                    String panelidx = "iotDanmal" + i;
                    addSingleSection(panelidx, text, container, ServiceType2.IOT_TER, (ArrayList) mtla.get(i), i, false, false, false);

                } catch (Exception e) {}
            }
        }

        if (carrier == Carrier.LG) {
            ArrayList phoneItemList = new ArrayList();
            ArrayList phoneKoryoList = new ArrayList();
            ArrayList phoneEtcList = new ArrayList();
            ArrayList phoneEtcWorkList = new ArrayList();

            for (i = 0; i<3; i++) {
                if (i < nettel.size() && cableData.b0(i) != null) {
                    if (cableData.b0(i).V() == ServiceType2.TELL) {
                        phoneItemList.add((ArrayList) nettel.get(i));
                        if (i < mtlb.size()) {
                            phoneKoryoList.add((ArrayList) mtlb.get(i));
                        }
                    } else {
                        phoneEtcList.add((ArrayList) nettel.get(i));
                        if (i < mtlb.size()) {
                            phoneEtcWorkList.add((ArrayList) mtlb.get(i));
                        }
                    }
                }
            }

            // Entries with a null b0(i) are skipped, and types other than TELL and NET_TELL draw
            // nothing. mtlb is read at the same index as nettel.
            for (i = 0; i<nettel.size(); i++) {
                if (cableData.b0(i) == null) continue;
                if ((cableData.b0(i).V() == ServiceType2.TELL)) {
                    addSingleSection("phone_homeboy" + i, "홈보이", container, ServiceType2.TELL, (ArrayList) nettel.get(i), i, false, !isEmptyCable(cableData.u(i)), nettel.size()>1);
                    if (i < mtlb.size()) {
                        addSection("danmal_homeboy" + i, "홈보이 단말기", container, ServiceType2.TELL, ServiceType2.TELL_WORKSTATION, (ArrayList) mtlb.get(i), i, nettel.size()>1, false, mtlb.size()>1);
                    }
                } else if (cableData.b0(i).V() == ServiceType2.NET_TELL) {
                    addSingleSection("phone" + i, ServiceType2.NET_TELL.b(), container, ServiceType2.NET_TELL, (ArrayList) nettel.get(i), i, false, !isEmptyCable(cableData.u(i)), nettel.size()>1);
                    if (i < mtlb.size()) {
                        addSection("danmal" + i, ServiceType2.NET_TELL.b() + " 단말기", container, ServiceType2.NET_TELL, ServiceType2.TELL_WORKSTATION, (ArrayList) mtlb.get(i), i, nettel.size()>1, false, mtlb.size()>1);
                    }
                }
            }

            // The CCTV sections are drawn only in the LG branch.
            if (cableData.D0() || cableData.C0()) {
                if (cctvPTZa.size() > 0) {
                    addSingleSection("cctv", ServiceType2.CCTV.b(), container, ServiceType2.CCTV, (ArrayList) cctvPTZa.get(0), 0, false, !isEmptyCable(cableData.p(0)) && (carrier != Carrier.Hello || ((cableData.p(0)).F() > 0)), false);
                }
                if (cctvFIXa.size() > 0) {
                    addSection("cctv_danmal", ServiceType2.CCTV_TER.b(), container, ServiceType2.CCTV, ServiceType2.CCTV_TER, (ArrayList) cctvFIXa.get(0), 0, false, false, false);
                }
            }
        } else {
            // A null e0(i), or any value other than TELL, is labelled as NET_TELL. The section
            // type passed is always TELL.
            for (i = 0; i < nettel.size(); i++) {
                String serviceName = null;
                if (cableData.e0(i) != null) {
                    if (cableData.e0(i).equals(ServiceType2.TELL)) {
                        serviceName = ServiceType2.TELL.b();
                    } else {
                        serviceName = ServiceType2.NET_TELL.b();
                    }
                } else {
                    serviceName = ServiceType2.NET_TELL.b();
                }
                addSingleSection("phone" + i, serviceName, container, ServiceType2.TELL, (ArrayList) nettel.get(i), i, false, !isEmptyCable(cableData.u(i)), cableData.c0() > 1);
                if (i < mtlb.size()) {
                    addSection("danmal" + i, serviceName + " 단말기", container, ServiceType2.TELL, ServiceType2.TELL_WORKSTATION, (ArrayList) mtlb.get(i), i, cableData.c0() > 1, false, cableData.v() > 1);
                }
            }
        }

        CableItem tvItem = cableData.n0(0);
        total = sumPriceItems(pkgItem) + sumPriceItems(optItem);
        // TV package fees are left out of the total when the first TV item, or its name, is null,
        // or when the name contains "B tv pop".
        if (tvItem != null && tvItem.A() != null && !tvItem.A().contains("B tv pop")) {
            total += sumPriceItems(tvpkg);
        }

        total += sumPriceItems(tvsmartrc) + sumPriceItems(iotMix) + sumPriceItems(iotRow) + sumPriceItems(mtla)
                + sumPriceItems(nettel) + sumPriceItems(mtlb) + sumPriceItems(cctvPTZa) + sumPriceItems(cctvFIXa);
        // Adds one tenth of the sum, using integer division, before rounding. For example, 33000
        // becomes 36300 and 12345 becomes 13579.
        total += total/10;
        // The button layout is shown only when at least one section was drawn.
        findViewById(R.id.btnLayout).setVisibility((container.getChildCount() > 0) ? View.VISIBLE : View.GONE);
        // Rounds to the nearest 5 first (remainder 3 or 4 goes up, 0 to 2 goes down), then
        // Math.round takes that to the nearest 10, with halves going up. For example, 12347
        // becomes 12345, then 12350; 12341 becomes 12340 and stays 12340.
        int padding = total % 5 > 2 ? total + (5 - total % 5) : total - total % 5;
        total = (int) (Math.round(padding/10f) * 10);
        ((TextView) findViewById(R.id.all_finalprice)).setText(StringUtils.g(total + "") + "원");
    }

    public static boolean isFeeExempt(CableItem cableItem) {
        return isNotPop(cableItem);
    }

    private View createHeaderView(CharSequence text) {
        ViewGroup view = (ViewGroup) View.inflate(this, R.layout.item_cable_header, null);
        ((TextView) view.findViewById(R.id.header_name_text)).setText(text);
        applyTextAndIconSize((TextView) view.findViewById(R.id.header_name_text), (ImageView) view.findViewById(R.id.add_bu), viewModel.o().e());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
