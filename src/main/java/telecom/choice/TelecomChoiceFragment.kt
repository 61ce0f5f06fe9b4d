/*
 * Shows a full-screen dialog where the user picks a carrier, reports the pick through
 * OnChoiceListener, and offers a recorder button that is gated by an emulator check and a
 * RECORD_AUDIO permission flow. The Builder stores the mode in the arguments, onCreate reads it
 * back, and onViewCreated sets which buttons are visible and wires their clicks. A Remote Config
 * flag, read at construction and refreshed after a fetch, decides whether a blinking banner
 * appears in mobile mode. The recorder flow runs from the click to emulator detection, a
 * main-thread post, a helper request, the launcher result, the helper callback and finally the
 * recorder menu. recorderRequested marks a request that is still pending, so onResume can pick it
 * up again.
 */
package telecom.choice

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import databinding.TelecomChoiceBinding
import app.form.BaseDialog
import emulator.EmulatorDetector
import event.McarePlusEventDialog
import extensions.gone
import extensions.setOnSafeClickListener
import extensions.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.BottomSheetHelper
import permission.Permission
import push.ContentAnalytics
import recorder.RecorderMenuDialogFragment
import sjw.core.monkeysphone.R
import telecom.Carrier
import app.util.ToastUtil

class TelecomChoiceFragment : BaseDialog() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: TelecomChoiceBinding? = null
    private var onChoiceListener: OnChoiceListener? = null

    /**
     * True unless the arguments say otherwise; it selects which carrier buttons updateVisibility
     * shows.
     */
    private var mobileMode: Boolean = true
    /**
     * Set when a recorder permission request starts and cleared in onGranted; onResume reads it to
     * resume a pending request.
     */
    private var recorderRequested = false

    /**
     * Lazy, so the helper is built on first use, after permissionLauncher below has been
     * initialized, because createPermissionHelper hands that launcher to the helper.
     */
    private val permissionHelper: BottomSheetHelper by lazy { createPermissionHelper() }
    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires; results go to onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onPermissionsResult(result)
    }

    /*
        Remote Config Start
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Read once, when the view is created, so a value that arrives later from the fetch only
     * affects views created after it.
     */
    private var showBanner = false

    init {
        // Set default Remote Config parameter values. An in-app default value is returned if the
        // parameter is not set in the Firebase console.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "RemoteConfigShowBanner" to false,
            )
        )

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            applyRemoteConfigSettings(this)
        })

        // Gives the cached or default value at once; the listener below overwrites it when fetch
        // and activate completes, whether or not the fetch succeeded.
        showBanner = remoteConfig.getBoolean("RemoteConfigShowBanner")
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            showBanner = remoteConfig.getBoolean("RemoteConfigShowBanner")
        }
    }

    private fun applyRemoteConfigSettings(builder: FirebaseRemoteConfigSettings.Builder) {
        // With 3600 seconds, any fetch within one hour of the last successful one is answered from
        // the cache.
        builder.minimumFetchIntervalInSeconds = 3600
    }

    companion object {
        var isActive = false

        class Builder {
            var mobileMode: Boolean = true

            /**
             * Stores the mode under "isMobileMode", the key that onCreate reads.
             */
            fun build(): TelecomChoiceFragment {
                val fragment = TelecomChoiceFragment()
                fragment.arguments = bundleOf(
                    "isMobileMode" to mobileMode
                )
                return fragment
            }
        }
    }

    interface OnChoiceListener {
        /**
         * For a direct pick, fragment is this dialog and subCarrier is null.
         */
        fun onChoice(fragment: DialogFragment?, carrier: Carrier?, subCarrier: Carrier?)
    }

    private val binding: TelecomChoiceBinding
        get() = _binding!!

    private fun bindClickListeners() {
        val listener = View.OnClickListener { view ->
            onCarrierClick(view)
        }

        binding.apply {
            btnSkb.setOnClickListener(listener)
            btnSkt.setOnClickListener(listener)
            btnKt.setOnClickListener(listener)
            btnLg.setOnClickListener(listener)
            btnTelink.setOnClickListener(listener)
            btnMMobile.setOnClickListener(listener)
            btnUMobi.setOnClickListener(listener)
            btnHelloChoice.setOnClickListener(listener)
            btnHello.setOnClickListener(listener)
            btnSkylife.setOnClickListener(listener)
            btnOther.setOnClickListener(listener)
        }

        // Detection reports its result through a callback; the analytics event is logged right
        // after detection starts, without waiting for that result.
        binding.btnTelecomChoiceRecorder.setOnSafeClickListener {
            EmulatorDetector.with(requireContext()).detect { denied ->
                this.postPermissionResult(denied)
            }

            ContentAnalytics.logContentSelected(requireContext(), "통신사 선택팝업 녹음기 클릭")
        }
    }

    /**
     * Posting to the main looper makes the result run on the main thread, whatever thread the
     * detector calls back on.
     */
    private fun postPermissionResult(denied: Boolean) {
        Handler(Looper.getMainLooper()).post {
            handlePermissionResult(denied)
        }
    }

    /**
     * A denied result means an emulator was detected and only a toast is shown; otherwise the
     * request is marked pending before the helper is asked.
     */
    private fun handlePermissionResult(denied: Boolean) {
        if (denied) {
            ToastUtil.show(requireContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.")
        } else {
            recorderRequested = true
            permissionHelper.request()
        }
    }

    /**
     * Raw view ids are compared directly. One id opens a nested chooser through Carrier.show, and
     * the choice from that chooser is forwarded with this dialog as the fragment, so the caller
     * always receives this dialog.
     */
    private fun onCarrierClick(view: View) {
        // Raw view ids of the carrier buttons
        if (view.id == 2131296999) {
            Carrier.show(requireActivity(), Carrier.Hello, object : OnChoiceListener {
                override fun onChoice(fragment: DialogFragment?, carrier: Carrier?, subCarrier: Carrier?) {
                    onChoiceListener?.onChoice(this@TelecomChoiceFragment, carrier, subCarrier)
                }
            })
        } else {
            // Any id that is not listed yields a null carrier, which is still passed to the
            // listener.
            val carrier = when (view.id) {
                2131296998 -> Carrier.Telink
                2131297000 -> Carrier.Hello
                2131297001 -> Carrier.KT
                2131297002 -> Carrier.LG
                2131297003 -> Carrier.MMobile
                2131297004 -> Carrier.SKB
                2131297005 -> Carrier.SKT
                2131297006 -> Carrier.Skylife
                2131297008 -> Carrier.UMobi
                else -> null
            }

            onChoiceListener?.onChoice(this, carrier, null)
        }
    }

    /**
     * In mobile mode the banner follows the flag; in the other mode the banner container is left
     * untouched. INVISIBLE keeps the button's layout space, while GONE on btnOther in the other
     * mode removes it.
     */
    private fun updateVisibility() {
        if (mobileMode) {
            if (showBanner) {
                showBanner()
            } else {
                binding.clBannerContainer.gone()
            }

            binding.apply {
                btnSkb.visibility = View.INVISIBLE
                btnHello.visibility = View.INVISIBLE

                btnTelink.visibility = View.VISIBLE
                btnMMobile.visibility = View.VISIBLE
                btnUMobi.visibility = View.VISIBLE
                btnHelloChoice.visibility = View.VISIBLE
                btnSkylife.visibility = View.VISIBLE

                btnSkb.visibility = View.INVISIBLE
                btnHello.visibility = View.INVISIBLE
                btnOther.visibility = View.INVISIBLE
            }
        } else {
            binding.apply {
                btnTelink.visibility = View.INVISIBLE
                btnMMobile.visibility = View.INVISIBLE
                btnUMobi.visibility = View.INVISIBLE
                btnHelloChoice.visibility = View.INVISIBLE
                btnSkylife.visibility = View.INVISIBLE

                btnSkb.visibility = View.VISIBLE
                btnHello.visibility = View.VISIBLE

                btnOther.visibility = View.GONE
            }
        }
    }

    /**
     * The sheet cannot be dismissed, and auto request is off, so a request starts only when
     * request() is called.
     */
    private fun createPermissionHelper(): BottomSheetHelper = BottomSheetHelper(this).apply {
        isCancelable = false
        isCanceledOnTouchOutside = false

        setAutoRequest(false)
        setPermission(Permission.RECORD_AUDIO)
        setLauncher(permissionLauncher)
        setCallback(object : BottomSheetHelper.Callback {
            override fun onRequestStarted() {
            }

            // Passes the raw results back so the helper processes them itself.
            override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
                this@apply.handleResult(permissions, grantResults)
            }

            override fun onGranted() {
                recorderRequested = false
                // The tag check stops a second menu from opening if onGranted fires again, for
                // example after the re-request in onResume.
                if (parentFragmentManager.findFragmentByTag(RecorderMenuDialogFragment::class.java.name) == null) {
                    RecorderMenuDialogFragment().show(parentFragmentManager, RecorderMenuDialogFragment::class.java.name)
                }
            }
        })
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Converts the contract's map into parallel arrays in one iteration order, so each
        // permission lines up with its code. Example: {RECORD_AUDIO: true} becomes [RECORD_AUDIO]
        // and [PERMISSION_GRANTED].
        val permissions = result.keys.toTypedArray()
        val grantResults = result.values.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }

        permissionHelper.dispatchResult(permissions, grantResults.toIntArray())
    }

    private fun showBanner() {
        binding.clBannerContainer.visible()

        // The SPANNABLE buffer type makes the stored text a Spannable, which the cast below relies
        // on.
        binding.tvBanner.setText(
            "새로운 휴대폰 케어 서비스 ★ M Care+ 파트너 사전등록 EVENT ★ 선착순 WELCOME 선물 증정",
            TextView.BufferType.SPANNABLE
        )

        with (binding.tvBanner.text as Spannable) {
            val startIndex1 = indexOf("★ M Care+ 파트너 사전등록 EVENT ★")
            val startIndex2 = indexOf("WELCOME")

            // Throws IllegalArgumentException if either phrase is missing from the text, because
            // the span ranges below are built from these indices.
            require(startIndex1 >= 0 && startIndex2 >= 0)

            val orangeColor = ContextCompat.getColor(requireContext(), R.color.text_orange)
            val redColor = ContextCompat.getColor(requireContext(), R.color.text_red)

            // Toggles the highlight colors every 500 ms
            lifecycleScope.launch {
                var toggle = true

                // Each pass removes every foreground span, and the colors are added back only on
                // alternate passes. Example: at 0 ms the phrases are colored, at 500 ms they are
                // plain, and at 1000 ms they are colored again. The loop ends only when
                // lifecycleScope is cancelled.
                while (true) {
                    getSpans(0, length, ForegroundColorSpan::class.java).forEach {
                        removeSpan(it)
                    }

                    if (toggle) {
                        setSpan(ForegroundColorSpan(orangeColor), startIndex1, startIndex1 + "★ M Care+ 파트너 사전등록 EVENT ★".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(redColor), startIndex2, startIndex2 + "WELCOME".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    toggle = !toggle

                    delay(500)
                }
            }
        }

        // Opens the event dialog in childFragmentManager and logs the click.
        binding.clBannerContainer.setOnSafeClickListener {
            val fragment = McarePlusEventDialog.newInstance()
            fragment.show(childFragmentManager, McarePlusEventDialog::class.java.name)

            ContentAnalytics.logContentSelected(requireContext(), "통신사 팝업 배너 클릭")
        }
    }

    /*
        LifeCycles
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the mode is true; a bundle that lacks the key yields false, the
        // getBoolean default.
        mobileMode = arguments?.let { bundle ->
            bundle.getBoolean("isMobileMode")
        } ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TelecomChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding is not held after the view is gone.
        _binding = null

        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.DialogStyle

    /**
     * Both dimensions are MATCH_PARENT, so the dialog fills the window.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Replaces any earlier listener; with no listener set, choices are dropped by the safe calls.
     */
    fun setOnChoiceListener(onChoice: OnChoiceListener) {
        onChoiceListener = onChoice
    }

    override fun onResume() {
        super.onResume()

        // Runs on resume while a recorder request is pending and the permission is granted, such
        // as a return from the settings screen.
        if (recorderRequested && permissionHelper.isPermissionGranted)
        {
            // Turns off the settings prompt and reattaches the registered launcher before
            // requesting again, so the result still arrives in onPermissionsResult.
            permissionHelper.setShowSettings(false)

            permissionHelper.setAutoRequest(false)
            permissionHelper.setLauncher(permissionLauncher)

            permissionHelper.request()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls need binding, which is valid here because onCreateView has already run.
        updateVisibility()
        bindClickListeners()
    }
}
