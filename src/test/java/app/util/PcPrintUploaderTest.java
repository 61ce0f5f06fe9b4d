/*
 * Tests PcPrintUploader against the StandInRule server. A member with no print account is sent to
 * RegisterFragment and nothing is uploaded. Once an account is registered through
 * ManagementRequest, the document goes to that account with its info, detail and file bytes. A
 * file over the size limit is refused and the reason is shown in a confirm dialog. The setup logs
 * member 101 in first, and registration uses that same member index.
 */
package app.util;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consulting.ApiResult;
import app.consulting.ManagementRequest;
import app.form.RegisterFragment;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PcPrintUploaderTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both the uploader and the registration request act for member 101.
        ConfigUtils.saveLoginInfo(activity, "101");
    }

    private File pdf(long bytes) throws Exception {
        File file = new File(activity.getCacheDir(), "print_" + bytes + ".pdf");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength makes a file of exactly the given size without writing its bytes, so the
            // 30 MiB case stays cheap.
            out.setLength(bytes);
        }
        return file;
    }

    /**
     * Registers a print account for member 101 under the given management id, and waits for the
     * server's answer.
     */
    private void registerAccount(String managementId) throws InterruptedException {
        ApiResult[] answer = new ApiResult[1];
        ManagementRequest register = new ManagementRequest(activity, ManagementRequest.ManagementAction.REGISTER) {
            @Override
            public void onResult(int code, ApiResult result) {
                answer[0] = result;
            }
        };
        register.putParam("mIdx", "101");
        register.putParam("mngID", managementId);
        register.putParam("mngPW", "print1234");
        // setRefreshing(true, false) sends the request, and the method then waits on onResult.
        register.setRefreshing(true, false);
        await(() -> answer[0] != null);
    }

    /**
     * Without a print account the registration opens; with one, the document goes to the account
     * with its title and detail.
     */
    @Test
    public void withoutAnAccountTheRegistrationOpensAndWithOneTheDocumentIsUploaded() throws Exception {
        File file = pdf(2048);
        new PcPrintUploader(activity, "무선 / SKT", "서식지 | 사전 양식", file).fetchOutputId();
        // With no account, fetchOutputId opens RegisterFragment, tagged with its full class name.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()) != null);
        // Nothing is queued for the account before it exists.
        assertTrue(standIn.server().printJobs("shop-print").isEmpty());

        registerAccount("shop-print");
        new PcPrintUploader(activity, "무선 / SKT", "서식지 | 사전 양식", file).fetchOutputId();
        await(() -> !standIn.server().printJobs("shop-print").isEmpty());
        Map<String, Object> job = standIn.server().printJobs("shop-print").get(0);
        assertEquals("무선 / SKT", job.get("info"));
        assertEquals("서식지 | 사전 양식", job.get("detail"));
        // The server gets all 2048 bytes of the file.
        assertEquals(2048, ((byte[]) job.get("file")).length);
    }

    /**
     * A file over the 29 MB the print page takes is not sent; the dialog says why.
     */
    @Test
    public void aFileOverTheSizeLimitIsNotSent() throws Exception {
        registerAccount("shop-print");
        // 30 times 1024 times 1024 is 31,457,280 bytes, which is over the 29 MB the test names as
        // the page's limit.
        new PcPrintUploader(activity, "유선 / KT", "서식지", pdf(30L * 1024 * 1024)).fetchOutputId();
        await(() -> {
            // The latest dialog may not have a confirm_message view, so the wait checks for null
            // at both steps.
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(R.id.confirm_message);
            return message != null && message.getText().toString().contains("최대 용량을 초과");
        });
        List<Map<String, Object>> jobs = standIn.server().printJobs("shop-print");
        // The account exists, yet no job arrives, so the size check stops the upload before it is
        // sent.
        assertTrue(jobs.isEmpty());
    }
}
