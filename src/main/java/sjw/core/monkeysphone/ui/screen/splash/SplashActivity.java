/*
 * Runs the splash screen. It plays a chained intro animation, and meanwhile it checks network
 * connectivity, then the app version, then registers for push. Each of the two paths sets its own
 * flag and calls proceedWhenReady, and only the call that finds both flags set moves on. That call
 * fetches a push token and tries an automatic login from stored settings. On success it opens the
 * main screen; otherwise it opens the login screen, after a dialog when there is a message.
 */
package sjw.core.monkeysphone.ui.screen.splash;

import push.PushRegistrar;

import app.consulting.UpdateCheckRequest;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.splashscreen.SplashScreen;

import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.LoginHelper;
import app.util.StringUtils;

import crypto.CryptoUtil;

import app.databinding.SplashBinding;

import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/**
 * 설명 : 스플래시 액티비티
 * */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseSplashActivity {

    /**
     * Set in onCreate. Every status and animation method reads views through it, so none of them
     * may run before setContentView.
     */
    SplashBinding binding;

    /* 인트로 에니메이션 완료 */
    boolean introDone = false;

    /* 버전 체크 완료 */
    boolean versionChecked = false;

    /* 서버 오류 메시지 */
    String serverErrorMessage = "서버에 접속할 수 없습니다.";

    /**
     * Pauses between intro steps, in milliseconds: 600 before propeller 1, 500 before propeller 2,
     * and 100 before propeller 3.
     */
    final long firstDelay = 600;
    final long secondDelay = 500;
    final long thirdDelay = 100;

    /* 액티비티 종료 */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView so the system splash is handed over to
        // this activity.
        SplashScreen.installSplashScreen(this);

        applyTheme(1);

        // Triggers injection through the base class listener, then attaches the saved-state
        // holder.
        super.onCreate(savedInstanceState);

        binding = SplashBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setStatusText("당신의 비즈니스 파트너 , 한결상사");

        setupScreen(true, true, null);
    }

    @Override
    protected void onDestroy() {

        /* 최종 - 부모 호출 */
        super.onDestroy();

    }

    @Override
    public void startSplashFlow() {

        StringUtils.initWindow(getActivity());

        /* 스플래시 화면 호출 */
        playIntroAnimation();

        /* 네트워크 및 버전 체크 */
        checkNetworkAndVersion();
    }

    /**
     * SplashActivity의 this 호출
     */
    private SplashActivity getActivity() {
        return this;
    }

    /**
     * 로그인 화면으로 이동
     */
    private void navigateToLogin() {
        setStatusText("로딩이 완료되었습니다! 로그인 창으로 이동합니다.");
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login screen instead of
        // stacking a second one; finish then drops the splash from the back stack.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
        finish();
    }

    /**
     * 메인 화면으로 이동
     */
    private void navigateToMain(String password) {
        Intent intent = new Intent(this, MainActivity.class);
        // The temporary password returned by a successful login is handed to the main screen under
        // LoginHelper.KEY_PASSWORD_TEMP.
        intent.putExtra(LoginHelper.KEY_PASSWORD_TEMP, password);
        startActivity(intent);
        finish();
    }

    /**
     * 이미지뷰를 위아래로 움직이게 설정
     */
    private static void bounceView(ImageView[] imageViews, int index, int bounceDistance) {
        // Moves the view from 0 to bounceDistance and back in 1000 ms legs, until the view is
        // detached from its window.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageViews[index], View.TRANSLATION_Y, 0f, bounceDistance);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        // After cancelling, the listener removes itself, so it acts once per view.
        imageViews[index].addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        animator.start();
    }

    /**
     * 상태 텍스트 설정
     */
    private void setStatusText(String message) {
        binding.statusText.setText(message);
    }


    /**
     * bouncing view 애니메이션 처리
     * */
    private void startBounceAnimation() {

        ImageView[] imageViews = {binding.bounceImage1, binding.bounceImage2, binding.bounceImage3};
        // Negated because translationY grows downward, so a negative distance lifts each image.
        int bounceDistance = -getResources().getDimensionPixelSize(R.dimen.bounce_distance_default);

        /* UI 쓰레드 세팅 및 딜레이 시작 (이미지 순차적으로 시작) */
        for (int i = 0; i < 3; i++) {
            binding.bounceLayout.setVisibility(View.VISIBLE);
            final int index = i;
            // Staggered starts: image 0 at 0 ms, image 1 at 200 ms, image 2 at 400 ms, so the
            // three images bounce in sequence.
            new Handler(Looper.getMainLooper()).postDelayed(() -> bounceView(imageViews, index, bounceDistance), i * 200);
        }
    }

    /**
     * 인트로 애니메이션 실행
     */
    private void playIntroAnimation() {

        startFadeAnimations();
    }

    /**
     * 스플래시 - 네트워크, 버전 체크
     * */
    private void checkNetworkAndVersion() {

        /* 네트워크 체크 */
        setStatusText("네트워크 연결을 확인 중입니다.");
        // The nested callbacks enforce the order: network check, then version check, then push
        // registration and the versionChecked flag.
        checkNetwork(new Runnable() {

            @Override
            public void run() {

                /* 버전 체크 */
                setStatusText("버전을 확인 중입니다.");
                checkAppVersion(new Runnable() {
                    @Override
                    public void run() {

                        // Push registration runs only after both the network check and the version
                        // check have passed.
                        new PushRegistrar().register(getActivity());

                        /* 플래그 변수 처리 */
                        versionChecked = true;

                        // Either this call or the one at the end of the intro finds both flags
                        // set; whichever comes first returns without doing anything.
                        proceedWhenReady();
                    }
                });
            }
        });
    }

    /**
     * 인트로 애니메이션 순차 실행
     */
    private void startFadeAnimations() {

        // fad_1 on fadeView starts the chain; each propeller animation is attached to its view
        // only when its turn comes.
        Animation fadeAnimation1 = AnimationUtils.loadAnimation(this, R.anim.fad_1);
        Animation propellerAnimation1 = AnimationUtils.loadAnimation(this, R.anim.propeller_1);
        // fillBefore applies an animation's first frame before it starts; fillAfter keeps
        // propellers 2 and 3 at their end state once finished.
        propellerAnimation1.setFillBefore(true);
        Animation propellerAnimation2 = AnimationUtils.loadAnimation(this, R.anim.propeller_2);
        propellerAnimation2.setFillAfter(true);
        Animation propellerAnimation3 = AnimationUtils.loadAnimation(this, R.anim.propeller_3);
        propellerAnimation3.setFillBefore(true);
        propellerAnimation3.setFillAfter(true);

        /* 애니메이션 순서 리스너 on */
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Propeller views 2 and 3 become visible only when their own animation starts;
                // view 1 is not changed here.
                if (animation.equals(propellerAnimation2)) {
                    binding.propellerView2.setVisibility(View.VISIBLE);
                } else if (animation.equals(propellerAnimation3)) {
                    binding.propellerView3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                View nextView = null;
                Animation nextAnimation = null;
                long delay = 0;

                // Each finished animation schedules the next: fade, wait 600 ms, propeller 1, wait
                // 500 ms, propeller 2, wait 100 ms, propeller 3, then after 500 ms the intro is
                // marked done.
                if (animation.equals(fadeAnimation1)) {
                    nextView = binding.propellerView1;
                    nextAnimation = propellerAnimation1;
                    delay = firstDelay;
                } else if (animation.equals(propellerAnimation1)) {
                    nextView = binding.propellerView2;
                    nextAnimation = propellerAnimation2;
                    delay = secondDelay;
                } else if (animation.equals(propellerAnimation2)) {
                    nextView = binding.propellerView3;
                    nextAnimation = propellerAnimation3;
                    delay = thirdDelay;
                } else {
                    // Reached only when propeller 3 ends, because the other three animations are
                    // matched above.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        introDone = true;
                        startBounceAnimation();
                        proceedWhenReady();
                    }, 500);
                }

                // Stays null only in the final branch, so nothing is chained after propeller 3.
                if (nextAnimation != null) {
                    final View finalNextView = nextView;
                    final Animation finalNextAnimation = nextAnimation;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        finalNextView.setAnimation(finalNextAnimation);
                        finalNextView.startAnimation(finalNextAnimation);
                    }, delay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        /* 애니 리스너 설정 */
        fadeAnimation1.setAnimationListener(animationListener);
        // One listener serves all four animations and chooses the next step by comparing the
        // finished animation against each local one.
        propellerAnimation1.setAnimationListener(animationListener);
        propellerAnimation2.setAnimationListener(animationListener);
        propellerAnimation3.setAnimationListener(animationListener);

        /* 애니 시작 */
        binding.fadeView.setAnimation(fadeAnimation1);
        binding.fadeView.startAnimation(fadeAnimation1);
    }

    /**
     * 애니메이션과 버전 체크가 모두 끝나면 자동 로그인 후 화면 이동
     */
    private void proceedWhenReady() {
        // Both the intro and the version check must be finished; until then this method does
        // nothing.
        if (introDone && versionChecked) {
            setStatusText("로딩이 완료되었습니다! 로그인 중입니다.");

            // Login is attempted only once a token arrives in onToken.
            new PushRegistrar().fetchToken(getActivity(), new PushRegistrar.TokenCallback() {
                @Override
                public void onToken(String token) {
                    // Automatic login runs only when the stored mLogin setting is exactly Y; any
                    // other value goes to the login screen.
                    if (ConfigUtils.getString(getActivity(), "mLogin").equals("Y")) {
                        // 자동 로그인 시도
                        String password = ConfigUtils.getString(getActivity(), "mPass");
                        // Unless the encrypted setting is Y, the stored password is encrypted with
                        // CryptoUtil before it is sent.
                        if(!ConfigUtils.getString(getActivity(), "encrypted").equals("Y")) {
                            password = CryptoUtil.encrypt(password);
                        }
                        LoginHelper.checkLogin(
                                true,
                                getActivity(),
                                ConfigUtils.getString(getActivity(), "mMail"),
                                password,
                                false,
                                new LoginHelper.LoginCallback() {
                                    @Override
                                    public void onSuccess(String passwordTemp) {
                                        setStatusText("자동 로그인 성공. 메인으로 이동합니다.");

                                        // Sets the flag to Y after a successful login, so the
                                        // encryption step above is skipped on later launches.
                                        if(!ConfigUtils.getString(getActivity(), "encrypted").equals("Y")) {
                                            ConfigUtils.putString(getActivity(), "encrypted", "Y");
                                        }

                                        navigateToMain(passwordTemp);
                                    }

                                    @Override
                                    public void onFailure(String code, String message) {
                                        // With no message the user goes straight to login; with a
                                        // message, a dialog shows it first and login opens on
                                        // confirm.
                                        if (StringUtils.isEmpty(message)) {
                                            navigateToLogin();
                                        } else {
                                            ConfirmDialog dialog = new ConfirmDialog(getActivity());
                                            dialog.setMessage(message);
                                            dialog.setOnConfirmClickListener(L -> navigateToLogin());
                                            dialog.show();
                                        }
                                    }
                                }
                        );
                    } else {
                        navigateToLogin();
                    }
                }
            });
        }
    }

    /**
     * 네트워크 연결 확인
     */
    @SuppressLint("MissingPermission")
    protected void checkNetwork(Runnable onConnected) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            boolean isConnected = false;
            boolean hasInternet = false;
            boolean isConnectedWifi = false;
            boolean isConnectedWimax = false;
            boolean isConnectedMobile = false;
            boolean isConnectedEhernet = false;

            // On Android 10 (Q) and above, a non-null capabilities object for the active network
            // already counts as connected; older versions query NetworkInfo for each transport.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    /* 활성 네트워크 정보가 있으면 연결된 것으로 판단 */
                    isConnected = true;
                    hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    isConnectedMobile = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    isConnectedEhernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo wimax = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo Network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

                // isConnectedOrConnecting also accepts a network that is still coming up, so such
                // a link passes the check.
                isConnected = activeNetwork != null && (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting());
                isConnectedWifi = wifi != null && (wifi.isConnected() || wifi.isConnectedOrConnecting());
                isConnectedWimax = wimax != null && (wimax.isConnected() || wimax.isConnectedOrConnecting());
                isConnectedMobile = mobile != null && (mobile.isConnected() || mobile.isConnectedOrConnecting());
                isConnectedEhernet = Network != null && (Network.isConnected() || Network.isConnectedOrConnecting());
            }

            // Any single flag is enough. On Q and above, isConnected alone decides, since the
            // other flags are only set alongside it.
            if (isConnected || hasInternet || isConnectedWifi || isConnectedWimax || isConnectedMobile || isConnectedEhernet) {
                onConnected.run();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("서버에 연결할 수 없습니다.\n네트워크 상태를 확인해주세요.");
                // Confirm reruns the full check with the same callback, so this dialog keeps
                // returning until some network is found.
                dialog.setOnConfirmClickListener(L-> checkNetwork(onConnected));
                dialog.setCancelable(false);
                dialog.show();

            }
        } else {
            // Without a ConnectivityManager the state cannot be read, so confirm closes the
            // activity instead of retrying.
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage("연결 상태를 확인할 수 없습니다.\n잠시 후 다시 시도해주세요.");
            dialog.setOnConfirmClickListener(L -> finish());
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 앱 버전 체크
     */
    protected void checkAppVersion(Runnable onSuccess) {
        UpdateCheckRequest.startUpdateCheck(
                getActivity(),
                (currentVersion, latestVersion, updateUrl) -> {
                    String current = String.valueOf(currentVersion);
                    // A latestVersion of -1 marks a failed lookup and is shown as a
                    // connection-failure text instead of a number.
                    String latest = latestVersion == -1f ? "연결 실패" : String.valueOf(latestVersion);

                    setStatusText("현재버전 : " + current + "\n최신버전 : " + latest);

                    // Versions are compared as numbers. For example, current 1.2 against latest
                    // 1.3 opens the recommended-update dialog, while 1.3 against 1.3 continues. A
                    // failed lookup (-1) lets any current version of -1 or more continue.
                    if (currentVersion >= latestVersion) {
                        if (onSuccess != null) onSuccess.run();
                    } else {
                        // 업데이트 권장 다이얼로그
                        UpdateCheckRequest.showRecommendedUpdateDialog( getActivity(), true, onSuccess);
                    }
                },
                serverErrorMessage,
                finishRunnable,
                false
        );
    }

}
