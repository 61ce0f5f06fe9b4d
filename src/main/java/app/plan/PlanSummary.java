/*
 * Summarises one subscriber's plan: a CableCart holding the devices and plan info, per-category id
 * and count arrays, and per-category Addon lists nested as lists of sub-lists. Most query methods
 * delegate to the cart and guard against a null cart, and the carrier and plan-name checks also
 * compare the inherited carrier and match literals in the plan name. The counting methods walk the
 * nested Addon lists and add up getCount() of active entries that pass a rental, billed or
 * service-type filter. writeToParcel and the Parcel constructor must handle fields in exactly the
 * same order, and copy() shares every reference rather than duplicating it.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.StringUtils;
import subscriber.PlanInfo;
import telecom.Carrier;

public class PlanSummary extends BasePlanSummary
{
	/**
	 * Id arrays are kept alongside the matching Addon lists; only the line and box categories also
	 * carry a count array.
	 */
	private int lineIds[];
	private int lineCounts[];

	private int boxIds[];
	private int boxCounts[];

	private int tvIds[];

	private int lteIds[];
	private int dataIds[];
	private int smsIds[];
	private int voiceIds[];

	/**
	 * Raw lists whose elements are themselves ArrayLists of Addon; the counting methods and the
	 * Parcel constructor depend on that two-level shape.
	 */
	private ArrayList lineItems;
	private ArrayList lineSubItems;
	private ArrayList boxItems;
	private ArrayList boxSubItems;
	private ArrayList tvItems;
	private ArrayList tellItems;
	private ArrayList dataItems;
	private ArrayList smsItems;
	private ArrayList voiceItems;
	/**
	 * Package-private and parceled with the others, but it is not included in countActiveItems.
	 */
	ArrayList extraItems;

	/**
	 * The constructors overwrite this default, and the main constructor may store null, which is
	 * why nearly every query checks deviceInfo first.
	 */
	private CableCart deviceInfo = new CableCart();
	private CartItem packages[];

	String serviceName;

	public String getServiceName()
	{
		return serviceName;
	}

	public CableCart getDeviceInfo()
	{
		return deviceInfo;
	}

	/**
	 * Stores every argument by reference with no copying or validation, so any list or array given
	 * here may be null.
	 */
	public PlanSummary(Carrier carrier, Carrier otherCarrier, String memberName, String staffName, String phone, String date, CableCart planDevice,
					int[]  lineIds, ArrayList lineItems, int[] lineCounts, ArrayList lineSubItems,
					int[]  boxIds, ArrayList boxItems, int[] boxCounts, ArrayList boxSubItems,
					int[]  tvIds, ArrayList tvItems,
					int[]  lteIds, ArrayList tellItems,
					int[]  dataIds, ArrayList dataItems,
					int[]  smsIds, ArrayList smsItems,
					int[]  voiceIds, ArrayList voiceItems,
					CartItem packages[], ArrayList extraItems)
	{
		super(carrier, otherCarrier, memberName, staffName, phone, date);
		deviceInfo = planDevice;
		this.lineIds = lineIds;
		this.lineItems = lineItems;
		this.lineCounts = lineCounts;
		this.lineSubItems = lineSubItems;

		this.boxIds = boxIds;
		this.boxItems = boxItems;
		this.boxCounts = boxCounts;
		this.boxSubItems = boxSubItems;

		this.tvIds = tvIds;
		this.tvItems = tvItems;

		this.lteIds = lteIds;
		this.tellItems = tellItems;

		this.dataIds = dataIds;
		this.dataItems = dataItems;

		this.smsIds = smsIds;
		this.smsItems = smsItems;

		this.voiceIds = voiceIds;
		this.voiceItems = voiceItems;

		this.packages = packages;
		this.extraItems = extraItems;
	}

	@Override
	public BasePlanSummary copy()
	{
		// The copy shares the cart, arrays and lists with this instance, so changing one object's
		// contents changes the other's.
		return new PlanSummary(this);
	}

	/**
	 * These delegating lookups return a new empty CableItem when there is no cart, so callers
	 * never receive null from the guard itself. The accessor names do not line up with the cart
	 * methods they call, so check the delegate before you rely on a name.
	 */
	public CableItem getSlotDevice(int deviceId)
	{
		return deviceInfo == null ? new CableItem() :deviceInfo.getSlotDevice(deviceId);
	}

	public CableItem getOptionDevice(int deviceId)
	{
		return deviceInfo == null ? new CableItem() : deviceInfo.getWifiItem(deviceId);
	}

	public CableItem getNetworkSlot(int deviceId)
	{
		return deviceInfo == null ? new CableItem() : deviceInfo.getSettopItem(deviceId);
	}

	public CableItem getNetworkDevice(int deviceId)
	{
		return deviceInfo == null ? new CableItem() : deviceInfo.getTellWorkstationItem(deviceId);
	}

	public CableItem getPackageAt(int deviceId)
	{
		return deviceInfo == null ? new CableItem() : deviceInfo.getCctvItem(deviceId);
	}

	public CableItem getWideDevice(int deviceId)
	{
		return deviceInfo == null ? new CableItem() : deviceInfo.getTvItem(deviceId);
	}

	public CableItem getDeviceAt(int deviceId)
	{
		return deviceInfo == null ? new CableItem() : deviceInfo.getNetworkSlot(deviceId);
	}

	/**
	 * Same null-cart fallback, but it returns an empty IotProductLine from the cart's IOT lines.
	 */
	public IotProductLine getLineAt(int deviceId)
	{
		return deviceInfo == null ? new IotProductLine() : deviceInfo.getIotLine(deviceId);
	}

	/**
	 * The three cable checks differ only in the carrier compared on the cart's cable info. The
	 * plan-name literal must also be present, and the outer carrier must be the one compared
	 * first.
	 */
	public boolean hasKtCable()
	{
		return carrier == Carrier.Hello && deviceInfo != null && deviceInfo.getCableInfo() != null && deviceInfo.getCableInfo().getCarrier() == Carrier.KT && getPlanName().contains("케이블");
	}

	public boolean hasLgCable()
	{
		return carrier == Carrier.Hello && deviceInfo != null && deviceInfo.getCableInfo() != null && deviceInfo.getCableInfo().getCarrier() == Carrier.LG && getPlanName().contains("케이블");
	}

	public boolean hasSktCable()
	{
		return carrier == Carrier.Hello && deviceInfo != null && deviceInfo.getCableInfo() != null && deviceInfo.getCableInfo().getCarrier() == Carrier.SKT && getPlanName().contains("케이블");
	}

	/**
	 * True if the cart reports at least one of the eight service kinds listed; a null cart gives
	 * false.
	 */
	public boolean hasAnyService()
	{
		return deviceInfo != null && (deviceInfo.hasNet() || deviceInfo.hasWifi() || deviceInfo.hasTv() || deviceInfo.hasSettop()
				|| deviceInfo.hasIot() || deviceInfo.hasCpg() || deviceInfo.hasTell() || deviceInfo.hasTellWorkstation());
	}

	public boolean hasAddonService()
	{
		return deviceInfo != null && deviceInfo.hasWifi();
	}

	public boolean hasAllowedOnly()
	{
		return deviceInfo != null && deviceInfo.hasNet();
	}

	/**
	 * Any exception during the lookup, including one from a null cart, is caught and turned into
	 * false, so this never throws.
	 */
	public boolean isTvSuspended(int deviceIndex)
	{
		try
		{
			return !StringUtils.isEmpty(deviceInfo.getTvItem(deviceIndex).getSuspension());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public boolean isLgUnlimitedLine()
	{
		// hasAnyService is checked first and already proves the cart is non-null, so the later
		// isUnlimitedLine call needs no separate guard.
		return carrier == Carrier.LG && hasAnyService() && deviceInfo.isUnlimitedLine();
	}

	public boolean isUnlimitedLine()
	{
		return deviceInfo != null && deviceInfo.isUnlimitedLine();
	}

	public boolean isLgSingleDeviceOnly()
	{
		// True only for a cart with both CCTV flags set and none of the services that
		// hasAnyService counts.
		return carrier == Carrier.LG && deviceInfo != null && deviceInfo.hasCctv() && !hasAnyService() && deviceInfo.hasCctvTer();
	}

	public boolean hasDeviceSharing()
	{
		return deviceInfo != null && deviceInfo.hasIot();
	}

	public boolean hasDataShare()
	{
		return deviceInfo != null && deviceInfo.hasSettop();
	}

	public boolean hasInsuranceAvailable()
	{
		return carrier == Carrier.Hello && deviceInfo != null && deviceInfo.getCableInfo() != null && getPlanName().contains("유무선");
	}

	public boolean hasDigitalDevice()
	{
		return carrier == Carrier.LG && deviceInfo != null && deviceInfo.containsService("디즈니");
	}

	public boolean hasTrackerService()
	{
		return deviceInfo != null && deviceInfo.hasCpg();
	}

	public boolean hasTellDevices()
	{
		return deviceInfo != null && deviceInfo.hasTellWorkstation();
	}

	public String getTellWorkstationNames()
	{
		// Joins the names of the TELL_WORKSTATION items with ", " in list order. For example,
		// items A (workstation), B (other) and C (workstation) give "A, C". Null entries are
		// skipped, and the result is empty when there are none.
		if (hasTellDevices())
		{
			StringBuilder builder = new StringBuilder();

			for (int xx = 0; xx < deviceInfo.getItems().size(); xx++)
			{
				if (deviceInfo.getItems().get(xx) != null && deviceInfo.getItems().get(xx).getServiceType() == ServiceType2.TELL_WORKSTATION)
				{
					if (builder.length() > 0)
						builder.append(", ");

					builder.append(deviceInfo.getItems().get(xx).getName());
				}
			}

			return builder.toString();
		}

		return "";
	}

	public boolean hasFamilyOnly()
	{
		return deviceInfo != null && deviceInfo.hasCctvAffiliate();
	}

	public boolean hasNonKoreanName()
	{
		// Plan-name checks through hasLineInfo need a cart that has plan info; otherwise
		// getPlanName returns "" and every contains test fails.
		return Carrier.isSkGroup(carrier) && hasLineInfo() && !getPlanName().contains("한");
	}

	public boolean hasTabletPlan()
	{
		return carrier == Carrier.LG && hasLineInfo() && getPlanName().contains("투게더");
	}

	public boolean hasInternetPlan()
	{
		return carrier == Carrier.LG && hasLineInfo() && getPlanName().contains("인터넷") && getPlanName().contains("가족끼리");
	}

	public boolean hasFamilyPlanA()
	{
		return carrier == Carrier.LG && hasLineInfo() && getPlanName().contains("쉬운") && getPlanName().contains("가족");
	}

	public boolean hasBilling()
	{
		return deviceInfo != null && deviceInfo.hasCctvTer();
	}

	public boolean hasTvBundle()
	{
		return deviceInfo != null && deviceInfo.hasTv();
	}

	public ArrayList getDeviceList()
	{
		return deviceInfo == null ? null : deviceInfo.getIotItems();
	}

	public ArrayList getLinesList()
	{
		return deviceInfo == null ? null : deviceInfo.getIotLines();
	}

	public PlanInfo getSubscriberInfo()
	{
		return deviceInfo == null ? new PlanInfo() : deviceInfo.getPlanInfo();
	}

	/**
	 * Needs cartItems to be non-null. There are three conditions: some cart item's detail contains
	 * the given literal, some net item's name contains both a literal and "100", and the
	 * subscriber plan name contains both of its literals. Any other carrier returns false at once.
	 */
	public boolean matchesPlanSeries(CartItem cartItems[])
	{
		if (carrier != Carrier.LG)
			return false;

		boolean hasSenior = false;
		// The loop stops at the first match because hasSenior never goes back to false.
		for (CartItem item : cartItems)
		{
			if (item != null && item.getDetail().contains("시니어"))
				hasSenior = true;

			if (hasSenior)
				break;
		}

		boolean hasGlanceDevice = false;
		// Runs getDeviceCount() times, which is 0 when there is no cart, so getDeviceInfo() is not
		// dereferenced in that case.
		for (int xx = 0; xx < getDeviceCount(); xx++)
		{
			String deviceName = getDeviceInfo().getNetItem(xx).getName();
			if (deviceName.contains("광랜") && deviceName.contains("100"))
				hasGlanceDevice = true;
		}

		return hasSenior && hasGlanceDevice
				&& getSubscriberInfo() != null
				&& getSubscriberInfo().getName().contains("쉬운")
				&& getSubscriberInfo().getName().contains("가족");
	}

	public boolean hasTrackerDevice()
	{
		// Casts each non-null device entry to IotProduct and returns true at the first name that
		// contains the literal; other carriers always give false.
		if (Carrier.isSkGroup(carrier))
		{
			ArrayList devices = getDeviceList();
			if (devices != null && !devices.isEmpty())
			{
				for (int ii = 0; ii < devices.size(); ii++)
					if (devices.get(ii) != null && ((IotProduct) devices.get(ii)).getName().contains("트래커"))
						return true;
			}
		}

		return false;
	}

	public boolean isSmartPlan()
	{
		return deviceInfo != null && deviceInfo.hasTell();
	}

	public boolean isFamilyUnlimited()
	{
		return getCarrier() == Carrier.LG && hasLineInfo() && getPlanName().equals("가족무한사랑(유무선)");
	}

	public boolean isPlainPlan()
	{
		// Plain means the matching carrier with plan info and none of the other named plan series;
		// isFamilyUnlimited and the equals test check the same name twice.
		return getCarrier() == Carrier.LG && hasLineInfo() && !isFamilyUnlimited() && !hasFamilyPlanA() && !isHomePlan() && !getPlanName().equals("가족무한사랑(유무선)") && !hasTabletPlan() && !hasInternetPlan();
	}

	public boolean isHomePlan()
	{
		// The name is uppercased so the Latin match ignores case, for example "Home" becomes
		// "HOME". Any name containing "2" is excluded, so "Home 2" gives false.
		String serviceName = getPlanName().toUpperCase();
		return getCarrier() == Carrier.LG && hasLineInfo() && (serviceName.contains("홈") || serviceName.toUpperCase().contains("HOME")) && !serviceName.contains("2");
	}

	public String getPlanName()
	{
		// Returns "" rather than null when the cart or its plan info is missing, so callers can
		// use contains() safely.
		return deviceInfo == null || deviceInfo.getPlanInfo() == null ? "" : deviceInfo.getPlanInfo().getName();
	}

	public CartItem[] getPackages()
	{
		return packages;
	}

	public int getSubscriberCount()
	{
		return deviceInfo == null ? 0 : deviceInfo.getTvCount();
	}

	public int getDeviceCount()
	{
		return deviceInfo == null ? 0 : deviceInfo.getNetCount();
	}

	public int getDeviceTotal()
	{
		return deviceInfo == null ? 0 : deviceInfo.getItemCount();
	}

	/**
	 * Merges the nine category lists (extraItems excluded) and sums getCount() over active Addons.
	 * For example, an active rental with count 2 and an active non-rental with count 3 give 2 when
	 * rentalOnly is true and 5 when it is false.
	 */
	public int countActiveItems(boolean rentalOnly)
	{
		int total = 0;

		ArrayList items = new ArrayList();

		if (lineItems != null)
			items.addAll(lineItems);

		if (lineSubItems != null)
			items.addAll(lineSubItems);

		if (boxItems != null)
			items.addAll(boxItems);

		if (boxSubItems != null)
			items.addAll(boxSubItems);

		if (tvItems != null)
			items.addAll(tvItems);

		if (tellItems != null)
			items.addAll(tellItems);

		if (dataItems != null)
			items.addAll(dataItems);

		if (smsItems != null)
			items.addAll(smsItems);

		if (voiceItems != null)
			items.addAll(voiceItems);

		Iterator itt = items.iterator();
		while (itt.hasNext())
		{
			ArrayList subItems = (ArrayList) itt.next();

			for (int ii = 0; ii < subItems.size(); ii++)
			{
				if (((Addon) subItems.get(ii)).isActive() && (!rentalOnly || ((Addon) subItems.get(ii)).rental))
					total = total + ((Addon) subItems.get(ii)).getCount();
			}
		}

		return total;
	}

	/**
	 * items must be non-null. Only active Addons count. Both flags true sums every active item,
	 * both false always gives 0, and billedOnly alone keeps only billed ones.
	 */
	public int sumBilledCount(ArrayList items, boolean billedOnly, boolean unbilledOnly)
	{
		int total = 0;
		Iterator ii = items.iterator();
		while (ii.hasNext())
		{
			ArrayList subItems = (ArrayList) ii.next();

			for (int xx = 0; xx < subItems.size(); xx++)
			{
				Addon item = (Addon) subItems.get(xx);
				if (item.isActive())
				{
					if ((item.isBilled() && billedOnly) || (!item.isBilled() && unbilledOnly))
						total = total + ((Addon) subItems.get(xx)).getCount();
				}
			}
		}

		return total;
	}

	public int sumLineItems(boolean billedOnly, boolean unbilledOnly)
	{
		return sumBilledCount(lineItems, billedOnly, unbilledOnly);
	}

	public int sumLineSubItems(boolean billedOnly, boolean unbilledOnly)
	{
		return sumBilledCount(lineSubItems, billedOnly, unbilledOnly);
	}

	public int sumBoxItems(boolean billedOnly, boolean unbilledOnly)
	{
		return sumBilledCount(boxItems, billedOnly, unbilledOnly);
	}

	public int sumBoxSubItems(boolean billedOnly, boolean unbilledOnly)
	{
		return sumBilledCount(boxSubItems, billedOnly, unbilledOnly);
	}

	public int sumVoiceItems(boolean billedOnly, boolean unbilledOnly)
	{
		return sumBilledCount(voiceItems, billedOnly, unbilledOnly);
	}

	/**
	 * tt is the index of the outer sub-list and selects the slot device whose service type decides
	 * the tell filter. The cart must be non-null whenever tvItems has entries.
	 */
	public int countTvItems(boolean countTell, boolean billedOnly, boolean unbilledOnly)
	{
		int total = 0;
		Iterator ii = tvItems == null ? new ArrayList().iterator() : tvItems.iterator();
		int tt = 0;
		while (ii.hasNext())
		{
			ArrayList subItems = (ArrayList) ii.next();

			for (int xx = 0; xx < subItems.size(); xx++)
			{
				if (deviceInfo.getSlotDevice(tt) != null && subItems.get(xx) != null && ((Addon) subItems.get(xx)).isActive())
				{
					boolean isTell = deviceInfo.getSlotDevice(tt).getServiceType() == ServiceType2.NET_TELL;
					// countTell true keeps only entries whose slot device is NET_TELL; false keeps
					// only the rest. For example, with slot 0 NET_TELL and slot 1 not, countTell
					// true counts only sub-list 0.
					if ((countTell && isTell) || (!countTell && !isTell))
					{
						boolean billed = billedOnly && ((Addon) subItems.get(xx)).isBilled();
						boolean unbilled = unbilledOnly && !((Addon) subItems.get(xx)).isBilled();
						if (billed || unbilled)
							total = total + ((Addon) subItems.get(xx)).getCount();
					}
				}
			}
			// Increments once per sub-list, not per Addon, so every entry in one sub-list maps to
			// the same slot device.
			tt++;
		}

		return total;
	}

	public int countNetTellItems(boolean countTell, boolean billedOnly, boolean unbilledOnly)
	{
		int total = 0;
		// Unlike countTvItems, a null tellItems returns 0 through a null iterator, yet it still
		// uses getSlotDevice for the type check.
		Iterator ii = tellItems == null ? null : tellItems.iterator();

		if (ii != null)
		{
			int tt = 0;
			while (ii.hasNext())
			{
				ArrayList subItems = (ArrayList) ii.next();

				for (int xx = 0; xx < subItems.size(); xx++)
				{
					if (deviceInfo.getSlotDevice(tt) != null && subItems.get(xx) != null && ((Addon) subItems.get(xx)).isActive())
					{
						boolean isTell = deviceInfo.getSlotDevice(tt).getServiceType() == ServiceType2.NET_TELL;
						if ((countTell && isTell) || (!countTell && !isTell))
						{
							boolean billed = billedOnly && ((Addon) subItems.get(xx)).isBilled();
							boolean unbilled = unbilledOnly && !((Addon) subItems.get(xx)).isBilled();
							if (billed || unbilled)
								total = total + ((Addon) subItems.get(xx)).getCount();
						}
					}
				}
				tt++;
			}
		}

		return total;
	}

	public int[] getLineIds()
	{
		return lineIds;
	}

	public boolean hasLineInfo()
	{
		return deviceInfo != null && deviceInfo.hasPlanInfo();
	}

	public int[] getLineCounts()
	{
		return lineCounts;
	}

	public boolean isLineSuspended(int deviceIndex)
	{
		try
		{
			// These suspension checks share isTvSuspended's pattern: a non-empty suspension string
			// means suspended, and any exception means false.
			return !StringUtils.isEmpty(deviceInfo.getSlotDevice(deviceIndex).getSuspension());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public boolean isDeviceSuspended(int deviceIndex)
	{
		try
		{
			return !StringUtils.isEmpty(deviceInfo.getNetworkSlot(deviceIndex).getSuspension());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public boolean isSlotSuspended(int slotIndex)
	{
		try
		{
			return !StringUtils.isEmpty(deviceInfo.getCctvItem(slotIndex).getSuspension());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public boolean isLteSuspended(int deviceIndex)
	{
		try
		{
			return !StringUtils.isEmpty(deviceInfo.getTellWorkstationItem(deviceIndex).getSuspension());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public boolean isBoxSuspended(int deviceIndex)
	{
		try
		{
			return !StringUtils.isEmpty(deviceInfo.getSettopItem(deviceIndex).getSuspension());
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public int[] getBoxIds()
	{
		return boxIds;
	}

	public int[] getLteIds()
	{
		return lteIds;
	}

	public int[] getBoxCounts()
	{
		return boxCounts;
	}

	public int[] getTvIds()
	{
		return tvIds;
	}

	public boolean isKtPlan()
	{
		return carrier == Carrier.KT && hasLineInfo();
	}

	public boolean isAppleTv()
	{
		// Requires both literals to occur among the cart's services.
		return deviceInfo != null && deviceInfo.containsService("애플") && deviceInfo.containsService("TV");
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// The parent's fields come first, and the Parcel constructor must read them back in the
		// same order.
		super.writeToParcel(out, flags);
		out.writeParcelable(deviceInfo, flags);

		out.writeIntArray(lineIds);
		out.writeIntArray(lineCounts);

		out.writeIntArray(boxIds);
		out.writeIntArray(boxCounts);

		out.writeIntArray(tvIds);

		// packages sits between tvIds and lteIds, and the reader keeps the same position.
		out.writeTypedArray(packages, flags);

		out.writeIntArray(lteIds);
		out.writeIntArray(dataIds);
		out.writeIntArray(smsIds);
		out.writeIntArray(voiceIds);

		// This array order fixes the slot each list occupies in the parcel, and it must match the
		// indices 0 to 9 assigned in the Parcel constructor.
		ArrayList addonLists[] = new ArrayList[]
				{lineItems, lineSubItems, boxItems, boxSubItems, tvItems, tellItems, dataItems, smsItems, voiceItems, extraItems};

		// Each list is written as its number of sub-lists followed by the sub-lists themselves
		for (int xx = 0; xx < addonLists.length; xx++)
		{
			// A null list is written as count 0, the same as an empty list, so the difference
			// between null and empty is lost.
			out.writeInt(addonLists[xx] == null ? 0 : addonLists[xx].size());
			if (addonLists[xx] != null)
				for (int yy = 0; yy < addonLists[xx].size(); yy++)
					out.writeList((ArrayList) addonLists[xx].get(yy));
		}

		out.writeString(serviceName);
	}

	/**
	 * Shallow copy used by copy(); every field refers to the same object as in the source.
	 */
	private PlanSummary(PlanSummary plan)
	{
		super(plan);

		deviceInfo = plan.deviceInfo;

		lineIds = plan.lineIds;
		lineCounts = plan.lineCounts;

		boxIds = plan.boxIds;
		boxCounts = plan.boxCounts;

		tvIds = plan.tvIds;

		packages = plan.packages;

		lineItems = plan.lineItems;
		lineSubItems = plan.lineSubItems;
		boxItems = plan.boxItems;
		boxSubItems = plan.boxSubItems;
		tvItems = plan.tvItems;
		tellItems = plan.tellItems;

		lteIds = plan.lteIds;

		dataIds = plan.dataIds;
		dataItems = plan.dataItems;

		smsIds = plan.smsIds;
		smsItems = plan.smsItems;

		voiceIds = plan.voiceIds;
		voiceItems = plan.voiceItems;

		extraItems = plan.extraItems;

		serviceName = plan.serviceName;
	}

	public PlanSummary(Parcel in)
	{
		super(in);
		// The cart's class loader is passed so that Parcel can instantiate the CableCart it wrote.
		deviceInfo = (CableCart) (in.readParcelable(CableCart.class.getClassLoader()));

		lineIds = in.createIntArray();
		lineCounts = in.createIntArray();

		boxIds = in.createIntArray();
		boxCounts = in.createIntArray();

		tvIds = in.createIntArray();

		this.packages = in.createTypedArray(CartItem.CREATOR);

		lteIds = in.createIntArray();
		dataIds = in.createIntArray();
		smsIds = in.createIntArray();
		voiceIds = in.createIntArray();

		ArrayList addonLists[] = new ArrayList[10];

		// A null list comes back empty.
		for (int xx = 0; xx < addonLists.length; xx++)
		{
			ArrayList newList = new ArrayList();
			int count = in.readInt();
			for (int yy = 0; yy < count; yy++)
			{
				// Each sub-list is read with Addon's class loader so that its Addon elements can
				// be recreated.
				newList.add(in.readArrayList(Addon.class.getClassLoader()));
			}

			addonLists[xx] = newList;
		}
		// After this, all ten lists are non-null, unlike instances built by the main constructor.
		lineItems = addonLists[0];
		lineSubItems = addonLists[1];
		boxItems = addonLists[2];
		boxSubItems = addonLists[3];
		tvItems = addonLists[4];
		tellItems = addonLists[5];
		dataItems = addonLists[6];
		smsItems = addonLists[7];
		voiceItems = addonLists[8];
		extraItems = addonLists[9];

		// serviceName is the last value written, so it is read last.
		serviceName = in.readString();
	}

	/**
	 * Android's Parcelable mechanism rebuilds instances through this CREATOR, and it delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<PlanSummary> CREATOR = new Parcelable.Creator<PlanSummary>()
	{
		public PlanSummary createFromParcel(Parcel in)
		{
			return new PlanSummary(in);
		}

		public PlanSummary[] newArray(int size)
		{
			return new PlanSummary[size];
		}
	};
}
