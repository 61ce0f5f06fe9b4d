/*
 * Main screen shown after login. onCreate builds the views, drawer, title switchers and button
 * listeners once, and each onResume checks the stored member index and then reloads the board, the
 * screen config, member info, pay status, carrier titles and banners from the server. Two timers
 * share the main looper: rollingHandler cycles the carrier title and logo every 3000 ms, and
 * autoScrollTask moves the banner pager every 5000 ms. onStop halts both, and they start again
 * only when the reload replies or pager events restart them. Package-private static bridges let
 * the helper classes in this package read contentList and call private methods.
 */
package sjw.core.monkeysphone.ui.screen.main;

import push.ContentAnalytics;

import consulting.AdultAuthRequest;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import consulting.CityLookupRequest;
import app.consulting.MemberAction;
import app.consulting.MobileAction;
import app.consulting.MobileNoticeDialog;
import app.consulting.StoreRequest;
import app.consulting.Carrier;
import app.consulting.UpdateCheckRequest;

import crypto.CryptoUtil;

import databinding.ActivityMainBinding;
import databinding.ContentMainBinding;
import databinding.DrawerBinding;

import effect.Effect;

import event.McarePlusEventDialog;

import app.form.CodeInputDialog;
import app.form.CouponListDialog;
import form.ServerNoticeDialog;
import app.form.VerifyCodeDialog;

import home.MainViewModel;
import home.PagerAutoScroller;

import mcare.MobileInfoDialog;

import permission.BottomSheetHelper;
import permission.Permission;

import plan.BannerItem;
import plan.BannerType;
import plan.CityInfo;
import app.plan.DialogParams;
import plan.InstallAction;
import plan.MemberInfo;
import app.plan.RecordItem;
import plan.TelecomItem;

import jalromex.JalroMexDialog;

import record.RecordDialog;

import recorder.RecorderMenuDialogFragment;

import taxaccounting.TaxAccountingFragment;

import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.LoginHelper;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import tooltip.ViewTooltip;

import sjw.core.monkeysphone.FontType;
import sjw.core.monkeysphone.MainListAdapter;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.appsetting.SettingActivity;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;
import sjw.core.monkeysphone.ui.screen.coupon.CouponActivity;
import sjw.core.monkeysphone.ui.screen.terms.TermsActivity;

/**
 * 앱의 메인 화면 Activity 클래스입니다.
 *
 * 다음 책임을 모두 담당합니다:
 * - UI 초기화 (드로어, 텍스트 전환기, 이미지 전환기)
 * - 버튼 및 네비게이션 클릭 리스너 등록 및 처리
 * - API 호출 (설정 정보, 회원 정보, 게시판, 결제 체크, 배너 등)
 * - 효과 적용 (날씨 애니메이션, 공지사항 표시)
 * - 주기적 롤링 동작 (통신사 제목 및 로고 자동 전환)
 *
 * ====================================================================================================
 *
 * MainActivity is the main screen class of the application, responsible for handling:
 * - UI initialization (drawer, text switcher, image switcher)
 * - Click listeners for buttons and navigation
 * - API calls (configuration, member info, board, payment check, banners)
 * - Weather effects and notice display
 * - Periodic rolling of telecom title and logo
 *
 */
public class MainActivity extends ServiceActivity {

	// 뷰 바인딩 객체
	ActivityMainBinding binding;

	// 배너 데이터 배열
	InstallAction[] banners;

