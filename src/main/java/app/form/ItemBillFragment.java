/*
 * Provides a BillSummaryFragment subclass whose builder turns CableItem arrays into bill rows.
 */
package app.form;

import app.plan.CableItem;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemBillFragment
  extends BillSummaryFragment
{
  public static class ItemBillBuilder
    extends BillSummaryFragment.BillSummaryBuilder
  {
    @Override
    protected BillSummaryFragment createFragment()
    {
      return new ItemBillFragment();
    }
    
    @Override
    protected PromotionParcel[] convertItems(Object[] objs)
    {
      if (objs == null) {
        return null;
      }
      List results = new ArrayList();
      for (int i = 0; i < objs.length; i++)
      {
        // Every element must be a CableItem or the cast throws. Null items and empty names are
        // skipped, so null input gives null while fully skipped input gives an empty array. Kept
        // rows are top-level, priced, and added to the total.
        CableItem item = (CableItem)objs[i];
        if ((item != null) && (!StringUtils.isEmpty(item.getName())))
        {
          PromotionParcel dto = new PromotionParcel();
          dto.title = item.getName();
          dto.index = item.getPrice(true);
          dto.hidden = true;
          dto.locked = true;
          dto.required = false;
          results.add(dto);
        }
      }
      return (PromotionParcel[])results.toArray(new PromotionParcel[results.size()]);
    }
  }
}
