/*
 * Provides a BillSummaryFragment subclass whose builder turns ServiceItem arrays into bill rows.
 * The rows are sorted by getPriority with larger values first, IOT_HUB rows are moved to the
 * front, and IOT_PACKAGE items are expanded into child rows for their sub-packages.
 */
package app.form;

import app.plan.Displayable;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class PackageBillFragment
  extends BillSummaryFragment
{
  public static class PackageBillBuilder
    extends BillSummaryFragment.BillSummaryBuilder
  {
    private Comparator<Displayable> createComparator()
    {
      return (p1, p2) -> compareByPrice(p1, p2);
    }

    /**
     * Orders by getPriority() (the price), larger first.
     */
    private static int compareByPrice(Displayable p1, Displayable p2)
    {
      // Ties return 0, and Collections.sort is stable, so equal items keep their input order.
      return p1.getPriority() > p2.getPriority() ? -1 : (p1.getPriority() < p2.getPriority() ? 1 : 0);
    }

    @Override
    protected BillSummaryFragment createFragment()
    {
      return new PackageBillFragment();
    }

    @Override
    protected PromotionParcel[] convertItems(Object[] objs)
    {
      if (objs == null) {
        return null;
      }
      // Only an array whose runtime type is Displayable[] or a subtype of it is sorted, and the
      // sort works on a copy, so the caller's array keeps its order.
      if ((objs instanceof Displayable[]))
      {
        List items = new ArrayList(Arrays.asList((Displayable[])objs));
        Collections.sort(items, createComparator());
        objs = items.toArray(new Displayable[items.size()]);
      }
      List results = new ArrayList();
      for (int i = 0; i < objs.length; i++)
      {
        // Every element must be a ServiceItem or the cast throws. Null items and items with an
        // empty name are dropped.
        ServiceItem item = (ServiceItem)objs[i];
        if ((item != null) && (!StringUtils.isEmpty(item.getName())))
        {
          PromotionParcel dto = new PromotionParcel();
          // A quantity above 1 adds the unit price and the count, e.g. name A, price 3000,
          // quantity 2 gives "A(" + formatPrice(3000) + "원) X 2개".
          dto.title = (item.getName() +
            (item.getQuantity() > 1 ? "(" + StringUtils.formatPrice(item.getPrice()) + "원) X " + item.getQuantity() + "개" : ""));
          // Lump-sum items bill getLumpSumFee and others getPrice(true).
          dto.index = (item.isLumpSum() ? item.getLumpSumFee() : item.getPrice(true));
          dto.data = item.getServiceType();
          dto.hidden = true;
          dto.locked = true;
          dto.required = false;
          // Each IOT_HUB row goes to index 0, so of several hub items the last one processed ends
          // up first.
          if (dto.data == ServiceType2.IOT_HUB) {
            results.add(0, dto);
          } else {
            results.add(dto);
           }
          // The position just after this row, where IOT_HUB_PACKAGE children are placed.
          int insertPoint = results.indexOf(dto) + 1;
          if (item.getServiceType() == ServiceType2.IOT_PACKAGE)
          {
            HashSet subpkgs = item.getSubPackages();
            List subList = new ArrayList(subpkgs);
            Collections.sort(subList, createComparator());
            for (SubPackage pkg : (List<SubPackage>)subList)
            {
              PromotionParcel subItem = new PromotionParcel();
              subItem.title = (pkg.getName() +
                (pkg.getCount() > 1 ? "(" + StringUtils.formatPrice(pkg.getPrice()) + "원) X " + pkg.getCount() + "개" : ""));
              // Child rows have index 0 and hidden and locked false, so they add nothing to the
              // total, show the tree prefix and hide their amount.
              subItem.index = 0;
              subItem.data = pkg.getType();
              subItem.hidden = false;
              subItem.locked = false;
              subItem.required = false;
              // Every IOT_HUB_PACKAGE child goes to the same insertPoint, so each lands before the
              // previous one and their sorted order is reversed; other children are appended at
              // the current end.
              if (subItem.data == ServiceType2.IOT_HUB_PACKAGE) {
                results.add(insertPoint, subItem);
              } else {
                results.add(subItem);
              }
            }
          }
        }
      }
      return (PromotionParcel[])results.toArray(new PromotionParcel[results.size()]);
    }
  }
}
