/*
 * Fetches promotional text from the server for a given text type. The constructor stores the type,
 * sends the request under that type's label and adds a text_type parameter. parseResponse then
 * turns the JSON reply into an ApiResult holding the result code and the text.
 */
package app.consulting;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LabelStrings;

public abstract class InstallPromotionRequest extends BaseConnector {

	public enum TextType {
		INSTALL_PROMOTION
	}
	
	TextType type;
	
	public InstallPromotionRequest(Context context, TextType type) {
		super(context);
		
		this.type = type;
		sendRequest(LabelStrings.getInstallPromotionLabel(context, type));
		putParam("text_type", type.toString());
	}

	@Override
	public ApiResult parseResponse(String response) {
		ApiResult result = new ApiResult();
		
		// The result stays "N" unless both "result" and "text" are read, because rs is assigned
		// only after the text is fetched.
		String rs = "N";
		String content;
		try {
			JSONObject data = new JSONObject(response);
			String resultCode = data.getString("result");
			content = data.getString("text");
			rs = resultCode;
		} catch (JSONException e) {
			e.printStackTrace();
			content = "메세지 파싱 실패";
		} catch (NullPointerException e) {
			content = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		
		result.setResult(rs);
		result.setMessage(content);
		result.setList(null);
		
		return result;
	}

}
