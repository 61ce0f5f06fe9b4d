package app.consulting;

import android.content.Context;

import app.plan.CableItem;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.ServiceType2;
import app.util.LabelStrings;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Request: Product categories and their items.
 */
public abstract class CategoryAction extends BaseConnector {

    public enum CategoryType {
        CATEGORY,
        ENABLE_CATEGORY,
        DUAL,
        LIST,
        VIEW
    }

    public CategoryAction(Context context, CategoryType type) {
        super(context, LabelStrings.getCategoryLabel(context, type));
    }

    /** The cable service whose products are asked for; their rows are read as cable items. */
    private ServiceType2 serviceType;

    public CategoryAction(Context context, CategoryType type, ServiceType2 serviceType) {
        this(context, type);
        this.serviceType = serviceType;
    }

    /** Rows of a product list become CableItem (for IoT services IotProductLine, IotProduct for terminals). */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (serviceType == null) {
            return result;
        }
        ArrayList<Object> items = new ArrayList<>();
        Gson gson = new Gson();
        for (Object row : result.getItems()) {
            items.add(gson.fromJson(row.toString(), ServiceType2.isIotTer(serviceType) ? IotProduct.class : ServiceType2.isIot(serviceType) ? IotProductLine.class : CableItem.class));
        }
        result.setItems(items);
        return result;
    }
}
