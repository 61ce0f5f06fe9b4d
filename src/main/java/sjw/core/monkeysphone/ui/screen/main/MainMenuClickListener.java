/*
 * Single click listener for the top-bar and main-content buttons of MainActivity. Menu, refresh,
 * notice and cafe act at once. Every other button first goes through AdultAuthRequest.verify, and
 * when authorized, onMenuClick picks the action by comparing the clicked view with the binding's
 * buttons. Most actions log a ContentAnalytics event and then start an activity or show a dialog
 * fragment on the activity's fragment manager. Carrier-based screens go through a
 * TelecomChoiceFragment whose choice callback opens the detail or data-room screen.
 */
package sjw.core.monkeysphone.ui.screen.main;

import taxaccounting.TaxAccountingFragment;

import push.ContentAnalytics;

import consulting.AdultAuthRequest;
import consulting.PaymentType;

import databinding.ActivityMainBinding;
import databinding.ContentMainBinding;

import dataroom.DataRoomDialog;

import favorite.FavoriteListDialog;

import app.form.MenuButtonDialog;
import app.form.ReceiptFormFragment;

import guide.GuideDialog;

import mcare.MobileInfoDialog;

import option.PlanOption;

import emulator.EmulatorDetector;

import telecom.Carrier;

import telecom.choice.TelecomChoiceFragment;

import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.fragment.app.DialogFragment;

import sjw.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import sjw.core.monkeysphone.ui.screen.notice.NoticeActivity;
import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;

class MainMenuClickListener implements android.view.View.OnClickListener {
		final MainActivity mainActivity;
		MainMenuClickListener(MainActivity a) { mainActivity = a; }

		@Override
		public void onClick(android.view.View view) {
			// The binding is read from the activity at click time, so it always matches the
			// activity's current views.
			ActivityMainBinding binding = mainActivity.binding;
			// 메뉴, 초기화, 공지사항, 카페 바로가기는 인증 없이 처리
			if (view == binding.btnMenu || view == binding.btnRefresh ||
					view == binding.content.btnNotice || view == binding.content.btnCafe) {

				// 메뉴/초기화 버튼
				if (view == binding.btnMenu || view == binding.btnRefresh) {
					if(view == binding.btnMenu) {
						// Opening the drawer also reloads the pay status shown inside it.
						binding.drawerLayout.openDrawer(Gravity.LEFT);
						MainActivity.showPayCheck(mainActivity);
					}
					else if(view == binding.btnRefresh) {
						ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 초기화 클릭");
						// Refresh runs the same login check and full content reload as onResume.
						MainActivity.refreshOnStart(mainActivity);
					}
					return;
				}

				// 공지사항, 카페바로가기
				ContentMainBinding content = binding.content;
				if (view == content.btnNotice) {
					ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 공지사항 클릭");
					// The notice screen opens without VIP authorization.
					mainActivity.startActivity(new Intent(mainActivity.getContext(), NoticeActivity.class));
				} else if (view == content.btnCafe) {
					ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 카페바로가기 클릭");
					// The cafe link opens in the browser without VIP authorization.
					mainActivity.startActivity(StringUtils.createBrowserIntent("http://cafe.naver.com/examplecafe?viewType=pc"));
				}
				return;
			}

			// 그 외 버튼은 VIP 종사자 인증 후 처리
			AdultAuthRequest.verify(mainActivity.getContext(), (authorized, errorMsg, memberIdx) ->
					onMenuAdultAuthResult(view, authorized, errorMsg, memberIdx));
		}

		/**
		 * VIP 종사자 인증 결과 처리 (메인 버튼)
		 */
		private void onMenuAdultAuthResult(android.view.View view, boolean authorized,
				String errorMsg, String memberIdx) {
			// A denied check shows a toast; errorMsg and memberIdx are not used here.
			if (authorized) {
				onMenuClick(view);
			} else {
				ToastUtil.show(mainActivity.getContext(), "VIP 종사자 인증 후 사용가능합니다.");
			}
		}

