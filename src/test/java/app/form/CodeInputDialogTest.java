/*
 * Builds a CodeInputDialog the way the device-move step sets it up, with numeric input, a hint, a
 * description, an info text and a reissue button. It checks that positive passes the typed code
 * and keeps the dialog shown. Negative runs the cancel action and dismisses. Reissue changes the
 * member's login code on the stubbed server, up to its limit. The server's current code is read
 * before and after the reissue clicks to see whether a request went through.
 */
package app.form;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.plan.DialogParams;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CodeInputDialogTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The device-move dialog as the login builds it: the code typed goes to the input listener, cancel runs the cancel action. */
    private CodeInputDialog showMoveCodeDialog(String[][] submitted, boolean[] cancelled) {
        DialogParams pm = new DialogParams(InputType.TYPE_CLASS_NUMBER, true);
        pm.setHint("단말기 인증 코드를 입력해주세요");
        CodeInputDialog.CodeInputDialogBuilder b = new CodeInputDialog.CodeInputDialogBuilder("단말기 이동 코드 입력", pm);
        b.setDescription("이전에 사용중인 단말기의 코드를 입력해주세요.");
        b.setInfoText("이전 사용 단말기 : SM-OLD100\nmoved@shop.example");
        // The last argument, 2, is the reissue limit named in the toast checked at the end.
        b.setReissueButton("moved@shop.example", "인증코드 재발급", 2);
        CodeInputDialog d = b.build();
        d.setOnInputListener((dialog, values) -> submitted[0] = values);
        d.setCancelAction(() -> cancelled[0] = true);
        d.show(activity.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void typedCodeGoesToTheListenerAndCancelRunsTheCancelAction() {
        // Single-slot arrays let the lambdas record the submitted values and the cancel flag.
        String[][] submitted = new String[1][];
        boolean[] cancelled = new boolean[1];
        CodeInputDialog d = showMoveCodeDialog(submitted, cancelled);
        LinearLayout fields = d.requireView().findViewById(R.id.ll_code_input_fields);
        assertEquals(1, fields.getChildCount());
        ((EditText) fields.getChildAt(0)).setText("482913");
        d.requireView().findViewById(R.id.btn_code_input_positive).performClick();
        // The typed value arrives as a one-element array. The dialog is still added after the
        // positive click.
        assertArrayEquals(new String[]{"482913"}, submitted[0]);
        assertTrue(d.isAdded());

        d.requireView().findViewById(R.id.btn_code_input_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertTrue(!d.isAdded());
    }

    @Test
    public void reissueGivesTheMemberANewCodeUpToTheLimit() throws InterruptedException {
        CodeInputDialog d = showMoveCodeDialog(new String[1][], new boolean[1]);
        String old = standIn.server().loginCodeOf("moved@shop.example");
        d.requireView().findViewById(R.id.tv_code_input_reissue).performClick();
        // The first reissue is done once the server's code differs from the one read before the
        // click.
        await(() -> !old.equals(standIn.server().loginCodeOf("moved@shop.example")));
        d.requireView().findViewById(R.id.tv_code_input_reissue).performClick();
        // Waiting for the second toast marks the second request as finished before the third
        // click.
        await(() -> ShadowToast.shownToastCount() == 2);
        // A third click goes past the limit of 2 and only shows the limit message. The code still
        // differs from the original one.
        d.requireView().findViewById(R.id.tv_code_input_reissue).performClick();
        assertEquals("인증코드는 2회까지 재발급할 수 있습니다.", ShadowToast.getTextOfLatestToast());
        assertNotEquals(old, standIn.server().loginCodeOf("moved@shop.example"));
    }
}
