/*
 * Shows a dialog that lists up to four groups of bill rows: a halbu group and a direct group for
 * the main service, and the same two for the sub service. Each group has its own title, row list
 * and summed total. BillSummaryBuilder packs the types, titles and PromotionParcel arrays into the
 * arguments Bundle under the shared key constants, and subclasses supply createFragment and
 * convertItems. onCreate unpacks the Bundle into fields, onViewCreated binds each group through
 * bindSection and BillItemAdapter, and updateSectionVisibility then hides an empty half.
 * getDialogHeight and updateSectionVisibility both shrink the dialog when the sub lists are empty.
 */
package app.form;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.plan.CableItem;
import app.plan.ServiceType2;
import app.util.StringUtils;

public abstract class BillSummaryFragment
  extends BaseDialog
{
  /**
   * Bundle keys written by BillSummaryBuilder.build through the static getters and read directly
   * by onCreate, so both sides use the same string; the keys must stay distinct, since two equal
   * keys would make one value overwrite the other in the Bundle.
   */
  private static String mainTypeKey = "_P_MAIN_TYPE";
  private static String mainDirectDataKey = "_P_MAIN_DIRECT_DATA";
  private static String mainDirectTitleKey = "_P_MAIN_DIRECT_TITLE";
  private static String mainHalbuDataKey = "_P_MAIN_HALBU_DATA";
  private static String mainHalbuTitleKey = "_P_MAIN_HALBU_TITLE";
  private static String subDirectDataKey = "_P_SUB_DIRECT_DATA";
  private static String subDirectTitleKey = "_P_SUB_DIRECT_TITLE";
  private static String subHalbuDataKey = "_P_SUB_HALBU_DATA";
  private static String subHalbuTitleKey = "_P_SUB_HALBU_TITLE";
  private static String subTypeKey = "_P_SUB_TYPE";
  /**
   * Row arrays and titles are filled from the arguments in onCreate; a null array means the key
   * was absent, and bindSection, the adapter and isNullOrEmpty all treat it like an empty list.
   */
  PromotionParcel[] mainDirectItems;
  String mainDirectTitle;
  /**
   * The four group views are assigned in onViewCreated and stay null until then.
   */
  ViewGroup mainDirectGroup;
  PromotionParcel[] mainHalbuItems;
  String mainHalbuTitle;
  ViewGroup mainHalbuGroup;
  /**
   * mainType is shared by both main groups and subType by both sub groups, as the types array in
   * onViewCreated shows.
   */
  ServiceType2 mainType;
  PromotionParcel[] subDirectItems;
  String subDirectTitle;
  ViewGroup subDirectGroup;
  PromotionParcel[] subHalbuItems;
  String subHalbuTitle;
  ViewGroup subHalbuGroup;
  ServiceType2 subType;
  
  /**
   * Fills one section with its title, a row list, a payment label and the summed total, then shows
   * the section only when it has rows.
   */
  private void bindSection(ViewGroup viewGroup, String title, ServiceType2 type, PromotionParcel[] items, boolean isMain, boolean isLumpSum)
  {
    ((TextView)viewGroup.findViewById(2131299710)).setText(title);
    // Rows with required set subtract their index and others add it, e.g. indexes 30000 and 5000
    // with the second one required give 25000; a null array leaves the total at 0.
    int totalPrice = 0;
    int i;
    if (items != null)
    {
      i = 0;
      while (i < items.length)
      {
        PromotionParcel promotionItem = items[i];
        // flagged items are deducted from the total
        if (promotionItem.required) {
          totalPrice -= promotionItem.index;
        } else {
          totalPrice += promotionItem.index;
        }
        i += 1;
      }
    }
    // The adapter gets the same array, null included, and reports zero rows for null.
    RecyclerView recyclerList = (RecyclerView)viewGroup.findViewById(2131297948);
    recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerList.setAdapter(new BillItemAdapter(items));
    TextView monthlyLabel = (TextView)viewGroup.findViewById(2131299709);
    TextView totalLabel = (TextView)viewGroup.findViewById(2131299708);
    // resolveServiceType can return null for a mixed TELL_WORKSTATION or CPG list, and
    // getPaymentLabel then falls through to its last label.
    monthlyLabel.setText(getPaymentLabel(resolveServiceType(type, items), isLumpSum));
    // Concatenating with "" turns the int into its decimal string for StringUtils.formatNumber,
    // e.g. 25000 becomes "25000", and the currency suffix is appended after formatting.
    totalLabel.setText(StringUtils.formatNumber(totalPrice + "") + "원");
    // GONE rather than INVISIBLE, so an empty section takes no space in the layout.
    if ((items != null) && (items.length != 0)) {
      viewGroup.setVisibility(View.VISIBLE);
    } else {
      viewGroup.setVisibility(View.GONE);
    }
  }

  /**
   * The lump-sum flag is checked before the type. Any type not listed, and a null type, fall
   * through to the last label. Direct sections are bound with isLumpSum true, so they get the
   * lump-sum label whatever their type.
   */
  private String getPaymentLabel(ServiceType2 type, boolean isLumpSum)
  {
    if (isLumpSum) {
      return "일시납";
  	}
    if ((type == ServiceType2.NET) || (type == ServiceType2.TV) || (type == ServiceType2.IOT_FEE) || (type == ServiceType2.IOT_PACKAGE) || (type == ServiceType2.TELL) || (type == ServiceType2.NET_TELL)) {
      return "월 기본료";
  	}
    if ((type == ServiceType2.WIFI) || (type == ServiceType2.SETTOP) || (type == ServiceType2.CPG)) {
      return "월 임대료";
    	}
    if ((type == ServiceType2.IOT_TER) || (type == ServiceType2.IOT_HUB)) {
      return "월 분납금";
    	}
    if (type == ServiceType2.TELL_WORKSTATION) {
      return "월 할부금";
    	}
    return "합계";
   }

  /**
   * The single test for "no rows" used by both the visibility and the height logic, so null and
   * zero-length arrays behave alike.
   */
  private boolean isNullOrEmpty(PromotionParcel[] items)
  {
    return (items == null) || (items.length == 0);
  }
  
  /**
   * Reads getView and getDialog, so it can only run once the view and the dialog exist;
   * onViewCreated calls it after every bindSection call.
   */
  private void updateSectionVisibility()
  {
    boolean bothMainEmpty;
    // The switch on 1 or 0 only turns the condition into bothMainEmpty; a half counts as empty
    // only when both its halbu and direct lists are null or empty.
    switch (isNullOrEmpty(this.mainHalbuItems) && isNullOrEmpty(this.mainDirectItems) ? 1 : 0) {
      default:
        bothMainEmpty = false;
        break;
      case 1: 
        bothMainEmpty = true;
    }
    boolean bothSubEmpty;
    switch (isNullOrEmpty(this.subHalbuItems) && isNullOrEmpty(this.subDirectItems) ? 1 : 0) {
      default:
        bothSubEmpty = false;
        break;
      case 1: 
        bothSubEmpty = true;
    }
    // 8 and 0 are View.GONE and View.VISIBLE, which hide or show a whole main or sub half at once.
    getView().findViewById(2131297907).setVisibility(bothMainEmpty ? 8 : 0);
    getView().findViewById(2131297908).setVisibility(bothSubEmpty ? 8 : 0);
    // When either half is empty, the width attribute held by the window is halved in place, e.g.
    // 864 becomes 432; if both halves are empty, it is still halved only once.
    if ((bothMainEmpty) || (bothSubEmpty)) {
      getDialog().getWindow().getAttributes().width = (getDialog().getWindow().getAttributes().width / 2);
    }
  }

  // Returns null when the items after the first are of a different service type
  private ServiceType2 resolveServiceType(ServiceType2 type, PromotionParcel[] items)
  {
    // Only TELL_WORKSTATION and CPG are checked, and any other type comes back unchanged. Item 0
    // is skipped, an item whose data is null is ignored, and an exception while reading an item
    // skips that item. E.g. CPG with items whose data is CPG, null, WIFI returns null at index 2.
    if (items == null) {
      return type;
    	}
    if ((type == ServiceType2.TELL_WORKSTATION) || (type == ServiceType2.CPG)) {
      for (int i = 1; i < items.length; i++) {
        try
        {
          ServiceType2 itemType = items[i].data;
          if ((itemType != null) && (type != itemType)) {
            return null;
          }
        }
        catch (Exception e) {}
       }
     }
    return type;
  }

  /**
   * Package-level accessors through which BillSummaryBuilder.build reads the private key
   * constants.
   */
  static String getMainHalbuTitleKey()
  {
    return mainHalbuTitleKey;
  }

  static String getMainTypeKey()
  {
    return mainTypeKey;
  }

  static String getSubDirectDataKey()
  {
    return subDirectDataKey;
  }

  static String getSubDirectTitleKey()
  {
    return subDirectTitleKey;
  }

  static String getSubHalbuDataKey()
  {
    return subHalbuDataKey;
  }

  static String getSubHalbuTitleKey()
  {
    return subHalbuTitleKey;
  }

  static String getSubTypeKey()
  {
    return subTypeKey;
  }

  static String getMainDirectDataKey()
  {
    return mainDirectDataKey;
  }

  static String getMainDirectTitleKey()
  {
    return mainDirectTitleKey;
  }

  static String getMainHalbuDataKey()
  {
    return mainHalbuDataKey;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Assumes the arguments Bundle was set, as BillSummaryBuilder.build does; calling getString on
    // a null Bundle would throw.
    Bundle arguments = getArguments();
    // Types are read back as ServiceType2 through StringUtils.getSerializable, matching
    // putSerializable in build.
    this.mainType = ((ServiceType2)StringUtils.getSerializable(arguments, mainTypeKey, ServiceType2.class));
    this.subType = ((ServiceType2)StringUtils.getSerializable(arguments, subTypeKey, ServiceType2.class));
    // The result is handled as Parcelable[], so each element is cast into a new PromotionParcel[]
    // one by one rather than casting the array; a missing array leaves the field null.
    Parcelable[] parcelables = (Parcelable[])StringUtils.getParcelableArray(arguments, mainHalbuDataKey, PromotionParcel.class);
    if (parcelables != null)
    {
      this.mainHalbuItems = new PromotionParcel[parcelables.length];
      for (int i = 0; i < parcelables.length; i++) {
        this.mainHalbuItems[i] = ((PromotionParcel)parcelables[i]);
      }
    }
    parcelables = (Parcelable[])StringUtils.getParcelableArray(arguments, mainDirectDataKey, PromotionParcel.class);
    if (parcelables != null)
    {
      this.mainDirectItems = new PromotionParcel[parcelables.length];
      for (int i = 0; i < parcelables.length; i++) {
        this.mainDirectItems[i] = ((PromotionParcel)parcelables[i]);
      }
    }
    parcelables = (Parcelable[])StringUtils.getParcelableArray(arguments, subHalbuDataKey, PromotionParcel.class);
    if (parcelables != null)
    {
      this.subHalbuItems = new PromotionParcel[parcelables.length];
      for (int i = 0; i < parcelables.length; i++) {
        this.subHalbuItems[i] = ((PromotionParcel)parcelables[i]);
      }
    }
    parcelables = (Parcelable[])StringUtils.getParcelableArray(arguments, subDirectDataKey, PromotionParcel.class);
    if (parcelables != null)
    {
      this.subDirectItems = new PromotionParcel[parcelables.length];
      for (int i = 0; i < parcelables.length; i++) {
        this.subDirectItems[i] = ((PromotionParcel)parcelables[i]);
      }
    }
    this.mainHalbuTitle = arguments.getString(mainHalbuTitleKey);
    this.mainDirectTitle = arguments.getString(mainDirectTitleKey);
    this.subHalbuTitle = arguments.getString(subHalbuTitleKey);
    this.subDirectTitle = arguments.getString(subDirectTitleKey);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without attaching to the container, because the fragment machinery adds the
    // returned view itself.
    return inflater.inflate(2131493021, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // A click on this view only dismisses the dialog and passes nothing back.
    getView().findViewById(2131296617).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        BillSummaryFragment.this.dismiss();
      }
    });
    // The group lookups must come before the binding loop, which reads them through the groups
    // array.
    this.mainHalbuGroup = ((ViewGroup)getView().findViewById(2131298203));
    this.mainDirectGroup = ((ViewGroup)getView().findViewById(2131298202));
    this.subHalbuGroup = ((ViewGroup)getView().findViewById(2131298205));
    this.subDirectGroup = ((ViewGroup)getView().findViewById(2131298204));
    // These six arrays are parallel: index 0 is main halbu, 1 main direct, 2 sub halbu and 3 sub
    // direct. Reordering one without the others would bind titles, types or rows to the wrong
    // group.
    ViewGroup[] groups = { this.mainHalbuGroup, this.mainDirectGroup, this.subHalbuGroup, this.subDirectGroup };
    String[] titles = { this.mainHalbuTitle, this.mainDirectTitle, this.subHalbuTitle, this.subDirectTitle };
    ServiceType2[] types = { this.mainType, this.mainType, this.subType, this.subType };
    PromotionParcel[][] allItems = { this.mainHalbuItems, this.mainDirectItems, this.subHalbuItems, this.subDirectItems };
    boolean[] isMainFlags = { true, true, false, false };
    // Direct groups get isLumpSum true and halbu groups false, which decides whether
    // getPaymentLabel looks at the type at all.
    boolean[] isLumpSumFlags = { false, true, false, true };
    for (int i = 0; i < 4; i++) {
      bindSection(groups[i], titles[i], types[i], allItems[i], isMainFlags[i], isLumpSumFlags[i]);
    }
    // Runs after all four sections are bound, so hiding a whole half works on top of the
    // per-section visibility that bindSection set.
    updateSectionVisibility();
  }
  
  @Override
  protected int getDialogHeight()
  {
    // Screen height less the padding dimension at the top and the bottom, e.g. a 2000 px screen
    // with 100 px padding gives 1800. That is halved to 900 when both sub lists are empty; the
    // main lists are not checked here.
    int screenHeight = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager());
    int verticalPadding = getResources().getDimensionPixelSize(2131165284);
    int dialogHeight = screenHeight - verticalPadding * 2;
    if (isNullOrEmpty(this.subHalbuItems) && isNullOrEmpty(this.subDirectItems)) {
      dialogHeight /= 2;
    }
    return dialogHeight;
  }
  
  @Override
  protected int getDialogWidth()
  {
    // 80 percent of the screen width, truncated, so 1080 px gives 864.
    int screenWidth = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager());
    return (int)(screenWidth * 0.8F);
  }
  
  /**
   * Collects the values the fragment reads, converting raw item arrays into PromotionParcel rows
   * through the subclass's convertItems; build then writes them to a Bundle under the shared keys.
   */
  public static abstract class BillSummaryBuilder
  {
    ServiceType2 mainType;
    PromotionParcel[] mainDirectItems;
    String mainDirectTitle;
    PromotionParcel[] mainHalbuItems;
    String mainHalbuTitle;
    ServiceType2 subType;
    PromotionParcel[] subDirectItems;
    String subDirectTitle;
    PromotionParcel[] subHalbuItems;
    String subHalbuTitle;
    
    /**
     * Every key is written even when its value is null. The arguments go onto the instance
     * returned by createFragment, so the builder subclass picks the concrete fragment type.
     */
    public BillSummaryFragment build()
    {
      Bundle arguments = new Bundle();
      arguments.putSerializable(BillSummaryFragment.getMainTypeKey(), this.mainType);
      arguments.putSerializable(BillSummaryFragment.getSubTypeKey(), this.subType);
      arguments.putParcelableArray(BillSummaryFragment.getMainHalbuDataKey(), this.mainHalbuItems);
      arguments.putParcelableArray(BillSummaryFragment.getMainDirectDataKey(), this.mainDirectItems);
      arguments.putParcelableArray(BillSummaryFragment.getSubHalbuDataKey(), this.subHalbuItems);
      arguments.putParcelableArray(BillSummaryFragment.getSubDirectDataKey(), this.subDirectItems);
      arguments.putString(BillSummaryFragment.getMainHalbuTitleKey(), this.mainHalbuTitle);
      arguments.putString(BillSummaryFragment.getMainDirectTitleKey(), this.mainDirectTitle);
      arguments.putString(BillSummaryFragment.getSubHalbuTitleKey(), this.subHalbuTitle);
      arguments.putString(BillSummaryFragment.getSubDirectTitleKey(), this.subDirectTitle);
      BillSummaryFragment result = createFragment();
      result.setArguments(arguments);
      return result;
    }
    
    protected abstract BillSummaryFragment createFragment();
    
    /**
     * The Basic setters call this with null for the direct list, so an implementation has to
     * accept null; the implementations shown return null for it.
     */
    protected abstract PromotionParcel[] convertItems(Object[] items);
    
    /**
     * Sets only the halbu part and overwrites the direct title with null and the direct items with
     * convertItems(null), so calling it after setMainFull clears the main direct group.
     */
    public void setMainBasic(ServiceType2 type, String halbuTitle, Object[] items)
    {
      setMainFull(type, halbuTitle, items, null, null);
    }
    
    public void setMainFull(ServiceType2 type, String halbuTitle, Object[] halbuItems, String directTitle, Object[] directItems)
    {
      this.mainType = type;
      this.mainHalbuTitle = halbuTitle;
      this.mainHalbuItems = convertItems(halbuItems);
      this.mainDirectItems = convertItems(directItems);
      this.mainDirectTitle = directTitle;
    }
    
    /**
     * Like setMainBasic, this clears the sub direct title and items.
     */
    public void setSubBasic(ServiceType2 type, String halbuTitle, Object[] items)
    {
      setSubFull(type, halbuTitle, items, null, null);
    }
    
    /**
     * directItems is typed CableItem[] here, but it still reaches convertItems as Object[].
     */
    public void setSubFull(ServiceType2 type, String halbuTitle, Object[] halbuItems, String directTitle, CableItem[] directItems)
    {
      this.subType = type;
      this.subHalbuTitle = halbuTitle;
      this.subHalbuItems = convertItems(halbuItems);
      this.subDirectItems = convertItems(directItems);
      this.subDirectTitle = directTitle;
    }
  }
  
  /**
   * Produces one row per PromotionParcel in array order; a null array produces no rows.
   */
  class BillItemAdapter
    extends RecyclerView.Adapter
  {
    PromotionParcel[] items;
    
    public BillItemAdapter(PromotionParcel[] items)
    {
      this.items = items;
    }
    
    /**
     * Passes the row fields to bind by position: hidden goes to isTopLevel, locked to showPrice
     * and required to isDeduction.
     */
    public void bindItem(BillSummaryFragment.BillItemHolder viewHolder, int position)
    {
      if (this.items != null)
      {
        PromotionParcel item = this.items[position];
        viewHolder.bind(item.title, item.index, item.hidden, item.locked, item.required);
      }
      else
      {
        viewHolder.bind(null, 0, false, false, false);
      }
    }
    
    @Override
    public BillSummaryFragment.BillItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      // Inflated with a null parent, so the holder constructor sets the layout params of the row
      // and the amount view itself.
      View view = View.inflate(BillSummaryFragment.this.getContext(), 2131493196, null);
      return new BillSummaryFragment.BillItemHolder(view);
    }
    
    @Override
    public int getItemCount()
    {
      if (this.items == null) {
        return 0;
      }
      return this.items.length;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      bindItem((BillSummaryFragment.BillItemHolder)holder, position);
    }
  }
  
  class BillItemHolder
    extends RecyclerView.ViewHolder
  {
    TextView amountView;
    TextView nameView;
    
    BillItemHolder(View view)
    {
    	super(view);
      this.nameView = ((TextView)view.findViewById(2131299707));
      this.amountView = ((TextView)view.findViewById(2131299708));
      // -2 is WRAP_CONTENT and -1 MATCH_PARENT: the amount wraps its text and is placed by a
      // RelativeLayout rule, while the row spans the list width.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
      params.addRule(11);
      this.amountView.setLayoutParams(params);
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }
    
    public void bind(String title, int amount, boolean isTopLevel, boolean showPrice, boolean isDeduction)
    {
      // Top-level rows take one text-size dimension and child rows another, both read in pixels.
      float textSize = isTopLevel ?
        BillSummaryFragment.this.getContext().getResources().getDimensionPixelSize(2131166507) :
        BillSummaryFragment.this.getContext().getResources().getDimensionPixelSize(2131166501);
      // Child rows get a tree prefix, so title "A" shows as "└ A"; a null title prints as "null"
      // through string concatenation.
      this.nameView.setText((isTopLevel ? "" : "└ ") + title);
      // Deductions get a leading minus, so amount 5000 with isDeduction true shows "-", then
      // formatNumber("5000"), then the currency suffix.
      this.amountView.setText((isDeduction ? "-" : "") + StringUtils.formatNumber(amount + "") + "원");
      // Unit 0 is pixels, matching getDimensionPixelSize, so the size is not scaled a second time.
      this.nameView.setTextSize(0, textSize);
      this.amountView.setTextSize(0, textSize);
      // With showPrice false, the amount text is still set but hidden with GONE.
      this.amountView.setVisibility(showPrice ? View.VISIBLE : View.GONE);
    }
  }
}