		private void onMenuClick(android.view.View view) {
			// 콘텐츠 메인 바인딩 객체
			ContentMainBinding binding = mainActivity.binding.content;

			// 랭킹 버튼 클릭
			if (view == binding.btnRanking) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 랭킹 클릭");
				mainActivity.startActivity(new Intent(mainActivity.getContext(), RankingActivity.class));
			}
			// 무선/유선 상담 버튼 클릭: 통신사 선택 다이얼로그 표시
			else if (view == binding.btnWireless || view == binding.btnWired) {
				// Wireless sets mobile mode true and wired sets it false. The same view test picks
				// the log text and, in the choice callback, the detail screen.
				TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
				builder.setMobileMode(view == binding.btnWireless);
				TelecomChoiceFragment dlg = builder.build();
				ContentAnalytics.logContentSelected(mainActivity.getContext(), view == binding.btnWireless ? "메인화면 무선상담 클릭" : "메인화면 유선상담 클릭");
				dlg.setOnChoiceListener(
						(dialog, telecom, subTelecom) -> openTelecomDetail(view == binding.btnWireless, dialog, telecom, subTelecom)
				);
				dlg.show(mainActivity.getSupportFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
			}
			// 즐겨찾기 버튼 클릭
			else if (view == binding.btnFavorite) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "즐겨찾기 클릭");
				FavoriteListDialog dialog = new FavoriteListDialog();
				dialog.show(mainActivity.getSupportFragmentManager(), FavoriteListDialog.class.getSimpleName());
			}
			// 맞춤검색 버튼 클릭
			else if (view == binding.btnSearch) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 맞춤검색 클릭");
				mainActivity.startActivity(new Intent(mainActivity.getContext(), SearchActivity.class));
			}
			// 비교상담 버튼 클릭: 메뉴 선택 후 Activity로 이동
			else if (view == binding.btnCompare) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 비교상담 클릭");
				// Three parallel arrays: index i pairs the icon, the title and the target activity
				// of one menu entry.
				int[] iconArr = new int[] {
						2131231444,
						2131231443,
						2131231445
				};
				String[] titleArr = new String[] {
						"요금비교", "스펙비교", "요금제비교"
				};
				Class[] targetArr = new Class[] {
						ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class
				};
				android.view.View.OnClickListener[] listeners =
						new android.view.View.OnClickListener[targetArr.length];
				for (int i = 0; i < targetArr.length; i++) {
					// The loop index is copied to a final local so each lambda captures its own
					// position.
					final int position = i;
					listeners[i] = (v) -> openCompareActivity(titleArr, position, targetArr, v);
				}
				MenuButtonDialog.MenuButtonDialogBuilder builder = new MenuButtonDialog.MenuButtonDialogBuilder(iconArr, titleArr, listeners);
				MenuButtonDialog dlg = builder.build();
				dlg.show(mainActivity.getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
			}
			// 가이드북 버튼 클릭
			else if (view == binding.btnGuide) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 가이드북 클릭");
				// The guide dialog opens with false and two null arguments.
				GuideDialog dlg = GuideDialog.newInstance(false, null, null);
				dlg.show(mainActivity.getSupportFragmentManager(), GuideDialog.class.getName());
			}
			// 불러오기 버튼 클릭
			else if (view == binding.btnLoad) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 불러오기 클릭");
				// The load options open with 0, false, an empty string and the stored member
				// index.
				PlanOption planDlg = PlanOption.newInstance(0, false, "", ConfigUtils.getMemberIdx(mainActivity));
				planDlg.show(mainActivity.getSupportFragmentManager(), PlanOption.class.getName());
			}
			// 서식지 버튼 클릭
			else if (view == binding.btnForms) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 서식지 클릭");
				// The dialog is shown with the activity's simple class name as its tag.
				ReceiptFormFragment dlg = new ReceiptFormFragment.ReceiptFormFactory(true).create();
				dlg.show(mainActivity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
			}
			// 공시지원 변동사항 버튼 클릭
			else if (view == binding.btnSupportChange) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 공시지원변동사항 클릭");
				Intent intent = new Intent(mainActivity, SupportPriceChangeActivity.class);
				mainActivity.startActivity(intent);
			}
			// M케어플러스 버튼 클릭
			else if (view == binding.btnMcarePlus) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 M케어플러스 클릭");

				// The dialog opens with false here, while the deep-link path in MainActivity
				// passes true.
				MobileInfoDialog
						.Companion
						.newInstance(ConfigUtils.getMemberIdx(mainActivity.getContext()), false)
						.show(mainActivity.getSupportFragmentManager(), MobileInfoDialog.class.getName());
			}
			// 전자청약 버튼 클릭
			else if (view == binding.btnContract) {
				// PaymentType.open receives showContractInfo as its callback, which only logs the
				// click.
				PaymentType.open(mainActivity.getContext(), mainActivity.getSupportFragmentManager(), this::showContractInfo);
			}
			// 자료실 버튼 클릭: 무선 자료실/유선 자료실 선택
			else if (view == binding.btnDataRoom) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 자료실 클릭");
				int[] iconArr = new int[] {
						2131231366,
						2131231356
				};
				String[] titleArr = new String[] {
						"무선자료", "유선자료"
				};
				android.view.View.OnClickListener[] listeners =
						new android.view.View.OnClickListener[titleArr.length];
				// Position 0 opens the wireless data room and position 1 the wired one.
				for (int i = 0; i < titleArr.length; i++) {
					final int position = i;
					listeners[i] = (v) -> openDataRoomDialog(position, v);
				}
				MenuButtonDialog.MenuButtonDialogBuilder builder = new MenuButtonDialog.MenuButtonDialogBuilder(iconArr, titleArr, listeners);
				MenuButtonDialog dlg = builder.build();
				dlg.show(mainActivity.getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
			}
			// 계산기 버튼 클릭
			else if (view == binding.btnCalculator) {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 계산기 클릭");
				// The calculator is started through CalculatorSerivce.start.
				CalculatorSerivce.start(mainActivity.getContext());
			}

			// 녹음기 버튼 클릭: 가상기기 여부 확인
			else if (view == binding.btnRecorder) {
				// The detection result arrives later in showLoginCheckToast; the click is logged
				// right after detection starts.
				EmulatorDetector.with(mainActivity.getContext()).detect(this::showLoginCheckToast);
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 녹음기 클릭");
			}

			// 세무회계 버튼 클릭
			else if (view == binding.btnTax) {
				TaxAccountingFragment.newInstance()
						.show(mainActivity.getSupportFragmentManager(), TaxAccountingFragment.class.getName());
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 세무회계 클릭");
			}

			// 배너 클릭 시 배너 상세 표시
			else if (view == binding.banner1) {
				MainActivity.openBannerDetail(mainActivity, 1);
			}
			else if (view == binding.banner2) {
				MainActivity.openBannerDetail(mainActivity, 2);
			} else if (view == binding.banner3) {
				MainActivity.openBannerDetail(mainActivity, 3);
			} else if (view == binding.banner4) {
				MainActivity.openBannerDetail(mainActivity, 4);
			}
		}

		/**
		 * 자료실 통신사 선택 다이얼로그 표시
		 */
		private void openDataRoomDialog(int position, android.view.View v) {
			// The data-room menu position decides mobile mode: 0 is wireless and anything else
			// wired.
			boolean isMobile = position == 0;
			TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
			builder.setMobileMode(isMobile);
			TelecomChoiceFragment dlg = builder.build();
			dlg.setOnChoiceListener(
					(dialog, telecom, subTelecom) -> openDataRoom(isMobile, dialog, telecom, subTelecom)
			);
			dlg.show(mainActivity.getSupportFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
		}

		/**
		 * 자료실 다이얼로그 생성
		 */
        private void openDataRoom(boolean isMobile, DialogFragment parentDialog, Carrier telecom, Carrier subTelecom) {
            // The carrier choice dialog is closed before the data room opens; a null dialog is
            // skipped.
            if (parentDialog != null) parentDialog.dismiss();
			DataRoomDialog dlg = DataRoomDialog.Companion.create("자료실", telecom, subTelecom, isMobile);
			dlg.show(mainActivity.getSupportFragmentManager(), DataRoomDialog.class.getName());
		}

		/**
		 * 전자청약 연결 클릭 로그
		 */
		private void showContractInfo() {
			ContentAnalytics.logContentSelected(mainActivity.getContext(), "메인화면 전자청약 연결 클릭");
		}

		private void showLoginCheckToast(boolean isEmulator) {
			// Posting through a main-looper Handler makes the toast or permission request run on
			// the main thread, whatever thread the detector calls back on.
			new Handler(Looper.getMainLooper()).post(new EmulatorToastRunnable(this, isEmulator));
		}

		/**
		 * 비교상담 화면 진입 처리
		 *
		 * @param titleArr  표시할 제목 배열
		 * @param position  선택한 항목의 인덱스
		 * @param targetArr 대응되는 대상 Activity 클래스 배열
		 */
		private void openCompareActivity(String[] titleArr, int position, Class[] targetArr, android.view.View v) {
			// The log text joins the title: position 1 logs "비교상담스펙비교 클릭" and opens
			// ActCompareSpec.
			ContentAnalytics.logContentSelected(mainActivity.getContext(), "비교상담" + titleArr[position] + " 클릭");
			Intent intent = new Intent(mainActivity.getContext(), targetArr[position]);
			// CLEAR_TOP reuses an existing instance of the target in the task and closes the
			// activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainActivity.startActivity(intent);
		}

		/**
		 * 선택한 통신사의 무선/유선 상세 화면 이동 처리
		 *
		 * @param isMobile     true면 무선, false면 유선
		 * @param parentDialog 통신사 선택 Dialog (null 허용)
		 * @param telecom      선택한 메인 통신사
		 * @param subTelecom   선택한 서브 통신사
		 */
		private void openTelecomDetail(boolean isMobile, DialogFragment parentDialog, Carrier telecom, Carrier subTelecom) {
			Intent intent;
			if (isMobile) {
				// Only the wireless path sets TelecomChoiceFragment's active flag before opening
				// the mobile detail screen.
				TelecomChoiceFragment.Companion.setActive(true);
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "무선상담 통신사선택 : " + telecom + " / " + subTelecom);
				intent = new Intent(mainActivity.getContext(), MobileDetailActivity.class);
			} else {
				ContentAnalytics.logContentSelected(mainActivity.getContext(), "유선상담 통신사선택 : " + telecom);
				intent = new Intent(mainActivity.getContext(), CableDetailActivity.class);
			}
			// Both carriers are passed as extras under fixed keys, and CLEAR_TOP reuses an
			// existing detail screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 통신사 전달
			intent.putExtra("telecom", telecom);
			// 서브 통신사 전달
			intent.putExtra("subTelecom", subTelecom);
			mainActivity.startActivity(intent);
			// The choice dialog closes after the detail screen starts; a null dialog is skipped.
			if (parentDialog != null) parentDialog.dismiss();
		}
	}
