/*
 * Guide request started from the registration dialog: when the reply code is "Y" it opens a
 * CouponListDialog whose body is the reply message, hosted in the fragment's child fragment
 * manager; any other code shows a toast.
 */
package app.form;

import app.consulting.ApiResult;
import app.consulting.GuideApi;

import android.content.Context;

import app.util.ToastUtil;

class PcGuideRequest extends GuideApi {
    final RegisterFragment fragment;

    PcGuideRequest(RegisterFragment fragment,Context context,GuideType type) {
        super(context,type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int index,ApiResult result) {
        if (result.getCode().equals("Y")) {
            CouponListDialog dlg = new CouponListDialog.Builder("PC출력 이용가이드",result.getMessage()).build();
            dlg.show(fragment.getChildFragmentManager(),CouponListDialog.class.getSimpleName());
        }
        else ToastUtil.show(getContext(),"등록된 이미지가 없습니다.");
    }
}
