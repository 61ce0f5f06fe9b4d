package app.insurance

import addon.AddonPlan
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.assurant.AssurantRepository
import app.danmal.DanmalRepository
import app.mcare.McareApiEntryPoint
import app.mcare.McareRepository
import app.plan.NetworkType
import app.register.Address
import app.register.RegisterEffect
import app.register.RepresentativeIdVerificationPayload
import app.servertime.ServerTimeRepository
import app.util.ConfigUtils
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInRule
import telecom.Carrier

@RunWith(RobolectricTestRunner::class)
class HandsetSalesViewModelTest {
    @get:Rule
    val standIn = StandInRule()

    private val scope = CoroutineScope(Dispatchers.Main)
    private val effects = mutableListOf<RegisterEffect>()

    @After
    fun tearDown() = scope.cancel()

    private fun await(done: () -> Boolean) {
        var i = 0
        while (i++ < 500 && !done()) {
            Thread.sleep(10)
            // The upload holds its progress with delays on the main thread's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        assertTrue(done())
    }

    /** The view model with the arguments JoinFragment.newInstance puts in its handle. */
    private fun viewModel(): HandsetSalesViewModel {
        val ctx = RuntimeEnvironment.getApplication()
        ConfigUtils.putString(ctx, "mcare_store_name", "행복폰 강남점")
        ConfigUtils.putString(ctx, "mcare_store_bizno", "1234567890")
        val api = EntryPointAccessors.fromApplication(ctx, McareApiEntryPoint::class.java).mobileServiceApi()
        val plan = AddonPlan().apply { code = "MC-A1"; name = "M케어+ 안드로이드 기본"; setPrice(5900) }
        val handle = SavedStateHandle(mapOf(
            HandsetSalesViewModel.KEY_TELECOM to Carrier.SKT,
            HandsetSalesViewModel.KEY_MD_MODEL_NAME to "SM-S921N",
            HandsetSalesViewModel.KEY_FACTORY_PRICE to 1155000,
            HandsetSalesViewModel.KEY_DANMAL_TYPE to NetworkType.PHONE5G,
            HandsetSalesViewModel.KEY_DANMAL_MAKER_NAME to "삼성",
            HandsetSalesViewModel.KEY_MCARE_PLUS_DATA to plan,
            HandsetSalesViewModel.KEY_PS_IDX to "501",
        ))
        val vm = HandsetSalesViewModel(DanmalRepository(api), AssurantRepository(api), McareRepository(api, ctx),
            ServerTimeRepository(api), ctx, handle)
        scope.launch { vm.effects.collect { effects += it } }
        return vm
    }

    private fun photo(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }.path

    @Test
    fun joinRunsFromDeviceCheckToUploadedPhotos() {
        val vm = viewModel()
        await { vm.state.value.colorNames.isNotEmpty() && vm.state.value.noticeBaseDay.isNotEmpty() }

        // Device page: the SKU is checked at the partner before the next page.
        vm.onAction(McareEvent.Next(0))
        await { effects.contains(RegisterEffect.MoveToPage.INSTANCE) }

        // Identity: a token opens the identity page; its answer verifies the typed name.
        vm.onAction(McareEvent.UpdateIdentityName("길동", "홍"))
        await { effects.any { it is RegisterEffect.OpenRepresentativeIdVerification } }
        vm.onAction(McareEvent.OnIdentityVerified(RepresentativeIdVerificationPayload(
            "0000", "홍 길동", "01012345678", "19900115", "1", "CI-123", "")))
        await { vm.state.value.isIdentityVerified && effects.count { it == RegisterEffect.MoveToPage.INSTANCE } == 2 }

        // The partner validates the customer for the product; its token is the certificate number.
        effects.clear()
        vm.onAction(McareEvent.RequestModeCardPayment.INSTANCE)
        await { effects.contains(RegisterEffect.MoveToPage.INSTANCE) }

        vm.onAction(McareEvent.UpdateAddressWithEmail(
            Address("서울", "강남구", "06236", "서울 강남구 테헤란로 1", "테헤란로 1", "101호", "행복빌딩", "테헤란로 1"),
            "hong", "example.com"))
        vm.onAction(McareEvent.UpdateAttachmentContractPhoto(photo("contract.jpg")))
        vm.onAction(McareEvent.UpdateAttachmentDeviceFrontPhoto(photo("front.jpg")))
        vm.onAction(McareEvent.UpdateAttachmentDeviceBackPhoto(photo("back.jpg")))
        vm.onAction(McareEvent.UpdateAttachmentImelBoxPhoto(photo("imei.jpg")))
        vm.onAction(McareEvent.JoinMcareRequested(" r3cx12 ", "356938035643809"))
        await { effects.any { it is RegisterEffect.OpenMcareJoinWeb } }

        val url = (effects.first { it is RegisterEffect.OpenMcareJoinWeb } as RegisterEffect.OpenMcareJoinWeb).url
        val certificateNumber = url.substringAfter("join/")
        val sent = standIn.server().mcare().certificate(certificateNumber)
        assertEquals(LocalDate.now().plusDays(1).toString(), sent["productSalesDate"])
        assertEquals("SS", sent["manufacturerId"])
        assertEquals("블랙", sent["color"])
        assertEquals("5900", sent["MONTHLYPREMIUM"])
        assertEquals("1990-01-15", sent["dateOfBirth"])
        assertEquals("M", sent["gender"])
        assertEquals("CI-123", sent["PASS_CI"])
        assertEquals("r3cx12", sent["serialNumber"])
        assertEquals("1234567890", sent["code"])
        assertEquals("hong@example.com", sent["emailAddress"])

        // After the join page: the four photos go up under the certificate number.
        effects.clear()
        vm.onAction(McareEvent.UploadFileElitaRequested(certificateNumber))
        await { effects.contains(RegisterEffect.MoveToPage.INSTANCE) }
        assertEquals(4, (sent["files"] as Map<*, *>).size)
    }
}
