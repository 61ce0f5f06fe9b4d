/*
 * Builds a plain dialog about a partner tax-accounting service for shop owners, with one button
 * that opens the phone dialer on its consultation line and one that closes the dialog.
 */
package taxaccounting;

import android.content.Intent;
import android.net.Uri;

import app.util.ToastUtil;
import dialog.PlainDialog;
import kotlin.Unit;

/**
 * The partner tax-accounting service for shop owners: what it offers and a button to call its
 * consultation line.
 */
public class TaxAccountingFragment extends PlainDialog {

    public static TaxAccountingFragment newInstance() {
        return new TaxAccountingFragment();
    }

    @Override
    public void buildContent() {
        text("몽키세무회계", true);
        text("판매점 사업자를 위한 기장, 부가세, 종합소득세 신고 상담을 도와드립니다.", false);
        button("상담 전화", () -> {
            // If no app on the device handles the dial intent, startActivity throws, and the catch
            // shows a toast instead of crashing.
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000")));
            } catch (Exception e) {
                ToastUtil.show(requireContext(), "해당 단말기로는 전화 연결을 할 수 없습니다.");
            }
            return Unit.INSTANCE;
        });
        button("닫기", () -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }
}
