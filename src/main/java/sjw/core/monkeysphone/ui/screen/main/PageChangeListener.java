/*
 * Maps each pager position onto the activity's content list to redraw the dot indicator, and ties
 * auto-scroll to the drag state. Restarting goes through restartRolling, which removes the pending
 * task first, so repeated idle events never stack scroll tasks.
 */
package sjw.core.monkeysphone.ui.screen.main;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 페이지 변경 리스너
 * - 드래그 중 자동 스크롤 정지, 정지 시 재개
 * - 선택 위치에 맞춰 인디케이터 갱신
 */
class PageChangeListener extends ViewPager2.OnPageChangeCallback {
	private final BannerLoader bannerLoader;
	PageChangeListener(BannerLoader bl) {
		bannerLoader = bl;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		super.onPageScrollStateChanged(state);
		if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
			MainActivity.pauseAutoScroll(bannerLoader.mainActivity);
		} else if (state == ViewPager2.SCROLL_STATE_IDLE) {
			MainActivity.restartBannerRolling(bannerLoader.mainActivity);
		}
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// Pager positions are large, so the modulo of the list size gives the item. Position
		// 1073741821 with 4 items gives 1, and the indicator reads "○ ● ○ ○ ".
		final int logicalPosition = position % MainActivity.getContentList(bannerLoader.mainActivity).size();
		String indicator = MainActivity.buildIndicatorText(bannerLoader.mainActivity, MainActivity.getContentList(bannerLoader.mainActivity).size(), logicalPosition);
		bannerLoader.mainActivity.binding.content.bannerIndicator.setText(indicator);
	}
}
