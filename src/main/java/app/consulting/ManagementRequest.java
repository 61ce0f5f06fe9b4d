/*
 * Sends one of four management actions, with the request label chosen from the action. The JSON
 * reply becomes an ApiResult whose message is the management_id for GET_ID and the message field
 * for every other action.
 */
package app.consulting;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LabelStrings;

public abstract class ManagementRequest extends BaseConnector {
	
	public enum ManagementAction {
		REGISTER,
		UNREGISTER,
		GET_ID,
		UPLOAD
	}
	
	ManagementAction type;
	
	public ManagementRequest(Context context, ManagementAction action) {
		super(context, LabelStrings.getRegisterActionLabel(context, action));
		type = action;
	}

	@Override
	public ApiResult parseResponse(String response) {
		ApiResult result = new ApiResult();
		
		String rs = "N";
		String content = "";
		
		try {
			JSONObject data = new JSONObject(response);
			
			if (type == ManagementAction.GET_ID) {
				content = data.getString("management_id");
			} else {
				content = data.getString("message");
			}
			// The result is read last, so a missing id or message keeps the result at "N" and puts
			// the parse-failure text in the message.
			rs = data.getString("result");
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
