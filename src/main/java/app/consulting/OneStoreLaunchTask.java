/*
 * Handles the store-link reply for an update. It opens the returned link, or a default onestore
 * link when the message is empty, from the outer UpdateRunnable's activity, and finishes that
 * activity when its flag is set. If launching fails and the link is an onestore one, it opens a
 * web download guide instead.
 */
package app.consulting;

import android.content.Context;
import android.content.Intent;

import app.util.StringUtils;

class OneStoreLaunchTask extends StoreRequest {

	final UpdateRunnable outer;

	OneStoreLaunchTask(UpdateRunnable outer, Context context, RequestMode mode) {
		super(context, mode);
		this.outer = outer;
	}

	@Override
	public void onResponse(int tid, ApiResult result) {
		String link;
		if (StringUtils.isNullOrEmpty(result.getMessage())) {
			link = "onestore://common/product/YOUR_PRODUCT_ID";
		} else {
			link = result.getMessage();
		}

		try {

			Intent intent = StringUtils.createIntent(link);
			outer.activity.startActivity(intent);

			if (outer.finishActivity) {
				outer.activity.finish();
			}

		} catch (Exception e) {
			// Only onestore links get the web fallback; for other links the failure is just
			// printed.
			if (link.startsWith("onestore://")) {
				try {

					Intent intent = StringUtils.createIntent("https://m.onestore.co.kr/mobilepoc/etc/downloadGuide.omp");
					outer.activity.startActivity(intent);

					if (outer.finishActivity) {
						outer.activity.finish();
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			e.printStackTrace();
		}
	}
	
}
