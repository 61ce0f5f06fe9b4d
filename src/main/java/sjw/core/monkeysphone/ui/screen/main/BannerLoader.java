/*
 * Handles the reply to the main banner request that MainActivity.loadBanners sends. On a "Y"
 * result it stores the items as the activity's content list. If any title holds both keywords it
 * checks, it sets up the tutorial tooltip. It then picks one of two displays by the reply's
 * message: "Y" builds a ViewPager2 with a dot indicator and auto-scroll, and any other value fills
 * up to four ImageSwitcher slots. Both paths share the activity's content list, which later drives
 * banner detail requests and the indicator.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.consulting.ApiResult;
import app.consulting.MobileAction;

import home.BannerPagerAdapter;

import plan.BannerItem;
import plan.InstallAction;

import android.content.Context;
import android.widget.ImageSwitcher;

import java.util.List;

import sjw.core.monkeysphone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
	 * 배너 정보 로드
	 */
	class BannerLoader extends MobileAction {
		/**
		 * The activity whose views and banner state this loader changes; PageChangeListener
		 * reaches the activity through this field too.
		 */
		final MainActivity mainActivity;
		BannerLoader(MainActivity a, Context c, MobileType k) { super(c,k); mainActivity = a; }

		/**
		 * Page callback passed to the adapter. Position 0 removes the pending auto-scroll task, 1
		 * or 3 stops and restarts it, and any other position leaves it alone. The Unit return only
		 * satisfies the Kotlin function type.
		 */
		private Unit onBannerPageChanged(int position) {
			if(position == 0) {
				MainActivity.pauseAutoScroll(mainActivity);
			} else if (position == 3 || position == 1) {
				MainActivity.restartBannerRolling(mainActivity);
			}
			return null;
		}

		private Unit onBannerSelected(int position) {
			// Adapter positions start at 0, while showBannerDetail takes a 1-based index and reads
			// contentList.get(index - 1); adapter position 0 therefore requests the first item's
			// detail.
			MainActivity.openBannerDetail(mainActivity, position + 1);
			return null;
		}

        @Override
        public void onResponse(int result_code, ApiResult result) {
            // Any result code other than "Y" leaves the banner area as it was.
            if (result.getResultCode().equals("Y")) {
				MainActivity.setContentList(mainActivity, result.getItems());
				// 리스트의 타이틀에 M케어 이벤트가 포함되어 있으면 안내 툴팁 표시
				for(BannerItem item : (List<BannerItem>) MainActivity.getContentList(mainActivity)) {
					// The break keeps the tooltip to at most one setup per reply, even when
					// several titles match.
					if(item.getTitle().contains("M케어") && item.getTitle().contains("이벤트")) {
						MainActivity.runTutorialSetup(mainActivity);
						break;
					}
				}
				if (MainActivity.getContentList(mainActivity).isEmpty()) {
					// 데이터 없는 경우
					mainActivity.binding.content.bannerLayout.setVisibility(android.view.View.GONE);
				} else {
					// 데이터 있는 경우
					mainActivity.binding.content.bannerLayout.setVisibility(android.view.View.VISIBLE);

					// The reply's message field selects the display mode; only the exact value "Y"
					// uses the pager.
					if (result.getMessage().equals("Y")) {
						//VP2 표시 케이스
						for (ImageSwitcher imageSwitcher : mainActivity.bannerSwitchers) {
							imageSwitcher.setVisibility(android.view.View.GONE);
						}
						mainActivity.binding.content.bannerPagerLayout.setVisibility(android.view.View.VISIBLE);

						Function1<Integer, Unit> onSelected = this::onBannerSelected;
						Function1<Integer, Unit> onPageChanged = this::onBannerPageChanged;
						final BannerPagerAdapter adapter = new BannerPagerAdapter(mainActivity, MainActivity.getContentList(mainActivity), onSelected, onPageChanged);

						mainActivity.bannerPager.setAdapter(adapter);

						String indicator = MainActivity.buildIndicatorText(mainActivity, MainActivity.getContentList(mainActivity).size(), 0);
						mainActivity.binding.content.bannerIndicator.setText(indicator);

						if (!mainActivity.bannerPager.isFakeDragging()) {
							// 1073741823 is 2^30 − 1. Subtracting its remainder by the real count
							// lands on a page whose position modulo the count is 0, which matches
							// the indicator built with current 0. With 4 items, 1073741823 % 4 =
							// 3, so the pager starts at 1073741820, and PageChangeListener maps
							// that page to item 0.
							int startPos = 1073741823;
							mainActivity.bannerPager.setCurrentItem(startPos - (startPos % adapter.getRealCount()), false);
						}

						MainActivity.restartBannerRolling(mainActivity);

						// The callback from an earlier reply is removed first, so only one
						// listener updates the indicator and scroll state.
						if (mainActivity.bannerPageCallback != null) {
							mainActivity.bannerPager.unregisterOnPageChangeCallback(mainActivity.bannerPageCallback);
						}
						mainActivity.bannerPageCallback = new PageChangeListener(this);
						mainActivity.bannerPager.registerOnPageChangeCallback(mainActivity.bannerPageCallback);
					} else {
						//Image Switcher 표시 케이스
						mainActivity.binding.content.bannerPagerLayout.setVisibility(android.view.View.GONE);
						for (int i = 0; i < mainActivity.bannerSwitchers.length; i++) {
							ImageSwitcher slot = mainActivity.bannerSwitchers[i];

							// Slots past the list size are hidden. With 2 items, slots 0 and 1
							// show and slots 2 and 3 are hidden.
							if (MainActivity.getContentList(mainActivity).size() > i) {
								// 1. 데이터 있는 케이스
								mainActivity.banners[i] = new InstallAction(new InstallAction.Item[]{
										new InstallAction.Item(((BannerItem) MainActivity.getContentList(mainActivity).get(i)).getImageUrl(),
												((BannerItem) MainActivity.getContentList(mainActivity).get(i)).getLink(), 3500),
								});
								// Each shown slot gets a one-item InstallAction (image URL, link,
								// 3500) in the banners array, which loadBanners must create before
								// this reply arrives.
								MainActivity.setupBannerSwitcher(mainActivity, slot, mainActivity.banners[i], R.anim.banner_in, R.anim.banner_out);
								MainActivity.loadBanner(mainActivity, i);
								slot.setVisibility(android.view.View.VISIBLE);
							} else {
								// 2. 데이터가 없으면 숨김 처리
								slot.setVisibility(android.view.View.GONE);
							}
						}
					}
				}
            }
        }
    }
