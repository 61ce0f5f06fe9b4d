/*
 * Requests the notice list and turns its LIST array into NoticeItem objects inside an ApiResult.
 * Parsing runs in two stages. Any failure while reading the top-level array is caught and mapped
 * to a message. A JSONException inside an item is rethrown unchecked to the caller. The result
 * becomes "Y" only after every item has been added.
 */
package app.consulting;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.notice.NoticeItem;
import app.util.LabelStrings;

public abstract class NoticeListRequest extends BaseConnector {

	public NoticeListRequest(Context context) {
		super(context, LabelStrings.getNoticeListLabel(context));
	}

	@Override
	public ApiResult parseResponse(String response) {
		ApiResult result = new ApiResult();
		ArrayList<NoticeItem> noticeList = new ArrayList<>();

		String rs = "N";
		String content = "";

		JSONArray array = null;
		Throwable error = null;
		try {
			// Catching Throwable means any failure here leaves error set and skips item parsing,
			// including a null response or a missing LIST key.
			array = new JSONObject(response).getJSONArray("LIST");
		} catch (Throwable e) {
			error = e;
		}

		if (error == null) {
			try {
				for (int i = 0, length = array.length(); i < length; i++) {
					JSONObject item = array.getJSONObject(i);
					// The index and order arrive as strings, so a non-numeric value throws
					// NumberFormatException, which the JSONException handler below does not catch.
					int idx = Integer.parseInt(item.getString("NE_idx"));
					int itemOrder = Integer.parseInt(item.getString("NE_item_order"));
					String itemType = item.getString("NE_item_type");
					String tkEtong = item.getString("NE_tk_etong");
					String tkEtongCable = item.getString("NE_tk_etong_cable");
					String title = item.getString("NE_title");
					String noticeContent = item.getString("NE_content");
					String guideImagePath = item.getString("NE_guide_img_path");
					noticeList.add(new NoticeItem(idx, itemOrder, itemType, tkEtong, tkEtongCable, title, noticeContent, guideImagePath));
				}
			} catch (JSONException e) {
				// errors in a single item are not handled here but passed on to the caller
				throw throwUnchecked(e);
			}

			rs = "Y";
		}

		if (error != null) {
			if (error instanceof NullPointerException) {
				content = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
			} else if (error instanceof JSONException) {
				// A reply without a LIST array counts as having no important notices; the list is
				// empty and the result stays "N".
				content = "현재 중요 공지사항이 없습니다.";
			}

			error.printStackTrace();
		}

		result.setResult(rs);
		result.setMessage(content);
		result.setList(noticeList);

		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
