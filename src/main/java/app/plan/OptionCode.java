package app.plan;

/**
 * Price options of a cable product: the price that applies when the product is taken together
 * with other services (internet with TV, set-top with a given speed, SOHO bundles...). A product
 * lists the options it has with their prices; the label names the discount on the price table.
 */
public enum OptionCode {
    OPTION_CORE_ONLY("단독"),
    OPTION_MOBILE("모바일 결합"),
    OPTION_MULTI_PRICE("다회선 할인"),
    OPTION_MULTI_PRICE_SETTOP("셋톱 다회선 할인"),
    OPTION_MY_HOME("마이홈 결합할인"),
    OPTION_NET("인터넷 결합할인"),
    OPTION_NETTELL("인터넷전화 결합할인"),
    OPTION_NET_AI_PHONE("AI 전화 결합할인"),
    OPTION_NET_GIGA("기가 인터넷 결합할인"),
    OPTION_NET_NORMAL("인터넷 기본 결합할인"),
    OPTION_NET_TV("인터넷+TV 결합할인"),
    OPTION_NET_TV_BASIC("인터넷+TV 베이직 결합할인"),
    OPTION_NET_TV_CATCH("인터넷+TV ALL 결합할인"),
    OPTION_NET_TV_CHOICE_1G("인터넷+TV 1G 결합할인"),
    OPTION_NET_TV_LITE("인터넷+TV 라이트 결합할인"),
    OPTION_SENIOR_SETTOP("시니어 셋톱 할인"),
    OPTION_SETTOP_100MB_BASIC("100M 셋톱 할인"),
    OPTION_SETTOP_100MB_BASIC_AGENCY("100M 셋톱 할인(대리점)"),
    OPTION_SETTOP_1G_BASIC("1G 셋톱 할인"),
    OPTION_SETTOP_1G_PREMIUM("1G 프리미엄 셋톱 할인"),
    OPTION_SETTOP_1G_PREMIUM_AGENCY("1G 프리미엄 셋톱 할인(대리점)"),
    OPTION_SETTOP_500MB_BASIC("500M 셋톱 할인"),
    OPTION_SETTOP_500MB_BASIC_AGENCY("500M 셋톱 할인(대리점)"),
    OPTION_SETTOP_500MB_PREMIUM("500M 프리미엄 셋톱 할인"),
    OPTION_SETTOP_500MB_PREMIUM_AGENCY("500M 프리미엄 셋톱 할인(대리점)"),
    OPTION_SMART3_SETTOP_1("Smart3 셋톱 할인"),
    OPTION_SMART3_SETTOP_2("Smart3 셋톱 2대 할인"),
    OPTION_SOHO_NET_CCTV("소호 인터넷+CCTV 할인"),
    OPTION_SOHO_NET_TELL_CCTV("소호 인터넷+전화+CCTV 할인"),
    OPTION_SOHO_NET_TV_CCTV("소호 인터넷+TV+CCTV 할인"),
    OPTION_TELL("전화 결합할인"),
    OPTION_TV("TV 결합할인"),
    OPTION_TV_DUAL_PACK_2("TV 듀얼팩 할인"),
    OPTION_TV_HD("HD TV 결합할인"),
    OPTION_TV_MOBILE("TV 모바일 결합할인"),
    OPTION_TV_NETTELL("TV+인터넷전화 결합할인"),
    OPTION_TV_TRANSFER("TV 이전 할인"),
    OPTION_TV_UHD("UHD TV 결합할인"),
    OPTION_TV_UHD_GULHAB("UHD TV 결합할인"),
    OPTION_VISION_SETTOP("비전 셋톱 할인");

    private final String label;

    OptionCode(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
