/*
 * Requests a price or subsidy history and parses its LIST array into VarianceData items. Each
 * SubsidyType reads its own JSON fields: FACTORY_PRICE uses CH_ fields, GONGSI uses GH_ fields
 * with three subsidy amounts, and GONGSI_NEW uses TH_ fields. Both subsidy types also store a
 * register date and a release date. When the list cannot be parsed, the reply is reread for the
 * server's own result and message.
 */
package app.consulting;

import android.content.Context;

import app.plan.VarianceData;

import app.util.LabelStrings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SubsidyListRequest extends BaseConnector {
	
	public enum SubsidyType {
		FACTORY_PRICE,
		GONGSI,
		GONGSI_NEW
	}

	SubsidyType type;

	public SubsidyListRequest(Context context, SubsidyType subsidyType) {
		super(context, LabelStrings.getFactoryPriceLabel(context, subsidyType));
		type = subsidyType;
	}

	@Override
	public ApiResult parseResponse(String response) {
		ApiResult result = new ApiResult();
		ArrayList<VarianceData> items = null;

		String rs = "N";
		String content = "";

		try {
			// The list is created before any parsing, so the returned items are never null. After
			// a failure midway, it holds the entries read so far.
			items = new ArrayList<VarianceData>();
			JSONObject data = new JSONObject(response);
			JSONArray array = data.getJSONArray("LIST");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				VarianceData item = new VarianceData();
				int value;
				
				if (type == SubsidyType.FACTORY_PRICE) {
					value = object.getInt("CH_factory_price");
					// Each dash becomes a dot and a space, so YYYY-MM-DD turns into YYYY. MM. DD.
					String date = object.getString("CH_chulgo_date").replaceAll("-", ". ");

					item.setValue(value);
					item.setDate(date);
				} else if (type == SubsidyType.GONGSI) {
					// An empty string marks a missing amount and is stored as -1, since getInt
					// would fail on it.
					if (object.getString("GH_open_subsidy").isEmpty()) {
						value = -1;
					} else {
						value = object.getInt("GH_open_subsidy");
					}
					item.setValue(value);
					
					if (object.getString("GH_open_subsidy_mnp").isEmpty()) {
						value = -1;
					} else {
						value = object.getInt("GH_open_subsidy_mnp");
					}
					item.setMnpValue(value);
					
					// This amount is optional: any failure, including a missing key, stores -1
					// instead of failing the whole list.
					try {
						if (object.getString("GH_open_subsidy_new").isEmpty()) {
							value = -1;
						} else {
							value = object.getInt("GH_open_subsidy_new");
						}
						item.setNewValue(value);
					} catch (Exception e) {
						item.setNewValue(-1);
					}
					
					String date = object.getString("GH_gongsi_date").replaceAll("-", ". ");
					item.setDate(date);

					// Keeps only the part before the first space. A value with no space is kept
					// whole.
					String regDate = object.getString("P_regi_date");
					if (regDate.indexOf(" ") >= 0) regDate = regDate.substring(0, regDate.indexOf(" "));
					item.setRegisterDate(regDate);

					String relDate = object.getString("MD_release_date");

					item.setReleaseDate(relDate);
				} else {
					value = object.getInt("TH_open_subsidy");
					String date = object.getString("TH_trans_date").replaceAll("-", ". ");

					item.setValue(value);
					item.setDate(date);

					String regDate = object.getString("P_regi_date");
					if (regDate.indexOf(" ") >= 0) regDate = regDate.substring(0, regDate.indexOf(" "));
					item.setRegisterDate(regDate);

					String relDate = object.getString("MD_release_date");

					item.setReleaseDate(relDate);
				}

				items.add(item);
			}
			
			rs = "Y";
		} catch (JSONException e) {
			e.printStackTrace();
			try {
				JSONObject data = new JSONObject(response);
				rs = data.getString("result");
				content = data.getString("message");
			} catch (JSONException e1) {
				e1.printStackTrace();
				content = "메세지 파싱 실패";
				rs = "N";
			}
		} catch(NullPointerException e) {
			content = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}

		result.setResult(rs);
		result.setMessage(content);
		result.setItems(items);

		return result;
	}

}