	// ViewPager2 배너 슬라이드
	ViewPager2 bannerPager;
	// The page-change callback of the last banner reply; the next reply replaces it.
	ViewPager2.OnPageChangeCallback bannerPageCallback;
	/**
	 * Banner items from the last successful banner reply, set through setContentList and null
	 * before it. Their order defines the 1-based indexes that showBannerDetail and the indicator
	 * use.
	 */
	private List contentList;
	/**
	 * Main-looper handler created in initBannerViews. autoScrollTask is posted to and removed from
	 * this handler only, so it must exist before any start or stop call.
	 */
	private Handler mainHandler;
	private static final long SCROLL_DELAY_MS = 5000;
	/**
	 * Moves the pager one page and reposts itself every SCROLL_DELAY_MS until stopAutoScroll
	 * removes it. The swipe lasts 3000 ms divided by the screen density, for example 1500 ms at
	 * density 2.0 or 1000 ms at 3.0.
	 */
	private final Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			long swipeDuration = (long) (3000 / Resources.getSystem().getDisplayMetrics().density);
			PagerAutoScroller.scroll(bannerPager, swipeDuration);
			getMainHandler(MainActivity.this).postDelayed(this, SCROLL_DELAY_MS);
		}
	};

	// 이미지 스위처 배열 (4개 슬롯)
	ImageSwitcher[] bannerSwitchers;

	// 각 배너 슬롯의 현재 인덱스
	int[] bannerIndexes = new int[]{0, 0, 0, 0};

	/**
	 * Holds the cached token; loadMainContent asks it to load a token when the cache is empty.
	 */
	private MainViewModel viewModel;

	/** 롤링용 통신사 제목 텍스트들 */
	String[] bannerTitles;

	/** 롤링용 로고 리소스 ID들 */
	int[] bannerImageResIds = new int[]{
			2131231373,
			2131231374,
			2131231372,
	};

	/** 롤링용 현재 인덱스 */
	int currentBannerIndex = 0;

	/** 롤링 전환 지연시간 (ms) */
	final int rollDelayMs = 3000;

	/** 통신사 제목 전환 위젯 */
	TextSwitcher titleSwitcher;
	/** 통신사 로고 전환 위젯 */
	ImageSwitcher logoSwitcher;

	/** 롤링 핸들러 */
	Handler rollingHandler;

	/** 롤링 애니메이션 In 지속 시간 (ms) */
	final int inAnimDurationMs = 500;

	/** 롤링 애니메이션 Out 지속 시간 (ms) */
	final int outAnimDurationMs = 500;

	/** 이벤트 안내 툴팁 */
	ViewTooltip.TooltipView tutorialOverlay = null;

	/** 윈도우 포커스 최초 획득 여부 */
	boolean focusGained = false;

	/**
	 * 자동 스크롤 중지
	 */
	private void stopAutoScroll() {
		// removeCallbacks drops every pending post of autoScrollTask, so one call stops the loop
		// however many restarts came before.
		getMainHandler(this).removeCallbacks(autoScrollTask);
	}

	/**
	 * UI 컴포넌트 초기화 및 기본 설정
	 * - View Binding으로 레이아웃 바인딩
	 * - 드로어 설정, 리스너 등록
	 *
	 * @param savedInstanceState 이전 상태 데이터 (재생성 시)
	 */
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Built from this activity's ViewModelProvider, so the same MainViewModel survives a
		// configuration change.
		viewModel = new ViewModelProvider(this).get(MainViewModel.class);

		// Keep-screen-on is applied only when the stored value is exactly "Y". The value is read
		// before resetDefaultPrefs stores its defaults.
		if (ConfigUtils.getString(getContext(), "mAlwaysOn").equals("Y"))
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// initBannerViews runs first because it creates mainHandler, the switcher array and
		// bannerPager, which the banner replies and scroll calls depend on. setupTitleSwitchers
		// must run before loadTelecomBanners, which onResume triggers later.
		initBannerViews();
		setupDrawer();
		resetDefaultPrefs();
		setupTitleSwitchers();
		setButtonListeners();
		showMainPopup();
		showPasswordChangeIfNeeded();
		setupEmpty();
	}

	/**
	 * 딥링크 복귀 처리
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the latest intent before the deep link is
		// checked.
		setIntent(intent);
		handleDeepLink(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// If a permission request was in progress when the screen was left, it is asked again on
		// return, with the rationale and settings prompts turned off.
		if (permissionHelper != null && permissionHelper.isRequesting()) {
			permissionHelper.setShowRationale(false);
			permissionHelper.setShowSettings(false);
			permissionHelper.request();
		}
	}

	/**
	 * 딥링크(monkeysphone://mcare/return) 수신 시 열린 화면을 정리하고 M케어 팝업 노출
	 * @param intent
	 */
	private void handleDeepLink(Intent intent) {
		// Called from onNewIntent. A null intent or an intent without data URI is ignored.
		if (intent == null) return;
		android.net.Uri uri = intent.getData();
		if (uri == null) return;

		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();

		// Only the exact scheme, host and path all match; any other URI is left alone.
		if ("monkeysphone".equals(scheme)
				&& "mcare".equals(host)
				&& "/return".equals(path)) {

			// 동일 딥링크 재처리 방지
			intent.setData(null);

			FragmentManager fm = getSupportFragmentManager();

			// 1. 모든 백스택 제거
			if (fm.getBackStackEntryCount() > 0) {
				// popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every
				// back-stack entry.
				fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}

			// 2. 남아 있는 Dialog fragment 제거
			for (Fragment f :
					new ArrayList<>(fm.getFragments())) {

				// The loop goes over a copy because dismissing changes the manager's fragment
				// list. dismissAllowingStateLoss still works after the activity state is saved.
				if (f instanceof DialogFragment) {
					((DialogFragment) f).dismissAllowingStateLoss();
				}
			}

			String memberIdx = ConfigUtils.getMemberIdx(getContext());

			// The dialog is opened with true here, whereas the main menu button opens the same
			// dialog with false.
			MobileInfoDialog.Companion
					.newInstance(memberIdx, true)
					.show(
							fm,
							MobileInfoDialog.class.getName()
					);
		}
	}

	/**
	 * 화면 진입 시 로그인 확인 후 메인 콘텐츠 갱신
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen reloads the content, which rebuilds the banner pager, rolling
		// titles and notices that onStop stopped.
		checkLoginAndLoad();
		// The tax button is made visible on every resume.
		binding.content.btnTax.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * 뒤로가기 버튼 처리
	 *
	 * 드로어가 열려있으면 닫고, 닫혀있으면 앱 종료 확인 다이얼로그를 표시합니다.
	 */
	@Override
	protected void onBackKeyPressed() {
		// 드로어가 열려있는지 확인
		if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			// 드로어를 닫음
			binding.drawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			// 드로어가 닫혀있으면 앱 종료 다이얼로그 표시
			ConfirmDialog dlg_confirm = new ConfirmDialog(getContext());
			dlg_confirm.setMessage("종료하시겠습니까?");
			// Only the positive button acts: it finishes this activity.
			dlg_confirm.setPositiveListener(this::onExitClicked);
			dlg_confirm.setNegativeListener(null);
			dlg_confirm.show();
		}
	}

	/**
	 * 앱 종료 확인 시 화면 종료
	 * @param view 클릭 이벤트
	 */
	private void onExitClicked(android.view.View view) {
		finish();
	}


	/**
	 * 결제 만료 정보 초기화
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The stored mPayExpire value is cleared on every start.
		ConfigUtils.putString(getContext(), "mPayExpire", "");
	}

	/**
	 * 백그라운드 진입 시 드로어, 효과, 롤링, 자동 스크롤 정지
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// 드로어 닫기
		binding.drawerLayout.closeDrawer(Gravity.LEFT);

		// 효과 중단
		binding.effectView.stop();

		// 롤링 중지
		setRolling(false);
		// Both timers stop here. Rolling resumes only after a successful loadTelecomBanners reply;
		// auto-scroll resumes when a banner reply or a pager event calls restartRolling.
		stopAutoScroll();

		// A shown tooltip is closed so it does not stay over the screen while it is in the
		// background.
		if(tutorialOverlay != null) {
			tutorialOverlay.close();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// focusGained becomes true on the first focus gain and is never reset.
		if (hasFocus && !focusGained) {
			focusGained = true;
		}
	}

	/**
	 * M케어 버튼 위에 이벤트 안내 툴팁을 표시합니다.
	 * - 화면 터치 시 툴팁이 닫힙니다.
	 */
	private void setupTutorial() {
		// Sizes and colors for the tooltip come from dimension and color resources.
		int padding = getResources().getDimensionPixelSize(2131165381);
		int marginSide = getResources().getDimensionPixelSize(2131165378);
		int cornerSize = getResources().getDimensionPixelSize(2131166537);
		int arrowSize = getResources().getDimensionPixelSize(2131166535);
		int elevation = getResources().getDimensionPixelSize(2131166546);

		// tutorialOverlay keeps the tooltip so that onStop and the touch listener can close it
		// later; autoHide is off, so it stays until closed or clicked.
		tutorialOverlay = ViewTooltip
				.on(this, binding.content.btnMcarePlus)
				.color(Color.WHITE)
				.align(ViewTooltip.ALIGN.CENTER)
				.corner(cornerSize)
				.arrowSize(arrowSize)
				.elevation(elevation)
				.margin(marginSide, padding, marginSide, 0)
				.padding(padding, padding, padding, padding)
				.position(ViewTooltip.Position.TOP)
				.textTypeFace(Typeface.DEFAULT_BOLD)
				.text("판매자 등록 시 상품권 증정 이벤트 진행중")
				.textSize(0, getResources().getDimensionPixelSize(2131166548))
				.textColor(ContextCompat.getColor(this, 2131099713))
				.clickToHide(true)
				.autoHide(false, 0)
				.animation(new ViewTooltip.FadeTooltipAnimation())
				.show();

		// Installed after the tooltip is shown; each setup replaces the main layout's touch
		// listener.
		binding.mainLayout.setOnTouchListener((v, event) -> onTouchDismissTutorial(v, event));
	}

	/**
	 * 화면을 터치하면 툴팁을 닫습니다.
	 *
	 * @param v    터치된 뷰
	 * @param event 터치 이벤트
	 * @return 이벤트 소비 여부
	 */
	private boolean onTouchDismissTutorial(android.view.View v, android.view.MotionEvent event) {
		// The tooltip closes on the first finger-down anywhere on the main layout. Returning false
		// does not consume the touch, so it still reaches the touched view.
		if (event != null && event.getAction() == android.view.MotionEvent.ACTION_DOWN && tutorialOverlay != null) {
			tutorialOverlay.close();
		}
		return false;
	}

	/**
	 * 설정값이 비어 있으면 기본값 "Y" 저장
	 */
	private void resetDefaultPrefs() {
		// Each key whose stored value is empty is set to "Y". Values that are already set,
		// including "N", are kept.
		String[] prefKeys = {"mPush", "mAlwaysOn", "mMainEffect"};
		for (String prefKey : prefKeys) {
			if (StringUtils.isEmpty(ConfigUtils.getString(getContext(), prefKey)))
				ConfigUtils.putString(getContext(), prefKey, "Y");
		}
	}

	/**
	 * 드로어 초기화 및 메뉴 리스너 설정
	 * - 드로어 너비 설정 (3/4 크기)
	 *
	 * 호출: onCreate() 시 (1회)
	 */
	private void setupDrawer() {
		// 드로어에 포함된 레이아웃 바인딩
		DrawerBinding dBinding = binding.drawer;

		// 드로어 크기 설정 : 화면의 3/4
		int drawerWidth = getResources().getDisplayMetrics().widthPixels / 4 * 3;

		// 드로어 크기 변경
		((DrawerLayout.LayoutParams) dBinding.getRoot().getLayoutParams()).width = drawerWidth;
		// Setting the same params object again makes the view pick up the new width. Integer
		// division comes first: 1080 px gives 1080 / 4 * 3 = 810, and 1082 px also gives 810.
		dBinding.getRoot().setLayoutParams(dBinding.getRoot().getLayoutParams());

		// 스토어 화면 열기
		dBinding.btnVipAuth.setOnClickListener(this::openPlanList);

		// 고객센터 전화 리스너 등록
		dBinding.supportMenu.btnCall.setOnClickListener(this::callCustomerCenter);

		// 문의하기 화면 이동 리스너 등록
		dBinding.supportMenu.btnContact.setOnClickListener(this::openContact);

		// 쿠폰 화면 이동 리스너 등록
		dBinding.btnCoupon.setOnClickListener(this::openCoupon);

		// 쿠폰 입력 바로가기 리스너 등록
		dBinding.btnCouponInput.setOnClickListener(this::onCouponInputClick);

		// 안내 팝업
		dBinding.btnGuide.setOnClickListener(view -> showTutorialPopup(dBinding, view));

		// 단말기 이동
		dBinding.btnDeviceMove.setOnClickListener(this::openTelecomEvent);

		// 홈페이지 바로가기
		dBinding.btnHomepage.setOnClickListener(this::openHomepage);

		// 약관보기
		dBinding.btnTerms.setOnClickListener(this::openTermsView);

		// 정보동의 설정
		dBinding.btnTermsAgree.setOnClickListener(this::openTermsAgree);

		// 비밀번호 확인
		dBinding.btnPassword.setOnClickListener(this::onPasswordMenuClick);

		// 환경설정 리스너 등록
		dBinding.btnSettings.setOnClickListener(this::openSettings);

		// 로그아웃 확인 팝업 리스너 등록
		dBinding.btnLogout.setOnClickListener(this::confirmLogout);
	}

	/**
	 * 텍스트 전환기 및 이미지 전환기 초기화
	 * - 통신사 제목과 로고를 자동 롤링하기 위한 설정
	 * - 애니메이션 및 팩토리 메서드 등록
	 *
	 * 호출: onCreate() 시 (1회)
	 */
	private void setupTitleSwitchers() {
		// 제목 텍스트 전환기 초기화
		titleSwitcher = binding.content.telecomTitleSwitcher;

		// In 애니메이션
		android.view.animation.Animation translateIn = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.rolling_in);
		// The title and the logo use the same in and out animations with 500 ms durations, so both
		// change together.
		translateIn.setDuration(500);

		// Out 애니메이션
		android.view.animation.Animation translateOut = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.rolling_out);
		translateOut.setDuration(500);

		// TextSwitcher 애니메이션 설정
		titleSwitcher.setInAnimation(translateIn);
		titleSwitcher.setOutAnimation(translateOut);
		// The factory makes the two TextViews that a TextSwitcher alternates between. It has to be
		// set before setText, which writes into the next view.
		titleSwitcher.setFactory(this::createTitleTextView);
		// Placeholder text shown until the carrier titles arrive.
		titleSwitcher.setText("준비중");

		// 로고 이미지 전환기 초기화
		logoSwitcher = binding.content.telecomLogoSwitcher;

		// In 애니메이션
		android.view.animation.Animation translateInImg = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.rolling_in);
		translateInImg.setDuration(500);

		// Out 애니메이션
		android.view.animation.Animation translateOutImg = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.rolling_out);
		translateOutImg.setDuration(500);

		// ImageSwitcher 애니메이션 설정
		logoSwitcher.setInAnimation(translateInImg);
		logoSwitcher.setOutAnimation(translateOutImg);
		// The logo switcher gets its two ImageViews from createLogoImageView.
		logoSwitcher.setFactory(this::createLogoImageView);
	}

	/**
	 * 이벤트 리스너 일괄 등록
	 */
	private void setButtonListeners() {
		// One listener instance serves every main button and tells them apart by view identity.
		MainMenuClickListener listener = new MainMenuClickListener(this);
		binding.btnMenu.setOnClickListener(listener);
		binding.btnRefresh.setOnClickListener(listener);

		ContentMainBinding content = binding.content;
		content.btnRanking.setOnClickListener(listener);
		content.btnNotice.setOnClickListener(listener);
		content.btnWireless.setOnClickListener(listener);
		content.btnWired.setOnClickListener(listener);
		content.btnFavorite.setOnClickListener(listener);
		content.btnSearch.setOnClickListener(listener);
		content.btnCompare.setOnClickListener(listener);
		content.btnGuide.setOnClickListener(listener);
		content.btnLoad.setOnClickListener(listener);
		content.btnForms.setOnClickListener(listener);
		content.btnSupportChange.setOnClickListener(listener);
		content.btnMcarePlus.setOnClickListener(listener);
		content.btnContract.setOnClickListener(listener);
		content.btnDataRoom.setOnClickListener(listener);
		content.btnCalculator.setOnClickListener(listener);
		content.btnTax.setOnClickListener(listener);
		content.btnRecorder.setOnClickListener(listener);
		content.btnCafe.setOnClickListener(listener);
	}

	/**
	 * 임시 비밀번호로 로그인한 경우 비밀번호 변경 다이얼로그 표시
	 */
	private void showPasswordChangeIfNeeded() {
		// Continues only when the launching intent carries LoginHelper's temp-password marker; any
		// other value or a missing extra returns without a dialog.
		if (!LoginHelper.MARK_TEMP.equals(
				getIntent().getStringExtra(LoginHelper.KEY_PASSWORD_TEMP))) {
			return;
		}

		DialogParams param01 = new DialogParams(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD, true);
		param01.setHint("새 비밀번호를 입력해주세요");
		DialogParams param02 = new DialogParams(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD, true);
		param02.setHint("새 비밀번호를 한번 더 입력해주세요");
		CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder(
				"비밀번호 변경", param01, param02);
		builder.setMessage("임시 비밀번호로 로그인하셨습니다.\n개인정보 보호를 위해 새로운 비밀번호를 설정해주세요.");
		builder.setNotice("(회원 정보 수정 메뉴에서도 비밀번호를 변경하실 수 있습니다.)");
		builder.setPositiveText("변경하기");
		builder.setNegativeText("다음에 변경하기");
		CodeInputDialog dialog = builder.build();
		// changePassword receives the two password fields as values[0] and values[1].
		dialog.setOnInputListener(this::changePassword);
		dialog.show(getSupportFragmentManager(), CodeInputDialog.class
				.getSimpleName());
	}

	/**
	 * 버전 확인
	 */
	private void checkAppVersion() {
		// showVersionInfo receives the app version, the server version and the info text.
		UpdateCheckRequest.checkUpdate(getContext(), this::showVersionInfo);
	}

	/**
	 * 본인 확인용 비밀번호 입력 다이얼로그 표시
	 */
	private void showPasswordInput() {
		// 비밀번호 입력 필드 설정
		DialogParams param01 = new DialogParams(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD, true);
		param01.setHint("비밀번호를 입력해주세요");
		// 대화상자 생성 및 콜백 등록

		CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder(
				"비밀번호 입력", param01);
		builder.setDescription("본인 확인을 위해 비밀번호를 입력해주세요");
		// The stored mail address is shown as the message, so the user can see which account is
		// being verified.
		builder.setMessage(ConfigUtils.getString(getContext(), "mMail"));
		CodeInputDialog dialog = builder.build();
		dialog.setOnInputListener(this::verifyPassword);
		dialog.show(getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
	}

	/**
	 * 입력한 비밀번호를 암호화하여 확인 요청
	 */
	private void verifyPassword(DialogFragment dialog, String[] values) {
		// The password is encrypted before it is sent. ProfileRequiredLoader opens the profile
		// screen on success and closes this dialog.
		String password = CryptoUtil.encrypt(values[0]);
		BaseConnector loader = new ProfileRequiredLoader(this, getContext(),
				MemberAction.MemberActionType.PASSWORD_CHECK, dialog);
		loader.putParam("m_idx", ConfigUtils.getMemberIdx(getContext()));
		loader.putParam("m_pass", password);
		loader.setRefreshing(true, true);
	}

	/**
	 * 안내 팝업 표시
	 *
	 * @param dBinding
	 * @param view
	 */
	private void showTutorialPopup(DrawerBinding dBinding, View view) {
		RecordDialog dialog = RecordDialog.newInstance(true);
		// Closing this popup clicks the drawer's VIP button, which opens the store through
		// openPlanList.
		dialog.setOnClose(() -> dBinding.btnVipAuth.performClick());
		dialog.show(getSupportFragmentManager(), RecordDialog.class.getName());
	}

	// 배너 리스너 등록
	private void setBannerClickListeners() {
		// All four image-switcher banners share one listener that asks for VIP worker
		// authorization before opening a detail.
		android.view.View.OnClickListener listener = this::requestAdultAuth;
		binding.content.banner1.setOnClickListener(listener);
		binding.content.banner2.setOnClickListener(listener);
		binding.content.banner3.setOnClickListener(listener);
		binding.content.banner4.setOnClickListener(listener);
	}

	/**
	 * 배너 클릭 시 VIP 종사자 인증을 요청합니다.
	 *
	 * @param view 클릭된 배너 뷰
	 */
	private void requestAdultAuth(android.view.View view) {
		// The clicked view travels into the callback so that the result handler can tell which
		// banner to open.
		AdultAuthRequest.verify(getContext(), (authorized, errorMsg, memberIdx) ->
				onAdultAuthResult(view, authorized, errorMsg, memberIdx));
	}

	/**
	 * VIP 종사자 인증 결과 처리
	 */
	private void onAdultAuthResult(android.view.View view, boolean authorized,
			String errorMsg, String memberIdx) {
		if (authorized) {
			// The views map to 1-based indexes 1 to 4, which showBannerDetail uses to look up
			// contentList.
			if (view == binding.content.banner1)
				showBannerDetail(1);
			else if (view == binding.content.banner2)
				showBannerDetail(2);
			else if (view == binding.content.banner3)
				showBannerDetail(3);
			else if (view == binding.content.banner4)
				showBannerDetail(4);
		} else {
			ToastUtil.show(getContext(), "VIP 종사자 인증 후 사용가능합니다.");
		}
	}

	// 드로어 내부 홈페이지 이동 함수
	private void openHomepage(android.view.View view) {
		//홈페이지 이동
		Intent intent = StringUtils.createBrowserIntent("http://company.example");
		startActivity(intent);
	}

	// 드로어 내부 약관보기
	private void openTermsView(android.view.View view) {
		Intent intent01 = new Intent(getContext(), TermsActivity.class);
		// _TERM_MODE true opens the terms for viewing; openTermsAgree below passes false for the
		// consent settings.
		intent01.putExtra("_TERM_MODE", true);
		startActivity(intent01);
	}

	// 드로어 내부 정보동의 설정 화면 이동
	private void openTermsAgree(android.view.View view) {
		Intent intent02 = new Intent(getContext(), TermsActivity.class);
		intent02.putExtra("_TERM_MODE", false);
		startActivity(intent02);
	}

	// 드로어 내부 비밀번호 확인 다이얼로그 표시
	private void onPasswordMenuClick(android.view.View view) {
		showPasswordInput();
	}

	// 드로어 내부 환경설정 화면 이동
	private void openSettings(android.view.View view) {
		Intent intent = new Intent(getContext(), SettingActivity.class);
		// With CLEAR_TOP, an existing SettingActivity in the task is reused and the activities
		// above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// MainActivity 의 로그아웃 확인 팝업
	private void confirmLogout(android.view.View view) {
		// 로그아웃 확인 다이얼로그 표시
		ConfirmDialog dlg_confirm = new ConfirmDialog(getContext());
		dlg_confirm.setMessage("로그아웃하시겠습니까?");
		dlg_confirm.setPositiveListener(new LogoutClickListener(this));
		dlg_confirm.setNegativeListener(null);
		dlg_confirm.show();
	}

	// 스토어 화면 열기
	private void openPlanList(android.view.View view) {
		// The store is opened with -1 and false.
		StoreRequest.openStore(getContext(), -1, false);
	}

	// 드로어 내부 고객센터 전화 발신
	private void callCustomerCenter(android.view.View view) {
		// Starting the dial intent can fail on a device without a dialer. The exception is caught
		// and a toast is shown instead.
		try {
			android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL,
					android.net.Uri.parse("tel:0000000000"));
			startActivity(intent);
		} catch (Exception err) {
			err.printStackTrace();
			ToastUtil.show(getContext(), "해당 단말기로는 전화 연결을 할 수 없습니다.");
		}
	}

	// 드로어 내부 문의하기
	private void openContact(android.view.View view) {
		ContactActivity.Companion.start(getContext());
	}

	// 쿠폰 화면 이동
	private void openCoupon(android.view.View view) {
		startActivity(new Intent(getContext(), CouponActivity.class));
	}

	// 쿠폰 입력 바로가기 클릭
	private void onCouponInputClick(android.view.View view) {
		// 쿠폰 입력 다이얼로그 표시
		showCouponInput();
	}

	// 단말기 이동 (인증 다이얼로그 표시)
	private void openTelecomEvent(android.view.View view) {
		// The click is logged before the verification dialog opens; OtherDeviceLogoutListener
		// handles the dialog's result.
		ContentAnalytics.logContentSelected(getContext(), "메인화면 단말기이동 클릭");

		VerifyCodeDialog dialog = new VerifyCodeDialog.VerifyCodeDialogFactory().create();
		dialog.setListener(new OtherDeviceLogoutListener(this));
		dialog.show(getSupportFragmentManager(), VerifyCodeDialog.class.getSimpleName());

	}

	// 쿠폰 입력 다이얼로그 표시
	private void showCouponInput() {
		// 쿠폰 번호 입력 필드 설정
		DialogParams param = new DialogParams(InputType.TYPE_CLASS_TEXT, true);
		param.setHint("쿠폰 번호를 입력해주세요");
		CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder(
				"쿠폰 등록", param);
		builder.setDescription("쿠폰 번호를 입력해주세요.");
		CodeInputDialog dialog = builder.build();
		// CouponInputListener takes values[0] as the coupon code.
		dialog.setOnInputListener(new CouponInputListener(this));
		dialog.show(getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
	}

	/**
	 * 제목 텍스트 뷰 생성 (TextSwitcher factory)
	 */
	private android.view.View createTitleTextView() {
		// Factory for titleSwitcher: a single bold black line, cut with an ellipsis at the end and
		// sized from a dimension resource in pixels.
		TextView titleView = new TextView(getContext());
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setMaxLines(1);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166523));
		titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
		titleView.setTextColor(android.graphics.Color.BLACK);
		titleView.setLayoutParams(new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT
				, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
		return titleView;
	}

	/**
	 * 로고 이미지 뷰 생성 (ImageSwitcher factory)
	 */
	private android.view.View createLogoImageView() {
		android.widget.ImageView logoView = new android.widget.ImageView(getContext());

		// 상하 여백 설정
		int verticalPadding = getResources().getDimensionPixelSize(2131165379);
		// The vertical padding comes from a dimension resource, with no horizontal padding.
		logoView.setPadding(0, verticalPadding, 0, verticalPadding);
		logoView.setLayoutParams(new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT
				, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
		return logoView;
	}

	/**
	 * 통신사 제목 및 로고 롤링 시작/중지
	 */
	private void setRolling(boolean start) {
		// Starting with no titles only shows the placeholder and schedules nothing. Each start
		// stops the previous handler's messages before creating a new one.
		if (start) {
			if (bannerTitles == null) {
				titleSwitcher.setText("준비중");
			} else {
				if (rollingHandler != null) {
					rollingHandler.removeMessages(0);
				}
				// A new handler is created on each start. Each message advances currentBannerIndex
				// with wrap-around and schedules the next message 3000 ms later, so a single
				// pending message keeps the loop going. With 3 titles the index runs 0, 1, 2, 0.
				rollingHandler = new Handler(Looper.getMainLooper()) {
					private void showBanner(int index) {
						titleSwitcher.setText(bannerTitles[index]);
						logoSwitcher.setImageResource(bannerImageResIds[index]);
					}

					@Override
					public void handleMessage(Message message) {
						super.handleMessage(message);
						int next = currentBannerIndex;
						// bannerTitles holds at most three entries because loadTelecomBanners caps
						// it. The three logo ids therefore cover every index it can reach.
						if (next + 1 >= bannerTitles.length) {
							next = 0;
						} else {
							next++;
						}
						currentBannerIndex = next;
						int index = next;
						// The final copy lets the posted lambda show the index computed here, even
						// if currentBannerIndex changes before the post runs.
						new Handler(Looper.getMainLooper()).post(() -> showBanner(index));
						sendEmptyMessageDelayed(0, 3000L);
					}
				};
				rollingHandler.sendEmptyMessageDelayed(0, 3000L);
			}
		} else {
			if (rollingHandler != null) {
				// Removing message 0 ends the loop, because each message schedules the next one.
				rollingHandler.removeMessages(0);
			}
		}
	}

	/**
	 * Glide 이미지 세팅
	 */
	private void loadBannerImage(int newIndex) {
		// Slots whose banners entry is null are skipped.
		if(hasBanner(newIndex)) {
			RequestBuilder<Drawable> request =
					Glide.with(this)
							.load(banners[newIndex].getImageUrl(nextBannerIndex(newIndex)))
							.diskCacheStrategy(DiskCacheStrategy.ALL);

			// Glide loads into the switcher's current view, which createImageView built;
			// DiskCacheStrategy.ALL caches both the source and the transformed images.
			request.into((ImageView)bannerSwitchers[newIndex].getCurrentView());
			// Color.parseColor throws IllegalArgumentException on a malformed string. Any
			// exception here, a missing color included, falls back to a white tint.
			try {
				bannerSwitchers[newIndex].getBackground().
						setTint(Color.parseColor(banners[newIndex].getColor(nextBannerIndex(newIndex))));
			} catch (Exception e) {
				// 흰색 기본값 적용 처리.
				bannerSwitchers[newIndex].getBackground().
						setTint(Color.parseColor("#FFFFFF"));
			}
		}
	}

	private boolean hasBanner(int newIndex) {
		return banners[newIndex] != null;
	}

	/**
	 * 다음에 보여줄 배너 위치 확인 및 반환
	 */
	private int nextBannerIndex(int newIndex) {
		// Advances this slot's position and wraps it to 0 at the banner's size; with a one-item
		// banner it always returns 0. Every call advances the position.
		bannerIndexes[newIndex] = ((bannerIndexes[newIndex] + 1) >= banners[newIndex].size()) ? 0: bannerIndexes[newIndex] + 1;
		return bannerIndexes[newIndex];
	}

	/**
	 * 배너 이미지 뷰 팩토리 설정
	 */
	private void setupBannerFactory(ImageSwitcher slot,
									InstallAction banner, int animIn, int animOut) {
		// An ImageSwitcher holds at most two children, and setFactory adds two. Clearing first
		// lets a later banner reply set up the same slot again, and a null banner leaves the slot
		// empty.
		slot.removeAllViews();
		if (banner != null) {
			slot.setFactory(this::createImageView);
		}
	}

	/**
	 * Full-size ImageView for the banner switchers, with no padding or scale type set.
	 */
	private android.view.View createImageView() {
		ImageView view = new ImageView(getContext());
		view.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
		));
		return view;
	}

	/**
	 * TelecomListRequest API 호출 → 통신사 이름 배열을 bannerTitles 에 저장 후 롤링 시작.
	 */
	public void loadTelecomBanners() {
		// 로딩중 초기화
		logoSwitcher.setImageResource(0);
		// The index is reset and the loading text is shown before rolling pauses. setCurrentText
		// changes the text without the animation.
		currentBannerIndex = 0;
		titleSwitcher.setCurrentText("로딩중입니다");

		// 다음 로딩 전 롤링 일시중지
		setRolling(false);

		// Requests every carrier, and the reply is handled inline.
		Carrier request = new Carrier(getContext(), Carrier.CarrierOption.ALL_TELECOM, false) {
			@Override
			public void onResponse(int result_code, ApiResult result) {
				if (result.getResultCode().equals("Y") && !result.getItems().isEmpty()) {
					// At most three names are kept: 5 carriers give 3 titles, and 2 carriers give
					// 2 titles that alternate.
					bannerTitles = new String[Math.min(3, result.getItems().size())];
					for (int i=0; i<bannerTitles.length; i++)
						if (i < result.getItems().size()) {
							TelecomItem item = (TelecomItem) result.getItems().get(i);
							bannerTitles[i] = item.getName();
						}
					// The first title and logo show at once; the first rolling message comes 3000
					// ms later and moves to index 1.
					titleSwitcher.setText(bannerTitles[0]);
					logoSwitcher.setImageResource(bannerImageResIds[0]);
					setRolling(true);
				} else {
					// On failure or an empty list the titles are cleared, so a later
					// setRolling(true) only shows the placeholder.
					bannerTitles = null;
					setRolling(false);
				}
			}
		};
		request.putParam("DAY_TYPE", Carrier.DayType.REAR_TIME.name());
		request.setRefreshing(true, false);
	}

	/**
	 * Static bridges through which the helper classes in this package reach this activity's
	 * private fields and methods.
	 */
	static void setContentList(MainActivity activity, List contentList) {
		activity.contentList = contentList;
	}

	static List getContentList(MainActivity activity) {
		return activity.contentList;
	}

	static void loadBanner(MainActivity activity, int i) {
		activity.loadBannerImage(i);
	}

	static void openBannerDetail(MainActivity activity, int index) {
		activity.showBannerDetail(index);
	}

	static void runTutorialSetup(MainActivity activity) {
		activity.setupTutorial();
	}

	/**
	 * Used by the refresh button to run the same login check and content reload as onResume.
	 */
	static void refreshOnStart(MainActivity activity) {
		activity.checkLoginAndLoad();
	}

	static void pauseAutoScroll(MainActivity a) {
		a.stopAutoScroll();
	}

	static void restartBannerRolling(MainActivity a) {
		a.restartRolling();
	}

	/**
	 * Stopping first removes any pending task. Restarts from the adapter callback, the page
	 * listener and the banner reply therefore never leave two tasks posted.
	 */
	private void restartRolling() {
		stopAutoScroll();
		startAutoScroll();
	}

	private void initBannerViews() {
		// Created before any auto-scroll call can use it.
		mainHandler = new Handler(Looper.getMainLooper());
		ContentMainBinding content = binding.content;
		// Slot order matches the banners array and the indexes 0 to 3 that BannerLoader fills.
		bannerSwitchers = new ImageSwitcher[]{
				content.banner1, content.banner2, content.banner3, content.banner4
		};
		bannerPager = content.bannerPager;
		setBannerClickListeners();
	}

	private void loadBanners() {
		// Each load gets a new four-slot array, so slots from an earlier load are dropped before
		// the reply refills them.
		banners = new InstallAction[4];
		new BannerLoader(this, getContext(), MobileAction.MobileType.MAIN).setRefreshing(true, false);
	}

	static void setupBannerSwitcher(MainActivity activity, ImageSwitcher slot,
			InstallAction banner, int animIn, int animOut) {
		activity.setupBannerFactory(slot, banner, animIn, animOut);
	}

	private void startAutoScroll() {
			// The first move comes SCROLL_DELAY_MS after the start, not at once.
			mainHandler.postDelayed(autoScrollTask, SCROLL_DELAY_MS);
	}

	static String buildIndicatorText(MainActivity a, int count, int current) {
		return a.buildIndicatorText(count, current);
	}

	/**
	 * One filled dot marks current and a space follows each dot. Count 3 with current 1 gives "○ ●
	 * ○ ", trailing space included.
	 */
	private String buildIndicatorText(int count, int current) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == current ? "●" : "○");
			sb.append(" ");
		}
		return sb.toString();
	}

	private static Handler getMainHandler(MainActivity a) {
		return a.mainHandler;
	}

	/**
	 * 배너 상세 내용 조회 후 이미지 팝업, 링크 이동 또는 관련 팝업 표시
	 */
	private void showBannerDetail(int index) {
		// Asks for the detail of one banner by its title; the reply decides which dialog or page
		// opens.
		BaseConnector request = new MobileAction(getContext(), MobileAction.MobileType.MAIN_DETAIL) {
			@Override
			public void onResponse(int result_code, ApiResult result) {
				if (result.getResultCode().equals("Y")) {
					// Only the first item of a successful reply is used.
					BannerItem item = (BannerItem) result.getItems().get(0);
					if (item.getType() == BannerType.IMAGES) {
						if (!item.getContents().isEmpty()) {
							// An IMAGES item shows its contents in a CouponListDialog; an empty
							// contents list shows a toast instead.
							new CouponListDialog.Builder(item.getTitle(), item.getContents()).build()
									.show(MainActivity.this.getSupportFragmentManager(), CouponListDialog.class.getSimpleName());
						} else {
							ToastUtil.show(getContext(), "등록된 이미지가 없습니다.");
						}
					} else if (item.getType() == BannerType.LINK) {
						try {
							// A LINK item opens its first contents entry in the browser; any
							// exception, such as a missing entry, shows the not-found toast.
							MainActivity.this.startActivity(StringUtils.createBrowserIntent((String) item.getContents().get(0)));
						} catch (Exception e) {
							ToastUtil.show(getContext(), "페이지를 찾을 수 없습니다.");
						}
					} else if (item.getTitle().equals("몽키세무회계")) {
						TaxAccountingFragment.newInstance()
								.show(MainActivity.this.getSupportFragmentManager(), TaxAccountingFragment.class.getName());
					} else if (item.getTitle().contains("M케어플러스")
							&& item.getTitle().contains("이벤트")) {
						McarePlusEventDialog.newInstance()
								.show(MainActivity.this.getSupportFragmentManager(), McarePlusEventDialog.class.getName());
					}
				} else {
					ToastUtil.show(getContext(), "등록된 내용이 없습니다.");
				}
			}
		};
		// The index is 1-based: index 1 reads contentList.get(0). It needs a contentList set by an
		// earlier banner reply.
		request.putParam("title", ((BannerItem) contentList.get(index - 1)).getTitle());
		request.setRefreshing(true, false);
	}

	/**
	 * 메인 팝업 노출 (설정값이 "N" 이 아닌 경우)
	 */
	private void showMainPopup() {
		String mainPopup = ConfigUtils.getValue(getContext(), "mainPopup");
		// The popup shows unless the stored value is exactly "N". The value is set to "Y" before
		// it shows.
		if (StringUtils.isEmpty(mainPopup) || !mainPopup.equals("N")) {
			ConfigUtils.putString(getContext(), "mainPopup", "Y");
			JalroMexDialog.Factory.create(true)
					.show(getSupportFragmentManager(), JalroMexDialog.class.getSimpleName());
		}
	}

    /**
	 * 서버 공지사항 노출
	 */
	private void showServerNotice() {
		// A stored "N" turns the server notice off.
		if(ConfigUtils.getValue(this, "serverNoticePopup").equals("N")) {
			return;
		}

		// The tag check keeps a second notice from opening while one is shown, since every resume
		// can call this.
		if (getSupportFragmentManager().findFragmentByTag("SERVER_NOTICE") == null) {
			MobileNoticeDialog serverNoticeLoader = new MobileNoticeDialog(this, MobileNoticeDialog.NoticeType.SERVER_NOTICE) {
				@Override
				public void onResponse(int result_code, ApiResult result) {
					// Only the first item of a non-empty successful reply is shown.
					if (result.getResultCode().equals("Y") && !result.getItems().isEmpty()) {
						RecordItem postItem = (RecordItem) result.getItems().get(0);
						ServerNoticeDialog dialog = new ServerNoticeDialog.Builder(postItem).build();
						dialog.show(MainActivity.this.getSupportFragmentManager(), "SERVER_NOTICE");
					}
				}
			};
			serverNoticeLoader.setRefreshing(true, false);
		}
	}

	/**
	 * 메인 타이틀, 효과, 공지 문구 설정 로드
	 */
	private void loadMainConfig() {
		MobileNoticeDialog configLoader = new MobileNoticeDialog(getContext(), MobileNoticeDialog.NoticeType.MAIN) {
			@Override
			public void onResponse(int result_code, ApiResult result) {
				Effect effect = Effect.NONE;
				FontType font = FontType.NONE;
				String title;
				String notice;
				if (result.getResultCode().equals("Y")) {
					// Item 0 is the title, 1 the effect name, 2 the notice text and 3 the font
					// name. Each optional entry sits in its own try, so a missing entry or a name
					// that valueOf cannot match keeps its default.
					ArrayList items = result.getItems();
					title = (String) items.get(0);
					try {
						effect = Effect.valueOf((String) items.get(1));
					} catch (Exception ignored) {}
					notice = "";
					try {
						notice = (String) items.get(2);
					} catch (Exception ignored) {}
					try {
						font = FontType.valueOf((String) items.get(3));
					} catch (Exception ignored) {}
				} else {
					// A failed reply uses the fixed title, an empty notice, and NONE for effect
					// and font, so the effect images end up hidden.
					title = "당신의 비즈니스 파트너 예시회사";
					notice = "";
				}
				binding.titleText.setText("" + title);
				// A TextView marquee scrolls only while the view is selected.
				binding.titleText.setSelected(true);
				applyEffect(effect, notice, font);
			}
		};
		configLoader.setRefreshing(true, false);
	}

	/**
	 * 효과 설정값에 따라 효과 이미지와 공지 문구 적용
	 */
	private void applyEffect(Effect effect, String notice, FontType font) {
		// Only a stored "N" turns effects off. The notice follows the same setting, and the effect
		// images also need an effect other than NONE.
		boolean effectOff = ConfigUtils.getString(getContext(), "mMainEffect").equals("N");
		boolean noticeEnabled = !effectOff;
		boolean effectEnabled = !effectOff && effect != Effect.NONE;
		applyEffectImages(effect, effectEnabled);
		applyNotice(effect, notice, font, noticeEnabled);
		if (effectEnabled) {
			// The effect animation starts 100 ms later through the effect view's message queue.
			binding.effectView.postDelayed(() -> startEffect(effect), 100L);
		}
	}

	/**
	 * 효과 종류별 이미지 설정 및 표시 여부 적용
	 */
	private void applyEffectImages(Effect effect, boolean enabled) {
		if (enabled && effect != Effect.NONE) {
			boolean showEffect = true;
			boolean showBackground;
			boolean showLeft;
			boolean showRight;
			boolean showOverlay = false;
			// Each case sets its images and flags. showEffect stays true and showOverlay stays
			// false unless the case changes them; for example, WINTER uses the same images as SNOW
			// but hides the effect view.
			switch (effect) {
				case SNOW:
				case WINTER:
					binding.effectBackground.setImageResource(2131231331);
					binding.effectLeft.setImageResource(2131231402);
					binding.effectRight.setImageResource(2131231402);
					binding.effectOverlay.setImageResource(2131231392);
					showEffect = effect == Effect.SNOW;
					showBackground = showLeft = showRight = true;
					showOverlay = true;
					break;
				case RAIN:
				case RAIN2:
				case RAIN3:
					// RAIN and RAIN2 pick different overlay images over the same background. RAIN3
					// uses another background and clears the overlay image.
					if (effect == Effect.RAIN) {
						binding.effectOverlay.setVisibility(View.VISIBLE);
						binding.effectOverlay.setImageResource(2131231391);
						binding.effectBackground.setImageResource(2131231328);
					} else if (effect == Effect.RAIN2) {
						binding.effectOverlay.setVisibility(View.VISIBLE);
						binding.effectOverlay.setImageResource(2131231386);
						binding.effectBackground.setImageResource(2131231328);
					} else {
						binding.effectOverlay.setVisibility(View.GONE);
						binding.effectBackground.setImageResource(2131231329);
						binding.effectOverlay.setImageResource(0);
					}
					// The overlay is started only when its drawable is an AnimationDrawable.
					if (binding.effectOverlay.getDrawable() instanceof AnimationDrawable) {
						((AnimationDrawable) binding.effectOverlay.getDrawable()).start();
					}
					showBackground = true;
					showLeft = false;
					showRight = false;
					showOverlay = true;
					break;
				case BLOSSOM:
				case BLOSSOM2:
					binding.effectBackground.setImageResource(2131231316);
					binding.effectLeft.setImageResource(2131231393);
					binding.effectRight.setImageResource(2131231393);
					showBackground = showLeft = showRight = true;
					break;
				case FALLEN_LEAVES:
					binding.effectBackground.setImageResource(2131231325);
					binding.effectLeft.setImageResource(2131231397);
					binding.effectRight.setImageResource(2131231397);
					showBackground = showLeft = showRight = true;
					break;
				case BEACH:
					binding.effectBackground.setImageResource(2131231315);
					// The background is started only when its drawable is an AnimationDrawable.
					if (binding.effectBackground.getDrawable() instanceof AnimationDrawable) {
						((AnimationDrawable) binding.effectBackground.getDrawable()).start();
					}
					showEffect = false;
					showBackground = true;
					showLeft = false;
					showRight = false;
					break;
				case CHRISTMAS:
					binding.effectBackground.setImageResource(2131231322);
					if (binding.effectBackground.getDrawable() instanceof AnimationDrawable) {
						((AnimationDrawable) binding.effectBackground.getDrawable()).start();
					}
					binding.effectLeft.setImageResource(2131231395);
					showBackground = true;
					showLeft = true;
					showRight = false;
					break;
				case NEWYEAR:
					binding.effectBackground.setImageResource(2131231326);
					binding.effectLeft.setImageResource(2131231401);
					binding.effectRight.setImageResource(2131231399);
					showEffect = false;
					showBackground = showLeft = showRight = true;
					break;
				case FLAG:
					binding.effectBackground.setImageResource(2131231324);
					binding.effectLeft.setImageResource(2131231396);
					binding.effectRight.setImageResource(2131231396);
					showEffect = false;
					showBackground = showLeft = showRight = true;
					break;
				case SOLDIER:
					binding.effectBackground.setImageResource(2131231332);
					binding.effectLeft.setImageResource(2131231403);
					binding.effectRight.setImageResource(2131231403);
					showEffect = false;
					showBackground = showLeft = showRight = true;
					break;
				case BUDDHA:
					binding.effectBackground.setImageResource(2131231317);
					binding.effectLeft.setImageResource(2131231401);
					binding.effectRight.setImageResource(2131231399);
					showEffect = false;
					showBackground = showLeft = showRight = true;
					break;
				case CHUSEOK:
					binding.effectBackground.setImageResource(2131231323);
					binding.effectLeft.setImageResource(2131231400);
					binding.effectRight.setImageResource(2131231398);
					showEffect = false;
					showBackground = showLeft = showRight = true;
					break;
				case CHILDREN:
					binding.effectBackground.setImageResource(2131231318);
					binding.effectLeft.setImageResource(2131231394);
					binding.effectRight.setImageResource(2131231394);
					showEffect = false;
					showBackground = showLeft = showRight = true;
					break;
				case NOTICE:
					binding.effectBackground.setImageResource(2131231327);
					showEffect = false;
					showBackground = true;
					showLeft = false;
					showRight = false;
					break;
				default:
					// Effects without a case hide the background and both side images.
					showBackground = false;
					showLeft = false;
					showRight = false;
					break;
			}
			// The visibilities of all five views are applied after the switch from the flags set
			// above.
			binding.effectView.setVisibility(showEffect ? View.VISIBLE : View.GONE);
			binding.effectBackground.setVisibility(showBackground ? View.VISIBLE : View.GONE);
			binding.effectLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
			binding.effectRight.setVisibility(showRight ? View.VISIBLE : View.GONE);
			binding.effectOverlay.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
		} else {
			// When effects are off or NONE, every effect view is hidden and the effect animation
			// is stopped.
			binding.effectBackground.setVisibility(View.GONE);
			binding.effectView.setVisibility(View.GONE);
			binding.effectView.stop();
			binding.effectLeft.setVisibility(View.GONE);
			binding.effectRight.setVisibility(View.GONE);
			binding.effectOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * 공지 효과인 경우 흐르는 공지 문구 표시
	 */
	private void applyNotice(Effect effect, String notice, FontType font, boolean enabled) {
		// The notice line appears only for the NOTICE effect while effects are on.
		if (effect == Effect.NOTICE && enabled) {
			binding.noticeText.setVisibility(View.VISIBLE);
			binding.noticeText.setText(notice);
			if (font == FontType.NONE) {
				binding.noticeText.setTypeface(Typeface.DEFAULT);
			} else {
				// Font files are loaded from assets through the enum's path.
				binding.noticeText.setTypeface(Typeface.createFromAsset(getAssets(), font.getAssetPath()));
			}
			binding.noticeText.setHorizontallyScrolling(true);
			binding.noticeText.setSelected(true);
			// NONE and unlisted fonts use vertical bias 0.69 and NGOTHIC uses 0.68. Fonts other
			// than NONE and NGOTHIC get 1.5 times the base text size.
			if (font == FontType.NONE) {
				((ConstraintLayout.LayoutParams) binding.noticeText.getLayoutParams()).verticalBias = 0.69F;
				binding.noticeText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166518));
			} else if (font == FontType.NGOTHIC) {
				((ConstraintLayout.LayoutParams) binding.noticeText.getLayoutParams()).verticalBias = 0.68F;
				binding.noticeText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166518));
			} else {
				((ConstraintLayout.LayoutParams) binding.noticeText.getLayoutParams()).verticalBias = 0.69F;
				binding.noticeText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166518) * 1.5F);
			}
		} else {
			binding.noticeText.setVisibility(View.GONE);
		}
	}

	private void startEffect(Effect effect) {
		binding.effectView.start(effect, true);
	}

	/**
	 * 게시판 목록 로드
	 */
	private void loadBoardList() {
		ContentMainBinding content = binding.content;
		RecyclerView recycler = content.noticeList;
		TextView emptyText = content.noticeEmptyText;

        // RecyclerView 게시판 목록 어댑터 세팅
        MobileNoticeDialog boardLoader = new MobileNoticeDialog(getContext(), MobileNoticeDialog.NoticeType.LIST) {
            @Override
            public void onResponse(int result_code, ApiResult result) {
                if (result.getResultCode().equals("Y")) {
                    // API 응답이 성공인 경우
                    if (recycler.getAdapter() == null) {
                        recycler.setLayoutManager(new LinearLayoutManager(MainActivity.this.getContext()));
                        recycler.setAdapter(new MainListAdapter(MainActivity.this.getContext()));
                    }
                    ((MainListAdapter) recycler.getAdapter()).setItems(result.getItems());
                    recycler.getAdapter().notifyDataSetChanged();
                }

                // Emptiness is judged from the items whatever the result code. Null or empty items
                // show the fixed message and make the list INVISIBLE, so it keeps its space in the
                // layout.
                boolean isEmptyState = (result.getItems() == null || result.getItems().isEmpty());

                String serverMessage = result.getMessage();
                String displayMessage = isEmptyState ? "공지사항이 없습니다." : serverMessage;

                emptyText.setText(displayMessage);
                emptyText.setVisibility(isEmptyState ? android.view.View.VISIBLE : android.view.View.GONE);
                recycler.setVisibility(isEmptyState ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
            }
        };
        boardLoader.setRefreshing(true, false);
	}

	/**
	 * 요금 결제 체크 및 UI 업데이트
	 */
	private void loadPayCheck() {
		// 결제 정보 요청 중 텍스트 설정
		binding.drawer.payStatusText.setText("조회중입니다");

		// 결제 정보 API 호출
		AdultAuthRequest payCheck = new AdultAuthRequest(getContext(), AdultAuthRequest.Type.PAY_CHECK) {
			@Override
			public void onResponse(int result_code, ApiResult result) {
				// On success the first item is the end date in yyyy-MM-dd form, shown with its
				// hyphens replaced by dots after a leading "~".
				if (result.getResultCode().equals("Y")) {
					String endDate = (result.getItems().get(0)).toString();
					ConfigUtils.setPayChecked(getContext(), true);
					binding.drawer.payStatusText.setText("~" + endDate.replace("-", "."));
					showPayWarning(endDate);
				} else if (result.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
					StringUtils.retryOnNetworkError(getContext(), this::retryConnect);
				} else {
					ConfigUtils.setPayChecked(getContext(), false);
					binding.drawer.payStatusText.setText("미인증 사용자입니다");
				}
			}
			// 서버 연결 실패 시 재조회
			private void retryConnect() {
				MainActivity.showPayCheck(MainActivity.this);
			}

			// 사용기간 만료가 가까운 경우 결제 안내 다이얼로그 노출
			private void showPayWarning(String endDate) {
				// The warning is skipped when the stored requirePay value is "N"; the dialog is
				// tied to the same key through setPreferenceKey.
				if (!ConfigUtils.getValue(getContext(), "requirePay").equals("N")) {
					android.content.Context context = getContext();

					// 결제 기간 계산
					Calendar calEnd = Calendar.getInstance();
					Calendar calNow = Calendar.getInstance();

					try {
						// If parsing fails, calEnd keeps the current date and is treated as today.
						calEnd.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(endDate));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// 오늘은 0시 0분 0초로 설정
					calNow.set(Calendar.HOUR_OF_DAY, 0);
					calNow.set(Calendar.MINUTE, 0);
					calNow.set(Calendar.SECOND, 0);

					// 종료일은 23시 59분 59초로 설정 (끝까지 포함)
					calEnd.set(Calendar.HOUR_OF_DAY, 23);
					calEnd.set(Calendar.MINUTE, 59);
					calEnd.set(Calendar.SECOND, 59);

					// 만료 5일 전부터 노출
					long lastDate = (calEnd.getTimeInMillis() - calNow.getTimeInMillis()) / 1000L / 86400L;
					if (lastDate >= 5L || lastDate < 0) {
						return;
					}

					StringBuilder message = new StringBuilder();
					message.append("사용기간이 ").append(1 + (lastDate)).append("일 남았습니다.");
					message.append("\nVIP 종사자인증 후 불편함 없이 사용하시길 바랍니다.");
					message.append("\n※ 무통장 입금 시 일요일·공휴일에는 반영이 불가능하므로");
					message.append("\n미리 결제하시기를 권장드립니다.");
					message.append("\n(미리 결제하셔도 종료날짜를 기준으로 추가날짜가 부여됩니다.)");

					// 대화상자 생성 및 노출
					ConfirmDialog confirmDialog = new ConfirmDialog(context);
					Window window = confirmDialog.getWindow();
					Objects.requireNonNull(window);
					// The dialog width is set to 75% of the screen width before it is shown.
					window.getAttributes().width = (int) (StringUtils.getScreenWidth(confirmDialog.getWindow().getWindowManager()) * 0.75F);

					confirmDialog.setMessage(message)
							.setPositiveButton("VIP 종사자인증 바로가기", this::onViewClick)
							.setNegativeButton("닫기", null)
							.setPreferenceKey(true, "requirePay")
							.show();

					int selectedColor = ContextCompat.getColor(getApplicationContext(), 2131100632);

					confirmDialog.setSpanColor(47, message.length(), selectedColor);
					confirmDialog.setSpanSize(47, message.length(), getResources().getDimensionPixelSize(2131166489));
				}
			}

			private void onViewClick(android.view.View view) {
				// The positive button clicks the drawer's VIP button, which opens the store.
				binding.drawer.btnVipAuth.performClick();
			}
		};
		// The member index identifies whose pay status is checked.
		payCheck.putParam("m_idx", ConfigUtils.getMemberIdx(getContext()));
		payCheck.setRefreshing(true, false);
	}

	/**
	 * 결제 정보 재조회 요청
	 */
	static void showPayCheck(MainActivity activity) {
		activity.loadPayCheck();
	}

	/**
	 * 회원 정보 로드
	 */
	private void loadMemberInfo() {
		// Placeholders stay until the member reply arrives; a failed reply leaves them as they
		// are.
		binding.drawer.nameText.setText("계정 정보 로딩중");
		binding.drawer.mailText.setText("");

		MemberAction memberLoader = new MemberAction(getContext(), MemberAction.MemberActionType.MEMBER_VIEW) {
			@Override
			public void onResponse(int result_code, ApiResult result) {
				if (result.getResultCode().equals("Y")) {
					MemberInfo memberInfo = (MemberInfo) result.getItems().get(0);
					// A successful reply stores the profile fields in preferences before the
					// drawer is updated.
					ConfigUtils.putString(getContext(), "mName", memberInfo.getName());
					ConfigUtils.putString(getContext(), "mTelephone", memberInfo.getPhone());
					ConfigUtils.putString(getContext(), "mAddress", memberInfo.getAddress());
					ConfigUtils.putString(getContext(), "mCity", memberInfo.getCity1());
					ConfigUtils.putString(getContext(), "mCity2", memberInfo.getCity2());
					ConfigUtils.putString(getContext(), "mCity3", memberInfo.getCity3());

					binding.drawer.nameText.setText(memberInfo.getName());
					binding.drawer.mailText.setText(ConfigUtils.getString(getContext(), "mMail"));

					// 시/구/동 정보가 비어 있으면 주소로 조회하여 갱신
					try {
						String resident = memberInfo.getAddress();
						if (!StringUtils.isEmpty(resident)) {
							// The city lookup runs only when an address exists and city2 or city3
							// is empty.
							if (StringUtils.isEmpty(memberInfo.getCity2())
									|| StringUtils.isEmpty(memberInfo.getCity3())) {
								int length = resident.length();
								// Cuts the address at the first "(" or ",", whichever comes first,
								// and drops one space just before the cut. "A B (C)" becomes "A
								// B"; an address with neither mark keeps its full length, minus a
								// final space.
								int minPos = Math.min(resident.contains("(") ? resident.indexOf("(") : length,
										resident.contains(",") ? resident.indexOf(",") : length);
								resident = resident.substring(0, resident.charAt(minPos - 1) == ' ' ? minPos - 1 : minPos);

								CityLookupRequest cityLookup = new CityLookupRequest(getContext(), resident, 0) {
									@Override
									public void onResponse(int result_code, ApiResult result) {
										if (result.getResultCode().equals("Y")) {
											String city2 = ((CityInfo) result.getItems().get(0)).getCity2();
											String city3 = ((CityInfo) result.getItems().get(0)).getCity3();

											BaseConnector request = new MemberAction(getContext(),
													MemberAction.MemberActionType.CITY2_UPDATE) {
												@Override
												public void onResponse(int result_code, ApiResult result) {
												}
											};
											// The lookup result is sent back with CITY2_UPDATE,
											// with empty strings for null or empty values; that
											// request's reply is ignored.
											request.putParam("m_idx",
													ConfigUtils.getMemberIdx(getContext()));
											request.putParam("m_city2", StringUtils.isEmpty(city2) ? "" : city2);
											request.putParam("m_city3", StringUtils.isEmpty(city3) ? "" : city3);
											request.setRefreshing(true, false);
										}
									}
								};
								cityLookup.setRefreshing(true, false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		memberLoader.putParam("m_idx", ConfigUtils.getMemberIdx(getContext()));
		memberLoader.setRefreshing(true, false);

	}

	static void runRecordingCheck(MainActivity a) {
		a.ensureRecordingPermission();
	}

	/**
	 * 녹음 권한 요청 처리
	 */
	private void ensureRecordingPermission() {
		// The helper is built once and later calls only request again. onRestart checks the same
		// helper's isRequesting.
		if (permissionHelper == null) {
			permissionHelper = new BottomSheetHelper(MainActivity.this);
			permissionHelper.setCancelable(false);
			permissionHelper.setLauncher(permissionLauncher);
			permissionHelper.setCallback(new BottomSheetHelper.Callback() {
				@Override
				public void onGranted() {
					// A recorder menu that is already open is not shown a second time.
					if(getSupportFragmentManager().findFragmentByTag(RecorderMenuDialogFragment.class.getName()) != null) return;
					RecorderMenuDialogFragment.Companion.newInstance()
							.show(getSupportFragmentManager(), RecorderMenuDialogFragment.class.getName());
				}

				@Override
				public void onDenied() {

				}

				@Override
				public void onPermissionResult(String[] permissionArray, int[] resultArray) {
					// Raw permission results are forwarded to the helper, which decides between
					// onGranted and onDenied.
					permissionHelper.handleResult(permissionArray, resultArray);
				}
			});
			permissionHelper.setShowRationale(false);
			permissionHelper.setShowSettings(false);
			permissionHelper.setPermission(Permission.RECORD_AUDIO);
		}
		permissionHelper.request();
	}

	/**
	 * 로그인 상태 확인 후 메인 콘텐츠 로드
	 */
	private void checkLoginAndLoad() {
		// An empty member index logs out and navigates away; otherwise the content loads through
		// runIfLoggedIn.
		if (StringUtils.isEmpty(ConfigUtils.getMemberIdx(getContext()))) {
			LoginHelper.logoutAndNavigate(getContext(), true, true);
		} else {
			// 회원 정보가 있는 경우 메인 콘텐츠 로드
			StringUtils.runIfLoggedIn(getContext(), this::loadMainContent);
		}
	}

	/**
	 * 메인 콘텐츠 로드
	 *
	 * 포함 동작:
	 * - 토큰 확인
	 * - 게시판 로드
	 * - 메인 설정 로드
	 * - 회원 정보 로드
	 * - 결제 체크
	 * - 통신사 롤링
	 * - 배너
	 * - 버전 확인 및 서버 공지
	 */
	private void loadMainContent() {
		// A token is loaded only when the cached token is the empty string.
		if (viewModel.getCachedToken().equals("")) {
			viewModel.loadToken();
		}

		// Each load sends its own request; this order is the order in which they are sent.
		loadBoardList();
		loadMainConfig();
		loadMemberInfo();
		loadPayCheck();
		loadTelecomBanners();
		loadBanners();

		// The version check and server notice are skipped while the main popup (JalroMexDialog) is showing.
		if (getSupportFragmentManager().findFragmentByTag(JalroMexDialog.class.getSimpleName()) == null) {
			checkAppVersion();
			showServerNotice();
		}
	}

	/**
	 * 버전 정보 표시 및 업데이트 안내
	 */
	private void showVersionInfo(float appVersion, float serverVersion, String appInfo) {
		String appVer = appVersion + "";
		// A server version of -1 shows a connection-failure text. Since any app version is above
		// -1, no update dialog follows in that case.
		String serverVer = serverVersion == -1 ? "연결 실패" : serverVersion + "";
		binding.drawer.latestVersionText.setText("최신버전 : " + serverVer);
		binding.drawer.currentVersionText.setText("현재버전 : " + appVer);

		// The update dialog appears only when the app version is strictly lower than the server
		// version.
		if (appVersion < serverVersion) {
			// 현재 버전이 최신 버전보다 낮을 때만 알림
			UpdateCheckRequest.showUpdateDialog(
					getContext(), "※ 이전버전 이용 시 자동기입위치 및 오류가 있을 수 있으니 최신버전설치를 권장합니다.",
					true, false, true, null
			);
		}
	}

	/**
	 * 비밀번호 변경
	 */
	private void changePassword(DialogFragment dialog, String[] values) {
		String param_m_pass = values[0];
		// Rules are checked in order: fewer than 4 characters (such as "abc") is rejected first,
		// then a mismatch with values[1]. Both return with the dialog still open.
		if (param_m_pass.length() < 4) {
			// 4자 이상 비밀번호 입력 확인
			ToastUtil.show(getContext(), "비밀번호는 4자리 이상으로 설정해주세요."); return;
		} else if (param_m_pass.equals(values[1]) == false) {
			// 입력한 번호와 확인 번호가 다른 경우 확인
			ToastUtil.show(getContext(), "입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다."); return;
		}

		// 입력한 비밀번호를 암호화 처리
		param_m_pass = CryptoUtil.encrypt(param_m_pass);
		// The encrypted value is both sent and handed to PasswordUpdateLoader, which stores it as
		// mPass on success.
		BaseConnector loader = new PasswordUpdateLoader(this, getContext(),
				MemberAction.MemberActionType.PASSWORD_UPDATE, param_m_pass, dialog);
		loader.putParam("m_idx", ConfigUtils.getMemberIdx(getContext()));
		loader.putParam("m_pass", param_m_pass);
		loader.setRefreshing(true, true);
	}

	private void setupEmpty() {
	}

}
