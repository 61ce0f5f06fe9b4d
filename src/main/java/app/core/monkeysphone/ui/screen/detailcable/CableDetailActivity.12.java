package app.core.monkeysphone.ui.screen.detailcable;

import telecom.Carrier;

import app.util.StringUtils;
import app.util.ImageHost;
import app.util.ConfirmDialog;
import app.util.ToastUtil;
import discount.DiscountOrder;
import app.plan.ServiceType2;
import app.plan.CableCart;
import app.plan.CableItem;
import predicate.BtvSeriesPredicate;
import predicate.PopSeriesPredicate;
import predicate.PresentItemPredicate;
import j$.util.DesugarArrays;
import java.util.ArrayList;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 appContext;
    Carrier carrier;
    boolean hasGiga;
    CableCart cableData;
    ArrayList tellItems;

    // 선택한 상품을 장바구니에 담을 수 있는지 통신사별 제한 조건으로 확인한다.
    private boolean matchesItem(int cat, CableItem item, CableItem selected, String query) {
        int maxIndex;
        if (Carrier.isSkGroup(carrier)) {
            if (cableData.isCombined()) {
                String discountName = cableData.getDiscount().getName();
                // The single-family (한가족) discount rule applies only to internet items, and only
                // when the discount name contains both words.
                if (discountName.contains("한가족") && discountName.contains("할인")
                        && item.getServiceType() == ServiceType2.NET) {
                    boolean match = false;
                    // Math.max(1, ...) makes at least slot 0 get checked even before any internet
                    // is in the cart. The slot at index cat is judged by the candidate item, not
                    // the item currently there.
                    for (int i = 0; i < Math.max(1, cableData.getInternetCount()); i++) {
                        CableItem x = i == cat ? item : cableData.getInternet(i);
                        if (x.supportsDiscount(discountName)) {
                            match = true;
                            break;
                        }
                    }

                    // The loop only needs one supporting line, but after the candidate is placed,
                    // the internet in slot 0 must itself support the discount. Otherwise the loop
                    // result is overridden.
                    CableCart tmp = new CableCart(cableData);
                    tmp.setInternet(cat, item, true);
                    CableItem x = tmp.getInternet(0);
                    if (x != null && !x.supportsDiscount(discountName)) {
                        match = false;
                    }
                    if (!match) {
                        ToastUtil.show(appContext, "한가족할인 결합은 100M 인터넷 상품만 결합 가능합니다.");
                        return false;
                    }
                }
            }
            // Only internet and TV items go through the settop limits below.
            if (item.getServiceType() != ServiceType2.NET && item.getServiceType() != ServiceType2.TV) {
                return true;
            }

            CableCart tmp2 = new CableCart(cableData);
            if (item.getServiceType() == ServiceType2.TV) {
                tmp2.setTv(cat, item, selected);
            } else {
                tmp2.setInternet(cat, item, true);
                tmp2.setSettop(cat, selected, true);
            }

            maxIndex = 0;
            int appleTVIndex = 0;

            // Every check in this loop returns on failure, so checks that do not depend on i are
            // decided on the first pass. When getSettops() is empty, none of these checks run and
            // the SK branch accepts.
            for (int i = 0; i < tmp2.getSettops().length; i++) {
                if (tmp2.getSettops()[i] != null && tmp2.getSettops()[i].getName().toUpperCase().contains("AIR")) {
                    maxIndex++;
                }

                if (maxIndex > 2) {
                    ToastUtil.showAtGravity(appContext, "\"Btv Air\" 셋톱은 최대 2대까지 가입 가능합니다.", 17, 1);
                    return false;
                }

                // With an Air settop in the resulting cart, an internet change that leaves no
                // internet line is rejected.
                if (item.getServiceType().equals(ServiceType2.NET) && tmp2.getInternetCount() == 0 && maxIndex > 0) {
                    ToastUtil.showAtGravity(appContext, "\"Btv Air\" 상품은 인터넷 동시청약 필수입니다.", 17, 1);
                    return false;
                }

                // selected is dereferenced here without a null check, so TV selections must pass a
                // non-null settop.
                if (tmp2.getInternetCount() == 0 && item.getServiceType() == ServiceType2.TV
                        && selected.getName().toUpperCase().contains("AIR")) {
                    ToastUtil.showAtGravity(appContext, "\"Btv Air\" 상품은 인터넷 1회선당 최대 2대까지 선택가능합니다.", 17, 1);
                    return false;
                }

                if (item.getServiceType() == ServiceType2.TV && item.getName().toUpperCase().contains("B TV")) {
                    if (item.getName().toUpperCase().contains("POP")) {
                        // Only non-null TVs are compared. A POP item requires every TV to be in
                        // the POP series, and any other B TV item requires every TV to be in the
                        // Btv series.
                        if (!DesugarArrays.stream(tmp2.getTvs()).filter(new PresentItemPredicate()).allMatch(new PopSeriesPredicate())) {
                            ToastUtil.showAtGravity(appContext, "같은 계열 상품만 선택 가능합니다.", 17, 1);
                            return false;
                        }
                    } else if (!DesugarArrays.stream(tmp2.getTvs()).filter(new PresentItemPredicate()).allMatch(new BtvSeriesPredicate())) {
                        ToastUtil.showAtGravity(appContext, "같은 계열 상품만 선택 가능합니다.", 17, 1);
                        return false;
                    }
                }

                if (tmp2.getSettops()[i] != null && tmp2.getSettops()[i].getName().toUpperCase().contains("애플TV")) {
                    appleTVIndex++;
                }

                if (appleTVIndex > 2) {
                    ToastUtil.showAtGravity(appContext, "\"애플TV\" 셋톱은 최대 2대까지 가입 가능합니다.", 17, 1);
                    return false;
                }
            }
        } else if (carrier != Carrier.KT) {
            if (carrier == Carrier.LG) {

                if (item.getServiceType() != ServiceType2.NET && item.getServiceType() != ServiceType2.TV) {
                    return true;
                }

                CableCart tmp = new CableCart(cableData);
                if (item.getServiceType() == ServiceType2.TV) {
                    tmp.setTv(cat, item, selected);

                } else {
                    tmp.setInternet(cat, item, true);
                    tmp.setSettop(cat, selected, true);
                }

                if (item.getServiceType() == ServiceType2.NET) {
                    if (carrier == Carrier.LG && cat == 0 && item.getDisplayName(true).contains("100M")) {
                        if (tmp.getTvCount() > 2) {
                            ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n 고급형 셋톱 포함 2회선 까지만 청약 가능합니다.");
                            return false;
                        }
                        // The premium settop only triggers an information dialog. The method does
                        // not return, so the selection is still accepted.
                        if (tmp.getTvCount() > 1) {
                            if (tmp.getSettops()[1].getName().contains("고급")) {
                                ConfirmDialog dialog = new ConfirmDialog(appContext);
                                dialog.setMessage("현장 TV 상품에 따라 설치가 어려울 수 있어\n확인 후 접수 바랍니다.");
                                dialog.setPositiveButton("확인", null);
                                dialog.show();
                            } else {
                                ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n 고급형 셋톱만 청약 가능합니다.");
                                return false;
                            }
                        }
                    }
                } else {
                    int vodCount = 0;
                    // Index 0 is the main line. The listed TV names are rejected only on
                    // additional lines, while Chromecast settops are counted on every line,
                    // including the main one.
                    for (int idx = 0; idx < tmp.getTvs().length; ++idx) {
                        if (tmp.getTvs()[idx] != null && idx > 0) {
                            String autoAddTvName = tmp.getTvs()[idx].getDisplayName(true);
                            if ((autoAddTvName.contains("프라임") && autoAddTvName.contains("라이트"))
                                    || (autoAddTvName.contains("프리미엄") && autoAddTvName.contains("VOD"))
                                    || autoAddTvName.contains("디즈니")
                                    || (autoAddTvName.contains("프리미엄") && autoAddTvName.contains("내맘대로"))
                                    || autoAddTvName.contains("티빙")
                                    || autoAddTvName.contains("넷플릭스")
                                    || autoAddTvName.contains("환승")
                                    || autoAddTvName.contains("유플레이")) {
                                ToastUtil.showAtGravity(appContext, "\"" + autoAddTvName + "\" TV상품은 메인 회선으로만 청약 가능합니다.", 17, 1);
                                return false;
                            }
                        }

                        // 크롬캐스트
                        if (tmp.getSettop(idx) != null && tmp.getSettop(idx).getName().equals("크롬캐스트"))
                            ++vodCount;
                    }

                    // Unless isUhd3Allowed() is true, the UHD3 settop may not sit on the main line
                    // (settop slot 0).
                    if (!isUhd3Allowed()) {
                        boolean tvContainsUhd = tmp.getSettops()[0] != null && tmp.getSettops()[0].getDisplayName(true).contains("UHD3");
                        if (tvContainsUhd) {
                            ToastUtil.showAtGravity(appContext, "\"UHD3\" 셋톱상품은 추가 회선으로만 청약 가능합니다.",
                                    17, 1);
                            return false;
                        }
                    }

                    // 크롬캐스트 가입 제한
                    if (vodCount > 2) {
                        ToastUtil.showAtGravity(appContext, "\"크롬캐스트\" 셋톱은 최대 2대까지 가입 가능합니다.",
                                17, 1);
                        return false;
                    }

                    // 메인 회선이 100M 인터넷일 때 다셋톱 제한
                    if (carrier == Carrier.LG && cableData.getInternets()[0] != null && cableData.getInternets()[0].getDisplayName(true).contains("100M")) {
                        if (tmp.getSettopCount() > 1 && tmp.getSettops()[cat] != null && selected != null && !selected.getName().isEmpty()) {
                            // Line indexes above 2 are rejected outright. For lower indexes,
                            // settop slot 1 decides: a premium settop gets the confirmation dialog
                            // and is accepted, anything else is rejected.
                            if (cat > 2) {
                                ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n고급형 셋톱 포함 2회선 까지만 청약 가능합니다.");
                                return false;
                            } else if (tmp.getSettops()[1].getName().contains("고급")) {
                                ConfirmDialog dialog = new ConfirmDialog(appContext);
                                dialog.setMessage("현장 TV 상품에 따라 설치가 어려울 수 있어\n확인 후 접수 바랍니다.");
                                dialog.setPositiveButton("확인", null);
                                dialog.show();
                            } else {
                                ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n고급형 셋톱만 청약 가능합니다.");
                                return false;
                            }
                        }
                    }
                }

                // 크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE 셋톱 수량 제한
                CableItem[] iTmp = item.getServiceType().equals(ServiceType2.NET) ? tmp.getInternets() : cableData.getInternets();
                // selected must be non-null on every LG NET or TV path, because it is dereferenced
                // unconditionally.
                CableItem[] sTmp =
                        selected.getServiceType().equals(ServiceType2.SETTOP)
                                ? tmp.getSettops()
                                : cableData.getSettops();

                // Allowed count of 프리 and Chromecast settops, from the main internet's name. For
                // example, "500M" or a name containing "G" or "기가" gives 2, "100M" gives 1, and an
                // empty slot 0 gives 0.
                maxIndex = iTmp[0] != null ? iTmp[0].getName().contains("500M")
                        || iTmp[0].getName().contains("G")
                        || iTmp[0].getName().contains("기가") ? 2 : 1 : 0;
                int proCount = 0;
                for (int idx = 0; idx < sTmp.length; ++idx) {
                    if (sTmp[idx] != null && (sTmp[idx].getName().contains("프리") || sTmp[idx].getName().contains("크롬캐스트"))) {
                        ++proCount;
                    }
                }

                // 인터넷을 비우는 경우 다음 회선이 없으면 기존 장바구니의 셋톱을 확인한다.
                if (item.getServiceType() == ServiceType2.NET
                        && cableData.isSingleServiceOnly()
                        && StringUtils.isEmpty(item.getName())
                        && cableData.getInternets()[cat + 1] == null) {
                    // k only records presence (0 or 1). If slot 0 was just emptied, maxIndex is 0,
                    // so any matching settop rejects. This scan matches the shorter "크롬".
                    int k = 0;
                    for (int i = 0; i < cableData.getSettops().length; i++) {
                        if (cableData.getSettops()[i] != null
                                && (cableData.getSettops()[i].getName().contains("프리")
                                || cableData.getSettops()[i].getName().contains("크롬"))) {
                            k = 1;
                            break;
                        }
                    }
                    if (k > maxIndex) {
                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 상품은 인터넷 500M 이상 셋톱 2대, 인터넷 100M 셋톱 1대까지 청약 가능합니다.");
                        return false;
                    }
                }

                // The message depends on context. Internet changes get the full limit text, TV
                // changes with internet present get the 500M text, and TV changes without internet
                // get the internet-required text.
                if (proCount > maxIndex) {
                    if (item.getServiceType().equals(ServiceType2.NET)) {

                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 상품은 인터넷 500M 이상 셋톱 2대, 인터넷 100M 셋톱 1대까지 청약 가능합니다.");
                        return false;
                    } else if (tmp.hasInternet()) {
                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 상품은 인터넷 500M 이상 셋톱 2대 청약 가능합니다.");
                        return false;
                    } else {
                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 셋톱은 인터넷 1회선 필수입니다.");
                        return false;
                    }
                }

                if (item.getServiceType() == ServiceType2.NET) {
                    // This is only a warning. The selection still returns true.
                    if ((item.getName().contains("광랜") || item.getName().contains("100M"))
                            && tmp.getBundleDiscount() != null && query.contains("투게더")
                            && tmp.getBundleDiscount() instanceof DiscountOrder) {
                        ToastUtil.show(appContext, "인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.");
                    }
                }

                // Runs only after every LG rule has passed.
                checkUhdRestriction();

                return true;
            } else {
                // Carriers other than SK, KT, LG and Hello accept every selection.
                if (carrier != Carrier.Hello) {
                    return true;
                }

                if (item.getServiceType() == ServiceType2.NET) {
                    // The only case checked here is clearing the single internet line at slot 0
                    // while a TV is selected. Every other internet change passes.
                    if (!cableData.hasTvSelected() || !StringUtils.isEmpty(item.getName()) || cableData.getInternetCount() != 1 || cat != 0) {
                        return true;
                    }

                    boolean hasPro = false;

                    // The items scanned are TVs. A Pro TV blocks removing the last internet line.
                    CableItem[] internets = cableData.getTvs();
                    if (internets != null) {
                        for (CableItem i : internets) {
                            if (i != null) {
                                String title = i.getName();
                                if (title != null && title.contains("Pro")) {
                                    hasPro = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!hasPro) {
                        return true;
                    }

                    // After the toast, control falls through to the final return false of this
                    // branch.
                    ToastUtil.showAtGravity(appContext, "'Pro' 상품은 인터넷 1회선 가입 후 선택 가능합니다.", 17, 1);
                } else {
                    if (item.getServiceType() != ServiceType2.TV) {
                        return true;
                    }

                    CableCart tmp = new CableCart(cableData);
                    tmp.setTv(cat, item, selected);

                    // firstTV is read from tmp, so the candidate counts if it is placed on the
                    // main line.
                    CableItem firstTV = tmp.getTv(0);
                    for (int idx = 0; idx < tmp.getTvs().length; ++idx) {
                        if (idx > 0) {
                            CableItem currentTV = tmp.getTv(idx);
                            // An extra-line HD 뉴베이직 (not UHD) is rejected when the main line is an
                            // 이코노미 product.
                            if (firstTV != null && tmp.getTv(idx) != null && firstTV.getName().contains("이코노미")
                                    && currentTV.getName().contains("뉴베이직") && currentTV.getName().contains("HD")
                                    && !currentTV.getName().contains("UHD")) {
                                ToastUtil.showWithDuration(appContext, "\"HD 뉴베이직\" TV상품은 메인 회선이 \"UHD 뉴베이직\" 일 경우 청약 가능합니다.(2회선부터 선택 가능)", 1);
                                return false;
                            }
                        }

                        // 2회선부터 디즈니 필터링
                        if (tmp.getTv(idx) != null && idx > 0 && tmp.getTv(idx).getName().contains("디즈니")) {
                            if (item.getName().contains("디즈니")) {
                                ToastUtil.show(appContext, "\"디즈니+\" TV상품은 메인 회선으로만 청약 가능합니다.");
                            } else {
                                ToastUtil.show(appContext, "\"디즈니+\" 이하 요금제만 선택가능합니다.");
                            }

                            return false;
                        }
                    }

                    // HD, non-UHD 뉴베이직 or 이코노미 products cannot be the main line.
                    if (firstTV != null && (firstTV.getName().contains("뉴베이직") || firstTV.getName().contains("이코노미")) && firstTV.getDisplayName(true).contains("HD") && !firstTV.getDisplayName(true).contains("UHD")) {
                        ToastUtil.showWithDuration(appContext, "\"" + firstTV.getName() + "\" TV상품은 메인 회선으로 청약 불가능합니다. (2회선부터 선택 가능)", 1);
                        return false;
                    }

                    // Pro 상품은 인터넷 회선이 있어야 선택 가능
                    if (item.getName().contains("Pro") && !cableData.hasInternet()) {
                        ToastUtil.showAtGravity(appContext, "'Pro' 상품은 인터넷 1회선 가입 후 선택 가능합니다.", 17, 1);
                        return false;
                    }

                    // Pro 상품 & 일반 상품 다회선 선택 제한
                    if (tmp.getTvCount() > 1) {
                        boolean containsPro = false;
                        boolean containsNonPro = false;
                        // The loop bound is getTvCount(), so this assumes the TVs fill slots 0 to
                        // count-1 without gaps.
                        for (int idx = 0; idx < tmp.getTvCount(); ++idx) {
                            if (tmp.getTvs()[idx].getName().toUpperCase().contains("PRO")) {
                                containsPro = true;
                            } else {
                                containsNonPro = true;
                            }
                        }

                        // Pro and non-Pro TVs cannot be mixed across lines. The message is chosen
                        // by whether the candidate is Pro and whether it sits on the main line.
                        if (containsPro && containsNonPro) {
                            if (item.getName().toUpperCase().contains("PRO")) {
                                if (cat == 0) {
                                    ToastUtil.show(appContext, "'메인회선으로 'Pro' 상품 선택 시 'Pro' 상품만 다회선으로 선택이 가능합니다.'");
                                } else {
                                    ToastUtil.show(appContext, "'메인회선이 'Pro' 상품이 아닐 경우 다회선 선택이 불가합니다.'");
                                }
                            } else if (cat == 0) {
                                ToastUtil.show(appContext, "'메인회선이 'Pro' 상품이 아닐 경우 다회선 선택이 불가합니다.'");
                            } else {
                                ToastUtil.show(appContext, "'메인회선으로 'Pro' 상품 선택 시 'Pro' 상품만 다회선으로 선택이 가능합니다.'");
                            }

                            return false;
                        }
                    }
                    return true;
                }

                return false;
            }
        } else {
            if (item.getServiceType() == ServiceType2.NET) {
                CableCart tmp = new CableCart(cableData);
                tmp.setInternet(cat, item, true);
                CableItem itemTmp = tmp.getInternet(0);
                // On a combined cart, query is used as the discount name. An unsupported slot-0
                // internet is always rejected, but feedback is shown only when query contains both
                // "프리미엄" and "싱글". Otherwise the rejection is silent.
                if (cableData.isCombined() && itemTmp != null && !itemTmp.supportsDiscount(query)) {
                    if (query.contains("프리미엄") && query.contains("싱글")) {
                        if (itemTmp.getName() != null && itemTmp.getCategoryName().contains("GiGA Wi 싱글")) {
                            ToastUtil.showAtGravity(appContext, "선택하신 인터넷은 프리미엄 싱글결합이 불가능한 상품입니다", 17, 1);
                        } else {
                            showConditionDialog(false, false, null, null);
                        }
                    }
                    return false;

                } else {
                    int giga = 0;
                    while (giga < (tmp.getInternets()).length - 1) {
                        CableItem tmp3 = tmp.getInternet(giga);
                        if (tmp3 == null || !tmp3.getCategoryName().equals("GiGA Wi 싱글")) {
                            giga++;
                            continue;
                        }
                        if (tmp.getInternet(giga + 1) != null && !StringUtils.isEmpty(tmp.getInternet((giga + 1)).getCode())) {
                            ToastUtil.show(appContext, giga + 2 + "회선에 " + cableData.getInternet(giga + 1).getName() + " 상품이 선택되어 GiGA Wi 인터넷 싱글 상품을 선택할 수 없습니다.");
                            return false;
                        }
                        giga++;
                    }
                }
            }
            return true;
        }
        // Reached when the SK checks all pass.
        return true;
    }
}
