package app.core.monkeysphone.ui.screen.detailmobile;

import app.form.PrintFormFragment;
import picker.SelectionDialog;
import telecom.Carrier;
import common.Completion;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import addon.AddonPlan;
import push.ContentAnalytics;
import callback.AmountCallback;
import spec.ColorPicker;
import service.ServiceKind;
import device.VirtualDeviceChecker;
import image.ImageController;
import app.core.monkeysphone.ui.screen.detailmobile.PlanDetailViewModel;
import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.DetailHostBase;
import app.util.ConfirmDialog;
import util.MessageDialog;
import app.util.ConfigUtils;
import app.util.BaseClickListener;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.JoinType;
import app.plan.ItemDetail;
import app.plan.ListMode;
import app.plan.DetailInfo;
import app.plan.PlanOption;
import plan.PaymentType;
import java.util.concurrent.ConcurrentHashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import sjw.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.ui.screen.contact.ContactDialogFragment;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;
import android.widget.AdapterView;
import benefit.DiscountOption;
import benefit.PlanPayload;
import care.CareOption;
import device.Platform;
import app.dialog.OptionsDialog;
import app.util.ConsultingRequest;
import consulting.ConsultingType;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import discount.DiscountDialog;
import discount.DiscountSelectDialog;
import events.CouponEvent;
import events.PaymentEvent;
import app.form.NumberPadDialog;
import app.form.ReceiptFragment;
import kotlin.jvm.functions.Function2;
import app.insurance.InsuranceFragment;
import app.insurance.JoinFragment;
import product.ChangeType;
import lifecycle.FlowObserver;
import payment.PaymentDialog;
import plan.ContractState;
import app.plan.OptionsSource;
import app.plan.PlanState;
import selection.OptionEvent;
import app.plan.BasePlanSummary;
import updates.UpdateEvent;
import usage.UsageCounter;
import app.card.api.CardItem;
import app.card.api.CardListResponse;
import app.util.ConfirmDialog;
import web.WebPageDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import benefit.AddonItem;
import notice.ConditionalText;
import java.util.Objects;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import app.form.MobilePromotionDialog;
import app.plan.DiscountDetail;
import app.plan.NetworkType;
import app.plan.PlanType;
import product.ProductInfo;
import sjw.core.monkeysphone.R;
import dialogs.ServiceDateDialog;
import app.common.Benefit;
import addon.PlanHelper;
import event.DetailEvent;
import app.dialog.variance.VarianceHistoryDialog;
import app.plan.DiscountMode;
import app.plan.ItemRate;
import plan.SavedEstimate;
import lookup.PlanLookup;
import app.rate.PlanRate;
import app.consulting.SubsidyListRequest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import sjw.core.monkeysphone.DateSelector;
import app.api2.MobileServiceApi;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.consulting.BohumAction;
import app.form.CouponListDialog;
import dto.ApiItem;
import dto.ApiPayload;
import payment.PaymentSheet;
import permission.BottomSheetHelper;
import permission.Permission;
import app.plan.PlanItem2;
import recorder.RecorderMenuDialogFragment;
import app.util.FeeCalculator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import app.consulting.DanmalAction;
import app.consulting.PlanListLoader;
import result.ListResult;
import store.CompareStore;
import app.plan.PlanCharges;
import subscriber.ContractPlan;
import subscriber.CablePriceProvider;
import subscriber.ContractType;
import format.PriceFormatter;
import discount.YoPlanCalculator;
import android.os.Parcelable;
import util.DetailHost;
import app.plan.CableCart;
import subscriber.PlanInfo;
import api.ApiClient;
import api.ServiceType;
import app.plan.UsageSummary;
import app.dialog.DalmelinListDialog;
import android.app.Activity;
import com.squareup.picasso.Picasso;
import media.PlanDetailMedia;
import java.io.File;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import common.SelectedDate;
import card.CardDiscountDialog;
import card.LightantiSearchFragment;
import card.YogumStorageSearchFragment;
import compare.PlanCompareDialog;
import discount.CardChoiceDialog;
import extra.CarrierOptionDialog;
import app.form.DiscountSelectFragment;
import app.form.MessageDialogFragment;
import notice.NoticeDialog;
import app.form.PlanDetailFragment;
import form.PlanDialog;
import app.form.PlanSelectDialog;
import app.form.PointDialog;
import point.KtPointDialog;
import usage.CardCategory;
import android.view.MotionEvent;

import dialog.SubYogumDialogFactory;
import event.ToastMessage;
import event.ErrorMessage;
import app.plan.PlanItem;
import media.PlanMedia;
import mcare.McareListResponse;
import mcare.McareItem;
import telecom.choice.TelecomChoiceFragment;
import app.form.CodeInputDialog;
import android.graphics.PorterDuff;
import android.view.inputmethod.InputMethodManager;
import plan.MediaType;
import banner.BannerResult;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.MemoryPolicy;
import app.util.FavoriteUtils;
import app.plan.DialogParams;
import app.plan.ItemData;
import app.plan.RecordItem;
import customer.CustomerInfoDialog;
import favorite.FavoriteListDialog;
import favorite.FavoriteUpdateDialog;
import info.CustomerInfo;
import info.PriceInfo;
import layout.LayoutCollector;
import order.Product;
import select.SelectionList;
import send.SendDialog;
import servicecard.ServiceCardDialog;
import dialog.PriceInputDialog;
import dialog.PriceSummaryDialog;
import app.form.ActionFragment;
import app.form.ReceiptFormFragment;
import app.form.TelecomShareFragment;
import app.consulting.GuideApi;
import android.text.style.RelativeSizeSpan;
import app.plan.Charges;
import discount.DiscountInputDialog;
import app.form.MenuButtonDialog;
import app.phrase.PhraseDialogFragment;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import util.NoticeMatcher;
import app.consulting.NoticeListRequest;
import databinding.ActivityMobileDetailBinding;
import app.notice.NoticeItem;
import compare.DiscountCompareDialog;
import penalty.PenaltyEstimateDialog;
import guide.DataTransferGuideDialog;
import dataroom.DataRoomDialog;
import calc.BaseCalcData;
import calc.CalculatorType;
import calc.DualData;
import calc.GamusaData;
import calc.LgEasyData;
import calc.PriceSumData;
import calc.SimpleData;
import calc.UTogetherData;
import card.CardFragment;
import card.ExtraCard;
import card.LightCard;
import discount.DiscountResultDialog;
import discount.DualDiscountDialog;
import discount.GamusaDialog;
import discount.LgEasyDialog;
import discount.OptionDiscountDialog;
import discount.SimpleDiscountDialog;
import discount.UTogetherDialog;
import memo.MemoDialog;
import app.plan.FormData;
import model.JoinInfo;
import app.plan.PlanDetail;
import app.schedule.NoticeCategory;
import notice.StandardNoticeDialog;
import pricesum.PriceSumDialog;
import android.widget.DatePicker;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.plan.ChargePeriod;
import app.plan.BillItem;
import app.plan.CompanionItem;
import bill.BillLine;
import bill.Promotion;
import billing.BillingRule;
import charge.ChargeCalculator;
import discount.Discount;
import offer.Offer;
import offer.OfferCalculator;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TreeSet;
import app.consulting.FormAction;
import app.plan.PlanOffer;
import plan.PriceState;
import selection.SelectionOption;
import contract.ContractPeriod;
import app.form.TvPlusFragment;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import app.consulting.ApiLoadTask;
import app.choice.TelecomChoiceDialog;
import app.choice.TelecomType;
import app.spec.SpecInfo;
import danmal.subsidy.InstallAction;
import danmal.subsidy.DanmalSelectFragment;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import android.graphics.Rect;
import subscriber.DiscountMessages;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import app.consulting.MobileNoticeDialog;
import android.content.Context;
import java.time.format.DateTimeFormatter;
// the split pieces' own imports (each piece imported what it used)
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.consulting.BaseConnector;
import app.consulting.BohumAction;
import app.form.PrintFormFragment;
import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import plan.PaymentType;
import app.plan.PlanCharges;
import app.plan.UsageSummary;
import push.ContentAnalytics;
import telecom.Carrier;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import sjw.core.monkeysphone.SessionHolder;
import telecom.Carrier;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.squareup.picasso.Picasso;
import app.util.ImageHost;
import app.util.DetailHostBase;
import app.util.ConfigUtils;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.ItemDetail;
import app.plan.DetailInfo;
import plan.PaymentType;
import app.plan.DiscountMode;
import java.util.ArrayList;
import java.util.Calendar;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.SessionHolder;
import push.ContentAnalytics;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import card.CardDiscountDialog;
import app.form.NumberPadDialog;
import app.insurance.InsuranceFragment;
import app.plan.CartItem;
import app.plan.MobilePlan;
import plan.PaymentType;
import telecom.Carrier;
import usage.UsageCounter;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.Arrays;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.DetailHostBase;
import app.plan.MobilePlan;
import java.util.Calendar;
import app.form.CodeInputDialog;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;
import spec.ColorPicker;
import telecom.Carrier;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ImageHost;
import app.util.ConfirmDialog;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.DiscountDetail;
import app.plan.ItemRate;
import app.plan.ItemDetail;
import app.plan.PlanCharges;
import callback.AmountCallback;
import java.util.ArrayList;
import telecom.Carrier;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import com.squareup.picasso.Picasso;
import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.ConfirmDialog;
import app.util.BaseClickListener;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.PlanType;
import app.plan.CartItem;
import app.plan.PlanCharges;
import app.plan.PlanOption;
import java.util.ArrayList;
import sjw.core.monkeysphone.SessionHolder;
import telecom.Carrier;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.util.ImageHost;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanCharges;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import app.util.ConfirmDialog;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanType;
import app.form.PrintFormFragment;
import telecom.Carrier;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ConfirmDialog;
import app.util.ConfigUtils;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.PlanOption;
import app.plan.DiscountMode;
import app.plan.NetworkType;
import push.ContentAnalytics;
import app.consulting.ApiResult;
import databinding.ActivityMobileDetailBinding;
import java.util.ArrayList;
import push.ContentAnalytics;
import discount.DiscountDialog;
import app.insurance.JoinFragment;
import app.plan.BasePlanSummary;
import app.plan.MobilePlan;
import app.plan.PlanOption;
import app.plan.UsageSummary;
import app.form.PrintFormFragment;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;
import telecom.Carrier;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.ArrayList;
import java.util.Arrays;
import push.ContentAnalytics;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import discount.DiscountDialog;
import app.form.NumberPadDialog;
import app.form.ReceiptFragment;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.ItemDetail;
import app.plan.MobilePlan;
import app.plan.PlanOption;
import telecom.Carrier;
import usage.UsageCounter;
import app.util.BaseClickListener;
import app.util.ConfirmDialog;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.form.MobilePromotionDialog;
import app.form.PrintFormFragment;
import telecom.Carrier;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import app.util.ImageHost;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.util.StringUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import callback.AmountCallback;
import java.util.ArrayList;
import app.plan.CableCart;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import sjw.core.monkeysphone.SessionHolder;
import telecom.Carrier;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.form.MobilePromotionDialog;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.DiscountDetail;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import push.ContentAnalytics;
import app.util.ConfirmDialog;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import telecom.Carrier;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import app.form.PrintFormFragment;
import telecom.Carrier;
import android.view.Gravity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ConfirmDialog;
import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.PlanItem;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.ListMode;
import app.plan.PlanOption;
import app.consulting.ApiLoadTask;
import app.consulting.BaseConnector;
import java.util.ArrayList;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import callback.AmountCallback;
import app.consulting.BaseConnector;
import app.form.PrintFormFragment;
import app.plan.CartItem;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import subscriber.DiscountMessages;
import telecom.Carrier;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.Calendar;
import telecom.Carrier;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import app.util.ImageHost;
import app.util.DetailHostBase;
import util.DetailHost;
import app.util.ConfigUtils;
import app.util.BaseClickListener;
import app.plan.MobilePlan;
import push.ContentAnalytics;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.SessionHolder;
import telecom.Carrier;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.util.ImageHost;
import app.util.DetailHostBase;
import app.util.ConfirmDialog;
import app.util.ConfigUtils;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.PlanType;
import app.plan.CartItem;
import java.util.ArrayList;
import java.util.Calendar;
import sjw.core.monkeysphone.SessionHolder;
import telecom.Carrier;
import android.text.SpannableStringBuilder;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import addon.AddonPlan;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.PlanOption;
import java.util.ArrayList;
import java.util.Iterator;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import app.plan.DiscountDetail;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import usage.UsageCounter;
import app.util.BaseClickListener;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.form.PrintFormFragment;
import app.form.NumberPadDialog;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import addon.AddonPlan;
import app.plan.CartItem;
import app.plan.DiscountDetail;
import app.plan.ItemDetail;
import app.plan.ItemRate;
import app.plan.MobilePlan;
import usage.UsageCounter;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.util.Calendar;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.DateSelector;
import android.os.Handler;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import callback.AmountCallback;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.form.NumberPadDialog;
import app.plan.CartItem;
import app.plan.MobilePlan;
import usage.UsageCounter;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;
import app.plan.CartItem;
import app.plan.MobilePlan;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.form.PrintFormFragment;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.PlanCharges;
import app.plan.DiscountDetail;
import subscriber.ContractPlan;
import subscriber.CablePriceProvider;
import subscriber.ContractType;
import app.consulting.BaseConnector;
import app.form.PrintFormFragment;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import app.util.ConfigUtils;
import util.DetailHost;
import app.util.DetailHostBase;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.CableCart;
import app.plan.CartItem;
import subscriber.ContractPlan;
import app.form.PrintFormFragment;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import push.ContentAnalytics;
import callback.AmountCallback;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.DetailHostBase;
import app.util.ConfigUtils;
import app.util.ToastUtil;
import app.plan.CartItem;
import app.plan.ItemDetail;
import app.plan.PlanOption;
import java.util.Arrays;
import java.util.Iterator;
import sjw.core.monkeysphone.SessionHolder;

/**
 * Detail screen for one mobile plan. The working plan is held in detailModel, which the selection
 * handlers change and then hand to commitPlanChange. The initial* fields hold the amounts the
 * screen opened with, so later checks can see which amounts a plan change dropped.
 */
/**
 * Detail screen for a mobile plan estimate. It is filled from intent extras, a saved consultation
 * or preset, or a linked device and plan, and it keeps the payment amounts in detailModel
 * consistent when the plan or the amounts change.
 */
/**
 * Detail screen for a mobile plan. It restores saved state only for matching carriers and can
 * apply linked cart data passed in through the intent.
 */
/**
 * Detail screen for one mobile plan. All state it keeps across recreation goes through the bundle
 * keys below, and seller fields sit in a nested bundle.
 */
/**
 * Detail screen for a mobile plan. It routes each tap to a dialog, and the dialog's listener
 * writes the chosen value back.
 */
/**
 * Detail screen for a mobile plan; refreshPlanView redraws every price row from detailModel, and
 * the static access* methods let other classes reach private members of this activity.
 */
/**
 * Detail screen for a mobile plan. refreshDetailViews redraws every price and period row from
 * detailModel.
 */
/**
 * Detail screen for one mobile plan and device. It opens discount calculators, reloads plan lists
 * and builds the print form sheet.
 */
/**
 * Detail screen for a mobile plan. It renders a bill preview from detailModel as three kinds of
 * rows: this month's prorated charges, one row per later month, and the fixed monthly amount.
 * Amounts are truncated to tens except for Carrier.MMobile.
 */
/**
 * Detail screen for a mobile plan. It toggles the collapsible sections, builds the summary and
 * price state from the detail model, and shows the KT and confirmation dialogs.
 */
// Members used below that are declared elsewhere in this class:
//   private MobilePlan getTaggedDetail()
//   private CartItem getCurrentDetail()
//   private float getPanelWidth(boolean wide)
//   private void refreshPlanState(boolean resetFields)
//   private void showUsageFee(MobilePlan plan, TextView view)
//   private void showPriceInputDialog(AddonItem item, boolean isCurrent, ArrayList list, int index, View view)
//   private void removeChildItem(AddonItem item, boolean isCurrent, ArrayList list, int index, View view)
//   private boolean isMissingData()
//   private void updateItemAt(AddonItem item, int index, ArrayList list, int position, String label)
//   private void applyTvPlatform(String first, String second, int index, DiscountDetail detail, int optionIndex, int subIndex)
//   private void requestRecordAudioPermission()
//   private void verifyDanmal(String firstValue, String secondValue, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, Runnable onConfirm)
//   private void requestDalmelin(String message)
//   private void updateTopOffset()
//   private void bindDetail(CartItem cartItem)
//   private MobilePlan buildPlanFor(CartItem cartItem, int months)
//   private void updateSectionVisibility(boolean resetAll, boolean keepPending, boolean pointChanged, boolean otherChanged, boolean cardChanged, boolean totalChanged, boolean exemptionChanged, boolean limitChanged, boolean cashChanged, boolean flag10, boolean flag11, boolean flag12)
//   private void updateSummaryTexts()
//   private Calendar computeDate(DetailInfo detail)
//   private String formatWon(int amount, boolean withUnit)
//   private void onViewClicked(View view)
//   private Calendar getCalendar()
//   private static boolean forwardTouchEvent(View view, View view1, MotionEvent event)
//   private void openSubDalmelinDetail(View view)
//   private void refreshPlanList()
//   private void showPlanNotice()
//   private void showConfirm(String message, Runnable onConfirm)
//   private void confirmPlanSwitch(MobilePlan plan, View view)
//   private void setFoldExpanded(boolean expanded)
//   public void showMobileNotice()
//   class RootLayoutListener
// This file is one section of a larger class; the other sections hold its remaining members.
// This section covers the layout switching for the detail screen, the dalmelin and compare dialogs,
// and loading of the plan items. Members used here but declared in other sections:
//   private MobilePlan getTaggedDetail()
//   private boolean isMissingData()
//   private void scheduleDelayedUpdate(String text, String subText, int index, boolean flag)
//   private int measureEditTextHeight(EditText text)
//   private void applyRowStyle(boolean wideMode)
//   private void updateInfoPanel(boolean expanded)
//   private void openCompare(DalmelinListDialog dialog, Intent intent)
//   private void onDalmelinResult(int requestCode, DalmelinListDialog dialog, boolean empty, Object result)
//   private void onReturnConfirmed(View view)
//   private void scheduleRefresh()
//   private void updateButtonStates()
//   private void refreshPlanList()
//   private void setupDetailLayouts()
//   private ConstraintSet buildConstraintSet()
//   private int measureTextWidth(TextView view)
//   private int measureLineCount(TextView view)
//   static MobilePlan getCurrentPlan(MobileDetailActivity activity)
//   static ImageController getImageController(MobileDetailActivity activity)
//   static ColorPicker getColorPicker(MobileDetailActivity activity)
//   static Carrier getSecondaryCarrier(MobileDetailActivity activity)
//   static Carrier getCarrier(MobileDetailActivity activity)
//   static void refreshOption(MobileDetailActivity activity, int top)
//   void applyCompareSpec(PlanItem2 planItem, List list, boolean flag, DiscountMode mode)
//   public View getView()
/**
 * Detail screen for one mobile plan. onCreate looks up every view once. A carrier choice clears
 * the current selections and reloads the view model.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    /**
     * Static, so all instances share it. Rows are inflated and config is read through this
     * context, and getCurrentActivity returns it.
     */
    /**
     * Static and shared by all instances. Every inflate, toast and colour lookup in this class
     * uses it, so it must be set before any of them run.
     */
    private static AppCompatActivity hostContext;
    TextView detailText1;
    TextView detailText2;
    TextView detailText3;
    TextView detailText4;
    TextView detailText5;
    TextView detailText6;
    RelativeLayout detailRow1;
    TextView detailText7;
    TextView detailText8;
    TextView detailText9;
    View detailView1;
    TextView detailText10;
    TextView detailText11;
    TextView detailText12;
    ImageView detailImage1;
    AppCompatImageView actionIcon8;
    TextView detailText13;
    TextView selectedPlanText;
    ImageView detailImage2;
    View footerButton;
    TextView detailText14;
    TextView detailText15;
    RelativeLayout detailRow2;
    TextView detailText16;
    TextView detailText17;
    String detailCode;
    RelativeLayout detailRow3;
    TextView detailText18;
    TextView detailText19;
    DetailHost priceView;
    RelativeLayout detailRow4;
    TextView detailText20;
    TextView detailText21;
    ConfirmDialog errorDialog;
    TextView detailText22;
    TextView detailText23;
    TextView detailText24;
    LinearLayout detailGroup1;
    RelativeLayout detailRow5;
    TextView detailText25;
    LinearLayout detailGroup2;
    RelativeLayout detailRow6;
    TextView detailText26;
    int initialPointAmount;
    RelativeLayout detailRow7;
    TextView detailText27;
    TextView detailText28;
    int initialOtherAmount;
    RelativeLayout detailRow8;
    TextView detailText29;
    TextView detailText30;
    int initialCardAmount;
    RelativeLayout detailRow9;
    TextView detailText31;
    View detailView2;
    int initialOtherTotal;
    RelativeLayout detailRow10;
    TextView detailText32;
    View detailView3;
    int initialExemptionAmount;
    RelativeLayout detailRow11;
    TextView detailText33;
    View detailView4;
    int initialDataLimit;
    TextView detailText34;
    TextView detailText35;
    ConstraintLayout detailPanel1;
    int initialCashAmount;
    TextView detailText36;
    TextView detailText37;
    ConstraintLayout detailPanel2;
    int initialSubscriptionMonths;
    TextView detailText38;
    TextView detailText39;
    ConstraintLayout detailPanel3;
    String carrierName;
    TextView detailText40;
    TextView detailText41;
    ConstraintLayout detailPanel4;
    boolean hasChanged;
    TextView detailText42;
    TextView detailText43;
    ConstraintLayout buttonPanel;
    TextView newTypeText;
    TextView detailText44;
    TextView detailText45;
    TextView mnpTypeText;
    TextView detailText46;
    TextView detailText47;
    TextView changeTypeText;
    TextView detailText48;
    TextView detailText49;
    TextView detailText50;
    TextView detailText51;
    TextView detailText52;
    TextView detailText53;
    TextView detailText54;
    TextView detailText55;
    private PlanDetailViewModel presenter;
    TextView detailText56;
    TextView detailText57;
    TextView detailText58;
    private Carrier carrier;
    TextView detailText59;
    TextView detailText60;
    LinearLayout detailGroup3;//SKT...
    /**
     * Holds a Carrier value and is passed alongside carrier to every dialog and price label.
     */
    /**
     * This holds the second carrier passed to applyCarrier, not a PlanType. Null means there is
     * none.
     */
    private Carrier planType;
    TextView detailText61;
    TextView detailText62;
    ViewGroup detailContainer;
    TextView detailText63;
    TextView detailText64;
    LinearLayout detailGroup4;
    TextView detailText65;
    TextView detailText66;
    View detailView5;
    TextView detailText67;
    TextView detailText68;
    ImageView memoFontButton;
    TextView detailText69;
    TextView detailText70;
    ImageView memoFontButton2;
    TextView detailText71;
    TextView detailText72;
    SeekBar memoFontSizeSeekBar;
    SessionHolder session;
    TextView detailText73;
    RelativeLayout detailRow12;
    LinearLayout detailGroup5;
    TextView detailText74;
    RelativeLayout detailRow13;
    EditText detailInput1;
    private ColorPicker colorPicker;
    TextView detailText75;
    RelativeLayout detailRow14;
    EditText detailInput2;
    ImageView detailImage3;
    TextView detailText76;
    LinearLayout detailGroup6;
    AutoCompleteTextView detailAutoComplete;
    ImageView detailImage4;
    TextView detailText77;
    LinearLayout detailGroup7;
    TextView detailText78;
    ImageView detailImage5;
    TextView detailText79;
    LinearLayout detailGroup8;
    TextView detailText80;
    ImageView detailImage6;
    TextView detailText81;
    TextView detailText82;
    ImageView detailImage7;
    ImageView actionIcon1;
    TextView detailText83;
    TextView detailText84;
    ImageView detailImage8;
    ImageView actionIcon2;
    TextView detailText85;
    TextView detailText86;
    ImageView detailImage9;
    ImageView actionIcon3;
    TextView detailText87;
    TextView detailText88;
    private TextView detailText89;
    ImageView actionIcon4;
    TextView detailText90;
    TextView detailText91;
    ImageView actionIcon5;
    TextView detailText92;
    TextView detailText93;
    private MobilePlan alternativePlan;
    ImageView actionIcon6;
    TextView detailText94;
    TextView detailText95;
    private CartItem selectedDetail;
    ImageView actionIcon7;
    TextView detailText96;
    TextView detailText97;
    private DetailInfo contractDate;
    View memoPanel;
    TextView detailText98;
    TextView detailText99;
    TextView detailText100;
    TextView detailText101;
    TextView detailText102;
    TextView detailText103;
    TextView detailText104;
    TextView detailText105;
    PrintFormFragment adapter;
    private final int layoutResId;
    private final int maxDataLimit;
    private final int layoutResId2;
    private boolean stateChanged;
    private boolean dateSelected;
    private final Map cachedResults;
    private final Map cache;
    private boolean firstLaunch;
    /**
     * The plan being edited. Only the join type branch changes it directly; the other branches
     * work on separate MobilePlan objects or hand results to listeners.
     */
    private MobilePlan detailModel;
    private boolean isLoadingPlansFlag;
    boolean excludeDiscount;
    private ServiceKind bannerHandler;
    boolean fromServer;
    boolean excludeDiscountFlag;
    String pendingDeviceId;
    private ImageController dialogHelper;

    /**
     * Starts with an empty MobilePlan, so handlers never see a null model. The mode starts as
     * TRANSMISSION, the same value onPlansLoaded uses when no option carries devices.
     */
    public MobileDetailActivity() {
        layoutResId = 502;
        maxDataLimit = 555;
        layoutResId2 = 301;
        stateChanged = false;
        dateSelected = false;
        cachedResults = new ConcurrentHashMap<>();
        cache = new ConcurrentHashMap<>();
        firstLaunch = true;
        detailModel = new MobilePlan();
        isLoadingPlansFlag = false;
        excludeDiscount = false;
        bannerHandler = ServiceKind.TRANSMISSION;
        fromServer = false;
        excludeDiscountFlag = false;
        pendingDeviceId = null;
        dialogHelper = null;
    }

    /**
     * Static pass-through so code outside the instance, such as the anonymous click listener
     * below, can reach the instance method.
     */
    public static Completion dispatchDetailEvent(MobileDetailActivity activity, DetailEvent event) {
        return activity.onDetailEvent(event);
    }

    static Bundle getDetailBundle(MobileDetailActivity activity) {
        return activity.saveState();
    }

    /**
     * The plan shown on screen is stored as the tag of selectedPlanText. This returns null when no
     * tag is set, and a tag of another type throws ClassCastException.
     */
    private MobilePlan getTaggedDetail() {
        return (MobilePlan) this.selectedPlanText.getTag();
    }

    /**
     * The guards run in order: a device must be chosen first, then a plan subtitle must exist.
     * Either failure only shows a toast and leaves the model and mode unchanged.
     */
    private void onPlansLoaded(Object[] selected) {
        if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(this.detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            ServiceKind mode;
            if (selected != null) {
                PrintFormFragment form = this.adapter;
                if (form != null) {
                    form.resetSection(ServiceKind.BUGASERVICE);
                }

                // The selection arrives as Object[], so each element is cast here, and any element
                // that is not a PlanOption throws ClassCastException. An empty array still stores
                // an empty list, not null, and the mode stays TRANSMISSION.
                PlanOption[] optionArray = new PlanOption[selected.length];

                for (int index = 0; index < selected.length; ++index) {
                    optionArray[index] = (PlanOption) selected[index];
                }

                // Arrays.asList gives a fixed-size view. Copying it into an ArrayList gives the
                // model a list that can grow or shrink.
                ArrayList<PlanOption> options = new ArrayList<>(Arrays.asList(optionArray));
                Collections.sort(options, (first, second) -> compareDescending(first, second));
                this.detailModel.setSelectedItems(options);

                // Any option that carries devices switches to add-on service mode.
                mode = ServiceKind.TRANSMISSION;
                Iterator<PlanOption> iterator = options.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getDevices() != null) {
                        mode = ServiceKind.BUGASERVICE;
                        break;
                    }
                }
            } else {
                this.detailModel.setSelectedItems(null);
                PrintFormFragment form = this.adapter;
                if (form != null) {
                    form.resetSection(ServiceKind.BUGASERVICE);
                }

                mode = ServiceKind.TRANSMISSION;
            }

            // The mode is stored before commitPlanChange runs, on both the null and non-null
            // paths; the services row then shows the count and sum of what was picked.
            this.bannerHandler = mode;
            this.commitPlanChange();
            this.refreshSummaryViews();
        }
    }

    private void onDetailLoaded(CartItem detail) {
        this.bindDetail(detail);
    }

    /**
     * Both font buttons share one listener. The seek bar saves every progress value under
     * "mMemoFontSize", and fromUser is not checked, so progress set from code is saved as well.
     */
    private void bindMemoControls() {
        View.OnClickListener listener = view -> this.adjustSeekBar(view);
        this.memoFontButton.setOnClickListener(listener);
        this.memoFontButton2.setOnClickListener(listener);
        this.memoFontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Saved as a string, so readers of this key must parse it back to an int.
                ConfigUtils.putString(MobileDetailActivity.this, "mMemoFontSize", "" + progress);
                MobileDetailActivity.getMemoController(MobileDetailActivity.this).setFontSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * && binds tighter than ||, so isLoadingPlansFlag alone forces NONE even when the service name
     * is null. For CHANGE, MNP and NEW exactly one tab ends up selected. Any other change type
     * leaves all three tabs as they were.
     */
    private void updateSelectionState() {
        if (this.detailModel.getServiceName() != null && this.detailModel.getServiceName().equals("단말기 미구매") || this.isLoadingPlansFlag) {
            this.detailModel.setChangeType(JoinType.NONE);
            this.changeTypeText.setSelected(false);
            this.newTypeText.setSelected(false);
            this.mnpTypeText.setSelected(false);
        } else if (this.detailModel.getChangeType() == JoinType.CHANGE) {
            this.changeTypeText.setSelected(true);
            this.newTypeText.setSelected(false);
            this.mnpTypeText.setSelected(false);
        } else if (this.detailModel.getChangeType() == JoinType.MNP) {
            this.mnpTypeText.setSelected(true);
            this.changeTypeText.setSelected(false);
            this.newTypeText.setSelected(false);
        } else if (this.detailModel.getChangeType() == JoinType.NEW) {
            this.newTypeText.setSelected(true);
            this.changeTypeText.setSelected(false);
            this.mnpTypeText.setSelected(false);
        }

    }

    static Calendar getSelectedCalendar(MobileDetailActivity activity) {
        return activity.getCalendar();
    }

    /**
     * Null when no plan is tagged. Both calls read the same tag.
     */
    private CartItem getCurrentDetail() {
        return this.getTaggedDetail() == null ? null : this.getTaggedDetail().getPlanDetail();
    }

    /**
     * The current services are passed in as the preselection, and the result goes through
     * onPlansLoaded with all of its guards.
     */
    private void showServiceList(View view) {
        SelectionDialog dialog = (SelectionDialog) new SelectionDialog.Builder(this.carrier, this.planType, ListMode.LIST_SERVICE).build();
        dialog.setOnSelectedListener(
                selected -> this.onPlansLoaded(selected),
                this.detailModel.getSelectedItems()
        );
        dialog.show(this.getSupportFragmentManager(), SelectionDialog.class.getName());
    }

    /**
     * A null detail opens the plan list and applies nothing.
     */
    private void applyDetail(CartItem detail) {
        if (detail == null) {
            this.showDalmelinList();
        } else {
            this.detailModel.setPlanDetail(detail);
            if (this.isMissingData()) {
                this.bindDetail((CartItem) null);
            } else {
                CartItem current = this.getCurrentDetail();
                this.requestCardChange(current.getPlanCode(), false, this.isLoadingPlansFlag, current.isFlagged(), loaded -> this.onDetailLoaded(loaded));
            }

            // With a carrier name present, the other and cash amounts are reset to 0. The payment
            // type is cleared only in payment mode when the screen opened with 0 months or the
            // plan is in rental mode. setBaseAmount(24) runs only for the 0-month case.
            if (!StringUtils.isEmpty(this.carrierName)) {
                this.detailModel.setOtherAmount(0);
                if (this.detailModel.hasPaymentMode() && (this.initialSubscriptionMonths == 0 || this.detailModel.isRentalMode())) {
                    this.detailModel.setPaymentType(PaymentType.NONE);
                    if (this.initialSubscriptionMonths == 0) {
                        this.detailModel.setBaseAmount(24);
                    }
                }

                this.detailModel.setCashAmount(0);
            }

            // The term checks below run on the recalculated model. Excluded models keep only 24,
            // 12, 6 or 0, so 36 becomes 24. Other models lose 48 only when the plan disallows long
            // terms, so 48 stays when long terms are allowed.
            this.detailModel.recalculatePrices();
            if (StorageUtils.isExcludedModel(this.detailModel.getSubTitle())) {
                if (this.detailModel.getSubscriptionDays() != 24 && this.detailModel.getSubscriptionDays() != 12 && this.detailModel.getSubscriptionDays() != 6 && this.detailModel.getSubscriptionDays() != 0) {
                    this.detailModel.setBaseAmount(24);
                }
            } else if (!this.detailModel.getPlanInfo().isLongTermAllowed() && this.detailModel.getSubscriptionDays() == 48) {
                this.detailModel.setBaseAmount(24);
            }

            // Customizable when the name contains either of the two markers.
            this.detailModel.getPlanDetail().setCustomizable(detail.getName().contains("맞춤형") || detail.getName().contains("선택형"));
            String subscriptionCode = this.detailModel.getSubscriptionCode();
            String planLabel = this.detailModel.getPlanLabel();
            boolean missingPoint;
            // Each missing* flag is true only when the screen opened with a positive amount and
            // the model now holds 0. For example, initialPointAmount 5000 with a point value of 0
            // gives true. An opening amount of 0 always gives false.
            if (this.initialPointAmount > 0 && this.detailModel.getPointAmountValue() == 0) {
                missingPoint = true;
            } else {
                missingPoint = false;
            }

            boolean missingOther;
            if (this.initialOtherAmount > 0 && this.detailModel.getOtherAmountValue() == 0) {
                missingOther = true;
            } else {
                missingOther = false;
            }

            boolean missingCard;
            if (this.initialCardAmount > 0 && this.detailModel.getCardAmount() == 0) {
                missingCard = true;
            } else {
                missingCard = false;
            }

            boolean missingOtherTotal;
            if (this.initialOtherTotal > 0 && this.detailModel.getOtherAmountTotal() == 0) {
                missingOtherTotal = true;
            } else {
                missingOtherTotal = false;
            }

            boolean missingExemption;
            if (this.initialExemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0) {
                missingExemption = true;
            } else {
                missingExemption = false;
            }

            boolean missingData;
            if (this.initialDataLimit > 0 && this.detailModel.getDataLimit() == 0) {
                missingData = true;
            } else {
                missingData = false;
            }

            boolean missingCash;
            if (this.initialCashAmount > 0 && this.detailModel.getCashAmountValue() == 0) {
                missingCash = true;
            } else {
                missingCash = false;
            }

            boolean changed = this.hasChanged;
            boolean monthsChanged;
            // Compares the opening value with the current one. For example, opened with 24 and now
            // 12 gives true.
            if (this.initialSubscriptionMonths != this.detailModel.getSubscriptionDays()) {
                monthsChanged = true;
            } else {
                monthsChanged = false;
            }

            // The flags are positional and must stay in verifyDanmal's parameter order.
            // refreshPlanList runs as the completion callback.
            this.verifyDanmal(subscriptionCode, planLabel, false, missingPoint, missingOther, missingCard, missingOtherTotal, missingExemption, missingData, missingCash, changed, monthsChanged, () -> MobileDetailActivity.this.refreshPlanList());
        }
    }

    /**
     * Example: screen width 1080 and a margin dimension of 16px give margins of 48, a width left
     * of 1032 and a button width of 516.
     */
    private void layoutActionButtons() {
        int margins = this.getResources().getDimensionPixelSize(2131165378) * 3;
        int availableWidth = StringUtils.getScreenWidth(this.getWindowManager()) - margins;
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this.buttonPanel);
        // The button takes half of the width left after the margins.
        constraints.constrainWidth(2131297849, (int) ((double) availableWidth * 0.5D));
        constraints.constrainHeight(2131297849, -2);
        constraints.connect(2131297849, 3, 2131297549, 4);
        constraints.connect(2131297849, 4, 0, 4);
        constraints.connect(2131297849, 6, 0, 6);
        constraints.connect(2131297849, 7, 2131296984, 6);
        constraints.applyTo(this.buttonPanel);
        this.findViewById(2131296984).setOnClickListener(view -> this.showSearchKeyboard(view));
    }

    static void updateOptionPanel(MobileDetailActivity activity, String code, boolean first, boolean second, AmountCallback callback) {
        activity.changeOption(code, first, second, callback);
    }

    /**
     * getDimension returns pixels as a float, scaled for the device density.
     */
    private float getPanelWidth(boolean wide) {
        Resources resources;
        int dimenId;
        if (wide) {
            resources = this.getResources();
            dimenId = 2131165393;
        } else {
            resources = this.getResources();
            dimenId = 2131165387;
        }

        return resources.getDimension(dimenId);
    }

    /**
     * A null addon is replaced with an empty AddonPlan, so the model never gets null. That path
     * skips the device check, so an addon can be cleared before any device is chosen. A non-null
     * addon needs a device first.
     */
    private void applyCustomerInfo(AddonPlan addon, String first, String second, String third) {
        if (addon == null) {
            addon = new AddonPlan();
        } else if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            return;
        }

        this.detailModel.setOptionAddon(addon);
        this.commitPlanChange();
        // The plan row shows the chosen plan and its join button.
        this.refreshSummaryViews();
    }

    private void onBoramClick(View view) {
        StringUtils.openLink(hostContext, ItemDetail.BORAM120.toString(), "보람상조 가입하기");
        (new MessageDialog(this.getContext())).show(2, "보람상조 가입 안내", "전자청약 비밀번호는 0120200120입니다.", null);
    }

    /**
     * One listener serves the eight action icons and dispatches on the view id. A second listener
     * covers the buttons found by id, and a third covers the footer.
     */
    private void setupActionButtons() {
        BaseClickListener clickListener = new BaseClickListener() {
            private void showRecordResult(boolean isEmulator) {
                if (isEmulator) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(
                            MobileDetailActivity.this.getContext(),
                            "가상기기에서는 녹음 기능을 이용할 수 없습니다.",
                            0
                    ).show();
                } else {
                    MobileDetailActivity.refreshPlan(MobileDetailActivity.this);
                }

            }

            // Posts to the main looper so the Toast and the refresh run on the UI thread,
            // whichever thread the emulator check reports on.
            private void postRecordResult(boolean isEmulator) {
                new Handler(Looper.getMainLooper()).post(() -> this.showRecordResult(isEmulator));
            }

            @Override
            public void onSingleClick(View view) {
                if (view.getId() == 2131296591) {
                    // The state is read before the flip, and the animation direction comes from
                    // wasOpen.
                    boolean wasOpen = MobileDetailActivity.getMemoController(MobileDetailActivity.this).isOpen();
                    boolean open = !wasOpen;
                    view.setSelected(open);
                    MobileDetailActivity.getMemoController(MobileDetailActivity.this).setOpen(open);
                    // Example: dimensions of 10, 8 and 4 give 10 + 8*2 + 4 = 30. When opening, the
                    // panel slides from -30 to 0 and the button from 0 to 26. When closing, both
                    // run the other way.
                    float offset = MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165289)
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379) * 2
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165381);
                    float panelFrom = 0.0F;
                    float buttonTo;
                    float panelTo;
                    float buttonFrom;
                    // Slide the memo panel in or out together with the toggle button.
                    if (!wasOpen) {
                        MobileDetailActivity.this.memoPanel.setVisibility(View.VISIBLE);
                        buttonTo = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165381);
                        panelFrom = -offset;
                        panelTo = 0.0F;
                        buttonFrom = 0.0F;
                    } else {
                        panelTo = -offset;
                        buttonFrom = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165381);
                        buttonTo = 0.0F;
                    }

                    View panel = MobileDetailActivity.this.memoPanel;
                    Property property = View.TRANSLATION_X;
                    // Start values are fixed, so a tap during a running animation makes the view
                    // jump to the new start value.
                    ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(panel, property, new float[]{panelFrom, panelTo});
                    panelAnimator.setDuration(300L);
                    panelAnimator.start();
                    ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, property, new float[]{buttonFrom, buttonTo});
                    buttonAnimator.setDuration(300L);
                    buttonAnimator.start();
                } else if (view.getId() == 2131296584) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 계산기 클릭");
                    CalculatorSerivce.start(MobileDetailActivity.getHostActivity());
                } else if (view.getId() == 2131296594) {
                    // The cable and phone data are both set before refreshView. The color index is
                    // added only when the plan has a color code and a picker exists.
                    MobileDetailActivity.this.priceView.setCableData(MobileDetailActivity.this.getIntent().getBundleExtra("bCableData"));
                    MobileDetailActivity.this.priceView.setPhoneData(MobileDetailActivity.getDetailBundle(MobileDetailActivity.this));
                    if (!StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getColorCode())
                            && MobileDetailActivity.getColorPicker(MobileDetailActivity.this) != null) {
                        ((DetailHost) MobileDetailActivity.this.priceView).setColorIndex(MobileDetailActivity.getColorPicker(MobileDetailActivity.this).getSelectedColorIndex());
                    }

                    MobileDetailActivity.this.priceView.refreshView();
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 유선상담연동 클릭");
                } else if (view.getId() == 2131296589) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 공시변동 클릭");
                    MobileDetailActivity.this.startActivity(new Intent(MobileDetailActivity.getHostActivity(), SupportPriceChangeActivity.class));
                } else if (view.getId() == 2131296587) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 전자청약 연결 클릭");
                    consulting.PaymentType.launch(MobileDetailActivity.getHostActivity(), Carrier.getCarrierKey(MobileDetailActivity.getCarrier(MobileDetailActivity.this), null));
                } else if (view.getId() == 2131296592) {
                    // The check reports back later. The click is logged at once, without waiting
                    // for the result.
                    VirtualDeviceChecker.getInstance(MobileDetailActivity.this.getContext()).check(isEmulator -> this.postRecordResult(isEmulator));
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 녹음기 클릭");
                } else if (view.getId() == 2131296586) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "무선상담 문의하기 클릭");
                    new ContactDialogFragment()
                            .show(MobileDetailActivity.this.getSupportFragmentManager(), ContactDialogFragment.class.getSimpleName());
                } else if (view.getId() == 2131296595) {
                    MobileDetailActivity.toggleInfoPanel(MobileDetailActivity.this, true);
                }

            }
        };
        this.actionIcon1.setOnClickListener(clickListener);
        this.actionIcon2.setOnClickListener(clickListener);
        this.actionIcon3.setOnClickListener(clickListener);
        this.actionIcon5.setOnClickListener(clickListener);
        this.actionIcon4.setOnClickListener(clickListener);
        this.actionIcon6.setOnClickListener(clickListener);
        this.actionIcon7.setOnClickListener(clickListener);
        this.actionIcon8.setOnClickListener(clickListener);
        // These eight buttons go to onActionButtonClick, not to the id switch above.
        View.OnClickListener actionListener = view -> this.onMenuClick(view);
        this.findViewById(2131296603).setOnClickListener(actionListener);
        this.findViewById(2131296610).setOnClickListener(actionListener);
        this.findViewById(2131296604).setOnClickListener(actionListener);
        this.findViewById(2131296597).setOnClickListener(actionListener);
        this.findViewById(2131296580).setOnClickListener(actionListener);
        this.findViewById(2131296602).setOnClickListener(actionListener);
        this.findViewById(2131296596).setOnClickListener(actionListener);
        this.findViewById(2131296601).setOnClickListener(actionListener);
        View.OnClickListener footerListener = view -> this.onFooterClick(view);
        this.footerButton.setOnClickListener(footerListener);
    }

    static void applyOptions(MobileDetailActivity activity, String code, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, AmountCallback callback) {
        activity.openDalmelinView(code, first, second, third, fourth, fifth, callback);
    }

    RelativeLayout bannerLayout;
    View actionView;
    TextView legalInfoText;
    ImageView bannerImage;
    ImageView detailImageBottom;
    RelativeLayout basicPlanLayout;
    String memoText;
    RelativeLayout choiceLayout;
    TextView standardText;
    RelativeLayout selectionLayout;
    TextView joinGuideText;
    ConfirmDialog detailCableController;
    int changeThreshold;
    ConstraintLayout rootLayout;
    int basePrice;
    TextView choiceText;
    TextView cardFeeLabel;
    TextView historyText;
    TextView dataPlanValueText;
    private ActivityMobileDetailBinding binding;
    TextView caretText;
    TextView amountText2;
    LinearLayout container;
    TextView transferNoteLabel;
    View divider;
    TextView timeText;
    TextView labelText;
    TextView codeText;
    SeekBar seekBar;
    LinearLayout colorLayout2;
    RelativeLayout couponLayout;
    EditText nameInput;
    TextView footerText;
    EditText phoneInput;
    ImageView arrowImage3;
    TextView transferNameLabel;
    ImageView arrowIcon;
    LinearLayout optionLayout2;
    TextView amountText3;
    LinearLayout buttonRow;
    ImageView signatureImage;
    ImageView arrowIcon2;
    ImageView checkIcon;
    ImageView cancelIcon;
    TextView subNameLabel;
    TextView amountText4;
    private TextView warningText;
    ImageView badgeIcon;
    ImageView infoIcon;
    TextView colorText;
    TextView caption;
    TextView minimumText;
    private CartItem colorSpec;
    private DetailInfo detailState;
    TextView cardDiscountNameText;
    TextView descriptionText;
    /**
     * Mode flag read by several branches, which relax or block certain edits while it is set.
     */
    private boolean isLoadingPlans;

    private void onActionClick(View view) {
        int id = view.getId();
        // Both ids send the same consulting request; the id picks JOIN or USIM and is passed along
        // with the request.
        if (id == 2131299494 || id == 2131299501) {
            DeferOptionLoader connector = new DeferOptionLoader(this, hostContext, id == 2131299494 ? ConsultingType.Type.JOIN : ConsultingType.Type.USIM, id);
            connector.putParam("tk_idx", Carrier.getTkIdx(carrier, planType));
            connector.send(true, true);
        } else if (view.getId() == 2131299493) {
            presenter.openCouponList(Carrier.buildKey(carrier, planType));
        } else if (view.getId() == binding.careSection.careButton.getId()) {


            // Platform is null when the manufacturer is unknown or the plan is SIM-only; otherwise
            // only the exact manufacturer string on this line maps to IOS and every other value
            // maps to ANDROID.
            Platform platform = (detailModel.getManufacturer() != null && !detailModel.isNotPurchased()) ? detailModel.getManufacturer().equals("애플") ? Platform.IOS : Platform.ANDROID : null;

            final InsuranceFragment dialog = InsuranceFragment.Companion.newInstance(detailModel.getModelName(), platform);
            dialog.setSelectionListener((careOption, value1, value2, value3) -> applyCustomerInfo(careOption, value1, value2, value3));

            ContentAnalytics.logContentSelected(hostContext, "무선상담 엠케어 플러스 클릭");
            dialog.show(getSupportFragmentManager(), InsuranceFragment.class.getName());

        }
    }

    private void showJoinGuide(View view) {
        // On KT, the page title comes from the first option item, so at least one option item must
        // exist.
        if (carrier == Carrier.KT) {
            StringUtils.openWebPage(hostContext, ItemDetail.KYOWON85V3.getValue(true), detailModel.getOptionItems()[0].getItemDetail().getValue(true) + " 가입하기");
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(hostContext);
            dialog.setMessage("대명U라이프는 개통실을 통해 접수 후 고객 연락처로 가입연락을 통해 최종가입됩니다.");
            // A null listener makes the dialog purely informational; confirming only closes it.
            dialog.setOnConfirmListener(null);
            dialog.show();
        }
    }

    private void refreshPlanState(boolean refresh) {
        // Plan lists are only swapped when the loading flag and the 요금제 변경 row disagree, or
        // when a choice plan moves to that row while the basic layout is off.
        if ((isLoadingPlans && !subsidyLayout.isSelected()) || (detailModel.isChoice() && !basicPlanLayout.isSelected() && subsidyLayout.isSelected() && !isLoadingPlans)) {
            if (isLoadingPlans && !subsidyLayout.isSelected()) {
                // Keep a copy of the current plan and cart item so they can be restored if the
                // user switches back without picking a new plan.
                alternativePlan = new MobilePlan(detailModel);
                if (!isMissingData()) {
                    colorSpec = new CartItem(getCurrentDetail());
                }
                updateRowVisibility(false, false, false);
                if (refresh) {
                    openDalmelinDialog("", 301);
                    refreshPlanList();
                }
            } else if (subsidyLayout.isSelected() && !isLoadingPlans) {
                if (alternativePlan == null) {
                    loadPlanItems(Boolean.TRUE);
                } else {
                    // Restore the saved copy, then drop it so a later switch takes a fresh
                    // snapshot instead of reusing stale data.
                    detailModel = new MobilePlan(alternativePlan);
                    alternativePlan = null;
                }
                // A saved item whose text form is "0" counts as no selection and clears the
                // selected plan.
                if (colorSpec != null && !colorSpec.toString().equals("0")) {
                    setSelectedPlan(new CartItem(colorSpec));
                    colorSpec = null;
                } else {
                    setSelectedPlan(null);
                }
                refreshPlanList();
            }
        }

        // Fold state follows the same disagreement test as above, so the picker never folds while
        // the two are already in step.
        if ((isLoadingPlans && !subsidyLayout.isSelected()) || (!isLoadingPlans && subsidyLayout.isSelected())) {

            setFoldExpanded(isLoadingPlans);
            if (colorPicker != null) {
                if (isLoadingPlans) {
                    colorPicker.fold();
                } else {
                    colorPicker.unfold();
                }
            }
        }

        // Either the basic or the choice layout being selected forces a 24-month agreement before
        // prices are recomputed.
        if ((detailModel.isBasicPlanSelected() && basicPlanLayout.isSelected()) || (detailModel.isChoice() && choiceLayout.isSelected())) {
            detailModel.setDiscountBase(24);
        }

        if (!StringUtils.isEmpty(detailModel.getPlanCode())) {

            // Snapshot every discount before resetDiscounts so the section update can be told
            // which ones dropped from positive to zero. For example, a card amount of 5000 that
            // resets to 0 passes true; one already 0 stays false.
            int prevHalf = detailModel.getHalfAmount();
            int prevOther = detailModel.getOtherAmountValue();
            int prevCard = detailModel.getCardAmount();
            int prevOtherTotal = detailModel.getOtherAmountTotal();
            int prevExemption = detailModel.getExemptionAmount();
            int prevLimit = detailModel.getLimitAmount();
            int prevCash = detailModel.getCashAmountValue();

            detailModel.resetDiscounts();


            updateSectionVisibility(false, false,
                    prevHalf > 0 && detailModel.getHalfAmount() == 0,
                    prevOther > 0 && detailModel.getOtherAmount() == 0,
                    prevCard > 0 && detailModel.getCardAmount() == 0,
                    prevOtherTotal > 0 && detailModel.getOtherTotalAmount() == 0,
                    prevExemption > 0 && detailModel.getExemptionAmount() == 0,
                    prevLimit > 0 && detailModel.getLimitAmount() == 0,
                    prevCash > 0 && detailModel.getCashAmount() == 0, false, false, false);

            refreshPricing();
        }

        updateButtonStates();

        // The refresh and the notice run last, after the discounts and button states have been
        // updated.
        if (refresh) {
            refreshPlanList();
            showDiscountNotice();
        }
    }

    /**
     * Static forwarder that lets code outside the instance reach the private formatter.
     */
    static String formatPrimaryOptionFor(final MobileDetailActivity activity, final PlanCharges.PlanType entry) {
        return activity.formatPrimaryOption(entry);
    }

    private void bindClickListeners() {
        MobileDetailActivity activity = this;
        View.OnClickListener listener = view -> activity.onButtonClick(view);
        bannerImage.setOnClickListener(listener);
        actionView.setOnClickListener(listener);
        detailImageBottom.setOnClickListener(listener);
    }

    private void showSelectionSheet(View view) {
        ReceiptFragment.Builder data = new ReceiptFragment.Builder();
        data.setTelecom(carrier);
        data.setSubTelecom(planType);
        data.build().show(getSupportFragmentManager(), ReceiptFragment.class.getName());
    }

    private void applySelection(CareOption addon) {
        if (addon == null) {
            addon = new CareOption();
        } else {
            if (hasBlockingSelection()) {
                ToastUtil.show(hostContext, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getPlanCode()) && (isLoadingPlans || !StringUtils.isEmpty(detailModel.getDeviceCode()))) {
                ToastUtil.show(hostContext, "요금제를 선택해 주세요!");
                return;
            }
        }

        detailModel.setCareSkipped(false);
        detailModel.setCareOption(addon);
        commitPlanChange();
    }

    private void bindSecondaryClick() {
        MobileDetailActivity activity = this;
        View.OnClickListener listener = view -> activity.onSecondaryClick(view);
        arrowIcon2.setOnClickListener(listener);
    }

    /**
     * Static forwarder used by the update-event collector in observeViewModel.
     */
    public static Object handleUpdateResultFor(MobileDetailActivity activity, UpdateEvent event, Continuation continuation) {
        return activity.handleUpdateResult(event, continuation);
    }

    static String formatSecondaryOptionFor(final MobileDetailActivity activity, final PlanCharges.PlanType entry) {
        return activity.formatSecondaryOption(entry);
    }

    private void observeViewModel() {
        FlowObserver.collect(this, presenter.getCardProducts(), new Function2() {
            public Object onState(ContractState state, Continuation continuation) {
                if (state instanceof ContractState.Idle) {
                    return Unit.INSTANCE;
                } else if (state instanceof ContractState.Empty) {
                    return Unit.INSTANCE;
                } else if (state instanceof ContractState.Loaded) {
                    ContractState.Loaded loaded = (ContractState.Loaded) state;
                    // The first item is read only when the result is "Y", so a "Y" response must
                    // carry at least one item.
                    if (((CardListResponse) loaded.getData()).getResult().equals("Y")) {
                        CardItem item = (CardItem) ((CardListResponse) loaded.getData()).getItems().get(0);
                        PaymentDialog dialog = PaymentDialog.Companion.newInstance(MobileDetailActivity.getCarrier(MobileDetailActivity.this),
                                MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this), item.getProductCode());
                        // Pricing runs on a copy with a fresh usage counter, so the total shown in
                        // the dialog leaves the live plan untouched.
                        MobilePlan plan = new MobilePlan(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this));
                        plan.setUsageCounter(new UsageCounter());
                        int count = plan.getPriceSummary().getTotalAmount();
                        // During a plan change the dialog starts at -1 instead of the computed
                        // total.
                        dialog.setInitialValue(MobileDetailActivity.isPlanChangeOf(MobileDetailActivity.this) ? -1 : count);
                        dialog.setPlanValue(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPlanPrice());
                        dialog.setDetailType(MobileDetailActivity.resolvePlanModel(MobileDetailActivity.this));
                        dialog.show(MobileDetailActivity.this.getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                    } else {
                        ToastUtil.show(MobileDetailActivity.getHostActivity(), "등록된 수납카드 상품이 없습니다.");
                    }

                } else if (!(state instanceof ContractState.Failed)) {
                    return Unit.INSTANCE;
                } else if (((ContractState.Failed) state).getError() != null) {
                    ((ContractState.Failed) state).getError().printStackTrace();
                }

                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                return onState((ContractState) o1, (Continuation) o2);
            }
        });
        FlowObserver.collect(this, presenter.getOptionEvents(), (given0, given1) -> handleOptionResult(this, (OptionEvent) given0, (Continuation) given1));
        FlowObserver.collect(this, presenter.getCouponEvents(), (given0, given1) -> handleCouponResult(this, (CouponEvent) given0, (Continuation) given1));
        FlowObserver.collect(this, presenter.getPaymentEvents(), (given0, given1) -> handlePaymentResult(this, (PaymentEvent) given0, (Continuation) given1));
        FlowObserver.collect(this, presenter.getUpdateEvents(), (given0, given1) -> handleUpdateResultFor(this, (UpdateEvent) given0, (Continuation) given1));
        FlowObserver.collectValue(this, presenter.getAddressEvents(), (given0)
                -> handleAddressResult(this, (AddressEvent) given0));
    }

    private void onSliderChanged(int maxAmount, int value) {
        PaymentType paymentType = detailModel.getPaymentType();
        PaymentType cash = PaymentType.CASH;
        // Dropping below the maximum turns full prepayment into no prepayment. Installment months
        // go back to the plan's default months when options exist, or else to 24, but only in the
        // carrier and join-type cases tested below.
        if (paymentType == cash && value < maxAmount) {
            detailModel.setPaymentType(PaymentType.NONE);

            Carrier carrier;
            if (!detailModel.hasInstallmentPlan() || detailModel.getInstallmentInfo() == null
                    || (carrier = this.carrier) == Carrier.KT || (carrier == Carrier.SKT && detailModel.getSubscriptionType() == ChangeType.TYPE_CHANGE)) {
                if (detailModel.getInstallmentInfo() != null && detailModel.hasInstallmentPlan() && detailModel.getInstallmentInfo().getOptions() != null) {
                    detailModel.setInstallmentMonths(detailModel.getInstallmentInfo().getDefaultMonths());
                } else {
                    detailModel.setInstallmentMonths(24);
                }
            }
        }

        // A value at or above the maximum counts as full prepayment. For example, with a maximum
        // of 300000, entering 300000 sets CASH, while entering 120000 stores it as a partial
        // amount.
        if (value >= maxAmount) {
            detailModel.setPaymentType(cash);
        } else {
            detailModel.setPartialAmount(value);
        }

        updateSummaryTexts();
        refreshPlanList();
    }

    private void applyDefaultSelection(CareOption addon) {
        if (addon == null) {
            addon = new CareOption();
        } else {
            if (hasBlockingSelection()) {
                ToastUtil.show(hostContext, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getPlanCode()) && (isLoadingPlans || !StringUtils.isEmpty(detailModel.getDeviceCode()))) {
                ToastUtil.show(hostContext, "요금제를 선택해 주세요!");
                return;
            }
        }

        detailModel.setCareSkipped(false);
        detailModel.setCareOption(addon);
        commitPlanChange();
    }

    private void bindShareClick() {
        MobileDetailActivity activity = this;
        View.OnClickListener listener = view -> activity.onShareClick(view);
        cancelIcon.setOnClickListener(listener);
    }

    static String formatTertiaryOptionFor(final MobileDetailActivity activity, final PlanCharges.PlanType entry) {
        return activity.formatTertiaryOption(entry);
    }

    private void setupFoldView() {
        MobileDetailActivity activity = this;
        colorPicker = new ColorPicker(hostContext, detailModel.getModelName(), detailModel.getColorName(), false, false);
        colorPicker.setOnFoldBtnClickListener((height, folded) -> activity.onFoldChanged(height, folded));

        // Zero sizes are MATCH_CONSTRAINT, so the picker takes its size from the constraints set
        // below.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.topToTop = 0;
        params.bottomToBottom = 0;
        params.startToStart = 0;
        params.endToEnd = 0;
        colorPicker.setLayoutParams(params);
        // Index 0 puts the picker first among the children, so it is drawn beneath the other
        // views.
        rootLayout.addView(colorPicker, 0);
        colorPicker.setActionButton(2131231070, false, new BaseClickListener() {
            @Override
            public void onClick(View view) {
                loadPlanItems(Boolean.TRUE);
            }
        });
        colorPicker.setFoldEnabled(true);
    }

    private void onPaymentItemSelected(AdapterView view, View view1, int position, long id) {
        // Position 0 clears prepayment. When nothing was prepaid, months reset to the plan
        // default, or to 24 with the installment info cleared if no options are listed.
        if (position == 0) {
            if (detailModel.getPaymentType() == PaymentType.CASH) {
                detailModel.setPaymentType(PaymentType.NONE);
                if (detailModel.getPrepaidAmount() == 0) {
                    if (!detailModel.hasInstallmentPlan() || detailModel.getInstallmentInfo() == null || detailModel.getInstallmentInfo().getOptions() == null || detailModel.getInstallmentInfo().getOptions().length <= 0) {
                        detailModel.setInstallmentMonths(24);
                        if (detailModel.hasInstallmentPlan() && detailModel.getInstallmentInfo() != null) {
                            detailModel.clearInstallmentInfo();
                        }
                    } else {
                        detailModel.setInstallmentMonths(detailModel.getInstallmentInfo().getDefaultMonths());
                    }
                }
            }

            detailModel.setPartialAmount(0);

            refreshPlanList();
        } else if (position == 1) { // 전액선납
            detailModel.setPaymentType(PaymentType.CASH);
            // With full prepayment and no device amount left, installment months are set to 0.
            if (detailModel.getPriceSummary().getDeviceAmount(true) == 0) {
                detailModel.setInstallmentMonths(0);
            }

            refreshPlanList();
            updateSummaryTexts();
        } else if (position == 2) { // 부분후납
            // The maximum is taken from a copy with no partial amount and no cash prepayment, so
            // an earlier prepayment does not shrink the limit offered.
            MobilePlan plan = new MobilePlan(detailModel);
            plan.setPartialAmount(0);
            if (detailModel.isCashPrepaid()) {
                plan.setPaymentType(PaymentType.NONE);
            }
            int maxAmount = plan.getPriceSummary().getMaxPrepayAmount();

            NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
            builder.setUnit("원");
            builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(maxAmount) + "원 입니다.");
            builder.setMaxValue(maxAmount);
            builder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
            NumberPadDialog dialog = builder.build();
            MobileDetailActivity activity = this;
            // The dialog value goes through onSliderChanged, which compares it against the same
            // maximum computed here.
            dialog.setListener(value -> activity.onSliderChanged(maxAmount, value));
            dialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
        }
    }

    private void dispatchResult(DiscountDialog.Listener builder, String btn, int allcost, boolean discount, boolean force) {
        // Device selection is checked before the rate plan. A toast appears only when a button
        // label is given, so calls without one fail silently.
        if (this.hasBlockingSelection()) {
            if (!StringUtils.isEmpty(btn)) {
                ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            }
        } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
            if (!StringUtils.isEmpty(btn)) {
                ToastUtil.show(hostContext, "요금제를 선택해주세요!");
            }
        } else {
            if (builder != null) {
                builder.onResult(btn, allcost, discount, force);
            }
        }
    }

    void setTextSizeByLevel(TextView textView, int level) {
        scaleTextAndIcon(textView, null, level);
    }

    static View createLabelFor(final MobileDetailActivity activity, final CharSequence sequence) {
        return activity.createLabel(sequence);
    }

    /**
     * Blocking means plans are not being loaded and no device code is set yet.
     */
    private boolean hasBlockingSelection() {
        return !isLoadingPlans && StringUtils.isEmpty(detailModel.getDeviceCode());
    }

    private void showPaymentChoices(View view) {
        OptionsDialog dialog = new OptionsDialog.Builder(OptionsSource
                .of("미적용", "전액선납", "부분후납")).build();
        MobileDetailActivity activity = this;
        dialog.setOnItemClickListener((parent, itemView, position, rowId) -> activity.onPaymentItemSelected(parent, itemView, position, rowId));
        dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
    }

    private void onPlanSelected(String optionCode, String optionName, DiscountOption option) {
        // A null option clears the discount without toasts; a toast is shown only when the user
        // actually picked an option.
        if (this.hasBlockingSelection()) {
            if (option != null) {
                ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            }
        } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
            if (option != null) {
                ToastUtil.show(hostContext, "요금제를 선택해주세요!");
            }
        } else {
            // The old option is cleared before the new one is set, so no fields from the previous
            // option survive.
            detailModel.resetState();
            detailModel.setDiscountOption(option);
            if (option != null) {
                detailModel.setDiscountCode(optionCode);
                detailModel.setPlanDescription(optionName);
                if (option instanceof PlanPayload) {
                    priceView.setPosition(option.getSelectedIndex());
                }
                CartItem cartData = option.getItem(option.getSelectedIndex());
                // The same cart key means only the discount changed, so the list is refreshed in
                // place instead of changing the option.
                if (detailModel.getPlanDetail().getKey().equals(cartData.getKey())) {

                    // On LG, when military service applies, the two named welfare categories are
                    // reset, and the removed category is shown to the user.
                    if (carrier == Carrier.LG && hasMilitaryService() && detailModel.getWelfareType() != null
                            && (detailModel.getWelfareType().contains("기초생활수급자") || detailModel.getWelfareType().contains("차상위계층"))) {
                        String category = detailModel.getWelfareType();

                        detailModel.clearWelfare();
                        ToastUtil.show(hostContext, category + " 복지할인이 초기화되었습니다.");
                    }

                    refreshPlanList();

                } else {
                    MobileDetailActivity activity = this;
                    changeOption(cartData.getKey(), isLoadingPlans, cartData.isForced(), item -> activity.applyPaymentResult(item));
                }

                // The hint runs after either branch and is shown when the current detail does not
                // support the chosen option for this carrier.
                if (getCurrentDetail() != null && !getCurrentDetail().supportsOption(carrier, optionName)) {
                    showHint(false, optionName);
                }
            } else {
                DetailHostBase host = priceView;
                if (host != null) {
                    ((DetailHost) host).refresh(true);
                }
                refreshPlanList();
            }
        }
    }

    private void scaleTextAndIcon(TextView textView, ImageView imageView, int level) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled dimension is applied in raw pixels.
        textView.setTextSize(0, getResources().getDimensionPixelSize(2131166515) * presenter.getScaleFactor(level));
        if (imageView != null) {
            // The initial icon height covers one text line plus padding and extra spacing; it is
            // only used when the icon has no layout params yet.
            int lineHeight = (int) (textView.getLineHeight() + textView.getPaddingBottom() + textView.getPaddingTop() + textView.getLineSpacingExtra());
            if (imageView.getLayoutParams() == null) {
                // WRAP_CONTENT width, aligned to the parent's top and left.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, lineHeight);
                params.rightMargin = getResources().getDimensionPixelSize(2131165272);
                params.addRule(10);
                params.addRule(9);
                imageView.setLayoutParams(params);
            }
            // The height is always overwritten with the font's top-to-bottom extent, so after
            // rescaling the icon matches the new text size.
            imageView.getLayoutParams().height = (int) (textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top);
        }
    }

    static BasePlanSummary resolvePlanModel(final MobileDetailActivity activity) {
        return activity.buildSummary();
    }

    // An empty entry in either list counts as a match; once the second list is present, it alone decides.
    private boolean isAllowedEquipment(UsageCounter counter) {
        String[] excludeList = counter.getExcludedColors();
        String[] linkedList = counter.getBlockedColors();
        boolean allowed;
        check: {
            if (excludeList != null) {
                for (String excludeStr : excludeList) {
                    if (StringUtils.isEmpty(excludeStr) || !StringUtils.isEmpty(excludeStr) && excludeStr.equals(detailModel.getColorName())) {
                        allowed = false;
                        break check;
                    }
                }
            }
            allowed = true;
        }

        if (linkedList != null) {
            for (String linkedStr : linkedList) {
                if (StringUtils.isEmpty(linkedStr) || !StringUtils.isEmpty(linkedStr) && linkedStr.equals(detailModel.getColorName())) {
                    return false;
                }
            }
            return true;
        }

        return allowed;
    }

    private void openPlanSummary(View view) {
        JoinFragment.newInstance(detailModel.getModelName(), detailModel.getSpecType(), detailModel.getDeviceName(), detailModel.getFactoryPrice(),
                colorPicker.getSelectedColorIndex(), detailModel.getNetworkType(), detailModel.getManufacturer(), carrier, detailModel.getInsurance())
                .show(getSupportFragmentManager(), JoinFragment.class.getName());
    }

    private void onCheckboxClick(BasePlanSummary summary, View view) {
        // The selection is reset to 0 before rebinding, so the detail view redraws from the first
        // entry.
        summary.setSelection(0);
        bindDetail(getCurrentDetail());
    }

    private void observeLiveData() {
        presenter.getSelectedCount().observe(this, given0 -> forwardSelection(this, (Integer) given0));
        presenter.getPageCount().observe(this, given0 -> onDataLimitSelected(this, (Integer) given0));
    }

    static void refreshAll(final MobileDetailActivity activity) {
        activity.postRefresh();
    }

    private boolean hasUnpaidBalance(boolean plan) {
        return detailModel.getDiscountTotal() > detailModel.getDiscountLimit();
    }

    private void openEsimPage(View view) {
        WebPageDialog.Companion.newInstance("eSIM", carrier).show(getSupportFragmentManager(), WebPageDialog.class.getName());
    }

    private static void onNoopClick(View view) {
    }


    int selectedIndex;

    LinearLayout colorLayout;
    LinearLayout cardContainer;
    LinearLayout noticeRowContainer;
    TextView subLabelText;
    TextView compensationLabelView;

    int changeThresholdB;

    private void rebuildOptionList() {
        if (detailModel != null) {
            ArrayList<AddonItem> benefitsList = detailModel.getBenefits();
            optionLayout2.removeAllViews();
            buttonRow.removeAllViews();
            if (benefitsList != null) {
                int childIndex = 0;
                for (Iterator it = benefitsList.iterator(); it.hasNext(); ) {
                    AddonItem addonItem = (AddonItem) it.next();
                    // Only the first plan name matching the note text counts; the break stops an
                    // item with several matching names from being added twice.
                    for (String planName : (ArrayList<String>) addonItem.getPlanNames()) {
                        if (planName.equals(detailModel.getPlanNoteText())) {
                            if (addonItem.isDefault() || addonItem.isAvailableFor(detailModel.getDiscountMode().toString())) {
                                // The flag is true for every view after the first, so only later
                                // views get the spacing.
                                optionLayout2.addView(createOptionView(addonItem, optionLayout2.getChildCount() > 0, childIndex));
                                buttonRow.addView(createOptionTag(addonItem, buttonRow.getChildCount() > 0));
                            }
                            // childIndex counts every matched item, even ones not shown, so the
                            // index passed on is the item's position among matches, not among
                            // added views.
                            childIndex++;
                            break;
                        }
                    }
                }

                // The detail is rebound only when comparison data is present.
                if (!isMissingData()) {
                    bindDetail(getCurrentDetail());
                }
                showSpecialInfo();
                refreshViews(true, false);
            }
        } else {
            optionLayout2.removeAllViews();
            buttonRow.removeAllViews();
        }
    }

    private void addDetailItem(ViewGroup viewGroup, PlanOption planOption, String str, boolean z) {
        View defView = View.inflate(hostContext, 2131493193, null);
        ViewGroup viewGroup1 = (ViewGroup) defView;

        String title = planOption.getName();
        int amount = planOption.getRank();

        TextView viewByIdTitle = viewGroup1.findViewById(2131299777);
        viewByIdTitle.setText(title);

        TextView viewByIdAmount = viewGroup1.findViewById(2131299778);
        viewByIdAmount.setText(formatWon(amount, false));

        viewGroup1.findViewById(2131296717).setOnClickListener(view -> {

            removeItem(planOption, view);

        });

        viewGroup1.findViewById(2131299775).setOnClickListener(view -> {

            showDetailDialog(planOption, str, view);

        });

        String memoText;
        // Two lines are allowed only when both a deadline and a memo are shown.
        int maxLines = 1;
        if (planOption.getDetailInfo() != null) {
            String deadlineText = "";
            if (!StringUtils.isEmpty(planOption.getDetailInfo().getDeadline())) {

                String strDeadline = StringUtils.getDeadlineText(planOption.getDetailInfo(), getCalendar());

                // A "-1" result shows a fixed keep label instead of a date.
                if (strDeadline.equals("-1")) {
                    deadlineText = "유지";
                } else {
                    deadlineText = strDeadline + " 이후 해지 가능";
                }

            }

            String memo = planOption.getDetailInfo().getMemo();

            if (!StringUtils.isEmpty(deadlineText) && StringUtils.isEmpty(memo)) {
                memoText = deadlineText;
            } else if (StringUtils.isEmpty(deadlineText) && !StringUtils.isEmpty(memo)) {
                maxLines = 1;
                memoText = memo;
            } else if (!StringUtils.isEmpty(deadlineText) && !StringUtils.isEmpty(memo)) {
                maxLines = 2;
                memoText = deadlineText + "\n" + memo;
            } else {
                memoText = "";
            }
        } else {
            memoText = "";
        }

        ((TextView) viewGroup1.findViewById(2131299775)).setText(memoText);
        ((TextView) viewGroup1.findViewById(2131299775)).setMaxLines(maxLines);

        // Plan options without an addon note lose whole {...} blocks; addon plans that have a note
        // keep the text and only lose the braces.
        if (!(planOption instanceof AddonPlan) || ((AddonPlan) planOption).getAddonNote() == null) {
            StringBuilder contentBuilder = new StringBuilder(planOption.getDetail());

            // strip every {...} block, together with a line break right before it
            while (contentBuilder.toString().contains("{") && contentBuilder.toString().contains("}")) {
                int braceStart = contentBuilder.indexOf("{");
                // Only a CRLF directly before the first brace is removed with the block. For
                // example, "a\r\n{x}b" becomes "ab", while "a {x}b" becomes "a b".
                if (contentBuilder.indexOf("\r\n{") == braceStart - 2) {
                    braceStart = braceStart - 2;
                }
                int braceEnd = contentBuilder.indexOf("}") + 1;
                contentBuilder.replace(braceStart, braceEnd, "");
            }
            // Line breaks outside brace blocks are dropped after the loop, and only one trailing
            // "<br />" is trimmed.
            String finalContent = contentBuilder.toString().replace("\r\n", "");
            if (finalContent.endsWith("<br />")) {
                int endIndex = finalContent.lastIndexOf("<br />");
                finalContent = finalContent.substring(0, endIndex);
            }

            ((TextView) viewGroup1.findViewById(2131299776)).setText(StringUtils.toSpanned(finalContent));
        } else {
            String content = planOption.getDetail();

            Spanned spanned = StringUtils.toSpanned(
                    content.replace("{", "").replace("}", ""));

            ((TextView) viewGroup1.findViewById(2131299776)).setText(spanned);
        }


        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (z) {
            // A 1px top gap is added to every row after the first.
            params.setMargins(0, 1, 0, 0);
        }

        viewGroup1.setLayoutParams(params);
        viewGroup.addView(viewGroup1);

        // Posted so fitPriceLayout runs after the row has been measured and laid out.
        viewGroup1.post(() -> fitPriceLayout(viewGroup1));
    }

    /**
     * Returns true when any of three card-promotion combinations applies to this plan and is not
     * already covered by the cart item.
     */
    private boolean isDiscountEligible(CartItem cartItem) {
        String voiceText = StringUtils.isEmpty(detailModel.getVoiceText())
                ? "" : detailModel.getVoiceText();
        boolean contains = voiceText.contains("현대");
        Carrier carrier = this.carrier;
        Carrier carrier2 = Carrier.KT;
        boolean z = false;
        // Each promotion needs the carrier match plus card text in the voice label, and is granted
        // only if the cart item's label lacks that card's keyword. Text is uppercased before the
        // Latin keywords are matched.
        boolean z2 = carrier == carrier2 && contains && voiceText.toUpperCase().contains("M EDITION3");
        boolean z3 = voiceText.contains("청구할인형)") && detailModel.getDataName().contains("프로모션");
        boolean z4 = voiceText.contains("통신할인형 2.0)") && detailModel.getDataName().contains("프로모션2");
        boolean contains2 = cartItem.getLabel().contains("현대");
        boolean z5 = z2 && (z3 || z4) && !contains2;
        boolean z6 = this.carrier == carrier2 && voiceText.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean z7 = detailModel.getDataName() != null && detailModel.getDataName().contains("프로모션1");
        boolean contains3 = cartItem.getLabel().contains("우리");
        boolean z8 = z6 && z7 && !contains3;
        boolean z9 = this.carrier == carrier2 && voiceText.toUpperCase().contains("BC바로 SUPER");
        boolean contains4 = cartItem.getLabel().contains("BC");
        boolean z10 = detailModel.getDataName() != null && detailModel.getDataName().contains("프로모션2");
        if (z5 || z8 || (z9 && z10 && !contains4)) {
            z = true;
        }
        return z;
    }

    private boolean isSpecialPlan(String str) {
        // && binds tighter than ||, so this is true for any name containing "알뜰", or for one
        // containing all three of the other words.
        return str.contains("알뜰") || str.contains("시니어") && str.contains("데이터") && str.contains("넉넉히");
    }

    /**
     * Requires a device choice first and then a plan subtitle; the options are stored only when
     * both checks pass.
     */
    private void selectPlan(int index, ArrayList list) {
        if (hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setRentalAmount(index, list);
            refreshPricing();
            showDiscountNotice();
            refreshPlanList();
        }
    }

    /**
     * Writes amount and memo into this plan's benefit at index. When z is true, the matching
     * tagged benefit, found by key, is synced and may open a dialog; otherwise only the detail is
     * rebound.
     */
    private void updateOptionValue(MobilePlan plan, int index, boolean z, int i2, String str) {
        ((AddonItem) plan.getBenefits().get(index)).setAmount(i2);
        ((AddonItem) plan.getBenefits().get(index)).setMemo(str);
        if (z) {
            refreshPlanList();
            if (!isMissingData() && getTaggedDetail().getBenefits() != null) {
                int indexState = 0;
                for (int i = 0; i < getTaggedDetail().getBenefits().size(); i++) {
                    AddonItem item = (AddonItem) getTaggedDetail().getBenefits().get(i);
                    if (((AddonItem) detailModel.getBenefits().get(index)).getKey().equals(item.getKey())) {
                        if (item.isAvailableFor(detailModel.getDiscountMode().toString())) {
                            switch (item.getKind()) {
                                case CONDITIONAL:
                                    // A positive amount opens the option dialog; zero clears the
                                    // tagged amount directly.
                                    if (i2 > 0) {
                                        showOptionDialog(i, item, false);
                                    } else {
                                        item.setAmount(0);
                                        bindDetail(getCurrentDetail());
                                    }
                                    break;
                                case ALWAYS:
                                    if (i2 > 0) {
                                        showOptionDialog(i, item, false);
                                    } else if (item.getAmount() > 0) {
                                        ConfirmDialog dialog = new ConfirmDialog(hostContext);
                                        // object particle depends on whether the last Hangul syllable has a final consonant
                                        String str3 = (item.getTitle().charAt(item.getTitle().length() - 1) - 44032) % 28 > 0 ? "을" : "를";
                                        dialog.setMessage("변경시 요금제에도 \"" + item.getTitle() + "\"" + str3 + " 해제하시겠습니까?");
                                        dialog.setPositiveButton("예", (view) -> onCheckboxClick(item, view));
                                        dialog.setNegativeButton("아니요", (view) -> onNoopClick(view));
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                    break;
                                default:
                                    if (i2 > 0) {
                                        ToastUtil.show(hostContext, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                    }
                                    break;
                            }
                        }
                        // Set on any key match, even one not available for the discount mode, so
                        // the toast below fires only when no tagged benefit shares the key.
                        indexState = 1;
                    }
                }
                if (indexState == 0 && i2 > 0) {
                    ToastUtil.show(hostContext, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                }
            }
        } else {
            bindDetail(getCurrentDetail());
        }
    }

    private void showSpecialInfo() {
        // Without plan detail or benefits, the cards are cleared and nothing is built.
        if (detailModel.getPlanDetail() == null || detailModel.getBenefits() == null || detailModel.getBenefits().size() <= 0) {
            cardContainer.removeAllViews();
            return;
        }
        cardContainer.removeAllViews();
        ArrayList arrayList = new ArrayList();
        if (detailModel.getBenefits() != null) {
            for (int i = 0; i < detailModel.getBenefits().size(); i++) {
                AddonItem addonItem = (AddonItem) detailModel.getBenefits().get(i);
                // A benefit gets a card only if it applies to the current discount mode, has a
                // positive amount and has a description.
                if (addonItem.isAvailableFor(detailModel.getDiscountMode().toString()) && addonItem.getAmount() > 0 && addonItem.getDescription().length() > 0) {
                    arrayList.add(addonItem);
                }
            }
        }
        if (!(getTaggedDetail() == null || getTaggedDetail().getBenefits() == null)) {
            for (int i2 = 0; i2 < getTaggedDetail().getBenefits().size(); i2++) {
                AddonItem addonItem2 = (AddonItem) getTaggedDetail().getBenefits().get(i2);
                if (addonItem2.isAvailableFor(getTaggedDetail().getDiscountMode().toString()) && addonItem2.getAmount() > 0 && addonItem2.getDescription().length() > 0) {
                    // Tagged benefits already collected are skipped, so an item equal to one from
                    // this plan gets a single card.
                    if (!arrayList.contains(addonItem2)) {
                        arrayList.add(addonItem2);
                    }
                }
            }
        }
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            AddonItem item = (AddonItem) arrayList.get(i3);
            ViewGroup viewGroup = (ViewGroup) View.inflate(hostContext, 2131493089, null);
            // Each '*'-separated piece becomes its own row; empty pieces, such as the one before a
            // leading '*', are skipped.
            String[] split = item.getDescription().split("\\*");
            for (String str : split) {
                if (str.length() > 0) {
                    // drop a trailing line break from each line
                    int length = str.length() - 16;
                    // startsWith returns false for a negative offset, so segments shorter than 16
                    // or 8 characters are left as they are; a true first test also guarantees
                    // substring(16) is in range.
                    if (str.startsWith("<br />", length) && str.substring(16).contains("{/small}")) {
                        str = str.substring(0, str.length() - 16);
                    } else if (str.startsWith("<br />", str.length() - 8)) {
                        str = str.substring(0, str.length() - 8);
                    }
                    View viewGroup2 = createInfoRow(str, true);
                    TextView textView = (TextView) viewGroup2.findViewById(2131299783);
                    CharSequence text = textView.getText();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    // indent wrapped lines so they align after the "label: " prefix
                    if (text.toString().contains("\n") && text.toString().contains(": ")) {
                        // The margin equals the drawn width of everything up to and including ":
                        // ". It applies from the first line break to the end, so wrapped lines
                        // start under the value rather than the label.
                        spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard((int) textView.getPaint().measureText(text.toString().substring(0, text.toString().indexOf(": ") + 2))), text.toString().indexOf("\n"), text.length(), 0);
                    }
                    if (spannableStringBuilder.length() > 0) {
                        textView.setText(spannableStringBuilder);
                        ((LinearLayout) viewGroup.findViewById(2131297921)).addView(viewGroup2);
                    }
                }
            }
            TextView textview = (TextView) viewGroup.findViewById(2131299507);
            textview.setText(item.getTitle());
            // Only cards after the first get the top margin.
            if (cardContainer.getChildCount() > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = getResources().getDimensionPixelSize(2131165382);
                viewGroup.setLayoutParams(layoutParams);
            }
            cardContainer.addView(viewGroup);
        }
    }

    private void addPriceRow(ViewGroup viewGroup, String str, String str2, int i, boolean z) {
        ViewGroup priceRowView = (ViewGroup) View.inflate(hostContext, 2131493192, null);

        ((TextView) priceRowView.findViewById(2131299780)).setText(Html.fromHtml(str));
        ((TextView) priceRowView.findViewById(2131299779)).setText(str2);

        // The price is shown with a small VAT-included prefix, and the whole string goes through
        // Html.fromHtml.
        String priceText = "<small>(VAT 포함)</small> " + formatWon(i, false);
        ((TextView) priceRowView.findViewById(2131299781)).setText(Html.fromHtml(priceText));

        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(-1, -2);
        if (z) {
            priceParams.setMargins(0, 1, 0, 0);
        }

        priceRowView.setLayoutParams(priceParams);
        viewGroup.addView(priceRowView);

    }

    /**
     * Same three card-promotion rules as isDiscountEligible, but read from the SMS usage label and
     * data usage text.
     */
    private boolean hasAnyDiscount(CartItem cartItem) {
        String smsUsageLabel = StringUtils.isEmpty(detailModel.getSmsUsageLabel())
                ? "" : detailModel.getSmsUsageLabel();
        boolean contains = smsUsageLabel.contains("현대");
        Carrier carrier = this.carrier;
        Carrier carrier2 = Carrier.KT;
        boolean booleanValue = false;
        // The label was replaced by "" if empty, so the contains checks never see null.
        boolean z2 = carrier == carrier2 && contains && smsUsageLabel.toUpperCase().contains("M EDITION3");
        boolean z3 = smsUsageLabel.contains("청구할인형)") && detailModel.getDataUsageText().contains("프로모션");
        boolean z4 = smsUsageLabel.contains("통신할인형 2.0)") && detailModel.getDataUsageText().contains("프로모션2");
        boolean contains2 = cartItem.getLabel().contains("현대");
        boolean z5 = z2 && (z3 || z4) && !contains2;
        boolean z6 = this.carrier == carrier2 && smsUsageLabel.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean z7 = detailModel.getDataUsageText() != null && detailModel.getDataUsageText().contains("프로모션1");
        boolean contains3 = cartItem.getLabel().contains("우리");
        boolean z8 = z6 && z7 && !contains3;
        boolean z9 = this.carrier == carrier2 && smsUsageLabel.toUpperCase().contains("BC바로 SUPER");
        boolean z10 = detailModel.getDataUsageText() != null && detailModel.getDataUsageText().contains("프로모션2");
        boolean contains4 = cartItem.getLabel().contains("BC");
        if ((z5 || z8 || (z9 && z10 && !contains4))) {
            booleanValue = true;
        }
        return booleanValue;
    }

    private void changeOptionIndex(int i) {
        // Uses the same refresh order as selectPlan: pricing, then discount notice, then plan
        // list.
        detailModel.setStorageAmount(i);
        refreshPricing();
        showDiscountNotice();
        refreshPlanList();
    }

    private void onConfirmClick(Runnable runnable, View view) {
        // The subscription is cleared before the callback runs; a null callback is allowed.
        detailModel.clearPlanSubscription();
        if (runnable != null) {
            runnable.run();
        }
    }

    private void updateNoticeSection() {
        boolean z = detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null && detailModel.getSubscriptionInfo().getConditionalTexts() != null && detailModel.getSubscriptionInfo().getConditionalTexts().length > 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
        // This reduces to z: whenever the notice section shows, the cards lose their bottom
        // margin. The gap is set only when the section is hidden and cards exist; otherwise the
        // margin is left as it was.
        if (z && cardContainer.getChildCount() > 0 || z) {
            layoutParams.bottomMargin = 0;
        } else if (cardContainer.getChildCount() > 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(2131165382);
        }
        container.setVisibility(z ? View.VISIBLE : View.GONE);
        noticeRowContainer.removeAllViews();
        if (z) {
            amountText2.setText(detailModel.getSubscriptionInfo().getTitle());
            if (detailModel.getSubscriptionInfo().getConditionalTexts() != null) {
                for (ConditionalText condition : detailModel.getSubscriptionInfo().getConditionalTexts()) {
                    // ALWAYS rows always show. MAIN rows show only without comparison data, and
                    // BOTH rows only with it.
                    if (condition.getCondition() == ConditionalText.DisplayCondition.ALWAYS || (condition.getCondition() == ConditionalText.DisplayCondition.MAIN && isMissingData()) || (condition.getCondition() == ConditionalText.DisplayCondition.BOTH && !isMissingData())) {
                        String text = condition.getText();
                        if (text.contains("{dalmelin}")) {
                            text = text.replace("{dalmelin}", detailModel.getPlanSubtitle());
                        }
                        if (text.contains("{pririvo}")) {
                            // requireNonNull throws if comparison data exists but no current
                            // detail does.
                            text = text.replace("{pririvo}", isMissingData() ? "변경 요금제" : Objects.requireNonNull(getCurrentDetail()).getLabel());
                        }
                        if (text.contains("{price}")) {
                            text = text.replace("{price}", StringUtils.formatPrice(detailModel.getSubscriptionInfo().getPrimaryPrice()));
                        }
                        // {price2} is filled in only when comparison data exists; otherwise the
                        // placeholder stays in the text.
                        if (text.contains("{price2}") && !isMissingData()) {
                            text = text.replace("{price2}", StringUtils.formatPrice(detailModel.getSubscriptionInfo().getSecondaryPrice()));
                        }
                        noticeRowContainer.addView(createInfoRow(text, false));
                    }
                }
            }
        }
    }

    private View createOptionTag(AddonItem addonItem, boolean ONSTR) {
        int color;
        if (addonItem.isPrimary()) {
            color = ContextCompat.getColor(hostContext, 2131100632);
        } else {
            color = ContextCompat.getColor(hostContext, 2131099772);
        }
        AppCompatTextView textView = new AppCompatTextView(hostContext);
        textView.setTextAppearance(hostContext, 2131952889);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(addonItem.getTitle());
        // 16 is Gravity.CENTER_VERTICAL.
        textView.setGravity(16);
        textView.setMaxLines(2);
        textView.setTextColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(2131165397), getResources().getDimensionPixelSize(2131165284));
        // Tags after the first get a top margin.
        if (ONSTR) {
            params.topMargin = getResources().getDimensionPixelSize(2131165379);
        }

        textView.setLayoutParams(params);
        // Auto-size steps by 1, and unit 0 is TypedValue.COMPLEX_UNIT_PX, so both bounds are pixel
        // sizes.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, getResources().getDimensionPixelSize(2131166485), getResources().getDimensionPixelSize(2131165389), 1, 0);
        return textView;
    }

    static MobilePlan getDetailModelOf(MobileDetailActivity activity) {
        return activity.getTaggedDetail();
    }

    static CartItem getPlanOf(MobileDetailActivity activity) {
        return activity.getCurrentDetail();
    }

    static boolean isPlanChangeOf(MobileDetailActivity activity) {
        return activity.hasBlockingSelection();

    }

    int changeThresholdE;
    int addonPlan;
    int changeThresholdC;
    TextView priceLabel;
    RelativeLayout cardLayout;
    RelativeLayout bottomLayout;
    RelativeLayout contentLayout;
    EditText memoInput;
    TextView statusText;
    TextView amountText;
    TextView amountText5;
    TextView chargeText;
    ImageView closeIcon;
    TextView titleText;
    /**
     * Static, so it is shared by all instances. It is used for colors, toasts and API calls in
     * this class.
     */
    private static AppCompatActivity hostActivity;

    private void selectProduct(final boolean replaceUsage, final UsageCounter usage) {
        // Both guards only show a toast and leave the model untouched. Nothing is refreshed until
        // a device and a plan subtitle are both present.
        if (hasBlockingSelection()) {
            ToastUtil.show(hostActivity, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(this.detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostActivity, "요금제를 선택해주세요!");
        } else {
            // In replace mode the amount is read from the incoming usage before it is stored, then
            // copied into the card option. A null usage stores null and resets the card amount to
            // 0.
            if (replaceUsage) {
                int old = 0;
                if (usage != null) {
                    old = usage.getAmount();
                }
                detailModel.setDataUsage(usage);
                detailModel.getCardOption().setAmount(old);
                refreshPricing();
            } else {
                if (usage != null && carrier == Carrier.KT && !StringUtils.isEmpty(detailModel.getCardCode()) && !StringUtils.isEmpty(usage.getCardCode())) {
                    // Works on a copy with usage cleared and payment type NONE. This gives a
                    // baseline total for the warning without altering detailModel.
                    MobilePlan bforeDb = new MobilePlan(detailModel);
                    bforeDb.setDataUsage(new UsageCounter());
                    bforeDb.setPaymentType(PaymentType.NONE);
                    // Defaults to 24 months when no positive subscription length is set.
                    int monthCount = 24;
                    if (detailModel.getSubscriptionDays() > 0) {
                        monthCount = detailModel.getSubscriptionDays();
                    }
                    // Warn only when the card requirement is not "미필수" and either of two things
                    // holds. One is that the total is below the monthly remain times months, for
                    // example 10000 × 24 = 240000. The other is that a data limit is set with no
                    // subscription days.
                    if (!detailModel.getCardOption().getRequirement().equals("미필수") && (detailModel.createFeeCalculator().getTotal() < detailModel.getSubscriptionMonthlyAmount() * monthCount || (detailModel.getBoosterTotal() > 0 && detailModel.getInstallmentMonths() == 0))) {
                        // Baseline total minus that threshold. For example, 300000 − 240000 =
                        // 60000 is the amount suggested in the sub-message.
                        int diff = bforeDb.createFeeCalculator().getTotal() - detailModel.getSubscriptionMonthlyAmount() * monthCount;
                        ConfirmDialog dialog = new ConfirmDialog(hostActivity);
                        dialog.setWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7F));

                        SpannableString spannableString = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
                        // Characters 0 to 6 are exactly "※ 주의 ※", so only the heading is red.
                        spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.colorRed, null)), 0, 6, 0);
                        // Greys everything from the first "더블할인으로" to the end. That phrase must
                        // stay in the text or indexOf returns -1.
                        spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.colorGrey3, null)), spannableString.toString().indexOf("더블할인으로"), spannableString.length(), 0);

                        dialog.setMessage(spannableString);

                        // A positive diff with a set subscription length gives the "lower the
                        // amount" advice. Otherwise the threshold text is used with the month
                        // count.
                        SpannableString sub = new SpannableString(
                                diff > 0 && detailModel.getSubscriptionDays() > 0
                                        ? "적용 된 슈퍼할부 결제금액(" + formatWon(detailModel.getBoosterTotal(), false)+ ")으로 더블할인을 진행하는 경우\n월 "+ formatWon(detailModel.getSubscriptionMonthlyAmount(), false) + " 할인보다 할인액이 적을 수 있습니다.\n더블할인으로 진행하시는 경우\n{슈퍼할부 결제금액을 "+ formatWon(diff, false) + " 이하로 변경}하는 것을 권장합니다."
                                        : "더블할인으로 진행 시\n{잔여 할부원금이 "+ formatWon(detailModel.getSubscriptionMonthlyAmount() * monthCount, false) + " 미만(" + monthCount + "개월 기준)}인 경우\n월 "+ formatWon(detailModel.getSubscriptionMonthlyAmount(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."
                        );
                        dialog.setSubMessage(sub);
                        dialog.setNote(null);
                        dialog.show();
                    }
                }
                detailModel.setVoiceUsage(usage);
                if (getCurrentDetail() != null)
                    showDiscountNotice(getCurrentDetail());
            }
            // Runs after either branch, but not when a guard above has failed.
            refreshPlanList();
        }
    }

    private void showUsageFee(MobilePlan product, final TextView view) {
        // The fee line appears only for rental mode with at least one subscription item and a
        // positive fee. Otherwise the view is hidden.
        if (product != null && product.isRentalMode()
                && product.getSubscriptionInfo() != null
                && product.getSubscriptionInfo().getItems() != null
                && product.getSubscriptionInfo().getItems().length > 0
                && product.getSubscriptionInfo().getFee() > 0) {
            view.setVisibility(View.VISIBLE);
            // Falls back to the carrier name when the subscription has no name.
            view.setText("※ " + (StringUtils.isEmpty(product.getSubscriptionInfo().getName())
                    ? ProductInfo.getCarrierName(carrier)
                    : product.getSubscriptionInfo().getName()) + " 이용료 " + StringUtils.formatNumber(product.getSubscriptionInfo().getFee()) + "원 포함");
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private View createOptionView(final AddonItem addon, boolean hasTopSpacing, final int index) {
        AppCompatTextView view = new AppCompatTextView(hostActivity);
        boolean isPrice = addon.isPriceInput();
        // Price entries are right-aligned and show "0원". Other entries are left-aligned and show
        // "미적용".
        view.setGravity(isPrice ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.measure_10dp);
        view.setTextAppearance(hostActivity, isPrice ? R.style.textGrey3_10r : R.style.textGrey3_10);
        view.setHint(isPrice ? "0원" : "미적용");
        view.setPadding(padding, 0, isPrice ? padding : getResources().getDimensionPixelSize(R.dimen.measure_6dp), 0);
        view.setMaxLines(1);
        // Truncating at the start keeps the end of a long value visible.
        view.setEllipsize(TextUtils.TruncateAt.START);
        view.setBackgroundResource(isPrice ? R.drawable.grey4_4r : R.drawable.grey_box);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, getResources().getDimensionPixelSize(R.dimen.measure_93dp), getResources().getDimensionPixelSize(R.dimen.measure_7dp), 1, 0);
        // -1 is MATCH_PARENT width, with a fixed 18dp height.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.measure_18dp));
        if (hasTopSpacing) {
            p.setMargins(0, getResources().getDimensionPixelSize(R.dimen.measure_6_5dp), 0, 0);
        }
        view.setLayoutParams(p);
        view.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                MobileDetailActivity activity = MobileDetailActivity.this;
                // Blocks any option change for Hello plans on the KT network that carry a "유무선"
                // discount, except on 3G phones.
                if (MobileDetailActivity.getCarrier(activity) == Carrier.Hello
                        && MobileDetailActivity.getSecondaryCarrier(activity) == Carrier.KT
                        && MobileDetailActivity.getCurrentPlan(activity).getMainDiscountText() != null
                        && MobileDetailActivity.getCurrentPlan(activity).getMainDiscountText().contains("유무선")
                        && MobileDetailActivity.getCurrentPlan(activity).getPhoneType() != NetworkType.PHONE3G) {
                    ToastUtil.show(MobileDetailActivity.getHostActivity(), "유무선결합과 중복 할인이 불가능합니다.");
                    return;
                }
                // For LG, the 현역병사 option cannot be combined with either welfare category. The
                // message names 차상위계층 when the category contains it.
                if (MobileDetailActivity.getCarrier(activity) == Carrier.LG && addon.getName().contains("현역병사")) {
                    if (MobileDetailActivity.getCurrentPlan(activity).getPlanCategory() != null &&
                            (MobileDetailActivity.getCurrentPlan(activity).getPlanCategory().contains("기초생활수급자") || MobileDetailActivity.getCurrentPlan(activity).getPlanCategory().contains("차상위계층"))) {
                        String category = "기초생활수급자";
                        if (MobileDetailActivity.getCurrentPlan(activity).getPlanCategory().contains("차상위계층"))
                            category = "차상위계층";
                        ToastUtil.show(MobileDetailActivity.getHostActivity(), "현역병사 요금할인과 " + category + " 복지할인은 중복 할인이 불가능합니다.");
                        return;
                    }
                }
                if (addon.isPriceInput()) {
                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
                    builder.setUnit("원");
                    builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
                    NumberPadDialog dialog = builder.build();
                    // The entered value goes into the current plan's benefit at the same index. It
                    // is typed as PRICE before being mirrored into the detail model.
                    dialog.setListener((value) -> {
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setAmount(value);
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setType(DiscountDetail.PRICE.toString());

                        if (!MobileDetailActivity.isDataIncomplete(activity) && MobileDetailActivity.getDetailModelOf(activity).getBenefits() != null) {
                            for (AddonItem b2 : (ArrayList<AddonItem>) MobileDetailActivity.getDetailModelOf(activity).getBenefits()) {
                                // Benefits are matched across the two lists by id, not by
                                // position. A positive amount opens the detail dialog. Zero clears
                                // the match and reapplies the plan.
                                if (((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).getId().equals(b2.getId())) {
                                    if (value > 0) {
                                        MobileDetailActivity.showDetailDialogFor(activity, index, MobileDetailActivity.getDetailModelOf(activity).getBenefits(), false);
                                    } else {
                                        b2.setAmount(0);
                                        MobileDetailActivity.applyPlan(activity, MobileDetailActivity.getPlanOf(activity));
                                    }
                                }
                            }
                        }
                        // Options and totals are refreshed after every entry, whether or not a
                        // match was found.
                        MobileDetailActivity.refreshOptions(activity);
                        MobileDetailActivity.refreshTotals(activity, true, false);
                    });
                    dialog.show(activity.getSupportFragmentManager(), NumberPadDialog.class.getName());
                } else {
                    MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(addon, MobileDetailActivity.getCurrentPlan(activity).calculateNetPrice(index, true), false);
                    dialog.setSelectedAmount(addon.getSelectedAmount());
                    dialog.setListener((amount, type) -> {
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setAmount(amount);
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setType(type);

                        // Mirrors the chosen promotion into the detail model's benefit with the
                        // same id, according to its apply type.
                        if (!MobileDetailActivity.isDataIncomplete(activity) && MobileDetailActivity.getDetailModelOf(activity).getBenefits() != null) {
                            boolean matched = false;
                            for (int i = 0; i < MobileDetailActivity.getDetailModelOf(activity).getBenefits().size(); i++) {
                                AddonItem b2 = (AddonItem) MobileDetailActivity.getDetailModelOf(activity).getBenefits().get(i);
                                if (((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).getId().equals(b2.getId())) {
                                    // Non-applicable matches are skipped but still count as
                                    // matched, so they get no toast.
                                    if(b2.isApplicableTo(MobileDetailActivity.getCurrentPlan(activity).getPlanCode().toString())) {
                                        switch (b2.getApplyType()) {
                                            case ALWAYS:
                                                if (amount > 0) {
                                                    MobileDetailActivity.showAddonDetailFor(activity, i, b2, false);
                                                } else if (b2.getSelectedAmount() > 0) {
                                                    ConfirmDialog confirmDialog = new ConfirmDialog(MobileDetailActivity.getHostActivity());
                                                    // pick the object particle by whether the last syllable has a final consonant
                                                    String wordEnd = (b2.getName().charAt(b2.getName().length() - 1) - 44032) % 28 > 0 ? "을" : "를";
                                                    confirmDialog.setMessage("변경시 요금제에도 \"" + b2.getName() + "\"" + wordEnd + " 해제하시겠습니까?");
                                                    confirmDialog.setPositiveButton("예", view1 -> {
                                                        b2.setAmount(0);
                                                        MobileDetailActivity.applyPlan(activity, MobileDetailActivity.getPlanOf(activity));
                                                    });
                                                    confirmDialog.setNegativeButton("아니요", (view1) -> {
                                                    });
                                                    confirmDialog.setCanceledOnTouchOutside(false);
                                                    confirmDialog.show();
                                                }
                                                break;
                                            // CONDITIONAL benefits are cleared without
                                            // confirmation when the amount is zero.
                                            case CONDITIONAL:
                                                if (amount > 0) {
                                                    MobileDetailActivity.showAddonDetailFor(activity, i, b2, false);
                                                } else {
                                                    b2.setAmount(0);
                                                    MobileDetailActivity.applyPlan(activity, MobileDetailActivity.getPlanOf(activity));
                                                }
                                                break;
                                            default:
                                                if (amount > 0) {
                                                    ToastUtil.show(MobileDetailActivity.getHostActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                                }
                                                break;
                                        }
                                    }
                                    matched = true;
                                }
                            }
                            // When the benefit is absent from the detail model, a positive amount
                            // only warns that the promotion will not carry over.
                            if (!matched) {
                                if (amount > 0) {
                                    ToastUtil.show(MobileDetailActivity.getHostActivity() , "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                }
                            }
                        }
                        MobileDetailActivity.refreshOptions(activity);
                        MobileDetailActivity.refreshTotals(activity, true, false);
                    });
                    dialog.show(activity.getSupportFragmentManager(), addon.getName());
                }
            }
        });
        return view;
    }

    private void showDialogConfirmed(final boolean needDetail, final ArrayList optional, final int index, final DialogInterface dialog) {
        bindDetail(getCurrentDetail());
        updateNoticeSection();
        // Chains to the next option dialog while another entry exists after index.
        if (needDetail && optional.size() > index + 1 ) {
            showColorDialog(index + 1, optional);
        }
    }

    static boolean checkProduct(MobileDetailActivity activity, UsageCounter counter) {
        return activity.isAllowedEquipment(counter);
    }

    private boolean checkPaymentLimit() {
        // Set when a point amount is present and passed to checkLimit as is.
        boolean noPoint = false;
        if (detailModel.getPointAmountValue() > 0) {
            noPoint = true;
        }
        int payBased = detailModel.getSubsidy(true, false);
        int discountAmount = 0;
        if (presenter.getDalmelin() != null) {
            discountAmount = presenter.getDalmelin().getDiscountAmount(true);
        }
        if (detailModel.isPublicPlan()) {
            // If either value equals 18, the charge shows "확인불가" and 18 is passed on as the base.
            if (payBased != 18 && discountAmount != 18) {
                // excludeDiscount keeps the full monthly price without subtracting the discount.
                payBased = payBased - (excludeDiscount ? 0 : discountAmount);
                // Negative bases are clamped to 0, except for these three plan types, for Telink,
                // Hello and MMobile, and for UMobi when net plan payment is below 44000. In those
                // cases the sign is kept.
                if (detailModel.getPlanType() != PlanType.SK_PREMIUM_PASS_NONE && detailModel.getPlanType() != PlanType.KT_BASIC_COURSE && detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
                    if (carrier != Carrier.Telink &&
                            carrier != Carrier.Hello &&
                            carrier != Carrier.MMobile &&
                            !(carrier == Carrier.UMobi && detailModel.getPlanFee(true) - detailModel.calculateTotalDiscount(true) < 44000) &&
                            payBased < 0) {
                        payBased = 0;
                    }
                }
                // The label shows the magnitude even when the base stays negative.
                chargeText.setText(formatWon(Math.abs(payBased), false));
            } else {
                chargeText.setText("확인불가");
                payBased = 18;
            }
        } else {
            // Non-public plans are checked against a base of 0.
            payBased = 0;
        }
        boolean flag = presenter.getDalmelin().checkLimit(detailModel.getPlanFee(true) - detailModel.calculateTotalDiscount(true),
                payBased, noPoint, getCalendar(), detailModel.getConfig()) && !presenter.getDalmelin().isExempt();
        // Returns true when the limit check fails or the plan is exempt.
        return !flag;
    }

    /**
     * Returns false only for the LG welfare and military conflict. The guard toasts still return
     * true.
     */
    private boolean applyOptionChoice(String category, DiscountDetail priceMode, int amount) {
        if (hasBlockingSelection()) {
            ToastUtil.show(hostActivity, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostActivity, "요금제를 선택해주세요!");
        } else {
            if (carrier == Carrier.LG && category != null && (category.contains("기초생활수급자") || category.contains("차상위계층"))) {
                if (hasMilitaryService()) {
                    String category2 = "기초생활수급자";
                    if (category.contains("차상위계층"))
                        category2 = "차상위계층";
                    ToastUtil.show(hostActivity, "현역병사 요금할인과 " + category2 + " 복지할인은 중복 할인이 불가능합니다.");
                    return false;
                }
            }
            // A null category resets the selection to PRICE mode with a 0 rate.
            if (category == null) {
                detailModel.setPlanCategory("");
                detailModel.setPriceMode(DiscountDetail.PRICE);
                detailModel.setDiscountRate(0);
            } else {
                detailModel.setPlanCategory(category);
                detailModel.setPriceMode(priceMode);
                detailModel.setDiscountRate(amount);
            }
            refreshPlanList();
        }
        return true;
    }

    private void showPriceInputDialog(final AddonItem addon, final boolean needDetail, final ArrayList tiers, final int index, View view) {
        NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
        builder.setUnit("원");
        builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
        NumberPadDialog dialog = builder.build();
        // The value is written straight into the addon, and the chain continues only on dismiss.
        // Not cancelable, so the chain cannot be skipped by a back press.
        dialog.setListener(addon::setAmount);
        dialog.setCancelable(false);
        dialog.setDismissCallback(dialog1 -> showDialogConfirmed(needDetail, tiers, index, dialog1));
        dialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
    }

    private void updateFeeLabels(MobilePlan product, final ConstraintLayout container) {
        // Resell and postpone rentals show first-section billing labels. Everything else shows the
        // VAT note.
        if (product != null && product.isRentalMode()
                && (product.getSubscriptionType() == ChangeType.TYPE_RESELL || product.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
            container.findViewById(R.id.title7).setVisibility(View.VISIBLE);
            ((TextView) container.findViewById(R.id.usageFeeLabel)).setText("1구간 청구요금");
            container.findViewById(R.id.checkDescText).setVisibility(View.VISIBLE);
            container.findViewById(R.id.checkDescTextSub2).setVisibility(View.VISIBLE);
        } else {
            container.findViewById(R.id.title7).setVisibility(View.GONE);
            ((TextView) container.findViewById(R.id.usageFeeLabel)).setText("(VAT 포함)");
            container.findViewById(R.id.checkDescText).setVisibility(View.GONE);
            container.findViewById(R.id.checkDescTextSub2).setVisibility(View.GONE);
        }
    }

    public static void onDataLimitSelected(final MobileDetailActivity activity, final Integer dataLimitAmount) {
        activity.applySearchTextSize(dataLimitAmount);
    }

    static boolean checkMilitaryService(final MobileDetailActivity activity) {
        return activity.hasMilitaryService();
    }

    TextView modelNameText;
    DateSelector dataModel;
    TextView capacityText;
    TextView factoryPriceText;
    RelativeLayout headerLayout;
    TextView carrierNameText;
    TextView gongsiAmountText;
    View dimView;
    TextView joinTypeText;
    TextView planNameText;
    ImageView deviceImage;
    AppCompatImageView backButton;
    TextView planFeeText;
    TextView monthlyFeeText;
    ImageView carrierLogo;
    TextView installmentText;
    TextView contractPeriodText;
    RelativeLayout subsidyLayout;
    TextView storeSupportText;
    TextView totalPriceText;
    TextView monthlyTotalText;
    LinearLayout priceSummaryLayout;
    TextView deviceMonthlyText;
    LinearLayout discountSummaryLayout;
    RelativeLayout insuranceLayout;
    TextView planMonthlyText;
    RelativeLayout addonLayout;
    RelativeLayout memoLayout;
    int headerHeight;
    int footerHeight;
    ConstraintLayout simLayout;
    int contentOffset;
    ConstraintLayout planLayout;
    int selectedPosition;
    TextView basicPlanText;
    ConstraintLayout discountLayout;
    ConstraintLayout paymentLayout;
    TextView interestText;
    TextView prepaymentText;
    TextView tvPlusText;
    TextView insuranceText;
    TextView addonFeeText;
    TextView simFeeText;
    TextView welfareText;
    TextView familyDiscountText;
    TextView bundleDiscountText;
    TextView cardDiscountText;
    LinearLayout addonListLayout;
    TextView customerNameText;
    View dividerView;
    TextView phoneNumberText;
    ImageView previousCarrierLogo;
    TextView estimateDateText;
    TextView choiceAmountText;
    SeekBar installmentSeekBar;
    SessionHolder sessionHolder;
    TextView usedPhoneText;
    ImageView foldArrowImage;
    TextView selfPayText;
    ImageView planArrowImage;
    LinearLayout insuranceListLayout;
    ImageView discountArrowImage;
    ImageView addonArrowImage;
    ImageView insuranceArrowImage;
    ImageView memoArrowImage;
    TextView discountTotalText;
    TextView finalPriceText;
    TextView cashPriceText;
    TextView depositText;
    private boolean pendingRefresh;
    private boolean priceChanged;


    private void addSimRow(ViewGroup container, String label, String originalLabel) {
        ViewGroup row = (ViewGroup) View.inflate(hostContext, 2131493193, null);

        // The else branch runs only when the upper-cased label contains "ESIM" and either contains
        // "NANO" or contains "기존". Every other label, including one with "NANO" but no "ESIM",
        // takes the first branch.
        if (!label.toUpperCase().contains("NANO") && !label.contains("기존") || !label.toUpperCase().contains("ESIM")) {
            if (label.toUpperCase().contains("SIM")) {
                // Cuts the label just after its first "SIM", matched without regard to case. For
                // example, "Nano USIM 8800" has "SIM" at index 6, so it becomes substring(0, 9),
                // which is "Nano USIM".
                label = label.substring(0, label.toUpperCase().indexOf("SIM") + 3);
            }
        } else {
            String planR = detailModel.getDeviceName();
            // The row's clear button is hidden only when the device name is non-null and contains
            // none of the three markers. A null device name leaves it visible.
            if (planR != null && !planR.contains("자급제") && !planR.contains("중고폰") && !planR.contains("유심단독")) {
                row.findViewById(2131296717).setVisibility(View.GONE);
            }
            label = "Nano+eSIM";
        }

        String labelLower = detailModel.getTertiaryLabel();
        String priceStr;
        // The slice starts at the last "(" and ends before the last ")", so it keeps the "(" and
        // drops the ")". A ")" must come after the last "(", or substring throws. A null tertiary
        // label throws before this line is reached.
        if (labelLower.contains("(")) {
            priceStr = labelLower.substring(labelLower.lastIndexOf("("), labelLower.lastIndexOf(")"));
        } else {
            priceStr = "알수없음";
        }

        int price = StringUtils.extractNumber(priceStr);
        ((TextView) row.findViewById(2131299777)).setText(label);
        ((TextView) row.findViewById(2131299778)).setText(this.formatWon(price, false));

        row.findViewById(2131296717).setOnClickListener(v -> this.clearInputFields(v));

        TextView priceView = row.findViewById(2131299775);
        priceView.setEnabled(false);
        priceView.setHint("");

        ((TextView) row.findViewById(2131299776)).setText(originalLabel);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are set here because inflating with a
        // null parent does not apply the row root's XML layout params.
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        container.addView(row);
        // Posted so the row is attached and has been laid out before its price layout is fitted.
        row.post(() -> this.fitPriceLayoutAlt(row));
    }

    // ── 군인 ──

    private boolean hasMilitaryService() {
        // A benefit only counts if its value is above 0, so a named benefit set to 0 does not. A
        // null subtitle or a null benefit list is treated as absent.
        if (detailModel.getPlanSubtitle() != null && detailModel.getPlanSubtitle().contains("현역병사")) return true;
        if (detailModel.getBenefits() != null) {
            for (AddonItem item : (ArrayList<AddonItem>) detailModel.getBenefits()) {
                if (item.getName().contains("현역병사") && item.getValue() > 0) return true;
            }
        }
        return false;
    }

    private void applyInsurance(ItemRate[] deviceList) {
        // The device check comes before the plan check. Either toast leaves the model untouched.
        if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setItemRates(deviceList);
            this.refreshPlanList();
        }
    }

    private void removeChildItem(AddonItem parentItem, boolean hasDialog, ArrayList<AddonItem> itemList, int index, View unused) {
        parentItem.setValue(0);
        this.bindDetail(getCurrentDetail());
        // The next item's dialog opens only when the chain was dialog-driven and another item
        // follows.
        if (hasDialog && itemList.size() > index + 1) {
            this.showColorDialog(index + 1, itemList);
        }
    }

    /**
     * The argument is added unconverted to a pixel dimension, so callers pass pixels. Fallback
     * params are built only when the view has none.
     */
    private void updateTopMargin(int topMarginDp) {
        View childContainer = findViewById(2131297846);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) childContainer.getLayoutParams();

        if (lp == null) {
            // The width is WRAP_CONTENT (-2) and the height is MATCH_PARENT (-1).
            lp = new ConstraintLayout.LayoutParams(-2, -1);
            int rightMargin = getResources().getDimensionPixelSize(2131165273);
            lp.rightMargin = rightMargin;
            lp.topToTop = 0;
            lp.bottomToBottom = 0;
            lp.endToEnd = 0;
        }

        int dp3 = getResources().getDimensionPixelSize(2131165290);
        lp.topMargin = topMarginDp + dp3;
        childContainer.setLayoutParams(lp);
    }

    /**
     * Static bridges that give code outside this class access to private methods.
     */
    public static Object invokeHandleAction(MobileDetailActivity obj, DetailEvent event, Continuation continuation) {
        return obj.handleAction(event, continuation);
    }

    static boolean isMissingDataOf(MobileDetailActivity obj) {
        return obj.isMissingData();
    }

    /**
     * Only rates dated no earlier than the current calendar add their date to seenDates. At most
     * one new option comes from each call: the one for the last rate, and only if that rate passes
     * the date check. If the last rate is in the past, no option is added, even when earlier dates
     * were recorded.
     */
    private void copyRatePlans(PlanOption option, PlanOption target, Set<String> seenDates, ArrayList<PlanOption> filteredOptions, ArrayList<PlanOption> allOptions) {
        if (!option.hasRates()) return;
        List mergedList = PlanLookup.mergeRates(detailModel.getRateCode(), option.getRates());
        target.setHasRates(true);
        target.setTitle(option.getTitle());
        target.setRates(mergedList);

        for (int i = 0; i < option.getRates().size(); i++) {
            PlanRate rate = (PlanRate) option.getRates().get(i);
            DetailInfo detail = PlanLookup.toDetailInfo(rate);
            String dateStr = this.formatDate(detail);
            if (!PlanLookup.isBeforeDate(dateStr, this.getCalendar())) {
                seenDates.add(this.formatDate(detail));
                if (i == option.getRates().size() - 1) {
                    PlanOption newOption = new PlanOption();
                    newOption.setDetailInfo(detail);
                    newOption.setDateLabel(this.formatDate(detail));
                    filteredOptions.add(newOption);
                    allOptions.add(newOption);
                }
            }
        }
    }

    private boolean isMissingData() {
        // A null tagged detail, a null current detail, or an empty device code all count as
        // missing.
        return this.getTaggedDetail() == null || this.getCurrentDetail() == null || StringUtils.isEmpty(getCurrentDetail().getDeviceCode());
    }

    private void applyDiscountChange(boolean isPositive, int amount) {
        // These snapshots are taken before the amount is written. A discount is flagged only if it
        // goes from above 0 to exactly 0. One that was already 0, or that only shrinks, is not
        // flagged.
        int prevTvSub = detailModel.getTvSubDiscount();
        int prevInternet = detailModel.getInternetDiscount();
        int prevCinema = detailModel.getCinemaDiscount();
        int prevWifi = detailModel.getWifiDiscount();
        int prevSpecial = detailModel.getSpecialDiscount();
        int prevAddA15 = detailModel.getExtraDiscount();
        int prevHug = detailModel.getHugDiscount();

        if (isPositive) detailModel.setPlanPrice(amount);
        else detailModel.setMonthlyPrice(amount);

        boolean tvSubChanged = prevTvSub > 0 && detailModel.getTvSubDiscount() == 0;
        boolean internetChanged = prevInternet > 0 && detailModel.getInternetDiscount() == 0;
        boolean cinemaChanged = prevCinema > 0 && detailModel.getCinemaDiscount() == 0;
        boolean wifiChanged = prevWifi > 0 && detailModel.getWifiDiscount() == 0;
        boolean specialChanged = prevSpecial > 0 && detailModel.getSpecialDiscount() == 0;
        boolean addA15Changed = prevAddA15 > 0 && detailModel.getExtraDiscount() == 0;
        boolean hugChanged = prevHug > 0 && detailModel.getHugDiscount() == 0;

        updateSectionVisibility(true,
        false,
        specialChanged, addA15Changed, hugChanged, internetChanged, cinemaChanged, wifiChanged, tvSubChanged,
        false, false, false);
        this.showDiscountNotice();
        this.refreshPlanList();
    }

    private void updateItemAt(AddonItem target, int index, ArrayList<AddonItem> itemList, int switchValue, String selectedName) {
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) this.cardContainer.getLayoutParams();
        if (switchValue > 0) {
            // 0 is View.VISIBLE. The extra bottom margin is used only when a value is chosen and
            // the container is not visible. Every other case uses 0.
            if (this.container.getVisibility() == 0) {
                containerParams.bottomMargin = 0;
            } else {
                containerParams.bottomMargin = getResources().getDimensionPixelSize(2131165382);
            }
        } else {
            containerParams.bottomMargin = 0;
        }

        target.setValue(switchValue);
        target.setValueName(selectedName);
        this.bindDetail(getCurrentDetail());
        // This chains the dialogs through the list. The next item opens a price dialog if it has
        // price options, and a colour dialog otherwise. Nothing opens after the last item.
        if (index < itemList.size() - 1) {
            if ((itemList.get(index + 1)).hasPriceOptions()) {
                this.showPriceDialog(index + 1, itemList, true);
            } else {
                this.showColorDialog(index + 1, itemList);
            }
        }
    }

    /**
     * One listener serves all three layouts. The screen starts with the basic plan selected and
     * GONGSI mode set before the first refresh is scheduled.
     */
    private void initListeners() {
        View.OnClickListener listener = this::onOptionClick;
        this.subsidyLayout.setOnClickListener(listener);
        this.basicPlanLayout.setOnClickListener(listener);
        this.choiceLayout.setOnClickListener(listener);
        this.setOptionSelected(this.basicPlanLayout, true);
        detailModel.setDiscountMode(DiscountMode.GONGSI);
        this.scheduleRefresh();
    }

    static void restoreEstimateOf(MobileDetailActivity obj, SavedEstimate detailData) {
        obj.restoreEstimate(detailData);
    }

    private void    copyPlansFromCatalog(PlanOption option, PlanOption target, Set<String> seenDates, ArrayList<PlanOption> filteredOptions, ArrayList<PlanOption> allOptions) {
        if (!option.hasBenefits()) return;
        List mergedList = PlanHelper.mergeBenefits(detailModel.getRateCode(), option.getBenefits());
        target.setHasBenefits(true);
        target.setTitle(option.getTitle());
        target.setBenefits(mergedList);

        // Follows the same date rules as copyRatePlans. The date check here also uses
        // PlanLookup.isBeforeDate.
        for (int i = 0; i < option.getBenefits().size(); i++) {
            Benefit benefit = (Benefit) option.getBenefits().get(i);
            DetailInfo detail = PlanHelper.toDetailInfo(benefit);
            String dateStr = this.formatDate(detail);
            if (!PlanLookup.isBeforeDate(dateStr, this.getCalendar())) {
                seenDates.add(this.formatDate(detail));
                if (i == option.getBenefits().size() - 1) {
                    PlanOption newOption = new PlanOption();
                    newOption.setDetailInfo(detail);
                    newOption.setDateLabel(this.formatDate(detail));
                    filteredOptions.add(newOption);
                    allOptions.add(newOption);
                }
            }
        }
    }

    private void removeItem(PlanOption option, View unused) {
        // Add-on plans are matched by identity. The selected slot is checked first, and a plan in
        // neither slot leaves the model unchanged. Other options are removed from the extra
        // services. Their section is refreshed only when an adapter exists.
        if (option instanceof AddonPlan) {
            AddonPlan addonItem = (AddonPlan) option;
            if (addonItem == detailModel.getOptionAddon()) {
                detailModel.setOptionAddon(null);
            } else if (addonItem == detailModel.getAddon()) {
                detailModel.setAddon(null);
            }
        } else {
            detailModel.getSelectedItems().remove(option);
            PrintFormFragment adapter = this.adapter;
            if (adapter != null) {
                adapter.refreshSection(ServiceKind.BUGASERVICE);
            }
        }
        this.refreshAddonList();
    }

    private void onPopupItemSelected(boolean isPositive, AdapterView<?> adapterView, View view, int itemIndex, long id) {
        if (itemIndex == 0) {
            int prevTvSub = detailModel.getTvSubDiscount();
            int prevInternet = detailModel.getInternetDiscount();
            int prevCinema = detailModel.getCinemaDiscount();
            int prevWifi = detailModel.getWifiDiscount();
            int prevSpecial = detailModel.getSpecialDiscount();
            int prevAddA15 = detailModel.getExtraDiscount();
            int prevHug = detailModel.getHugDiscount();

            if (isPositive) detailModel.setPlanPrice(detailModel.getPlanPriceValue());
            else detailModel.setMonthlyPrice(detailModel.getCurrentPrice());

            // The flags are computed before recalculate(). They therefore reflect only what the
            // reset setter changed.
            boolean tvSubChanged = prevTvSub > 0 && detailModel.getTvSubDiscount() == 0;
            boolean internetChanged = prevInternet > 0 && detailModel.getInternetDiscount() == 0;
            boolean cinemaChanged = prevCinema > 0 && detailModel.getCinemaDiscount() == 0;
            boolean wifiChanged = prevWifi > 0 && detailModel.getWifiDiscount() == 0;
            boolean specialChanged = prevSpecial > 0 && detailModel.getSpecialDiscount() == 0;
            boolean addA15Changed = prevAddA15 > 0 && detailModel.getExtraDiscount() == 0;
            boolean hugChanged = prevHug > 0 && detailModel.getHugDiscount() == 0;

            detailModel.recalculatePrices();
            updateSectionVisibility(true,
            false,
            specialChanged, addA15Changed, hugChanged, internetChanged, cinemaChanged, wifiChanged,
            tvSubChanged,
            false, false, false);
            this.showDiscountNotice();
            this.refreshPlanList();
        } else if (itemIndex == 1) {
            VarianceHistoryDialog dialog = VarianceHistoryDialog.Companion.newInstance(carrier, planType, detailModel.getModelCode(), detailModel.getDeviceName(), detailModel.getRateCode());
            // The tag records which amount the history belongs to: FACTORY_PRICE when isPositive,
            // GONGSI otherwise.
            String tag = (isPositive ? SubsidyListRequest.SubsidyType.FACTORY_PRICE : SubsidyListRequest.SubsidyType.GONGSI).toString();
            dialog.show(getSupportFragmentManager(), tag);
        } else {
            NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
            builder.setUnit("원");
            NumberPadDialog numberPadDialog = builder.build();
            numberPadDialog.setListener(newValue -> {
                this.applyDiscountChange(isPositive, newValue);
            });
            numberPadDialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
        }
        // This runs for every popup choice. For the number pad it runs as soon as the dialog
        // opens, before any value arrives. applyDiscountChange refreshes again once a value is
        // entered.
        this.refreshPlanList();
    }

    // ── TV 플러스 / 매장 할인 ──

    private void applyTvPlatform(String platformName, String category, int newIndex, DiscountDetail discount, int amount1, int amount2) {
        // A value of -1 in either amount means "no amounts". In that case both stored amounts are
        // cleared, not just the one that is -1.
        if (amount1 != -1 && amount2 != -1) {
            // The TV plus reset happens before the new values are written. A name only needs to
            // contain both "TV" and "플러스" to count.
            if (platformName.contains("TV") && platformName.contains("플러스")) {
                detailModel.resetTvPlus();
            }
            detailModel.setPlanCategory(category);
            detailModel.setTvProductName(platformName);
            detailModel.setTvIndex(newIndex);
            detailModel.setTvDiscountDetail(discount);
            detailModel.setFirstTvAmount(amount1);
            detailModel.setFirstTvLabel("TV플러스");
            detailModel.setSecondTvAmount(amount2);
            detailModel.setSecondTvLabel("TV플러스");
            if (this.getCurrentDetail() != null && !this.getCurrentDetail().supportsProduct(carrier, detailModel.getTvProductName())) {
                this.showHint(false, platformName);
            }
        } else {
            detailModel.clearFirstTvAmount();
            detailModel.clearSecondTvAmount();
            if (platformName.contains("TV") && platformName.contains("플러스")) {
                detailModel.resetTvPlus();
            }
            // This branch shows the hint only for the exact name "TV플러스". The branch above shows
            // it for any unsupported product name.
            if (this.getCurrentDetail() != null && !this.getCurrentDetail().supportsProduct(carrier, platformName) && platformName.equals("TV플러스")) {
                this.showHint(false, platformName);
            }
        }
        this.refreshPlanList();
    }

    private void refreshSpecs(int newIndex) {
        this.refreshSpec(detailModel.getSpecType(), detailModel.getDeviceName(), newIndex);
    }

    static PaymentSheet.PaymentCallback createPaymentCallbackOf(MobileDetailActivity obj) {
        return obj.createPaymentCallback();
    }

    private void updateGongsiTextColor() {
        if (this.choiceLayout.isSelected()) {
            TextView tvT1 = this.findViewById(2131299556);
            tvT1.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131100632));
        } else {
            TextView tvT1 = this.findViewById(2131299556);
            tvT1.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131099772));
        }
    }

    private void showDetailDialog(PlanOption option, String tag, View view) {
        ServiceDateDialog detailDialog = ServiceDateDialog.Companion.newInstance(carrier, planType, this.getCalendar(), option.getServiceCode());
        // The listener is bound to this option. The dialog opens on the current calendar date.
        detailDialog.setOnDateSelectedListener(new ServiceDateListener(this, option));
        detailDialog.show(getSupportFragmentManager(), tag);
    }

    private void applyMobileHandset(UsageCounter mobile) {
        // The same two guards as applyInsurance. A null usage stores a cost of 0.
        if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            int gpcodeCost = 0;
            if (mobile != null) {
                gpcodeCost = mobile.getPrice();
            }
            detailModel.setVoiceUsage(mobile);
            if (detailModel.isDeviceChange() && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                detailModel.getPriceInfo().setUsageCost(gpcodeCost);
            } else {
                detailModel.getPriceInfo().setUsageCost(gpcodeCost);
            }
            // Pricing is refreshed before the plan list, so the list is built from the new cost.
            this.refreshPricing();
            this.refreshPlanList();
        }
    }

    private void restoreEstimate(SavedEstimate detailData) {
        // String.split returns [""] for an empty string and drops trailing empty fields. Parallel
        // arrays can therefore differ in length when values are empty. Every getter here must be
        // non-null, including the three usage objects.
        String[] productCodes = detailData.getProductCodes().split(",");
        String[] deviceCodes = detailData.getDeviceCodes().split(",");
        String[] priceAmounts = detailData.getPriceAmounts().split(",");
        String[] monthlyAmounts = detailData.getMonthlyAmounts().split(",");
        String[] extraCodes = detailData.getExtraCodes().split(",");
        String[] extraDiscounts = detailData.getExtraDiscounts().split(",");
        String[] extraSecondDiscounts = detailData.getExtraSecondDiscounts().split(",");
        String[] extraAmounts = detailData.getExtraAmounts().split(",");
        String primaryCode = detailData.getPrimaryUsage().getCode();
        String secondaryCode = detailData.getSecondaryUsage().getCode();
        String tertiaryCode = detailData.getTertiaryUsage().getCode();
        int usageCount = detailData.getUsageList().size();
        String[] usageCodes = new String[usageCount];
        for (int r = 0; r < usageCount; r++) {
            usageCodes[r] = ((UsageCounter) detailData.getUsageList().get(r)).getCode();
        }

        updateRowVisibility(true, true, false);

        carrier = detailData.getCarrier();
        planType = detailData.getPreviousCarrier();

        updateRowVisibility(false, true, false);

        if (detailData.isProductApplied() && detailData.getProduct() != null) {
            // The saved product gets its mode and value before it is wrapped into ProductInfo
            // further down.
            detailData.getProduct().setDiscountMode(detailData.isGongsi() ? DiscountMode.GONGSI : DiscountMode.CHOICE);
            detailData.getProduct().setDiscountValue(detailData.getDiscountValue());
        }
        detailModel.setDiscountMode(detailData.getDiscountMode());
        // The product's own discount value is used only when a product is applied and present.
        // Otherwise the estimate-level value is used.
        if (detailData.isProductApplied() && detailData.getProduct() != null) {
            detailModel.setDiscountBase(detailData.getProductDiscountValue());
        } else {
            detailModel.setDiscountBase(detailData.getDiscountValue());
        }

        // The saved folded flag is stored in this field and also drives the fold state.
        isLoadingPlans = detailData.isFolded();
        this.setFoldExpanded(isLoadingPlans);

        detailModel.setProductApplied(detailData.isProductApplied());

        detailModel.setSubscriptionInfo(new ProductInfo(detailData.getProduct()));

        this.updateButtonStates();
        this.updateCarriers(detailData.getCarrier(), detailData.getPreviousCarrier());

        detailModel.setJoinType(detailData.getJoinType());

        detailModel.setSubscriberType(detailData.getSubscriberType());

        int installmentMonths = detailData.getInstallmentMonths();
        boolean isPostpaid = detailData.isPostpaid();
        detailModel.setContractType(detailData.getContractType());
        detailModel.setInstallmentMonths(installmentMonths);
        detailModel.setPostpaid(isPostpaid);
        detailModel.setWelfareType(detailData.getWelfareType());
        detailModel.setWelfareGrade(detailData.getWelfareGrade());
        detailModel.setStoreDiscount(detailData.getStoreDiscount());
        detailModel.setStoreDiscountName(detailData.getStoreDiscountName());
        detailModel.setAutoDiscounts(detailData.getAutoDiscounts());
        detailModel.setPrimaryUsage(detailData.getPrimaryUsage());
        detailModel.setSecondaryUsage(detailData.getSecondaryUsage());
        detailModel.setTertiaryUsage(detailData.getTertiaryUsage());
        detailModel.setUsageList(detailData.getUsageList());
        detailModel.setTvCategory(detailData.getTvCategory());
        detailModel.setTvProductName(detailData.getTvProductName());
        detailModel.setTvDiscountDetail(detailData.getTvDiscountDetail());
        detailModel.setTvIndex(detailData.getTvIndex());
        detailModel.setFirstTvAmount(detailData.getFirstTvAmount());
        detailModel.setFirstTvLabel(detailData.getFirstTvLabel());
        detailModel.setSecondTvAmount(detailData.getSecondTvAmount());
        detailModel.setSecondTvLabel(detailData.getSecondTvLabel());
        detailModel.setCardDiscount(detailData.getCardDiscount());
        detailModel.setCardDiscountName(detailData.getCardDiscountName());
        detailModel.setCardCode(detailData.getCardCode());
        detailModel.setFamilyDiscount(detailData.getFamilyDiscount());
        detailModel.setVipDiscount(detailData.getVipDiscount());

        if (detailData.getItemRates() == null) {
            detailModel.clearItemRates();
        } else {
            int decodeCount = 0;
            int abcxAmount = 0;
            boolean hasUnmatched = false;

            // Three tallies over the saved rates. decodeCount counts rates that have an item, and
            // it sizes the matched array. abcxAmount sums the counts of those rates whose item
            // name lacks the BORAM120 label. hasUnmatched is set by any rate with no item and a
            // count above 0. For example, rates of (item A, 2), (BORAM120 item, 5) and (null, 1)
            // give decodeCount 2, abcxAmount 2 and hasUnmatched true.
            for (int i = 0; i < detailData.getItemRates().length; i++) {
                if (detailData.getItemRates()[i].getItem() != null) {
                    if (!detailData.getItemRates()[i].getItem().getName().contains(ItemDetail.BORAM120.getLabel(true)))
                        abcxAmount += detailData.getItemRates()[i].getCount();
                    decodeCount++;
                }
                if (detailData.getItemRates()[i].getItem() == null && detailData.getItemRates()[i].getCount() > 0) hasUnmatched = true;
            }

            // Only rates that still have an item are kept
            ItemRate[] matched = new ItemRate[decodeCount];
            int cursor = 0;
            for (int i = 0; i < detailData.getItemRates().length; i++) {
                if (detailData.getItemRates()[i].getItem() != null) {
                    matched[cursor++] = detailData.getItemRates()[i];
                }
            }

            // Only for KT. Rates without an item are already left out of matched.
            if (hasUnmatched && carrier == Carrier.KT) {
                ToastUtil.showCentered(hostContext, "변경 된 교원라이프 상품이 초기화 되었습니다. 재설정 해주세요.", 17, 1);
            }

            // Only for KT, a non-BORAM120 total above 2 drops every saved rate instead of keeping
            // the matched ones. In the example above the total is 2, so the matched rates are
            // kept. The unmatched toast above and this toast can both appear.
            if (carrier == Carrier.KT && abcxAmount > 2) {
                detailModel.clearItemRates();
                ToastUtil.show(hostContext, "교원라이프가 초기화 되었습니다.");
            } else {
                detailModel.setItemRates(matched);
            }
        }

        // The insurance code is skipped only when it is empty and the agency code is "2461". For
        // any other agency, an empty code is still set.
        if (StringUtils.isEmpty(detailData.getInsuranceCode()) && detailData.getAgencyCode().equals("2461")) {
            ToastUtil.show(hostContext, "현재 가입 가능한 보험이 없어 보험 상품이 초기화됩니다.");
        } else {
            detailModel.setInsuranceCode(detailData.getInsuranceCode());
        }

        detailModel.setMemo(detailData.getMemo());

        // An empty path clears the image. Otherwise the download runs on a new thread.
        if (StringUtils.isEmpty(detailData.getImagePath())) {
            ((ImageView) findViewById(2131297718)).setImageBitmap(null);
        } else {
            new Thread(() -> this.downloadSignature(detailData)).start();
        }

        // The saved date is used unless it is already in the past
        Calendar endDate = Calendar.getInstance();
        // If the text cannot be parsed, the catch leaves endDate at the moment it was created, so
        // the current time is used.
        try {
            String dateStr = detailData.getEstimateDate();
            Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            if (parsed != null) endDate.setTime(parsed);
            Calendar now = Calendar.getInstance();
            if (now.after(endDate)) endDate.setTime(now.getTime());
        } catch (ParseException e) {
        }
        dataModel.setCalendar(endDate);
        // This is set even when parsing failed.
        dateSelected = true;

        // The codes were split and captured at the top of the method, before any model field was
        // overwritten. The loader works from those copies off the UI thread.
        new Thread(new SavedEstimateLoader(this, usageCodes, secondaryCode, primaryCode, detailData, tertiaryCode,
                productCodes, extraCodes, priceAmounts, extraSecondDiscounts, monthlyAmounts, extraAmounts,
                deviceCodes, extraDiscounts)).start();
    }

    private void refreshSpec(String type, String specId, int price) {
        boolean deviceUnchanged;
        // deviceUnchanged is true only when spec data exists and its device name equals the
        // model's device name.
        if (colorPicker.getSpecDataOrNull() != null
                && detailModel.getDeviceName() != null
                && colorPicker != null && colorPicker.getSpecDataOrNull() != null
                && detailModel.getDeviceName().equals(colorPicker.getSpecDataOrNull().getDeviceName())) {
            deviceUnchanged = true;
        } else {
            deviceUnchanged = false;
        }
        this.scheduleDelayedUpdate(type, specId, price, deviceUnchanged);
    }

    static void handleSubscription(MobileDetailActivity obj, CartItem cartItem) {
        obj.showSelectionWarning(cartItem);
    }

    private void updateChoiceTextColor() {
        if (basicPlanLayout.isSelected()) {
            basicPlanText.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131100632));
        } else {
            basicPlanText.setTextColor(androidx.core.content.ContextCompat.getColor(hostContext, 2131099772));
        }
    }

    ImageView detailImage;
    TextView planPriceText;
    View overlayView;
    ConstraintLayout priceLayout;
    boolean isInitialized;
    TextView telecomText;
    LinearLayout optionLayout;
    View noticeView;
    TextView discountText;
    TextView storageText;
    MobileServiceApi detailViewModel;
    EditText memoEdit;
    EditText noteEdit;
    ImageView leftIcon;
    ImageView rightIcon;
    TextView totalText;
    TextView monthlyText;
    TextView deviceText;
    TextView benefitText;
    private int screenMode;
    boolean isRestored;
    String restoredIdx;

    /**
     * Sizes detailText70 to the two neighbouring texts plus 1 px. For example, widths of 120 and
     * 80 give 201. When arrowIcon is unrotated, the agree container is hidden and the width
     * becomes 0, which a ConstraintLayout child treats as match-constraint.
     */
    private void fitPriceLayout(ViewGroup view) {
        int average = view.findViewById(R.id.detailText71).getWidth() + findViewById(R.id.detailText69).getWidth() + 1;
        if (arrowIcon.getRotation() == 0.0f) {
            findViewById(R.id.container_agree_normal).setVisibility(View.GONE);
            average = 0;
        }
        ((ConstraintLayout.LayoutParams) findViewById(R.id.detailText70).getLayoutParams()).width = average;
        ((TextView) findViewById(R.id.detailText70)).requestLayout();
    }

    /**
     * Both a device and a plan subtitle are required. Otherwise a toast is shown and the usage is
     * not stored.
     */
    private void tryApplyPlan(UsageCounter usageCounter) {
        if (hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            return;
        }

        if (StringUtils.isNullOrEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
            return;
        }

        this.detailModel.setExtraUsage(usageCounter);
        refreshPlanList();
    }

    /**
     * Reads the signup type first, then picks one of three sources: the phone host activity, a
     * saved consultation or preset, or linked device and plan extras. Any exception stops
     * initialization where it was thrown, and state set before that point stays.
     */
    private void initFromIntent() {
        try {
            Bundle resultIntent = getIntent().getExtras();
            String planTypeStr = null;

            if (resultIntent != null) {
                planTypeStr = resultIntent.getString("signupType");
            }

            // A missing signupType counts as CHANGE, and so does any value other than "NEW" or
            // "MOVE".
            if (planTypeStr == null) {
                planTypeStr = "CHANGE";
            }

            JoinType joinType;
            if ("NEW".equals(planTypeStr)) {
                joinType = JoinType.NEW;
            } else if ("MOVE".equals(planTypeStr)) {
                joinType = JoinType.MNP;
            } else {
                joinType = JoinType.CHANGE;
            }

            this.detailModel.setPlanType(joinType);
            // Exactly one of the three flags is true, matching the join type.
            this.detailModel.setHidden(joinType == JoinType.NEW);
            this.detailModel.setSelected(joinType == JoinType.MNP);
            this.detailModel.setSubscribed(joinType == JoinType.CHANGE);
            updateSelectionState();

            if (resultIntent.getString("activity") != null && resultIntent.getString("activity").equals(DetailHostBase.class.getName())) {
                handlePhoneActivity();
            } else {
                final boolean isEnvDs = StringUtils.isNullOrEmpty(resultIntent.getString("lIdx"));
                final boolean isEnvPreset = StringUtils.isNullOrEmpty(resultIntent.getString("presetIdx"));

                // With neither a saved index nor a preset index, the extras either carry linked
                // data (an "activity" extra is present) or the default carrier selection runs.
                if (isEnvDs && isEnvPreset) {
                    if (resultIntent.getString("activity") != null) {
                        presenter.clearSelection();

                        Carrier telecom = (Carrier) StringUtils.getExtra(resultIntent, "telecom", Carrier.class);
                        Carrier subTelecom = (Carrier) StringUtils.getExtra(resultIntent, "subTelecom", Carrier.class);
                        String phoneModelIdx = resultIntent.getString("phoneModelIdx");
                        String dalmelinIdx = resultIntent.getString("dalmelinIdx");

                        // A carrier that needs a sub carrier but has none ends initialization
                        // without a message.
                        if (telecom == null || Carrier.needsSubCarrier(telecom) && subTelecom == null) {
                            return;
                        }

                        applyCarrier(telecom, subTelecom);

                        DiscountMode discountModeType = (DiscountMode) StringUtils.getExtra(resultIntent, "discountModeType", DiscountMode.class);
                        JoinType joinType2 = (JoinType) StringUtils.getExtra(resultIntent, "joinType", JoinType.class);
                        // The discount mode defaults to GONGSI. A joinType extra replaces only the
                        // plan type; the three flags above keep the values derived from
                        // signupType.
                        this.detailModel.setDiscountMode(discountModeType == null ? DiscountMode.GONGSI : discountModeType);
                        if (joinType2 != null) this.detailModel.setPlanType(joinType2);

                        // Under CHOICE, LG uses a base of 12 with noUnlimited set. Other carriers
                        // take the model's default amount.
                        if (this.detailModel.getDiscountMode() == DiscountMode.CHOICE) {
                            if (telecom == Carrier.LG) {
                                this.detailModel.setDiscountBase(12);
                                this.detailModel.setNoUnlimited(true);
                            } else {
                                MobilePlan disData = this.detailModel;
                                disData.setDiscountBase(disData.getDefaultAmount());
                                this.detailModel.setNoUnlimited(false);
                            }
                        }

                        // Runs before the index check, so the carrier and discount settings apply
                        // even when no linked device or plan is given.
                        refreshPlanState(false);

                        if (StringUtils.isNullOrEmpty(phoneModelIdx) && StringUtils.isNullOrEmpty(dalmelinIdx)) {
                            ToastUtil.show(hostContext, "연동 데이터를 찾을 수 없습니다.");
                            return;
                        }

                        resultIntent.getString("activity");
                        boolean isCustomizeDalmelin = resultIntent.getBoolean("isCustomizeDalmelin");
                        MobileDetailActivity mddAct = MobileDetailActivity.this;

                        // Runs restoreState once the plan amount has been resolved. It captures
                        // the bundle, the carrier and the customize flag from this point.
                        AmountCallback dalmelinSelectedCallback = (amountCastResult) -> mddAct.restoreState(isCustomizeDalmelin, telecom, resultIntent, amountCastResult);

                        // A device index takes precedence. In that case the plan index is applied
                        // inside the device response through applyOptions, and changeOption runs
                        // only when no device index is given.
                        if (!StringUtils.isNullOrEmpty(phoneModelIdx)) {
                            Map<String, String> deviceIdParam = new HashMap<>();
                            deviceIdParam.put("md_idx", phoneModelIdx);
                            deviceIdParam.put("tk_idx", Carrier.getCarrierKey(telecom, subTelecom));

                            detailViewModel.getMobileDetailCall(deviceIdParam).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable e) {
                                    ToastUtil.show(MobileDetailActivity.getHostActivity(), "연동된 단말기 정보를 찾을 수 없습니다.");
                                }

                                @Override
                                public void onResponse(Call call, Response res) {
                                    // Only the first item is used. A null or empty list does
                                    // nothing and shows no message.
                                    if (res.body() != null && ((ApiPayload) res.body()).getItems() != null && ((ApiPayload) res.body()).getItems().size() > 0) {
                                        ApiItem dto = (ApiItem) ((ApiPayload) res.body()).getItems().get(0);
                                        // Requires countValue to be a decimal integer string and
                                        // isHidden and flag to be non-null. Only an exact "Y"
                                        // counts as true.
                                        PlanItem2 item = new PlanItem2(
                                                dto.getCode(),
                                                dto.getTitle(),
                                                dto.getState(),
                                                dto.getCount(),
                                                dto.getMemo(),
                                                NetworkType.fromCode(dto.getKind()),
                                                dto.getSubtitle(),
                                                NetworkType.fromCode(dto.getSecondKind()),
                                                Integer.parseInt(dto.getCountValue()),
                                                Boolean.valueOf(dto.isHidden().equals("Y")),
                                                dto.getDetail(),
                                                dto.getExtra(),
                                                dto.getType(),
                                                dto.getPrice(),
                                                dto.getFlag().equals("Y")
                                        );
                                        // Order matters: plan info comes first, then the
                                        // installment months (0 when the halbuMonth extra is
                                        // absent), the list, the color option (default index 0),
                                        // and finally the plan options.
                                        getCurrentPlan(MobileDetailActivity.this).setPlanInfo(item);
                                        MobileDetailActivity.this.showMobileNotice();
                                        getCurrentPlan(MobileDetailActivity.this).setBaseAmount(resultIntent.getInt("halbuMonth"));
                                        MobileDetailActivity.applyList(MobileDetailActivity.this, dto.getPlanItems());
                                        MobileDetailActivity.applyPlanOption(MobileDetailActivity.this, item.getKind(), item.getCode(), resultIntent.getInt("phoneColorIndex", 0), true);
                                        MobileDetailActivity.applyOptions(MobileDetailActivity.this, dalmelinIdx, true, MobileDetailActivity.getChangeMode(MobileDetailActivity.this), isCustomizeDalmelin, true, false, dalmelinSelectedCallback);

                                        // For models StorageUtils marks as excluded, an addon is
                                        // fetched. Only a "Y" status attaches its first item, but
                                        // refreshAll2 runs either way.
                                        if (StorageUtils.isExcludedModel(getCurrentPlan(MobileDetailActivity.this).getPlanCategory())) {
                                            BaseConnector bohumConnector = new BohumAction(getHostActivity(), BohumAction.BohumType.BOHUM_VIEW) {
                                                @Override
                                                public void onResponse(int callState, ApiResult result) {
                                                    if (result.getCode().equals("Y")) {
                                                        getCurrentPlan(MobileDetailActivity.this).addonCheck((AddonPlan) result.getList().get(0));
                                                    }

                                                    MobileDetailActivity.refreshAll2(MobileDetailActivity.this);
                                                }
                                            };
                                            bohumConnector.putParam("ins_idx", "260");
                                            bohumConnector.setRefreshing(true, true);
                                        }

                                        MobileDetailActivity.refreshDetails(MobileDetailActivity.this);
                                        MobileDetailActivity.getPresenter(MobileDetailActivity.this).saveCardPurchaseDate(Carrier.getCarrierKey(telecom, null));
                                    }
                                }
                            });
                        } else if (!StringUtils.isNullOrEmpty(dalmelinIdx)) {
                            changeOption(dalmelinIdx, true, isCustomizeDalmelin, dalmelinSelectedCallback);
                        }

                        // The popup shows only for a non-empty image. Its title defaults to "".
                        if (!StringUtils.isNullOrEmpty(resultIntent.getString("introPopupImg", null))) {
                            new CouponListDialog.Builder(resultIntent.getString("introPopupImgTitle", ""), resultIntent.getString("introPopupImg")).build().show(getSupportFragmentManager(), CouponListDialog.class.getSimpleName());
                        }

                        overridePendingTransition(R.anim.fade_in_v2, R.anim.stay);
                    } else {
                        presenter.selectTelecom(ConfigUtils.getMemberIdx(getApplicationContext()), carrier, planType);
                    }
                } else {
                    // A saved index (lIdx) wins over a preset index: it loads the consultation
                    // with "ds_idx"; otherwise the preset is loaded with "BMC_idx".
                    BasePresetPage.Action act = !isEnvDs ? BasePresetPage.Action.CONSULTING_VIEW : BasePresetPage.Action.PRESET_VIEW;

                    BaseConnector consultingConnector = new BasePresetPage(hostContext, true, act) {
                        @Override
                        public void onResponse(int callState, ApiResult result) {
                            if (result.getCode().equals("Y")) {
                                final SavedEstimate mtv = (SavedEstimate) result.getList().get(0);

                                // The open date falls back to today when it is empty, not in ISO
                                // yyyy-MM-dd form, or in the past, so a restored estimate never
                                // opens on a past date.
                                String dateStr = mtv.getOpenDate();
                                LocalDate parsedDate;
                                if (dateStr == null || dateStr.isEmpty()) {
                                    parsedDate = LocalDate.now();
                                } else {
                                    try {
                                        parsedDate = LocalDate.parse(dateStr);
                                        LocalDate today = LocalDate.now();
                                        if (parsedDate.isBefore(today)) {
                                            parsedDate = today;
                                        }
                                    } catch (Exception e) {
                                        parsedDate = LocalDate.now();
                                    }
                                }

                                // The month is passed zero-based, matching Calendar.MONTH. For
                                // example, getMonthValue 3 is sent as 2.
                                getPresenter(MobileDetailActivity.this).setSelectedDate(parsedDate.getYear(), parsedDate.getMonthValue() - 1, parsedDate.getDayOfMonth());
                                MobileDetailActivity.this.showMobileNotice();
                                MobileDetailActivity.restoreEstimateOf(MobileDetailActivity.this, mtv);
                            } else {
                                // The screen cannot continue without the saved data, so it closes.
                                ToastUtil.show(MobileDetailActivity.getHostActivity(), "해당 저장 데이터를 불러올 수 없습니다.");
                                MobileDetailActivity.this.finish();
                            }
                        }
                    };

                    String paramKey = !isEnvDs ? "ds_idx" : "BMC_idx";
                    String paramVal = !isEnvDs ? resultIntent.getString("lIdx") : resultIntent.getString("presetIdx");
                    consultingConnector.putParam(paramKey, paramVal);
                    consultingConnector.setRefreshing(true, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the notice, then loads the spec on the main thread after 500 ms. loadSpec takes the
     * customize flag before the installment months, which differs from this method's order.
     */
    private void scheduleDelayedUpdate(final String phoneModelIdx, final String dalmelinIdx, final int halbuMonth, final boolean isCustomizeDalmelin) {
        noticeView.setVisibility(View.GONE);

        MobileDetailActivity mddAct = MobileDetailActivity.this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mddAct.loadSpec(phoneModelIdx, dalmelinIdx, isCustomizeDalmelin, halbuMonth);
        }, 500);
    }

    static void refreshSections(MobileDetailActivity activity, boolean visibleTop, boolean visibleMiddle, boolean visibleBottom) {
        activity.updateRowVisibility(visibleTop, visibleMiddle, visibleBottom);
    }

    /**
     * Compares only year, month and day in the device's default zone. When the day has changed,
     * today's date in Asia/Seoul is selected, the stored date is set to now, and a toast follows
     * 150 ms later. A null dataModel is a no-op.
     */
    private void refreshDateIfChanged() {
        if (dataModel == null) return;
        Calendar lastDate = dataModel.getDate();
        Calendar today = Calendar.getInstance();

        boolean dateChanged = lastDate.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || lastDate.get(Calendar.MONTH) != today.get(Calendar.MONTH)
                || lastDate.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH);

        if (dateChanged) {
            LocalDateTime localDateTime = LocalDateTime.now(ZoneId.of("Asia/Seoul"));
            int year = localDateTime.getYear();
            int month = localDateTime.getMonthValue();
            int day = localDateTime.getDayOfMonth();
            presenter.setSelectedDate(year, month - 1, day);

            Calendar newToday = Calendar.getInstance();
            dataModel.setDate(newToday);

            new Handler(Looper.getMainLooper()).postDelayed(() -> showDateResetToast(), 150);
        }
    }

    /**
     * Clears the three labels together, then commits once.
     */
    private void clearInputFields(View view) {
        this.detailModel.setPlanDescriptionText("");
        this.detailModel.setQuaternaryLabel("");
        this.detailModel.setTertiaryLabel("");
        commitPlanChange();
    }

    /**
     * First, when an amount is removed and the new value is below the total, the payment type is
     * cleared and the installment base is reset. Then the value either switches the payment type
     * (when it covers the total) or is stored as the matching amount.
     */
    private void updatePaymentState(boolean isRemoving, int total, boolean isZero, boolean isCardSelected, boolean isCardInserted, boolean isPointDecrease, int resultVal) {
        if (isRemoving && resultVal < total) {
            this.detailModel.setPaymentType(PaymentType.NONE);
            // The base amount is touched only outside rental mode, without subscription info, for
            // KT, or for SKT with a change-type subscription.
            if (!this.detailModel.isRentalMode() || this.detailModel.getSubscriptionInfo() == null || this.carrier == Carrier.KT || (this.carrier == Carrier.SKT && this.detailModel.getSubscriptionType() == ChangeType.TYPE_CHANGE)) {
                if (this.detailModel.getSubscriptionInfo() != null && this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().getCarrierCode() != null) {
                    MobilePlan mb = this.detailModel;
                    mb.setBaseAmount(mb.getSubscriptionInfo().getBaseFee());
                } else {
                    // The default base of 24 applies unless a rental subscription supplies a
                    // carrier code, in which case its base fee is used.
                    this.detailModel.setBaseAmount(24);
                }
            }
        }

        // A non-zero value that reaches the total selects a type, first match wins: card selected
        // gives POINT, point decrease gives OTHER, card inserted gives CASH.
        if (!isZero && (isCardSelected || isCardInserted || isPointDecrease) && resultVal >= total) {
            if (isCardSelected) {
                this.detailModel.setPaymentType(PaymentType.POINT);
            } else if (isPointDecrease) {
                this.detailModel.setPaymentType(PaymentType.OTHER);
            } else if (isCardInserted) {
                this.detailModel.setPaymentType(PaymentType.CASH);
            }
        } else if (isCardSelected) {
            this.detailModel.setPointAmount(resultVal);
        } else if (isPointDecrease) {
            this.detailModel.setOtherAmount(resultVal);
        } else {
            this.detailModel.setCashAmount(resultVal);
        }

        // Pricing is refreshed before the amounts and the list, so both read the recalculated
        // prices.
        refreshPricing();
        refreshSummaryViews();
        refreshPlanList();

        Carrier tl = this.carrier;
        // The notice appears only for these four carriers.
        if ((tl == Carrier.SKT || tl == Carrier.KT || tl == Carrier.LG || tl == Carrier.UMobi) && this.detailModel != null) {
            showMobileNotice();
        }

        if (!isMissingData() && isCardSelected && checkPaymentLimit()) {
            showCardSelectDialog();
        }
    }

    /**
     * Measures at the current width exactly with unbounded height, giving the height the text
     * needs at that width. Before layout (width ≤ 0), it returns the last measured height.
     */
    private int measureEditTextHeight(EditText editText) {
        int measuredHeight = editText.getWidth();
        if (measuredHeight <= 0) return editText.getMeasuredHeight();

        editText.measure(View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return editText.getMeasuredHeight();
    }

    static void applyAllFlags(MobileDetailActivity activity, boolean changed, boolean fromUser, boolean pointCleared, boolean otherCleared, boolean cardCleared, boolean otherTotalCleared, boolean exemptionCleared, boolean dataLimitCleared, boolean cashCleared, boolean taggedBenefit, boolean silent, boolean subscriptionReset) {
        activity.updateSectionVisibility(changed, fromUser, pointCleared, otherCleared, cardCleared, otherTotalCleared, exemptionCleared, dataLimitCleared, cashCleared, taggedBenefit, silent, subscriptionReset);
    }

    /**
     * Child visibility rules: 0 is always hidden; 1 and 2 are hidden when not purchased, unless
     * the plan name contains "자급제"; 3 is hidden when not purchased; 4 is hidden for excluded
     * models; 5 is hidden when not purchased, except for MMobile, UMobi and Hello. Exceptions
     * while applying these are ignored, and getCalendar still runs.
     */
    private void updateChildVisibility() {
        if (colorLayout2.getChildCount() > 4) {
            boolean isExcluded = StorageUtils.isExcludedModel(detailModel.getPlanCategory());
            boolean notPurchased = detailModel.isNotPurchased();
            int lastVisibility = View.VISIBLE;
            boolean isBO = notPurchased && detailModel.getPlanName() != null && detailModel.getPlanName().contains("자급제");

            try {
                colorLayout2.getChildAt(0).setVisibility(View.GONE);
                colorLayout2.getChildAt(1).setVisibility(notPurchased && !isBO ? View.GONE : View.VISIBLE);
                colorLayout2.getChildAt(2).setVisibility(notPurchased && !isBO ? View.GONE : View.VISIBLE);
                colorLayout2.getChildAt(3).setVisibility(notPurchased ? View.GONE : View.VISIBLE);
                colorLayout2.getChildAt(4).setVisibility(isExcluded ? View.GONE : View.VISIBLE);
                View childAt = colorLayout2.getChildAt(5);
                if (notPurchased) {
                    Carrier tl = this.carrier;
                    if (tl != Carrier.MMobile && tl != Carrier.UMobi && tl != Carrier.Hello) {
                        lastVisibility = View.GONE;
                    }
                }
                childAt.setVisibility(lastVisibility);
            } catch (Exception ignored) {
            }

            getCalendar();
        }
    }

    /**
     * Same sizing as fitPriceLayout: the two text widths plus 1 px, or 0 with the agree container
     * hidden when the arrow is unrotated.
     */
    private void fitPriceLayoutAlt(ViewGroup view) {
        int average = view.findViewById(R.id.detailText71).getWidth() + findViewById(R.id.detailText69).getWidth() + 1;
        if (arrowIcon.getRotation() == 0.0f) {
            findViewById(R.id.container_agree_normal).setVisibility(View.GONE);
            average = 0;
        }
        ((ConstraintLayout.LayoutParams) findViewById(R.id.detailText70).getLayoutParams()).width = average;
        ((TextView) findViewById(R.id.detailText70)).requestLayout();
    }

    /**
     * Each flag resets its own field independently, and the list refreshes once after all of them.
     */
    private void resetPaymentOptions(boolean resetType, boolean resetPoint, boolean resetOther, boolean resetCash, View view) {
        if (resetType) {
            detailModel.setPaymentType(PaymentType.NONE);
        }
        if (resetPoint) {
            detailModel.setPointAmount(0);
        }
        if (resetOther) {
            detailModel.setOtherAmount(0);
        }
        if (resetCash) {
            detailModel.setCashAmount(0);
        }
        refreshPlanList();
    }

    private PaymentSheet.PaymentCallback createPaymentCallback() {
        MobileDetailActivity mtdAct = MobileDetailActivity.this;
        return (amountCastResult) -> mtdAct.onPaymentSelected(amountCastResult);
    }

    static void refreshPriceStep(MobileDetailActivity activity) {
        activity.refreshPricing();
    }

    /**
     * The helper is created on first call and reused afterwards. Its listener and RECORD_AUDIO
     * permission are set only then.
     */
    private void requestRecordAudioPermission() {
        if (permissionHelper == null) {
            permissionHelper = new BottomSheetHelper(this);
            permissionHelper.setCancelable(false);
            permissionHelper.setPermissions(requiredPermissions);
            permissionHelper.setCallback(new BottomSheetHelper.Callback() {
                @Override
                public void onRequestStarted() {
                }

                @Override
                public void onPermissionResult(String[] permissions, int[] grants) {
                    MobileDetailActivity.this.permissionHelper.handleResult(permissions, grants);
                }

                @Override
                public void onGranted() {
                    // The tag lookup keeps a second recorder menu from stacking on one already
                    // shown.
                    if (MobileDetailActivity.this.getSupportFragmentManager().findFragmentByTag(RecorderMenuDialogFragment.class.getName()) == null) {
                        RecorderMenuDialogFragment.Companion.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), RecorderMenuDialogFragment.class.getName());
                    }
                }
            });
            permissionHelper.setVisible(false);
            permissionHelper.setAutoShow(false);
            permissionHelper.setPermission(Permission.RECORD_AUDIO);
        }
        permissionHelper.request();
    }

    private static void showDateResetToast() {
        ToastUtil.show(hostContext, "개통일이 오늘날짜로 초기화 되었습니다.");
    }

    private void showDialogFragment(NumberPadDialog numberPadDialog, View v) {
        numberPadDialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
    }

    /**
     * Applies a new plan, then reports which amounts the plan dropped from positive to zero. It
     * also decides whether a rental subscription survives and shows one toast.
     */
    private void applyPaymentResult(CartItem cartItem) {
        // Snapshot values before the update replaces them
        int prevPoint = detailModel.getPointAmountValue();
        int prevOther = detailModel.getOtherAmount();
        int prevCard = detailModel.getCardAmount();
        int prevOtherTotal = detailModel.getOtherTotalAmount();
        int prevExemption = detailModel.getExemptionAmount();
        int prevDataLimit = detailModel.getDataLimit();
        int prevCash = detailModel.getCashAmount();
        boolean prevTaggedBenefit = detailModel.hasTaggedBenefit();
        boolean militaryReset = false;

        // Check subscription before update
        boolean prevHasSub = detailModel.isRentalMode() && detailModel.getSubscriptionInfo().canApply(detailModel.getPlanPayment(true));

        detailModel.setPlanDetail(cartItem);
        detailModel.rebalanceAmounts();

        // Amounts that the new plan dropped to zero
        boolean pointChanged = prevPoint > 0 && detailModel.getPointAmountValue() == 0;
        boolean otherChanged = prevOther > 0 && detailModel.getOtherAmountValue() == 0;
        boolean cardChanged = prevCard > 0 && detailModel.getCardAmount() == 0;
        boolean otherTotalChanged = prevOtherTotal > 0 && detailModel.getOtherAmountTotal() == 0;
        boolean exemptionChanged = prevExemption > 0 && detailModel.getExemptionAmount() == 0;
        boolean dataLimitChanged = prevDataLimit > 0 && detailModel.getDataLimit() == 0;
        boolean cashChanged = prevCash > 0 && detailModel.getCashAmountValue() == 0;

        // Rental subscription eligibility check
        boolean resetSub;
        // A postpone-type subscription is never reset here.
        if (detailModel.isRentalMode() && detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE) {
            FeeCalculator feeCalc = detailModel.buildPriceParams();
            int basePrice = (int) feeCalc.getFee().getValue();

            // When the total exceeds the base fee, a limited subscription is kept but forces
            // CHOICE discount. The base is set only when the base rate is 0: 12 with noUnlimited
            // for LG without a plan type, otherwise 24. A non-limited subscription is cleared.
            if (feeCalc.getTotal(false) > basePrice) {
                if (detailModel.getSubscriptionInfo().isLimited()) {
                    detailModel.setDiscountMode(DiscountMode.CHOICE);
                    if (detailModel.getBaseRate() == 0) {
                        if (carrier == Carrier.LG && planType == null) {
                            detailModel.setDiscountBase(12);
                            detailModel.setNoUnlimited(true);
                        } else {
                            detailModel.setDiscountBase(24);
                            detailModel.setNoUnlimited(false);
                        }
                    }
                    resetSub = false;
                } else {
                    resetSub = true;
                }
            } else if (!prevHasSub || detailModel.getSubscriptionInfo().canApply(cartItem.getPlanPayment(true))) {
                resetSub = false;
            } else {
                resetSub = true;
            }

            if (resetSub) {
                detailModel.clearPlanSubscription();
            }
        } else {
            resetSub = false;
        }

        // The second flag is passed false, so section updates from this path are not treated as
        // user-driven.
        updateSectionVisibility(true, false, pointChanged, otherChanged, cardChanged, otherTotalChanged, exemptionChanged, dataLimitChanged, cashChanged, prevTaggedBenefit, false, resetSub);

        // Welfare discount reset for LG carrier
        if (carrier == Carrier.LG && hasMilitaryService() && detailModel.getWelfareType() != null
                && (detailModel.getWelfareType().contains("기초생활수급자")
                || detailModel.getWelfareType().contains("차상위계층"))) {

            String category = detailModel.getWelfareType();
            detailModel.resetCategory();
            ToastUtil.show(hostContext, "요금제가 변경되었습니다.\n"
                    + category + " 복지할인이 초기화되었습니다.");
            militaryReset = true;
        }

        refreshPlanList();

        // Suppressed after a welfare reset, whose toast already reports the plan change, so only
        // one toast shows.
        if (!militaryReset) {
            ToastUtil.showCentered(hostContext, "요금제가 변경되었습니다.", Gravity.CENTER, Toast.LENGTH_LONG);
        }
    }

    AppCompatImageView arrowImage;
    TextView balanceText;
    TextView dataText;
    boolean detailLoaded;
    TextView cardText;
    TextView contractValueText;
    TextView cardBenefitText;
    TextView copyButton;
    TextView addText;
    TextView codeText2;
    RelativeLayout benefitLayout;
    TextView countText2;

    /**
     * Styles the summary rows for the checked or unchecked state; every row gets zero top and
     * bottom padding and a wider left inset.
     */
    private void applyRowStyle(boolean switchChecked) {
        final int itemPaddingHorizontal = getResources().getDimensionPixelSize(2131165380);
        final int itemPaddingVertical = getResources().getDimensionPixelSize(2131165275);
        final int itemPadding = getResources().getDimensionPixelSize(2131165278);
        titleText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        // The label row is styled only when there is neither an other-amount total nor an
        // exemption amount.
        if (detailModel.getOtherAmountTotal() == 0 && detailModel.getExemptionAmount() == 0) {
            labelText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
            labelText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        }
        codeText2.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        subLabelText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        countText2.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        amountText3.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        detailText29.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        detailText35.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        findViewById(R.id.detailText32_2).setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        detailText53.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        benefitText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        addText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        // The card benefit row is styled only when an extra option exists and its amount is zero.
        if (detailModel.hasExtraOption() && detailModel.getExtraAmount() == 0) {
            cardBenefitText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

            cardBenefitText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        }
        cardLayout.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        // Child views are matched to getBenefits() by position, so the layout must hold one child
        // per benefit, in the same order. Hidden benefits keep their current look.
        for (int index = 0; index < optionLayout2.getChildCount(); index++) {
            AddonItem selectedAddonItem = (AddonItem) detailModel.getBenefits().get(index);
            if (!selectedAddonItem.isHidden()) {
                // Only zero-price benefits get the state background and the narrower right
                // padding; priced ones get the wide inset on both sides.
                if (selectedAddonItem.getPrice() == 0) {
                    optionLayout2.getChildAt(index).setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
                }
                int rightPadding = selectedAddonItem.getPrice() == 0 ? itemPadding : itemPaddingHorizontal;
                optionLayout2.getChildAt(index).setPadding(itemPaddingHorizontal, 0, rightPadding, 0);
            }
        }
        binding.summaryLayout.paymentRow.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        dataText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        cardText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        contractValueText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        copyButton.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        amountText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        dataPlanValueText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        titleText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        codeText2.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        subLabelText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        countText2.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        amountText3.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        // This row alone uses the vertical dimension as its right padding.
        detailText29.setPadding(itemPaddingHorizontal, 0, itemPaddingVertical, 0);
        detailText35.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        findViewById(R.id.detailText32_2).setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        detailText53.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        benefitText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        addText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        cardLayout.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        dataText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        cardText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        contractValueText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        copyButton.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        amountText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        dataPlanValueText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
    }

    static void updateLayout(MobileDetailActivity activity, RelativeLayout selectedLayout, boolean includeLabel) {
        activity.setOptionSelected(selectedLayout, includeLabel);
    }

    /**
     * Rental plans with a device code are checked on the server, and the flags are applied when
     * the result arrives. Every other case applies them at once with the last flag false.
     * onComplete runs in both cases, after the flags.
     */
    private void verifyDanmal(final String planId, final String deviceCode, boolean addonExpanded, boolean deviceExpanded, boolean planExpanded, boolean infoExpanded, boolean optionExpanded, boolean contractExpanded, boolean cardExpanded, boolean deviceLocked, boolean planLocked, boolean carrierDiscountEnabled, Runnable onComplete) {
        if (detailModel.isRentalMode() && !StringUtils.isEmpty(deviceCode)) {
            final boolean oldAddonExpanded = addonExpanded;
            final boolean oldDeviceExpanded = deviceExpanded;
            final boolean oldPlanExpanded = planExpanded;
            final boolean oldInfoExpanded = infoExpanded;
            final boolean oldOptionExpanded = optionExpanded;
            final boolean oldContractExpanded = contractExpanded;
            final boolean oldCardExpanded = cardExpanded;
            final boolean oldDeviceLocked = deviceLocked;
            final boolean oldPlanLocked = planLocked;
            final boolean oldCarrierDiscountEnabled = carrierDiscountEnabled;
            BaseConnector action = new DanmalAction(hostContext, DanmalAction.DanmalType.CHECK_DANMAL, carrier, planType) {
                @Override
                public void onResult(int resultCode, ApiResult apiResult) {
                    String responseValue = apiResult.getStatus();
                    boolean requireUpdate = responseValue.equals("Y");
                    // Any status other than "Y" resets the plan: subscription cleared, base amount
                    // set to 24, and an addon flag on a non-rental plan replaces the addon with an
                    // empty one after a notice.
                    if (!requireUpdate) {
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).clearPlanSubscription();
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setBaseAmount(24);
                        if (MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).hasAddonFlag() && !MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).isRentalMode()) {
                            ToastUtil.show(MobileDetailActivity.getHostActivity(), "보험 상품이 초기화되었습니다.");
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setAddon(new AddonPlan());
                        }
                    }
                    // This runs after the reset so the sections reflect the cleared plan. The last
                    // argument is true exactly when the reset happened.
                    MobileDetailActivity.applyAllFlags(MobileDetailActivity.this, true, oldAddonExpanded, oldDeviceExpanded, oldPlanExpanded, oldInfoExpanded, oldOptionExpanded, oldContractExpanded, oldCardExpanded, oldDeviceLocked, oldPlanLocked, oldCarrierDiscountEnabled, !requireUpdate);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            };
            action.putParam("rd_idx", planId);
            action.putParam("ps_idx", deviceCode);
            action.setRefreshing(true, false);
        } else {
            updateSectionVisibility(true, addonExpanded, deviceExpanded, planExpanded, infoExpanded, optionExpanded, contractExpanded, cardExpanded, deviceLocked, planLocked, carrierDiscountEnabled, false);
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }

    private void handleListResult(boolean forceUpdate, ListResult compareList) {
        if (compareList.isSuccess()) {
            List responseList = compareList.getItems();
            // A null or empty list hides the arrow and leaves the shown list as it is.
            if (responseList == null || responseList.size() == 0) {
                arrowImage.setVisibility(View.GONE);
            } else {
                // An unchanged list is only shown again when forced
                if (!CompareStore.shared.isSameList(compareList.getItems()) || forceUpdate) {
                    showCompareList(responseList);
                }
                arrowImage.setVisibility(View.VISIBLE);
            }
        } else {
            // A failure is reported to the user only on a forced update; the arrow is hidden
            // either way.
            if (forceUpdate) {
                ToastUtil.show(getContext().getApplicationContext(), compareList.getMessage());
            }
            arrowImage.setVisibility(View.GONE);
        }
    }

    /**
     * The payment type is cleared first when selectedFlag is set. countLimit then goes to only the
     * first matching amount: point, then other, then cash. With no flag set, no amount changes.
     */
    private void onOptionSelected(boolean selectedFlag, boolean autoReturnEnabled, int countLimit, boolean isSelected, boolean isChecked, View clickedView) {
        if (selectedFlag) {
            detailModel.setPaymentType(PaymentType.NONE);
        }
        if (autoReturnEnabled) {
            detailModel.setPointAmount(countLimit);
        } else if (isSelected) {
            detailModel.setOtherAmount(countLimit);
        } else if (isChecked) {
            detailModel.setCashAmount(countLimit);
        }
        refreshPlanList();
    }

    private void setSelectedPlan(CartItem planItem) {
        MobilePlan selectedPlan = null;
        // A null item clears the tag to null rather than keeping the previous plan.
        if (planItem != null) {
            selectedPlan = findPlan(planItem);
        }
        dataText.setTag(selectedPlan);
    }

    static void notifyDataChanged(MobileDetailActivity activity) {
        activity.updateButtonStates();
    }

    /**
     * A non-null pendingDeviceId means the result is already known, so later calls reuse it
     * without a new request.
     */
    private void requestDalmelin(String deviceId) {
        if (pendingDeviceId == null) {
            BaseConnector nextConnector = new PlanListLoader(hostContext, PlanListLoader.ListMode.DALMELIN_VIEW, false) {
                @Override
                public void onResult(int resultCode, ApiResult apiResult) {
                    String responseValue = apiResult.getStatus();
                    // On "Y" the id and the server flag come from the current plan. Otherwise the
                    // caller's deviceId is used and fromServer is false.
                    if (responseValue.equals("Y")) {
                        pendingDeviceId = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPlanNoteText();
                        fromServer = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).isRentalAvailable();
                    } else {
                        pendingDeviceId = deviceId;
                        fromServer = false;
                    }
                    MobileDetailActivity.applyTitle(MobileDetailActivity.this, pendingDeviceId);
                }
            };
            nextConnector.putParam("tk_idx", Carrier.getTicketIndex(carrier, planType));
            nextConnector.putParam("md_model", detailModel.getSubTitle());
            // p_idx is sent only when the plan has note text.
            if (!StringUtils.isEmpty(detailModel.getPlanNoteText())) {
                nextConnector.putParam("p_idx", detailModel.getPlanNoteText());
            }
            nextConnector.setRefreshing(true, false);
        } else {
            applyProductSelection(pendingDeviceId);
        }
    }

    /**
     * getTop() is 0 until the root has been laid out, so this gives a real offset only after
     * layout.
     */
    private void updateTopOffset() {
        updateTopMargin(rootLayout.getTop());
    }

    /**
     * Only the first set flag counts: point, then other, then cash. With none set, the payment
     * type is kept.
     */
    private void onPaymentTypeSelected(boolean selectedFlag, boolean canceledFlag, boolean locked, View itemView) {
        if (selectedFlag) {
            detailModel.setPaymentType(PaymentType.POINT);
        } else if (canceledFlag) {
            detailModel.setPaymentType(PaymentType.OTHER);
        } else if (locked) {
            detailModel.setPaymentType(PaymentType.CASH);
        }
        // A zero data limit resets the data usage object whatever type was chosen.
        if (detailModel.getDataLimit() == 0) {
            detailModel.resetDataUsage();
        }
        refreshPlanList();
    }

    private void showSelectionWarning(CartItem previousItem) {
        boolean cashRestricted = isDiscountEligible(previousItem);
        boolean dataRestricted = hasAnyDiscount(previousItem);
        String message = "";
        // Each restriction resets its own data before the notice is built. If both apply, the
        // names are joined with ", ", as in "슈퍼할부카드, 청구할인카드".
        if (dataRestricted) {
            detailModel.resetDataUsage();
            message = "슈퍼할부카드";
        }
        if (cashRestricted) {
            detailModel.resetDataUsage();
            if (!message.isEmpty()) {
                message += ", ";
            }
            message += "청구할인카드";
        }
        // The notice is shown only when at least one reset happened.
        if (dataRestricted || cashRestricted) {
            ToastUtil.showWithGravity(hostContext, "선택하신 요금제는 프로모션 조건을 충족하지 않아\n" + message + "가 초기화됩니다.", 17, 1);
        }
    }

    private static AppCompatActivity _activity;
    private Carrier plan;
    ConstraintLayout detailConstraintB, bottomSheet, detailConstraintD;
    TextView headerLabel, balanceText2, dateText2, priceText, detailText03, detailText06, dateText, differenceAmountText, priceBreakdownText, benefitLabel;
    TextView compensationNoteView;
    View closeButton;
    AutoCompleteTextView searchInput;
    private boolean loadingPlans;

    /**
     * Rebinds the whole detail panel for the chosen item. It selects the item first and then reads
     * it back through getCurrentDetail(). When data is missing, current is null and every row
     * falls back to the empty state.
     */
    private void bindDetail(CartItem model) {
        setSelectedPlan(model);
        boolean missingData = this.isMissingData();
        MobilePlan shownPlan = null;
        CartItem current;
        if (!missingData) {
            current = this.getCurrentDetail();
        } else {
            current = null;
        }
        View arrowView = findViewById(2131299506);
        int goneVisibility = 8;
        // 8 is View.GONE and 0 is View.VISIBLE throughout this method.
        arrowView.setVisibility(8);
        this.searchInput.clearFocus();

        // Charge and balance rows appear only for a selective contract that is not read-only and
        // not loading plans. Otherwise every charge-related row is hidden here, so the later
        // branches can only re-show rows.
        if (!this.loadingPlans && this.detailModel.isChoice() && !this.detailModel.isReadOnly()) {
            this.chargeText.setVisibility(0);
            this.balanceText2.setVisibility(0);
            findViewById(2131299528).setVisibility(0);
        } else {
            this.chargeText.setVisibility(8);
            this.balanceText2.setVisibility(8);
            findViewById(2131297572).setVisibility(8);
            findViewById(2131299528).setVisibility(8);
            findViewById(2131298462).setVisibility(8);
            findViewById(2131297571).setVisibility(8);
            findViewById(2131297569).setVisibility(8);
            findViewById(2131300061).setVisibility(8);
            findViewById(2131300060).setVisibility(8);
            findViewById(2131300059).setVisibility(8);
            this.differenceAmountText.setVisibility(8);
        }

        int noSelection;
        if (current == null) {
            noSelection = 1;
        } else {
            noSelection = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.detailConstraintB.getLayoutParams();
        // With amountText5 visible and nothing selected, detailConstraintB takes height 0 and
        // weight 1 so it fills the leftover space. In every other case it wraps its content (-2 is
        // WRAP_CONTENT).
        if (this.amountText5.getVisibility() == 0) {
            layoutParams.height = noSelection != 0 ? 0 : -2;
            layoutParams.weight = noSelection != 0 ? 1f : 0f;
        } else {
            layoutParams.height = -2;
            layoutParams.weight = 0f;
        }

        String periodText = "";
        // Empty state: the presenter is cleared, the linked item is dropped and all amounts reset
        // to zero text. shownPlan stays null for the calls after this if/else.
        if (current == null) {
            this.presenter.clearDalmelin();
            this.dividerView.setVisibility(8);
            this.closeButton.setVisibility(8);
            this.dataText.setText("");
            findViewById(2131299529).setVisibility(8);
            ((View) this.priceText.getParent()).setVisibility(8);
            findViewById(2131299526).setVisibility(8);
            this.detailText30.setVisibility(8);
            findViewById(2131299524).setVisibility(8);
            this.benefitLabel.setVisibility(8);
            this.priceText.setText("0원");
            this.compensationNoteView.setText("");
            this.detailText03.setText("");
            this.detailText06.setText("");
            this.detailText19.setText("");
            this.detailText10.setText("0원");
            this.chargeText.setText("0원");
            this.balanceText2.setText("");
            this.detailModel.setLinkedItem(null);
            this.detailConstraintD.setVisibility(8);
        } else {
            MobilePlan newPlan = this.buildMobilePlan(current, this.detailModel.getSettledAmount(true, false));
            this.presenter.setDalmelin(newPlan);
            // The device option always restarts at its default value when a new plan is bound.
            if (newPlan.getDeviceOption() != null) {
                newPlan.getDeviceOption().setSelectedValue(newPlan.getDeviceOption().getDefaultValue());
            }

            this.closeButton.setVisibility(0);
            // A blank bundle name resets the discount to PRICE mode with amount 0.
            if (StringUtils.isBlank(this.detailModel.getBundleName())) {
                this.detailModel.setDiscountMode(DiscountDetail.PRICE);
                this.detailModel.setDiscountAmount(0);
            } else if (!this.detailModel.getMainDiscountText().contains("Yo") || !this.detailModel.isBundleDiscount()) {
                if (this.detailModel.getBundle() == null) {
                    // 1 only for a bundle name containing both words on a 4G phone, where price
                    // minus discount is at least 59,900 and price minus amount is under 70,000.
                    // For example, price 69,000 with discount 5,000 gives 64,000, which passes the
                    // first bound.
                    int premiumSingle = newPlan.getBundleName().contains("프리미엄") && newPlan.getBundleName().contains("싱글")
                            && model.getNetworkType() == NetworkType.PHONE4G && model.getPrice() - model.getDiscount() >= 59900
                            && model.getPrice() - model.getAmount(false, this.detailModel.isVatIncluded()) < 70000 ? 1 : 0;
                    // Equivalent to "carrier does not match, or premiumSingle is set". The bundle
                    // is cleared on both newPlan and the tagged detail so the two stay in step.
                    if (!current.matchesCarrier(this.plan, newPlan.getBundleName())
                            || current.matchesCarrier(this.plan, newPlan.getBundleName()) && premiumSingle != 0) {
                        newPlan.clearBundle();
                        this.getTaggedDetail().clearBundle();
                    }
                } else {
                    int bundleDiscount;
                    if (current.matchesCarrier(this.plan, this.detailModel.getBundleName())) {
                        ContractPlan contractPlan = this.detailModel.getBundle().getContractPlan();
                        // The current item must be written into the selected slot before
                        // recalculate(). For cable providers the index is also applied first, or
                        // the discounts would reflect the old item.
                        contractPlan.setItem(contractPlan.getSelectedIndex(), current);
                        boolean cable = contractPlan instanceof CablePriceProvider;
                        if (cable) {
                            ((CablePriceProvider) contractPlan).applyIndex(contractPlan.getSelectedIndex());
                        }

                        // The contract-type checks and the discount read below depend on this
                        // recalculation having run.
                        contractPlan.recalculate();
                        if (cable) {
                            if (this.detailModel.getBundle().getContractType() == ContractType.PREMIUM_CONTRIBUTE
                                    && ((CablePriceProvider) contractPlan).resolveContractType(true) != ContractType.PREMIUM_CONTRIBUTE) {
                                // Toasts use the static _activity as context. Each message fires
                                // only when recalculation moved the bundle off the premium
                                // contract type it had before.
                                ToastUtil.show(_activity, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", 1);
                            } else if (this.detailModel.getBundle().getContractType() == ContractType.PREMIUM_ALL
                                    && ((CablePriceProvider) contractPlan).resolveContractType(true) != ContractType.PREMIUM_ALL) {
                                ToastUtil.show(_activity, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", 1);
                            } else if (this.detailModel.getBundle().getContractType() == ContractType.PREMIUM_FLAT_RATE
                                    && ((CablePriceProvider) contractPlan).resolveContractType(true) != ContractType.PREMIUM_FLAT_RATE) {
                                ToastUtil.show(_activity, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.", 1);
                            }
                        }

                        // The discount is taken for the selected slot only. It is 0 when the item
                        // no longer matches the bundle's carrier.
                        bundleDiscount = contractPlan.getDiscounts()[contractPlan.getSelectedIndex()];
                        if (cable && this.detailModel.getBundle().isShared()) {
                            // Shared cable bundles store the member discount on both newPlan and
                            // the tagged detail.
                            newPlan.getBundle().setMemberDiscount(contractPlan.getSelectedIndex(), bundleDiscount);
                            this.getTaggedDetail().getBundle().setMemberDiscount(contractPlan.getSelectedIndex(), bundleDiscount);
                        }
                    } else {
                        bundleDiscount = 0;
                    }

                    newPlan.setDiscountAmount(bundleDiscount);
                }
            }

            this.detailConstraintD.setVisibility(0);
            String itemName = current.getName();
            String nameText = current.showsPrice() ? itemName + "(" + this.formatWon(current.getPrice(), false) + ")" : itemName;
            this.dataText.setText(nameText);
            this.compensationNoteView.setText(newPlan.getNote());
            this.detailText03.setText(newPlan.getPlanDetailName());
            this.detailText06.setText(newPlan.getDescription());
            // Add-on limits and the usage counter below are changed on shownPlan, not on newPlan,
            // which the presenter already holds.
            shownPlan = new MobilePlan(newPlan);
            if (this.plan == Carrier.Hello && this.planType == Carrier.LG) {
                MobilePlan currentPlan = this.detailModel;
                // Limits are zeroed unless both plan names contain 알뜰 or both contain 시니어. The new
                // plan must also pass isSpecialPlan.
                if (currentPlan != null && currentPlan.getPlanName() != null && shownPlan.getPlanName() != null
                        && (!this.detailModel.getPlanName().contains("알뜰") || !shownPlan.getPlanName().contains("알뜰"))
                        && (!this.detailModel.getPlanName().contains("시니어") || !shownPlan.getPlanName().contains("시니어"))
                        && this.isSpecialPlan(shownPlan.getPlanName())) {
                    shownPlan.getAddOnFees().setLimit1(0);
                    shownPlan.getAddOnFees().setLimit2(0);
                    shownPlan.getAddOnFees().setLimit3(0);
                    shownPlan.getAddOnFees().setLimit4(0);
                    shownPlan.getAddOnFees().setLimit5(0);
                }
            }

            if (this.isDiscountEligible(model)) {
                shownPlan.setUsageCounter(new UsageCounter(this.detailModel.getUsageCounter()));
                int used = shownPlan.getUsageCounter().getUsedAmount();
                // Remaining is allowance minus used, for example 10,000 - 3,500 = 6,500. Nothing
                // clamps it, so it goes negative when usage exceeds the allowance.
                shownPlan.getUsageCounter().setRemainingAmount(shownPlan.getLimitAmount() - used);
            }

            int monthlyPrice = shownPlan.calculateRoundedPrice(true, true, false);
            // Negative prices show as 0. Integer division already drops the last digit before
            // floor, so 59,987 becomes 59,980.
            int roundedPrice = monthlyPrice < 0 ? 0 : (int) (Math.floor(monthlyPrice / 10) * 10.0);
            boolean postpone;
            if (this.detailModel.isDeviceChange() && this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE) {
                postpone = true;
            } else {
                postpone = false;
            }

            this.detailText10.setText(this.formatWon(roundedPrice, false));
            // postpone flips the size flag, so exactly one of this text and the payment text
            // (which uses postpone) gets the true width. Unit 0 is pixels.
            this.detailText10.setTextSize(0, this.getPanelWidth(!postpone));
            this.priceText.setText(this.formatWon(shownPlan.getMonthlyFee(true), false));
            int feeWithoutVat = shownPlan.getMonthlyFee(false);
            // VAT is a tenth of the fee, truncated: 45,455 gives 4,545, shown as fee plus VAT.
            int vat = feeWithoutVat / 10;
            String breakdown = "(" + StringUtils.formatNumber("" + feeWithoutVat) + "+" + StringUtils.formatNumber("" + vat) + ")";
            this.priceBreakdownText.setText(breakdown);
            ((View) this.priceText.getParent()).setVisibility(0);
            findViewById(2131299529).setVisibility(0);
            int hasExtra;
            if (shownPlan.hasExtraCharge() && shownPlan.getExtraCharge() > 0) {
                hasExtra = 1;
            } else {
                hasExtra = 0;
            }

            if (hasExtra != 0) {
                ((TextView) findViewById(2131299526)).setText(ChargeCalculator.calculate(this.plan));
                findViewById(2131299526).setVisibility(0);
                this.detailText30.setVisibility(0);
                this.detailText30.setText(this.formatWon(shownPlan.getExtraCharge(), false));
            } else {
                findViewById(2131299526).setVisibility(8);
                this.detailText30.setVisibility(8);
            }

            // Unpaid is fee plus extra minus payment, never below 0. For example, 50,000 + 3,000 -
            // 60,000 gives 0, so the row is hidden.
            int unpaid = Math.max(0, shownPlan.getMonthlyFee(true) + shownPlan.getExtraCharge() - shownPlan.getPaymentAmount(true));
            this.benefitLabel.setText(this.formatWon(unpaid, true));
            if (unpaid > 0) {
                findViewById(2131299524).setVisibility(0);
                this.benefitLabel.setVisibility(0);
            } else {
                findViewById(2131299524).setVisibility(8);
                this.benefitLabel.setVisibility(8);
            }

            // The divider shows when at least one of the extra-charge or unpaid rows is visible.
            this.dividerView.setVisibility(hasExtra == 0 && unpaid <= 0 ? 8 : 0);
            int showPayment;
            if (shownPlan.isDeviceChange()
                    && (shownPlan.getSubscriptionType() == ChangeType.TYPE_RESELL || shownPlan.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
                showPayment = 1;
            } else {
                showPayment = 0;
            }

            if (showPayment != 0) {
                int payment = shownPlan.getPaymentAmount(true);
                // A null or non-Integer tag makes the cast throw. The payment then stays as
                // computed.
                try {
                    // the layout's tag may carry an extra amount to add
                    payment += ((Integer) this.bottomLayout.getTag()).intValue();
                } catch (Exception e) {
                }
                // A negative total shows as 0.
                int shownPayment = payment < 0 ? 0 : payment;
                ((TextView) this.bottomSheet.findViewById(2131299508)).setText(this.formatWon(shownPayment, false));
                ((TextView) this.bottomSheet.findViewById(2131299508)).setTextSize(0, this.getPanelWidth(postpone));
            }

            ((TextView) this.bottomSheet.findViewById(2131299508)).setVisibility(showPayment != 0 ? 0 : 8);
            boolean hasSubsidy;
            if (this.detailModel.getSubsidy() > 0) {
                hasSubsidy = true;
            } else {
                hasSubsidy = false;
            }

            // amountGap is settled minus required, or just settled when excludeDiscount is set. A
            // negative gap is forced to 0 except for the three listed plan types, Telink, Hello,
            // MMobile, and UMobi below 44,000. For example, 30,000 - 45,000 = -15,000 becomes 0 on
            // other carriers. The text always shows the absolute value.
            int amountGap;
            if (this.detailModel.isChoice()) {
                int settled = this.detailModel.getSettledAmount(true, false);
                int required = shownPlan.getRequiredAmount(true);
                // 18 marks an amount that cannot be checked
                if (settled != 18 && required != 18) {
                    amountGap = settled - (this.excludeDiscount ? 0 : required);
                    if (this.detailModel.getPlanType() != PlanType.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != PlanType.KT_BASIC_COURSE
                            && this.detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
                        Carrier carrier = this.plan;
                        if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile
                                && (carrier != Carrier.UMobi || this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true) >= 44000)
                                && amountGap < 0) {
                            amountGap = 0;
                        }
                    }

                    this.chargeText.setText(this.formatWon(Math.abs(amountGap), false));
                } else {
                    this.chargeText.setText("확인불가");
                    amountGap = 18;
                }

                String differenceText = shownPlan.describeDifference(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy);
                this.balanceText2.setText(differenceText);
            } else {
                // Non-selective contracts use a gap of 0 for the difference and exemption checks
                // below.
                amountGap = 0;
            }

            // This reuses amountGap from above and only forces balanceText2 visible when there is
            // a subsidy.
            if (this.detailModel.showsDifference()) {
                String differenceText = shownPlan.describeDifference(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy);
                if (this.detailModel.getSubsidy() > 0) {
                    this.balanceText2.setVisibility(0);
                }
                this.balanceText2.setText(differenceText);
            }

            // The row rules below run in order and later steps override earlier ones. The subsidy
            // switch and the price check at the end decide last.
            if (!this.loadingPlans && !this.detailModel.isReadOnly()) {
                if (shownPlan.isExempt(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy, this.getCalendar(), this.detailModel.getDetailInfo())) {
                    if (shownPlan.requiresNotice() && this.detailModel.isChoice()) {
                        findViewById(2131300061).setVisibility(0);
                        findViewById(2131297572).setVisibility(0);
                    } else {
                        findViewById(2131300061).setVisibility(8);
                        findViewById(2131297572).setVisibility(8);
                    }

                    findViewById(2131297569).setVisibility(8);
                    findViewById(2131297571).setVisibility(8);
                    findViewById(2131300060).setVisibility(8);
                    findViewById(2131300059).setVisibility(8);
                } else {
                    if (this.detailModel.isChoice()) {
                        if (amountGap != 18 && amountGap != 0) {
                            findViewById(2131300061).setVisibility(0);
                            findViewById(2131297572).setVisibility(0);
                        } else {
                            findViewById(2131300061).setVisibility(8);
                            findViewById(2131297572).setVisibility(8);
                        }

                        findViewById(2131297571).setVisibility(8);
                        findViewById(2131297569).setVisibility(8);
                        findViewById(2131300060).setVisibility(8);
                        findViewById(2131300059).setVisibility(8);
                    } else {
                        findViewById(2131300061).setVisibility(8);
                        findViewById(2131297572).setVisibility(8);
                    }

                    if (this.detailModel.getSubsidy() > 0) {
                        if (!this.detailModel.isChoice()) {
                            findViewById(2131300061).setVisibility(8);
                            findViewById(2131297572).setVisibility(8);
                            findViewById(2131300060).setVisibility(8);
                            findViewById(2131297569).setVisibility(8);
                            findViewById(2131300059).setVisibility(8);
                        }

                        findViewById(2131297571).setVisibility(0);
                        findViewById(2131300060).setVisibility(0);
                    } else {
                        findViewById(2131297571).setVisibility(8);
                        findViewById(2131298462).setVisibility(8);
                        this.differenceAmountText.setVisibility(8);
                    }

                    // 2131297572 and 2131297571 are never left visible together. When both are on,
                    // they and their companions are hidden and 2131297569 and 2131300059 are shown
                    // instead.
                    if (findViewById(2131297572).getVisibility() == 0 && findViewById(2131297571).getVisibility() == 0) {
                        findViewById(2131297572).setVisibility(8);
                        findViewById(2131297571).setVisibility(8);
                        findViewById(2131300061).setVisibility(8);
                        findViewById(2131300060).setVisibility(8);
                        findViewById(2131297569).setVisibility(0);
                        findViewById(2131300059).setVisibility(0);
                    }
                }

                if (this.detailModel.getSubsidy() <= 0) {
                    findViewById(2131298462).setVisibility(8);
                    this.differenceAmountText.setVisibility(8);
                } else {
                    findViewById(2131298462).setVisibility(0);
                    this.differenceAmountText.setVisibility(0);
                }

                // When the item's price is at least the current fee without VAT, all six notice
                // rows are hidden regardless of the earlier choices.
                if (current.getPrice() >= this.detailModel.getMonthlyFee(false)) {
                    findViewById(2131297572).setVisibility(8);
                    findViewById(2131297571).setVisibility(8);
                    findViewById(2131297569).setVisibility(8);
                    findViewById(2131300061).setVisibility(8);
                    findViewById(2131300060).setVisibility(8);
                    findViewById(2131300059).setVisibility(8);
                }

                ((TextView) findViewById(2131298462)).setText(PriceFormatter.format(this.presenter.getPreviousPrice(), this.detailModel.getPlanPrice()) + "차액");
            }

            this.detailText19.setText(StringUtils.formatNumber(shownPlan.getFeeTotal()));
        }

        // shownPlan is null here when nothing is selected.
        this.showUsageFee(shownPlan, this.detailText13);
        this.showSpecialInfo();
        this.dateText.setVisibility(current != null ? 0 : goneVisibility);
        int minTextSize = getResources().getDimensionPixelSize(2131166484);
        // The first auto-size range uses the resource maximum. It is narrowed below once the text
        // is set.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.dateText, minTextSize, getResources().getDimensionPixelSize(2131165389), 1, 0);
        if (this.detailModel.getDetailInfo() != null) {
            DetailInfo info = this.detailModel.getDetailInfo();
            String description;
            if (info.getDescription() != null) {
                description = info.getDescription();
            } else {
                description = "";
            }

            if (!StringUtils.isBlank(info.getStartDate())) {
                String period = StringUtils.formatPeriod(info, this.getCalendar());
                // formatPeriod returns "-1" for a period that stays as is. That becomes 유지, which
                // the month rules below treat like no period.
                if (period.equals("-1")) {
                    periodText = "유지";
                } else if (StringUtils.isBlank(info.getDescription())) {
                    periodText = period + " 이후 변경 가능";
                } else {
                    periodText = period + " 이후";
                }
            }

            this.dateText.setText(!periodText.isEmpty() ? periodText + " " + description : description);
            TextView dateView = this.dateText;
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, minTextSize,
                    Math.max((int) dateView.getTextSize(), minTextSize + 1), 1, 0);
            if (this.detailModel != null && shownPlan != null) {
                // The cutoff is two years (Calendar.YEAR) after getCalendar(). A change date past
                // it shows a difference of 0.
                Calendar limit = this.getCalendar();
                limit.add(1, 2);
                Calendar changeDate = this.getCalendar();
                // Months added are monthOffset + 1, plus one second. For example, offset 3 from
                // the 15th moves four months and then snaps to the 1st. Offset -1 adds no months
                // and keeps the day.
                changeDate.add(2, info.getMonthOffset() + 1);
                changeDate.add(13, 1);
                if (info.getMonthOffset() != -1) {
                    changeDate.set(5, 1);
                }

                if (info.getDayOffset() != -1) {
                    // Calendar field 6 is DAY_OF_YEAR, so dayOffset adds whole days.
                    changeDate.add(6, info.getDayOffset());
                }

                if (this.detailModel.isChoice()) {
                    int settled = this.detailModel.getSettledAmount(true, false);
                    int required = shownPlan.getRequiredAmount(true);
                    boolean hasSubsidy = this.detailModel.getSubsidy() > 0;
                    int amountGap;
                    // This must match the gap rule used for chargeText above, since both write the
                    // same text.
                    if (settled != 18 && required != 18) {
                        amountGap = settled - (this.excludeDiscount ? 0 : required);
                        if (this.detailModel.getPlanType() != PlanType.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != PlanType.KT_BASIC_COURSE
                                && this.detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
                            Carrier carrier = this.plan;
                            if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile
                                    && (carrier != Carrier.UMobi || this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true) >= 44000)
                                    && amountGap < 0) {
                                amountGap = 0;
                            }
                        }

                        this.chargeText.setText(this.formatWon(Math.abs(amountGap), false));
                    } else {
                        this.chargeText.setText("확인불가");
                        amountGap = 18;
                    }

                    // Six months when there is no period, the period is 유지, or the plan is exempt.
                    // Otherwise 0 when the item's price reaches the current fee, else the months
                    // parsed from the period. Selective contracts always use 24 as the term.
                    int months = !periodText.equals("유지") && !periodText.isEmpty()
                            && !shownPlan.isExempt(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), amountGap, hasSubsidy, this.getCalendar(), this.detailModel.getDetailInfo())
                            ? current.getPrice() >= this.detailModel.getPlanFee(false) ? 0 : this.presenter.getMonthsSince(periodText) : 6;
                    int difference = this.presenter.calculateMonthlyDiscount(this.detailModel.getPlanFee(true), shownPlan.getPlanFee(true), this.detailModel.getSubsidy(), months, 24);
                    int shownDifference = changeDate.after(limit) ? 0 : difference;
                    this.differenceAmountText.setText(this.formatWon(shownDifference, false));
                } else {
                    boolean hasSubsidy = this.detailModel.getSubsidy() > 0;
                    int months;
                    if (!periodText.equals("유지") && !periodText.isEmpty()) {
                        if (!shownPlan.isExempt(this.detailModel.getMonthlyFee(true) - this.detailModel.getDiscountAmount(true), 0, hasSubsidy, this.getCalendar(), this.detailModel.getDetailInfo())) {
                            months = current.getPrice() >= this.detailModel.getPlanFee(false) ? 0 : this.presenter.getMonthsSince(periodText);
                        } else {
                            months = 6;
                        }
                    } else if (this.detailModel.getContractMonths() == 12 && this.plan == Carrier.KT) {
                        months = 3;
                    } else {
                        months = 6;
                    }

                    int difference = this.presenter.calculateMonthlyDiscount(this.detailModel.getPlanFee(true), shownPlan.getPlanFee(true), this.detailModel.getSubsidy(), months, this.detailModel.getDiscountBase());
                    int shownDifference = changeDate.after(limit) ? 0 : difference;
                    this.differenceAmountText.setText(this.formatWon(shownDifference, false));
                }
            }
        } else {
            // Without detail info there is no two-year cutoff, so the difference is always shown,
            // using the default months.
            MobilePlan currentPlan = this.detailModel;
            if (currentPlan != null && shownPlan != null) {
                if (currentPlan.isChoice()) {
                    int difference = this.presenter.calculateMonthlyDiscount(this.detailModel.getPlanFee(true), shownPlan.getPlanFee(true), this.detailModel.getSubsidy(), 6, 24);
                    this.differenceAmountText.setText(this.formatWon(difference, false));
                } else {
                    int months = this.plan == Carrier.KT && this.detailModel.getContractMonths() == 12 ? 3 : 6;
                    int difference = this.presenter.calculateMonthlyDiscount(this.detailModel.getPlanFee(true), shownPlan.getPlanFee(true), this.detailModel.getSubsidy(), months, this.detailModel.getDiscountBase());
                    this.differenceAmountText.setText(this.formatWon(difference, false));
                }
            }

            this.dateText.setHint("변경 가능 날짜 선택");
            this.dateText.setText("");
        }

        View dividerLine = findViewById(2131298185);
        View optionView = findViewById(2131297857);
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) dividerLine.getLayoutParams();
        RelativeLayout.LayoutParams optionParams = (RelativeLayout.LayoutParams) optionView.getLayoutParams();
        // Fallback params apply when the views have none. Both widths are forced to match the
        // parent (-1) either way.
        if (dividerParams == null) {
            dividerParams = new RelativeLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165371));
            dividerParams.leftMargin = 1;
        }

        if (optionParams == null) {
            optionParams = new RelativeLayout.LayoutParams(-1, -2);
            optionParams.addRule(3, 2131297857);
        }

        dividerParams.width = -1;
        optionParams.width = -1;
        dividerLine.setLayoutParams(dividerParams);
        optionView.setLayoutParams(optionParams);
    }

	RelativeLayout detailRowLayout13;
	ConstraintLayout constraintLayout;
	TextView contractText;
	ConstraintLayout detailConstraintLayout;
	TextView deferredFeeValue;
	TextView dateTextView;
	TextView changePlanOption;
	View contentView;
	ImageView checkIcon2;
	LinearLayout bottomLayout3;
	ImageView detailIcon;
	TextView bannerText;
	View bottomLayout2;
	TextView addressText;
	TextView detailText66Static;
	TextView detailText01Part1;
	private boolean stateFlag;

	/**
	 * Looks up a plan with -1 as the position.
	 */
	private MobilePlan findPlan(CartItem selected) {
		return buildPlanCopy(selected, -1);
	}

	/**
	 * Writes the label as the linked plan name and dalmelinMonths as the discount amount on the
	 * tagged detail, then refreshes the list.
	 */
	private void applyPlanValues(String dalmelinLabel, int dalmelinMonths, boolean resetPayment, boolean resetData) {
		this.getTaggedDetail().setLinkedPlanName(dalmelinLabel);
		this.getTaggedDetail().setDiscountAmount(dalmelinMonths);
		this.refreshPlanList();
	}

	// Position 0 clears the chosen payment type, 1 applies it, 2 opens direct input.
	private void onOptionSelected(boolean isContract, boolean isDeferred, boolean isPayment, boolean isCashback,
	                              NumberPadDialog numberPad, AdapterView<?> parent, View view,
	                              int position, long id) {
		// On a contract, an installment term of 0 is refilled. It takes the promotion's default
		// months when the promotion offers month options, otherwise 24 months with the promotion
		// cleared.
		if (position == 0) {
			if (isContract) {
				detailModel.setPaymentType(PaymentType.NONE);
				if (detailModel.getInstallmentMonths() == 0) {
					if (detailModel.hasPromotion() && (detailModel.getPromotion() != null) && detailModel.getPromotion().getMonthOptions() != null &&
							detailModel.getPromotion().getMonthOptions().length > 0) {
						int dalmelinTab = detailModel.getPromotion().getDefaultMonths();
						detailModel.setInstallmentMonths(dalmelinTab);
					} else {
						detailModel.setInstallmentMonths(24);
						if (detailModel.hasPromotion() && (detailModel.getPromotion() != null)) {
							detailModel.clearPromotion();
						}
					}
				}
			}

			// Only the amount matching this field is zeroed: point for deferred, other for
			// payment, cash otherwise.
			if (isDeferred) {
				detailModel.setPointAmount(0);
			} else if (isPayment) {
				detailModel.setOtherAmount(0);
			} else {
				detailModel.setCashAmount(0);
			}

			refreshPlanList();

			// The mobile notice is shown only for these four carriers. The discount notice is
			// always shown.
			if (carrier == Carrier.SKT || carrier == Carrier.KT || carrier == Carrier.LG || carrier == Carrier.UMobi) {
				if (detailModel != null) {
					showMobileNotice();
				}
			}
			showDiscountNotice();
		} else if (position == 1) {
			if (isDeferred) {
				detailModel.setPaymentType(PaymentType.POINT);
			} else if (isPayment) {
				detailModel.setPaymentType(PaymentType.OTHER);
			} else if (isCashback) {
				detailModel.setPaymentType(PaymentType.CASH);
			}
			// A zero base amount drops installment months to 0, except for immediate compensation.
			// This runs after the payment type is set and before pricing is refreshed.
			if (detailModel.getPriceInfo().getBaseAmount(true) == 0)
				if (detailModel.getSubscriptionType() != ChangeType.TYPE_IMMEDIATE_COMPENSATION)
					detailModel.setInstallmentMonths(0);

			refreshPricing();
			refreshPlanList();

			if (this.carrier == Carrier.SKT || this.carrier == Carrier.KT || this.carrier == Carrier.LG || this.carrier == Carrier.UMobi) {
				if (detailModel != null) {
					showMobileNotice();
				}
			}
			showDiscountNotice();
			// The card dialog opens only for the deferred field, with complete data and a passing
			// payment limit check.
			if(!isMissingData() && isDeferred) {
				if(checkPaymentLimit()) {
					showCardSelectDialog();
				}
			}
		} else if (position == 2) {
			// Direct input is left to the number pad. Positions other than 0, 1 and 2 do nothing.
			numberPad.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
		}
	}

	/**
	 * Replaces the plan with an empty MobilePlan. Server data on both the current and the
	 * alternative plan is cleared first, because the old model is discarded below.
	 */
	private void resetPlan(final boolean clearServerData, final boolean hasPrimaryMobile, boolean updatePlanListOnly) {
		if (clearServerData) {
			if (this.detailModel.getServerData() != null)
				this.detailModel.getServerData().setValue("");
			if (this.alternativePlan != null && this.alternativePlan.getServerData() != null)
				this.alternativePlan.getServerData().setValue("");
			resetSangdamMode();
		}
		this.detailModel = new MobilePlan();

		// Carriers are reapplied because the new model starts without them.
		applyCarrier(this.carrier, this.planType);
		setSelectedPlan(null);

		this.adapter = null;
		if (updatePlanListOnly) {
			presenter.reloadPlans(ConfigUtils.getMemberIdx(getApplicationContext()), this.carrier, this.planType);
		}
		refreshPlanList();
		// The color picker is reset only when hasPrimaryMobile is set.
		if (hasPrimaryMobile) {
			this.colorPicker.resetSpec();
			this.colorPicker.resetHeader();
			this.colorPicker.refreshSpec();
			setFoldExpanded(this.isLoadingPlans);
		}
		setLoading(false);
		clearPendingState();
	}

	/**
	 * Reads the carriers from the intent and loads or restores the model. When bConnect is set, it
	 * applies the linked cart data and then schedules a screen refresh.
	 */
	private void loadIntentData() {
		priceView.onBeforeLaunch();

		carrier = (Carrier) StringUtils.getExtra(getIntent(), "telecom", Carrier.class);
		planType = (Carrier) StringUtils.getExtra(getIntent(), "subTelecom", Carrier.class);

		applyCarrier(carrier, planType);

		boolean activate = getIntent().getBooleanExtra("bConnect", false);
		Bundle hostData = priceView.buildPhoneData();
		// saved state is reused only when it was saved for the same carriers
		boolean mismatch = hostData == null || carrier != StringUtils.getSerializable(hostData, "telecom", Carrier.class) || planType != StringUtils.getSerializable(hostData, "subTelecom", Carrier.class);

		// Without matching saved state, plans are fetched for the intent's carriers. Otherwise the
		// model is rebuilt from the host bundle.
		if (mismatch) {
			presenter.loadPlans(ConfigUtils.getMemberIdx(getApplicationContext()), carrier, planType);
		} else {
			MobilePlan loadedDetailModel = (MobilePlan) StringUtils.getParcelable(hostData, "dpMainData", MobilePlan.class);
			if (loadedDetailModel == null) loadedDetailModel = new MobilePlan();
			detailModel = new MobilePlan(loadedDetailModel);
			// Carriers come from the intent, not from the saved model.
			detailModel.setCarrier(carrier);
			detailModel.setSecondCarrier(planType);
			detailModel.setOptionIndex(loadedDetailModel.getOptionIndex());
			detailModel.setTotalPrice(loadedDetailModel.getTotalPrice(true, false));
			alternativePlan = (MobilePlan) StringUtils.getParcelable(hostData, "dpMainDataBackup", MobilePlan.class);
			dataText.setTag(StringUtils.getParcelable(hostData, "dpSubData", MobilePlan.class));
			colorSpec = (CartItem) StringUtils.getParcelable(hostData, "dpSubDataBackup", CartItem.class);
			contractDate = (DetailInfo) StringUtils.getParcelable(hostData, "dpSubDataDateBackup", DetailInfo.class);
			isLoadingPlans = hostData.getBoolean("dpSangdamMode", false);
			colorPicker.setIsFolded(hostData.getBoolean("TAG_DANMAL_SPEC_VIEW_FOLD", false));
			colorPicker.setDanmalSpecDetailWidth(hostData.getInt("TAG_DANMAL_DETAIL_SPEC_WIDTH", 0));
			colorPicker.setDanmalSpecDetailHeight(hostData.getInt("TAG_DANMAL_DETAIL_SPEC_HEIGHT", 0));
			colorPicker.setSangdamModeHeaderHeight(hostData.getInt("TAG_DANMAL_DETAIL_HEADER_HEIGHT", 0));
			presenter.setPromoExpanded(hostData.getBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", false));
			presenter.setCardSelected(hostData.getBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", false));
			presenter.setEnabled(hostData.getBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", false));
			presenter.setInitialized(hostData.getBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", false));
			dateSelected = hostData.getBoolean("backup_is_notice_open_date_changed_by_user", false);
			int y = hostData.getInt("backup_notice_year", -1);
			int mo = hostData.getInt("backup_notice_month0", -1);
			int d = hostData.getInt("backup_notice_day", -1);
			// The saved notice date is restored only when all three parts were stored. The -1
			// defaults mark a missing part, and the month may be 0 while year and day must be
			// positive.
			if (y > 0 && mo >= 0 && d > 0) {
				presenter.setSelectedDate(y, mo, d);
			}

			searchInput.setText(hostData.getString("dpMemo"));

			restoreState(hostData.getBundle("bSeller"));
		}

		if (activate) {
			Bundle linkData = priceView.buildCableData();
			int index = priceView.getPosition();
			CartItem selected;
			if (linkData == null) {
				selected = null;
			} else {
				// The index from getPosition must be a valid position in dcDalmelinList, or this
				// lookup throws.
				selected = (CartItem) ((Parcelable[]) StringUtils.getParcelableArray(linkData, "dcDalmelinList", CartItem.class))[index];
			}
			CableCart mainData = null;
			PlanInfo currentPlanInfo = null;
			ContractPlan contract = null;
			// a failure at any step leaves the values after it null
			try {
				if (linkData != null)
					mainData = (CableCart) StringUtils.getParcelable(linkData, "dcMainData", CableCart.class);
				if (mainData != null)
					currentPlanInfo = mainData.getPlanInfo();
				if (linkData != null)
					contract = ((CableCart) StringUtils.getParcelable(linkData, "dcMainData", CableCart.class)).getContractPlan();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (currentPlanInfo != null) {
				if (selected != null) {
					// The selected item is applied up front only when the model has neither a plan
					// name nor a dalmelin id, and the item has an id.
					if (StringUtils.isNullOrEmpty(detailModel.getPlanName()) && StringUtils.isNullOrEmpty(detailModel.getPlanCode()) && !StringUtils.isNullOrEmpty(selected.getId()))
						detailModel.setPlanDetail(selected);
					if (selected.isCompatible(carrier, currentPlanInfo.getName())) {
						detailModel.setLinkedPlanCode(currentPlanInfo.getCode());
						if (contract != null) {
							contract.setIndex(index);
							contract.setSelected(true);
							contract.apply();
							detailModel.setLinkedContract(contract.getContract());
							detailModel.setLinkedPlanName(contract.getName());
						} else {
							detailModel.setProductDetail(null);

							if (carrier == Carrier.SKT || carrier == Carrier.KT) {
								detailModel.setLinkedPlanCode(currentPlanInfo.getCode());
								detailModel.setLinkedPlanName(currentPlanInfo.getName());
								detailModel.setDiscountDetail(currentPlanInfo.getDiscountDetail());
								detailModel.setDiscountAmount(currentPlanInfo.getDiscountAmount());

								if (detailModel.isTvPlusPlan(currentPlanInfo.getName()))
									detailModel.setLinkedPlanName("TV플러스");
							} else if (carrier == Carrier.LG) {
								// The LG recalculation happens only when the plan name contains
								// "YO", compared in upper case.
								if (currentPlanInfo.getName().toUpperCase().contains("YO")) {
									boolean lg_dalmelin_internet = linkData.getBoolean("dcLGYoInternet", true);
									boolean lg_dalmelin_tv = linkData.getBoolean("dcLGYoTV", false);
									boolean lg_dalmelin_daepyo = linkData.getBoolean("dcLGYoDaepyo", false);
									boolean lg_dalmelin_giga = linkData.getBoolean("dcLGYoGiga", false);
									// TV, representative and giga options only count for the first entry
									lg_dalmelin_tv = index == 0 && lg_dalmelin_tv;
									lg_dalmelin_daepyo = index == 0 && lg_dalmelin_daepyo;
									lg_dalmelin_giga = index == 0 && lg_dalmelin_giga;

									String lg_dalmelin_plan_name = YoPlanCalculator.getPlanName(lg_dalmelin_internet, lg_dalmelin_tv, lg_dalmelin_daepyo, lg_dalmelin_giga);
									boolean lg_dalmelin_has_two_more_wireline = detailModel.hasInternetBundle() || detailModel.hasHomeBundle();
									int lg_dalmelin_dis_money = detailModel.getMonthlyFee(false);
									// The discount depends on the four options, on whether an
									// internet or home bundle exists, and on the monthly fee
									// without discounts.
									int lg_dalmelin_dis_amt = YoPlanCalculator.getDiscountAmount(lg_dalmelin_internet, lg_dalmelin_tv, lg_dalmelin_daepyo, lg_dalmelin_giga, lg_dalmelin_has_two_more_wireline, lg_dalmelin_dis_money);
									detailModel.setLinkedPlanName(lg_dalmelin_plan_name);
									detailModel.setDiscountType(DiscountDetail.PRICE);
									detailModel.setDiscountAmount(lg_dalmelin_dis_amt);
								}
							}
						}

						// mainData is non-null here because currentPlanInfo was taken from it.
						if (mainData.hasInternet()) {
							detailModel.setInternetDiscount(mainData.getInternetDiscount());
							detailModel.setInternetPlan(mainData.getInternetPlan());
						}
						detailModel.setTvDiscount(mainData.getTvDiscount());
						detailModel.setTvPlan(mainData.getTvPlan());
					} else {
						showHint(true, currentPlanInfo.getName());
						detailModel.resetDalmelin();
					}
				}
			}

			// The server check runs only when the model already has a plan and its dalmelin id
			// differs from the linked item's id. Every other case applies the item locally in the
			// else branch.
			if (selected != null && !StringUtils.isNullOrEmpty(detailModel.getPlanName()) && !StringUtils.isNullOrEmpty(detailModel.getPlanCode()) && !detailModel.getPlanCode().equals(selected.getId())) {
				boolean dalmelinLocked = detailModel.isDalmelinLocked();
				CartItem linkedItem = selected;
				// asks the server whether the linked plan can be used with this device before applying it
				BaseConnector listner = new PlanListLoader(hostContext, PlanListLoader.ListMode.DALMELIN_VIEW, false) {
					private void applyPlan(boolean isSelectedTaggedBenefit, CartItem o) {
						// These discounts are read before applyDalmelin so the flags below can tell
						// which ones the new plan dropped. A flag is true when the discount was
						// above 0 before and is 0 after. The partner discount also needs
						// installment months above 0.
						int dis_mik = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPartnerDiscount();
						int dis_card = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCardDiscount();
						int dis_mum = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMemberDiscount();
						int dis_option = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionDiscount();
						int dis_welfare = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareDiscount();
						int dis_special = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSpecialDiscount();
						int dis_support = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSupportDiscount();

						// Records whether the promotion covered the monthly fee before the change.
						// The flag passed last to applyAllFlags is true only when coverage was
						// lost, meaning it was true here and false after applyDalmelin.
						boolean hadTaggedBenefit = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPromotion()
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotion()
								.covers(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMonthlyFee(true));

						MobileDetailActivity.getDetailModel(MobileDetailActivity.this).applyDalmelin(o);

						boolean detailTaggedBenefit = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPromotion()
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotion()
								.covers(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMonthlyFee(true));

						// A promotion that no longer covers the new monthly fee is dropped instead
						// of being kept.
						if (!detailTaggedBenefit) {
							MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearPromotion();
						}

						MobileDetailActivity activity = MobileDetailActivity.this;
						MobileDetailActivity.applyAllFlags(activity, false, false,
								dis_option > 0 && MobileDetailActivity.getDetailModel(activity).getOptionDiscount() == 0,
								dis_support > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSupportDiscount() == 0,
								dis_card > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCardDiscount() == 0,
								dis_mum > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMemberDiscount() == 0,
								dis_welfare > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareDiscount() == 0,
								dis_special > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSpecialDiscount() == 0,
								dis_mik > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getInstallmentMonths() > 0
										&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPartnerDiscount() == 0,
								isSelectedTaggedBenefit, false,
								hadTaggedBenefit && !detailTaggedBenefit);

						// If the promotion mode is not available for the new plan, the model falls
						// back to DiscountMode.CHOICE. The toast shows the base amount it was
						// checked against.
						if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPromotion()
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isPromotionMode()
								&& !DiscountMode.isAvailable(MobileDetailActivity.getDetailModel(MobileDetailActivity.this),
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotionType(),
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPromotion())) {
							String msg = PriceFormatter.formatBenefit(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitType(),
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitName()) + "금 적용 시, " +
									"1구간 금액이 기준금액(" + StringUtils.formatNumber(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPriceInfo().getBaseAmount(false)) + "원)보다 작아 적용이 불가합니다.\n" +
									"선택약정으로 변경됩니다.";
							ToastUtil.showWithGravity(MobileDetailActivity.getHostActivity(), msg, 17, 1);
							MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setDiscountMode(DiscountMode.CHOICE);

							// Contract months are filled in only when none are set. LG with no
							// secondary carrier gets 12 months flagged as short; every other case
							// gets 24 months, not short.
							if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractMonths() == 0) {
								if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.LG
										&& MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this) == null) {
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractMonths(12);
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setShortContract(true);
								} else {
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractMonths(24);
									MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setShortContract(false);
								}
							}
							MobileDetailActivity.applyMode(MobileDetailActivity.this, false);
						}

						if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.LG
								&& MobileDetailActivity.checkMilitaryService(MobileDetailActivity.this)
								&& MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName() != null
								&& (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName().contains("기초생활수급자")
								|| MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName().contains("차상위계층"))) {
							String str = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getWelfareName();
							MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearWelfare();
							ToastUtil.show(MobileDetailActivity.getHostActivity(), str + " 복지할인이 초기화되었습니다.");
						}

						// Keeps the intent's bPhoneData in step with the model after every change,
						// on both the success and the rejection path.
						MobileDetailActivity.this.getIntent()
								.putExtra("bPhoneData", MobileDetailActivity.getDetailBundle(MobileDetailActivity.this));
						MobileDetailActivity.refreshDetails(MobileDetailActivity.this);
						MobileDetailActivity.refreshAll2(MobileDetailActivity.this);
					}

					@Override
					public void onResult(int resultCode, ApiResult apiResult) {
						// Only the result "Y" applies the linked plan. Any other result keeps the
						// current plan, rolls the linked contract back to this index and refreshes
						// it.
						if (apiResult.getCode().equals("Y")) {
							MobileDetailActivity.updateOptionPanel(MobileDetailActivity.this, linkedItem.getId(),
									MobileDetailActivity.getChangeMode(MobileDetailActivity.this), linkedItem.isFixed(),
									item -> applyPlan(dalmelinLocked, item));
						} else {
							ToastUtil.show(MobileDetailActivity.getHostActivity(), "연동하신 요금제는 현재 단말기에 적용할 수 없는 요금제입니다.");
							if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getLinkedContract() != null) {
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getLinkedContract()
										.restoreIndex(index, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDalmelinList());
								MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getLinkedContract().refresh();
							}
							MobileDetailActivity.this.getIntent()
									.putExtra("bPhoneData", MobileDetailActivity.getDetailBundle(MobileDetailActivity.this));
							MobileDetailActivity.refreshAll2(MobileDetailActivity.this);
						}
					}
				};
				listner.putParam("tk_idx", Carrier.getTelecomIndex(this.carrier, this.planType));
				listner.putParam("md_model", this.detailModel.getModelName());
				listner.putParam("p_idx", selected.getId());
				listner.setRefreshing(true, false);
			} else {
				if (StringUtils.isNullOrEmpty(detailModel.getPlanCode()) || !detailModel.getPlanCode().equals(selected.getId())) {
					if (this.carrier == Carrier.KT && selected != null) {
						// On KT, a plan change for a non-5G network is applied before applyDalmelin
						// and only when no data is missing.
						if (detailModel.getPhoneType() != null && !detailModel.getPhoneType().equals(NetworkType.PHONE5G)) {
							if (!isMissingData()) {
								warnLteSwitch(getCurrentDetail(), selected, true);
							}
						}
					}
					detailModel.setPlanDetail(selected);
					showSelectionWarning(selected);
				}
				// On LG, a welfare discount whose name contains either listed category is cleared
				// and a toast reports it.
				if (this.carrier == Carrier.LG && hasMilitaryService() && detailModel.getWelfareName() != null) {
					if(detailModel.getWelfareName().contains("기초생활수급자") ||
							detailModel.getWelfareName().contains("차상위계층")) {
						String benefitName = detailModel.getWelfareName();
						this.detailModel.clearWelfare();
						ToastUtil.show(hostContext, benefitName + " 복지할인이 초기화되었습니다.");
					}
				}
				this.getIntent().putExtra("bPhoneData", this.saveState());
			}
			// false only for a linked premium single-bundle 4G plan whose fees fall in the hinted range
			boolean msgCheck = !detailModel.isPlanLinked() || !detailModel.getPlanTitle().contains("프리미엄") ||
					!detailModel.getPlanTitle().contains("싱글결합") || isMissingData() ||
					getCurrentDetail().getNetworkType() != NetworkType.PHONE4G ||
					(getCurrentDetail().getMonthlyFee() - getCurrentDetail().getFeeDiscount()) < 59900 ||
					(getCurrentDetail().getMonthlyFee() - getCurrentDetail().getDiscountedFee(false, detailModel.getDiscountMode())) >= 70000;

			// The hint appears for a linked plan when the current detail is incompatible or
			// msgCheck is false. For example, a 4G premium single bundle with monthly fee 80000
			// and fee discount 15000 leaves 65000. That is not under 59900, so if the discounted
			// fee also leaves less than 70000, msgCheck is false.
			if (!isMissingData() && detailModel.isPlanLinked() &&
					(!getCurrentDetail().isCompatible(carrier, getTaggedDetail().getPlanTitle()) || !msgCheck)) {
				showHint(false, detailModel.getPlanTitle());
			}
			if (linkData != null)
				restoreState(linkData.getBundle("bSeller"));
		}

		final MobileDetailActivity self = this;
		// Posted to the main looper 500 ms later, so the refresh runs after this method returns on
		// both the load and the restore path.
		new Handler(Looper.getMainLooper()).postDelayed(() -> self.refreshScreen(), 500L);
	}


    View detailTouchArea;
    String selectedCode;
    TextView subtitleText;
    TextView discountAfterText;
    TextView summaryText;
    RelativeLayout footerLayout;
    TextView noteText;
    TextView infoText;
    ConstraintLayout feeLayout;
    TextView hintText;
    TextView captionText;
    TextView planLabelText;
    TextView purchaseText;
    TextView planTitleText;
    TextView paymentText;
    TextView benefitLabelText;
    TextView depositLabelView;
    TextView valueText;
    SeekBar amountSeekBar;
    SessionHolder bottomSheetHelper;
    TextView cardLabelText;
    RelativeLayout cardRowLayout;
    LinearLayout listLayout;
    ImageView logoImage;
    TextView countText;
    TextView messageText;
    TextView extraText;
    TextView detailText;
    private boolean isPrepared;
    private boolean noticeSuppressed;

    /**
     * 현재 상세 정보를 복사해 주어진 요금제 항목을 적용한 사본을 만든다.
     */
    private MobilePlan buildPlanCopy(CartItem cartItem, int index) {
        String discountText;
        // The main discount text is carried over only for a Yo plan whose tagged text contains
        // "Yo". Otherwise the copy keeps the text it got from the constructor.
        if (getTaggedDetail() != null && getTaggedDetail().getMainDiscountText().contains("Yo") && this.detailModel.isYoPlan()) {
            discountText = getTaggedDetail().getMainDiscountText();
        } else {
            discountText = null;
        }
        MobilePlan planCopy = new MobilePlan(this.detailModel);
        // The applied value is reset to its original before the cart item is applied to the copy.
        if (planCopy.getSubscriptionInfo() != null) {
            planCopy.getSubscriptionInfo().setAppliedValue(planCopy.getSubscriptionInfo().getOriginalValue());
        }
        planCopy.setPlanDetail(cartItem);
        // An index of -1 keeps whatever monthly price the copy ends up with. Any other index
        // restores the current model's monthly price.
        if (index != -1) {
            planCopy.setMonthlyPrice(this.detailModel.getSubsidy(true, false));
        }
        // These amounts are copied after setPlanDetail, so the copy ends with the current model's
        // values whatever setPlanDetail does to them.
        planCopy.setPointAmount(this.detailModel.getPointAmountValue());
        planCopy.setOtherAmount(this.detailModel.getOtherAmountValue());
        planCopy.setRentalAmount(this.detailModel.getRentalAmount(), this.detailModel.getRentalOptions());
        planCopy.setExemption(this.detailModel.getExemptionAmount(), this.detailModel.getExemptionOptions());
        planCopy.setDataOption(this.detailModel.getDataOption());
        planCopy.setCashAmount(this.detailModel.getCashAmountValue());
        planCopy.setExtraDiscount(this.detailModel.getExtraDiscount());
        planCopy.setDiscountBase(this.detailModel.getDiscountBase());
        if (discountText != null) {
            planCopy.setPlanDescription(discountText);
        }
        if (getTaggedDetail() != null) {
            planCopy.setOptionCode(getTaggedDetail().getOptionCode());
        }
        return planCopy;
    }

    /**
     * 요금제 선택 결과를 상세 정보에 반영한다.
     */
    private void applyDetailResult(boolean selected, int requestType, boolean checkEligible, int pointAmount, int cardAmount, int otherAmountTotal, int exemptionAmount, int dataLimit, int cashAmount, boolean rentalAvailable, CartItem cartItem) {
        cartItem.setSelected(selected);
        // Requests 502 and 301 update the current model in place and report released amounts. All
        // other request types select the cart item and rebind the screen.
        if (requestType != 502 && requestType != 301) {
            setSelectedPlan(cartItem);
            bindDetail(cartItem);
            updateNoticeSection();
            showMobileNotice();
            // The card dialog opens only for request 555, and only when checkPaymentLimit passes.
            if (checkPaymentLimit() && requestType == 555) {
                showCardSelectDialog();
            }
        } else {
            this.detailModel.setPlanDetail(cartItem);
            this.detailModel.recalculatePrices();
            boolean clearSubscription;
            // The fee check runs on a copy priced at the cart item, so detailModel's subscription
            // is only touched once the outcome is known. Postponed subscriptions skip the check
            // and keep their subscription.
            if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE) {
                MobilePlan planCopy = new MobilePlan(this.detailModel);
                planCopy.setMonthlyPrice(cartItem.getPrice());
                FeeCalculator feeCalculator = planCopy.buildPriceParams();
                int feeLimit = (int) feeCalculator.getFee().getValue();
                // If the fee would exceed the limit, a subscription with quantity remaining falls
                // back to CHOICE discount. A subscription without remaining quantity is cleared.
                if (feeCalculator.calculateFee(false) > feeLimit) {
                    if (this.detailModel.getSubscriptionInfo().hasRemaining()) {
                        this.detailModel.setDiscountMode(DiscountMode.CHOICE);
                        // A rate that is already set is kept. A zero rate becomes 12 for LG with
                        // no second carrier, otherwise 24.
                        if (this.detailModel.getBaseRate() == 0) {
                            if (this.carrier == Carrier.LG && this.planType == null) {
                                this.detailModel.setDiscountBase(12);
                                this.detailModel.setNoUnlimited(true);
                            } else {
                                this.detailModel.setDiscountBase(24);
                                this.detailModel.setNoUnlimited(false);
                            }
                        }
                        clearSubscription = false;
                    } else {
                        clearSubscription = true;
                    }
                } else if (!checkEligible || this.detailModel.getSubscriptionInfo().isEligible(cartItem.getPlanPrice(true))) {
                    clearSubscription = false;
                } else {
                    clearSubscription = true;
                }
                if (clearSubscription) {
                    this.detailModel.clearPlanSubscription();
                }
            } else {
                clearSubscription = false;
            }
            // The flags after the first two mostly compare a snapshot taken before selection with
            // the value after recalculation, so a flag is set only for an amount that was positive
            // and is now zero. The last flag reports whether the subscription was cleared above.
            updateSectionVisibility(true, false, pointAmount > 0 && this.detailModel.getPointAmount() == 0, this.changeThreshold > 0 && this.detailModel.getOtherAmount() == 0, cardAmount > 0 && this.detailModel.getCardAmount() == 0, otherAmountTotal > 0 && this.detailModel.getRentalAmount() == 0, exemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0, dataLimit > 0 && this.detailModel.getBoosterTotal() == 0, cashAmount > 0 && this.detailModel.getCashAmount() == 0, rentalAvailable, false, clearSubscription);
            refreshPlanList();
        }
        // For request 555 on a Yo plan, the option dialog follows the result and uses the tagged
        // detail's current selection.
        if (requestType == 555 && this.detailModel.isYoPlan()) {
            MobilePlan taggedDetail = getTaggedDetail();
            MobileDetailActivity mobileDetailActivity = this;
            showPlanOptionDialog(false, this.detailModel.getMainDiscountText(), taggedDetail.isDiscountSelected(), taggedDetail.getSelectable(), taggedDetail.getPlanPayment(false), (name, index, first, second) -> mobileDetailActivity.showDalmelinOption(name, index, first, second));
        }
    }

    private void applyPlanType(PlanType planType) {
        // The model is reset before the new type is set, so no state from the previous type
        // remains.
        this.detailModel.resetState();
        this.detailModel.setPlanType(planType);
        // Only LG recalculates here, and the amounts are read after the monthly price is set and
        // before recalculatePrices.
        if (this.carrier == Carrier.LG) {
            MobilePlan detailModel = this.detailModel;
            detailModel.setMonthlyPrice(detailModel.getCurrentPrice());
            int cashAmountValue = this.detailModel.getCashAmountValue();
            int otherAmountTotal = this.detailModel.getOtherAmountTotal();
            int exemptionAmount = this.detailModel.getExemptionAmount();
            int dataLimit = this.detailModel.getDataLimit();
            int pointAmountValue = this.detailModel.getPointAmountValue();
            int otherAmountValue = this.detailModel.getOtherAmountValue();
            int cardAmount = this.detailModel.getCardAmount();
            this.detailModel.recalculatePrices();
            updateSectionVisibility(true, false, pointAmountValue > 0 && this.detailModel.getPointAmount() == 0, otherAmountValue > 0 && this.detailModel.getOtherAmount() == 0, cardAmount > 0 && this.detailModel.getCardAmount() == 0, otherAmountTotal > 0 && this.detailModel.getRentalAmount() == 0, exemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0, dataLimit > 0 && this.detailModel.getBoosterTotal() == 0, cashAmountValue > 0 && this.detailModel.getCashAmount() == 0, false, false, false);
        }
        refreshPlanList();
        showMobileNotice();
        showDiscountNotice();
    }

    private void hideWarning() {
        // While plans are loading the text is kept, so it can be shown again. The view is hidden
        // either way.
        if (!this.isLoadingPlans) {
            this.warningText.setText("");
        }
        this.warningText.setVisibility(8);
    }

    /**
     * 통신사 변경 시 관련 텍스트, 아이콘, 정책을 업데이트한다.
     */
    private void applyCarrier(Carrier carrier, Carrier secondCarrier) {
        Carrier tag = (Carrier) this.bottomSheetHelper.tagView.getTag();
        this.carrier = carrier;
        this.planType = secondCarrier;
        this.detailModel.setCarrier(carrier);
        this.detailModel.setSecondCarrier(secondCarrier);
        this.bottomSheetHelper.update(carrier, secondCarrier);
        // Carriers without card support, other than UMobi, get PlanType.NONE and left-aligned,
        // vertically centered choice text. Gravity 19 is CENTER_VERTICAL | LEFT.
        if (!Carrier.supportsCard(carrier) && carrier != Carrier.UMobi) {
            this.choiceText.setGravity(19);
            this.detailModel.setPlanType(PlanType.NONE);
            this.planTitleText.setVisibility(View.VISIBLE);
            this.planLabelText.setVisibility(View.GONE);
            this.choiceText.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            if (carrier == Carrier.SKT) {
                this.detailModel.setPlanType(PlanType.SK_PREMIUM_PASS);
            } else if (carrier == Carrier.KT) {
                this.detailModel.setPlanType(PlanType.KT_SIMPLE_COURSE);
            } else if (carrier == Carrier.LG) {
                this.detailModel.setPlanType(PlanType.LG_SIX_PLAN);
            } else {
                MobilePlan detailModel = this.detailModel;
                // UMobi picks the six plan when plan payment minus default amount is at least
                // 44000. For example, 69000 - 25000 = 44000 gives UM_SIX_PLAN, and 68000 - 25000 =
                // 43000 gives UM_BASIC_PLAN.
                detailModel.setPlanType(detailModel.getPlanPayment(true) - this.detailModel.getDefaultAmount(true) >= 44000 ? PlanType.UM_SIX_PLAN : PlanType.UM_BASIC_PLAN);
            }
            // Gravity 17 is CENTER.
            this.choiceText.setGravity(17);
            this.planTitleText.setVisibility(View.VISIBLE);
            this.planLabelText.setVisibility(View.VISIBLE);
            this.choiceText.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
        }
        this.planLabelText.setText(this.detailModel.getPlanType().getLabel());
        ((TextView) findViewById(R.id.text_carrier_tag)).setText(carrier.getLabel() + "\n카드");
        if (Carrier.supportsCard(carrier)) {
            findViewById(R.id.text_carrier_tag).setVisibility(View.VISIBLE);
            this.codeText.setVisibility(View.VISIBLE);
            this.cardLabelText.setVisibility(View.VISIBLE);
            this.cardRowLayout.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_carrier_tag).setVisibility(View.GONE);
            this.codeText.setVisibility(View.GONE);
            this.cardLabelText.setVisibility(View.GONE);
            this.cardRowLayout.setVisibility(View.GONE);
        }
        // Carriers outside these five get an empty primary selector and blank labels. The five get
        // the fixed exemption labels.
        if (carrier != Carrier.SKT && carrier != Carrier.KT && carrier != Carrier.LG && carrier != Carrier.UMobi && carrier != Carrier.Skylife) {
            findViewById(R.id.b_primary).setVisibility(View.VISIBLE);
            findViewById(R.id.b_primary_arrow).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.b_primary)).setText("");
            this.detailModel.setPrimaryLabel("");
            this.detailModel.setSecondaryLabel("");
        } else {
            findViewById(R.id.b_primary).setVisibility(View.GONE);
            findViewById(R.id.b_primary_arrow).setVisibility(View.GONE);
            this.detailModel.setPrimaryLabel("가입비 면제");
            this.detailModel.setSecondaryLabel("면제");
        }
        // This sets the rate by carrier alone. Elsewhere LG gets 12 only when there is no second
        // carrier.
        if (carrier == Carrier.LG) {
            this.detailModel.setDiscountBase(12);
            this.detailModel.setNoUnlimited(true);
        } else {
            this.detailModel.setDiscountBase(24);
            this.detailModel.setNoUnlimited(false);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.l_basic_charge_1);
        if (linearLayout.getLayoutParams() == null) {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 3.0f));
        }
        ((TextView) this.choiceLayout.findViewById(R.id.date_label)).setText("선택약정");
        TextView textView = (TextView) findViewById(R.id.b_carrier_detail_3);
        textView.setVisibility(Carrier.supportsCard(carrier) ? View.VISIBLE : View.GONE);
        // Each "/" starts a new line, so "A/B" becomes "A\n/B" and allows two lines.
        String replace = ProductInfo.getDisplayName(carrier).replace("/", "\n/");
        textView.setMaxLines(replace.contains("/") ? 2 : 1);
        textView.setText(replace);
        // Unit 0 is pixels, so the dimension's pixel size is used as is.
        textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.subTitle));
        if (Carrier.supportsCard(carrier)) {
            this.purchaseText.setVisibility(View.VISIBLE);
            this.addressText.setVisibility(View.VISIBLE);
            findViewById(R.id.b_purchase_detail).setVisibility(View.VISIBLE);
            this.benefitText.setVisibility(View.VISIBLE);
            this.paymentText.setVisibility(View.VISIBLE);
            findViewById(R.id.b_payment_detail).setVisibility(View.VISIBLE);
        } else {
            // Hello on KT still shows the purchase rows, even without card support.
            boolean helloOnKt = carrier == Carrier.Hello && secondCarrier == Carrier.KT;
            this.purchaseText.setVisibility(helloOnKt ? View.VISIBLE : View.GONE);
            this.addressText.setVisibility(helloOnKt ? View.VISIBLE : View.GONE);
            findViewById(R.id.b_purchase_detail).setVisibility(helloOnKt ? View.VISIBLE : View.GONE);
            this.benefitText.setVisibility(View.GONE);
            this.paymentText.setVisibility(View.GONE);
            findViewById(R.id.b_payment_detail).setVisibility(View.GONE);
        }
        boolean isSkylife = carrier == Carrier.Skylife;
        this.benefitLabelText.setVisibility(isSkylife ? View.GONE : View.VISIBLE);
        this.addText.setVisibility(isSkylife ? View.GONE : View.VISIBLE);
        findViewById(R.id.b_benefit).setVisibility(isSkylife ? View.GONE : View.VISIBLE);
        this.countText.setVisibility(Carrier.supportsCard(carrier) ? View.VISIBLE : View.GONE);
        if (Carrier.supportsCard(carrier)) {
            if (carrier == Carrier.SKT) {
                this.depositLabelView.setText("T모아쿠폰");
            } else if (carrier == Carrier.KT) {
                this.depositLabelView.setText("포인트할인");
            } else {
                this.depositLabelView.setText("포인트파크");
            }
            this.labelText.setVisibility(View.VISIBLE);
            this.depositLabelView.setVisibility(View.VISIBLE);
        } else {
            this.labelText.setVisibility(View.GONE);
            this.depositLabelView.setVisibility(View.GONE);
        }
        ImageView imageView = this.badgeIcon;
        if (imageView != null) {
            // Only SKT, KT and LG have a badge. Any other carrier hides it.
            int iconRes = carrier == Carrier.SKT ? R.drawable.ic_tmembership : carrier == Carrier.KT ? R.drawable.ic_point : carrier == Carrier.LG ? R.drawable.ic_fpark : 0;
            if (iconRes == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                this.badgeIcon.setImageResource(iconRes);
            }
        }
        if (!this.noticeSuppressed) {
            showMobileNotice();
        }
        updateTelecomLabels();
        refreshDateIfChanged();
        updateFeeLabels(this.detailModel, this.feeLayout);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.b_main_top);
        // This is posted so the constraints are reset after the visibility changes above have been
        // queued.
        constraintLayout.post(() -> resetConstraints(constraintLayout));
        ((TextView) findViewById(R.id.b_selected_gift)).setText(ChargeCalculator.getChargeLabel(carrier));
    }

    /**
     * 캐리어 상세정보 조회 후 상세정보 설정
     */
    private void requestList(boolean reload) {
        // Without a carrier no request is sent. The key combines the carrier with the second
        // carrier.
        if (this.carrier == null) {
            return;
        }
        MobileDetailActivity mobileDetailActivity = this;
        ApiClient.INSTANCE.fetch(getContext(), Carrier.buildKey(this.carrier, this.planType), ServiceType.MOBILE.getCode(), result -> mobileDetailActivity.handleListResult(reload, result));
    }

    /**
     * 캐리어 상세정보 조회 후 프론트 적용
     */
    private void applyListResponse(int requestType, DalmelinListDialog dalmelinDialog, boolean reload, Object obj) {
        if (requestType == 555 || obj == null) {
            ((LinearLayout.LayoutParams) this.cardContainer.getLayoutParams()).bottomMargin = 0;
        }
        UsageSummary usageSummary = (UsageSummary) obj;
        Carrier carrier = this.carrier;
        boolean eligibleDefault = true;
        // For LG, a soldier discount cannot combine with the two welfare categories. The dialog is
        // overridden, a toast explains the conflict, and nothing else is applied.
        if (carrier == Carrier.LG && usageSummary != null && usageSummary.getDetail() != null && usageSummary.getDetail().contains("현역병사") && this.detailModel.getPlanCategory() != null) {
            String planCategory = this.detailModel.getPlanCategory();
            String basicLivelihood = "기초생활수급자";
            if (planCategory.contains("기초생활수급자") || this.detailModel.getPlanCategory().contains("차상위계층")) {
                dalmelinDialog.setOverride(true);
                String welfareType = this.detailModel.getPlanCategory().contains("차상위계층") ? "차상위계층" : basicLivelihood;
                ToastUtil.show(hostContext, "현역병사 요금할인과 " + welfareType + " 복지할인은 중복 할인이 불가능합니다.");
                return;
            }
        }
        // These values are taken before any change, so the reset flags reflect what this response
        // removed.
        int pointAmountValue = this.detailModel.getPointAmountValue();
        int otherAmountValue = this.detailModel.getOtherAmountValue();
        int cardAmount = this.detailModel.getCardAmount();
        int otherAmountTotal = this.detailModel.getOtherAmountTotal();
        int exemptionAmount = this.detailModel.getExemptionAmount();
        int dataLimit = this.detailModel.getDataLimit();
        int cashAmountValue = this.detailModel.getCashAmountValue();
        boolean isRentalAvailable = this.detailModel.isRentalAvailable();
        if (usageSummary == null) {
            this.discountAfterText.setText("0원");
            if (requestType == 555) {
                bindDetail(null);
                updateNoticeSection();
                showMobileNotice();
            } else {
                // With no result, every amount that is currently positive is reported as released
                // without checking afterwards. The subscription flag is computed before the clear
                // below, so it matches what gets cleared.
                updateSectionVisibility(true, false, pointAmountValue > 0, otherAmountValue > 0, cardAmount > 0, this.detailModel.getOtherAmountTotal() > 0, this.detailModel.getExemptionAmount() > 0, dataLimit > 0, cashAmountValue > 0, isRentalAvailable, false, requestType == 502 && this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().getQuantity() > 0);
                // An empty CartItem replaces the plan detail rather than null.
                this.detailModel.setPlanDetail(new CartItem());
                if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().getQuantity() > 0) {
                    this.detailModel.clearPlanSubscription();
                }
                reloadViews(false);
            }
        } else {
            boolean notDetail = requestType != 555;
            boolean isUnlimited = usageSummary.isUnlimited();
            // This is true only in rental mode when the current plan payment passes the
            // subscription's eligibility check. It becomes checkEligible for the later recheck.
            boolean eligible = !this.detailModel.isRentalMode() || !this.detailModel.getSubscriptionInfo().isEligible(this.detailModel.getPlanPayment(true)) ? false : eligibleDefault;
            MobileDetailActivity mobileDetailActivity = this;
            boolean checkEligible = eligible;
            // The callback captures the pre-selection snapshots, so applyDetailResult can tell
            // which amounts the new plan dropped.
            AmountCallback callback = cartItem -> mobileDetailActivity.applyDetailResult(isUnlimited, requestType, checkEligible, pointAmountValue, cardAmount, otherAmountTotal, exemptionAmount, dataLimit, cashAmountValue, isRentalAvailable, cartItem);
            openDalmelinView(usageSummary.getCategoryName(), notDetail, reload, isUnlimited, true, true, callback);
        }
    }

    /**
     * 할부지원 상품을 적용한다.
     */
    private void applyProduct(ProductInfo productInfo) {
        boolean isRentalMode = this.detailModel.isRentalMode();
        int pointAmountValue = this.detailModel.getPointAmountValue();
        int otherAmountValue = this.detailModel.getOtherAmountValue();
        int cardAmount = this.detailModel.getCardAmount();
        int otherAmountTotal = this.detailModel.getOtherAmountTotal();
        int exemptionAmount = this.detailModel.getExemptionAmount();
        int dataLimit = this.detailModel.getDataLimit();
        int cashAmountValue = this.detailModel.getCashAmountValue();
        // The rental flag is restored to its current value before the discount mode is read. That
        // way discountMode is the mode before this product change, and the CHOICE transition below
        // can be detected.
        this.detailModel.setRental(isRentalMode);
        DiscountMode discountMode = this.detailModel.getDiscountMode();
        this.detailModel.setRental(productInfo != null);
        this.detailModel.setSubscriptionInfo(productInfo);
        if (this.detailModel.getSubscriptionInfo() != null && productInfo != null) {
            productInfo.setDiscountNotice(this.detailModel.getSubscriptionInfo().getRate());
        }
        DiscountMode newDiscountMode = this.detailModel.getDiscountMode();
        DiscountMode choice = DiscountMode.CHOICE;
        // The base rate is reset only on the transition into CHOICE. A rate already chosen while
        // in CHOICE is kept.
        if (newDiscountMode == choice && discountMode != choice) {
            if (this.carrier == Carrier.LG && this.planType == null) {
                this.detailModel.setDiscountBase(12);
                this.detailModel.setNoUnlimited(true);
            } else {
                this.detailModel.setDiscountBase(24);
                this.detailModel.setNoUnlimited(false);
            }
        }
        // A postponed-subscript product in rental mode forces cash payment with zero installments
        // and skips the payment resets below.
        if (this.detailModel.isRentalMode() && productInfo != null && this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT) {
            this.detailModel.setPaymentType(PaymentType.CASH);
            productInfo.setInstallmentCount(0);
        } else {
            // A subscript-type product cannot keep a cash amount, so the amount is zeroed and a
            // toast reports it.
            if (productInfo != null && this.detailModel.getCashAmountValue() > 0 && this.detailModel.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT) {
                this.detailModel.setCashAmount(0);
                this.detailModel.setPaymentType(PaymentType.NONE);
                ToastUtil.show(hostContext, "수납금이 초기화 되었습니다.");
            }
            // Applying any product clears point, other and cash amounts whenever a payment type is
            // set.
            if (productInfo != null) {
                PaymentType paymentType = this.detailModel.getPaymentType();
                PaymentType none = PaymentType.NONE;
                if (paymentType != none) {
                    this.detailModel.setPointAmount(0);
                    this.detailModel.setOtherAmount(0);
                    this.detailModel.setCashAmount(0);
                    this.detailModel.setPaymentType(none);
                }
            }
            // The base amount defaults only when no payment type is set and there are no
            // subscription days. The default is 24 without a product, or the product's first
            // installment option.
            if (this.detailModel.getPaymentType() == PaymentType.NONE && this.detailModel.getSubscriptionDays() == 0) {
                if (productInfo == null) {
                    this.detailModel.setBaseAmount(24);
                } else {
                    this.detailModel.setBaseAmount(productInfo.getInstallmentOptions()[0]);
                }
            }
        }
        // Recalculation comes after all the field changes, so the reset flags compare the snapshot
        // with the final values.
        this.detailModel.recalculatePrices();
        updateSectionVisibility(false, false, pointAmountValue > 0 && this.detailModel.getPointAmount() == 0, otherAmountValue > 0 && this.detailModel.getOtherAmount() == 0, cardAmount > 0 && this.detailModel.getCardAmount() == 0, otherAmountTotal > 0 && this.detailModel.getRentalAmount() == 0, exemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0, dataLimit > 0 && this.detailModel.getBoosterTotal() == 0, cashAmountValue > 0 && this.detailModel.getCashAmount() == 0, false, false, false);
        refreshPlanState(false);
        PrintFormFragment printFormFragment = this.adapter;
        if (printFormFragment != null) {
            // Rental service forms are removed whether a product was applied or removed.
            printFormFragment.removeServiceForms(ServiceKind.RENTAL);
        }
        if (productInfo == null) {
            if (this.detailModel.isAvailablePlan()) {
                this.detailModel.setAddon(null);
            }
            refreshPlanList();
            showDiscountNotice();
        } else {
            // For an LG resell product, the plan and monthly prices are rewritten with their
            // current values whenever the stored values differ.
            if (this.carrier == Carrier.LG && productInfo.getChangeType() == ChangeType.TYPE_RESELL) {
                if (this.detailModel.getPlanPriceValue() != this.detailModel.getPlanPrice()) {
                    MobilePlan detailModel = this.detailModel;
                    detailModel.setPlanPrice(detailModel.getPlanPrice());
                }
                if (this.detailModel.getSubsidy(true, false) != this.detailModel.getCurrentPrice()) {
                    MobilePlan detailModel = this.detailModel;
                    detailModel.setMonthlyPrice(detailModel.getCurrentPrice());
                }
            }
            // A new, nonzero insurance index starts a product query. In this branch the plan list
            // and discount notice are not refreshed here.
            if (!StringUtils.isEmpty(productInfo.getInsuranceIndex()) && !this.detailModel.getAddonDetailText().equals(productInfo.getInsuranceIndex()) && !productInfo.getInsuranceIndex().equals("0")) {
                BaseConnector productQueryHandler = new ProductQueryHandler(this, hostContext, BohumAction.BohumType.BOHUM_VIEW);
                productQueryHandler.putParam("ins_idx", productInfo.getInsuranceIndex());
                productQueryHandler.setRefreshing(true, true);
            } else {
                // An addon whose index differs from the product's insurance index is dropped.
                if (this.detailModel.getAddon() != null && this.detailModel.getAddon().getIndex() != null && productInfo.getInsuranceIndex() != null && !productInfo.getInsuranceIndex().equals(this.detailModel.getAddon().getIndex())) {
                    this.detailModel.setAddon(null);
                }
                if (this.detailModel.isAvailablePlan() && StringUtils.isEmpty(productInfo.getInsuranceIndex())) {
                    this.detailModel.setAddon(null);
                }
                refreshPlanList();
                showDiscountNotice();
            }
            // This is logged only when a product was applied, not when one was removed.
            ContentAnalytics.logContentSelected(hostContext, "상세상담 할부지원 적용 : " + productInfo.getDisplayLabel());
        }
    }

    /**
     * 해제된 할인 항목을 모아 안내 메시지로 보여준다.
     */
    private void updateSectionVisibility(boolean refreshFirst, boolean contractPlanReset, boolean carrierDiscountReset, boolean otherSupportReset, boolean usedPhoneReset, boolean pointReset, boolean couponReset, boolean cardPaymentReset, boolean cashReset, boolean manualPromoReset, boolean installmentReset, boolean productReset) {
        if (refreshFirst) {
            refreshPlanState(false);
        }
        StringBuilder sb = new StringBuilder();
        int reduce = 0;
        // Point and coupon resets share one label, so each can add at most one entry.
        boolean pointAndCoupon = pointReset || couponReset;
        Carrier carrier = this.carrier;
        // Carriers other than SKT and KT use the LG wording.
        String couponLabel = carrier == Carrier.SKT ? "T모아쿠폰 할인액" : carrier == Carrier.KT ? "포인트할인 금액" : "포인트파크 할인액";
        // Both arrays must stay in the same order and hold exactly 10 entries to match the loop
        // bound.
        boolean[] actions = new boolean[]{contractPlanReset, carrierDiscountReset, otherSupportReset, usedPhoneReset, pointAndCoupon, cardPaymentReset, cashReset, manualPromoReset, installmentReset, productReset};
        String[] discounts = new String[]{"약정플랜", PriceFormatter.formatCarrierLabel(carrier, this.planType), "기타지원", "중고폰할인 금액", couponLabel, this.carrier.getLabel() + " 카드 납부액", "수납금", "수동입력된 프로모션", "할부개월", ProductInfo.getDisplayName(this.carrier) + " 상품"};
        for (int i = 0; i < 10; i++) {
            if (actions[i]) {
                reduce++;
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(discounts[i]);
            }
        }
        // If nothing was released no toast is shown, but the state refresh above has already run.
        if (sb.length() == 0) {
            return;
        }
        sb.append("이 해제되었습니다.");
        // The message is centered with gravity 17. The last argument is 1 when more than two items
        // were released, as in "A, B, C", and 0 otherwise.
        ToastUtil.showWithGravity(hostContext, sb.toString(), 17, reduce > 2 ? 1 : 0);
    }

    private static final String TAG_BACKUP_PHONE_KEEP_BTN_FOLD = "TAG_BACKUP_PHONE_KEEP_BTN_FOLD";
    private static final String TAG_BACKUP_PHONE_SUB_BTN_FOLD = "TAG_BACKUP_PHONE_SUB_BTN_FOLD";
    private static final String TAG_BACKUP_PHONE_ETC_BTN_FOLD = "TAG_BACKUP_PHONE_ETC_BTN_FOLD";
    private static final String TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD = "TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD";
    private static final String TAG_BACKUP_TELECOM = "telecom";
    private static final String TAG_BACKUP_SUB_TELECOM = "subTelecom";
    private static final String TAG_BACKUP_MAIN_DATA = "dpMainData";
    private static final String TAG_BACKUP_MAIN_DATA_BACKUP = "dpMainDataBackup";
    private static final String TAG_BACKUP_SUB_DATA = "dpSubData";
    private static final String TAG_BACKUP_SUB_DATA_BACKUP = "dpSubDataBackup";
    private static final String TAG_BACKUP_SUB_DATA_DATE_BACKUP = "dpSubDataDateBackup";
    private static final String TAG_BACKUP_SANGDAM_MODE = "dpSangdamMode";
    private static final String TAG_BACKUP_SELLER = "bSeller";
    private static final String TAG_BACKUP_SELLER_NAME = "bSellerName";
    private static final String TAG_BACKUP_SELLER_PHONE = "bSellerPhone";
    private static final String TAG_BACKUP_CUSTOMER = "bCustomer";
    private static final String TAG_BACKUP_CUSTOMER_PHONE = "bCustomerPhone";
    private static final String TAG_BACKUP_MEMO = "dpMemo";
    private static final String TAG_BACKUP_SIGN_PATH = "bSignPath";
    private static final String TAG_BACKUP_DATE = "bDate";
    private static final String TAG_BACKUP_DANMAL_SPEC_VIEW_FOLD = "TAG_DANMAL_SPEC_VIEW_FOLD";
    private static final String TAG_BACKUP_DANMAL_DETAIL_SPEC_WIDTH = "TAG_DANMAL_DETAIL_SPEC_WIDTH";
    private static final String TAG_BACKUP_DANMAL_DETAIL_SPEC_HEIGHT = "TAG_DANMAL_DETAIL_SPEC_HEIGHT";
    private static final String TAG_BACKUP_DANMAL_DETAIL_HEADER_HEIGHT = "TAG_DANMAL_DETAIL_HEADER_HEIGHT";
    private static final String TAG_BACKUP_NOTICE_YEAR = "backup_notice_year";
    private static final String TAG_BACKUP_NOTICE_MONTH0 = "backup_notice_month0";
    private static final String TAG_BACKUP_NOTICE_DAY = "backup_notice_day";
    private static final String TAG_BACKUP_NOTICE_OPEN_DATE_CHANGED_BY_USER = "backup_is_notice_open_date_changed_by_user";
    private boolean opened;
    LinearLayout subChoiceLayout;
    TextView balanceLabel;
    TextView minuteText;

    /**
     * Counters whose text is empty or "0" show a fixed zero label with its unit and skip the
     * date-based lookup.
     */
    private void updateSummaryTexts() {
        searchInput.clearFocus();

        if (StringUtils.isEmpty(detailModel.getMinuteText()) || detailModel.getMinuteText().equals("0")) {
            minuteText.setText("0 분");
        } else {
            minuteText.setText(detailModel.getMinuteText(getCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getCountText()) || detailModel.getCountText().equals("0")) {
            countText.setText("0 건");
        } else {
            countText.setText(detailModel.getCountText(getCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getDataText()) || detailModel.getDataText().equals("0")) {
            dataText.setText("0 MB");
        } else {
            dataText.setText(detailModel.getDataText(getCalendar()));
        }
        int totalPrice = detailModel.calculateTotalPrice(true, true, getCalendar());
        // rounded down to the nearest 10
        int priceValue = totalPrice < 0 ? 0 : (int) (Math.floor(totalPrice / 10.0F) * 10.0);
        // With showSign false no "-" is added, so a positive total shows as a plain amount.
        final String priceText = formatWon(priceValue, false);
        amountText.setText(priceText);

    }

    /**
     * Static bridges like this one let other classes reach private members of a given instance.
     */
    public static void forwardSelection(MobileDetailActivity activity, Integer position) {
        activity.applyItemTextSize(position);
    }

    static void refreshDetails(MobileDetailActivity a) {
        a.commitPlanChange();
    }

    public static Activity getCurrentActivity() {
        return hostContext;
    }

    /**
     * Any open compare screen is finished first, so the new one does not stack on top of it.
     */
    private void openCompare(DalmelinListDialog dialog, Intent intent) {
        if (ActCompareDalmelin.getInstance() != null) {
            ActCompareDalmelin.getInstance().finish();
        }

        // The compare screen gets a fresh CartItem with quantity and selected index reset to 0.
        CartItem detailInfo = new CartItem(detailModel.getPlanDetail());
        detailInfo.setQuantity(0);
        detailInfo.setSelectedIndex(0);

        // In GONGSI mode this changes detailModel itself, so the discount base of 24 and the
        // cleared no-unlimited flag stay on this screen after the compare screen opens.
        if (detailModel.getDiscountMode() == DiscountMode.GONGSI) {
            detailModel.setDiscountBase(24);
            detailModel.setNoUnlimited(false);
        }

        intent.putExtras(ActCompareDalmelin.buildExtras(carrier, planType, detailInfo, detailModel.getDiscountMode(), detailModel.getChangeType(), detailModel.getDefaultLimit(), 0));
        intent.setFlags(67108864);
        startActivity(intent);
        dialog.dismiss2();
    }

    private void onMonthSelected(ArrayList arrayList, AdapterView ad, View view, int which, long l) {
        // The last entry is never parsed and means no limit (0). Other entries must read "N개월", so
        // "24개월" gives 24. Any other text throws NumberFormatException.
        if (which == arrayList.size() - 1) {
            detailModel.setLimitAmount(0);
        } else {
            String monthSelected = (String) arrayList.get(which);
            detailModel.setLimitAmount(Integer.parseInt(monthSelected.replace("개월", "")));
        }
        refreshPlanList();
    }

    private void updateTelecomLabels() {
        detailModel.initializeDataBoosters();
        // Only KT and LG show the code label and card layout. KT asks getItemsFor for 1 and LG for
        // 0.
        if (carrier == Carrier.KT || carrier == Carrier.LG) {
            if (carrier == Carrier.KT) {
                codeText.setText(
                        ItemDetail.KYOWON85V3.getLabel(true) + "/" +
                                ItemDetail.BORAM120.getLabel(true));
            } else {
                codeText.setText(ItemDetail.DAEMYEONG.getLabel(true));
            }
            codeText.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.VISIBLE);
            ItemDetail[] itemDetails = ItemDetail.getItemsFor(carrier == Carrier.KT ? 1 : 0);
            // Rows are rebuilt only when the item count differs from the current child count.
            // Switching to a carrier with the same count keeps the existing rows.
            if (itemDetails != null && itemDetails.length != subChoiceLayout.getChildCount()) {
                subChoiceLayout.removeAllViews();
                for (int i = 0; i < itemDetails.length; i++) {
                    View inflate = View.inflate(hostContext, 2131493150, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165284));
                    layoutParams.topMargin = getResources().getDimensionPixelSize(2131165379);
                    inflate.setLayoutParams(layoutParams);
                    subChoiceLayout.addView(inflate);
                }
            }
        } else {
            codeText.setVisibility(View.GONE);
            cardLayout.setVisibility(View.GONE);
        }
        // The sub-choice rows end hidden on every path, including after a rebuild.
        subChoiceLayout.setVisibility(View.GONE);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means nothing is restored.
        if (savedInstanceState != null) {
            // The seller name comes from the "mName" config value. Only the phone is taken from
            // the bundle.
            bottomSheetHelper.setSellerInfo(ConfigUtils.getString(hostContext, "mName"), savedInstanceState.getString(TAG_BACKUP_SELLER_PHONE));
            balanceLabel.setText(savedInstanceState.getString(TAG_BACKUP_SELLER_NAME));
            phoneInput.setText(savedInstanceState.getString(TAG_BACKUP_CUSTOMER_PHONE));
            nameInput.setText(savedInstanceState.getString(TAG_BACKUP_CUSTOMER));
            Calendar w = Calendar.getInstance();
            // If reading the date fails, w keeps the current time.
            try {
                w = (Calendar) StringUtils.getSerializable(priceView.buildPhoneData().getBundle(TAG_BACKUP_SELLER), TAG_BACKUP_DATE, Calendar.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataModel.setDate(w);
            String string = savedInstanceState.getString(TAG_BACKUP_SIGN_PATH);
            if (string != null) {
                signatureImage.setTag(string.trim());
                // The old bitmap is cleared before Picasso loads, so a previous signature is not
                // shown while the file loads.
                signatureImage.setImageBitmap(null);
                File file = new File(String.valueOf(string));
                Picasso.get().load(file).into(signatureImage);
            }
        }
    }

    static void applyList(MobileDetailActivity a, List list) {
        a.syncDetailItems(list);
    }

    /**
     * With a null priceTag this returns the current calendar unchanged. The month is added before
     * the day is set to 1, so clamping at month end has no effect on the result.
     */
    private Calendar computeDate(DetailInfo priceTag) {
        Calendar dateCal = getCalendar();
        if (priceTag != null) {
            // Example: from Mar 15 with monthOffset 1 and dayOffset 4, adding 2 months gives May
            // 15, then May 1, then May 5. A monthOffset of -1 adds nothing and keeps the day.
            dateCal.add(Calendar.MONTH, priceTag.getMonthOffset() + 1);
            if (priceTag.getMonthOffset() != -1) {
                dateCal.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (priceTag.getDayOffset() != -1) {
                dateCal.add(Calendar.DAY_OF_YEAR, priceTag.getDayOffset());
            }
        }
        return dateCal;
    }

    private void onButtonClick(View view) {
        if (view.getId() == 2131299228) {
            presenter.saveCardPurchaseDate(Carrier.getCarrierKey(carrier, planType));
            // The tag mirrors the value passed to setVisibility.
            bannerLayout.setTag(8);
            bannerLayout.setVisibility(8);
        } else {
            if (view.getId() == 2131296506) {
                bannerLayout.setTag(8);
                bannerLayout.setVisibility(8);
                postRefresh();
            } else if (view.getId() == 2131297608) {
                try {
                    String phoneNumber = (String) view.getTag();
                    Intent callIntent = StringUtils.buildDialIntent(phoneNumber);
                    startActivity(callIntent);
                } catch (Exception e) {

                }
            }
        }
    }

    private void onCountSelected(ArrayList arrayList, AdapterView adapterView, View view, int which, long l) {
        // The last entry clears the discount base. Any positive point or other amount is zeroed,
        // payment type becomes NONE and the base amount becomes 24.
        if (which == arrayList.size() - 1) {
            detailModel.setDiscountBase(0);
            detailModel.setNoUnlimited(false);

            boolean keep = detailModel.getPointAmountValue() > 0;
            boolean support = detailModel.getOtherAmountValue() > 0;

            if (keep || support) {
                updateSectionVisibility(true, false, keep, support, false, false, false, false, false, false, false, false);
                detailModel.setPaymentType(PaymentType.NONE);
                detailModel.setBaseAmount(24);
                if (keep) {
                    detailModel.setPointAmount(0);
                }

                if (support) {
                    detailModel.setOtherAmount(0);
                }
            }
        } else {
            String countSelected = (String) arrayList.get(which);

            // Plain "N개월" parses on the first try. "24개월(추가 12개월 사전예약)" fails there, then the
            // whole suffix is stripped to give 24 and no-unlimited is set. Text matching neither
            // form throws.
            try {
                detailModel.setDiscountBase(Integer.parseInt(countSelected.replace("개월", "")));
                detailModel.setNoUnlimited(false);
            } catch (NumberFormatException e) {
                detailModel.setDiscountBase(Integer.parseInt(countSelected.replace("개월(추가 12개월 사전예약)", "")));
                detailModel.setNoUnlimited(true);
            }

            // This flag is saved as the sangdam mode. While it is set, choosing a count switches
            // the mode to CHOICE.
            if (isLoadingPlans) {
                detailModel.setDiscountMode(DiscountMode.CHOICE);
                refreshPlanState(false);
            }
        }
        refreshPlanList();
    }

    private void resetSangdamMode() {
        isLoadingPlans = false;
        detailModel.setDiscountMode(DiscountMode.GONGSI);
        refreshPlanState(false);
    }

    private String formatWon(int value, boolean showSign) {
        // Zero gets no sign, even when showSign is true.
        if (value == 0) {
            return "0원";
        }
        String formatted = StringUtils.formatNumber(String.valueOf(value));
        if (showSign) {
            // With showSign, a positive value is shown as a deduction: "-" followed by
            // formatNumber's output and "원". Other values get no added prefix.
            return value > 0 ? "-" + formatted + "원" : formatted + "원";
        } else {
            return formatted + "원";
        }
    }

    static boolean isOpen(MobileDetailActivity a) {
        return a.opened;
    }

    static void applyMode(MobileDetailActivity a,
                          boolean isSangdam) {
        a.refreshPlanState(isSangdam);
    }

    private Bundle saveState() {
        Bundle outState = new Bundle();
        outState.putSerializable(TAG_BACKUP_TELECOM, carrier);
        outState.putSerializable(TAG_BACKUP_SUB_TELECOM, planType);

        // The bundle receives new MobilePlan instances built from the live plans, not the fields
        // themselves; without a backup plan (not in plan-change mode) none is saved.
        MobilePlan backupMainData = new MobilePlan(detailModel);
        MobilePlan backupMainDataBackup = alternativePlan == null ? null : new MobilePlan(alternativePlan);

        outState.putParcelable(TAG_BACKUP_MAIN_DATA, backupMainData);
        outState.putParcelable(TAG_BACKUP_MAIN_DATA_BACKUP, backupMainDataBackup);
        outState.putParcelable(TAG_BACKUP_SUB_DATA, getTaggedDetail());
        outState.putParcelable(TAG_BACKUP_SUB_DATA_BACKUP, colorSpec);
        outState.putParcelable(TAG_BACKUP_SUB_DATA_DATE_BACKUP, contractDate);
        outState.putBoolean(TAG_BACKUP_SANGDAM_MODE, isLoadingPlans);
        outState.putBoolean(TAG_BACKUP_DANMAL_SPEC_VIEW_FOLD, colorPicker.getIsFolded());
        outState.putInt(TAG_BACKUP_DANMAL_DETAIL_SPEC_WIDTH, colorPicker.getDanmalDetailSpecWidth());
        outState.putInt(TAG_BACKUP_DANMAL_DETAIL_SPEC_HEIGHT, colorPicker.getDanmalDetailSpecHeight());
        outState.putInt(TAG_BACKUP_DANMAL_DETAIL_HEADER_HEIGHT, colorPicker.getSangdamModeHeaderHeight());
        outState.putBoolean(TAG_BACKUP_PHONE_KEEP_BTN_FOLD, presenter.isPromoExpanded());
        outState.putBoolean(TAG_BACKUP_PHONE_SUB_BTN_FOLD, presenter.isCardSelected());
        outState.putBoolean(TAG_BACKUP_PHONE_ETC_BTN_FOLD, presenter.isEnabled());
        outState.putBoolean(TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD, presenter.isInitialized());
        outState.putString(TAG_BACKUP_MEMO, searchInput.getText().toString());

        SelectedDate backupSelectedDate = presenter.getSelectedDate();
        // The notice date keys are written only when a date is selected. Readers must handle their
        // absence.
        if (backupSelectedDate != null) {
            outState.putInt(TAG_BACKUP_NOTICE_YEAR, backupSelectedDate.getYear());
            outState.putInt(TAG_BACKUP_NOTICE_MONTH0, backupSelectedDate.getMonth());
            outState.putInt(TAG_BACKUP_NOTICE_DAY, backupSelectedDate.getDay());

        }

        outState.putBoolean(TAG_BACKUP_NOTICE_OPEN_DATE_CHANGED_BY_USER, dateSelected);

        Bundle sellerBundle = new Bundle();
        sellerBundle.putString(TAG_BACKUP_SELLER_NAME, balanceLabel.getText().toString());
        sellerBundle.putString(TAG_BACKUP_SELLER_PHONE, bottomSheetHelper.getSellerPhone());
        sellerBundle.putString(TAG_BACKUP_CUSTOMER, nameInput.getText().toString());
        sellerBundle.putString(TAG_BACKUP_CUSTOMER_PHONE, phoneInput.getText().toString());
        // The path is null when no signature tag is set. restoreState reads it back into the image
        // tag.
        sellerBundle.putString(TAG_BACKUP_SIGN_PATH, signatureImage.getTag() != null ? signatureImage.getTag().toString() : null);
        // The opening date picked on the screen; restoreState reads it back into the selector.
        sellerBundle.putSerializable(TAG_BACKUP_DATE, dataModel.getDate());
        outState.putBundle(TAG_BACKUP_SELLER, sellerBundle);

        return outState;
    }

    private Object handleAction(PlanDetailMedia planDetailMedia,
                                Continuation continuation) {
        // Opens the media and returns Unit.INSTANCE at once without suspending.
        openPlanMedia(planDetailMedia);
        return Unit.INSTANCE;
    }


    LinearLayout detailContainer1;
    LinearLayout detailContainer2;
    LinearLayout detailContainer3;
    LinearLayout detailContainer4;
    NoticeDialog noticeDialog;
    private boolean detailFlag;

    /**
     * Single click handler for every control on this screen, dispatched on view id. Most branches
     * are reached through nested "not this id" tests, so the order of tests decides routing. The
     * device-selected and plan-code guards further down only cover ids tested after them. The card
     * choice, welfare, insurance and plan dialogs above those guards open even with no device or
     * plan chosen.
     */
    private void onViewClicked(View view) {
        if (view.getId() != 2131299566 && view.getId() != 2131299537) {
            if (view.getId() != 2131296606 && view.getId() != 2131296607) {
                if (view.getId() == 2131299471) {
                    // The setters below act on this separate MobilePlan, not on detailModel. The
                    // maximum is computed with rental options, exemption and extra usage cleared,
                    // and with no payment type when a payment mode is present.
                    MobilePlan tempPlan = new MobilePlan(detailModel);
                    tempPlan.setRentalAmount(0, null);
                    tempPlan.setExemption(0, null);
                    tempPlan.setExtraUsage(new UsageCounter());
                    if (detailModel.hasPaymentMode()) {
                        tempPlan.setPaymentType(PaymentType.NONE);
                        tempPlan.setBaseAmount(24);
                    }
                    // Upper bound handed to whichever point dialog opens below.
                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                    // KT uses its own point dialog, which also takes options and the exemption
                    // amount. Every other carrier uses the generic PointDialog.
                    if (detailModel.getCarrier() == Carrier.KT) {
                        KtPointDialog ktPointDialog = KtPointDialog.Companion.newInstance(detailModel.getCarrier(),
                                detailModel.getRentalOptions(), detailModel.getRentalAmount(), detailModel.getExemptionOptions(),
                                detailModel.getExemptionAmount(), maxValue);
                        ktPointDialog.setListener(new KtPointListener(this));
                        ktPointDialog.show(getSupportFragmentManager(), KtPointDialog.class.getName());
                    } else {
                        PointDialog poDialog = new PointDialog.Builder()
                                .telecom(detailModel.getCarrier())
                                .selectedCoupons(detailModel.getRentalOptions())
                                .defaultPoint(detailModel.getOtherAmountTotal())
                                .maxPoint(maxValue)
                                .build();
                        poDialog.setListener((newPoint, pointList) -> onPointParkSelected(newPoint, pointList));
                        poDialog.show(getSupportFragmentManager(), "dlg_pointPark");
                    }
                    ContentAnalytics.logContentSelected(hostContext,
                            "\uc0c1\uc138\uc0c1\ub2f4 \ud3ec\uc778\ud2b8\ud30c\ud06c \ud074\ub9ad");
                } else if (view.getId() == 2131299482) {
                    Map params = new HashMap<>();
                    params.put("dcd_type", CardCategory.Type.STORAGECARD.getCode());
                    params.put("tk_idx", Carrier.getTicketIndex(this.carrier, planType));
                    presenter.fetchCardDetail(params);
                } else if (view.getId() == 2131299488) {
                    // Resell mode needs both the used-phone program and TYPE_RESELL. fullAmount
                    // below checks the change type alone, so it can come from the first section
                    // even when isResell is false.
                    boolean isResell = detailModel.isRentalMode()
                            && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL;
                    MobilePlan tempPlan = new MobilePlan(detailModel);
                    tempPlan.setCardAmount(0);
                    if (tempPlan.hasPaymentMode()) {
                        tempPlan.setPaymentType(PaymentType.NONE);
                        tempPlan.setBaseAmount(24);
                    }
                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                    // Second separate plan for fullAmount. Unlike tempPlan, it always has its
                    // payment type set to NONE and its extra usage reset, whether or not a payment
                    // mode exists.
                    MobilePlan ptTempPlan = new MobilePlan(detailModel);
                    ptTempPlan.setPaymentType(PaymentType.NONE);
                    ptTempPlan.setCardAmount(0);
                    ptTempPlan.setExtraUsage(new UsageCounter());
                    FeeCalculator calculator = ptTempPlan.createFeeCalculator();
                    int fullAmount;
                    if (detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                        fullAmount = (int) calculator.getFirstSection().getAmount();
                    } else {
                        fullAmount = calculator.getTotal();
                    }
                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
                    builder.setUnit("\uc6d0");
                    // Integer.MAX_VALUE from getMaxDiscount means no ceiling. In that case no info
                    // text, maximum or over-limit message is set, and the pad accepts any amount.
                    if (maxValue != Integer.MAX_VALUE) {
                        if (isResell) {
                            builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                    + StringUtils.format(maxValue)
                                    + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                    + StringUtils.format(fullAmount)
                                    + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                            builder.setEnableValue(fullAmount);
                        } else {
                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                    + StringUtils.format(maxValue) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                        }
                        builder.setMaxValue(maxValue);
                        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                    }
                    NumberPadDialog popupNum = builder.build();
                    popupNum.setListener(amount -> onDepositAmountEntered(amount));
                    popupNum.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
                } else if (view.getId() != 2131299489) {
                    if (view.getId() != 2131299440 && view.getId() != 2131299546) {
                        if (view.getId() == 2131299559) {
                            CardChoiceDialog cardChoiceDialog = CardChoiceDialog.Companion.newInstance(this.carrier, planType, true);
                            cardChoiceDialog.setListener(new CardChoiceListener(this, cardChoiceDialog));
                            cardChoiceDialog.show(getSupportFragmentManager(), CardChoiceDialog.class.getName());
                        } else if (view.getId() == 2131299549) {
                            // Welfare discounts exist only for main carriers; other carriers get a
                            // toast.
                            if (Carrier.isMainCarrier(this.carrier)) {
                                DiscountSelectFragment couponDialog = new DiscountSelectFragment.DiscountFragmentFactory().create();
                                couponDialog.setListener((name, discount, amount) -> applyOptionChoice(name, discount, amount));
                                couponDialog.show(getSupportFragmentManager(), "bokji");
                            } else {
                                ToastUtil.show(hostContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                            }
                        } else if (view.getId() == R.id.bundle_text) {
                            // The carrier's bundles (결합): PlanSelectCallback applies the one picked.
                            DiscountSelectDialog bundleDialog = DiscountSelectDialog.FACTORY.create(this.carrier, planType, false);
                            bundleDialog.setListener(new PlanSelectCallback(this, bundleDialog));
                            bundleDialog.show(getSupportFragmentManager(), DiscountSelectDialog.class.getName());
                        } else if (view.getId() == 2131298186) {
                            // KT's membership products are carrier index 1, every other carrier's
                            // 0. The fragment tag also differs by carrier.
                            int checkItem = this.carrier == Carrier.KT ? 1 : 0;
                            MembershipDialog.Builder builder = new MembershipDialog.Builder(checkItem);
                            builder.setInsurance(detailModel.getInsurance());
                            MembershipDialog dialog = builder.build();
                            dialog.setListener(selected -> applyInsurance(selected));
                            dialog.show(getSupportFragmentManager(), this.carrier == Carrier.KT ? "\uad50\uc6d0" : "\ub300\uba85");
                        } else if (view.getId() == 2131299518) {
                            PlanDialog planDialog = PlanDialog.Companion.newInstance(this.carrier, planType, getCalendar(),
                                    detailModel.getDataText());
                            planDialog.setListener(new PlanSelectListener(this));
                            planDialog.show(getSupportFragmentManager(), "PLAN");
                        } else if (hasBlockingSelection()) {
                            ToastUtil.show(hostContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                        } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
                            ToastUtil.show(hostContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                        } else if (view.getId() != 2131298172 && view.getId() != 2131298173) {
                            if (view.getId() != 2131299442 && view.getId() != 2131299483) {
                                if (view.getId() != 2131299469 && view.getId() != 2131299463
                                        && view.getId() != 2131298463) {
                                    if (view.getId() != 2131298958 && view.getId() != 2131298942
                                            && view.getId() != 2131298442) {
                                        if (view.getId() == 2131299490) {
                                            // UMobi contracts follow the monthly amount, so the
                                            // period dialog never opens and the handler returns.
                                            if (this.carrier == Carrier.UMobi) {
                                                ToastUtil.show(getContext(),
                                                        "\uc6d4\uc815\uc561\uc5d0 \ub530\ub77c \uc790\ub3d9\uc73c\ub85c \uc57d\uc815\uc774 \uac00\uc785\ub418\uc5b4, \ubcc0\uacbd\ud558\uc2e4 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                                return;
                                            }
                                            // The current contract period, as a string, is passed
                                            // so the dialog can show the existing choice.
                                            PlanSelectDialog planSelectDialog = PlanSelectDialog.Companion.newInstance(
                                                    detailModel.getContractInfo().getPeriod().toString(), this.carrier);
                                            planSelectDialog.setListener(contractPeriod -> applyPlanType(contractPeriod));
                                            planSelectDialog.show(getSupportFragmentManager(), PlanSelectDialog.class.getSimpleName());
                                        } else if (view.getId() == 2131299473) {
                                            PlanCompareDialog.Builder compareBuilder = new PlanCompareDialog.Builder();
                                            compareBuilder.setModelCode(detailModel.getModelCode());
                                            // The compare dialog gets a separate MobilePlan built
                                            // from detailModel rather than detailModel itself.
                                            compareBuilder.setPlan(new MobilePlan(detailModel));
                                            CartItem plan;
                                            // With plan details hidden, the dialog receives null
                                            // instead of the current cart item.
                                            if (isPlanDetailHidden()) {
                                                plan = null;
                                            } else {
                                                CartItem currentDetail = getCurrentDetail();
                                                plan = new CartItem(currentDetail);
                                            }
                                            compareBuilder.setPlanDetail(plan);
                                            PlanCompareDialog compareDialog = compareBuilder.build();
                                            compareDialog.setListener(result -> onPlanCompared(result));
                                            compareDialog.show(hostContext.getSupportFragmentManager(), PlanCompareDialog.class.getName());
                                        } else if (view.getId() == 2131299457) {
                                            if (detailModel.isRentalMode()
                                                    && ChangeType.isInstallmentFixed(detailModel.getSubscriptionType())) {
                                                ToastUtil.show(hostContext,
                                                        detailModel.getSubscriptionName()
                                                        + " \uc801\uc6a9 \uc2dc \n\ud560\ubd80\uac1c\uc6d4\uc744 \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                            } else {
                                                // The installment month array is picked per carrier;
                                                // KT chooses between two arrays by excluded model
                                                // (as the compare screen does). Carriers other than
                                                // SKT, KT and LG share the last array.
                                                int arrayId = this.carrier == Carrier.SKT ? 2130903074
                                                        : this.carrier == Carrier.KT
                                                        ? StorageUtils.isExcludedModel(detailModel.getSubTitle()) ? 2130903071 : 2130903070
                                                        : this.carrier == Carrier.LG ? 2130903072 : 2130903073;
                                                List<String> months = Arrays.asList(getResources().getStringArray(arrayId));
                                                // Copied into an ArrayList because the list from
                                                // Arrays.asList is fixed-size and the remove(0)
                                                // below would throw UnsupportedOperationException.
                                                ArrayList<String> monthList = new ArrayList<>(months);
                                                OptionsSource[] sources = OptionsSource.fromList(monthList);
                                                OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                                // The listener receives monthList before the first
                                                // entry may be removed below. The dialog items and
                                                // the listener must be built from the same list
                                                // contents, or a selected position maps to the wrong
                                                // month.
                                                dialog.setOnItemSelectedListener(new InstallmentMonthListener(this, monthList));
                                                if (Carrier.isMainCarrier(this.carrier)
                                                        && !StorageUtils.isExcludedModel(detailModel.getSubTitle())) {
                                                    if (!detailModel.isRentalMode() && !detailModel.isSubscribed()) {
                                                        // Drops the first month option for a main carrier,
                                                        // non-excluded model, no used-phone program and a
                                                        // customer who is not yet the carrier's subscriber
                                                        // (a new or moving line). The string array must
                                                        // therefore hold at least one entry. setItems then
                                                        // replaces the sources built above from the
                                                        // untrimmed list.
                                                        monthList.remove(0);
                                                        dialog.setItems(OptionsSource.fromList(monthList));
                                                    }
                                                    // Both branches show the same dialog. The only
                                                    // difference is the trimmed item list above.
                                                    dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
                                                } else {
                                                    dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
                                                }
                                            }
                                        } else if (view.getId() == 2131299574) {
                                            ArrayList<String> terms;
                                            // MMobile and Hello use their own term array.
                                            if (this.carrier != Carrier.MMobile && this.carrier != Carrier.Hello) {
                                                List<String> termArray = Arrays.asList(getResources().getStringArray(2130903075));
                                                terms = new ArrayList<>(termArray);
                                            } else {
                                                List<String> termArray = Arrays.asList(getResources().getStringArray(2130903076));
                                                terms = new ArrayList<>(termArray);
                                            }
                                            // Always appended last, so its position is
                                            // terms.size() - 1.
                                            terms.add("\ubb34\uc57d\uc815");
                                            OptionsSource[] sources = OptionsSource.fromList(terms);
                                            OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                            dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                                    onMonthSelected(terms, parent, itemView, position, itemId));
                                            dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
                                        } else if (view.getId() == 2131298184) {
                                            // The promotion choice is blocked while a price
                                            // adjustment is applied, unless plans are loading.
                                            if (detailModel.hasPriceChange() && !isLoadingPlans) {
                                                ToastUtil.show(hostContext,
                                                        PriceFormatter.getPriceLabel(detailModel.getCarrier(), detailModel.getPlanType())
                                                        + "\uacfc \ub3d9\uc2dc\ud560\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                            } else {
                                                List<String> options = Arrays.asList(new String[]{"24\uac1c\uc6d4",
                                                        "12\uac1c\uc6d4", "\ubb34\uc57d\uc815"});
                                                ArrayList<String> promotionNames = new ArrayList<>(options);
                                                // Main carriers get an extra option inserted at
                                                // index 2. This shifts the last option from position
                                                // 2 to 3 (list size 3 becomes 4), so
                                                // onPromotionTypeSelected resolves the position
                                                // against promotionNames, not fixed indexes.
                                                if (Carrier.isMainCarrier(this.carrier)) {
                                                    promotionNames.add(2,
                                                            "12\uac1c\uc6d4(\ucd94\uac00 12\uac1c\uc6d4 \uc0ac\uc804\uc608\uc57d)");
                                                }
                                                OptionsSource[] sources = OptionsSource.fromList(promotionNames);
                                                OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                                dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                                        onCountSelected(promotionNames, parent, itemView, position, itemId));
                                                dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
                                            }
                                        } else if (view.getId() == 2131299557) {
                                            CarrierOptionDialog optionDialog = CarrierOptionDialog.Companion.newInstance(this.carrier);
                                            optionDialog.setListener(new CarrierOptionListener(this));
                                            optionDialog.show(getSupportFragmentManager(), CarrierOptionDialog.class.getName());
                                        }
                                    } else {
                                        // Join type is chosen by id, with 2131298442 falling to
                                        // CHANGE. The support policy is then reset from the new
                                        // join type.
                                        if (view.getId() == 2131298958) {
                                            detailModel.setChangeType(JoinType.NEW);
                                        } else if (view.getId() == 2131298942) {
                                            detailModel.setChangeType(JoinType.MNP);
                                        } else {
                                            detailModel.setChangeType(JoinType.CHANGE);
                                        }
                                        MobilePlan plan = detailModel;
                                        plan.setPlanDetail(plan.getPlanDetail());
                                        // Amounts are recalculated only once a device code is set.
                                        // The join type and price views below refresh either way.
                                        if (!StringUtils.isEmpty(detailModel.getDeviceCode())) {
                                            int planAmount = detailModel.getPlanAmount();
                                            int contractAmount = detailModel.getContractAmount();
                                            int lightCardAmount = detailModel.getLightCardAmount();
                                            int otherAmount = detailModel.getOtherAmountTotal();
                                            int exemptionAmount = detailModel.getExemptionAmount();
                                            int storageAmount = detailModel.getStorageAmount();
                                            int serviceAmount = detailModel.getServiceAmount();
                                            // Amounts are snapshotted before recalculate() so each
                                            // flag below is true only for an amount that went from
                                            // positive to zero. For example, contractAmount 10,000
                                            // before and 0 after sets its flag; an amount already
                                            // 0 before never does.
                                            detailModel.rebalanceAmounts();
                                            // Flags mark amounts that were cleared by the join type change
                                            updateSectionVisibility(false, false,
                                                    planAmount > 0 && detailModel.getPlanAmount() == 0,
                                                    contractAmount > 0 && detailModel.getContractAmount() == 0,
                                                    lightCardAmount > 0 && detailModel.getLightCardAmount() == 0,
                                                    otherAmount > 0 && detailModel.getOtherAmountTotal() == 0,
                                                    exemptionAmount > 0 && detailModel.getExemptionAmount() == 0,
                                                    storageAmount > 0 && detailModel.getStorageAmount() == 0,
                                                    serviceAmount > 0 && detailModel.getServiceAmount() == 0,
                                                    false, false, false);
                                            updateSummaryTexts();
                                        }
                                        syncChangeType();
                                        refreshViews(true, false);
                                    }
                                } else {
                                    // Each of the three ids sets exactly one of these flags.
                                    boolean isExtraSupport = view.getId() == 2131299469;
                                    boolean isOtherSupport = view.getId() == 2131298463;
                                    boolean isPrepayment = view.getId() == 2131299463;
                                    // True when the clicked item already matches the current
                                    // payment type: POINT for extra support, OTHER for other
                                    // support, CASH for prepayment.
                                    boolean isCurrentType = isExtraSupport && detailModel.getPaymentType() == PaymentType.POINT
                                            || isOtherSupport && detailModel.getPaymentType() == PaymentType.OTHER
                                            || isPrepayment && detailModel.getPaymentType() == PaymentType.CASH;
                                    // A selective contract with 0 months gets no extra support.
                                    boolean isZeroContract = detailModel.isChoice() && detailModel.getContractMonths() == 0;
                                    if (isExtraSupport && isZeroContract) {
                                        ToastUtil.show(hostContext,
                                                "\uc120\ud0dd\uc57d\uc815 \ubb34\uc57d\uc815\uc744 \uc120\ud0dd\ud55c \uacbd\uc6b0, \ucd94\uac00\uc9c0\uc6d0\uc740 \uc81c\uacf5\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                                        return;
                                    }
                                    // When hasUnpaidBalance(true) is false, nothing is left to
                                    // cover, so no extra support can be added.
                                    if (isExtraSupport && !hasUnpaidBalance(true)) {
                                        ToastUtil.show(hostContext,
                                                "\ub354 \uc774\uc0c1 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                        return;
                                    }
                                    boolean isResell = detailModel.isRentalMode()
                                            && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL;
                                    // A separate plan in which only the clicked amount is zeroed.
                                    // maxValue is then the ceiling for this item without its own
                                    // current value counting against it. The payment type is
                                    // cleared only when the plan has a payment mode, and extra
                                    // usage is always reset.
                                    MobilePlan tempPlan = new MobilePlan(detailModel);
                                    if (isExtraSupport) {
                                        tempPlan.setExtraSupportAmount(0);
                                    }
                                    if (isOtherSupport) {
                                        tempPlan.setOtherSupportAmount(0);
                                    }
                                    if (isPrepayment) {
                                        tempPlan.setPrepaymentAmount(0);
                                    }
                                    if (detailModel.hasPaymentMode()) {
                                        tempPlan.setPaymentType(PaymentType.NONE);
                                    }
                                    tempPlan.setExtraUsage(new UsageCounter());
                                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                                    // Second separate plan, used only for fullAmount. Here the
                                    // payment type is always NONE and exactly one amount is
                                    // zeroed, chosen in the order extra support, prepayment, other
                                    // support.
                                    MobilePlan ptTempPlan = new MobilePlan(detailModel);
                                    ptTempPlan.setPaymentType(PaymentType.NONE);
                                    if (isExtraSupport) {
                                        ptTempPlan.setExtraSupportAmount(0);
                                    } else if (isPrepayment) {
                                        ptTempPlan.setPrepaymentAmount(0);
                                    } else if (isOtherSupport) {
                                        ptTempPlan.setOtherSupportAmount(0);
                                    }
                                    ptTempPlan.setExtraUsage(new UsageCounter());
                                    FeeCalculator calculator = ptTempPlan.createFeeCalculator();
                                    // The pre-fill amount depends on the change type. Resell takes
                                    // the first section amount. Immediate compensation takes the
                                    // first section minus its first installment, e.g. 300,000 -
                                    // 50,000 = 250,000. Advance compensation adds the advance
                                    // section to the first section. Anything else, or advance
                                    // compensation with no advance section, takes the whole total.
                                    int fullAmount;
                                    if (detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                                        fullAmount = (int) calculator.getFirstSection().getAmount();
                                    } else if (detailModel.getSubscriptionType() == ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                                        // The cast binds to getAmount() before the subtraction, so
                                        // the fractional part of the section amount is dropped
                                        // first.
                                        fullAmount = (int) calculator.getFirstSection().getAmount() - calculator.getFirstInstallment(true);
                                    } else if (detailModel.getSubscriptionType() != ChangeType.TYPE_ADVANCE_COMPENSATION
                                            || calculator.getAdvanceSection() == null) {
                                        fullAmount = calculator.getTotal(false);
                                    } else {
                                        fullAmount = (int) (calculator.getFirstSection().getAmount()
                                                + calculator.getAdvanceSection().getAmount());
                                    }
                                    NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
                                    builder.setUnit("\uc6d0");
                                    if (maxValue != Integer.MAX_VALUE) {
                                        if (isResell) {
                                            builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                                    + StringUtils.format(maxValue)
                                                    + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                                    + StringUtils.format(fullAmount)
                                                    + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                            builder.setEnableValue(fullAmount);
                                        } else if (detailModel.isRentalMode()
                                                && detailModel.getSubscriptionType() == ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                                    + StringUtils.format(fullAmount) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                                            builder.setEnableValue(fullAmount);
                                        } else {
                                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                                    + StringUtils.format(maxValue) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                                        }
                                        builder.setMaxValue(maxValue);
                                        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                                    }
                                    NumberPadDialog popupNum = builder.build();
                                    // The listener captures the flags and fullAmount computed when
                                    // the dialog was built; later changes to detailModel are not
                                    // reflected.
                                    popupNum.setListener(amount -> updatePaymentState(isCurrentType, fullAmount, isResell,
                                            isExtraSupport, isPrepayment, isOtherSupport, amount));
                                    // Resell offers a choice dialog with direct entry, the maximum
                                    // and the first-section total. Otherwise an options dialog is
                                    // shown whose labels differ between prepayment and the two
                                    // support kinds.
                                    if (isResell) {
                                        StringBuilder msg = new StringBuilder();
                                        if (isExtraSupport) {
                                            msg.append("\uae30\ud0c0\ud560\uc778\uc744");
                                        } else {
                                            msg.append("\uc218\ub0a9\uae08\uc744");
                                        }
                                        msg.append(" \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 ")
                                                .append(StringUtils.format(calculator.getFirstInstallment(false)))
                                                .append("\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                        MessageDialogFragment.Builder msgDialogBuilder = new MessageDialogFragment.Builder();
                                        msgDialogBuilder.setMessage(msg.toString());
                                        msgDialogBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                        if (isExtraSupport || isPrepayment || isOtherSupport) {
                                            msgDialogBuilder.addButton("\ubbf8\uc801\uc6a9",
                                                    button -> resetPaymentOptions(isCurrentType, isExtraSupport, isOtherSupport, isPrepayment, button));
                                        }
                                        msgDialogBuilder.addButton("\uc9c1\uc811 \uc785\ub825", button -> showDialogFragment(popupNum, button));
                                        msgDialogBuilder.addButton("\ucd5c\ub300 \uac00\ub2a5 \uae08\uc561 \uc801\uc6a9\n("
                                                + StringUtils.format(maxValue) + "\uc6d0)",
                                                button -> onOptionSelected(isCurrentType, isExtraSupport, maxValue, isOtherSupport, isPrepayment, button));
                                        msgDialogBuilder.addButton("1\uad6c\uac04 \uc804\uc561 \uc801\uc6a9\n(" + StringUtils.format(fullAmount)
                                                + "\uc6d0)", button -> onPaymentTypeSelected(isExtraSupport, isOtherSupport, isPrepayment, button));
                                        msgDialogBuilder.build().show(getSupportFragmentManager(), MessageDialogFragment.class.getName());
                                    } else if (!isExtraSupport && !isPrepayment && !isOtherSupport) {
                                        popupNum.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
                                    } else {
                                        OptionsSource[] sources = OptionsSource.of("\ubbf8\uc801\uc6a9",
                                                (!isExtraSupport && !isOtherSupport ? "\uc804\uc561\uc120\ub0a9"
                                                        : "\uc804\uc561\uc9c0\uc6d0") + "",
                                                !isExtraSupport && !isOtherSupport ? "\ubd80\ubd84\ud6c4\ub0a9"
                                                        : "\ubd80\ubd84\uc9c0\uc6d0");
                                        OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                                        dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                                onItemSelected(isCurrentType, isExtraSupport, isOtherSupport, isPrepayment, popupNum,
                                                        parent, itemView, position, itemId));
                                        dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
                                    }
                                }
                            } else {
                                // 2131299442 edits the light card, the other id the after card. A
                                // card must already be chosen, or the search is refused.
                                boolean isLightCard = view.getId() == 2131299442;
                                if (StringUtils.isEmpty(isLightCard ? detailModel.getLightCardName() : detailModel.getAfterCardTitle())) {
                                    ToastUtil.show(hostContext,
                                            "\uce74\ub4dc\uac00 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uce74\ub4dc\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                                    return;
                                }
                                if (isLightCard) {
                                    YogumStorageSearchFragment storagePop = YogumStorageSearchFragment.Companion.newInstance(
                                            this.carrier, planType, detailModel.getLightCardCode(), CardCategory.Type.LIGHTCARD);
                                    storagePop.setPlanCode(detailModel.getPlanCode());
                                    storagePop.setServices(detailModel.getSelectionOptions());
                                    storagePop.setCardOption(detailModel.getLightCardOption());
                                    storagePop.setAddonSelected(!StringUtils.isEmpty(detailModel.getAddonCode()));
                                    // Option names are copied by index; each entry of
                                    // getPlanOptions() must be a PlanOption.
                                    int size = detailModel.getPlanOptions().size();
                                    String[] promotions = new String[size];
                                    for (int i = 0; i < size; i++) {
                                        promotions[i] = ((PlanOption) detailModel.getPlanOptions().get(i)).getName();
                                    }
                                    storagePop.setOptionNames(promotions);
                                    String lightCondition = detailModel.getLightCardOption().getCondition();
                                    String afterCondition = detailModel.getAfterCardOption().getCondition();
                                    // Never conditional for KT. Both card conditions must be
                                    // non-empty, and then one of the two cross-checks between
                                    // light and after card conditions must hold.
                                    storagePop.setConditional(this.carrier != Carrier.KT && !StringUtils.isEmpty(lightCondition)
                                            && !StringUtils.isEmpty(afterCondition)
                                            && (!lightCondition.equals("\ubbf8\ud544\uc218")
                                            && afterCondition.contains("\uc870\uac74\ubd80")
                                            || !afterCondition.equals("\ubbf8\ud544\uc218") && lightCondition.contains("\uc870\uac74\ubd80")));
                                    MobilePlan tempPlan = new MobilePlan(detailModel);
                                    tempPlan.setCardUsage(new UsageCounter());
                                    tempPlan.setExtraUsage(new UsageCounter());
                                    tempPlan.setPaymentType(PaymentType.NONE);
                                    FeeCalculator calculator = tempPlan.createFeeCalculator();
                                    int maxValue = calculator.getMaxDiscount();
                                    // -1 is passed as the maximum whenever hasBlockingSelection()
                                    // reports true.
                                    if (hasBlockingSelection()) {
                                        maxValue = -1;
                                    }
                                    // KT only, and only without a blocking selection. The total
                                    // comes from a calculator built again from tempPlan after its
                                    // card usage, extra usage and payment type were cleared.
                                    if (this.carrier == Carrier.KT && !hasBlockingSelection()) {
                                        storagePop.setPriceInfo(tempPlan.getModelCode(), tempPlan.getUsimAmount(),
                                                tempPlan.getGroupDiscountAmount(), tempPlan.buildPriceCalculator().getTotal());
                                    }
                                    // The resell check tests the change type alone, while
                                    // setResellMode also requires the used-phone program. The
                                    // maximum passed here is the raw calculator value, so the -1
                                    // set above does not reach this path.
                                    if (detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                                        storagePop.setMaxAmount(calculator.getMaxDiscount());
                                        int fullAmount = (int) calculator.getFirstSection().getAmount();
                                        String descText = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                                + StringUtils.format(calculator.getFirstInstallment(false))
                                                + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                                        MessageDialogFragment.Builder msgDialogBuilder = new MessageDialogFragment.Builder();
                                        msgDialogBuilder.setMessage(descText);
                                        msgDialogBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                        MessageDialogFragment noticeFragment = msgDialogBuilder.build();
                                        storagePop.setResellMode(detailModel.isRentalMode()
                                                && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL);
                                        storagePop.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtils.format(fullAmount) + "\uc6d0");
                                        storagePop.setFullAmount(fullAmount);
                                        storagePop.setNoticeDialog(noticeFragment);
                                    } else {
                                        storagePop.setMaxAmount(maxValue);
                                    }
                                    storagePop.setListener(addition -> onGiftCardSelected(addition));
                                    storagePop.show(getSupportFragmentManager(), YogumStorageSearchFragment.class.getName());
                                } else {
                                    LightantiSearchFragment popupCheck = LightantiSearchFragment.Companion.newInstance(
                                            this.carrier, planType, detailModel.getAfterCardCode());
                                    // For the after card only extra usage is cleared. Card usage
                                    // and payment type stay as in detailModel when the maximum is
                                    // computed.
                                    MobilePlan tempPlan = new MobilePlan(detailModel);
                                    tempPlan.setExtraUsage(new UsageCounter());
                                    int maxValue = tempPlan.buildPriceCalculator().getMaxDiscount();
                                    popupCheck.setMaxAmount(hasBlockingSelection() ? -1 : maxValue);
                                    popupCheck.setSelectedCard(detailModel.getSelectedAfterCard());
                                    popupCheck.setListener(addition -> onInsuranceSelected(addition));
                                    popupCheck.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                                }
                            }
                        } else {
                            // The release price cannot be changed while plans are loading, or for
                            // LG with a used-phone program in resell mode.
                            if (view.getId() == 2131298172) {
                                if (isLoadingPlans) {
                                    ToastUtil.show(hostContext,
                                            "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                                if (this.carrier == Carrier.LG && detailModel.isRentalMode()
                                        && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                                    ToastUtil.show(hostContext,
                                            "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294 \ucd9c\uace0\uac00\ub97c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                            }
                            // The other price cannot be changed for LG resell, on a selective
                            // contract, or while plans are loading.
                            if (view.getId() == 2131298173) {
                                if (this.carrier == Carrier.LG && detailModel.isRentalMode()
                                        && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                                    ToastUtil.show(hostContext,
                                            "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294"
                                            + PriceFormatter.getPriceLabel(detailModel.getCarrier(), detailModel.getPlanType())
                                            + "\uae08\uc744 \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                                if (detailModel.isChoice() || isLoadingPlans) {
                                    ToastUtil.show(hostContext,
                                            "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                            }
                            // Checked after the toasts above, so a locked price returns with no
                            // message.
                            if (detailModel.isPriceLocked()) {
                                return;
                            }
                            // Both label arrays hold three actions in the same order, so the
                            // listener maps a position the same way whichever set is shown.
                            boolean withReleasePrice = view.getId() == 2131298172;
                            String[] releaseActions = {"\ucd5c\uc2e0 \ucd9c\uace0\uac00 \uc801\uc6a9",
                                    "\ucd9c\uace0\uac00 \ubcc0\ub3d9\ub0b4\uc5ed",
                                    "\ucd9c\uace0\uac00 \uc9c1\uc811\uc785\ub825"};
                            String priceLabel = PriceFormatter.getPriceLabel(this.carrier, planType);
                            String[] labelActions = {"\ucd5c\uc2e0 " + priceLabel + " \uc801\uc6a9",
                                    priceLabel + " \ubcc0\ub3d9\ub0b4\uc5ed", priceLabel + " \uc9c1\uc811\uc785\ub825"};
                            List<String> actions = Arrays.asList(!withReleasePrice ? labelActions : releaseActions);
                            OptionsSource[] sources = OptionsSource.fromList(new ArrayList<>(actions));
                            OptionsDialog dialog = new OptionsDialog.Builder(sources).build();
                            dialog.setOnItemSelectedListener((parent, itemView, position, itemId) ->
                                    onPopupItemSelected(withReleasePrice, parent, itemView, position, itemId));
                            dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
                        }
                    } else {
                        // 2131299440 is the light card and is limited to main carriers. The other
                        // id opens the after card dialog for every carrier.
                        boolean isLightCard = view.getId() == 2131299440;
                        if (isLightCard && !Carrier.isMainCarrier(this.carrier)) {
                            ToastUtil.show(hostContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                            return;
                        }
                        CardDiscountDialog.Args.Builder builder = new CardDiscountDialog.Args.Builder();
                        builder.setCardOption(isLightCard ? detailModel.getLightCardOption() : detailModel.getAfterCardOption());
                        builder.setPlanCode(detailModel.getPlanCode());
                        builder.setServices(detailModel.getSelectionOptions());
                        builder.setAddonSelected(!StringUtils.isEmpty(detailModel.getAddonCode()));
                        int size = detailModel.getPlanOptions().size();
                        String[] promotions = new String[size];
                        for (int i = 0; i < size; i++) {
                            promotions[i] = ((PlanOption) detailModel.getPlanOptions().get(i)).getName();
                        }
                        builder.setOptionNames(promotions);
                        // Condition, detail and name come from the opposite card, so the dialog
                        // can check the chosen card against the one already applied.
                        builder.setOtherCondition((isLightCard ? detailModel.getAfterCardOption() : detailModel.getLightCardOption()).getCondition());
                        builder.setOtherDetail((isLightCard ? detailModel.getAfterCardOption() : detailModel.getLightCardOption()).getDetail());
                        builder.setOtherCardName(isLightCard ? detailModel.getAfterCardName() : detailModel.getLightCardName());
                        MobilePlan tempPlan = new MobilePlan(detailModel);
                        // Only the light card gets a maximum, KT price info and resell setup. The
                        // after card dialog is built without any of these.
                        if (isLightCard) {
                            tempPlan.setCardUsage(new UsageCounter());
                            tempPlan.setExtraUsage(new UsageCounter());
                            tempPlan.setPaymentType(PaymentType.NONE);
                            FeeCalculator calculator = tempPlan.createFeeCalculator();
                            int maxValue = calculator.getMaxDiscount();
                            // This branch runs before the device guard, so a blocking selection
                            // can be present here; -1 is then passed as the maximum.
                            if (hasBlockingSelection()) {
                                maxValue = -1;
                            }
                            if (this.carrier == Carrier.KT && !hasBlockingSelection()) {
                                builder.setPriceInfo(tempPlan.getModelCode(), tempPlan.getUsimAmount(),
                                        tempPlan.getGroupDiscountAmount(), tempPlan.buildPriceCalculator().getTotal());
                            }
                            if (detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                                // In resell mode the raw maximum is passed, so the -1 for a
                                // blocking selection above does not apply.
                                builder.setMaxAmount(calculator.getMaxDiscount());
                                int fullAmount = (int) calculator.getFirstSection().getAmount();
                                String descText = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                        + StringUtils.format(calculator.getFirstInstallment(false))
                                        + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                                MessageDialogFragment.Builder msgDialogBuilder = new MessageDialogFragment.Builder();
                                msgDialogBuilder.setMessage(descText);
                                msgDialogBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                MessageDialogFragment noticeFragment = msgDialogBuilder.build();
                                builder.setResellMode(detailModel.isRentalMode()
                                        && detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL);
                                builder.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtils.format(fullAmount) + "\uc6d0");
                                builder.setFullAmount(fullAmount);
                                builder.setNoticeDialog(noticeFragment);
                            } else {
                                builder.setMaxAmount(maxValue);
                            }
                        }
                        CardDiscountDialog cardDialog = builder.build(this.carrier, planType,
                                isLightCard ? CardCategory.Type.LIGHTCARD : CardCategory.Type.AFTERCARD);
                        cardDialog.setListener(result -> onCardDiscountSelected(isLightCard, result));
                        cardDialog.show(getSupportFragmentManager(), CardDiscountDialog.class.getName());
                    }
                }
            } else {
                CartItem plan;
                // A click inside detailConstraintB shows the consultation's own (current) plan; any
                // other parent shows the plan to change to. Either may be null, which only produces
                // a toast.
                if (view.getParent().equals(detailConstraintB)) {
                    plan = detailModel.getPlanDetail();
                } else {
                    plan = getCurrentDetail();
                }
                if (plan == null) {
                    ToastUtil.show(hostContext, "\uc694\uae08\uc81c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                } else {
                    ContentAnalytics.logContentSelected(getCurrentActivity(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc694\uae08\uc81c \uc0c1\uc138\ubcf4\uae30 \ud074\ub9ad");
                    PlanDetailFragment.newInstance(plan, this.carrier, planType).show(getSupportFragmentManager(), "dalmelin_detail");
                }
            }
        } else if (hasBlockingSelection()) {
            ToastUtil.show(hostContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            // 2131299537 always uses 555. The other id uses 301 while plans are loading and 502
            // otherwise.
            int resultCode = view.getId() == 2131299537 ? 555 : isLoadingPlans ? 301 : 502;
            openDalmelinDialog(detailModel.getDeviceCode(), resultCode);
        }
    }


    RelativeLayout detailRowLayout03;
    TextView detailText08;
    ImageView arrowImage2;

    /**
     * Runs only when plan info exists and the SMS usage text is non-empty, so a plan without these
     * keeps its extra usage.
     */
    private void refreshPricing() {
        if (detailModel.getPlanInfo() != null && !StringUtils.isEmpty(detailModel.getSmsUsageText())) {
            // Amount left after every deduction. For example, a 100000 total with 20000 points,
            // 10000 other, 5000 other total, 0 exemption, 3000 data limit and 2000 cash leaves
            // 60000.
            int totalWithoutDiscount = (detailModel.createBaseFeeCalculator().getTotalAmount() - detailModel.getPointAmount() - detailModel.getOtherAmount() - detailModel.getRentalAmount() - detailModel.getExemptionAmount() - detailModel.getBoosterTotal() - detailModel.getCashAmount());
            int smsUsage = detailModel.getSmsUsed();
            // SMS usage above the remaining amount clears the extra usage and tells the user.
            if (smsUsage > totalWithoutDiscount) {
                detailModel.resetSmsUsage();
                ToastUtil.show(hostContext, "수납카드가 해제되었습니다.");
            }
        }
    }

    private void setupDetailLayouts() {
        // Both layouts must sit in a LinearLayout, since existing params are cast to
        // LinearLayout.LayoutParams. Null params become full width and wrap-content height.
        ConstraintLayout[] layouts = new ConstraintLayout[]{ detailConstraintB, bottomSheet };
        for (int i = 0; i < layouts.length; i++) {
            ViewGroup.LayoutParams lp = layouts[i].getLayoutParams();
            LinearLayout.LayoutParams layoutParams = lp == null
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : (LinearLayout.LayoutParams) lp;
            layouts[i].setLayoutParams(layoutParams);
            updateFeeLabels(detailModel, detailConstraintB);
            MobilePlan targetModel;
            // With missing data, the bottom sheet shows a new MobilePlan built from detailModel
            // with the current detail set on it. Otherwise it shows the tagged detail.
            if (isMissingData()) {
                targetModel = new MobilePlan(detailModel);
                targetModel.setPlanDetail(getCurrentDetail());
            } else {
                targetModel = getTaggedDetail();
            }
            updateFeeLabels(targetModel, bottomSheet);
        }
    }

    private Calendar getCalendar() {
        return dataModel.getDate();
    }

    /**
     * Acts only when the event carries a plan and the telecom choice fragment is active. Clearing
     * the flag makes later results do nothing until it is set again.
     */
    private Object handleUpdateResult(PlanItem resultEvent, Continuation continuation) {
        boolean active = TelecomChoiceFragment.Companion.isActive();
        if (resultEvent.getPlan() != null && active) {
            loadPlanItems(false, resultEvent);
            TelecomChoiceFragment.Companion.setActive(false);
        }
        return Unit.INSTANCE;
    }

    // Passes the touch on to the source view without consuming it.
    private static boolean forwardTouchEvent(View sourceView, View targetView, MotionEvent eventData) {
        sourceView.onTouchEvent(eventData);
        return false;
    }

    /**
     * The first child must be a TextView. A disabled layout always gets the grey style, whatever
     * value is, so set enabled before calling this.
     */
    private void setOptionSelected(RelativeLayout height, boolean value){
        height.setSelected(value);
        if(height == basicPlanLayout){
            height.setSelected(value);
        }
        if(!height.isEnabled()){
            ((TextView)height.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            ((TextView) height.getChildAt(0)).setTextColor(-5592406);
            height.setBackgroundColor(-1381654);
        } else if(!value) {
            ((TextView)height.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            ((TextView) height.getChildAt(0)).setTextColor(ContextCompat.getColorStateList(hostContext, android.R.color.black));
            height.setBackgroundResource(android.R.color.white);
        }else {
            ((TextView)height.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_check,0,0,0);
            ((TextView) height.getChildAt(0)).setTextColor(ContextCompat.getColorStateList(hostContext, R.color.colorPrimary));
            height.setBackgroundResource(R.drawable.blue_card_gradient_bg_5989ff_0443e4_11_b);
        }
        // The choice and gongsi text colours depend on the new selection, so they are refreshed on
        // every call.
        updateChoiceTextColor();
        updateGongsiTextColor();
    }

    private void applyProductSelection(String planName) {
        // The plan name is set first so the date refresh, notice and option change all see the new
        // name.
        detailModel.setPlanName(planName);
        // A restore's own pick keeps the date it put back.
        if (afterPlanApplied == null) refreshDateIfChanged();
        showMobileNotice();
        changeOption(planName, isLoadingPlans, fromServer, item -> applyDetailThenRestore(item));

        // Tracks only card resets. Insurance and care resets show their own toasts.
        boolean changed = false;
        // Reset the insurance product when it no longer fits the selected device.
        if(detailModel.getAddon() != null){
            if(!StringUtils.isEmpty(detailModel.getAddonName())) {
                boolean excluded = StorageUtils.isExcludedModel(detailModel.getSubTitle());
                if (!excluded && detailModel.getAddonDetailText().equals("260")) {
                    ToastUtil.show(hostContext, "보험 상품이 초기화되었습니다.");
                    detailModel.setAddon(new AddonPlan());
                }
                boolean resetAddon = false;
                // && binds tighter than ||, so this resets when exactly one holds: the service
                // name contains "애플" or the addon platform is IOS.
                if (detailModel.getServiceName().contains("애플") && detailModel.getAddon().getPlatform() != Platform.IOS ||
                        !detailModel.getServiceName().contains("애플") && detailModel.getAddon().getPlatform() == Platform.IOS) {
                    ToastUtil.show(hostContext, "보험 상품이 초기화되었습니다.");
                    detailModel.setAddon(new AddonPlan());
                    resetAddon = true;
                }
                if (detailModel.getAddonName().contains("갤럭시 케어 Lite") && !detailModel.getModelName().contains("S22")) {
                    ToastUtil.show(getContext(), "보험 상품이 초기화되었습니다.");
                    detailModel.setAddon(new AddonPlan());
                }
                // Only the platform reset skips the mismatch check. After the other resets, the
                // new empty AddonPlan is still checked.
                if (!resetAddon) {
                    if (StringUtils.isMismatch(detailModel.getAddon(), detailModel.getPlanPrice(), detailModel.getPlanLabel(), detailModel.getServiceName())) {
                        ToastUtil.show(getContext(), "보험 상품이 초기화되었습니다.");
                        detailModel.setAddon(new AddonPlan());
                    }
                }
            }
        }

        // Check the selected care product against the server and drop it when it is no longer offered.
        if(detailModel.getOptionAddon() != null){
            if(!StringUtils.isEmpty(detailModel.getOptionAddonTitle())){
                // The result arrives asynchronously, after this method returns and after the card
                // checks below. A failure, unsuccessful response, empty list or code mismatch all
                // clear the care product.
                detailViewModel.getMcareListByIdxCall(detailModel.getPlanCode()).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response result) {
                        if (result.isSuccessful() && result.body() != null) {
                            McareListResponse mcareList = (McareListResponse) result.body();
                            if (mcareList.getItems().isEmpty()) {
                                ToastUtil.show(getContext(), "M케어플러스 상품이 초기화되었습니다.");
                                detailModel.setOptionAddon(null);
                            } else {
                                // Only the first item's code is compared with the selected title.
                                McareItem mcare = (McareItem) mcareList.getItems().get(0);
                                if (!detailModel.getOptionAddonTitle().equals(mcare.getCode())){
                                    ToastUtil.show(getContext(), "M케어플러스 상품이 초기화되었습니다.");
                                    detailModel.setOptionAddon(null);
                                }
                            }
                        } else {
                            ToastUtil.show(getContext(), "M케어플러스 상품이 초기화되었습니다.");
                            detailModel.setOptionAddon(null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                        ToastUtil.show(getContext(), "M케어플러스 상품이 초기화되었습니다.");
                        detailModel.setOptionAddon(null);
                    }
                });
            }
        }

        // Drop card selections that no longer apply.
        if(!StringUtils.isEmpty(detailModel.getSmsUsageLabel())) {
            // A card for which isAllowedEquipment returns true is cleared.
            if(isAllowedEquipment(detailModel.getDataUsage())) {
                detailModel.resetDataUsage();
                changed = true;
            }
        }

        if(!StringUtils.isEmpty(detailModel.getVoiceText())) {
            if(isAllowedEquipment(detailModel.getVoiceUsage())) {
                detailModel.resetDataUsage();
                changed = true;
            }
        }

        if(detailModel.getBenefitList() != null) {
            // Iterating backwards keeps remove(i) from shifting entries not yet visited.
            for (int i = detailModel.getBenefitList().size() - 1; i >= 0; i--) {
                if (!StringUtils.isEmpty(((UsageCounter) detailModel.getBenefitList().get(i)).getName())){
                    if (isAllowedEquipment((UsageCounter) detailModel.getBenefitList().get(i))) {
                        detailModel.getBenefitList().remove(i);
                        changed = true;
                    }
                }
            }
        }

        // One toast covers all card resets in this call.
        if (changed) ToastUtil.show(hostContext, "카드 정보가 변경되어 초기화됩니다.");
    }

    private Unit handleUiEvent(UiEvent event) {
        if (event instanceof UiEvent.LoadingChanged) {
            boolean isLoading = ((UiEvent.LoadingChanged) event).getLoading();
            setLoading(isLoading);
        } else if (event instanceof UiEvent.PlanMediaRequested) {
            PlanMedia media = ((UiEvent.PlanMediaRequested) event).getMedia();
            openPlanMedia(media);
        } else if (event instanceof ToastMessage) {
            String message = ((ToastMessage) event).getMessage();
            ToastUtil.show(getApplicationContext(), message);
        } else if (event instanceof ErrorMessage) {
            String message = ((ErrorMessage) event).getMessage();
            ToastUtil.show(getApplicationContext(), message);
            bannerLayout.setVisibility(View.GONE);
            // The tag mirrors the visibility so code reading the tag sees the banner as hidden.
            bannerLayout.setTag(View.GONE);
            postRefresh();
        } else if (event instanceof UiEvent.PlanItemsRequested) {
            PlanItem result = ((UiEvent.PlanItemsRequested) event).getItem();
            loadPlanItems(false, result);
        } else if (event instanceof UiEvent.SectionVisibility) {
            setSectionVisible(((UiEvent.SectionVisibility) event).getVisible());
        }
        return Unit.INSTANCE;
    }

    private void openSubDalmelinDetail(View anchorView){
        MobilePlan planWrapper = new MobilePlan(getTaggedDetail());
        // The dialog gets a new plan from the tagged detail, with its monthly price replaced by
        // the discounted price.
        planWrapper.setMonthlyPrice(detailModel.getDiscountedPrice());
        SubYogumDialogFactory.FACTORY.create(planWrapper).show(getSupportFragmentManager(), "subDalmelinDetail");
    }

    private void updateButtonStates(){
        // The row is selected exactly while plans are loading.
        setOptionSelected(subsidyLayout, isLoadingPlans);

        if (isLoadingPlans || !detailModel.isNotPurchased()){
            MobilePlan targetValue = alternativePlan;
            if (isLoadingPlans && targetValue != null && targetValue.isNotPurchased()){
                // Disabled before setOptionSelected so it draws the grey style.
                basicPlanLayout.setEnabled(false);
                setOptionSelected(basicPlanLayout, false);
            }else{
                basicPlanLayout.setEnabled(true);
                // While plans are loading the basic plan is enabled but never shown as selected.
                setOptionSelected(basicPlanLayout, detailModel.isPublicPlan() && !isLoadingPlans);
            }
        }else{
            // Not loading and not purchased always disables the basic plan.
            basicPlanLayout.setEnabled(false);
            setOptionSelected(basicPlanLayout, false);
        }
        setOptionSelected(choiceLayout, detailModel.isChoice());
    }

    private static AppCompatActivity dialogContext;
    View bannerDivider;
    TextView headlineText;
    LinearLayout topLayout;
    RelativeLayout contentWrapper;
    ConstraintLayout specContainer;
    TextView cardBenefitLabel;
    TextView cardBenefitValue;
    ImageView minusButton;
    ImageView plusButton;
    SeekBar stepSeekBar;
    ImageView headerImage;
    ImageView badgeImage;
    ImageView iconImage;
    private TextView titleView;
    TextView tagText;
    TextView extraInfoText;
    TextView callLabel;
    TextView footnoteText;

    /**
     * Rebuilds all rows from detailModel on each call, so every branch must set both the shown and
     * the hidden state of the views it touches.
     */
    private void refreshPlanView()
    {
        findViewById(R.id.limitation_container).setVisibility(View.GONE);
        searchInput.clearFocus();

        int paddingSide = getResources().getDimensionPixelSize(2131165380);
        // paddingRight is the end padding only for left-aligned rows on the alternate background
        // (zero eSIM fee, or a non-fixed add-on with condition type 0); other rows use paddingSide
        // on both ends.
        int paddingRight = getResources().getDimensionPixelSize(2131165278);

        String titleText = detailModel.getPlanDetailName();
        if (detailModel.hasPriceSuffix()) {
            titleText = titleText + "(" + formatWon(detailModel.getMonthlyFee(false), false) + ")";
        }
        detailText29.setText(titleText);

        // A zero VAT-inclusive fee shows "0원" with an empty breakdown.
        if (detailModel.getMonthlyFee(true) == 0) {
            detailText33.setText("");
            detailText31.setText("0원");

        } else {
            int originPrice = detailModel.getMonthlyFee(false);
            // VAT is the supply price / 10 with integer truncation, e.g. 55,000 gives
            // "(55,000+5,500)" and 33,333 gives "(33,333+3,333)"; the large figure is
            // getMonthlyFee(true), not the sum of the two parts.
            int amount = originPrice / 10;
            int mFee = detailModel.getMonthlyFee(true);
            // 공급가 + 부가세(10%) 표기
            String subPenaltyText = "(" + StringUtils.withComma(originPrice + "") + "+" + StringUtils.withComma(amount + "") + ")";
            detailText33.setText(subPenaltyText);
            detailText31.setText(formatWon(mFee, false));
        }

        // Zero installment months are shown as no contract.
        detailText35.setText((detailModel.getInstallmentMonths() == 0) ? "무약정" : detailModel.getInstallmentMonths() + "개월");

        int penaltyPreview = detailModel.getInstallmentFee(false);

        // Same supply+VAT breakdown as the monthly fee, e.g. 3,000 gives "(3,000+300)".
        if (penaltyPreview > 0) {
            String subPenaltyText = "(" + StringUtils.withComma(penaltyPreview + "") + "+" + StringUtils.withComma(penaltyPreview / 10 + "") + ")";
            detailText39.setText(subPenaltyText);
            dateTextView.setText(formatWon(detailModel.getInstallmentFee(true), true));

        } else {
            detailText39.setText("");
            dateTextView.setText("0원");
        }

        // A null device price leaves these rows as they were; all four amounts zero hides them.
        if (detailModel.getDevicePrice() != null) {
            if (detailModel.getDevicePrice().getReleasePrice() == 0
                    && detailModel.getDevicePrice().getPublicSupport() == 0
                    && detailModel.getDevicePrice().getExtraSupport() == 0
                    && detailModel.getDevicePrice().getStoreSupport() == 0
            ) {
                detailText34.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                detailText35.setVisibility(View.GONE);

            } else {
                detailText34.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                detailText35.setVisibility(View.VISIBLE);
            }
        }

        if (detailModel.getBaseRate() == 0) {
            detailText41.setText("무약정");
        } else if (detailModel.isNoUnlimitedData()) {
            detailText41.setText("12+12개월");
        } else {
            detailText41.setText(detailModel.getContractMonths() + "개월");
        }
        ((TextView) findViewById(R.id.installment_title)).setText("선택약정");

        int result_period = detailModel.getContractDiscount(true);
        // 12+12 약정은 24개월로 계산
        int amount2 = detailModel.isNoUnlimitedData() ? result_period * 24 : detailModel.getContractMonths() * result_period;

        if (result_period > 0) {
            String days = "(" + StringUtils.withComma(detailModel.getContractDiscount(false) + "") + "+" + StringUtils.withComma((detailModel.getContractDiscount(false) / 10) + "") + ")";
            detailText45.setText(days);
            detailText43.setText(formatWon(result_period, true));
            cardBenefitText.setText("(총 -" + StringUtils.formatNumber(amount2) + "원)");
        } else {
            detailText45.setText("");
            detailText43.setText("0원");
            cardBenefitText.setText("");
        }

        ((View) detailText41.getParent()).setEnabled(detailModel.isContractSelectable());
        ((View) detailText43.getParent()).setEnabled(detailModel.isContractSelectable());
        // The first color marks a selectable contract row, the second a disabled one, matching the
        // enabled state set above.
        detailText41.setTextColor((detailModel.isContractSelectable()) ? -13421773 : -5592406);
        detailText43.setTextColor((detailModel.isContractSelectable()) ? -13421773 : -5592406);

        // Until spec data is loaded the eSIM rows and labels are left untouched.
        if (colorPicker.getSpecDataOrNull() != null) {

            if (detailModel.supportsEsim()) {
                cardBenefitLabel.setText(PlanCharges.Companion.getEsimLabel(carrier));

                if (detailModel.getEsimFee() > 0) {
                    cardBenefitValue.setText(formatWon(detailModel.getEsimFee(), false));
                    cardBenefitValue.setBackgroundResource(2131230979);
                    cardBenefitValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    cardBenefitValue.setPadding(paddingSide, 0, paddingSide, 0);

                } else {
                    cardBenefitValue.setText("");
                    cardBenefitValue.setBackgroundResource(2131231622);
                    cardBenefitValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    cardBenefitValue.setPadding(paddingSide, 0, paddingRight, 0);
                }
                cardBenefitLabel.setVisibility(View.VISIBLE);
                cardBenefitValue.setVisibility(View.VISIBLE);

            } else {

                // A device without eSIM on a plan whose code contains "ESIM" gets its option
                // labels rebuilt for the DEFFER type instead of cleared.
                if (!detailModel.isEsimDevice() && detailModel.getPlanCode().toUpperCase().contains("ESIM")) {
                    PlanCharges.PlanType type = PlanCharges.PlanType.DEFFER;
                    detailModel.setTertiaryLabel(formatSecondaryOption(type));
                    detailModel.setQuaternaryLabel(formatTertiaryOption(type));
                    detailModel.setPlanDescriptionText(formatPrimaryOption(type));

                } else if (detailModel.getTertiaryLabel().toUpperCase().contains("ESIM")) {
                    detailModel.setTertiaryLabel("");
                    detailModel.setQuaternaryLabel("");
                    detailModel.setPlanDescriptionText("");

                    if (detailModel.getEsimFee() > 0) {
                        ToastUtil.show(dialogContext,"eSIM 가입불가 단말기로 변경되어 '" + PlanCharges.Companion.getEsimLabel(carrier) + "','Nano+eSIM'이 초기화됩니다.");

                    } else {
                        ToastUtil.show(dialogContext,"eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.");
                    }
                }
                cardBenefitLabel.setVisibility(View.GONE);
                cardBenefitValue.setVisibility(View.GONE);
                // The rental period is reset to 0 whenever the device lacks eSIM support,
                // whichever branch ran.
                detailModel.setRentalPeriod(0);
            }
        }

        if (detailModel.getDevicePrice() != null
                && detailModel.getAddonServices() != null
                && detailModel.getAddonServices().size() > 0
        ) {

            // setDiscount acts on a new AddonItem built from each model entry, not on the entry
            // held by the model.
            ArrayList<AddonItem> newServices = new ArrayList<>();

            for(int i = 0; i < detailModel.getAddonServices().size(); i++) {

                AddonItem service = new AddonItem((AddonItem) detailModel.getAddonServices().get(i));

                // Only services matching the current sales type, or fixed ones, are kept;
                // getAddonDiscount is indexed by position in the full model list, not in
                // newServices.
                if (service.matches(detailModel.getServiceType().toString()) || service.isFixed()) {
                    service.setDiscount(detailModel.calculateItemDiscount(i, true));

                    newServices.add(service);
                }
            }

            // Each child is paired by position with newServices, so the layout must not hold more
            // children than kept services.
            for (int i = 0; i < optionLayout2.getChildCount(); i++)
            {
                AddonItem service = newServices.get(i);

                if (!service.isFixed()) {
                    if (service.getConditionType() != 0) {
                        ((TextView)optionLayout2.getChildAt(i)).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        ((TextView)optionLayout2.getChildAt(i)).setBackgroundResource(2131231575);

                    } else {
                        ((TextView)optionLayout2.getChildAt(i)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        ((TextView)optionLayout2.getChildAt(i)).setBackgroundResource(2131231622);
                    }
                }

                String text;

                // Age-limited discounts get a small superscript note in front of the amount.
                if (carrier == Carrier.KT && service.getName().contains("우리아이")) {
                    text = "(만 13세 도래 시까지 할인) ";
                } else if (carrier == Carrier.LG && service.getName().contains("시그니처")) {
                    text = "(만 20세 도래 시까지 할인) ";
                } else {
                    text = "";
                }

                StringBuilder original_text = new StringBuilder();

                if (text.length() > 0) {
                    original_text.append("<sup><font color=#eb4079><small><small><small>");
                    original_text.append(text);
                    original_text.append("</small></small></small></font></sup>");
                }

                // 10원 단위로 반올림
                int realPirce = Math.round(service.getDiscount(false) / 10f) * 10;
                int paddingEnd = (!service.isFixed() && service.getConditionType() == 0) ? paddingRight : paddingSide;
                ((TextView)optionLayout2.getChildAt(i)).setPadding(paddingSide, 0, paddingEnd, 0);
                ((TextView)optionLayout2.getChildAt(i)).setText((realPirce != 0) ? Html.fromHtml(original_text + formatWon(Math.max(realPirce, 0), true)) : "");
            }

        } else {
            // No device price or no add-ons removes the add-on rows entirely.
            optionLayout2.removeAllViews();
        }

        showSpecialInfo();

        labelText.setText(detailModel.getPlanLabel());
        int result_period_2 = detailModel.getPlanFee(true);
        addText.setText(formatWon(result_period_2, true));

        String labelJoh = detailModel.getWelfareType();

        // The suffix is fixed text for the matched discount names; otherwise a percent is shown as
        // is and an amount gets 10% VAT added, e.g. 10,000 shows "(11,000원)".
        if (detailModel.getDiscountRate() > 0) {
            if (labelJoh.contains("차상위") || labelJoh.contains("주거/교육")) {
                labelJoh += "(12,100원+35%, 최대 23,650원)";

            } else if (labelJoh.contains("연금")) {
                labelJoh += "(50%, 최대 12,100원)";

            } else {
                int discount;
                String unit;
                if (detailModel.getPriceMode() == DiscountDetail.PERCENT) {
                    discount = detailModel.getDiscountRate();
                    unit = "%";
                } else {
                    discount = detailModel.getDiscountRate() + detailModel.getDiscountRate() / 10;
                    unit = "원";
                }

                labelJoh += "(" + StringUtils.withComma(discount + "") + unit + ")";
            }
        }

        benefitText.setText(labelJoh);
        int mF = detailModel.getDiscountAmount(true);
        detailText62.setText(formatWon(mF, true));

        addressText.setText((StringUtils.isBlank(detailModel.getCardName())) ? "" : detailModel.getCardName());
        detailText66.setText(formatWon(detailModel.getOtherAmount(), true));

        int s2 = detailModel.getTotalMonthlyFee(true);
        detailText68.setText(formatWon(s2, false));

        // Bundle rows apply to the KT and LG carriers only; for others the bundle layout and the
        // code text are left as they were.
        if (carrier != Carrier.LG && carrier != Carrier.KT) {
            callLabel.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);

        } else {
            if (detailModel.getBundleServices() != null && detailModel.hasDataBooster()) {

                // Set when any counted bundle's code contains the BORAM120 label; only KT shows
                // the call button for it.
                boolean actionPullKt = false;
                for(int i = 0; i < detailModel.getBundleServices().length; i++) {
                    if (detailModel.getBundleServices()[i].getCount() > 0 && detailModel.getBundleServices()[i].getDetail().getCode().contains(ItemDetail.BORAM120.getLabel(true))) {
                        actionPullKt = true;
                        break;
                    }
                }

                if (carrier == Carrier.KT && actionPullKt) {
                    callLabel.setVisibility(View.VISIBLE);
                    callLabel.getBackground().setColorFilter(-857371966, PorterDuff.Mode.SRC_IN);
                    callLabel.setOnClickListener(v -> onBoramClick(v));

                } else {
                    callLabel.setVisibility(View.GONE);
                }

                // Set when any counted bundle lacks that label.
                boolean actionPullLg = false;
                for(int i = 0; i < detailModel.getBundleServices().length; i++) {
                    if (detailModel.getBundleServices()[i].getCount() > 0 && !detailModel.getBundleServices()[i].getDetail().getCode().contains(ItemDetail.BORAM120.getLabel(true))) {
                        actionPullLg = true;
                        break;
                    }
                }

                descriptionText.setVisibility(actionPullLg ? View.VISIBLE : View.GONE);
                descriptionText.getBackground().setColorFilter(-863725610, PorterDuff.Mode.SRC_IN);

                // The label always comes from index 0, so the bundle array must have at least one
                // entry with a detail.
                descriptionText.setText(detailModel.getBundleServices()[0].getDetail().getLabel(true) + "\n" + "가입하기");
                descriptionText.setOnClickListener(v -> showJoinGuide(v));

                bottomLayout3.setVisibility(View.VISIBLE);

                StringBuilder _label = new StringBuilder();

                int itemDiscountSum_kt_add_service_item2 = 0;
                // Rows past the array length, null entries and zero-count entries are hidden; zero
                // counts still add nothing to the totals.
                for(int i = 0; i < bottomLayout3.getChildCount(); i++) {

                    if (i >= detailModel.getBundleServices().length) {
                        bottomLayout3.getChildAt(i).setVisibility(View.GONE);

                    } else {
                        ItemRate service = detailModel.getBundleServices()[i];

                        if (service == null) {
                            bottomLayout3.getChildAt(i).setVisibility(View.GONE);

                        } else {
                            bottomLayout3.getChildAt(i).setVisibility((service.getCount() == 0) ? View.GONE : View.VISIBLE);
                            int add_sub_service_month_discount = 0;
                            String subTitle = "";

                            if (service.getCount() > 0) {
                                // e.g. 24 months with a count of 2 gives "(24개월 <subtitle>, 2구좌)".
                                subTitle = "(" + service.getDetail().getMonths() + "개월 " + service.getDetail().getSubtitle();
                                if (service.getCount() > 1) {
                                    subTitle += ", " + service.getCount() + "구좌";
                                }
                                subTitle += ")";
                                add_sub_service_month_discount = service.getDetail().getMonthlyFee() * service.getCount();
                            }

                            ((TextView)bottomLayout3.getChildAt(i).findViewById(R.id._022_text)).setText(subTitle);
                            ((TextView)bottomLayout3.getChildAt(i).findViewById(R.id._022A_text)).setText(formatWon(add_sub_service_month_discount, true));
                            // Total discount is unit discount times count summed over rows, e.g.
                            // two rows of 5,000 x 1 give "(총 -10,000원)".
                            itemDiscountSum_kt_add_service_item2 += service.getDetail().getUnitDiscount() * service.getCount();

                            if (service.getCount() > 0) {
                                int _v = service.getDetail().getMonths();

                                // A month count already present in the text is skipped, so
                                // repeated lengths appear once, e.g. "24개월, 36개월".
                                if (!_label.toString().contains(String.valueOf(_v))) {
                                    if (_label.length() > 0) {
                                        _label.append(", ");
                                    }

                                    _label.append(_v);
                                    _label.append("개월");
                                }
                            }
                        }
                    }
                }

                detailText72.setText("(총 -" + StringUtils.formatNumber(itemDiscountSum_kt_add_service_item2) + "원)");
                detailText70.setText(_label.toString());

            } else {
                descriptionText.setVisibility(View.GONE);
                callLabel.setVisibility(View.GONE);
                bottomLayout3.setVisibility(View.GONE);
                detailText72.setText("");
                detailText70.setText("");
            }

            String text = detailModel.buildBoosterLabel();
            // Codes other than the two BORAM codes have their first space turned into a line
            // break.
            String codeText = (!text.equals(ItemDetail.BORAM120.getCode())
                    && !text.equals(ItemDetail.BORAM85N.getCode())) ? detailModel.buildBoosterLabel().replaceFirst(" ", "\n") : text;

            this.codeText.setText(codeText);
        }

        // Layout is arranged after the current pass, once the texts set above have been measured.
        scheduleRefresh();
    }

    /**
     * Bridge for suspended callers; returns whatever onSubscriptionInfoLoaded returns.
     */
    public static Object dispatchSubscriptionInfo(MobileDetailActivity activity, ProductInfo info, Continuation continuation) {
        return activity.onSubscriptionInfoLoaded(info, continuation);
    }

    static Map accessCachedResults(MobileDetailActivity activity) {
        return activity.cachedResults;
    }

    static void accessUpdateSelectedIndex(MobileDetailActivity activity, int index) {
        activity.changeOptionIndex(index);
    }

    private void changeOption(String optionCode, boolean withoutModel, boolean showProgress, AmountCallback callback) {
        openDalmelinView(optionCode, true, withoutModel, showProgress, true, false, callback);
    }

    private Object onSubscriptionInfoLoaded(ProductInfo info, Continuation continuation) {
        // An empty item list leaves the screen unchanged.
        if (info.getItems() != null && info.getItems().length > 0) {
            applyProduct(info);
            refreshPlanList();
        }
        return Unit.INSTANCE;
    }

    private void onStepButtonClick(View view) {
        if (view == minusButton) {
            // SeekBar clamps progress to its range, so pressing past either end has no effect.
            stepSeekBar.setProgress(stepSeekBar.getProgress() - 1);
        } else {
            stepSeekBar.setProgress(stepSeekBar.getProgress() + 1);
        }
    }

    private void scheduleRefresh() {
        contentWrapper.post(this::arrangeLayouts);
    }

    /**
     * Shown when the current card had the promotion or the new card qualifies for it; the card
     * name decides which promotion is named.
     */
    private void showDiscountNotice(CartItem mergedDiscount) {
        boolean hasAny = hasAnyDiscount(mergedDiscount);
        boolean eligible = isDiscountEligible(mergedDiscount);

        if (hasAny || eligible) {
            boolean hyundaiFirst = (hasAny && detailModel.getPreDiscountCardName().contains("현대")) || (eligible && detailModel.getCardName().contains("현대"));

            StringBuilder discountMessage = new StringBuilder();

            discountMessage.append("변경 시 요금제는 ");
            discountMessage.append(
                    (hyundaiFirst) ? "현대카드 M Edition3" : "우리카드 카드의정석 수퍼DC2"
            );
            discountMessage.append("의\n추가할인 프로모션");

            // Losing an existing promotion wins over the eligibility message when both apply.
            if (hasAny) {
                discountMessage.append(
                        " 혜택을 받을 수 없습니다.\n카드 청구서에 기본할인액으로 반영됩니다."
                );

            } else {
                discountMessage.append("을 적용하실 수 없습니다.\n해당 카드의 기본할인액으로 적용됩니다.");
            }

            ConfirmDialog dialog = new ConfirmDialog(dialogContext);
            // Dialog width is 55% of the screen, e.g. 1080 px gives 594 px.
            dialog.setWidth((int)(StringUtils.getScreenWidth(getWindowManager()) * 0.55f));
            dialog.setMessage(discountMessage.toString());
            dialog.setOnConfirmListener(null);
            dialog.show();
        }
    }

    static Map accessCache(MobileDetailActivity activity) {
        return activity.cache;
    }

    static void accessScheduleDelayedUpdate(MobileDetailActivity activity, String action, String planType, int delayedIndex, boolean delayed) {
        activity.scheduleDelayedUpdate(action, planType, delayedIndex, delayed);
    }

    private void requestCardChange(String optionCode, boolean applyResult, boolean withoutModel, boolean showProgress, AmountCallback callback) {
        openDalmelinView(optionCode, applyResult, withoutModel, showProgress, true, false, callback);
    }

    private Object onBannerLoaded(BannerResult result, Continuation continuation) {
        if (result.isVisible()) {
            showBanner(result.getMessage());
        } else {
            bannerLayout.setVisibility(View.GONE);
            // The tag keeps the hidden state alongside the visibility.
            bannerLayout.setTag(Integer.valueOf(View.GONE));
            postRefresh();
        }
        return Unit.INSTANCE;
    }

    private void onSearchInputClick(View view) {
        searchInput.requestFocus();
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(searchInput, 0);
    }

    private void refreshPlanList() {
        refreshViews(true, true);
    }

    private void openPlanMedia(PlanMedia media) {
        if (media.getType() == MediaType.IMAGES) {
            // An empty image list shows a toast instead of an empty popup.
            if (media.getImages().isEmpty()) {
                ToastUtil.show(getApplicationContext(), "등록된 이미지가 없습니다.");
            } else {
                new CouponListDialog.Builder(media.getTitle(), media.getImages()).build().show(getSupportFragmentManager(), CouponListDialog.class.getName());
            }
        } else if (media.getType() == MediaType.LINK) {
            // A URL no installed app can open throws from startActivity; the exception is caught
            // and a toast is shown.
            try {
                startActivity(StringUtils.createViewIntent(media.getUrl()));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(getApplicationContext(), "페이지를 찾을 수 없습니다.");
            }
        } else {
            media.getType();
        }
    }

    static ImageController accessDialogHelper(MobileDetailActivity activity) {
        return activity.dialogHelper;
    }

    static void accessSetSelectedPlan(MobileDetailActivity activity, CartItem discount) {
        activity.setSelectedPlan(discount);
    }

    /**
     * A blank option code skips the network call and applies a null option directly.
     */
    private void openDalmelinView(String optionCode, boolean applyResult, boolean withoutModel, boolean showProgress, boolean closeOnFinish, boolean silent, AmountCallback callback) {
        if (StringUtils.isBlank(optionCode)) {
            applyPriceOption(null, callback, applyResult);
        } else {
            // The query runs without a model when asked to or when the model code is blank.
            BaseConnector connection = new DalmelinConnector(this, dialogContext, PlanListLoader.ListMode.DALMELIN_VIEW, withoutModel || StringUtils.isBlank(detailModel.getModelCode()), showProgress, applyResult, silent, closeOnFinish, callback);
            // 단말 모델 기준 조회일 때만 통신사/모델 정보를 함께 보냄
            if (!withoutModel) {
                connection.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
                connection.putParam("md_model", detailModel.getModelCode());
            }
            connection.putParam("p_idx", optionCode);
            connection.execute(true, true);
        }
    }

    /**
     * Unless useGivenHeight is set, the default dimension is used when spec info is blank or the
     * measured spec view height is 0.
     */
    private void updateSpecHeight(int height, boolean useGivenHeight) {
        if (!useGivenHeight) {
            if (StringUtils.isBlank(detailModel.getSpecInfo())) {
                height = getResources().getDimensionPixelSize(2131166151);
            } else if (colorPicker.getSpecViewHeight() == 0) {
                height = getResources().getDimensionPixelSize(2131166151);
            } else {
                height = colorPicker.getSpecViewHeight();
            }
        }
        specContainer.getLayoutParams().height = height;
    }

    /**
     * Shows the saved toast before closing the dialog.
     */
    private void onSaved(CodeInputDialog dialog, int position, ApiResult result) {
        ToastUtil.show(getContext(), "저장되었습니다.");
        dialog.dismiss();
    }

    private void reloadViews(boolean reloadProvider) {
        refreshViews(reloadProvider, true);
    }

   TextView addressView;
   TextView detailText05;
   TextView contractText2;
   TextView chargeText2;
   ConstraintLayout firstDiscountLayout;
   ConstraintLayout secondDiscountLayout;
   TextView amountView;
   TextView contractDateView;
   TextView dateText1;
   TextView descText;
   CustomerInfoDialog customerInfoModel;

   /**
    * Any pay type not listed here, null included, falls through to the eSIM-only label.
    */
   private String formatSecondaryOption(PlanCharges.PlanType payType) {
      if (payType == PlanCharges.PlanType.PRE_DEFFER) {
         return "Nano 선납+eSIM 후납 (10,450원)";
      }
      if (payType == PlanCharges.PlanType.DEFFER_DEFFER) {
         return "Nano+eSIM 후납 (10,450원)";
      }
      if (payType == PlanCharges.PlanType.EXISTING_DEFFER) {
         return "기존유심+eSIM 후납 (2,750원)";
      }
      return "eSIM 후납 (2,750원)";
   }

   /**
    * Only DEFFER gets the eSIM-only text. Every other value gets the Nano USIM plus eSIM text.
    */
   private String formatPrimaryOption(PlanCharges.PlanType payType) {
      return payType == PlanCharges.PlanType.DEFFER
         ? "※ NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 단말기에 내장되어 있는 디지털 형태의 SIM"
         : "※ eSIM은 NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 물리적으로 스마트폰에 삽입하여 이용하는 Nano USIM과 단말기에 내장되어 있는 eSIM";
   }

   /**
    * Picks a card-discount dialog variant from which of two discount rows is visible. Nothing is
    * shown when data is missing or the price condition fails.
    */
   private void showCardSelectDialog() {
      boolean firstRowVisible;
      if (this.findViewById(2131297572).getVisibility() == View.VISIBLE) {
         firstRowVisible = true;
      } else {
         firstRowVisible = false;
      }

      boolean secondRowVisible;
      if (this.findViewById(2131297569).getVisibility() == View.VISIBLE) {
         secondRowVisible = true;
      } else {
         secondRowVisible = false;
      }

      Carrier telecom = this.presenter.getTelecom();
      ArrayList emptyList = new ArrayList<>();
      List schedule;
      // The schedule is built only when both the model and dalmelin exist; otherwise it stays empty.
      if (this.detailModel != null && this.presenter.getDalmelin() != null) {
         // The default term always uses 24 as the last argument. Otherwise the default rate is
         // passed in its place.
         if (this.detailModel.isDefaultTerm()) {
            schedule = this.presenter.buildPaymentSchedule(
               this.detailModel.getPlanPayment(true),
               this.presenter.getDalmelin().getPlanPayment(true),
               this.detailModel.getPointAmountValue(),
               24
            );
         } else {
            schedule = this.presenter.buildPaymentSchedule(
               this.detailModel.getPlanPayment(true),
               this.presenter.getDalmelin().getPlanPayment(true),
               this.detailModel.getPointAmountValue(),
               this.detailModel.getDefaultRate()
            );
         }
      } else {
         schedule = emptyList;
      }

      // Only "원" is stripped, so "33,000원" is passed as "33,000" with the comma kept.
      String charge = this.chargeText.getText().toString().replace("원", "");
      // Course code per carrier plan type: "1", "2" or none
      String courseCode = "2";
      // Resulting codes: SKT premium pass is "1" and any other SKT plan is "2". KT simple course
      // is "1", KT basic course is "2", and other KT plans are "". LG six plan is "1", LG basic
      // plan is "2", and other LG plans are "". Every other carrier gets "".
      if (telecom == Carrier.SKT) {
         if (this.detailModel.getPlanType() == PlanType.SK_PREMIUM_PASS) {
            courseCode = "1";
         }
      } else if (telecom == Carrier.KT) {
         if (this.detailModel.getPlanType() != PlanType.KT_SIMPLE_COURSE) {
            if (this.detailModel.getPlanType() != PlanType.KT_BASIC_COURSE) {
               courseCode = "";
            }
         } else {
            courseCode = "1";
         }
      } else if (telecom != Carrier.LG) {
         courseCode = "";
      } else if (this.detailModel.getPlanType() != PlanType.LG_SIX_PLAN) {
         if (this.detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
            courseCode = "";
         }
      } else {
         courseCode = "1";
      }

      if (!this.isMissingData()) {
         int discountCode;
         // A config wins. Without one, KT on a 12 default rate uses 3 and everything else uses 6.
         if (this.detailModel.getConfig() != null) {
            discountCode = this.resolveDiscountCode(this.getCurrentDetail());
         } else if (telecom == Carrier.KT && this.detailModel.getDefaultRate() == 12) {
            discountCode = 3;
         } else {
            discountCode = 6;
         }

         // No dialog opens unless the current price is below the plan payment.
         if (this.getCurrentDetail().getPrice() < this.detailModel.getPlanPayment(false)) {
            // Only the first row is visible, so no schedule is passed and the charge is shown.
            if (firstRowVisible && !secondRowVisible) {
               CardDiscountDialog.Companion
                  .newInstance(new ArrayList<>(), charge, telecom, this.planType, true, false, courseCode, discountCode)
                  .show(this.getSupportFragmentManager(), CardDiscountDialog.class.getName());
            } else if (!firstRowVisible && !secondRowVisible && this.detailModel.getPointAmountValue() > 0) {
               CardDiscountDialog.Companion
                  .newInstance(schedule, "0", telecom, this.planType, false, false, courseCode, discountCode)
                  .show(this.getSupportFragmentManager(), CardDiscountDialog.class.getName());
            } else if (secondRowVisible) {
               CardDiscountDialog.Companion
                  .newInstance(schedule, charge, telecom, this.planType, false, true, courseCode, discountCode)
                  .show(this.getSupportFragmentManager(), CardDiscountDialog.class.getName());
            }
         }
      }
   }

   static ColorPicker getColorPicker(MobileDetailActivity activity) {
      return activity.colorPicker;
   }

   static void applyPlan(MobileDetailActivity activity, CartItem item) {
      activity.bindDetail(item);
   }

   /**
    * Collects the current screen values and the model into one Product. The signature is null when
    * no image is set.
    */
   private Product buildOrderRequest() {
      Bitmap signature;
      if (this.signatureImage.getDrawable() != null) {
         // The cast relies on the drawable set by setImageBitmap, which is a BitmapDrawable.
         signature = ((BitmapDrawable)this.signatureImage.getDrawable()).getBitmap();
      } else {
         signature = null;
      }

      // The picked color is written back only when plans are not loading and a plan option exists.
      if (!this.isLoadingPlans && this.detailModel.getPlanOption() != null) {
         this.detailModel.getPlanOption().setColorIndex(this.colorPicker.getSelectedColorIndex());
      }

      ArrayList optionLayouts = new ArrayList<>();
      this.presenter.getSelectedDate();
      ArrayList notices = this.presenter.getNoticeList();
      if (Carrier.isMainCarrier(this.carrier) && this.detailModel.getPlanType() != PlanType.NONE) {
         LinearLayout planTypeLayout = (LinearLayout)View.inflate(hostContext, 2131493089, null);
         // A leading '·' is dropped from the title, so "·Plan" becomes "Plan".
         View optionView = this.createInfoRow(this.detailModel.getPlanType().getTitle().charAt(0) == '·' ? this.detailModel.getPlanType().getTitle().substring(1) : this.detailModel.getPlanType().getTitle(), true);
         TextView optionText = (TextView)optionView.findViewById(2131299783);
         optionText.setText(optionText.getText());
         ((LinearLayout)planTypeLayout.findViewById(2131297921)).addView(optionView);
         ((TextView)planTypeLayout.findViewById(2131299507)).setText(this.detailModel.getPlanType().getDescription());
         optionLayouts.add(planTypeLayout);
      }

      if (this.cardContainer.getVisibility() == View.VISIBLE) {
         // Children are added in on-screen order, and each one must be a LinearLayout.
         for (int index = 0; index < this.cardContainer.getChildCount(); ++index) {
            optionLayouts.add((LinearLayout)this.cardContainer.getChildAt(index));
         }
      }

      if (this.findViewById(2131296985).getVisibility() == View.VISIBLE) {
         optionLayouts.add((LinearLayout)this.findViewById(2131296985));
      }

      // A hidden discount row reports "0원", so PriceInfo always gets a value.
      String firstDiscount = this.firstDiscountLayout.findViewById(2131299508).getVisibility() == View.VISIBLE
         ? ((TextView)this.firstDiscountLayout.findViewById(2131299508)).getText().toString() : "0원";
      String secondDiscount = this.secondDiscountLayout.findViewById(2131299508).getVisibility() == View.VISIBLE
         ? ((TextView)this.secondDiscountLayout.findViewById(2131299508)).getText().toString() : "0원";

      ArrayList records = new ArrayList<>();
      for (String notice : (ArrayList<String>)notices) {
         RecordItem record = new RecordItem();
         record.setName(notice);
         records.add(record);
      }

      String unit;
      if (this.detailModel.getConfig() != null && this.detailModel.getConfig().getUnit() != null) {
         unit = this.detailModel.getConfig().getUnit();
      } else {
         unit = "";
      }

      String contractValue;
      // The unit is removed from the contract text. For example, with unit "개월", "24개월" becomes
      // "24". An empty unit leaves the text whole.
      if (!StringUtils.isEmpty(unit)) {
         contractValue = this.contractValueText.getText().toString().replace(unit, "");
      } else {
         contractValue = this.contractValueText.getText().toString();
      }

      // PriceInfo takes its values by position, so swapping two arguments silently swaps fields.
      // The two bottom layouts hold children with the same id, and each is looked up inside its
      // own layout.
      return Product.Companion.create(
         this.detailModel,
         getTaggedDetail(),
         LayoutCollector.collectTitles((LinearLayout)this.findViewById(2131297869)),
         LayoutCollector.collectRows((LinearLayout)this.findViewById(2131297868)),
         LayoutCollector.collectPrices((LinearLayout)this.findViewById(2131297869)),
         LayoutCollector.collectLayouts(optionLayouts),
         records,
         this.searchInput.getText().toString(),
         new CustomerInfo(this.balanceLabel.getText().toString(), this.detailText82.getText().toString().trim(), this.phoneInput.getText().toString().trim(), this.nameInput.getText().toString().trim(), signature),
         new PriceInfo(
            this.descText.getText().toString(),
            ((TextView)this.bottomLayout.findViewById(2131299454)).getText().toString(),
            this.addressView.getText().toString(),
            this.detailText05.getText().toString(),
            this.detailText65.getText().toString(),
            ((TextView)this.bottomLayout2.findViewById(2131299454)).getText().toString(),
            this.contractText2.getText().toString(),
            this.detailText20.getText().toString(),
            this.cardText.getText().toString(),
            this.amountText4.getText().toString(),
            this.detailText100.getText().toString(),
            firstDiscount,
            this.detailText10.getText().toString(),
            secondDiscount,
            contractValue,
            unit,
            this.chargeText.getText().toString(),
            this.balanceText2.getText().toString(),
            this.detailText23.getText().toString(),
            this.amountView.getText().toString()
         ),
         this.isLoadingPlans,
         this.getCalendar(),
         this.bottomSheetHelper.getSession()
      );
   }

   private void showSignature(Bitmap bitmap) {
      this.signatureImage.setImageBitmap(bitmap);
      this.signatureImage.setTag(StorageUtils.getStorageDir(hostContext) + "/sign.png");
   }

   private void saveFavoriteTitle(CodeInputDialog dialog, DialogFragment fragment, String[] inputs) {
      String title;
      // An empty title becomes "제목없음", as the input dialog's notice promises.
      if (StringUtils.isEmpty(inputs[0])) {
         title = "제목없음";
      } else {
         title = inputs[0];
      }

      ItemData item = this.buildItemData();
      item.setTitle(title);
      String imageUrl;
      if (this.signatureImage.getTag() == null) {
         imageUrl = "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("file://");
         builder.append(this.signatureImage.getTag().toString());
         imageUrl = builder.toString();
      }

      FavoriteUtils.addFavorite(this.getContext(), true, true, item, "", imageUrl, null, (result, response) -> this.onSaveComplete(dialog, result, response));
   }

   /**
    * The option list is rebuilt first so the refreshes that follow read it. When requested, the
    * commit runs after layouts and notices are updated and before the scheduled refresh.
    */
   private void refreshViews(boolean commitChange, boolean rebuildOptions) {
      if (rebuildOptions) {
         this.rebuildOptionList();
      }
      this.refreshDetailViews();
      this.refreshPlanView();
      this.updateView(() -> this.refreshSummary());
      this.setupDetailLayouts();
      this.updateNoticeSection();
      if (commitChange) {
         this.commitPlanChange();
      }
      this.scheduleRefresh();
      this.updateChildVisibility();
      this.refreshSummaryViews();
      this.updateSelectionState();
   }

   /**
    * Picasso's get() loads synchronously and refuses to run on the main thread, so this must be
    * called from a background thread. The bitmap is only shown through runOnUiThread. Both memory
    * policies skip the cache, so a new image at the same URL is fetched again. A failure is only
    * logged and leaves the current signature as it is.
    */
   private void downloadSignature(SavedEstimate data) {
      Uri uri = Uri.parse(data.getSignImageUrl());

      try {
         Bitmap bitmap = Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
         StringUtils.saveBitmap(hostContext, bitmap, "sign.png", 100);
         this.runOnUiThread(() -> this.showSignature(bitmap));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void showDiscountNotice() {
      int months;
      // Subscription days are used here as the month count, and they fall back to 24 when not
      // positive.
      if (this.detailModel.getSubscriptionDays() > 0) {
         months = this.detailModel.getSubscriptionDays();
      } else {
         months = 24;
      }

      // This shows only for KT, with positive data limit and data amount, a usage label other than
      // "미필수", and a calculated value below remain times months. For example, a remain of 10,000
      // over 24 months sets the threshold at 240,000.
      if (this.carrier == Carrier.KT && this.detailModel.getBoosterTotal() > 0 && !this.detailModel.getDataUsage().getLabel().equals("미필수") && this.detailModel.getDataUsageAmount() > 0 && this.detailModel.createFeeCalculator().getValue() < this.detailModel.getSubscriptionMonthlyAmount() * months) {
         ConfirmDialog dialog = new ConfirmDialog(hostContext);
         // The dialog takes 70% of the screen width. For example, 1080px gives 756px.
         dialog.setWidth((int)(StringUtils.getScreenWidth(this.getWindowManager()) * 0.7F));
         SpannableString message = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
         // Characters 0 to 6 cover exactly the "※ 주의 ※" heading.
         message.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(this.getResources(), 2131100646, null)), 0, 6, 0);
         // The second color runs from the first "더블할인으로" to the end of the message.
         message.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(this.getResources(), 2131100632, null)), message.toString().indexOf("더블할인으로"), message.length(), 0);
         dialog.setMessage(message);
         SpannableString subMessage = new SpannableString(
            "더블할인으로 진행 시\n{잔여 할부원금이 " + StringUtils.formatPrice(this.detailModel.getSubscriptionMonthlyAmount() * months, false) + " 미만(" + months + "개월 기준)}인 경우\n월 " + StringUtils.formatPrice(this.detailModel.getSubscriptionMonthlyAmount(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."
         );
         dialog.setSubMessage(subMessage);
         dialog.setOnConfirmListener(null);
         dialog.show();
      }
   }

   /**
    * This returns the planType field, which the service card dialog takes as its second carrier.
    */
   static Carrier getSecondaryCarrier(MobileDetailActivity activity) {
      return activity.planType;
   }

   static String getFormattedValue(MobileDetailActivity activity, int value, boolean flag) {
      return activity.formatWon(value, flag);
   }

   private void restoreState(boolean updateFreeSms, Carrier telecom, Bundle bundle, CartItem item) {
      // Free SMS is reformatted only for non-KT carriers. Anything other than "무제한" is reduced to
      // its number plus " 건".
      if (updateFreeSms && telecom != Carrier.KT) {
         String freeSms = bundle.getString("free_sms");
         if (freeSms.contains("무제한")) {
            item.setFreeSms("무제한");
         } else {
            item.setFreeSms(StringUtils.formatNumber("" + StringUtils.extractNumber(freeSms)) + " 건");
         }
      }

      try {
         this.detailModel.setDiscountBase(bundle.getInt("choiceyakjungMonth"));
         this.detailModel.setNoUnlimited(bundle.getBoolean("choiceyakjungMonthAdditional12"));
      } catch (Exception e) {
         this.detailModel.setDiscountBase(this.detailModel.getDefaultAmount());
         this.detailModel.setNoUnlimited(false);
      }

      try {
         this.detailModel.setLimitAmount(bundle.getInt("yakjungMonth"));
      } catch (Exception e) {
         this.detailModel.setLimitAmount(24);
      }

      this.detailModel.setPlanDetail(item);
      // Missing discount keys default to 0.
      this.detailModel.setPointAmount(bundle.getInt("pointDiscount", 0));
      this.detailModel.setOtherAmount(bundle.getInt("otherDiscount", 0));
      this.detailModel.setCashAmount(bundle.getInt("cashDiscount", 0));
      PaymentType paymentType = (PaymentType)StringUtils.getSerializable(bundle, "directPayType", PaymentType.class);
      // With no stored pay type, a halbuMonth of 0 or an absent one means CASH, and any other
      // value means NONE.
      if (paymentType == null) {
         if (bundle.getInt("halbuMonth") == 0) {
            this.detailModel.setPaymentType(PaymentType.CASH);
         } else {
            this.detailModel.setPaymentType(PaymentType.NONE);
         }
      } else {
         this.detailModel.setPaymentType(paymentType);
      }

      // The plan list is refreshed only after every model field above is set.
      this.refreshPlanList();
   }

   /**
    * Position 0 opens customer info and 1 opens send. Any other position opens the message dialog.
    */
   private void onMenuItemClick(int position, View view) {
      if (position == 0) {
         this.customerInfoModel = new CustomerInfoDialog.Builder(this.buildItemData()).build();
         this.customerInfoModel.show(this.getSupportFragmentManager(), CustomerInfoDialog.class.getName());
      } else if (position == 1) {
         SendDialog.Companion.newInstance(SendDialog.Mode.MODE_MOBILE, this.buildItemData()).show(this.getSupportFragmentManager(), SendDialog.class.getSimpleName());
      } else {
         message.MessageDialog.newInstance(0, false, "", this.buildItemData().getCode())
            .show(this.getSupportFragmentManager(), message.MessageDialog.class.getName());
      }
   }

   /**
    * Position 0 asks for a title and adds a favorite, and 1 updates one. Any other position lists
    * favorites.
    */
   private void onTitleMenuClick(int position, View view) {
      if (position == 0) {
         DialogParams params = new DialogParams(1, true);
         params.setHint("제목을 입력해주세요");
         params.setRequired(true);
         CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder("선택사항", params);
         builder.setDescription("즐겨찾기 리스트에 표시될 제목을 입력해주세요.");
         builder.setNotice("미입력 시 제목없음으로 표시됩니다");
         builder.setCancelable(false);
         CodeInputDialog dialog = builder.build();
         dialog.setOnInputListener((fragment, inputs) -> this.saveFavoriteTitle(dialog, fragment, inputs));
         dialog.show(this.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
      } else if (position == 1) {
         FavoriteUpdateDialog.Companion.newInstance(FavoriteUpdateDialog.Mode.MODE_MOBILE, this.buildItemData()).show(this.getSupportFragmentManager(), FavoriteUpdateDialog.class.getSimpleName());
      } else {
         (new FavoriteListDialog()).show(this.getSupportFragmentManager(), FavoriteListDialog.class.getSimpleName());
      }
   }

   private void showBanner(String imageUrl) {
      // An empty URL hides the banner and posts a refresh instead of loading an image.
      if (!imageUrl.isEmpty()) {
         int screenWidth = StringUtils.getScreenWidth(this.getWindowManager());
         int margin = this.getResources().getDimensionPixelSize(2131165378);
         this.bannerLayout.setVisibility(View.VISIBLE);
         // The tag keeps the banner's intended visibility
         this.bannerLayout.setTag(0);
         // The width is never below 1500px. For example, a 1080px screen with 16px margins gives
         // 1048, so 1500 is used. Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the height stays
         // at the image's own size.
         Glide.with(this.bannerImage.getContext()).load(imageUrl).apply(new RequestOptions().override(Math.max(screenWidth - margin * 2, 1500), Integer.MIN_VALUE)).into(this.bannerImage);
         this.bannerImage.setOnClickListener(view -> this.onPurchaseClick(view));
         this.setupWindowFocusListener();
      } else {
         this.bannerLayout.setVisibility(View.GONE);
         // 8 equals View.GONE, just as 0 above equals View.VISIBLE.
         this.bannerLayout.setTag(8);
         this.postRefresh();
      }
   }

   private void showNoticeDialog() {
      NoticeDialog.Companion.newInstance(true).show(this.getSupportFragmentManager(), NoticeDialog.class.getName());
   }

   static Carrier getCarrier(MobileDetailActivity activity) {
      return activity.carrier;
   }

   static void applyTitle(MobileDetailActivity activity, String title) {
      activity.applyProductSelection(title);
   }

   /** What a restore puts back once the plan it picks is applied (picking a plan clears the entered amounts). */
   private Runnable afterPlanApplied;

   /** applyTitle, then afterward once the plan is applied. */
   static void applyTitle(MobileDetailActivity activity, String title, Runnable afterward) {
      activity.afterPlanApplied = afterward;
      activity.applyProductSelection(title);
   }

   private void applyDetailThenRestore(CartItem item) {
      applyDetail(item);
      Runnable afterward = afterPlanApplied;
      afterPlanApplied = null;
      if (afterward != null) {
         afterward.run();
      }
   }

   private void setClickListeners() {
      this.amountText.setOnClickListener(view -> this.showServiceList(view));
      this.dataPlanValueText.setOnClickListener(new BaseClickListener() {
         @Override
         public void onSingleClick(View view) {
            ServiceCardDialog.Options.Builder builder = new ServiceCardDialog.Options.Builder();
            builder.setBenefits(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getBenefitList());
            ArrayList groups = new ArrayList<>();
            // Selected groups are passed only when at least one item is selected.
            if (MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSelectedItems() != null && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSelectedItems().size() > 0) {
               for (PlanOption option : (ArrayList<PlanOption>)MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSelectedItems()) {
                  groups.add(option.getGroup());
               }

               builder.setSelectedGroups(groups);
            }

            ServiceCardDialog dialog = builder.build(MobileDetailActivity.getCarrier(MobileDetailActivity.this), MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this), SelectionList.Type.SERVICECARD);
            dialog.setOnSelectListener(selected -> this.handleSelection(selected));
            dialog.show(MobileDetailActivity.this.getSupportFragmentManager(), ServiceCardDialog.class.getName());
         }

         private void handleSelection(ArrayList selected) {
            // A pending plan change asks for a device first, and an empty plan name asks for a
            // plan. Only then are features applied and the screen refreshed.
            if (MobileDetailActivity.isPlanChangeOf(MobileDetailActivity.this)) {
               ToastUtil.show(MobileDetailActivity.getHostActivity(), "단말기를 선택해주세요!");
            } else if (StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPlanName())) {
               ToastUtil.show(MobileDetailActivity.getHostActivity(), "요금제를 선택해주세요!");
            } else {
               MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setBenefitList(selected);
               MobileDetailActivity.refreshAll(MobileDetailActivity.this);
            }
         }
      });
      // These four views share one handler, which tells them apart by the view it receives.
      View.OnClickListener listener = view -> this.onActionClick(view);
      this.cardText.setOnClickListener(listener);
      this.contractValueText.setOnClickListener(listener);
      this.penaltyDeviceText.setOnClickListener(listener);
      this.binding.careSection.careButton.setOnClickListener(listener);
   }


    TextView cardNameLabel;
    TextView subDetailText;
    TextView extraDetailText;

    private void showMobileDialog(boolean showNewDialog) {
        Platform phoneOS = null;
        // phoneOS stays null when the service name is missing or nothing was purchased; any name
        // other than "애플" maps to ANDROID.
        if (detailModel.getServiceName() != null && !detailModel.isNotPurchased()) {
            phoneOS = detailModel.getServiceName().equals("애플") ? Platform.IOS : Platform.ANDROID;
        }
        // Falls back to an empty string, so the input dialog never gets a null discount text.
        String discountInfo = "";
        if (detailModel.getSubscriptionInfo() != null && detailModel.getSubscriptionInfo().getDisplayText(true) != null)
            discountInfo = detailModel.getSubscriptionInfo().getDisplayText(true);

        if (showNewDialog) {
            PriceInputDialog dialog = PriceInputDialog.create(
                    carrier,
                    planType,
                    phoneOS,
                    StorageUtils.isExcludedModel(detailModel.getSubTitle()) ? "버즈" : "",
                    carrier == Carrier.LG && detailModel.isRentalMode() && !detailModel.getSubscriptionName().contains("유예"),
                    detailModel.getPlanInfo() != null ? detailModel.getPlanInfo().getAddonCode() : "",
                    detailModel.getChangeType(),
                    detailModel.getServiceName(),
                    detailModel.getPlanLabel(),
                    detailModel.getPlanPrice(),
                    discountInfo);
            dialog.setOnSelected(this::applySelection);
            dialog.show(getSupportFragmentManager(), PriceInputDialog.class.getName());
        } else {
            PriceSummaryDialog.Builder builder = new PriceSummaryDialog.Builder(carrier, planType, phoneOS);
            builder.setPhoneType(detailModel.getPhoneType());
            builder.setBadge(StorageUtils.isExcludedModel(detailModel.getSubTitle()) ? "버즈" : "");
            // Short-circuits, so the subscription name is checked only for LG in rental mode; both
            // dialog paths use the same rule.
            builder.setLgAvailable(carrier == Carrier.LG && detailModel.isRentalMode() && !detailModel.getSubscriptionName().contains("유예"));
            builder.setAddonCode(detailModel.getPlanInfo() != null ? detailModel.getPlanInfo().getAddonCode() : "");
            builder.setSignupType(detailModel.getChangeType());
            builder.setServiceName(detailModel.getServiceName());
            builder.setPlanLabel(detailModel.getPlanLabel());
            builder.setPlanPrice(detailModel.getPlanPrice());
            PriceSummaryDialog dialog = builder.build();
            dialog.setOnSelected(this::applyDefaultSelection);
            dialog.show(getSupportFragmentManager(), PriceSummaryDialog.class.getName());
        }
    }

    // USIM fee description for the given payment type
    private String formatTertiaryOption(PlanCharges.PlanType planType) {
        // Any other type, null included, falls through to the plain one-time charge.
        if (planType == PlanCharges.PlanType.PRE_DEFFER) {
            return "7,700원 선납+2,750원 1회 청구";
        } else if (planType == PlanCharges.PlanType.DEFFER_DEFFER) {
            return "7,700원+2,750원 1회 청구";
        } else if (planType == PlanCharges.PlanType.EXISTING_DEFFER) {
            return "기존유심+2,750원 1회 청구";
        } else {
            return "2,750원 1회 청구";
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void applyDiscountMode(DiscountMode mode) {
        detailModel.setDiscountMode(mode);

        if (mode == DiscountMode.CHOICE) {
            // The 24 default applies only when no base rate is set, so an existing non-zero rate
            // keeps its current discount base.
            if (detailModel.getContractMonths() == 0) {
                detailModel.setDiscountBase(24);
                detailModel.setNoUnlimited(false);
            }
            // Runs after the zero-rate default, so for LG with no plan type it always wins: the
            // base becomes 12 and unlimited is turned off, even if it was just set to 24.
            if (carrier == Carrier.LG && planType == null) {
                detailModel.setDiscountBase(12);
                detailModel.setNoUnlimited(true);
            }
        }

        // Called last, so the refresh sees the new mode and discount base together.
        refreshPlanState(true);
    }

    TextView detailText04;
    TextView labelC1;
    TextView secondPrincipalLabel;
    ConfirmDialog confirmDialog;
    TextView basedOnDateView;
    TextView choiceTextT0;
    TextView contractFeeView;
    TextView cycleTextView;
    TextView depositNoteView;
    TextView discountLabelView;
    TextView labelD1;
    TextView otherDiscountLabelView;
    TextView otherDiscountView;
    ImageView detailIconM;
    TextView labelU1;
    TextView labelM1;
    TextView subscriptionNameView;
    TextView labelS1;
    TextView monthlyRentalView;
    ImageView statusIcon;
    TextView monthlyInstallmentView;
    TextView principalLabelView;
    private boolean flag;

    /**
     * Rebuilds every row of the detail screen from detailModel, which must be non-null. The method
     * can change the model along the way: the UMobi plan type, a cleared KT subscription, and
     * merged charges. It ends early through the returns in the layout branches below.
     */
    private void refreshDetailViews() {
        int paddingStart = getResources().getDimensionPixelSize(2131165380);
        int paddingEnd = getResources().getDimensionPixelSize(2131165378);
        searchInput.clearFocus();
        // The banner is shown while plans are loading or when the model is not purchased. While
        // loading, a fixed word replaces the plan's display name.
        if (!isLoadingPlans && !this.detailModel.isNotPurchased()) {
            bannerText.setVisibility(View.GONE);
        } else {
            String bannerMessage = new StringBuilder()
                    .append(isLoadingPlans ? "\uc694\uae08\uc81c" : this.detailModel.getPlanShortName())
                    .append(" \uc0c1\ub2f4 \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc120\ud0dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4")
                    .toString();
            bannerText.setText(bannerMessage);
            bannerText.setVisibility(View.VISIBLE);
        }
        // The banner is sized to the current height of another view. Before that view has been
        // laid out, its height is 0.
        bannerText.setLayoutParams(new RelativeLayout.LayoutParams(-1, findViewById(2131298169).getHeight()));
        detailText36.setText(formatWon(this.detailModel.getPlanPrice(), false));
        String baseDateText;
        if (!this.detailModel.hasPriceChange()) {
            try {
                // Characters 2 to 9 of the service code are used as a date, with dashes turned
                // into slashes. For example, "ab12-34-56" yields "12/34/56". "00/00/00" means no
                // date. A code that is too short or null throws, and the exception is caught,
                // leaving the text empty.
                String date = this.detailModel.getServiceCode().substring(2, 10).replace("-", "/");
                if (!date.equals("00/00/00")) {
                    baseDateText = "(" + date + " \uae30\uc900)";
                } else {
                    baseDateText = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                baseDateText = "";
            }
        } else {
            baseDateText = "";
        }
        basedOnDateView.setText(baseDateText);
        // A non-public plan shows a zero fee and disables the row's parent, so it cannot be
        // selected.
        if (!this.detailModel.isPublicPlan()) {
            contractFeeView.setText(formatWon(0, false));
            contractDateView.setText("");
            ((View) contractFeeView.getParent()).setEnabled(false);
            contractFeeView.setTextColor(-5592406);
        } else {
            ((View) contractFeeView.getParent()).setEnabled(true);
            contractFeeView.setTextColor(-13421773);
            String feeText;
            String feeDateText;
            // Age-restricted plans show fixed text and no base date instead of a price.
            if (this.detailModel.isAgeRestricted()) {
                feeText = "\ud655\uc778\ubd88\uac00";
                feeDateText = "";
            } else {
                // isPublicPlan() is always true in this branch.
                feeText = formatWon(this.detailModel.getSubsidy(this.detailModel.isPublicPlan(), false), true);
                if (!this.detailModel.hasPendingChange()) {
                    try {
                        String date = this.detailModel.getTitleText().substring(2, 10).replace("-", "/");
                        if (!date.equals("00/00/00")) {
                            feeDateText = "(" + date + " \uae30\uc900)";
                        } else {
                            feeDateText = "";
                        }
                    } catch (Exception e) {
                        feeDateText = "";
                    }
                } else {
                    feeDateText = "";
                }
            }
            contractDateView.setText(feeDateText);
            contractFeeView.setText(feeText);
        }
        // MVNOs other than UMobi show the option row only for a public plan or a positive monthly
        // discount. The main carriers and UMobi, below, additionally center the label and show
        // the charge text for public plans.
        if (!Carrier.isMainCarrier(carrier) && carrier != Carrier.UMobi) {
            if (!this.detailModel.isPublicPlan() && this.detailModel.getMonthlyDiscount() <= 0) {
                optionLayout2.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
            } else {
                cardNameLabel.setGravity(19);
                chargeText2.setVisibility(View.GONE);
                cardNameLabel.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            }
        } else {
            if (carrier == Carrier.UMobi) {
                this.detailModel.setPlanType(this.detailModel.getPlanPayment(true)
                        - this.detailModel.calculateTotalDiscount(true) >= 44000
                        ? PlanType.UM_SIX_PLAN : PlanType.UM_BASIC_PLAN);
            }
            if (this.detailModel.isPublicPlan()) {
                cardNameLabel.setGravity(17);
                chargeText2.setVisibility(View.VISIBLE);
                cardNameLabel.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            } else if (this.detailModel.getMonthlyDiscount() > 0) {
                cardNameLabel.setGravity(19);
                chargeText2.setVisibility(View.GONE);
                cardNameLabel.setVisibility(View.VISIBLE);
                optionLayout2.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
            } else {
                optionLayout2.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
            }
        }
        chargeText2.setText(this.detailModel.getPlanType().getLabel());
        // Option views are refreshed only when a change type is set.
        if (this.detailModel.getChangeType() != null) {
            refreshOptionViews();
            updateSelectionState();
        }
        // When both amounts are zero, a placeholder with its own background and end padding is
        // shown. Otherwise their sum is shown and a refresh is scheduled.
        if (this.detailModel.getOtherAmountTotal() == 0 && this.detailModel.getExemptionAmount() == 0) {
            this.otherDiscountView.setBackgroundResource(2131231622);
            this.otherDiscountView.setGravity(8388627);
            this.otherDiscountView.setText("\ubbf8\uc801\uc6a9");
            this.otherDiscountView.setPadding(paddingStart, 0, paddingEnd, 0);
        } else {
            this.otherDiscountView.setBackgroundResource(2131231575);
            this.otherDiscountView.setGravity(8388629);
            this.otherDiscountView.setText(formatWon(this.detailModel.getOtherAmountTotal()
                    + this.detailModel.getExemptionAmount(), true));
            this.otherDiscountView.setPadding(paddingStart, 0, paddingStart, 0);
            scheduleRefresh();
        }
        // The reservation button is shown only for main carriers whose plan info exists and has a
        // state other than NONE.
        if (Carrier.isMainCarrier(carrier) && this.detailModel.getPlanInfo() != null
                && this.detailModel.getPlanInfo().getState() != PlanState.NONE) {
            contractText.setVisibility(View.VISIBLE);
            contractText.getBackground().setColorFilter(-857892392, PorterDuff.Mode.SRC_IN);
            contractText.setOnClickListener(new View.OnClickListener() {
                private void loadImageReservation() {
                    BaseConnector connector = new GuideApi(MobileDetailActivity.getHostActivity(),
                            GuideApi.GuideType.RESERVAT) {
                        @Override
                        public void onResult(int index, ApiResult result) {
                            // Only status "Y" opens the popup with the returned data. Any other
                            // status shows a toast instead.
                            if (result.getCode().equals("Y")) {
                                new CouponListDialog.Builder("\uc0ac\uc804 \uc608\uc57d", result.getItems()).build()
                                        .show(MobileDetailActivity.this.getSupportFragmentManager(),
                                                CouponListDialog.class.getSimpleName());
                            } else {
                                ToastUtil.show(MobileDetailActivity.getHostActivity(),
                                        "\uc0ac\uc804 \uc608\uc57d \uc815\ubcf4\uac00 \ubcc0\uacbd\uc911\uc785\ub2c8\ub2e4.");
                            }
                        }
                    };
                    // The request type is built from the current carrier's code, so each carrier
                    // requests its own reservation image.
                    connector.putParam("VI_type", "IMAGE_RESERV_"
                            + MobileDetailActivity.getCarrier(MobileDetailActivity.this).getLabel());
                    connector.setRefreshing(true, false);
                }

                private void onImageClick(View view) {
                    loadImageReservation();
                }

                private void onFormClick(View view) {
                    openReservationForm();
                }

                private void openReservationForm() {
                    // The form fragment is given the primary and secondary carriers and a
                    // selection listener taken from the activity's plan model.
                    TelecomShareFragment.ArgsBuilder builder = new ReceiptFormFragment.ReceiptFormFactory(true);
                    builder.setTelecom(MobileDetailActivity.getCarrier(MobileDetailActivity.this));
                    builder.setSubTelecom(MobileDetailActivity.getSecondaryCarrier(MobileDetailActivity.this));
                    ReceiptFormFragment fragment = (ReceiptFormFragment) builder.build();
                    fragment.setSelectionListener(MobileDetailActivity.resolvePlanModel(MobileDetailActivity.this));
                    fragment.show(MobileDetailActivity.this.getSupportFragmentManager(), "printReservat");
                }

                @Override
                public void onClick(View view) {
                    // The plan state is read again on every click, so the handler follows the
                    // model as it is at click time rather than at refresh time. The URL state only
                    // records a tracking event. States other than the four listed do nothing.
                    if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.URL) {
                        StringUtils.trackEvent(MobileDetailActivity.getHostActivity(),
                                "reservat_" + MobileDetailActivity.getCarrier(MobileDetailActivity.this).getLabel(),
                                "\uc0ac\uc804\uc608\uc57d");
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.FORM) {
                        openReservationForm();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.IMAGE) {
                        loadImageReservation();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanInfo().getState()
                            == PlanState.IMAGE_FORM) {
                        // IMAGE_FORM lets the user choose between the image popup and the form.
                        // Each choice reuses the same path as the single-state cases above.
                        ActionFragment actionFragment = new ActionFragment();
                        actionFragment.setFirstClickListener(clicked -> onImageClick(clicked));
                        actionFragment.setSecondClickListener(clicked -> onFormClick(clicked));
                        actionFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), "reservat");
                    }
                }
            });
        } else {
            contractText.setVisibility(View.GONE);
        }
        // This view appears only when plan info exists and the cash amount is at least 100000.
        if (this.detailModel.getPlanInfo() != null && this.detailModel.getCashAmountValue() >= 100000) {
            detailText04.setVisibility(View.VISIBLE);
            detailText04.getBackground().setColorFilter(-865613092, PorterDuff.Mode.SRC_IN);
            detailText04.setOnClickListener(view -> showSelectionSheet(view));
        } else {
            detailText04.setVisibility(View.GONE);
        }
        detailText12.setText(formatWon(this.detailModel.getMonthlyDiscount(), true));
        labelD1.setText(formatWon(this.detailModel.getOtherAmountValue(), true));
        detailText16.setText(formatWon(this.detailModel.getCardAmount(), true));
        // Zero subscription days show a placeholder instead of a month count.
        labelM1.setText(this.detailModel.getSubscriptionDays() == 0 ? "\ubbf8\uc801\uc6a9"
                : this.detailModel.getSubscriptionDays() + "\uac1c\uc6d4");
        detailText77.setText(formatWon(this.detailModel.getDataLimit(), true));
        // No instalment note is shown when the data limit is 0.
        detailText76.setText(this.detailModel.getDataLimit() == 0 ? ""
                : "(" + this.detailModel.getDataUsageCount() + "\uac1c\uc6d4 \ud560\ubd80)");
        // In CHOICE mode with a positive discount, the label copies detailText41's current text,
        // so that view must already be filled by this point. Text containing "12+12" is replaced
        // by a fixed label.
        if (this.detailModel.getMonthlyDiscount() > 0 && this.detailModel.getDiscountMode() == DiscountMode.CHOICE) {
            if (detailText41.getText().toString().contains("12+12")) {
                cardNameLabel.setText("12\uac1c\uc6d4");
            } else {
                cardNameLabel.setText(detailText41.getText().toString());
            }
        } else {
            cardNameLabel.setText("24\uac1c\uc6d4");
        }
        if (this.detailModel.getDataLimit() == 0) {
            detailText85.setText("\ubbf8\uc801\uc6a9");
        } else {
            detailText85.setText(StringUtils.isEmpty(this.detailModel.getSmsUsageLabel()) ? ""
                    : this.detailModel.getSmsUsageLabel());
        }
        labelU1.setText(StringUtils.isEmpty(this.detailModel.getSmsUsageText()) ? ""
                : this.detailModel.getSmsUsageText());
        countText2.setText(formatWon(this.detailModel.getSmsUsed(), true));
        FeeCalculator feeCalculator = this.detailModel.createFeeCalculator();
        if (carrier == Carrier.KT && this.detailModel.isRentalMode()
                && this.detailModel.getSubscriptionName().contains("\uccb4\uc778\uc9c0")
                && this.detailModel.getSubscriptionName().contains("AI")
                && this.detailModel.getSubscriptionName().contains("\ud074\ub7fd")
                && !this.detailModel.getPlanSubtitle().contains("\uccb4\uc778\uc9c0")) {
            ToastUtil.show(hostActivity, this.detailModel.getSubscriptionName()
                    + "\uc0c1\ud488\uc774 \ucd08\uae30\ud654 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
            this.detailModel.clearPlanSubscription();
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subscriptionNameView,
                getResources().getDimensionPixelSize(2131166485),
                getResources().getDimensionPixelSize(2131165387), 2, 0);
        subscriptionNameView.setText(this.detailModel.getSubscriptionName());
        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            Charges charges = this.detailModel.buildPriceCalculator().getCharges();
            // Computes the monthly fee for TYPE_RENTAL_SUBSCRIPT. The factor days / (days -
            // monthCount) is integer division, so it is a whole number. For example, principal
            // 600000 + interest 30000 - discount 30000 = 600000; with 24 days and monthCount 12
            // the factor is 24/12 = 2, giving 1200000 / 24 = 50000 per month. A null charges
            // object gives 0.
            int monthlyFee = Math.round((float) (charges != null
                    ? (int) (charges.getPrincipal() + charges.getInterest() - charges.getDiscount())
                    * (this.detailModel.getSubscriptionDays() / (this.detailModel.getSubscriptionDays()
                    - this.detailModel.getSubscriptionInfo().getMonthCount())) : 0)
                    / this.detailModel.getSubscriptionDays());
            // The total shown is days times the rounded monthly fee, not the raw net charge, so it
            // always divides evenly into months. With the numbers above it is 24 * 50000 =
            // 1200000.
            this.labelS1.setText(formatWon(this.detailModel.getSubscriptionDays() * monthlyFee, true));
            monthlyRentalView.setText("(\uc6d4 " + formatWon(monthlyFee, true) + ")");
        } else {
            this.labelS1.setText(formatWon(this.detailModel.getUnitTotal(), true));
            monthlyRentalView.setText("(\uc6d4 " + formatWon(this.detailModel.getSubscriptionMonthlyAmount(), true) + ")");
        }
        detailText34.setText(formatWon(this.detailModel.getCashAmountValue(), false));
        // With zero subscription days, every charge field shows zero, and the fee calculator's
        // charges are not read.
        if (this.detailModel.getSubscriptionDays() == 0) {
            detailText35.setText("0\uc6d0");
            balanceText.setText("0\uc6d0");
            labelC1.setVisibility(View.GONE);
            amountView.setText("0\uc6d0");
            detailText22.setVisibility(View.GONE);
            amountText4.setText("0\uc6d0");
            detailText23.setText("0\uc6d0");
            detailText20.setText("0\uc6d0");
            detailText24.setText("0\uc6d0+0\uc6d0");
            deferredFeeValue.setText("0\uc6d0+0\uc6d0");
            detailText100.setText(formatWon(0, false));
            detailText103.setText(formatWon(0, false));
        } else {
            Charges charges = feeCalculator.getCharges();
            Charges extraCharges = feeCalculator.getExtraCharges();
            int firstMonths;
            // Only the split and compensation types in rental mode bill the first period over
            // monthCount. Every other type bills all subscription days in the first period.
            if (this.detailModel.isRentalMode() && (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL
                    || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE
                    || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT
                    || ChangeType.isCompensationType(this.detailModel.getSubscriptionType()))) {
                firstMonths = this.detailModel.getSubscriptionInfo().getMonthCount();
            } else {
                firstMonths = this.detailModel.getSubscriptionDays();
            }
            // Plans without a second period fold the extra charges into the first one
            if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RESELL
                    && this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE
                    && this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE_SUBSCRIPT
                    && !ChangeType.isCompensationType(this.detailModel.getSubscriptionType())) {
                charges.setPrincipal(charges.getPrincipal() + (extraCharges == null ? 0.0 : extraCharges.getPrincipal()));
                charges.setInterest(charges.getInterest() + (extraCharges == null ? 0.0 : extraCharges.getInterest()));
                charges.setDiscount(charges.getDiscount() + (extraCharges == null ? 0.0 : extraCharges.getDiscount()));
                extraCharges = null;
            }
            int firstPrincipal;
            int firstInterest;
            int firstTotal;
            int firstMonthly;
            int firstMonthlyPrincipal;
            int firstMonthlyInterest;
            // The months check prevents division by zero in the per-month split. A null charges
            // object or zero months leaves every first-period figure at 0.
            if (charges != null && firstMonths != 0) {
                firstPrincipal = (int) charges.getPrincipal();
                firstInterest = (int) charges.getInterest();
                firstTotal = firstPrincipal + firstInterest;
                // The monthly amount is the discount field divided by the months, truncated to an
                // int, then rounded down to a multiple of 10. For example, a discount of 250000
                // over 24 months gives 10416, which becomes 10410.
                firstMonthly = (int) (Math.floor((int) (charges.getDiscount() / firstMonths) / 10.0) * 10.0);
                firstMonthlyPrincipal = firstPrincipal / firstMonths;
                // The monthly interest is whatever remains of the rounded monthly amount after the
                // even principal share, clamped at zero. For example, principal 240000 over 24
                // months is 10000 per month; with a monthly amount of 10410 the interest shown is
                // 410.
                firstMonthlyInterest = Math.max(0, firstMonthly - firstMonthlyPrincipal);
            } else {
                firstMonthly = 0;
                firstMonthlyPrincipal = 0;
                firstPrincipal = 0;
                firstInterest = 0;
                firstTotal = 0;
                firstMonthlyInterest = 0;
            }
            int secondMonths;
            // Compensation types use extraMonths for the second period, or all subscription days
            // when extraMonths is 0. For other types the second period is whatever remains after
            // the first, which is 0 when the first period already covers every day.
            if (ChangeType.isCompensationType(this.detailModel.getSubscriptionType())) {
                if (this.detailModel.getSubscriptionInfo().getExtraMonths() == 0) {
                    secondMonths = this.detailModel.getSubscriptionDays();
                } else {
                    secondMonths = this.detailModel.getSubscriptionInfo().getExtraMonths();
                }
            } else {
                secondMonths = this.detailModel.getSubscriptionDays() - firstMonths;
            }
            int secondTotal;
            int secondInterest;
            int secondMonthly;
            int secondMonthlyPrincipal;
            int secondMonthlyInterest;
            int secondPrincipal;
            if (extraCharges != null && secondMonths != 0) {
                secondPrincipal = (int) extraCharges.getPrincipal();
                secondInterest = (int) extraCharges.getInterest();
                secondTotal = secondPrincipal + secondInterest;
                secondMonthly = (int) (Math.floor((int) (extraCharges.getDiscount() / secondMonths) / 10.0) * 10.0);
                secondMonthlyPrincipal = secondPrincipal / secondMonths;
                secondMonthlyInterest = Math.max(0, secondMonthly - secondMonthlyPrincipal);
            } else {
                secondInterest = 0;
                secondPrincipal = 0;
                secondMonthly = 0;
                secondMonthlyPrincipal = 0;
                secondTotal = 0;
                secondMonthlyInterest = 0;
            }
            int firstDisplayTotal;
            if (ChangeType.isRentalType(this.detailModel.getSubscriptionType())) {
                // The unit total is added to the displayed principal only after
                // firstMonthlyPrincipal has been computed. As a result, the per-month split never
                // includes it.
                firstPrincipal += this.detailModel.getUnitTotal();
                firstDisplayTotal = this.detailModel.getUnitTotal() + firstTotal;
            } else {
                firstDisplayTotal = firstTotal;
            }
            detailText35.setText(formatWon(firstPrincipal, false));
            balanceText.setText(formatWon(secondPrincipal, false));
            // Interest labels appear only when the corresponding interest is positive.
            labelC1.setVisibility(firstInterest > 0 ? View.VISIBLE : View.GONE);
            amountView.setText(formatWon(firstInterest, false));
            detailText22.setVisibility(secondInterest > 0 ? View.VISIBLE : View.GONE);
            amountText4.setText(formatWon(secondInterest, false));
            detailText23.setText(formatWon(firstDisplayTotal, false));
            detailText20.setText(formatWon(secondTotal, false));
            detailText24.setText(formatWon(firstMonthlyPrincipal, false) + "+" + formatWon(firstMonthlyInterest, false));
            deferredFeeValue.setText(formatWon(secondMonthlyPrincipal, false) + "+"
                    + formatWon(secondMonthlyInterest, false));
            detailText100.setText(formatWon(firstMonthly, false));
            // The rounded monthly amounts are kept on the layouts as Integer tags.
            contentLayout.setTag(Integer.valueOf(firstMonthly));
            bottomLayout.setTag(Integer.valueOf(secondMonthly));
            // && binds tighter than ||. TYPE_RENTAL_EXEMPTION therefore takes this branch even
            // when rental mode is off.
            if (this.detailModel.isRentalMode() && ChangeType.isRentalType(this.detailModel.getSubscriptionType())
                    || this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION) {
                detailText103.setText(formatWon(Math.max(0, firstTotal), false));
                this.monthlyInstallmentView.setText(formatWon(firstMonthly, false));
            } else if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
                // The subscription total is days times the rounded monthly amount, clamped at 0.
                // For example, 24 days at 10410 gives 249840.
                detailText103.setText(formatWon(Math.max(0, this.detailModel.getSubscriptionDays() * firstMonthly), false));
                this.monthlyInstallmentView.setText(formatWon(firstMonthly, false));
            } else {
                detailText103.setText("0\uc6d0");
                this.monthlyInstallmentView.setText("0\uc6d0");
            }
        }
        // These labels are set after both branches, so they hold the same text whether or not
        // there are subscription days.
        labelC1.setText("(\uc6d0\ub9ac\uae08\uade0\ub4f1 \uc5f05.9%)");
        detailText22.setText("(\uc6d0\ub9ac\uae08\uade0\ub4f1 \uc5f05.9%)");
        boolean isRentalType = this.detailModel.isRentalMode()
                && ChangeType.isRentalType(this.detailModel.getSubscriptionType());
        boolean isSplitPlan = this.detailModel.isRentalMode()
                && (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT);
        depositLabelView.setTextColor(this.detailModel.getCashAmountValue() > 0
                ? ContextCompat.getColor(hostActivity, 2131100632)
                : ContextCompat.getColor(hostActivity, 2131099772));
        if (!isRentalType) {
            if (this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_EXEMPTION
                    && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT) {
                if (this.detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE_SUBSCRIPT
                        && this.detailModel.getSubscriptionType() != ChangeType.TYPE_SUBSCRIPT
                        && !ChangeType.isCompensationType(this.detailModel.getSubscriptionType())) {
                    // Regular installment plan
                    ((View) contractFeeView.getParent()).setVisibility(View.VISIBLE);
                    choiceTextT0.setVisibility(View.VISIBLE);
                    detailText12.setVisibility(View.VISIBLE);
                    discountLabelView.setVisibility(View.VISIBLE);
                    this.otherDiscountView.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    otherDiscountLabelView.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    detailText85.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    detailText77.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    detailRowLayout13.setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    findViewById(2131299443).setVisibility(Carrier.isMainCarrier(carrier) ? View.VISIBLE : View.GONE);
                    countText2.setVisibility(View.GONE);
                    labelU1.setVisibility(View.GONE);
                    findViewById(2131299484).setVisibility(View.GONE);
                    detailText34.setVisibility(View.VISIBLE);
                    depositLabelView.setVisibility(View.VISIBLE);
                    depositLabelView.setTextColor(this.detailModel.getCashAmountValue() > 0
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    labelM1.setVisibility(View.VISIBLE);
                    findViewById(2131299458).setVisibility(View.VISIBLE);
                    // A split plan labels two periods, the first ending at monthCount and the
                    // second running to the last subscription day. The smaller span covers only
                    // the optional suffix. When no suffix is appended, the span is empty.
                    if (isSplitPlan) {
                        contentLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                        contentLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                        RelativeSizeSpan span = new RelativeSizeSpan(0.7F);
                        SpannableStringBuilder builder = new SpannableStringBuilder("1~"
                                + this.detailModel.getSubscriptionInfo().getMonthCount() + "\uac1c\uc6d4");
                        int length = builder.length();
                        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE) {
                            builder.append(" (\ud560\ubd80\uc720\uc608)");
                        }
                        builder.setSpan(span, length, builder.length(), 0);
                        ((TextView) contentLayout.findViewById(2131299453)).setText("1\uad6c\uac04");
                        ((TextView) contentLayout.findViewById(2131299454)).setText(builder);
                        bottomLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                        bottomLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                        // monthCount + 1 is evaluated as an int before the string concatenation.
                        // For example, monthCount 12 gives "13~", not "121~".
                        SpannableStringBuilder secondBuilder = new SpannableStringBuilder(
                                this.detailModel.getSubscriptionInfo().getMonthCount() + 1 + "~"
                                + this.detailModel.getSubscriptionDays() + "\uac1c\uc6d4");
                        int secondLength = secondBuilder.length();
                        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL) {
                            secondBuilder.append(" (\uae30\uae30 \ubc18\ub0a9 \uc2dc \uba74\uc81c)");
                        }
                        secondBuilder.setSpan(span, secondLength, secondBuilder.length(), 0);
                        ((TextView) bottomLayout.findViewById(2131299453)).setText("2\uad6c\uac04");
                        ((TextView) bottomLayout.findViewById(2131299454)).setText(secondBuilder);
                    } else {
                        contentLayout.findViewById(2131299453).setVisibility(View.GONE);
                        contentLayout.findViewById(2131299454).setVisibility(View.GONE);
                        bottomLayout.findViewById(2131299453).setVisibility(View.GONE);
                        bottomLayout.findViewById(2131299454).setVisibility(View.GONE);
                    }
                    principalLabelView.setTextColor(this.detailModel.getBasePriceValue() > 0 && !isSplitPlan
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    secondPrincipalLabel.setTextColor(this.detailModel.getBasePriceValue() > 0 && !isSplitPlan
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    // Split plans hide the combined principal-plus-fee totals for both periods.
                    detailText23.setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    contentLayout.findViewById(2131299461).setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    detailText20.setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    bottomLayout.findViewById(2131299461).setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                    ((TextView) contentLayout.findViewById(2131299466))
                            .setTextColor(isSplitPlan
                            && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_EXEMPTION
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    ((TextView) bottomLayout.findViewById(2131299466))
                            .setTextColor(isSplitPlan
                            && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_EXEMPTION
                            ? ContextCompat.getColor(hostActivity, 2131100632)
                            : ContextCompat.getColor(hostActivity, 2131099772));
                    if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_EXEMPTION) {
                        ((TextView) findViewById(2131299458)).setText("\ub80c\ud0c8\uae30\uac04");
                        principalLabelView.setText("\ubd84\ud560\uc0c1\ud658\uc6d0\uae08");
                        principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165390));
                        ((TextView) contentLayout.findViewById(2131298177)).setText("\uc0c1\ud658\uc218\uc218\ub8cc");
                        ((TextView) contentLayout.findViewById(2131299461)).setVisibility(View.GONE);
                        detailText23.setVisibility(View.GONE);
                        ((TextView) findViewById(2131299487)).setText("\uc6d4 \ub80c\ud0c8\ub8cc");
                        detailText24.setVisibility(View.GONE);
                        contentLayout.findViewById(2131299466).setVisibility(View.GONE);
                        deferredFeeValue.setVisibility(View.GONE);
                        bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                        detailText103.setVisibility(View.VISIBLE);
                        findViewById(2131299480).setVisibility(View.VISIBLE);
                        findViewById(2131299478).setVisibility(View.VISIBLE);
                        this.monthlyInstallmentView.setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) findViewById(2131299458)).setText("\ud560\ubd80");
                        principalLabelView.setText("\ud560\ubd80\uc6d0\uae08");
                        principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165389));
                        ((TextView) contentLayout.findViewById(2131298177)).setText("\ud560\ubd80\uc218\uc218\ub8cc");
                        ((TextView) contentLayout.findViewById(2131299461))
                                .setText("\ud560\ubd80\uc6d0\uae08\n+\ud560\ubd80\uc218\uc218\ub8cc");
                        ((TextView) findViewById(2131299487))
                                .setText(new StringBuilder().append(isSplitPlan ? "1\uad6c\uac04 " : "")
                                .append("\uc6d4 \ub2e8\ub9d0\uae30 \ud560\ubd80\uae08").toString());
                        detailText23.setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                        ((TextView) contentLayout.findViewById(2131299461))
                                .setVisibility(isSplitPlan ? View.GONE : View.VISIBLE);
                        detailText24.setVisibility(View.VISIBLE);
                        contentLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                        deferredFeeValue.setVisibility(View.VISIBLE);
                        bottomLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                        detailText103.setVisibility(View.GONE);
                        findViewById(2131299480).setVisibility(View.GONE);
                        findViewById(2131299478).setVisibility(View.GONE);
                        this.monthlyInstallmentView.setVisibility(View.GONE);
                    }
                    secondPrincipalLabel.setText("\ud560\ubd80\uc6d0\uae08");
                    ((View) this.labelS1.getParent()).setVisibility(View.GONE);
                    findViewById(2131299475).setVisibility(View.GONE);
                    // The second-period block is shown only for split plans.
                    bottomLayout.setVisibility(isSplitPlan ? View.VISIBLE : View.GONE);
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, 2131299457);
                    ((TextView) contentLayout.findViewById(2131299444)).setVisibility(View.GONE);
                    ((TextView) contentLayout.findViewById(2131299445)).setVisibility(View.GONE);
                    ((TextView) contentLayout.findViewById(2131299452)).setVisibility(View.GONE);
                    ((TextView) contentLayout.findViewById(2131299456)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299444)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299445)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299452)).setVisibility(View.GONE);
                    ((TextView) bottomLayout.findViewById(2131299456)).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299455).setVisibility(View.GONE);
                    bottomLayout.findViewById(2131299455).setVisibility(View.GONE);
                    // The return skips the rental layout below, which would otherwise override
                    // these visibilities.
                    return;
                }
                // Deferred, subscription and compensation plans
                boolean isCompensation = ChangeType.isCompensationType(this.detailModel.getSubscriptionType());
                ((View) contractFeeView.getParent()).setVisibility(View.VISIBLE);
                choiceTextT0.setVisibility(View.VISIBLE);
                if (isCompensation) {
                    detailText12.setVisibility(View.VISIBLE);
                    discountLabelView.setVisibility(View.VISIBLE);
                    this.otherDiscountView.setVisibility(View.VISIBLE);
                    otherDiscountLabelView.setVisibility(View.VISIBLE);
                    detailText85.setVisibility(View.VISIBLE);
                    detailText77.setVisibility(View.VISIBLE);
                    detailRowLayout13.setVisibility(View.VISIBLE);
                    findViewById(2131299443).setVisibility(View.VISIBLE);
                    detailText34.setVisibility(View.VISIBLE);
                    depositLabelView.setVisibility(View.VISIBLE);
                    labelM1.setVisibility(View.VISIBLE);
                    findViewById(2131299458).setVisibility(View.VISIBLE);
                } else {
                    detailText12.setVisibility(View.GONE);
                    discountLabelView.setVisibility(View.GONE);
                    this.otherDiscountView.setVisibility(View.GONE);
                    otherDiscountLabelView.setVisibility(View.GONE);
                    detailText85.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    detailText77.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    detailRowLayout13.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    findViewById(2131299443).setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
                    detailText34.setVisibility(View.GONE);
                    depositLabelView.setVisibility(View.GONE);
                    labelM1.setVisibility(View.GONE);
                    findViewById(2131299458).setVisibility(View.GONE);
                }
                findViewById(2131299484).setVisibility(View.GONE);
                countText2.setVisibility(View.GONE);
                labelU1.setVisibility(View.GONE);
                principalLabelView.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
                secondPrincipalLabel.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
                detailText23.setVisibility(View.GONE);
                contentLayout.findViewById(2131299461).setVisibility(View.GONE);
                detailText20.setVisibility(View.GONE);
                bottomLayout.findViewById(2131299461).setVisibility(View.GONE);
                ((TextView) contentLayout.findViewById(2131299466))
                        .setTextColor(ContextCompat.getColor(hostActivity, 2131100632));
                principalLabelView.setText("\ud560\ubd80\uc6d0\uae08");
                secondPrincipalLabel.setText("\ud560\ubd80\uc6d0\uae08");
                principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165389));
                ((TextView) findViewById(2131299487)).setText("\uc6d4 \ub2e8\ub9d0\uae30 \ud560\ubd80\uae08");
                detailText103.setVisibility(View.GONE);
                findViewById(2131299480).setVisibility(View.GONE);
                findViewById(2131299478).setVisibility(View.GONE);
                this.monthlyInstallmentView.setVisibility(View.GONE);
                ((View) this.labelS1.getParent()).setVisibility(View.GONE);
                findViewById(2131299475).setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                if (isCompensation) {
                    contentLayout.findViewById(2131299444).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299444).setVisibility(View.GONE);
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, labelM1.getId());
                } else {
                    contentLayout.findViewById(2131299444).setVisibility(View.VISIBLE);
                    contentLayout.findViewById(2131299444).setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, 2131299481);
                }
                // The deposit click handler applies only to TYPE_SUBSCRIPT in rental mode. It is
                // cleared otherwise so that a handler from an earlier refresh does not stay
                // attached.
                if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT) {
                    contentLayout.findViewById(2131299444).setOnClickListener(view -> showSubscriptDeposit(view));
                } else {
                    contentLayout.findViewById(2131299444).setOnClickListener(null);
                }
                if (isCompensation) {
                    contentLayout.findViewById(2131299452).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299456).setVisibility(View.GONE);
                } else {
                    contentLayout.findViewById(2131299452).setVisibility(View.VISIBLE);
                    contentLayout.findViewById(2131299456).setVisibility(View.VISIBLE);
                }
                contentLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299455).setVisibility(View.VISIBLE);
                // The first-period label depends on the type: one for TYPE_POSTPONE_SUBSCRIPT, one
                // for TYPE_SUBSCRIPT, and a generic period label otherwise.
                String firstPeriodLabel = this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT
                        ? "\uc720\uc608\uae30\uac04"
                        : this.detailModel.getSubscriptionType() == ChangeType.TYPE_SUBSCRIPT
                        ? "\ub0a9\ubd80\uae30\uac04" : "1\uad6c\uac04";
                ((TextView) contentLayout.findViewById(2131299453)).setText(firstPeriodLabel);
                ((TextView) contentLayout.findViewById(2131299454))
                        .setText("1~" + this.detailModel.getSubscriptionInfo().getMonthCount() + "\uac1c\uc6d4");
                ((TextView) contentLayout.findViewById(2131299455))
                        .setText(this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT
                        ? "* \uac1c\ud1b5 \uc2dc \uc989\ub0a9 \ud544\uc218" : "");
                ((TextView) contentLayout.findViewById(2131299444))
                        .setText(formatWon(this.detailModel.getCashAmountValue(), false));
                ((TextView) contentLayout.findViewById(2131299452))
                        .setText(this.detailModel.getSubscriptionDays() == 0 ? "\ubbf8\uc801\uc6a9"
                        : this.detailModel.getSubscriptionDays() + "\uac1c\uc6d4");
                ((TextView) contentLayout.findViewById(2131298177)).setText("\ud560\ubd80\uc218\uc218\ub8cc");
                ((TextView) contentLayout.findViewById(2131299461))
                        .setText("\ud560\ubd80\uc6d0\uae08\n+\ud560\ubd80\uc218\uc218\ub8cc");
                bottomLayout.findViewById(2131299444).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299445).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299452).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299456).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299453).setVisibility(View.VISIBLE);
                bottomLayout.findViewById(2131299454).setVisibility(View.VISIBLE);
                bottomLayout.findViewById(2131299455).setVisibility(View.VISIBLE);
                String secondPeriodLabel = isCompensation ? "2\uad6c\uac04" : "\uc720\uc608\uae08 \uc0c1\ud658";
                ((TextView) bottomLayout.findViewById(2131299453)).setText(secondPeriodLabel);
                // Compensation with extraMonths 0 shows fixed text. Otherwise it shows the range
                // after the first period; for example, monthCount 12 and extraMonths 6 give
                // "13~18". Non-compensation types show monthCount followed by a suffix.
                String secondPeriodText = isCompensation
                        ? this.detailModel.getSubscriptionInfo().getExtraMonths() == 0 ? "\uad8c\ub9ac\uc2e4\ud589"
                        : this.detailModel.getSubscriptionInfo().getMonthCount() + 1 + "~"
                        + (this.detailModel.getSubscriptionInfo().getMonthCount()
                        + this.detailModel.getSubscriptionInfo().getExtraMonths()) + "\uac1c\uc6d4"
                        : this.detailModel.getSubscriptionInfo().getMonthCount() + "\uac1c\uc6d4 \uc774\ud6c4";
                ((TextView) bottomLayout.findViewById(2131299454)).setText(secondPeriodText);
                String compensationLabel;
                String compensationNote;
                // The label and note of the second period depend on the compensation type.
                // Immediate compensation switches its note according to whether extraMonths is 0.
                if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_ADVANCE_COMPENSATION) {
                    compensationLabel = "\ubbf8\ub9ac\ubcf4\uc0c1\uae08";
                    compensationNote = "(\ubbf8\ubc18\ub0a9 \uc2dc \ud560\ubd80 \uccad\uad6c)";
                } else if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_IMMEDIATE_COMPENSATION) {
                    compensationNote = this.detailModel.getSubscriptionInfo().getExtraMonths() == 0
                            ? "(\ubbf8\ubc18\ub0a9 \uc2dc \uc989\uc2dc \uccad\uad6c)"
                            : "(\ubbf8\ubc18\ub0a9 \uc2dc \ud560\ubd80 \uccad\uad6c)";
                    compensationLabel = "\uc989\uc2dc\ubcf4\uc0c1\uae08";
                } else {
                    compensationLabel = "\ud560\ubd80 \uc720\uc608\uae08";
                    compensationNote = "* \ub2e8\ub9d0\uae30 \ubbf8\ubc18\ub0a9 \uc2dc \uc77c\uc2dc \uccad\uad6c";
                }
                ((TextView) bottomLayout.findViewById(2131299455)).setText(compensationNote);
                secondPrincipalLabel.setText(compensationLabel);
                // A PERCENT amount is the plan price times the discount percent, truncated to an
                // int. For example, 1000000 at 30 gives 300000. Any other amount type uses the
                // discount value as a won amount.
                int secondAmount = this.detailModel.getSubscriptionInfo().getAmountType() == ProductInfo.AmountType.PERCENT
                        ? (int) (this.detailModel.getPlanPrice() * (this.detailModel.getSubscriptionMonthlyAmount() / 100.0F))
                        : this.detailModel.getSubscriptionMonthlyAmount();
                if (!isCompensation) {
                    balanceText.setText(formatWon(secondAmount, false));
                }
                detailText24.setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                bottomLayout.findViewById(2131298177).setVisibility(View.GONE);
                bottomLayout.findViewById(2131298176).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299461).setVisibility(View.GONE);
                bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                detailText20.setVisibility(View.GONE);
                if (isCompensation) {
                    contentLayout.findViewById(2131299444).setVisibility(View.GONE);
                    contentLayout.findViewById(2131299445).setVisibility(View.GONE);
                    if (this.detailModel.getSubscriptionInfo().getExtraMonths() != 0) {
                        bottomLayout.findViewById(2131299466).setVisibility(View.VISIBLE);
                        deferredFeeValue.setVisibility(View.VISIBLE);
                        return;
                    }
                    bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                    deferredFeeValue.setVisibility(View.GONE);
                    return;
                }
                contentLayout.findViewById(2131299444).setVisibility(View.VISIBLE);
                contentLayout.findViewById(2131299445).setVisibility(View.VISIBLE);
                ((TextView) contentLayout.findViewById(2131299445))
                        .setTextColor(this.detailModel.getCashAmountValue() > 0
                        ? ContextCompat.getColor(hostActivity, 2131100632)
                        : ContextCompat.getColor(hostActivity, 2131099772));
                bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
                deferredFeeValue.setVisibility(View.GONE);
                return;
            }
        }
        // Rental and subscription plans
        View feeParent = (View) contractFeeView.getParent();
        // The fee row is hidden for TYPE_RENTAL_NONE and TYPE_RENTAL_SUBSCRIPT, and shown for
        // every other type that reaches here.
        feeParent.setVisibility(this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_NONE
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        choiceTextT0.setVisibility(this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_NONE
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        detailText12.setVisibility(View.GONE);
        discountLabelView.setVisibility(View.GONE);
        this.otherDiscountView.setVisibility(View.GONE);
        otherDiscountLabelView.setVisibility(View.GONE);
        detailText85.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        detailText77.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        detailRowLayout13.setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        findViewById(2131299443).setVisibility(Carrier.isMainCarrier(carrier) ? View.GONE : View.VISIBLE);
        countText2.setVisibility(View.GONE);
        labelU1.setVisibility(View.GONE);
        findViewById(2131299484).setVisibility(View.GONE);
        detailText34.setVisibility(View.GONE);
        depositLabelView.setVisibility(View.GONE);
        labelM1.setVisibility(View.VISIBLE);
        findViewById(2131299458).setVisibility(View.VISIBLE);
        contentLayout.findViewById(2131299453).setVisibility(View.GONE);
        contentLayout.findViewById(2131299454).setVisibility(View.GONE);
        contentLayout.findViewById(2131299455).setVisibility(View.GONE);
        bottomLayout.findViewById(2131299453).setVisibility(View.GONE);
        bottomLayout.findViewById(2131299454).setVisibility(View.GONE);
        bottomLayout.findViewById(2131299455).setVisibility(View.GONE);
        principalLabelView.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        secondPrincipalLabel.setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        detailText23.setVisibility(View.VISIBLE);
        contentLayout.findViewById(2131299461).setVisibility(View.VISIBLE);
        detailText20.setVisibility(View.VISIBLE);
        bottomLayout.findViewById(2131299461).setVisibility(View.VISIBLE);
        ((TextView) contentLayout.findViewById(2131299466)).setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        ((TextView) bottomLayout.findViewById(2131299466)).setTextColor(ContextCompat.getColor(hostActivity, 2131099772));
        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(2131299458)).setText("\uad6c\ub3c5\uae30\uac04");
        } else {
            ((TextView) findViewById(2131299458)).setText("\ub80c\ud0c8\uae30\uac04");
        }
        principalLabelView.setText("\ubd84\ud560\uc0c1\ud658\uc6d0\uae08");
        principalLabelView.setTextSize(0, getResources().getDimensionPixelSize(2131165390));
        ((TextView) contentLayout.findViewById(2131298177)).setText("\uc0c1\ud658\uc218\uc218\ub8cc");
        ((TextView) contentLayout.findViewById(2131299461)).setText("\uc0c1\ud658\uc6d0\uae08\n+\uc0c1\ud658\uc218\uc218\ub8cc");
        ((TextView) contentLayout.findViewById(2131299461)).setVisibility(View.VISIBLE);
        detailText23.setVisibility(View.VISIBLE);
        detailText24.setVisibility(View.GONE);
        contentLayout.findViewById(2131299466).setVisibility(View.GONE);
        deferredFeeValue.setVisibility(View.GONE);
        bottomLayout.findViewById(2131299466).setVisibility(View.GONE);
        ((View) this.labelS1.getParent()).setVisibility(!isRentalType
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);
        findViewById(2131299475).setVisibility(!isRentalType
                && this.detailModel.getSubscriptionType() != ChangeType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);
        TextView totalFeeLabel = (TextView) findViewById(2131299480);
        TextView monthlyFeeLabel = (TextView) findViewById(2131299478);
        detailText103.setVisibility(View.VISIBLE);
        findViewById(2131299480).setVisibility(View.VISIBLE);
        totalFeeLabel.setVisibility(View.VISIBLE);
        monthlyFeeLabel.setVisibility(View.VISIBLE);
        this.monthlyInstallmentView.setVisibility(View.VISIBLE);
        if (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(2131299475)).setText("\uad6c\ub3c5 \ud560\uc778");
            totalFeeLabel.setText("\ucd1d \uad6c\ub3c5\ub8cc");
            monthlyFeeLabel.setText("\uc6d4 \uad6c\ub3c5\ub8cc");
            ((TextView) findViewById(2131299487)).setText("\uc6d4 \uad6c\ub3c5\ub8cc");
        } else {
            ((TextView) findViewById(2131299475)).setText("\ub80c\ud0c8 \ud560\uc778");
            totalFeeLabel.setText("\ucd1d \ub80c\ud0c8\ub8cc");
            monthlyFeeLabel.setText("\uc6d4 \ub80c\ud0c8\ub8cc");
            ((TextView) findViewById(2131299487)).setText("\uc6d4 \ub80c\ud0c8\ub8cc");
        }
        // The rental layout has a single period, so the second-period block is hidden.
        bottomLayout.setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299444)).setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299445)).setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299452)).setVisibility(View.GONE);
        ((TextView) contentLayout.findViewById(2131299456)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299444)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299445)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299452)).setVisibility(View.GONE);
        ((TextView) bottomLayout.findViewById(2131299456)).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).addRule(3, 2131299457);
    }

    private static AppCompatActivity context;
    ConstraintLayout detailConstraint;
    TextView navText;
    TextView descriptionText1;
    TextView badgeText;
    ImageView arrowImage4;
    ImageView detailIconN;
    ImageView detailIconD;
    TextView noticeText;

    private void showJointPaymentNotice() {
        ConfirmDialog alertPop = new ConfirmDialog(context);
        alertPop.setMessage(detailModel.getSubscriptionName() + " 상품으로 개통 시\n전산상 수납금납부로 진행이 불가능합니다.\n수납금납부를 원하시면 개통 완료 후 진행바랍니다.");
        alertPop.setCancelAction(null);
        alertPop.show();
    }

    static PlanDetailViewModel getPresenter(MobileDetailActivity activity) {
        return activity.presenter;
    }

    static void runUpdateDetail(MobileDetailActivity activity) {
        activity.refreshPlanView();
    }

    private View createInfoRow(String str, boolean z) {
        View loadLayoutFromResource = View.inflate(context, R.layout.custom_txt_plan_list, null);
        TextView textView = (TextView) loadLayoutFromResource.findViewById(R.id.planItemTv);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // z true renders the text as HTML. Otherwise it is shown in the plan data colour.
        if (z) {
            // Curly braces stand in for HTML tag brackets
            if (str.contains("{") && str.contains("}")) {
                // Both braces are escaped because they are regex metacharacters. "{b}5GB{/b}"
                // becomes "<b>5GB</b>" before HTML rendering.
                str = str.replaceAll("\\{", "<").replaceAll("\\}", ">");
            }
            textView.setText(StringUtils.fromHtml(str));
        } else {
            StringUtils.setColoredText(textView, str, ResourcesCompat.getColor(getResources(), R.color.plan_data_color, null));
        }
        // Full parent width, height wrapping the content.
        loadLayoutFromResource.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return loadLayoutFromResource;
    }

    /**
     * A device and a plan must both be chosen before a benefit is added. Price views update before
     * the summary that shows them.
     */
    private void applyBenefit(UsageCounter benefit) {
        if (hasBlockingSelection()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
        } else {
            detailModel.addBenefit(benefit);
            refreshPricing();
            refreshSummary();
        }
    }

    private void onMenuClick(View view) {
        int id = view.getId();
        if (id == 2131296603) {
            ContentAnalytics.logContentSelected(getContext(), "무선상담 즐겨찾기 클릭");
            int[] icons = {2131231413, 2131231270, 2131231416};
            String[] labels = {"상담데이터 즐겨찾기로 등록", "덮어쓰기", "즐겨찾기 리스트"};
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            // Each pass copies i into its own final local so each listener keeps its own index.
            // listeners[i] pairs with labels[i] and icons[i].
            for (int i = 0; i < 3; i++) {
                final int index = i;
                listeners[i] = v -> onTitleMenuClick(index, v);
            }
            new MenuButtonDialog.Builder(icons, labels, listeners).build().show(getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
        } else if (view.getId() == 2131296610) {
            ContentAnalytics.logContentSelected(getContext(), "무선상담 저장&불러오기 클릭");
            int[] icons = {2131231271, 2131231270, 2131231346};
            String[] labels = {"상담데이터 저장하기", "덮어쓰기", "불러오기"};
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            for (int i = 0; i < 3; i++) {
                final int index = i;
                listeners[i] = v -> onSaveMenuClick(index, v);
            }
            new MenuButtonDialog.Builder(icons, labels, listeners).build().show(getSupportFragmentManager(), MenuButtonDialog.class.getName());
        } else if (view.getId() == 2131296604) {
            ContentAnalytics.logContentSelected(getContext(), "무선상담 출력&공유 클릭");
            showPrintShareMenu();
        } else if (view.getId() == 2131296597) {
            ContentAnalytics.logContentSelected(getContext(), "무선상담 할부/위약금 조회 클릭");
            showInstallmentLookup();
        } else if (view.getId() == 2131296580) {
            ContentAnalytics.logContentSelected(getContext(), "무선상담 공시/선택 할인비교 클릭");
            // While plans load, both the comparison and the penalty estimate are refused.
            if (isLoadingPlans) {
                ToastUtil.show(context, "현재 모드에서는 볼 수 없습니다.");
            } else if (!StringUtils.isEmpty(this.detailModel.getModelCode()) && !StringUtils.isEmpty(this.detailModel.getPlanCode())) {
                // Consults without a device purchase never reach the comparison.
                if (this.detailModel.isNotPurchased()) {
                    ToastUtil.show(context, "단말기 미구매 상담은 할인비교를 제공하지 않습니다.");
                } else {
                    // The mode check runs only for restricted subsidies with a known condition.
                    // Otherwise the dialog opens directly.
                    if (this.detailModel.isSubsidyRestricted() && this.detailModel.getDiscountCondition() != null) {
                        boolean gongsiApplicable = DiscountMode.isApplicable(this.detailModel, DiscountMode.GONGSI, this.detailModel.getDiscountCondition());
                        boolean choiceApplicable = DiscountMode.isApplicable(this.detailModel, DiscountMode.CHOICE, this.detailModel.getDiscountCondition());
                        // Comparison needs both discount modes to be available
                        if (this.detailModel.getDiscountCondition().allowsGongsi() ^ this.detailModel.getDiscountCondition().allowsChoice()
                                || gongsiApplicable ^ choiceApplicable) {
                            // Names whichever mode is both allowed and applicable, checking the
                            // subsidy mode first. It falls back to an empty string when neither
                            // qualifies.
                            String modeName = this.detailModel.getDiscountCondition().allowsGongsi() && gongsiApplicable
                                    ? PriceFormatter.getSubsidyName(this.detailModel.getCarrier(), this.detailModel.getSecondCarrier())
                                    : this.detailModel.getDiscountCondition().allowsChoice() && choiceApplicable ? "선택약정" : "";
                            ToastUtil.showWithGravity(context, modeName + "만 가능한 조건이므로, 비교기능을 지원하지 않습니다.", 17, 1);
                            return;
                        }
                    }
                    DiscountCompareDialog compareDialog = DiscountCompareDialog.Companion.newInstance(this.detailModel);
                    compareDialog.setOnModeSelectedListener(mode -> onDiscountModeSelected(mode));
                    compareDialog.show(getSupportFragmentManager(), DiscountCompareDialog.class.getName());
                }
            } else {
                ToastUtil.show(context, "구입모델과 요금제를 선택해주세요.");
            }
        } else if (view.getId() == 2131296602) {
            ContentAnalytics.logContentSelected(getContext(), "무선상담 공시/선택 예상위약금 클릭");
            if (isLoadingPlans) {
                ToastUtil.show(context, "현재 모드에서는 볼 수 없습니다.");
            } else if (!StringUtils.isEmpty(this.detailModel.getModelCode()) && !StringUtils.isEmpty(this.detailModel.getPlanCode())) {
                PenaltyEstimateDialog.Companion.newInstance(this.detailModel).show(getSupportFragmentManager(), PenaltyEstimateDialog.class.getName());
            } else {
                ToastUtil.show(context, "구입모델과 요금제를 선택해주세요.");
            }
        } else if (view.getId() == 2131296596) {
            DataTransferGuideDialog.newInstance(false, carrier, planType).show(getSupportFragmentManager(), DataTransferGuideDialog.class.getName());
            ContentAnalytics.logContentSelected(context, "상세상담 데이터전송가이드 클릭");
        } else if (view.getId() == 2131296601) {
            DataRoomDialog.Companion.create("자료실", carrier, planType, true).show(getSupportFragmentManager(), DataRoomDialog.class.getName());
            ContentAnalytics.logContentSelected(getContext(), "상세상담 자료실 클릭");
        }
    }

    /**
     * The service-name check runs last so a no-device consult always ends as NONE, even after NONE
     * was just promoted to CHANGE.
     */
    private void syncChangeType() {
        if (this.detailModel.getChangeType() == JoinType.NONE) {
            this.detailModel.setChangeType(JoinType.CHANGE);
        }
        if (this.detailModel.getServiceName() != null && this.detailModel.getServiceName().equals("단말기 미구매")) {
            this.detailModel.setChangeType(JoinType.NONE);
        }
    }

    private void warnLteSwitch(CartItem oldItem, CartItem newItem, boolean z) {
        boolean isSourceWarn;
        boolean isSelectedWarn;
        // This flag and the next differ only in z, so for either value of z the dialog shows for
        // KT, old 5G, new 4G and a positive support amount.
        if (this.carrier == Carrier.KT && z && oldItem.getNetworkType().equals(NetworkType.PHONE5G) && newItem.getSupportAmount(true, this.detailModel.getDefaultLimit()) > 0 && newItem.getNetworkType().equals(NetworkType.PHONE4G)) {
            isSourceWarn = true;
        } else {
            isSourceWarn = false;
        }
        if (this.carrier == Carrier.KT && !z && oldItem.getNetworkType().equals(NetworkType.PHONE5G) && newItem.getSupportAmount(true, this.detailModel.getDefaultLimit()) > 0 && newItem.getNetworkType().equals(NetworkType.PHONE4G)) {
            isSelectedWarn = true;
        } else {
            isSelectedWarn = false;
        }
        if (isSourceWarn || isSelectedWarn) {
            ConfirmDialog alertPop = new ConfirmDialog(context);
            // Width is 60% of the screen, e.g. 1080 px gives 648 px.
            alertPop.setDialogWidth((int) (((float) StringUtils.getScreenWidth(getWindowManager())) * 0.6f));
            alertPop.setMessage("선택하신 변경 후 요금제는 LTE 스폰서/심플 신청 시 약정할인을 받을 수 있습니다.");
            alertPop.setMessagePadding(getResources().getDimensionPixelSize(R.dimen.popup_default_hPadding));
            alertPop.setSubMessage("※ 단, LTE 스폰서/심플 신청 시 5G 스폰서가 해지되어\n 할인받은 지원금이 위약금으로 청구되니 주의 바랍니다.");
            alertPop.setCancelAction(null);
            alertPop.show();
        }
    }

    static void setAlternativePlan(MobileDetailActivity activity, MobilePlan plan) {
        activity.alternativePlan = plan;
    }

    static void runUpdatePriceViews(MobileDetailActivity activity) {
        activity.refreshPricing();
    }

    /**
     * Hidden views count as zero characters, whatever text they still hold.
     */
    private int visibleTextLength(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().length() : 0;
    }

    private void resetLayout() {
        this.presenter.getSelectedDate();
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        int densityDpi = displayMetrics.densityDpi;
        Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        updateRowVisibility(true, true, true);
        colorPicker.reset();
        // A 180-degree rotation puts each arrow back in the expanded position set by
        // expandSections.
        arrowImage3.setRotation(180.0F);
        arrowImage4.setRotation(180.0F);
        detailIconN.setRotation(180.0F);
        detailIconD.setRotation(180.0F);
        labelText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        findViewById(2131297849).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) detailConstraint.getLayoutParams();
        // Height 0 with weight 1 lets the weight alone size this view to fill the space left in
        // its LinearLayout.
        layoutParams.height = 0;
        layoutParams.weight = 1.0F;
        searchInput.setText("");
        // Cleared before refreshLayout so the refresh sees the emptied model.
        dataModel.clear();
        resetLayout();
    }

    private void appendSearchLabel(DialogFragment fragmentManager, String[] result) {
        String currentText = this.searchInput.getText().toString();
        // The newline is added only when text already exists. "" plus "A" gives "A", and "A" plus
        // "B" gives "A\nB". Only result[0] is appended.
        this.searchInput.setText(currentText + ((StringUtils.isEmpty(currentText)) ? "" : "\n") + result[0]);
    }

    private void loadSearchCandidates() {
        final NoticeListRequest presenter = new NoticeListRequest(context) {
            @Override
            public void onResponse(int requestId, ApiResult response) {
                // Any result other than "Y" hides the input, as does a missing notice for the
                // current plan's label and carriers.
                if (response.getResult().equals("Y")) {
                    ArrayList notices = response.getList();
                    NoticeItem notice = NoticeMatcher.find(getCurrentPlan(MobileDetailActivity.this).getPlanLabel(), getCurrentPlan(MobileDetailActivity.this).getCarrier(), getCurrentPlan(MobileDetailActivity.this).getSecondCarrier(), notices);

                    if (notice != null) {
                        getSearchInput(MobileDetailActivity.this).setText(notice.getText());
                        getSearchInput(MobileDetailActivity.this).setSelected(true);
                        getSearchInput(MobileDetailActivity.this).setVisibility(TextView.VISIBLE);
                    } else {
                        getSearchInput(MobileDetailActivity.this).setVisibility(TextView.GONE);
                    }
                } else {
                    getSearchInput(MobileDetailActivity.this).setVisibility(TextView.GONE);
                }
                // Runs on every branch, so layout is recomputed after the input is shown or
                // hidden.
                refreshAll(MobileDetailActivity.this);
            }
        };
        NoticeListRequest fullInspect = presenter;

        fullInspect.execute(true, false);
    }

    private void showCheckDialog(boolean z,
                                 String str,
                                 boolean z2,
                                 boolean z3,
                                 int i,
                                 DiscountInputDialog.ResultListener listener) {
        DiscountInputDialog.Builder builder = new DiscountInputDialog.Builder();
        builder.setTitle(str);
        // Input is required when either z2 or z3 is set. z controls editability.
        builder.setRequired(z2 || z3);
        builder.setValue(i);
        builder.setEditable(z);
        DiscountInputDialog recap = builder.build();
        recap.setCancelable(z);
        // Results reach the caller's listener only through dispatchResult.
        recap.setResultListener((inputData, discountId, isImportantInit, isVerifyButton) -> dispatchResult(listener, inputData, discountId, isImportantInit, isVerifyButton));
        recap.show(getSupportFragmentManager(), DiscountInputDialog.class.getName());
    }

    static void setColorSpec(MobileDetailActivity activity, CartItem item) {
        activity.colorSpec = item;
    }

    static void runWarnLteSwitch(MobileDetailActivity activity, CartItem oldItem, CartItem newItem, boolean z) {
        activity.warnLteSwitch(oldItem, newItem, z);
    }

    /**
     * Hidden views count as zero lines. String.split drops trailing empty parts, so "a\nb" gives 2
     * and "a\n" gives 1, while empty text still gives 1.
     */
    private int visibleLineCount(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString().split("\n").length : 0;
    }

    private boolean handleSearchTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == this.searchInput.getId()) {
            if (this.searchInput.canScrollVertically(-1) || this.searchInput.canScrollVertically(1)) {
                // Let the input scroll instead of its parent while it has more lines
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Release the parent on ACTION_UP so it can intercept gestures again once the
                // touch ends.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the input's own handling, which scrolls it.
        return false;
    }

    private void showPhraseDialog(View view) {
        PhraseDialogFragment phraseDialogFragment = PhraseDialogFragment.Companion.newInstance(ConfigUtils.getUserKey(getApplication()));
        phraseDialogFragment.setResultListener((fragmentManager, result) -> appendSearchLabel(fragmentManager, result));
        phraseDialogFragment.show(getSupportFragmentManager(), PhraseDialogFragment.class.getName());
    }

    private void refreshSummaryViews() {
        this.searchInput.clearFocus();

        // The card text shows the secondary label, but only when the primary label is non-empty.
        // The contract value below follows the same pattern with the tertiary and quaternary
        // labels.
        if (!StringUtils.isEmpty(detailModel.getPrimaryLabel())) {
            cardText.setText(detailModel.getSecondaryLabel());
        } else {
            cardText.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getTertiaryLabel())) {
            contractValueText.setText(detailModel.getQuaternaryLabel());
        } else {
            contractValueText.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getAddonName())) {
            copyButton.setText(detailModel.getAddonName() + "(" + formatWon(detailModel.getAddonPrice(false), false) + ")");
        } else {
            copyButton.setText("");
        }

        // The addon text is updated only while it is visible. Otherwise it keeps its previous
        // text.
        if (this.binding.planSummary.optionAddonText.getVisibility() == View.VISIBLE) {

            if (!StringUtils.isEmpty(detailModel.getOptionAddonTitle())) {
                this.presenter.getSelectedDate();
                // An empty store-name setting blanks the addon text even when a title exists.
                if (ConfigUtils.getString(getContext(), "mcare_store_name", "").isEmpty()) {
                    this.binding.planSummary.optionAddonText.setText("");
                } else {

                    this.binding.planSummary.optionAddonText.setText(detailModel.getOptionAddonTitle() + "(" + formatWon(detailModel.getOptionAddonPrice(true), false) + ")");
                }
                this.detailText11.getBackground().setColorFilter(-864111911, PorterDuff.Mode.SRC_IN);

                // While plans are loading, visibility is left unchanged rather than hidden.
                if (!this.isLoadingPlans) {
                    this.detailText11.setVisibility(View.VISIBLE);
                }
                this.detailText11.setOnClickListener(view -> openPlanSummary(view));
            } else {
                this.binding.planSummary.optionAddonText.setText("");
                this.detailText11.setVisibility(View.GONE);
            }
        }


        if (this.detailModel.getSelectedItems().size() == 0) {
            this.amountText.setHint("미적용");
            this.dataPlanValueText.setVisibility(View.GONE);
            findViewById(R.id.dataPlanPriceText).setVisibility(View.GONE);
        } else {
            int totalValue = 0;
            boolean showDataPlanLabel = false;

            for (PlanOption item : (ArrayList<PlanOption>) this.detailModel.getSelectedItems()) {
                // Sums getRank over selected options. Two options summing to 30000 give the hint
                // "2개 (" plus the formatted 30000 plus ")".
                totalValue += item.getRank();
                // One option with a non-empty group is enough to show the data plan row.
                if (!StringUtils.isEmpty(item.getGroup())) {
                    showDataPlanLabel = true;
                }
            }

            this.amountText.setHint(this.detailModel.getSelectedItems().size() + "개 (" + (formatWon(totalValue, false)) + ")");

            if (showDataPlanLabel) {
                this.dataPlanValueText.setVisibility(View.VISIBLE);
                findViewById(R.id.dataPlanPriceText).setVisibility(View.VISIBLE);
            } else {
                this.dataPlanValueText.setVisibility(View.GONE);
                findViewById(R.id.dataPlanPriceText).setVisibility(View.GONE);
            }
        }

        // Drop benefit cards whose group no longer matches a selected option
        if (this.detailModel.getBenefitList() != null && this.detailModel.getBenefitList().size() > 0) {
            boolean alertUser = false;
            for (int i = 0; i < this.detailModel.getBenefitList().size(); i++) {
                boolean benefitPack = false;
                // When no option is selected, nothing can match, so every benefit card is dropped.
                // Group keys are compared with Objects.equals, so a null key matches an option
                // whose group is null.
                for (PlanOption item : (ArrayList<PlanOption>) this.detailModel.getSelectedItems()) {
                    if (Objects.equals(((UsageCounter) this.detailModel.getBenefitList().get(i)).getGroupKey(), item.getGroup()))
                        benefitPack = true;
                }
                if (!benefitPack) {
                    // Step back after removing so the element that shifts into slot i is checked
                    // too. Without it, two stale cards in a row would leave the second one in
                    // place.
                    this.detailModel.getBenefitList().remove(i);
                    i--;
                    alertUser = true;
                }
            }
            // One toast per refresh, however many cards were dropped.
            if (alertUser)
                ToastUtil.show(this.getContext(), "부가서비스 할인카드 선택 조건을 충족하지 않아 초기화됩니다.");
        }

        if (this.detailModel.getBenefitList() != null && this.detailModel.getBenefitList().size() > 0) {
            StringBuilder benefitNames = new StringBuilder();
            for (UsageCounter discount : (ArrayList<UsageCounter>) this.detailModel.getBenefitList()) {
                // Names are joined with ", ", e.g. "A, B".
                if (benefitNames.length() > 0) {
                    benefitNames.append(", ");
                }
                benefitNames.append(discount.getName());
            }
            this.dataPlanValueText.setText(benefitNames.toString());
        } else {
            this.dataPlanValueText.setText("");
        }

        // Hidden only when there is no extra amount, the tertiary label lacks ESIM, and either a
        // plan name exists or the device name lacks ESIM. The upper-casing makes "esim" match too.
        if (this.detailModel.getExtraAmount() <= 0 && (this.detailModel.hasPlanName() || !this.detailModel.getDeviceName().toUpperCase().contains("ESIM")) && !this.detailModel.getTertiaryLabel().toUpperCase().contains("ESIM")) {
            this.detailText08.setVisibility(View.GONE);
        } else {
            this.detailText08.setVisibility(View.VISIBLE);
            this.detailText08.getBackground().setColorFilter(-865869399, PorterDuff.Mode.SRC_IN);
            this.detailText08.setOnClickListener(view -> openEsimPage(view));
        }

        updateServiceRows();
        renderBillDetails();
    }

    AppCompatImageView favoriteIcon;
    String selectedPlanCode;
    TextView carrierText;
    LinearLayout optionContainer;
    RelativeLayout supportLayout;
    int scrollPosition;
    boolean editable;
    TextView devicePriceText;
    TextView supportAmountText;
    TextView contractTypeText;
    LinearLayout serviceContainer;
    TextView pointText;
    TextView cashText;
    TextView tradeInText;
    View bottomSpacer;
    TextView extraSupportText;
    ImageView expandIcon;
    TextView rentalText;
    LinearLayout rentalContainer;
    TextView usimText;
    LinearLayout priceContainer;
    ImageView helpIcon;
    ImageView shareIcon;
    ImageView refreshIcon;
    ImageView calendarIcon;
    TextView installmentMonthsText;
    ImageView backIcon;
    ImageView homeIcon;
    private PlanState planState;
    TextView agencyText;
    TextView specText;
    TextView releaseText;
    private int requestCode;
    private int secondaryRequestCode;
    private boolean resultPending;
    boolean restored;
    boolean refreshPending;

    // Opens the discount calculator for the given calculator name, reusing the saved
    // calculation when it belongs to the same calculator.
    private void showDiscountDialog(String title, String calcName) {
        Bundle extras = priceView.buildCableData();
        DiscountDialog.Builder builder = null;
        CableCart dcMainData;
        if (extras != null) {
            dcMainData = (CableCart) StringUtils.getParcelable(extras, "dcMainData", CableCart.class);
        } else {
            dcMainData = null;
        }
        // When a plan detail is present but does not support this calculator, only the hint is
        // shown and no dialog opens. With no plan detail the check is skipped.
        if (detailModel.getPlanDetail() != null && !detailModel.supportsCalculator(calcName)) {
            showHint(true, calcName);
            return;
        }
        CalculatorType calculatorType = CalculatorType.of(calcName);
        String savedName;
        if (detailModel.getCalcData() != null) {
            savedName = detailModel.getCalcName();
            // The saved calculator name may carry a suffix, and it is cut off before comparing
            // with calcName. For KT everything from the first "(" goes, so "Calc(12)" becomes
            // "Calc". For other carriers only "(" or "-" followed by the saved data's code suffix
            // is cut, with "(" checked first: with suffix "A1", "Calc-A1" becomes "Calc".
            if (this.carrier == Carrier.KT) {
                if (savedName.contains("(")) {
                    savedName = savedName.substring(0, savedName.indexOf("("));
                }
            } else if (savedName.contains("(" + detailModel.getCalcData().getCodeSuffix())
                    || savedName.contains("-" + detailModel.getCalcData().getCodeSuffix())) {
                savedName = savedName.substring(0,
                        savedName.contains("(" + detailModel.getCalcData().getCodeSuffix())
                                ? savedName.indexOf("(" + detailModel.getCalcData().getCodeSuffix())
                                : savedName.indexOf("-" + detailModel.getCalcData().getCodeSuffix()));
            }
        } else {
            savedName = "";
        }
        PriceSumDialog.Builder priceSumBuilder;
        // The saved calculation is reused only when it exists and its trimmed name equals
        // calcName; any other case builds a fresh calculator.
        if (detailModel.getCalcData() != null && calcName.equals(savedName)) {
            if (calculatorType == CalculatorType.TYPE_PRICESUM) {
                Carrier defaultCarrier = this.carrier;
                JoinInfo joinInfo = ((PriceSumData) detailModel.getCalcData()).getJoinInfo();
                // For carriers that use main data, the carrier stored in the join info wins when
                // present; otherwise the screen's carrier is used. It is written into the saved
                // data before the builder reads it.
                Carrier calcCarrier = Carrier.usesMainData(this.carrier) && joinInfo != null && joinInfo.getCarrier() != null
                        ? joinInfo.getCarrier() : defaultCarrier;
                ((BaseCalcData) detailModel.getCalcData()).setCarrier(calcCarrier);
                priceSumBuilder = new PriceSumDialog.Builder((PriceSumData) detailModel.getCalcData());
                builder = priceSumBuilder;
                // The first discount item is attached only for main-data carriers whose launch
                // extras hold a DcMainData.
                if (Carrier.usesMainData(this.carrier) && dcMainData != null) {
                    priceSumBuilder.setDcItem(dcMainData.getDcItem(0));
                }
            } else if (calculatorType == CalculatorType.TYPE_LGEASY) {
                builder = new LgEasyDialog.Builder((LgEasyData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_GAMUSA_MOBILE) {
                builder = new GamusaDialog.Builder((GamusaData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_SIMPLE) {
                builder = new SimpleDiscountDialog.Builder((SimpleData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_DUAL) {
                builder = new DualDiscountDialog.Builder((DualData) detailModel.getCalcData());
            } else if (calculatorType == CalculatorType.TYPE_UTOGETHER) {
                builder = new UTogetherDialog.Builder((UTogetherData) detailModel.getCalcData());
            }
        } else {
            PlanDetail emptyDetail = new PlanDetail();
            // An existing order (non-empty order number) starts from the current plan detail; a
            // new subscription starts from an empty PlanDetail.
            PlanDetail planDetail = !StringUtils.isEmpty(detailModel.getOrderNumber())
                    ? new PlanDetail(detailModel.getPlanOption()) : emptyDetail;
            // Saved data from a different calculator is dropped here, so it cannot leak into the
            // new dialog or the extra options below.
            if (!calcName.equals(savedName)) {
                detailModel.setCalcData(null);
            }
            if (calculatorType == CalculatorType.TYPE_PRICESUM) {
                priceSumBuilder = new PriceSumDialog.Builder(this.carrier, calcName, 0, planDetail);
                builder = priceSumBuilder;
                if (Carrier.usesMainData(this.carrier) && dcMainData != null) {
                    priceSumBuilder.setDcItem(dcMainData.getDcItem(0));
                }
            } else if (calculatorType == CalculatorType.TYPE_LGEASY) {
                builder = new LgEasyDialog.Builder(calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_GAMUSA_MOBILE) {
                builder = new GamusaDialog.Builder(calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_SIMPLE) {
                builder = new SimpleDiscountDialog.Builder(calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_DUAL) {
                builder = new DualDiscountDialog.Builder(this.carrier, null, Carrier.Hello, calcName, 0, planDetail);
            } else if (calculatorType == CalculatorType.TYPE_UTOGETHER) {
                builder = new UTogetherDialog.Builder(this.carrier, calcName, 0, planDetail);
            }
        }
        // Calculator types not handled above leave builder null, and then nothing is shown.
        if (builder != null) {
            builder.setModelCode(detailModel.getModelCode());
            builder.setFromDetail(true);
            // An empty order number marks a new subscription.
            builder.setNewSubscription(StringUtils.isEmpty(detailModel.getOrderNumber()));
            builder.setLoadingPlans(isLoadingPlans);
            // Extra options are carried over only for option builders and only when saved data
            // survived the name check.
            if (builder instanceof OptionDiscountDialog.OptionBuilder && (BaseCalcData) detailModel.getCalcData() != null) {
                ((OptionDiscountDialog.OptionBuilder) builder).setExtraOptions(((BaseCalcData) detailModel.getCalcData()).getExtraOptions());
            }
            MobileDetailActivity activity = this;
            // The title and calcName are captured so the result is applied under the calculator
            // that produced it.
            DiscountDialog.OnResultListener listener = result -> activity.onPlanSelected(title, calcName, result);
            DiscountDialog dialog = builder.build();
            dialog.setOnResultListener(listener);
            dialog.show(getSupportFragmentManager(), DiscountDialog.class.getName());
        }
    }

    static void setPlanState(MobileDetailActivity activity, PlanState planState) {
        activity.planState = planState;
    }

    static void showDiscountResultFor(MobileDetailActivity activity, boolean showAll, String title, boolean editable,
            boolean fromDetail, int index, DiscountResultDialog.Listener listener) {
        activity.showDiscountResult(showAll, title, editable, fromDetail, index, listener);
    }

    // Reloads the plan list and re-applies the plan; discounts that were cleared by the reload are reported.
    private void showDalmelinList() {
        // The discount amounts are recorded before the reload so each can later be compared with
        // its value after the reload.
        int supportAmount = detailModel.getSupportAmount();
        int extraSupportAmount = detailModel.getExtraSupportAmount();
        int tradeInAmount = detailModel.getTradeInAmount();
        int pointDiscount = detailModel.getPointAmount();
        int cashDiscount = detailModel.getCashAmount();
        int cardDiscount = detailModel.getCardAmount();
        int etcDiscount = detailModel.getEtcDiscount();
        boolean basicPlan = detailModel.isBasicPlanSelected();
        BaseConnector connector = new PlanListLoader(hostContext, PlanListLoader.ListMode.DALMELIN_LIST, false) {

            private void onPlanChosen(CartItem planDetail) {
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPlanDetail(planDetail);
                MobileDetailActivity.toggleInfoPanel(MobileDetailActivity.this, true);
            }

            private void onRefresh() {
                MobileDetailActivity.refreshAll(MobileDetailActivity.this);
            }

            @Override
            public void onResult(int requestId, ApiResult result) {
                // Only a "Y" result updates the option panel, and it uses the first returned item.
                if (result.getCode().equals("Y")) {
                    UsageSummary summary = (UsageSummary) result.getItems().get(0);
                    MobileDetailActivity.updateOptionPanel(MobileDetailActivity.this, summary.getCode(),
                            MobileDetailActivity.getChangeMode(MobileDetailActivity.this), false,
                            planDetail -> onPlanChosen(planDetail));
                }
                // The point, other and cash amounts are reset whatever the result code is. Payment
                // type and base amount are reset only for plans that have a payment mode.
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPointAmount(0);
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setOtherAmount(0);
                if (MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).hasPaymentMode()) {
                    MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPaymentType(PaymentType.NONE);
                    MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setBaseAmount(24);
                }
                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setCashAmount(0);
                MobileDetailActivity activity = MobileDetailActivity.this;
                String chargeCode = MobileDetailActivity.getCurrentPlan(activity).getChargeCode();
                String chargeName = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getChargeName();
                // A flag is true only when the amount was positive before and is zero now. For
                // example, 50000 before and 0 after gives true, while 0 before gives false
                // whatever happens.
                boolean supportCleared = supportAmount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSupportAmount() == 0;
                boolean extraSupportCleared = extraSupportAmount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getExtraSupportAmount() == 0;
                boolean tradeInCleared = tradeInAmount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getTradeInAmount() == 0;
                boolean pointCleared = pointDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPointDiscount() == 0;
                boolean cashCleared = cashDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getCashDiscount() == 0;
                boolean cardCleared = cardDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getCardDiscount() == 0;
                boolean etcCleared = etcDiscount > 0 && MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getEtcDiscount() == 0;
                // The cleared flags are passed along so the update can report which discounts the
                // reload removed.
                MobileDetailActivity.applyUpdate(activity, chargeCode, chargeName, false, supportCleared, extraSupportCleared,
                        tradeInCleared, pointCleared, cashCleared, cardCleared, etcCleared, basicPlan, false, () -> onRefresh());
            }
        };
        connector.putParam("tk_idx", Carrier.getCarrierKey(detailModel.getCarrier(), detailModel.getSecondCarrier()));
        connector.addParam("md_model", detailModel.getModelCode());
        connector.setRefreshing(true, true);
    }

    private void scrollToTop() {
        findViewById(2131298338).scrollTo(0, 0);
    }

    private void onSecondaryClick(View view) {
        LinearLayout linearLayout = (LinearLayout) findViewById(2131297848);
        ArrayList arrayList = new ArrayList<>();
        // The calendar is synced before the notice items are read so that they match the selected
        // date.
        presenter.syncCalendar();
        arrayList.addAll(presenter.getNoticeList());
        MemoDialog.newInstance(arrayList).show(getSupportFragmentManager(), MemoDialog.class.getName());
        ContentAnalytics.logContentSelected(getCurrentActivity(), "상세상담 유의사항 상세보기 클릭");
    }

    private void updateServiceRows() {
        ViewGroup view = (LinearLayout) findViewById(2131297869);
        view.removeAllViews();
        // A SIM row is added when the type is non-empty and either lacks "기존" or contains ESIM in
        // any case. A type containing "대납" never gets a row.
        if (!StringUtils.isEmpty(detailModel.getUsimType())
                && (!detailModel.getUsimType().contains("기존") || detailModel.getUsimType().toUpperCase().contains("ESIM"))
                && !detailModel.getUsimType().contains("대납")) {
            addSimRow(view, detailModel.getUsimType(), detailModel.getUsimPrice());
        }
        if (!StringUtils.isEmpty(detailModel.getOptionAddonName())) {
            // The last argument is true once earlier rows exist in the container.
            addDetailItem(view, detailModel.getOptionAddon(), "INSURANCE", view.getChildCount() > 0);
        }
        if (!StringUtils.isEmpty(detailModel.getExtraInsuranceName())) {
            addDetailItem(view, detailModel.getExtraInsurance(), "INSURANCE", view.getChildCount() > 0);
        }
        for (int i = 0; i < detailModel.getAddServices().size(); i++) {
            addDetailItem(view, (PlanOption) detailModel.getAddServices().get(i), "SERVICE", view.getChildCount() > 0);
        }
        // The container's visibility is changed only while the arrow is at 180 degrees. At any
        // other rotation it keeps its current state.
        if (arrowImage4.getRotation() == 180.0f) {
            findViewById(2131297869).setVisibility(view.getChildCount() > 0 ? 0 : 8);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the arrow and the related views appear only
        // when at least one row was added.
        arrowImage4.setVisibility(view.getChildCount() > 0 ? 0 : 8);
        findViewById(2131297090).setVisibility(view.getChildCount() > 0 ? 0 : 8);
        findViewById(2131297477).setVisibility(view.getChildCount() > 0 ? 0 : 8);
    }

    // Builds the cards and service forms and shows the print form sheet.
    private void refreshCards() {
        LightCard lightCard;
        if (!StringUtils.isEmpty(detailModel.getLightCardCode())) {
            int cardDiscount = detailModel.getCardAmount();
            lightCard = LightCard.Companion.newInstance(carrier, planType, detailModel.getLightCardCode(), CardCategory.Type.LIGHTCARD);
            lightCard.setCardData(detailModel.getLightCardData());
            if (detailModel.hasChangeType()) {
                ChangeType changeType = detailModel.getSubscriptionType();
                ChangeType resellType = ChangeType.TYPE_RESELL;
                if (changeType == resellType) {
                    FeeCalculator feeCalculator = new FeeCalculator(carrier, detailModel.getSubscriptionInfo(), detailModel.getPlanPrice(),
                            detailModel.getDevicePrice(), detailModel.getPublicSupport(), detailModel.getDiscountRate(),
                            detailModel.getEtcDiscount(), detailModel.getSupportAmount(), detailModel.getExtraSupportAmount(),
                            detailModel.getTradeInAmount(), detailModel.getPointAmount(), detailModel.getCashAmount(),
                            0, false, 0, false);
                    int firstSectionAmount = (int) feeCalculator.getFirstSection().getAmount();
                    int maxDiscount = feeCalculator.getMaxDiscount();
                    // The label and amount are set only when the card discount equals the
                    // first-section amount or the maximum discount. When both are equal, the
                    // first-section label is used.
                    if (cardDiscount == firstSectionAmount || cardDiscount == maxDiscount) {
                        String label = cardDiscount == firstSectionAmount
                                ? "1구간 전액 " + StringUtils.formatNumber(cardDiscount) + "원"
                                : "최대 할인액 " + StringUtils.formatNumber(cardDiscount) + "원";
                        // Inside this branch the condition is always true, so resell mode is
                        // switched on.
                        lightCard.setResellMode(detailModel.hasChangeType() && detailModel.getSubscriptionType() == resellType);
                        lightCard.setDiscountLabel(label);
                        lightCard.setDiscountAmount(cardDiscount);
                    }
                }
            }
        } else {
            lightCard = null;
        }
        LightCard afterCard;
        if (!StringUtils.isEmpty(detailModel.getAfterCardCode())) {
            afterCard = LightCard.Companion.newInstance(carrier, planType, detailModel.getAfterCardCode(), CardCategory.Type.AFTERCARD);
            afterCard.setCardData(detailModel.getAfterCardData());
        } else {
            afterCard = null;
        }
        ExtraCard extraCard;
        if (!StringUtils.isEmpty(detailModel.getExtraCardCode())) {
            extraCard = ExtraCard.Companion.newInstance(carrier, planType, detailModel.getExtraCardCode());
            extraCard.setCardData(detailModel.getExtraCardData());
        } else {
            extraCard = null;
        }
        ArrayList cardList;
        ArrayList cardCodes;
        // Only service cards with a non-empty code are kept. cardCodes and cardList stay parallel,
        // in the same order. Both stay null when there are no service cards.
        if (detailModel.getServiceCards() != null) {
            cardList = new ArrayList<>();
            cardCodes = new ArrayList<>();
            for (UsageCounter serviceCard : (ArrayList<UsageCounter>) detailModel.getServiceCards()) {
                if (!StringUtils.isEmpty(serviceCard.getCardCode())) {
                    cardCodes.add(serviceCard.getCardCode());
                    CardFragment card = LightCard.Companion.newInstance(carrier, planType, serviceCard.getCardCode(), CardCategory.Type.SERVICECARD);
                    card.setCardData(serviceCard);
                    cardList.add(card);
                }
            }
        } else {
            cardList = null;
            cardCodes = null;
        }
        // The form fragment is built once and reused on later refreshes, so the carrier, plan type
        // and preview settings apply only to the first build.
        if (this.adapter == null) {
            TelecomShareFragment.ArgsBuilder builder = new PrintFormFragment.Builder(true);
            builder.setTelecom(carrier);
            builder.setSubTelecom(planType);
            builder.setPreview(true);
            this.adapter = (PrintFormFragment) builder.build();
        }
        this.adapter.setCalendar(getCalendar());
        // A null add-service list leaves the existing forms of that kind alone, while an empty
        // list removes them.
        if (detailModel.getAddServices() != null) {
            if (!detailModel.getAddServices().isEmpty()) {
                ArrayList deviceList = new ArrayList<>();
                for (PlanOption planOption : (ArrayList<PlanOption>) detailModel.getAddServices()) {
                    if (planOption.getDevices() != null) {
                        deviceList.addAll(Arrays.asList(planOption.getDevices()));
                    }
                }
                this.adapter.addServiceForms(deviceList, ServiceKind.BUGASERVICE);
            } else {
                this.adapter.removeServiceForms(ServiceKind.BUGASERVICE);
            }
            this.adapter.setPrintFormList(detailModel.getAddServices());
        }
        // Rental forms are removed whenever there is no rental info or it has no items.
        if (detailModel.getRentalInfo() != null && detailModel.getRentalInfo().getRentalItems() != null) {
            ArrayList rentalList = new ArrayList<>(Arrays.asList(detailModel.getRentalInfo().getRentalItems()));
            this.adapter.addServiceForms(rentalList, ServiceKind.RENTAL);
        } else {
            this.adapter.removeServiceForms(ServiceKind.RENTAL);
        }
        this.adapter.setInfoPanel(detailModel.getRentalInfo());
        FormData formData = this.adapter.getSelectedCashState();
        BasePlanSummary planSummary = buildSummary();
        if (planSummary != null) {
            planSummary.setFormData(formData);
        }
        TelecomShareFragment form = this.adapter;
        if (form != null) {
            form.setSelectionListener(planSummary);
        }
        // Purchase info is cleared only for a new subscription that has a blocking selection while
        // plans are not loading. In every other case this screen is passed.
        if (!isLoadingPlans && hasBlockingSelection() && StringUtils.isEmpty(detailModel.getOrderNumber())) {
            this.adapter.setPurchaseInfo(null);
        } else {
            PrintFormFragment printForm = this.adapter;
            if (printForm != null) {
                printForm.setPurchaseInfo(this);
            }
        }
        if (detailModel.hasServiceTypes()) {
            this.adapter.setServiceTypes(detailModel.getServiceTypes());
        } else {
            this.adapter.setServiceTypes(null);
        }
        this.adapter.setLightCard(lightCard, detailModel.getLightCardCode());
        this.adapter.setAfterCard(afterCard, detailModel.getAfterCardCode());
        this.adapter.setStorageCard(extraCard, detailModel.getExtraCardCode());
        this.adapter.setServiceCards(cardList, cardCodes);
        // The order request and saved form values are applied only when there is a device or a
        // plan with a code, and the color picker exists.
        if ((detailModel.getPlanInfo() != null
                || detailModel.getPlanDetail() != null && !StringUtils.isEmpty(detailModel.getPlanDetail().getPlanCode()))
                && colorPicker != null) {
            Product orderRequest = buildOrderRequest();
            this.adapter.setDialogFragment(orderRequest);
            this.adapter.saveForms(detailModel.getFormValues());
            this.adapter.setSpecSheetShown(isLoadingPlans);
            if (detailModel.getDeviceName() != null) {
                // The spec sheet is hidden only when the purchase type is exactly "단말기 미구매".
                this.adapter.setShowSpecSheet(!detailModel.getDeviceName().equals("단말기 미구매"));
            }
        }
        if (detailModel.hasChangeType() && !StringUtils.isEmpty(detailModel.getChargeCode())) {
            this.adapter.setExtraNote(detailModel.getRentalInfo().getRentalNote());
        } else {
            this.adapter.setExtraNote(null);
        }
        if (!isMissingData()) {
            this.adapter.setSubPlan(getTaggedDetail().getSubPlans(true),
                    getTaggedDetail().findSubPlan(detailModel.getSubPlanCode(), false));
        }
        // The join listener is set only while the contract date view is visible (0 is
        // View.VISIBLE).
        if (contractDateView.getVisibility() == 0) {
            presenter.syncCalendar();
            this.adapter.setMcareJoinListener(new PrintFormFragment.OnMcareJoinListener() {
                // The model code is captured when the listener is created. The other values are
                // read from the current plan at click time.
                String modelCode = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getModelName();

                @Override
                public void onMcareJoin() {
                    JoinFragment.newInstance(modelCode,
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSpecType(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getDeviceName(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getFactoryPrice(),
                            MobileDetailActivity.getColorPicker(MobileDetailActivity.this).getSelectedColorIndex(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getNetworkType(),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getManufacturer(),
                            MobileDetailActivity.getCarrier(MobileDetailActivity.this),
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getInsurance())
                            .show(MobileDetailActivity.this.getSupportFragmentManager(), JoinFragment.class.getName());
                }
            });
        }
        this.adapter.setPrintType(bannerHandler);
        // The sheet is shown last, after every setter above has run.
        this.adapter.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
    }

    static void setResultPending(MobileDetailActivity activity, boolean resultPending) {
        activity.resultPending = resultPending;
    }

    static void showDetailDialogFor(MobileDetailActivity activity, String title, String calcName) {
        activity.showDiscountDialog(title, calcName);
    }

    /**
     * The date is stored and the calendar synced before the notice, summaries and plan are
     * refreshed, so those steps read the new date.
     */
    private void onDateSelected(DatePicker picker, int year, int month, int day) {
        dateSelected = true;
        presenter.setSelectedDate(year, month, day);
        presenter.syncCalendar();
        showMobileNotice();
        updateSummaryTexts();
        commitPlanChange();
        bindDetail(getCurrentDetail());
        ToastUtil.show(hostContext, "변경된 날짜 기준으로 당월청구금액, 유지기간이 자동세팅됩니다.");
    }

    private void onShareClick(View view) {
        StandardNoticeDialog.Companion.newInstance(NoticeCategory.MOBILE, ConfigUtils.getConfig(getContext()), getSelectedCalendar())
                .show(getSupportFragmentManager(), "StandardNoticeDialog");
    }

    PrintFormFragment printFormFragment;

    // ────── 청구 영역 렌더링 ──────

    private void renderBillDetails() {
        // Rebuilds the whole bill section on each call. The early return on a failed promotion
        // leaves the container empty until the next rebuild.
        ViewGroup billContainer = (LinearLayout) findViewById(2131297868);
        // Cleared first so repeated calls replace the previous rows instead of appending to them.
        billContainer.removeAllViews();
        // 당월 청구 항목
        ArrayList<BillItem> thisMonthItems = new ArrayList<>();
        // 익월 이후 청구 항목
        ArrayList<BillItem> laterItems = new ArrayList<>();
        // 청구 월 산출에 쓰이는 항목
        ArrayList<BillItem> monthSourceItems = new ArrayList<>();
        // 매월 고정 청구 항목
        ArrayList<BillItem> regularItems = new ArrayList<>();
        // The TreeSet drops duplicate month labels, so several items billed in the same month
        // share one row. It orders them by string comparison, not by calendar.
        Set<String> months = new TreeSet<>();
        if (!StringUtils.isEmpty(detailModel.getPrimaryLabel())) {
            String joinFee = detailModel.getPrimaryLabel();
            // The substring starts at the last "(" and stops before the last ")". For a text like
            // "x(33000)" the string handed to toInt is "(33000". Text without both brackets is
            // passed whole.
            int joinFeeAmount = StringUtils.toInt(joinFee.contains("(") && joinFee.contains(")")
                    ? joinFee.substring(joinFee.lastIndexOf("("), joinFee.lastIndexOf(")")) : joinFee);
            if (detailModel.getPrimaryLabel().contains("\ud6c4\ub0a9")) {
                thisMonthItems.add(new BillItem("\uac00\uc785\ube44", joinFeeAmount, BillingRule.Timing.PRE_MONTH));
            } else if (detailModel.getPrimaryLabel().contains("\ubd84\ub0a9")) {
                ChargePeriod period = new ChargePeriod();
                period.setMonthCount(1);
                period.setDayOffset(-1);
                BillItem item = new BillItem("\uac00\uc785\ube44", joinFeeAmount, BillingRule.Timing.PRE_MONTH);
                item.setPeriod(period);
                item.setMonth(formatMonth(period));
                thisMonthItems.add(item);
                laterItems.add(item);
                months.add(formatMonth(period));
                BillItem monthHeader = new BillItem();
                // Calendar.MONTH is zero-based, and the + chain is evaluated left to right. The
                // integer sum comes first, so MONTH 2 yields "3" followed by the month suffix.
                monthHeader.setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                monthSourceItems.add(monthHeader);
                monthSourceItems.add(item);
            }
        }
        if (!StringUtils.isEmpty(detailModel.getTertiaryLabel()) && detailModel.getTertiaryLabel().contains("\ud6c4\ub0a9")) {
            if (!detailModel.getTertiaryLabel().toUpperCase().contains("NANO") && !detailModel.getTertiaryLabel().contains("\uae30\uc874")
                    || !detailModel.getTertiaryLabel().toUpperCase().contains("ESIM")) {
                // The search for "SIM" is case-insensitive, but the cut is taken from the original
                // text. "usim ..." becomes "usim", including the three letters of "SIM".
                String simName = detailModel.getTertiaryLabel().toUpperCase().contains("SIM")
                        ? detailModel.getTertiaryLabel().substring(0, detailModel.getTertiaryLabel().toUpperCase().indexOf("SIM") + 3)
                        : detailModel.getTertiaryLabel();
                int simPrice = StringUtils.toInt(detailModel.getTertiaryLabel().contains("(") && detailModel.getTertiaryLabel().contains(")")
                        ? detailModel.getTertiaryLabel().substring(detailModel.getTertiaryLabel().lastIndexOf("("),
                                detailModel.getTertiaryLabel().lastIndexOf(")"))
                        : detailModel.getTertiaryLabel());
                thisMonthItems.add(new BillItem(simName, simPrice, BillingRule.Timing.PRE_MONTH));
            } else if (!detailModel.getTertiaryLabel().contains("\uc120\ub0a9") && !detailModel.getTertiaryLabel().contains("\uae30\uc874")) {
                BillingRule.Timing timing = BillingRule.Timing.PRE_MONTH;
                // Both SIM kinds are listed here with fixed amounts rather than a price parsed
                // from the text.
                thisMonthItems.add(new BillItem("Nano", 7700, timing));
                thisMonthItems.add(new BillItem("eSIM", 2750, timing));
            } else {
                thisMonthItems.add(new BillItem("eSIM", 2750, BillingRule.Timing.PRE_MONTH));
            }
        }
        // A period with start and end both -1 is unbounded. That item counts as recurring and also
        // goes to regularItems. A bounded period dated in the current month is billed only this
        // month. A bounded period in another month is billed this month and again under that
        // month's label.
        if (!StringUtils.isEmpty(detailModel.getPlanDetailName())) {
            ChargePeriod period = detailModel.getPlanItem().getPeriod();
            BillingRule.Timing timing = BillingRule.Timing.NONE;
            BillItem planItem = new BillItem(detailModel.getPlanDetailName(), detailModel.getPlanPrice(true), timing);
            CompanionItem companion = detailModel.getPlanItem().getCompanion();
            BillItem companionItem;
            if (companion != null) {
                companionItem = new BillItem(companion.getName(), companion.getPrice(), timing);
            } else {
                companionItem = null;
            }
            if (period != null && !StringUtils.isEmpty(period.getDate())) {
                if (period.getStart() == -1 && period.getEnd() == -1) {
                    planItem.setMonth(formatMonth(period));
                    planItem.setPeriod(period);
                    laterItems.add(planItem);
                    monthSourceItems.add(planItem);
                    regularItems.add(planItem);
                    thisMonthItems.add(planItem);
                    if (companionItem != null) {
                        companionItem.setMonth(formatMonth(period));
                        companionItem.setPeriod(period);
                        laterItems.add(companionItem);
                        monthSourceItems.add(companionItem);
                        thisMonthItems.add(companionItem);
                        regularItems.add(companionItem);
                    }
                } else {
                    Calendar calendar = toCalendar(period);
                    if (calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                            && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
                        planItem.setPeriod(period);
                        thisMonthItems.add(planItem);
                        if (companionItem != null) {
                            companionItem.setPeriod(period);
                            thisMonthItems.add(companionItem);
                        }
                    } else {
                        planItem.setPeriod(period);
                        planItem.setMonth(formatMonth(period));
                        thisMonthItems.add(planItem);
                        laterItems.add(planItem);
                        BillItem monthHeader = new BillItem();
                        monthHeader.setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                        monthSourceItems.add(monthHeader);
                        monthSourceItems.add(planItem);
                        months.add(formatMonth(period));
                        if (companionItem != null) {
                            companionItem.setPeriod(period);
                            companionItem.setMonth(formatMonth(period));
                            thisMonthItems.add(companionItem);
                            laterItems.add(companionItem);
                            BillItem companionHeader = new BillItem();
                            companionHeader.setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                            monthSourceItems.add(companionHeader);
                            monthSourceItems.add(companionItem);
                            months.add(formatMonth(period));
                        }
                    }
                }
            } else {
                // A null period or an empty date is handled like an unbounded period.
                planItem.setMonth(formatMonth(period));
                planItem.setPeriod(period);
                laterItems.add(planItem);
                monthSourceItems.add(planItem);
                thisMonthItems.add(planItem);
                regularItems.add(planItem);
                if (companionItem != null) {
                    companionItem.setMonth(formatMonth(period));
                    companionItem.setPeriod(period);
                    laterItems.add(companionItem);
                    monthSourceItems.add(companionItem);
                    thisMonthItems.add(companionItem);
                    regularItems.add(companionItem);
                }
            }
            // Runs after planItem has its month and period, since the schedule is built from it.
            addPlanSchedule(detailModel.getPlanItem(), planItem, months, laterItems, monthSourceItems);
        }
        // The second plan item is put into the bill lists only through addPlanSchedule. The
        // branches above just set its month and period.
        if (!StringUtils.isEmpty(detailModel.getSecondPlanName())) {
            ChargePeriod period = detailModel.getSecondPlanItem().getPeriod();
            BillItem planItem = new BillItem(detailModel.getSecondPlanName(), detailModel.getSecondPlanPrice(true),
                    BillingRule.Timing.NONE);
            if (period != null && !StringUtils.isEmpty(period.getDate())) {
                if (period.getStart() == -1 && period.getEnd() == -1) {
                    planItem.setMonth(formatMonth(period));
                    planItem.setPeriod(period);
                } else {
                    Calendar calendar = toCalendar(period);
                    if (calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                            && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
                        planItem.setPeriod(period);
                    } else {
                        planItem.setPeriod(period);
                        planItem.setMonth(formatMonth(period));
                        new BillItem().setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                    }
                }
            } else {
                planItem.setMonth(formatMonth(period));
                planItem.setPeriod(period);
            }
            addPlanSchedule(detailModel.getSecondPlanItem(), planItem, months, laterItems, monthSourceItems);
        }
        if (detailModel.getAddons() != null) {
            for (BillItem addon : detailModel.getAddons()) {
                ChargePeriod period = addon.getPeriod();
                BillItem item = new BillItem(addon.getName(), addon.getPrice(), addon.getTiming());
                // The code is copied only when discounts exist. It is read only when matching
                // discounts.
                if (detailModel.getDiscounts() != null) {
                    item.setCode(addon.getCode());
                }
                if (period != null && !StringUtils.isEmpty(period.getDate())) {
                    if (period.getStart() == -1 && period.getEnd() == -1) {
                        item.setMonth(formatMonth(period));
                        item.setPeriod(period);
                        laterItems.add(item);
                        monthSourceItems.add(item);
                        regularItems.add(item);
                        thisMonthItems.add(item);
                    } else {
                        Calendar calendar = toCalendar(period);
                        if (calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                                && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
                            item.setPeriod(period);
                            thisMonthItems.add(item);
                        } else {
                            months.add(formatMonth(period));
                            item.setMonth(formatMonth(period));
                            item.setPeriod(period);
                            // Unlike the plan branch, the header month here is the addon's own
                            // billing month, not today's.
                            BillItem monthHeader = new BillItem();
                            monthHeader.setMonth(formatMonth(period));
                            monthSourceItems.add(monthHeader);
                            thisMonthItems.add(item);
                            laterItems.add(item);
                            monthSourceItems.add(item);
                        }
                    }
                } else {
                    item.setMonth(formatMonth(period));
                    item.setPeriod(period);
                    laterItems.add(item);
                    monthSourceItems.add(item);
                    thisMonthItems.add(item);
                    regularItems.add(item);
                }
                addAddonSchedule(addon, item, months, laterItems, monthSourceItems);
                for (int index = 0; index < laterItems.size(); index++) {
                    BillItem laterItem = laterItems.get(index);
                }
            }
        }
        // 당월 사용 청구금액 (일할 계산)
        if (thisMonthItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // One accumulator per discount, indexed like detailModel.getDiscounts().
            int[] discountAmounts = new int[detailModel.getDiscounts() != null ? detailModel.getDiscounts().size() : 0];
            int total = 0;
            for (int index = 0; index < thisMonthItems.size(); index++) {
                BillItem item = thisMonthItems.get(index);
                Calendar calendar = toCalendar(item.getPeriod());
                // The month length comes from today, not from the item's date.
                int daysInMonth = today().getActualMaximum(Calendar.DAY_OF_MONTH);
                int usedDays;
                if (item.getPeriod() != null && ((item.getPeriod().getEnd() != -1 || item.getPeriod().getStart() != -1)
                        && calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR))) {
                    // Bounded period ending this month: days from today through the period day,
                    // inclusive. Today the 10th and a period day of the 20th gives 11 days.
                    usedDays = calendar.get(Calendar.DAY_OF_MONTH) + 1 - today().get(Calendar.DAY_OF_MONTH);
                } else {
                    // Otherwise the rest of the month, including today. In a 30-day month on the
                    // 10th that is 21 days.
                    usedDays = daysInMonth - (today().get(Calendar.DAY_OF_MONTH) - 1);
                }
                int charge;
                if (item.isPromotion()) {
                    charge = ChargeCalculator.firstMonthPromotionCharge(item, carrier, daysInMonth, usedDays, today());
                    // -1 means the promotion cannot be applied. The promotion is cleared, the
                    // print form section refreshed and updateBill called. The return keeps this
                    // pass from adding any rows.
                    if (charge == -1) {
                        ToastUtil.show(getApplicationContext(),
                                item.getName()
                                + " \ud504\ub85c\ubaa8\uc158\uc744 \uc801\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud574\uc8fc\uc138\uc694");
                        detailModel.setPromotion(null);
                        PrintFormFragment printForm = this.printFormFragment;
                        if (printForm != null) {
                            printForm.refreshSection(ServiceKind.BUGASERVICE);
                        }
                        renderBillDetails();
                        return;
                    }
                } else if (item.isSpecialOffer()) {
                    if (item.getTiming() != BillingRule.Timing.DEFERRED) {
                        charge = OfferCalculator.firstMonthCharge(item, carrier, daysInMonth, usedDays);
                    } else {
                        charge = 0;
                    }
                } else if (item.getTiming() != BillingRule.Timing.DEFERRED) {
                    charge = ChargeCalculator.proratedCharge(item, carrier, daysInMonth, usedDays);
                } else {
                    charge = 0;
                }
                total += charge;
                if (builder.length() > 0) {
                    builder.append(" + ");
                }
                builder.append(item.getName());
                builder.append("(");
                builder.append(item.getTiming() == BillingRule.Timing.DEFERRED ? "\uc775\uc6d4\uc801\uc6a9" : formatPrice(charge, false));
                builder.append(")");
                if (detailModel.getDiscounts() != null && detailModel.getDiscounts().size() > 0) {
                    for (int discountIndex = 0; discountIndex < detailModel.getDiscounts().size(); discountIndex++) {
                        Discount discount = detailModel.getDiscounts().get(discountIndex);
                        // Items without a code (plan, join fee, SIM) match no discount.
                        if (item.getCode() != null && item.getCode().equals(discount.getItemCode())) {
                            // The cap is compared with each single charge. A charge at or above
                            // getMaxAmount replaces the slot with the cap.
                            if (charge < discount.getMaxAmount()) {
                                discountAmounts[discountIndex] += charge;
                            } else {
                                discountAmounts[discountIndex] = discount.getMaxAmount();
                            }
                        }
                        // Discounts are subtracted once, after the last item, so every matching
                        // item is accumulated first. The appended font tag makes the text markup,
                        // not plain text.
                        if (index == thisMonthItems.size() - 1) {
                            int discountAmount = discountAmounts[discountIndex];
                            if (discountAmount > 0) {
                                total -= discountAmount;
                                builder.append("<font color=\"#eb4079\">");
                                builder.append(" - ");
                                builder.append(discount.getName());
                                builder.append("(");
                                builder.append(formatPrice(discountAmounts[discountIndex], false));
                                builder.append(")");
                                builder.append("</font>");
                            }
                        }
                    }
                }
            }
            // MMobile 외에는 10원 단위 절사
            int billAmount = carrier != Carrier.MMobile ? total / 10 * 10 : total;
            // With truncation a total of 12,345 is shown as 12,340. Carrier.MMobile shows 12,345.
            addPriceRow(billContainer, builder.toString(), "\ub2f9\uc6d4 \uc0ac\uc6a9 \uccad\uad6c\uae08\uc561", billAmount,
                    billContainer.getChildCount() > 0);
        }
        // Each label is parsed to a date and stepped back one month. If that month is still after
        // now, it gets its own row, but only for NONE or DEFERRED items. Labels without the year
        // marker get the current year prefixed and use the four-digit pattern. Labels with the
        // marker use the two-digit-year pattern.
        for (BillItem item : monthSourceItems) {
            Calendar calendar = today();
            DateFormat format = item.getMonth().contains("\ub144") ? new SimpleDateFormat("yy\ub144 MM\uc6d4")
                    : new SimpleDateFormat("yyyy\ub144 MM\uc6d4");
            try {
                Date date = format.parse((!item.getMonth().contains("\ub144") ? today().get(Calendar.YEAR) + "\ub144 " : "")
                        + item.getMonth());
                if (date != null) {
                    calendar.setTime(date);
                }
                // Today in March and a label of the 5th month gives April. April is after now, so
                // "04" plus the month suffix is added.
                calendar.add(Calendar.MONTH, -1);
                if (calendar.after(today())) {
                    String pattern = today().get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ? "MM\uc6d4" : "yy\ub144 MM\uc6d4";
                    if (item.getTiming() == BillingRule.Timing.NONE || item.getTiming() == BillingRule.Timing.DEFERRED) {
                        months.add(new SimpleDateFormat(pattern, Locale.KOREA).format(calendar.getTime()));
                    }
                }
            } catch (ParseException e) {
                // An unparsable label adds no month and the loop continues.
                e.printStackTrace();
            }
        }
        // 익월 이후 월별 청구금액
        List<BillLine> billLines = new ArrayList<>();
        // One bill row per collected month label, in the TreeSet's order.
        for (int monthIndex = 0; monthIndex < months.size(); monthIndex++) {
            String month = months.toArray()[monthIndex].toString();
            StringBuilder builder = new StringBuilder();
            int[] discountAmounts = new int[detailModel.getDiscounts() != null ? detailModel.getDiscounts().size() : 0];
            int total = 0;
            int charge = 0;
            for (int index = 0; index < laterItems.size(); index++) {
                BillItem item = laterItems.get(index);
                // The label must contain the month suffix, or substring throws with an index of
                // -1. An item is included if its month is not before this label, or if it has no
                // period or an unbounded one.
                if (!StringUtils.isEmpty(item.getName())
                        && (StringUtils.toInt(month.substring(0, month.indexOf("\uc6d4"))) <= StringUtils.toInt(item.getMonth())
                        || item.getPeriod() == null
                        || item.getPeriod() != null && item.getPeriod().getStart() == -1 && item.getPeriod().getEnd() == -1)) {
                    Calendar calendar = toCalendar(item.getPeriod());
                    // In the item's own billing month the charge is prorated from the period day.
                    // In other months a promotion, an offer or the plain price applies.
                    if (StringUtils.toInt(month) == StringUtils.toInt(item.getMonth())) {
                        BillingRule.Timing timing = item.getTiming();
                        BillingRule.Timing preDay = BillingRule.Timing.PRE_DAY;
                        if (!timing.equals(preDay) || today().get(Calendar.DAY_OF_MONTH) <= calendar.get(Calendar.DAY_OF_MONTH)) {
                            if (item.isPromotion()) {
                                if (item.getTiming().equals(preDay)
                                        && today().get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
                                    charge = 0;
                                } else {
                                    // Bounded periods use the period-based promotion charge.
                                    // Unbounded ones use the monthly promotion charge.
                                    charge = item.getPeriod() != null && (item.getPeriod().getEnd() != -1 || item.getPeriod().getStart() != -1)
                                            ? ChargeCalculator.periodPromotionCharge(item, carrier, today(), month)
                                            : ChargeCalculator.monthlyPromotionCharge(item, carrier, today(), month);
                                }
                            } else if (!item.isSpecialOffer()) {
                                charge = ChargeCalculator.proratedCharge(item, carrier,
                                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            } else {
                                charge = OfferCalculator.monthCharge(item, today(), month, carrier,
                                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            }
                        } else {
                            charge = 0;
                        }
                    } else if (item.isPromotion()) {
                        charge = ChargeCalculator.monthlyPromotionCharge(item, carrier, today(), month);
                    } else if (item.isSpecialOffer()) {
                        charge = OfferCalculator.laterMonthCharge(item, today(), month);
                    } else {
                        charge = item.getPrice();
                    }
                    total += charge;
                    if (builder.length() > 0) {
                        builder.append(" + ");
                    }
                    builder.append(item.getName());
                    builder.append("(");
                    builder.append(item.getTiming().equals(BillingRule.Timing.PRE_DAY) && charge == 0 ? "\uc120\ub0a9" : formatPrice(charge, false));
                    builder.append(")");
                }
                if (detailModel.getDiscounts() != null && detailModel.getDiscounts().size() > 0) {
                    for (int discountIndex = 0; discountIndex < detailModel.getDiscounts().size(); discountIndex++) {
                        Discount discount = detailModel.getDiscounts().get(discountIndex);
                        if (item.getCode() != null && item.getCode().equals(discount.getItemCode())) {
                            if (charge < discount.getMaxAmount()) {
                                discountAmounts[discountIndex] += charge;
                            } else {
                                discountAmounts[discountIndex] = discount.getMaxAmount();
                            }
                        }
                        // The subtraction is triggered by the last entry of laterItems, whether or
                        // not that entry matched this month.
                        if (index == laterItems.size() - 1) {
                            int discountAmount = discountAmounts[discountIndex];
                            if (discountAmount > 0) {
                                total -= discountAmount;
                                builder.append("<font color=\"#eb4079\">");
                                builder.append(" - ");
                                builder.append(discount.getName());
                                builder.append("(");
                                builder.append(formatPrice(discountAmounts[discountIndex], false));
                                builder.append(")");
                                builder.append("</font>");
                            }
                        }
                    }
                }
            }
            // Truncated to tens as in the this-month row, except for Carrier.MMobile.
            if (carrier != Carrier.MMobile) {
                total = total / 10 * 10;
            }
            // Normalises labels to drop the leading zero, so "04" plus the month suffix becomes
            // "4" plus the suffix. Year labels keep the two-digit year. On ParseException the
            // label is kept as it was.
            DateFormat yearMonthFormat = new SimpleDateFormat("yy\ub144 M\uc6d4");
            DateFormat monthFormat = new SimpleDateFormat("M\uc6d4");
            try {
                if (month.contains("\ub144")) {
                    Date date = yearMonthFormat.parse(month);
                    Objects.requireNonNull(date);
                    month = yearMonthFormat.format(date);
                } else {
                    month = monthFormat.format(monthFormat.parse(month));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A month where no item matched produces no row.
            if (!StringUtils.isEmpty(builder.toString())) {
                billLines.add(new BillLine(builder.toString(), month, total));
            }
        }
        // 매월 고정 청구금액
        if (regularItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int[] discountAmounts = new int[detailModel.getDiscounts() != null ? detailModel.getDiscounts().size() : 0];
            int total = 0;
            for (int index = 0; index < regularItems.size(); index++) {
                BillItem item = regularItems.get(index);
                if (builder.length() > 0) {
                    builder.append(" + ");
                }
                Promotion promotion = ChargeCalculator.findPromotion(item.getPromotionCode());
                Offer offer = OfferCalculator.findOffer(item.getOfferCode());
                int monthlyPrice;
                // Display price precedence: a promotion's monthly price if one is found, then an
                // offer's monthly price clamped at zero, then the item's own price. A code that
                // finds nothing falls back to the item price.
                if (item.isPromotion() && promotion != null) {
                    monthlyPrice = promotion.getMonthlyPrice();
                } else if (item.isSpecialOffer() && offer != null) {
                    monthlyPrice = offer.getMonthlyPrice();
                    if (monthlyPrice < 0) {
                        monthlyPrice = 0;
                    }
                } else {
                    monthlyPrice = item.getPrice();
                }
                builder.append(item.getName());
                builder.append("(");
                builder.append(formatPrice(monthlyPrice, false));
                builder.append(")");
                int itemPrice;
                if (item.isPromotion() && promotion != null) {
                    itemPrice = promotion.getMonthlyPrice();
                    total = itemPrice + total;
                } else if (item.isSpecialOffer() && offer != null) {
                    total = offer.getMonthlyPrice() + total;
                    if (total < 0) {
                        total = 0;
                    }
                } else {
                    itemPrice = item.getPrice();
                    total = itemPrice + total;
                }
                if (detailModel.getDiscounts() != null && detailModel.getDiscounts().size() > 0) {
                    for (int discountIndex = 0; discountIndex < detailModel.getDiscounts().size(); discountIndex++) {
                        Discount discount = detailModel.getDiscounts().get(discountIndex);
                        if (item.getCode() != null && item.getCode().equals(discount.getItemCode())) {
                            // The fixed-row discount is based on the amount returned for the plan
                            // code and item, not on the displayed price.
                            int discountable = ChargeCalculator.discountableAmount(detailModel.getPlanCode(), item);
                            if (discountable < discount.getMaxAmount()) {
                                discountAmounts[discountIndex] += discountable;
                            } else {
                                discountAmounts[discountIndex] = discount.getMaxAmount();
                            }
                        }
                        if (index == regularItems.size() - 1) {
                            int discountAmount = discountAmounts[discountIndex];
                            if (discountAmount > 0) {
                                total -= discountAmount;
                                builder.append("<font color=\"#eb4079\">");
                                builder.append(" - ");
                                builder.append(discount.getName());
                                builder.append("(");
                                builder.append(formatPrice(discountAmounts[discountIndex], false));
                                builder.append(")");
                                builder.append("</font>");
                            }
                        }
                    }
                }
            }
            int billAmount = carrier != Carrier.MMobile ? total / 10 * 10 : total;
            // A null month marks this row as the fixed monthly amount. All rows are ordered by
            // sortLines before display.
            billLines.add(new BillLine(builder.toString(), null, billAmount));
        }
        if (billLines.size() > 0) {
            for (BillLine line : ChargeCalculator.sortLines(billLines)) {
                addPriceRow(billContainer, line.getText(), line.getMonth(), line.getAmount(), billContainer.getChildCount() > 0);
            }
        }
        float rotation = arrowImage4.getRotation();
        // Only at a rotation of exactly 180 is 2131297869 recomputed. It becomes GONE only when it
        // is already not visible and billContainer has no rows.
        if (rotation == 180.0F) {
            findViewById(2131297869)
                    .setVisibility(findViewById(2131297869).getVisibility() != View.VISIBLE && billContainer.getChildCount() <= 0
                            ? View.GONE : View.VISIBLE);
        }
        // The cast requires 2131297869 to be a LinearLayout. 2131297090 is hidden whenever that
        // container is empty.
        if (((LinearLayout) findViewById(2131297869)).getChildCount() > 0) {
            findViewById(2131297090)
                    .setVisibility(findViewById(2131297869).getVisibility() != View.VISIBLE && billContainer.getChildCount() <= 0
                            ? View.GONE : View.VISIBLE);
        } else {
            findViewById(2131297090).setVisibility(View.GONE);
        }
        // Must follow the visibility update above, since it reads the result.
        findViewById(2131297477)
                .setVisibility(findViewById(2131297869).getVisibility() == View.VISIBLE || billContainer.getChildCount() > 0
                        ? View.VISIBLE : View.GONE);
    }

    // ────── 프로모션 선택 다이얼로그 ──────

    private void showPromotionDialog(int index, AddonItem optionGroup, boolean fromCurrentPlan) {
        MobilePlan plan;
        // fromCurrentPlan picks detailModel; otherwise the selected plan is used. A null plan
        // opens no dialog.
        if (fromCurrentPlan) {
            plan = this.detailModel;
        } else {
            plan = getTaggedDetail();
        }
        if (plan != null) {
            MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(optionGroup,
                    plan.calculateItemDiscount(index, true), !fromCurrentPlan);
            dialog.setTitleText(optionGroup.getTitle());
            MobilePlan selectedPlan = plan;
            // The listener keeps the plan chosen when the dialog opened. A later change of
            // selection does not redirect the callback.
            dialog.setListener((position, value) -> onPromotionSelected(selectedPlan, index, fromCurrentPlan, position, value));
            dialog.show(getSupportFragmentManager(), optionGroup.getId());
        }
    }

    /** The amount and type chosen in the promotion dialog go to the plan's benefit at index. */
    private void onPromotionSelected(MobilePlan plan, int index, boolean fromCurrentPlan, int amount, String type) {
        ((AddonItem) plan.getBenefits().get(index)).setAmount(amount);
        ((AddonItem) plan.getBenefits().get(index)).setType(type);
        refreshOptions(this);
        refreshTotals(this, true, false);
    }

    /**
     * Static package-level entry points to a private field and a private method of the given
     * activity.
     */
    static void setLoadingPlans(MobileDetailActivity activity, boolean loading) {
        activity.isLoadingPlans = loading;
    }

    static void openPromotionDialog(MobileDetailActivity activity, int index, AddonItem optionGroup, boolean fromCurrentPlan) {
        activity.showPromotionDialog(index, optionGroup, fromCurrentPlan);
    }

    private ConstraintSet buildConstraintSet() {
        // Three times the dimension is subtracted from the screen width. A 1080 px screen with a
        // 16 px dimension leaves 1032 px, and the view gets half of it: 516 px.
        int margins = getResources().getDimensionPixelSize(2131165378) * 3;
        int availableWidth = StringUtils.getScreenWidth(getWindowManager()) - margins;
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloned from constraintLayout so its other constraints carry over. The set is returned,
        // not applied here.
        constraintSet.clone(constraintLayout);
        // 사용 가능 폭의 절반, 높이는 제약 기준
        constraintSet.constrainWidth(2131296984, (int) (availableWidth * 0.5));
        // A height of 0 is match-constraint, so the height follows the top and bottom links to
        // 2131297849 below.
        constraintSet.constrainHeight(2131296984, 0);
        constraintSet.connect(2131296984, ConstraintSet.TOP, 2131297849, ConstraintSet.TOP);
        constraintSet.connect(2131296984, ConstraintSet.BOTTOM, 2131297849, ConstraintSet.BOTTOM);
        constraintSet.connect(2131296984, ConstraintSet.START, 2131297849, ConstraintSet.END);
        constraintSet.connect(2131296984, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        return constraintSet;
    }

    TextView headerTextView;
    TextView noticeTextView;
    TextView cardTextView;
    String mName;
    ConstraintLayout upperPanel;
    ConstraintLayout lowerPanel;
    TextView infoTextView;
    View emptyPlanView;
    TextView detailTextView;
    TextView summaryTextView;
    LinearLayout bulletListLayout;
    EditText inputEditText;
    EditText phoneEditText;
    ImageView promoArrow;
    AutoCompleteTextView searchTextView;
    ImageView cardArrow;
    TextView subtitleTextView;
    ImageView subscribeArrow;
    TextView titleTextView;
    ImageView recommendArrow;
    ImageView signatureImageView;
    ImageView iconImageView;
    TextView statusTextView;
    TextView descriptionTextView;
    ImageView badgeImageView;
    private CartItem currentCartItem;
    TextView promoTextView;
    TextView footerTextView;

    /**
     * The value is stored under the key taken from the "mName" config entry and also cached in
     * mName, which buildSummary prefers over the configured telephone.
     */
    private void saveTelephone(String text, String telephone) {
        session.put(ConfigUtils.getConfigValue(context, "mName"), telephone);
        mName = telephone;
    }

    /**
     * Every row must contain textView_body and imageView_bullet, as the rows built by createLabel
     * do.
     */
    private void applyItemTextSize(Integer selectedCount) {
        for (int i = 0; i < this.bulletListLayout.getChildCount(); i++) {
            TextView textView = this.bulletListLayout.getChildAt(i).findViewById(R.id.textView_body);
            scaleTextAndIcon(textView, (ImageView) this.bulletListLayout.getChildAt(i).findViewById(R.id.imageView_bullet), selectedCount);
        }
    }

    /**
     * A null list leaves the options untouched, while an empty list clears them. The existing list
     * object is refilled in place, so anything holding a reference to it sees the new items.
     */
    private void syncDetailItems(List list) {
        if (list != null) {
            ArrayList<SelectionOption> itemDataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PlanItem item = (PlanItem) list.get(i);
                itemDataList.add(new SelectionOption(item.getId(), item.getName(), item.getCode(), item.getPrice(), item.getDescription(), item.getType()));
            }
            if (detailModel.getSelectionOptions() == null) {
                detailModel.setSelectionOptions(new ArrayList<>());
            }
            detailModel.getSelectionOptions().clear();
            detailModel.getSelectionOptions().addAll(itemDataList);
        }
    }

    private void showConfirm(String message, Runnable onConfirm) {
        ConfirmDialog dialog = new ConfirmDialog(context).setMessage(message).setOkListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobileDetailActivity.this.onConfirmClick(onConfirm, v);
            }
        }).setCancelListener(null);
        dialog.show();
    }

    /**
     * Static entry points that let other classes set private fields and call private methods of
     * this activity.
     */
    static void setPlanType(MobileDetailActivity activity, Carrier planType) {
        activity.planType = planType;
    }

    static void accessShowConfirm(MobileDetailActivity activity, String message, Runnable onConfirm) {
        activity.showConfirm(message, onConfirm);
    }

    /**
     * It is inflated without a parent, so the layout params are set here: match parent width and
     * wrap content height (-1, -2). The text is scaled at creation to the current selected count.
     */
    private View createLabel(CharSequence labelText) {
        ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.textview_list, null);
        ((TextView) parent.findViewById(R.id.textView_body)).setText(labelText);
        scaleTextAndIcon((TextView) parent.findViewById(R.id.textView_body), (ImageView) parent.findViewById(R.id.imageView_bullet), (Integer) presenter.getSelectedCount().getValue());
        parent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return parent;
    }

    // Gives a row that has not been laid out yet its default height and margins.
    private void setRowMargins(LinearLayout layout) {
        // Rows under 10 px are treated as not yet laid out; taller rows keep their existing
        // params.
        if (layout.getHeight() < 10) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.amount_height));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_tiny);
            layout.setLayoutParams(params);
        }
    }

    private void applySearchTextSize(Integer selectedCount) {
        setTextSizeByLevel(this.searchTextView, selectedCount);
    }

    private void setupArrowListeners() {
        this.promoArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Visibility 0 is VISIBLE and 8 is GONE. "isCollapsed" is true while the section
                // is shown, so the click hides it. The arrow is rotated 180 while the section is
                // open and 0 while it is closed.
                boolean isCollapsed = MobileDetailActivity.this.promoTextView.getVisibility() == 0;
                // Only when the lower panel is GONE: a hidden promo makes the upper panel wrap its
                // content (-2, weight 0), and a shown promo makes it fill the remaining space
                // (height 0, weight 1).
                if (MobileDetailActivity.this.lowerPanel.getVisibility() == 8) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) MobileDetailActivity.this.upperPanel.getLayoutParams();
                    params.height = isCollapsed ? -2 : 0;
                    params.weight = isCollapsed ? 0.0F : 1.0F;
                }
                // The presenter keeps each toggle state so applyViewStates can restore the panels.
                // A stored true means the section is hidden.
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setPromoExpanded(isCollapsed);
                MobileDetailActivity.this.promoTextView.setVisibility(isCollapsed ? 8 : 0);
                MobileDetailActivity.this.promoArrow.setRotation(isCollapsed ? 0.0F : 180.0F);
                MobileDetailActivity.this.rootLayout.requestLayout();
            }
        });
        this.cardArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isCollapsed = MobileDetailActivity.this.cardTextView.getVisibility() == 0;
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setCardSelected(isCollapsed);
                MobileDetailActivity.this.cardTextView.setVisibility(isCollapsed ? 8 : 0);
                MobileDetailActivity.this.cardArrow.setRotation(isCollapsed ? 0.0F : 180.0F);
                MobileDetailActivity.this.rootLayout.requestLayout();
            }
        });
        this.subscribeArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout subscribedLayout = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.subscribed_layout);
                ViewGroup availableLayout = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.subscibe_layout);
                boolean isCollapsed = subscribedLayout.getVisibility() == 0;
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setEnabled(isCollapsed);
                // The cancel button follows the subscribed list only when that list has rows.
                if (subscribedLayout.getChildCount() > 0) {
                    for (int i = 0; i < subscribedLayout.getChildCount(); i++) {
                        TextView tv = (TextView) subscribedLayout.getChildAt(i).findViewById(R.id.textView_title);
                        TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, 0);
                    }
                    MobileDetailActivity.this.findViewById(R.id.cancel_button).setVisibility(isCollapsed ? 8 : 0);
                }
                // The subscribe label is toggled only when there are subscribed rows and no
                // available ones.
                if (availableLayout.getChildCount() == 0 && subscribedLayout.getChildCount() > 0) {
                    MobileDetailActivity.this.findViewById(R.id.subscibe_txt).setVisibility(isCollapsed ? 8 : 0);
                }
                subscribedLayout.setVisibility(isCollapsed ? 8 : 0);
                MobileDetailActivity.this.subscribeArrow.setRotation(isCollapsed ? 0.0F : 180.0F);
            }
        });
        this.recommendArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isCollapsed = MobileDetailActivity.this.findViewById(R.id.recommend_amount_layout).getVisibility() == 0;
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setInitialized(isCollapsed);
                // Visibility and rotation are read back from the presenter after it has been set,
                // rather than from the local flag.
                MobileDetailActivity.this.findViewById(R.id.recommend_amount_layout).setVisibility(MobileDetailActivity.getPresenter(MobileDetailActivity.this).isInitialized() ? 8 : 0);
                MobileDetailActivity.this.recommendArrow.setRotation(MobileDetailActivity.getPresenter(MobileDetailActivity.this).isInitialized() ? 0.0F : 180.0F);
            }
        });
    }

    /**
     * Does nothing unless the carrier is KT. The message begins with a not-met notice only when
     * the condition fails. The extra note and question appear only when their flags are set. The
     * second button is added only when its text is non-blank. The dialog cannot be cancelled, so
     * the user must press a button.
     */
    private void showKtNoticeDialog(boolean conditionMet, boolean preAgree, boolean llTPlanYn, String primaryText, View.OnClickListener primaryClick, String secondaryText, View.OnClickListener secondaryClick) {
        if (carrier != Carrier.KT) return;
        ConfirmDialog errorDialog = new ConfirmDialog(context);
        StringBuilder message = new StringBuilder();
        if (!conditionMet) {
            message.append("조건이 충족되지 않습니다.\n");
            message.append("\n");
        }
        message.append("※ 프리미엄 싱글결합 조건 ※\n");
        message.append("인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        if (preAgree) {
            message.append("\n\n결합을 해제하고 요금제를 변경하시겠습니까?");
        }
        errorDialog.setMessage(message.toString());
        if (llTPlanYn) {
            errorDialog.setNote("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        }
        errorDialog.setPositiveButton(primaryText, primaryClick);
        if (!StringUtils.isBlank(secondaryText)) {
            errorDialog.setNegativeButton(secondaryText, secondaryClick);
        }
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    static void setCarrier(MobileDetailActivity activity, Carrier carrier) {
        activity.carrier = carrier;
    }

    static void accessShowKtNoticeDialog(MobileDetailActivity activity, boolean conditionMet, boolean preAgree, boolean llTPlanYn, String primaryText,
            View.OnClickListener primaryClick, String secondaryText, View.OnClickListener secondaryClick) {
        activity.showKtNoticeDialog(conditionMet, preAgree, llTPlanYn, primaryText, primaryClick, secondaryText, secondaryClick);
    }

    /**
     * Returns null unless both the discount state and the selected telecom are non-blank; callers
     * must handle null.
     */
    private BasePlanSummary buildSummary() {
        String mobile;
        PlanOffer summarySelect = null;
        if (!StringUtils.isBlank(detailModel.getDiscountState()) && !StringUtils.isBlank(detailModel.getSelectedTelecom())) {
            // A telephone saved through saveTelephone takes precedence. Otherwise the configured
            // value is used.
            if (StringUtils.isBlank(mName)) {
                mobile = ConfigUtils.getConfigValue(context, "mTelephone");
            } else {
                mobile = mName;
            }
            // Only CHOICE maps to the choice form; every other discount mode maps to GONGSI.
            summarySelect = new PlanOffer(carrier, planType, ConfigUtils.getConfigValue(context, "mName"), titleTextView.getText().toString(), mobile, subtitleTextView.getText().toString(), detailModel, colorPicker.getSpecColorText(), detailModel.getDiscountMode() == DiscountMode.CHOICE ? FormAction.Visibility.CHOICE : FormAction.Visibility.GONGSI);
            // The typed phone number overrides the one passed to the constructor, but only when
            // the field is non-empty.
            if (phoneEditText.getText().length() > 0) {
                summarySelect.setPhoneNumber(phoneEditText.getText().toString());
            }
            // Any failure reading the cable cart extra is ignored, and the summary is returned
            // without it.
            try {
                summarySelect.setExtra((CableCart) StringUtils.getParcelable(getIntent().getBundleExtra("bCableData"), "dcMainData", CableCart.class));
            } catch (Exception ignored) {
            }
        }
        return summarySelect;
    }

    /**
     * The product detail is cleared before resetState runs, and then the list is reloaded.
     */
    private void onClearClick(View v) {
        detailModel.setProductDetail(null);
        detailModel.resetState();
        refreshPlanList();
    }

    /**
     * The loading flag and subscription are cleared before the click is replayed, so the handler
     * sees the cleared state.
     */
    private void resetPlanAndClick(MobilePlan plan, View v) {
        isLoadingPlans = false;
        plan.clearPlanSubscription();
        v.performClick();
    }

    /**
     * Re-applies the toggle states stored in the presenter. Each section is visible when its flag
     * is false, the inverse of what the click handlers store.
     */
    private void applyViewStates() {
        this.promoTextView.setVisibility(!presenter.isPromoExpanded() ? View.VISIBLE : View.GONE);
        this.promoArrow.setRotation(!presenter.isPromoExpanded() ? 180.0F : 0.0F);
        this.cardTextView.setVisibility(!presenter.isCardSelected() ? View.VISIBLE : View.GONE);
        this.cardArrow.setRotation(presenter.isCardSelected() ? 0.0F : 180.0F);
        LinearLayout subscribeContainer = (LinearLayout) findViewById(R.id.subscribed_layout);
        ViewGroup availableContainer = (LinearLayout) findViewById(R.id.subscibe_layout);
        boolean enabled = presenter.isEnabled();
        if (subscribeContainer.getChildCount() > 0) {
            for (int i = 0; i < subscribeContainer.getChildCount(); i++) {
                TextView tv = (TextView) subscribeContainer.getChildAt(i).findViewById(R.id.textView_title);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, 0);
            }
            findViewById(R.id.cancel_button).setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (availableContainer.getChildCount() == 0 && subscribeContainer.getChildCount() > 0) {
            findViewById(R.id.subscibe_txt).setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        subscribeContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
        this.subscribeArrow.setRotation(enabled ? 0.0F : 180.0F);
        findViewById(R.id.recommend_amount_layout).setVisibility(!presenter.isInitialized() ? View.VISIBLE : View.GONE);
        this.recommendArrow.setRotation(presenter.isInitialized() ? 0.0F : 180.0F);
    }

    /**
     * With load true, the check message is shown, and the notice, the info view and the empty-plan
     * view are hidden. Otherwise the empty-plan view shows only when there is no status text.
     */
    private void updateEmptyState(boolean load) {
        String statusText = detailModel.getPlanCategory();

        this.colorPicker.setDanmalInfoViewVisibility(load || StringUtils.isBlank(statusText) || this.colorPicker.getSpecDataOrNull() == null ? View.GONE : View.VISIBLE);
        this.emptyPlanView.setVisibility(load || !StringUtils.isBlank(statusText) ? View.GONE : View.VISIBLE);
        if (!load) {
            // With status text but no spec data, a service name containing the dicata_10 string
            // shows the whole image. Any other service name shows the status inside the error
            // text.
            if (!StringUtils.isBlank(statusText) && this.colorPicker.getSpecDataOrNull() == null) {
                if (detailModel.getServiceName().contains(getString(R.string.dicata_10))) {
                    this.colorPicker.setWholeImageViewVisibility(View.VISIBLE);
                    this.colorPicker.setEmptyViewVisibility(View.GONE);
                    this.colorPicker.setEmptyViewText("");
                } else {
                    String rawStatus = getString(R.string.flux_has_err, statusText);
                    this.colorPicker.setEmptyViewVisibility(View.VISIBLE);
                    this.colorPicker.setEmptyViewText(rawStatus);
                }
            } else {
                this.colorPicker.setEmptyViewVisibility(View.GONE);
                this.colorPicker.setEmptyViewText("");
            }
        } else {
            String emptyText = getString(R.string.check_numb);
            this.colorPicker.setEmptyViewVisibility(View.VISIBLE);
            this.noticeTextView.setVisibility(View.GONE);
            this.colorPicker.setEmptyViewText(emptyText);
        }
    }

    static void accessRefreshDetail(MobileDetailActivity activity) {
        activity.refreshDetailViews();
    }

    static void accessShowPriceDialog(MobileDetailActivity activity, int styleRes, ArrayList priceList, boolean updateOnly) {
        activity.showPriceDialog(styleRes, priceList, updateOnly);
    }

    /**
     * Collects every displayed value into one PriceState. The detail model is changed while this
     * runs: rental is switched off and then restored from isRentalMode at the end. Values read
     * before that switch are the rental-mode ones, and values read after it are the plain ones.
     */
    private PriceState buildPriceState() {
        int subscriptionDays = detailModel.getSubscriptionDays();
        int priceRate = detailModel.isPublicPlan() ? detailModel.getDefaultAmount() : detailModel.getBaseRate();
        boolean isUnLimited = detailModel.isPublicPlan() ? detailModel.isApproved() : detailModel.isNoUnlimitedData();
        int totalPrice = detailModel.getSubsidy(detailModel.isPublicPlan(), false);
        int pointAmount = detailModel.getPointAmountValue();
        int otherValue = detailModel.getOtherAmountValue();
        int hbCardOtherValue = detailModel.getCashAmountValue();
        // In rental mode the monthly price is taken from the public-subsidy mode, then the choice mode is restored.
        if (detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null && detailModel.getDiscountMode() == DiscountMode.CHOICE) {
            detailModel.setDiscountMode(DiscountMode.GONGSI);
            totalPrice = detailModel.getSubsidy(detailModel.isPublicPlan(), false);
            detailModel.setDiscountMode(DiscountMode.CHOICE);
        }
        // Read after the temporary switch above, so in rental choice mode this is CHOICE again,
        // while totalPrice holds the public-subsidy figure.
        DiscountMode discountMode = detailModel.getDiscountMode();
        boolean isRentalMode = detailModel.isRentalMode();
        // Rental is off from here until the end, so plainSubscriptionDays, plainDiscountMode and
        // applyDetail below all see the non-rental state.
        detailModel.setRental(false);
        int plainSubscriptionDays = detailModel.getSubscriptionDays();
        DiscountMode plainDiscountMode = detailModel.getDiscountMode();
        StringBuilder planSubjects = new StringBuilder();
        StringBuilder priceOptionPrices = new StringBuilder();
        StringBuilder priceOptionCodes = new StringBuilder();
        StringBuilder priceOptionLevels = new StringBuilder();
        // Builds four comma-joined lists, one entry per benefit in the same order: names, item
        // codes, level values, and the index of the level among the option values. The receiver
        // matches them up by position.
        if (detailModel.getBenefits() != null) {
            for (AddonItem addonItem : (ArrayList<AddonItem>) detailModel.getBenefits()) {
                if (planSubjects.length() > 0) {
                    planSubjects.append(",");
                }
                planSubjects.append(addonItem.getItemName());
                if (priceOptionPrices.length() > 0) {
                    priceOptionPrices.append(",");
                }
                priceOptionPrices.append(addonItem.getItemCode());
                if (priceOptionCodes.length() > 0) {
                    priceOptionCodes.append(",");
                }
                priceOptionCodes.append(addonItem.getLevelValue());
                if (priceOptionLevels.length() > 0) {
                    priceOptionLevels.append(",");
                }
                // An item whose level is 0 or that is special gets -1. Otherwise it gets the index
                // of the first option equal to its level. For example, level 3 with options
                // "1","3","5" gives 1. If no option matches, or the option list is empty, nothing
                // is appended for that item. An option value that is not a number makes
                // Integer.parseInt throw.
                for (int i = 0; i < addonItem.getOptionValues().size(); i++) {
                    if (addonItem.getLevelValue() == 0 || addonItem.isSpecial()) {
                        priceOptionLevels.append(-1);
                        break;
                    }
                    if (addonItem.getLevelValue() == Integer.parseInt((String) addonItem.getOptionValues().get(i))) {
                        priceOptionLevels.append(i);
                        break;
                    }
                }
            }
        }
        StringBuilder recommendSubjects = new StringBuilder();
        StringBuilder recommendPrices = new StringBuilder();
        StringBuilder recommendCodes = new StringBuilder();
        StringBuilder recommendLevels = new StringBuilder();
        if (getTaggedDetail() != null && getTaggedDetail().getBenefits() != null) {
            for (AddonItem addonItem : (ArrayList<AddonItem>) getTaggedDetail().getBenefits()) {
                if (recommendSubjects.length() > 0) {
                    recommendSubjects.append(",");
                }
                recommendSubjects.append(addonItem.getItemName());
                if (recommendPrices.length() > 0) {
                    recommendPrices.append(",");
                }
                recommendPrices.append(addonItem.getItemCode());
                if (recommendCodes.length() > 0) {
                    recommendCodes.append(",");
                }
                recommendCodes.append(addonItem.getLevelValue());
                if (recommendLevels.length() > 0) {
                    recommendLevels.append(",");
                }
                // Same encoding as the benefit lists above, applied to the tagged detail's
                // benefits.
                for (int i = 0; i < addonItem.getOptionValues().size(); i++) {
                    if (addonItem.getLevelValue() == 0 || addonItem.isSpecial()) {
                        recommendLevels.append(-1);
                        break;
                    }
                    if (addonItem.getLevelValue() == Integer.parseInt((String) addonItem.getOptionValues().get(i))) {
                        recommendLevels.append(i);
                        break;
                    }
                }
            }
        }
        String phoneText = phoneEditText.getText().toString();
        CartItem currentItem;
        // With missing data, the cart fields below fall back to "", "" and false.
        if (isMissingData()) {
            currentItem = null;
        } else {
            currentItem = getCurrentDetail();
        }
        String addonItemName = detailModel.getDetailInfo() == null ? "" : detailModel.getDetailInfo().getName();
        int addonItemValue = detailModel.getDetailInfo() == null ? 0 : detailModel.getDetailInfo().getAmount();
        String addonItemPriceValue = detailModel.getDetailInfo() == null ? "" : detailModel.getDetailInfo().getPriceText();
        DetailInfo detailInfo = detailModel.getDetailInfo();
        // True only when detail info exists with a blank name and a non-blank code.
        boolean detailBlank = detailInfo != null && StringUtils.isBlank(detailInfo.getName()) && !StringUtils.isBlank(detailInfo.getCode());
        String[] optionSubjects = new String[5];
        String[] optionNames = new String[5];
        int[] optionAmounts = new int[5];
        boolean[] optionBlankFlags = new boolean[5];
        String[] optionPrices = new String[5];
        ArrayList selectedItems = detailModel.getSelectedItems();
        // There are always five option slots whatever the number of selected items. For a slot
        // past the end of the list, or when the list is null, the exception is swallowed: the
        // subject stays null and the price is "".
        for (int i = 0; i < 5; i++) {
            try {
                optionSubjects[i] = ((PlanOption) selectedItems.get(i)).getSubject();
            } catch (Exception ignored) {
                optionPrices[i] = "";
            }
            DetailInfo optionInfo = null;
            try {
                optionInfo = ((PlanOption) detailModel.getSelectedItems().get(i)).getDetailInfo();
            } catch (Exception ignored) {
            }
            if (optionInfo == null) {
                optionNames[i] = "";
                optionAmounts[i] = 0;
                optionBlankFlags[i] = false;
                optionPrices[i] = "";
            } else {
                // An option without a code is sent with an empty name and zero amount, but its
                // price text is still copied.
                if (StringUtils.isBlank(optionInfo.getCode())) {
                    optionNames[i] = "";
                    optionAmounts[i] = 0;
                    optionBlankFlags[i] = false;
                } else {
                    optionNames[i] = optionInfo.getName();
                    optionAmounts[i] = optionInfo.getAmount();
                    // The flag is true only when a code exists but the name is blank, matching
                    // detailBlank and the addon flags.
                    optionBlankFlags[i] = StringUtils.isBlank(optionInfo.getName());
                }
                optionPrices[i] = optionInfo.getPriceText();
            }
        }
        int selectedColorIndex = colorPicker.getSelectedColorIndex();
        DetailInfo addonInfo;
        if (detailModel.getAddon() == null) {
            addonInfo = null;
        } else {
            addonInfo = detailModel.getAddon().getDetailInfo();
        }
        String addonPriceText = addonInfo == null ? "" : addonInfo.getPriceText();
        DetailInfo optionAddonInfo;
        if (detailModel.getOptionAddon() == null) {
            optionAddonInfo = null;
        } else {
            optionAddonInfo = detailModel.getOptionAddon().getDetailInfo();
        }
        String optionAddonPriceText = optionAddonInfo == null ? "" : optionAddonInfo.getPriceText();
        PriceState priceState = new PriceState(ConfigUtils.getConfigRoot(context), "", "", "", carrier, planType, detailModel.getPlanLabel(), detailModel.getMainTitle(), selectedColorIndex, subscriptionDays,
                plainSubscriptionDays, detailModel.getPaymentType(), detailModel.getFeeTotal(), priceRate, detailModel.getPrimaryLabel(), detailModel.getSecondaryLabel(), detailModel.getTertiaryLabel(), detailModel.getQuaternaryLabel(),
                detailModel.getFooterLabel(), detailModel.getDataUsage(), detailModel.getVoiceUsage(), detailModel.getSmsUsage(), detailModel.getBenefitList(), detailModel.getPlanName(), detailModel.buildDiscountText(false),
                (getTaggedDetail() == null ? detailModel : getTaggedDetail()).getMainDiscountText(), detailModel.getDiscountType(), detailModel.getDiscountAmount(), detailModel.getPendingPoints(), detailModel.getTvServiceName(), detailModel.getPendingAmount(),
                detailModel.getPendingLabel(), detailModel.getPlanCategory(), detailModel.getPriceMode(), detailModel.getDiscountRate(), pointAmount, otherValue, detailModel.getAdditionalInfo(), detailModel.getAddonTitle(),
                addonInfo == null ? "" : detailModel.getAddon().getDetailInfo().getName(), addonInfo == null ? 0 : addonInfo.getAmount(),
                addonInfo != null && StringUtils.isBlank(addonInfo.getName()) && !StringUtils.isBlank(addonInfo.getCode()), detailModel.getAddonPrice(), detailModel.hasAddonFlag(), hbCardOtherValue, detailModel.getPlanPrice(), totalPrice,
                detailModel.getDataBoosters(), detailModel.getVoiceOption(), detailModel.getSelectedTelecom(), detailModel.isRentalAvailable(), currentItem == null ? "" : currentItem.getProductCode(),
                currentItem == null ? "" : currentItem.getJoinDate(), currentItem != null && currentItem.isSelected(), addonItemName, addonItemValue, detailBlank, optionSubjects, optionNames, optionAmounts, optionBlankFlags,
                inputEditText.getText().toString(), phoneText, subtitleTextView.getText().toString(), titleTextView.getText().toString(), searchTextView.getText().toString(),
                signatureImageView.getTag() == null ? "" : signatureImageView.getTag().toString(), "", discountMode == DiscountMode.GONGSI, discountMode == DiscountMode.CHOICE, plainDiscountMode,
                isLoadingPlans, detailModel.getRentalOptions(), detailModel.getRentalAmount(), detailModel.getExemptionOptions(), detailModel.getExemptionAmount(), detailModel.getDeviceOption(), isRentalMode, detailModel.getSubscriptionInfo(), addonItemPriceValue, addonPriceText,
                optionPrices, detailModel.getExtraAmount(), planSubjects.toString(), priceOptionPrices.toString(), priceOptionCodes.toString(), priceOptionLevels.toString(),
                recommendSubjects.toString(), recommendPrices.toString(), recommendCodes.toString(), recommendLevels.toString(), isUnLimited, detailModel.getOptionAddonName(),
                optionAddonInfo == null ? "" : detailModel.getOptionAddon().getDetailInfo().getName(), optionAddonInfo == null ? 0 : optionAddonInfo.getAmount(),
                optionAddonInfo != null && StringUtils.isBlank(optionAddonInfo.getName()) && !StringUtils.isBlank(optionAddonInfo.getCode()), optionAddonPriceText);
        priceState.applyDetail(detailModel.getSummaryExtras());
        // Puts back the rental flag captured before it was switched off; it must stay after
        // applyDetail, which has to run with rental off.
        detailModel.setRental(isRentalMode);
        return priceState;
    }

    /**
     * Benefits are read after resetState and put back on the cart item once the callback has run,
     * so the selection does not replace them.
     */
    private void onAmountSelected(AmountCallback callback, CartItem cartItem, View v) {
        detailModel.resetState();
        ArrayList preservedBenefits = detailModel.getBenefits();
        callback.onSelected(cartItem);
        cartItem.setBenefits(preservedBenefits);
        refreshPlanList();
    }

    TextView headerText;
    TextView subHeaderText;
    View topDivider;
    RelativeLayout summaryLayout;
    LinearLayout discountContainer;
    RelativeLayout detailRowLayout08;
    View clearButton;
    RelativeLayout actionLayout;
    TextView modelText;
    LinearLayout summaryContainer;
    TextView optionLabel;
    TextView serviceLabel;
    TextView periodText;
    SeekBar ratioSeekBar;
    RelativeLayout extraLayout;
    TextView feeLabel;
    TextView supportText;
    private DetailInfo detailInfo;
    TextView nameText;
    ReceiptFragment receiptFragment;

    private void onOptionClick(View view) {
        if (view.getId() == 2131296609) {
            // Toggles the plan consultation mode
            this.isLoadingPlans = !this.isLoadingPlans;
            if (this.isLoadingPlans) {
                ContentAnalytics.logContentSelected(hostContext, "상세상담 요금제상담 클릭");
            } else {
                this.detailModel.setDiscountMode(DiscountMode.GONGSI);
                // The warning is re-shown only when it has text and is currently GONE (8). An
                // empty warning stays hidden.
                if (!StringUtils.isBlank(this.warningText.getText().toString()) && this.warningText.getVisibility() == 8) {
                    this.warningText.setVisibility(0);
                }
            }
        } else {
            MobilePlan target = this.isLoadingPlans ? this.alternativePlan : this.detailModel;
            if (target != null && target.getSubscriptionInfo() != null && target.isRentalMode()
                    && (view.getId() == 2131296600 || view.getId() == 2131296599)) {
                if ((!target.getSubscriptionInfo().isGongsiAllowed() && view.getId() == 2131296600)
                        || (!target.getSubscriptionInfo().isChoiceAllowed() && view.getId() == 2131296599)) {
                    String msg = target.getSubscriptionName() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?";
                    // In loading mode, confirming switches to the captured plan. Otherwise,
                    // confirming clicks the same view again, which re-enters this handler.
                    if (this.isLoadingPlans) {
                        MobilePlan snapshot = target;
                        showConfirm(msg, () -> resetPlanAndClick(snapshot, view));
                    } else {
                        showConfirm(msg, () -> view.performClick());
                    }
                    return;
                }
                // The mode and price are tried on a new MobilePlan built from target, so target
                // keeps its own mode. The copy's mode matches the button: 2131296600 is GONGSI and
                // 2131296599 is CHOICE.
                MobilePlan copy = new MobilePlan(target);
                copy.setMonthlyPrice(copy.getCurrentPrice());
                copy.setDiscountMode(view.getId() == 2131296600 ? DiscountMode.GONGSI : DiscountMode.CHOICE);
                FeeCalculator priceParams = copy.buildPriceParams();
                int requiredPrice = priceParams.getRequiredPrice(false);
                ChangeType subType = copy.getSubscriptionType();
                ChangeType resellType = ChangeType.TYPE_RESELL;
                // Resell subscriptions compare against the base fee amount, truncated to int. The
                // others use the base amount.
                int baseCheck = (subType == resellType)
                        ? (int) priceParams.getBaseFee().getAmount()
                        : priceParams.getBaseAmount();
                if (requiredPrice > baseCheck) {
                    ConfirmDialog dialog = new ConfirmDialog(hostContext);
                    if (requiredPrice > baseCheck) {
                        dialog.setMessage(PriceFormatter.format(this.detailModel.getCarrier(), this.detailModel.getSecondCarrier())
                                + "금 적용 시, 1구간 금액이 기준금액("
                                + StringUtils.formatNumber(requiredPrice)
                                + "원)보다 작아 적용이 불가합니다.\n선택약정 또는 일반할부를 선택해주세요.");
                    } else {
                        dialog.setMessage("구간할부 적용 시 1구간 할부원금이 "
                                + StringUtils.formatNumber(requiredPrice)
                                + "원 이상이거나, 0원일 시에만 적용 가능합니다.");
                        dialog.setSubMessage("초과된 할인항목 : 추가지원금\n위 항목을 재설정하시거나 일반 할부를 선택해주세요.");
                    }
                    if (target.getSubscriptionType() == resellType) {
                        dialog.setNoteText("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                    }
                    dialog.setTitle(null);
                    dialog.show();
                    return;
                }
            }
            if (view.getId() == 2131296600 || view.getId() == 2131296599) {
                if (!StringUtils.isBlank(this.warningText.getText().toString())
                        && this.warningText.getVisibility() == 8
                        && this.isLoadingPlans
                        && view.getId() != 2131296599) {
                    this.warningText.setVisibility(0);
                }
                // Tapping a selected 2131296599 falls back to GONGSI only in loading mode or when
                // nothing is purchased. Tapping a selected 2131296600 changes nothing.
                if (view.isSelected()) {
                    if (view.getId() == 2131296599 && (this.isLoadingPlans || this.detailModel.isNotPurchased())) {
                        this.detailModel.setDiscountMode(DiscountMode.GONGSI);
                    }
                } else {
                    // Selecting 2131296600 leaves loading mode and puts the alternative plan back
                    // on GONGSI, when it exists.
                    if (view.getId() == 2131296600 && this.isLoadingPlans) {
                        this.isLoadingPlans = false;
                        if (this.alternativePlan != null) {
                            this.alternativePlan.setDiscountMode(DiscountMode.GONGSI);
                        }
                    }
                    DiscountMode newMode = view.getId() == 2131296600
                            ? DiscountMode.GONGSI
                            : (view.getId() == 2131296599 ? DiscountMode.CHOICE : null);
                    if (view.getId() == 2131296599) {
                        // The name aside, this is true when the rate is 0. Choosing CHOICE in that
                        // state clears point, other and payment type and resets the base amount to
                        // 24. Sections are hidden first, so their flags reflect the old amounts.
                        boolean hasRate = this.detailModel.getDefaultRate() == 0;
                        boolean hasPoint = this.detailModel.getPointAmountValue() > 0;
                        boolean hasOther = this.detailModel.getOtherAmountValue() > 0;
                        if (hasRate && (hasPoint || hasOther || this.detailModel.getPaymentType() != PaymentType.NONE)) {
                            updateSectionVisibility(true, false, hasPoint, hasOther, false, false, false, false, false, false, false, false);
                            this.detailModel.setPaymentType(PaymentType.NONE);
                            this.detailModel.setBaseAmount(24);
                            if (hasPoint) {
                                this.detailModel.setPointAmount(0);
                            }
                            if (hasOther) {
                                this.detailModel.setOtherAmount(0);
                            }
                        }
                    }
                    this.detailModel.setDiscountMode(newMode);
                    // These amounts are captured before recalculatePrices. Each flag below is then
                    // true only for an amount that was positive and became zero through the mode
                    // change. Cash also requires subscription days above zero.
                    int other1 = this.detailModel.getOtherAmountTotal();
                    int other2 = this.detailModel.getExemptionAmount();
                    int other3 = this.detailModel.getPointAmountValue();
                    int other4 = this.detailModel.getOtherAmountValue();
                    int other5 = this.detailModel.getCardAmount();
                    int other6 = this.detailModel.getDataLimit();
                    int other7 = this.detailModel.getCashAmountValue();
                    this.detailModel.recalculatePrices();
                    updateSectionVisibility(false, false,
                            other3 > 0 && this.detailModel.getPointAmountValue() == 0,
                            other4 > 0 && this.detailModel.getOtherAmountValue() == 0,
                            other5 > 0 && this.detailModel.getCardAmount() == 0,
                            other1 > 0 && this.detailModel.getOtherAmountTotal() == 0,
                            other2 > 0 && this.detailModel.getExemptionAmount() == 0,
                            other6 > 0 && this.detailModel.getDataLimit() == 0,
                            other7 > 0 && this.detailModel.getInstallmentMonths() > 0 && this.detailModel.getCashAmount() == 0,
                            false, false, false);
                }
            }
            showMobileNotice();
        }
        // Runs on every path except the two dialog returns above, so those leave plan state
        // untouched.
        refreshPlanState(true);
    }

    private void setClickListeners2() {
        View.OnClickListener listener = this::onViewClicked;
        // The eSIM line's fee (shown while the device takes an eSIM) is entered on the number pad; DeferCountListener keeps it.
        cardBenefitValue.setOnClickListener(view -> {
            NumberPadDialog pad = new NumberPadDialog.Builder().setUnit("원").build();
            pad.setListener(new DeferCountListener(this));
            pad.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
        });
        this.detailText29.setOnClickListener(listener);
        findViewById(2131298172).setOnClickListener(listener);
        this.contractFeeView.setOnClickListener(listener);
        View touchArea = findViewById(2131298173);
        touchArea.setOnClickListener(listener);
        // Touches on the contract fee view are passed to the touch area behind it, which has its
        // own click listener.
        this.contractFeeView.setOnTouchListener(
                (target, event) -> forwardTouchEvent(touchArea, target, event));
        this.cardNameLabel.setOnClickListener(listener);
        this.chargeText2.setOnClickListener(listener);
        this.changePlanOption.setOnClickListener(listener);
        this.titleText.setOnClickListener(listener);
        this.labelText.setOnClickListener(listener);
        this.optionLabel.setOnClickListener(listener);
        this.cycleTextView.setOnClickListener(listener);
        this.serviceLabel.setOnClickListener(listener);
        this.codeText2.setOnClickListener(listener);
        this.detailText76.setOnClickListener(listener);
        this.feeLabel.setOnClickListener(listener);
        this.depositNoteView.setOnClickListener(listener);
        this.amountText3.setOnClickListener(listener);
        this.dateText2.setOnClickListener(listener);
        this.countText2.setOnClickListener(listener);
        this.detailText35.setOnClickListener(listener);
        findViewById(2131298184).setOnClickListener(listener);
        this.cardBenefitText.setOnClickListener(listener);
        this.detailText53.setOnClickListener(listener);
        this.benefitText.setOnClickListener(listener);
        this.addText.setOnClickListener(listener);
        this.cardLayout.setOnClickListener(listener);
        findViewById(2131299518).setOnClickListener(listener);
        this.dataText.setOnClickListener(listener);
        this.clearButton.setOnClickListener(listener);
        this.closeButton.setOnClickListener(listener);
        // The plan detail (PlanDetailFragment) of either compared plan's panel.
        this.currentDivider.setOnClickListener(listener);
        this.choiceDivider.setOnClickListener(listener);
        // The divider opens the sub-plan detail instead of going through onViewClicked.
        this.dividerView.setOnClickListener(v -> openSubDalmelinDetail(v));
    }

    private void showPriceDialog(int position, ArrayList list, boolean isEdit) {
        AddonItem item = (AddonItem) list.get(position);
        ConfirmDialog dialog = new ConfirmDialog(hostContext);
        dialog.setMessage("프로모션 할인 금액이 수동입력되었습니다.\n변경 후 요금제에도 프로모션할인을 수동입력하시겠습니까?");
        dialog.setPositiveButton("예", view -> showPriceInputDialog(item, isEdit, list, position, view));
        dialog.setNegativeButton("아니요", view -> removeChildItem(item, isEdit, list, position, view));
        // Outside taps do not dismiss this dialog, so the choice goes through one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void refreshPlan(MobileDetailActivity a) { a.requestRecordAudioPermission(); }
    static void applyColorItem(MobileDetailActivity a, int p, ArrayList l) { a.showColorDialog(p, l); }

    /**
     * Returns the minimum number of months before a change. It also writes chargeText, as a side
     * effect, for public plans. Public plans are floored at 6. KT is floored at 3 when its default
     * rate is 12 and at 6 otherwise. Other carriers on non-public plans can return 0.
     */
    private int resolveDiscountCode(CartItem cartItem) {
        boolean hasPoint1 = this.detailModel.getPointAmountValue() > 0;
        MobilePlan candidate = buildPlanCopy(cartItem, this.detailModel.getSubsidy(true, false));
        DetailInfo config = this.detailModel.getConfig();
        String dateStr = "";
        if (!StringUtils.isBlank(config.getDate())) {
            String months = StringUtils.formatMonthsSince(config, getCalendar());
            // "-1" from formatMonthsSince maps to the keep marker, which disables the date-based
            // check. A blank config date leaves dateStr empty, with the same effect.
            dateStr = months.equals("-1") ? "유지" : months + " 이후 변경 가능";
        }
        int minMonths = 0;
        if (this.detailModel.isPublicPlan()) {
            int currentPay = this.detailModel.getSubsidy(true, false);
            int newPay = candidate.getPlanFee(true);
            // A payment of 18 on either side skips the subtraction and shows the fixed text
            // instead. monthDiff then stays 18, and that value is what isChangeAllowed receives
            // below.
            int monthDiff = 18;
            if (currentPay != 18 && newPay != 18) {
                // When excludeDiscount is set, the candidate's price is ignored and the difference
                // is the whole current payment. For example, current 55000 and new 40000 give
                // 15000 normally, or 55000 with the flag.
                monthDiff = currentPay - (this.excludeDiscount ? 0 : newPay);
                PlanType pt = this.detailModel.getPlanType();
                if (pt != PlanType.SK_PREMIUM_PASS_NONE
                        && pt != PlanType.KT_BASIC_COURSE
                        && pt != PlanType.LG_BASIC_PLAN) {
                    Carrier carrier = this.carrier;
                    // A negative difference is clamped to 0 except for the three listed plan types
                    // and the Telink, Hello and MMobile carriers. UMobi is clamped only when
                    // payment minus penalty is at least 44000. Any negative value left over is
                    // shown unsigned, because of Math.abs.
                    if (carrier != Carrier.Telink
                            && carrier != Carrier.Hello
                            && carrier != Carrier.MMobile
                            && (carrier != Carrier.UMobi || this.detailModel.getPlanFee(true) - this.detailModel.calculateTotalDiscount(true) >= 44000)
                            && monthDiff < 0) {
                        monthDiff = 0;
                    }
                }
                this.chargeText.setText(formatWon(Math.abs(monthDiff), false));
            } else {
                this.chargeText.setText("확인불가");
            }
            // Months come from the presenter only when the change is refused and the cart amount
            // is below the plan payment. A refusal with a higher or equal amount leaves 0, which
            // the floor of 6 then lifts. An allowed change, or no date, gives 6 directly.
            if (!dateStr.equals("유지") && !dateStr.isEmpty() && !candidate.isChangeAllowed(this.detailModel.getPlanFee(true) - this.detailModel.calculateTotalDiscount(true), monthDiff, hasPoint1, getCalendar(), this.detailModel.getConfig())) {
                if (cartItem.getAmount() < this.detailModel.getPlanPayment(false)) {
                    minMonths = this.presenter.getMonthsSince(dateStr);
                }
            } else {
                minMonths = 6;
            }
            return minMonths < 6 ? 6 : minMonths;
        }
        if (!dateStr.equals("유지") && !dateStr.isEmpty()) {
            if (!candidate.isChangeAllowed(this.detailModel.getPlanFee(true) - this.detailModel.calculateTotalDiscount(true), 0, hasPoint1, getCalendar(), this.detailModel.getConfig())) {
                if (cartItem.getAmount() < this.detailModel.getPlanPayment(false)) {
                    minMonths = this.presenter.getMonthsSince(dateStr);
                }
            } else {
                minMonths = 6;
            }
        } else if (this.detailModel.getDefaultRate() == 12 && this.carrier == Carrier.KT) {
            minMonths = 3;
        } else {
            minMonths = 6;
        }
        return this.carrier == Carrier.KT
                ? (this.detailModel.getDefaultRate() == 12 ? (minMonths < 3 ? 3 : minMonths) : (minMonths < 6 ? 6 : minMonths))
                : minMonths;
    }

    private void arrangeLayouts() {
        int col1Height = this.contentWrapper.getHeight();
        int col2Height = this.detailRowLayout08.getHeight();
        int diff = Math.abs(col1Height - col2Height);
        int screenHeight = getResources().getDimensionPixelSize(2131165275);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout.LayoutParams text2Params = new RelativeLayout.LayoutParams(this.detailRowLayout08.getWidth(), -2);
        // The column with the shorter content gets the height difference added to its top margin,
        // so both end at the same bottom. For example, heights 100 and 140 with a 16px gap give
        // the action layout 40 + 0 + 16 = 56 and the other layout 16. Margins read here are still
        // 0 when first used.
        if (col1Height < col2Height) {
            actionParams.topMargin = diff + text2Params.topMargin + screenHeight;
            text2Params.topMargin = screenHeight;
        } else {
            text2Params.topMargin = diff + actionParams.topMargin + screenHeight;
            actionParams.topMargin = screenHeight;
        }
        // Rule 3 places each layout below the given anchor view. Width -2 is wrap-content, and the
        // second layout keeps detailRowLayout08's width.
        actionParams.addRule(3, 2131298171);
        this.actionLayout.setLayoutParams(actionParams);
        text2Params.addRule(3, 2131298185);
        this.bottomLayout2.setLayoutParams(text2Params);
    }

    private void onSpecLoaded(int state, ApiResult result) {
        setFoldExpanded(this.isLoadingPlans);
        this.detailModel.setPlanOption(this.colorPicker.getSpecDataOrNull());
        refreshPlanList();
        // A null service name, or one containing "미구매", hides the warning instead of showing the
        // notice.
        if (this.detailModel.getServiceName() == null || this.detailModel.getServiceName().contains("미구매")) {
            this.warningText.setVisibility(8);
        } else {
            showPlanNotice();
        }
    }

    private void applyContractPeriod(ContractPeriod period) {
        String label = period.getLabel();
        // The label must begin with a number followed by "개월". Without "개월", indexOf returns -1
        // and substring throws. Non-digits before it make parseInt throw.
        int months = Integer.parseInt(label.substring(0, label.indexOf("개월")));
        this.detailModel.setBaseAmount(months);
        String discountLabel = period.getValue();
        if (discountLabel.equals("무약정")) {
            this.detailModel.setDefaultAmount(0);
            this.detailModel.setDiscountBase(0);
            this.detailModel.setNoUnlimited(false);
        } else {
            try {
                // A value such as "24개월" parses to 24. "12+12개월" fails here, and the fallback
                // turns the whole string into "12". That fallback also marks the plan approved and
                // sets noUnlimited. Any other format throws from inside the catch.
                int discount = Integer.parseInt(discountLabel.replace("개월", ""));
                this.detailModel.setDefaultAmount(discount);
                this.detailModel.setDiscountBase(discount);
                this.detailModel.setNoUnlimited(false);
            } catch (NumberFormatException e) {
                int discount = Integer.parseInt(discountLabel.replace("12+12개월", "12"));
                this.detailModel.setDefaultAmount(discount);
                this.detailModel.setDiscountBase(discount);
                this.detailModel.setApproved(true);
                this.detailModel.setNoUnlimited(true);
            }
            // Only a period with a contract switches to CHOICE, and only in loading mode. "무약정"
            // never changes the discount mode.
            if (this.isLoadingPlans) {
                this.detailModel.setDiscountMode(DiscountMode.CHOICE);
                refreshPlanState(false);
            }
        }
    }

    private void showColorDialog(int position, ArrayList list) {
        // Nothing opens while there is no current detail.
        if (getCurrentDetail() == null) return;
        AddonItem item = (AddonItem) list.get(position);
        // Matches by id against the tagged detail's benefits and opens the dialog for the first
        // match only. With no match, nothing is shown. netPrice uses the tagged list's index,
        // while the listener gets the position in the given list.
        for (int i = 0; i < getTaggedDetail().getBenefits().size(); i++) {
            AddonItem existing = (AddonItem) getTaggedDetail().getBenefits().get(i);
            if (item.getId().equals(existing.getId())) {
                int netPrice = getTaggedDetail().calculateNetPrice(i, true);
                MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(item, netPrice, true);
                dialog.setSelectedAmount(item.getAmount());
                dialog.setListener((pos, name) -> updateItemAt(existing, position, list, pos, name));
                dialog.show(getSupportFragmentManager(), item.getName());
                return;
            }
        }
    }

    static void applyUpdate(MobileDetailActivity a, String p1, String p2, boolean p3, boolean p4, boolean p5, boolean p6, boolean p7, boolean p8, boolean p9, boolean p10, boolean p11, boolean p12, Runnable action) {
        a.verifyDanmal(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, action);
    }

    static void showSelectDialogStatic(MobileDetailActivity a, String p1, String p2, int p3, DiscountDetail d) { a.showSelectDialog(p1, p2, p3, d); }

    private String formatDate(DetailInfo info) {
        Calendar date = computeDate(info);
        int currentYear = getCalendar().get(1);
        int targetYear = date.get(1);
        // A target in the current year shows only the month. Otherwise the two-digit year is
        // prefixed. Calendar field 1 is YEAR.
        String format = currentYear == targetYear ? "MM월" : "yy년 MM월";
        return new SimpleDateFormat(format, Locale.KOREA).format(date.getTime());
    }

    private void refreshSummary() {
        // Passes null when data is missing, so the view binds an empty state.
        bindDetail(isMissingData() ? null : getCurrentDetail());
        updateSummaryTexts();
    }

    private void loadSpec(String specKey, String specTitle, boolean hasColor, int colorIndex) {
        // Adds a new listener on every call, including the blank-key path.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
        // A blank key clears spec, colors and selection and returns, so no color is applied.
        if (StringUtils.isBlank(specKey)) {
            this.colorPicker.clearSpec();
            this.colorPicker.clearColors();
            this.colorPicker.clearSelection();
            setFoldExpanded(this.isLoadingPlans);
            return;
        }
        // The spec is requested only when the key differs from the loaded one. The old spec is
        // cleared first. The color below is applied whether or not a request was made.
        if (this.colorPicker.getSpecDataOrNull() == null || !specKey.equals(this.colorPicker.getSpecDataOrNull().getKey())) {
            if (this.colorPicker.getSpecDataOrNull() != null) {
                this.colorPicker.clearSpec();
            }
            this.colorPicker.setSpec(specKey, specTitle);
            this.colorPicker.requestSpec(this.isLoadingPlans, true, (state, result) -> onSpecLoaded(state, result));
        }
        if (hasColor) {
            this.colorPicker.setSelectedColorIndex(colorIndex);
            this.colorPicker.applySelectedColor();
        }
    }

    private void updateView(Runnable onComplete) {
        this.searchInput.clearFocus();
        this.clearButton.setVisibility(StringUtils.isBlank(this.detailModel.getPlanSubtitle()) ? 8 : 0);
        this.arrowImage3.setVisibility(StringUtils.isBlank(this.detailModel.getPlanSubtitle()) ? 8 : 0);
        this.detailText92.setText(this.detailModel.getMinuteText());
        this.colorText.setText(this.detailModel.getCountText());
        this.detailText96.setText(this.detailModel.getDataText());
        this.amountText5.setText(StringUtils.formatText(this.detailModel.getDataUsageText()));
        int planFee = this.detailModel.calculateRoundedPrice(true, true, true);
        if (planFee < 0) {
            planFee = 0;
        } else {
            // Rounds down to a multiple of 10: 12345 becomes 12340. Negative fees show 0.
            planFee = (int) (Math.floor(((double) planFee) / 10.0d) * 10.0d);
        }
        // The two amounts take opposite panel widths: detailText100 gets the wide size unless this
        // flag is set, and the discount total gets the reverse. Size unit 0 is pixels.
        boolean shouldAnimate = this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE;
        this.detailText100.setText(formatWon(planFee, false));
        this.detailText100.setTextSize(0, getPanelWidth(!shouldAnimate));
        if (this.detailModel.isRentalMode()
                && (this.detailModel.getSubscriptionType() == ChangeType.TYPE_RESELL
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE
                || this.detailModel.getSubscriptionType() == ChangeType.TYPE_POSTPONE_SUBSCRIPT)) {
            int totalDiscount = this.detailModel.calculateTotalDiscount(true);
            try {
                // A missing tag, or one that is not an Integer, fails the unboxing or the cast and
                // is ignored. The total then excludes any extra discount.
                int extraDiscount = (Integer) this.bottomLayout.getTag();
                totalDiscount += extraDiscount;
            } catch (Exception e) {
            }
            if (totalDiscount < 0) {
                totalDiscount = 0;
            }
            ((TextView) this.detailConstraintB.findViewById(2131299508)).setText(formatWon(totalDiscount, false));
            ((TextView) this.detailConstraintB.findViewById(2131299508)).setTextSize(0, getPanelWidth(shouldAnimate));
        }
        showUsageFee(this.detailModel, this.detailText103);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    private void showSelectDialog(String p1, String p2, int p3, DiscountDetail d) {
        TvPlusFragment f = new TvPlusFragment.Builder(this.carrier).build();
        f.setListener((idx, sub) -> applyTvPlatform(p2, p1, p3, d, idx, sub));
        f.show(getSupportFragmentManager(), TvPlusFragment.class.getName());
    }

    static void showMessageStatic(MobileDetailActivity a, String msg) { a.requestDalmelin(msg); }

    static AppCompatActivity getHostActivity() { return hostContext; }

    /**
     * Posting defers the offset update until the root layout has handled the work already queued.
     */
    private void postRefresh() { this.rootLayout.post(() -> updateTopOffset()); }

    ImageView checkImageView;
    TextView detailText09;
    RelativeLayout detailRowLayout07;
    LinearLayout infoLayout;
    ImageView detailIconF;
    TextView firstDetailText;
    TextView secondDetailText;

    private void onPurchaseClick(View view) {
        // The telecom index is derived from the carrier and plan type pair.
        presenter.requestPurchase(Carrier.getTelecomIndex(carrier, planType));
    }

    private void refreshScreen() {
        updateButtonStates();
        searchInput.clearFocus();
        findViewById(R.id.app_bar).scrollTo(0, 0);
        // While plans are loading, the alternative plan is used when present. Otherwise the detail
        // model is used. Label and code always come from the same plan. The colour index defaults
        // to 0.
        scheduleDelayedUpdate((isLoadingPlans && alternativePlan != null ? alternativePlan : detailModel).getPlanCode(), (isLoadingPlans && alternativePlan != null ? alternativePlan : detailModel).getDeviceModelCode(), getIntent().getIntExtra("phoneColorIndex", 0), true);
        refreshPlanList();
        presenter.setRefreshRequired(Carrier.needsRefresh(carrier));
    }

    private void setSectionVisible(boolean visible) {
        if (!visible) {
            binding.header.leadingView.setVisibility(View.GONE);
            binding.header.trailingView.setVisibility(View.GONE);
        } else {
            binding.header.leadingView.setVisibility(View.VISIBLE);
            binding.header.trailingView.setVisibility(View.VISIBLE);
        }
    }

    private void showCompareList(List list) {
        TelecomChoiceDialog.Companion.show(getSupportFragmentManager(), TelecomType.MOBILE, new ArrayList<>(list), carrier, planType);
    }

    static void toggleInfoPanel(MobileDetailActivity activity, boolean expanded) {
        activity.updateInfoPanel(expanded);
    }

    private void setupWindowFocusListener() {
        rootLayout.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    // The listener removes itself the first time the window gains focus. The
                    // option refresh therefore runs once, using rootLayout's top offset at that
                    // moment.
                    rootLayout.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    MobileDetailActivity.refreshOption(MobileDetailActivity.this, rootLayout.getTop());
                }
            }
        });
    }

    private static int compareDescending(PlanOption first, PlanOption second) {
        // Negating the difference sorts higher order values first. The order values must be close
        // enough that their difference fits in an int.
        return (first.getOrder() - second.getOrder()) * -1;
    }

    private static void resetConstraints(ConstraintLayout layout) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.applyTo(layout);
    }

    private void adjustLayoutForOrientation(boolean wideMode, View view) {
        View parent = (View) searchInput.getParent();
        View view1 = findViewById(R.id.layout_complete_search);
        ConstraintSet cs = buildConstraintSet();

        // The ratio limit is compared against width divided by height. A view at or below it keeps
        // its width. Above it, and only in wide mode, the view is narrowed and the colour area is
        // docked beside it. The view must already be measured. With height 0, a positive width
        // divides to Infinity and passes the test, while 0/0 gives NaN and fails it.
        double aspectLimit = 0.7070707070707071;

        // 너비/높이 비율이 aspectLimit 를 넘을 때만 너비를 줄이고 색상 영역을 옆에 붙인다
        if (wideMode && (double) view.getWidth() / view.getHeight() > aspectLimit) {
            // The view is narrowed to 98% of the width that would hit the limit exactly. For
            // example, height 1980 gives 1980 × 0.70707 ≈ 1400, then × 0.98 = 1372 px.
            double constrainedWidth = view.getHeight() * aspectLimit * 0.98;
            view.setLayoutParams(new FrameLayout.LayoutParams((int) constrainedWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            int dp5 = getResources().getDimensionPixelSize(R.dimen.dp05);
            // The colour area gets half of the narrowed width after three dp05 gaps. With 1372 px
            // and dp05 = 15 px, (1372 − 45) = 1327, and × 0.5 = 663.5, which truncates to 663.
            int margin = (int) ((int) (constrainedWidth - dp5 * 3) * 0.5);
            cs.constrainWidth(R.id.select_color_area, margin);
            cs.constrainHeight(R.id.select_color_area, ConstraintSet.MATCH_CONSTRAINT_SPREAD);
            cs.connect(R.id.select_color_area, ConstraintSet.TOP, R.id.layout_complete_search, ConstraintSet.TOP);
            cs.connect(R.id.select_color_area, ConstraintSet.BOTTOM, R.id.layout_complete_search, ConstraintSet.BOTTOM);
            cs.connect(R.id.select_color_area, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            cs.setMargin(R.id.select_color_area, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.dp05));
        }

        int dp5 = getResources().getDimensionPixelSize(R.dimen.dp05);
        int screenWidth = StringUtils.getScreenWidth(getWindowManager());
        // This runs in both modes. The search block gets half of the full screen width after three
        // dp05 gaps. For example, 1080 px with dp05 = 15 px gives (1080 − 45) × 0.5 = 517.
        int margin = (int) ((screenWidth - dp5 * 3) * 0.5);

        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(constraintLayout);
        constraintSet2.constrainWidth(R.id.layout_complete_search, margin);
        constraintSet2.constrainHeight(R.id.layout_complete_search, ConstraintSet.WRAP_CONTENT);
        constraintSet2.connect(R.id.layout_complete_search, ConstraintSet.TOP, R.id.r_info, ConstraintSet.BOTTOM);
        constraintSet2.connect(R.id.layout_complete_search, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet2.connect(R.id.layout_complete_search, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet2.connect(R.id.layout_complete_search, ConstraintSet.END, R.id.select_color_area, ConstraintSet.START);
        constraintSet2.applyTo(constraintLayout);

        // Wide mode only grows the search area, never shrinks it. Heights change only when the
        // measured text plus dp20 is taller than the current block.
        if (wideMode) {
            int textHeight = measureEditTextHeight(searchInput) + getResources().getDimensionPixelSize(R.dimen.dp20);
            if (textHeight > view1.getHeight()) {
                parent.getLayoutParams().height = textHeight;
                view1.getLayoutParams().height = textHeight;
                searchInput.getLayoutParams().height = textHeight;
            }
            ((LinearLayout) view1).setGravity(Gravity.TOP);
        } else {
            searchInput.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // A height of 0 on the parent lets its layout weights or constraints decide the size
            // instead of its content.
            parent.getLayoutParams().height = 0;
            view1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((LinearLayout) view1).setGravity(Gravity.CENTER);
        }

        // All three views were resized through their existing LayoutParams objects, so each must
        // request a new layout to apply the change.
        searchInput.requestLayout();
        parent.requestLayout();
        view1.requestLayout();
    }

    /**
     * 입력 포커스와 화면 요소의 가시성, 배치를 hide 값에 따라 전환한다.
     *
     * @param hide true이면 입력 포커스를 해제하고 부가 요소를 숨긴다
     */
    @Override
    public void setLoading(boolean hide) {
        View view = getView();

        if (hide) {
            nameInput.clearFocus();
            phoneInput.clearFocus();
            searchInput.clearFocus();
        }

        // These visibilities are read before anything changes. When the screen is shown again,
        // each inactive transition layer then matches its main layout.
        boolean isCategoryVisible = findViewById(R.id.layout_category).getVisibility() == View.VISIBLE;
        boolean isChannelVisible  = findViewById(R.id.layout_channel).getVisibility()  == View.VISIBLE;
        boolean isPromoVisible    = findViewById(R.id.layout_promo).getVisibility()     == View.VISIBLE;
        if (hide) {
            findViewById(R.id.layout_channel_transition_inactive).setVisibility(View.GONE);
            findViewById(R.id.layout_category_transition_inactive).setVisibility(View.GONE);
            findViewById(R.id.layout_promo_transition_inactive).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_category_transition_inactive).setVisibility(isCategoryVisible ? View.VISIBLE : View.GONE);
            findViewById(R.id.layout_channel_transition_inactive).setVisibility(isChannelVisible ? View.VISIBLE : View.GONE);
            findViewById(R.id.layout_promo_transition_inactive).setVisibility(isPromoVisible ? View.VISIBLE : View.GONE);
        }

        if (isLoadingPlans) {
            rootLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
            optionLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout2.getLayoutParams();
            layoutParams.width = hide ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout2.setLayoutParams(layoutParams);
            ((TextView) findViewById(R.id.text_general_support)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, hide ? 0 : R.drawable.blue_tri_down, 0);
            findViewById(R.id.layout_general_support_content).setVisibility(hide ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_plus_support).setVisibility(hide ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_plus_support_content).setVisibility(hide ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.text_hanline_support)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, hide ? 0 : R.drawable.selector_tri_down, 0);
            // This row is the reverse of the others: it is shown when hiding and hidden when
            // showing.
            findViewById(R.id.layout_hanline_support).setVisibility(hide ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) actionLayout.getLayoutParams();
            // When hiding, the action layout takes a fixed 900 dp, converted to pixels for the
            // current density.
            layoutParams1.height = hide ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 900, getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            actionLayout.setLayoutParams(layoutParams1);
            // The used-phone info box is toggled only when every support field is blank. The
            // custom-support hint must still read "미적용", and the plan field must be blank or "면제".
            // If any field holds a value, the box keeps its current visibility.
            if (((TextView) findViewById(R.id.text_default_support_pack)).getText().equals("") && ((TextView) findViewById(R.id.text_contract_support_flat)).getText().equals("") && ((TextView) findViewById(R.id.et_custom_support)).getHint().equals("미적용") && (((TextView) findViewById(R.id.text_custom_support_plan)).getText().equals("") || ((TextView) findViewById(R.id.text_custom_support_plan)).getText().equals("면제")) && ((TextView) findViewById(R.id.text_custom_support_monthly)).getText().equals("")) {
                findViewById(R.id.infobox_used_phone_support).setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        } else {
            // The memo text is toggled only when a memo exists. Otherwise its visibility is left
            // as it was.
            if (!StringUtils.isEmpty(detailModel.getMemo())) {
                detailText11.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }

        binding.header.leadingView.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.header.trailingView.setVisibility(hide ? View.GONE : View.VISIBLE);

        checkImageView.setVisibility(hide ? View.GONE : View.VISIBLE);
        arrowImage2.setVisibility(hide ? View.GONE : View.VISIBLE);
        seekBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        detailIconD.setVisibility(hide ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_current_plan).setVisibility(hide ? View.GONE : View.VISIBLE);
        arrowImage3.setVisibility(hide ? View.GONE : View.VISIBLE);
        arrowIcon.setVisibility(hide ? View.GONE : View.VISIBLE);

        applyRowStyle(hide);

        ViewGroup group = (LinearLayout) findViewById(R.id.layout_plan_items);
        for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
            group.getChildAt(childIndex).findViewById(R.id.text_category_label).setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        // The arrow is toggled only when the plan item list has at least one child. With an empty
        // list it keeps its previous state.
        if (group.getChildCount() > 0) {
            arrowImage4.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        arrowIcon2.setVisibility(hide ? View.GONE : View.VISIBLE);
        findViewById(R.id.parent_layout_cards).setVisibility(hide ? View.GONE : View.VISIBLE);

        findViewById(R.id.divide_view_0).setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        contentView.setVisibility(hide ? View.GONE : View.VISIBLE);
        detailIconF.setVisibility(hide ? View.GONE : View.VISIBLE);

        // 태그에 저장해 둔 배너 가시성 복원
        bannerLayout.setVisibility(!hide && bannerLayout.getTag() != null ? (int) bannerLayout.getTag() : View.GONE);

        // This is true only while hiding with data missing. It then hides both the bottom sheet
        // and the feedback banner.
        boolean showRecoverActions = hide && isMissingData();
        clearButton.setVisibility(!hide && !StringUtils.isEmpty(detailModel.getExtraInfo()) ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(!hide && !isMissingData() ? View.VISIBLE : View.GONE);

        divider.setVisibility(hide ? View.GONE : View.VISIBLE);
        findViewById(R.id.divide_view_0).setVisibility(hide ? View.GONE : View.VISIBLE);

        // Layouts are set up before the text is measured, so line counts and widths reflect the
        // current layout.
        setupDetailLayouts();

        // 텍스트 줄 수와 너비 측정
        int lineCount = visibleLineCount(firstDetailText);
        int textWidth = visibleTextLength(firstDetailText);
        int lineCount2 = visibleLineCount(secondDetailText);
        int textWidth2 = visibleTextLength(secondDetailText);

        detailConstraintB.findViewById(R.id.feedback_notice_banner).setVisibility(showRecoverActions ? View.GONE : View.VISIBLE);
        if (showRecoverActions) {
            bottomSheet.setVisibility(View.GONE);
        } else {
            bottomSheet.setVisibility(View.VISIBLE);
            // Rows are rearranged only when the presenter is neither enabled nor initialized and
            // the colour picker is unfolded.
            if ((!presenter.isEnabled() && !presenter.isInitialized() && !colorPicker.getIsFolded())) {
                int rowTotal = lineCount + lineCount2;
                int totalTextWidth = textWidth + textWidth2;
                // 텍스트가 길면 행 배치를 바꾼다
                if ((rowTotal > 35 && totalTextWidth > 1400) || rowTotal > 40) {
                // A view can have only one parent, and addView throws if the view still has one.
                // The row is therefore detached before being re-added below.
                ViewGroup parent = (ViewGroup) detailRowLayout07.getParent();
                parent.removeView(detailRowLayout07);
                optionLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
                contentWrapper.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                detailRowLayout07.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                int dp15 = getResources().getDimensionPixelSize(R.dimen.dp15);
                RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.topMargin = dp15;
                rowLayoutParams.addRule(RelativeLayout.BELOW, R.id.r_button);
                detailRowLayout08.setLayoutParams(rowLayoutParams);

                RelativeLayout.LayoutParams supportLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                supportLayoutParams.topMargin = dp15;
                supportLayoutParams.addRule(RelativeLayout.BELOW, R.id.actionbar_home_text_container);
                bottomLayout2.setLayoutParams(supportLayoutParams);

                findViewById(R.id.contract_option_header).setVisibility(View.VISIBLE);
                findViewById(R.id.extra_option_area).setVisibility(View.GONE);

                if (hide) {
                    // When hiding, the detached row goes to the end of optionLayout.
                    optionLayout.addView(detailRowLayout07);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    detailRowLayout07.setLayoutParams(params);
                    optionLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                    ViewGroup leftPanel = findViewById(R.id.contract_option_section);
                    // Index 2 makes the row the third child. The section must already hold at
                    // least two children.
                    leftPanel.addView(detailRowLayout07, 2);

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeParams.addRule(RelativeLayout.BELOW, R.id.r_button);
                    detailRowLayout08.setLayoutParams(relativeParams);

                    findViewById(R.id.contract_option_header).setVisibility(View.GONE);
                    findViewById(R.id.extra_option_area).setVisibility(View.VISIBLE);

                    // A refresh is queued only after the row returns to the contract section on
                    // the show path.
                    scheduleRefresh();
                }
            }
            }
        }

        if (!hide && getTaggedDetail() != null) {
            // The divider is shown when there is an extra option with a positive amount, or a
            // benefit label other than empty or "0원".
            int hasOption = getTaggedDetail().hasExtraOption() && getTaggedDetail().getExtraAmount() > 0 ? 1 : 0;
            String benefitText = benefitLabel.getText().toString();
            int hasBenefit = (StringUtils.isEmpty(benefitText) || benefitText.equals("0원")) ? 0 : 1;
            dividerView.setVisibility(hasOption != 0 || hasBenefit != 0 ? View.VISIBLE : View.GONE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // 화면 비율에 따른 레이아웃 조정
        adjustLayoutForOrientation(hide, view);

        // Colour picker controls are touched only when the model has a code.
        if (!StringUtils.isEmpty(detailModel.getModelCode())) {
            colorPicker.setActionButtonVisibility(hide);
            colorPicker.setDetailSpecVisibility(hide);
            colorPicker.setFoldActionButtonVisibility(hide);
        }

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.BELOW, R.id.contract_option);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findViewById(R.id.bnv_sub_background).setLayoutParams(params2);

        if (hide) {
            // This must stay in step with the limit and 0.98 factor in adjustLayoutForOrientation,
            // or the two narrowing paths will disagree.
            if ((double) view.getWidth() / view.getHeight() > 0.7070707070707071) {
                view.setLayoutParams(new FrameLayout.LayoutParams((int) (view.getHeight() * 0.7070707070707071 * 0.98), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            warningText.setVisibility(View.GONE);
        } else {
            // On the show path, full width is always restored, undoing any narrowing.
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!StringUtils.isEmpty(warningText.getText().toString())) {
                warningText.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void openDalmelinDialog(String tab01Tag, int c10Code) {
        boolean isEmptyTag = StringUtils.isEmpty(tab01Tag);
        // An empty or missing tag opens the consultation list mode instead of the plain list.
        ListMode listMode = isEmptyTag ? ListMode.LIST_DALMELIN_SANGDAM : ListMode.LIST_DALMELIN;
        // Only the code 555 marks the request as special.
        boolean isSpecialCode = c10Code == 555;
        DalmelinListDialog.DalmelinListBuilder builder = new DalmelinListDialog.DalmelinListBuilder(carrier, planType, listMode);
        builder.setDalmelinCode(detailModel.getDalmelinCode());
        builder.setSpecialRequest(isSpecialCode);
        builder.setDalmelinFilter(detailModel.getDalmelinFilter());
        DalmelinListDialog dialog = (DalmelinListDialog) builder.build();
        // Both listeners are attached before the dialog is shown, so no result or compare event is
        // lost.
        DalmelinListDialog.ResultListener resultListener = result -> applyListResponse(c10Code, dialog, isEmptyTag, result);
        dialog.setOnCompareListener(intent -> openCompare(dialog, intent));
        dialog.setOnResultListener(resultListener);
        dialog.show(getSupportFragmentManager(), DalmelinListDialog.class.getName());
    }

    @Override
    protected void handleBackPress() {
        // With no detail model, the screen closes without asking.
        if (this.detailModel == null) {
            finish();
            return;
        }
        // Closing without confirmation happens only when both the dalmelin code and the input text
        // are empty.
        if (StringUtils.isEmpty(this.detailModel.getDalmelinCode()) && StringUtils.isEmpty(this.detailModel.getInputText())) {
            finish();
        } else if (!hostContext.isDestroyed()) {
            new ConfirmDialog(hostContext).setMessage("이전 페이지로 돌아가시겠습니까?").setOnConfirmListener(view -> onReturnConfirmed(view)).setCancelListener(null).show();
        }
    }

    void loadPlanItems(Boolean showDanmal, ImageController... images) {
        // Only the first controller is used, and extra arguments are ignored.
        ImageController dialogHelper2 = images.length > 0 ? images[0] : null;
        // The controller is stored only for Skylife. This happens before the loading check, so it
        // is kept even when the load is refused.
        if (carrier == Carrier.Skylife && dialogHelper2 != null) {
            this.dialogHelper = dialogHelper2;
        }
        // A second load is refused with a message while plans are already loading.
        if (isLoadingPlans) {
            ToastUtil.show(hostContext, getString(R.string.msg_next_press));
            return;
        }
        BaseConnector loader = new ApiLoadTask(getContext(), ApiLoadTask.LoadMode.LOAD) {
            private void applyCompareResult(DanmalSelectFragment danmalSelect, Intent intent) {
                // Any open comparison screen is closed first, so only one stays open after the new
                // intent starts.
                if (ActCompareSpec.getHostActivity() != null) {
                    ActCompareSpec.getHostActivity().finish();
                }
                // Spec and colour extras are added only when a colour picker exists. Otherwise the
                // intent starts with whatever extras it already carries.
                if (getColorPicker(MobileDetailActivity.this) != null) {
                    intent.putExtras(ActCompareSpec.createBundle(getColorPicker(MobileDetailActivity.this).getSpecDataOrNull(), getColorPicker(MobileDetailActivity.this).getSelectedColorIndex(), 0));
                }
                danmalSelect.dismiss();
                MobileDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onResponse(int apiType, ApiResult result) {
                // Sort type and subsidy filter fall back to "기본정렬순" and "전체" when not configured.
                String sThirdTieType = ConfigUtils.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_DANMAL_COMPARE", "기본정렬순");
                String sThirdTieNumber = ConfigUtils.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_DANMAL_SUBSIDY", "전체");
                String sFirstTieType = "";
                String sFirstTieNumber = "";
                // Tie type and number come from the first item only. With no data they stay empty
                // strings.
                if (result.hasData()) {
                    sFirstTieType = ((PlanItem) result.getItems().get(0)).getTieType();
                    sFirstTieNumber = ((PlanItem) result.getItems().get(0)).getTieNumber();
                }
                // The Skylife spec is applied before the selection dialog opens, so the dialog
                // starts from the current spec.
                if (getImageController(MobileDetailActivity.this) != null && getCarrier(MobileDetailActivity.this) == Carrier.Skylife && getImageController(MobileDetailActivity.this).getSpecInfo() != null) {
                    SpecInfo specInfo = getImageController(MobileDetailActivity.this).getSpecInfo();
                    PlanItem2 planItem = new PlanItem2(specInfo.getModelCode(), specInfo.getModelName(), specInfo.getPlanCode(), specInfo.getPlanName(), specInfo.getColorCode(), specInfo.getColorName(), specInfo.getCapacity(), specInfo.getDeviceType(), Integer.valueOf(specInfo.getPrice()).intValue(), Boolean.valueOf(specInfo.getInStock()), specInfo.getCarrierCode(), specInfo.getDiscountType(), specInfo.getContractType(), specInfo.getInstallment(), specInfo.getSubsidy());
                    MobileDetailActivity.this.applyCompareSpec(planItem, specInfo.getAddOns(), false, getImageController(MobileDetailActivity.this).getDiscountMode());
                }
                // The selection dialog opens only when the caller asked for it. The spec
                // application above runs either way.
                if (showDanmal.booleanValue()) {
                    DanmalSelectFragment danmalSelect = DanmalSelectFragment.Companion.newInstance(true, getCarrier(MobileDetailActivity.this), getSecondaryCarrier(MobileDetailActivity.this), false, sFirstTieType, sFirstTieNumber, sThirdTieType, "", PriceFormatter.format(sThirdTieNumber, getCarrier(MobileDetailActivity.this), getSecondaryCarrier(MobileDetailActivity.this)), false, getCurrentPlan(MobileDetailActivity.this).getPlanType().getValue(), getCurrentPlan(MobileDetailActivity.this).getServiceName());
                    danmalSelect.setOnClickCompareBtnListener(intent -> applyCompareResult(danmalSelect, intent));
                    danmalSelect.setOnSelectListItemListener(new InstallAction() {
                        @Override
                        public void onInstall(PlanItem2 planItem, List list, boolean fullMode, DiscountMode mode) {
                            MobileDetailActivity.this.applyCompareSpec(planItem, list, fullMode, mode);
                        }
                    });
                    danmalSelect.show(MobileDetailActivity.this.getSupportFragmentManager(), DanmalSelectFragment.class.getSimpleName());
                }
            }
        };
        loader.putParam("MCDP_tk_idx", Carrier.getTelecomIndex(carrier, planType));
        loader.putParam("MCDP_m_idx", ConfigUtils.getMemberIndex(getContext()));
        loader.setRefreshing(true, false);
    }

    private static AppCompatActivity currentActivity;
    TextView discountLabel;
    String selectedSpec;
    TextView joinTypeLabel;
    LinearLayout mainLayout;
    RelativeLayout joinLayout;
    int pointAmount;
    int otherAmount;
    int cardAmount;
    int otherAmountTotal;
    RelativeLayout bottomBar;
    int exemptionAmount;
    int dataLimit;
    int cashAmount;
    int subscriptionDays;
    String mainTitle;
    ConstraintLayout typeSelectorLayout;
    boolean taggedBenefit;
    SeekBar discountSeekBar;
    EditText profileNameInput;
    EditText profileTelInput;
    ImageView alarmIcon;
    AutoCompleteTextView specSearchInput;
    ImageView hintIcon;
    TextView monthlyPriceText;
    private TextView addLineText;
    ImageView loadingIndicator;
    TextView deviceNameText;
    ProductInfo productInfo;
    PrintFormFragment printForm;
    private boolean loadCompleted;
    boolean extraFlagA;
    boolean dalmelinLoading;
    String pendingDalmelinCode;

    /**
     * Switches the screen to another plan. A null list keeps the existing options, while a
     * non-null list replaces them. z forces the MNP join type.
     */
    void applyCompareSpec(PlanItem2 planItem2, List list, boolean z, DiscountMode discountMode) {
        if (list != null) {
            if (this.detailModel.getOptionList() == null) {
                this.detailModel.setSelectionOptions(new ArrayList<>());
            }
            this.detailModel.getOptionList().clear();
            this.detailModel.getOptionList().addAll(list);
        }
        if (z) {
            this.detailModel.setChangeType(JoinType.MNP);
        }
        // If the new title contains "미구매" and the current service name does not (or is empty), the
        // mode is forced to GONGSI. A title without it takes the given mode. If both contain it,
        // the mode is left unchanged.
        if ((!StringUtils.isEmpty(this.detailModel.getServiceName()) && this.detailModel.getServiceName().contains("미구매")) || !planItem2.getTitle().contains("미구매")) {
            if (!planItem2.getTitle().contains("미구매")) {
                this.detailModel.setDiscountMode(discountMode);
            }
        } else {
            this.detailModel.setDiscountMode(DiscountMode.GONGSI);
        }
        // These are read before the plan item is replaced below. The subtitle check further down
        // compares them with getSubTitle() read after the switch, so moving these reads later
        // would compare each value with itself.
        String subTitle = this.detailModel.getSubTitle();
        String subtitle = this.detailModel.getPlanSubtitle();
        this.printForm = null;
        this.mainTitle = this.detailModel.getMainTitle();
        this.pointAmount = this.detailModel.getPointAmountValue();
        this.otherAmount = this.detailModel.getOtherAmountValue();
        this.cardAmount = this.detailModel.getCardAmount();
        this.otherAmountTotal = this.detailModel.getOtherAmountTotal();
        this.exemptionAmount = this.detailModel.getExemptionAmount();
        this.dataLimit = this.detailModel.getDataLimit();
        this.cashAmount = this.detailModel.getCashAmountValue();
        this.subscriptionDays = this.detailModel.getSubscriptionDays();
        this.taggedBenefit = this.detailModel.hasTaggedBenefit();
        NetworkType planMaxInfo = this.detailModel.getDeviceNetworkType();
        if (planMaxInfo == null || planMaxInfo == NetworkType.NULL) {
            planMaxInfo = this.detailModel.getPhoneType();
        }
        NetworkType kind = planItem2.getKind();
        // True when the plan's network differs from the phone's. A missing or NULL plan max type
        // falls back to the phone type before comparing.
        this.extraFlagA = planMaxInfo != null && !planMaxInfo.equals(kind);
        // An unknown 4G/5G type counts as the same network as the matching phone type
        if ((planMaxInfo == NetworkType.UNKNOWN_4G && kind == NetworkType.PHONE4G) || (planMaxInfo == NetworkType.PHONE4G && kind == NetworkType.UNKNOWN_4G)) {
            this.extraFlagA = false;
        } else if ((planMaxInfo == NetworkType.UNKNOWN_5G && kind == NetworkType.PHONE5G) || (planMaxInfo == NetworkType.PHONE5G && kind == NetworkType.UNKNOWN_5G)) {
            this.extraFlagA = false;
        }
        this.detailModel.setPlanInfo(planItem2);
        refreshSpecs(0);
        refreshPricing();
        // Cleared before branching so a code left pending by an earlier call is not carried into
        // this one.
        this.pendingDalmelinCode = null;
        this.dalmelinLoading = false;
        try {
            if (!StringUtils.isEmpty(this.detailModel.getPlanSubtitle()) && (this.detailModel.getPhoneType() != NetworkType.PHONE4G || kind != NetworkType.PHONE5G) && !this.extraFlagA
                    && (NetworkType.isPrimaryNetwork(planMaxInfo) || NetworkType.isSharedNetwork(planMaxInfo) || !NetworkType.isPrimaryNetwork(kind))
                    && (NetworkType.isPrimaryNetwork(kind) || NetworkType.isSharedNetwork(kind) || !NetworkType.isPrimaryNetwork(planMaxInfo))) {
                if (!StringUtils.isEmpty(this.detailModel.getPlanSubtitle()) && (StringUtils.isEmpty(subTitle) || StringUtils.isEmpty(subtitle) || !subTitle.contains("SD-B190")
                        || !subtitle.contains("ZEM") || !subtitle.contains("라이트"))
                        && (StringUtils.isEmpty(subTitle) || StringUtils.isEmpty(this.detailModel.getSubTitle()) || subTitle.contains("SD-B190") || !this.detailModel.getSubTitle().contains("SD-B190"))) {
                    requestDalmelin(planItem2.getDalmelinCode());
                } else {
                    this.pendingDalmelinCode = planItem2.getDalmelinCode();
                    this.dalmelinLoading = false;
                    requestDalmelin(planItem2.getDalmelinCode());
                }
            } else {
                if (planItem2.getKind() != NetworkType.PHONE4G && planItem2.getKind() != NetworkType.PHONE5G) {
                    this.pendingDalmelinCode = planItem2.getDalmelinCode();
                    this.dalmelinLoading = false;
                    requestDalmelin(planItem2.getDalmelinCode());
                } else {
                    // 4G and 5G plans look up their code on the server first. The first result
                    // item supplies the 4G or 5G code, and an empty code falls back to the plan
                    // item's own code.
                    BaseConnector dalmelinTask = new ApiLoadTask(getContext(), ApiLoadTask.LoadMode.LOAD) {
                        @Override
                        public void onResponse(int requestCode, ApiResult apiResult) {
                            if (apiResult.isSuccess()) {
                                MobileDetailActivity activity = MobileDetailActivity.this;
                                activity.pendingDalmelinCode = null;
                                activity.dalmelinLoading = false;
                                String code;
                                if (planItem2.getKind() == NetworkType.PHONE4G) {
                                    code = ((PlanItem) apiResult.getItems().get(0)).get4gDalmelinCode();
                                } else {
                                    code = ((PlanItem) apiResult.getItems().get(0)).get5gDalmelinCode();
                                }
                                String str = code.equals("") ? planItem2.getDalmelinCode() : code;
                                // Benefits are read before setPlanDetail swaps in an empty
                                // CartItem and are then put back, so the lookup changes the plan
                                // name but keeps the benefits.
                                ArrayList benefits = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getBenefits();
                                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPlanDetail(new CartItem());
                                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPlanName(str);
                                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setDetailBenefits(benefits);
                                MobileDetailActivity.showMessageStatic(MobileDetailActivity.this, planItem2.getDalmelinCode());
                            } else {
                                MobileDetailActivity.this.pendingDalmelinCode = planItem2.getDalmelinCode();
                                MobileDetailActivity activity = MobileDetailActivity.this;
                                activity.dalmelinLoading = false;
                                MobileDetailActivity.showMessageStatic(activity, planItem2.getDalmelinCode());
                            }
                        }
                    };
                    dalmelinTask.putParam("MCDP_tk_idx", Carrier.getCarrierKey(this.carrier, this.planType));
                    dalmelinTask.putParam("MCDP_m_idx", ConfigUtils.getMemberIdx(getContext()));
                    dalmelinTask.setRefreshing(true, false);
                }
                // A network mismatch clears the cart item and the fee and shows a zero total. This
                // happens even though a lookup may have just been started above.
                if (this.extraFlagA || !NetworkType.isPrimaryNetwork(planMaxInfo) && !NetworkType.isSharedNetwork(planMaxInfo) && NetworkType.isPrimaryNetwork(kind)
                        || !NetworkType.isPrimaryNetwork(kind) && !NetworkType.isSharedNetwork(kind) && NetworkType.isPrimaryNetwork(planMaxInfo)) {
                    setSelectedPlan(null);
                    this.presenter.clearDalmelin();
                    this.totalPriceText.setText("0원");
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the callback is null. Otherwise the item reaches the callback on every
     * path except a declined change dialog or an exception.
     */
    protected void applyPriceOption(CartItem cartItem, AmountCallback goalyCallback, boolean z) {
        CartItem checkedItem = cartItem;
        if (goalyCallback != null) {
            try {
                // A null item or an empty main discount text is passed through unchanged.
                if (cartItem == null) {
                    goalyCallback.onResult(cartItem);
                } else if (StringUtils.isEmpty(this.detailModel.getMainDiscountText())) {
                    goalyCallback.onResult(cartItem);
                } else if (DiscountMessages.TYPE_PRICESUM != DiscountMessages.typeOf(this.detailModel.getMainDiscountText())
                        && DiscountMessages.TYPE_GAMUSA_MOBILE != DiscountMessages.typeOf(this.detailModel.getMainDiscountText())) {
                    // Reached for every discount type except PRICESUM and GAMUSA_MOBILE, which
                    // take the branches below.
                    boolean applicable = cartItem.isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText());
                    // For example, a list price of 75,000 minus a 10,000 discount gives 65,000,
                    // which falls inside the range checked next.
                    int price = cartItem.getPrice(false) - cartItem.getDiscountAmount(false, this.detailModel.getDefaultLimit());
                    // 4G plan priced from 59,900 up to below 70,000
                    boolean inPriceRange = cartItem.getNetworkType() == NetworkType.PHONE4G && price >= 59900 && price < 70000;
                    boolean premiumSingle = this.detailModel.getMainDiscountText().contains("프리미엄")
                            && this.detailModel.getMainDiscountText().contains("싱글결합");
                    if (z) {
                        // When z is set, the range test judges the currently selected detail
                        // rather than the incoming item.
                        checkedItem = getCurrentDetail();
                    }
                    boolean currentInRange = premiumSingle && !isMissingData() && checkedItem.getNetworkType() == NetworkType.PHONE4G
                            && checkedItem.getBasePrice() - checkedItem.getDefaultDiscount() >= 59900
                            && checkedItem.getBasePrice() - checkedItem.getDiscountAmount(false, this.detailModel.getDefaultLimit()) < 70000;
                    if (premiumSingle && !applicable && (!StringUtils.isEmpty(this.detailModel.getPlanNoteText()) || inPriceRange && z)) {
                        if (z) {
                            if (inPriceRange) {
                                goalyCallback.onResult(cartItem);
                                // The callback has already run, so the item is applied before the
                                // dialog appears. The "미적용" handler is the way back.
                                showChoiceDialog(true, false, true, "적용", null, "미적용",
                                        view -> onNotAppliedClicked(view));
                            } else {
                                // Here the callback runs only from the "변경" handler. Choosing
                                // "변경하지 않음" leaves the item unapplied and the callback is never
                                // called.
                                showChoiceDialog(true, true, false, "변경", view -> onChangeClicked(goalyCallback, cartItem, view),
                                        "변경하지 않음", null);
                            }
                        } else {
                            showHint(false, this.detailModel.getMainDiscountText());
                            goalyCallback.onResult(cartItem);
                        }
                    } else {
                        if (z) {
                            if (!isMissingData() && (!getCurrentDetail().isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText()) || currentInRange)) {
                                showHint(false, this.detailModel.getMainDiscountText());
                            }
                        } else if (!applicable || currentInRange) {
                            showHint(false, this.detailModel.getMainDiscountText());
                        }
                        // The item is passed on either way. Only a non-applicable item with z set
                        // resets the model first.
                        if (!applicable) {
                            if (z) {
                                this.detailModel.resetState();
                            }
                            goalyCallback.onResult(cartItem);
                        } else {
                            goalyCallback.onResult(cartItem);
                        }
                    }
                } else if (cartItem.isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText())) {
                    // An applicable item is applied, and a hint still appears if the detail
                    // already selected would not qualify.
                    goalyCallback.onResult(cartItem);
                    if (!isMissingData() && !getCurrentDetail().isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText())) {
                        showHint(false, this.detailModel.getMainDiscountText());
                    }
                } else {
                    // A non-applicable item shows the hint and resets the model when z is set,
                    // otherwise the tagged detail if there is one. It is still passed on.
                    showHint(z, this.detailModel.getMainDiscountText());
                    if (z) {
                        this.detailModel.resetState();
                    } else if (getTaggedDetail() != null) {
                        getTaggedDetail().resetState();
                    }
                    goalyCallback.onResult(cartItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The callback may or may not have run before the exception.
                ToastUtil.show(currentActivity, "해당 단말기에 적용할 수 없는 요금제입니다.");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Moves focus between the three inputs by touch position and hides the keyboard when a
        // touch lands outside them.
        int[] iArr = new int[2];
        Rect rect = new Rect();
        this.specSearchInput.getLocationInWindow(iArr);
        this.specSearchInput.getGlobalVisibleRect(rect);
        // Action 2 is ACTION_MOVE. Dragging over the focused search field drops its focus and
        // closes the keyboard.
        if (motionEvent.getAction() == 2) {
            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) && this.specSearchInput.hasFocus()) {
                this.specSearchInput.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(this.profileNameInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(this.profileTelInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(this.specSearchInput.getWindowToken(), 0);
                ((View) this.specSearchInput.getParent()).requestFocus();
            }
        } else if (motionEvent.getAction() == 0) {
            // Action 0 is ACTION_DOWN. The name field wins over the phone field, which wins over
            // the search field.
            Rect rect2 = new Rect();
            Rect rect3 = new Rect();
            int[] iArr2 = new int[2];
            int[] iArr3 = new int[2];
            this.profileNameInput.getLocationInWindow(iArr2);
            this.profileTelInput.getLocationInWindow(iArr3);
            this.profileNameInput.getGlobalVisibleRect(rect2);
            this.profileTelInput.getGlobalVisibleRect(rect3);
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (rect2.contains(x, y)) {
                this.profileNameInput.requestFocus();
            } else if (rect3.contains(x, y)) {
                this.profileTelInput.requestFocus();
            } else if (rect.contains(x, y)) {
                this.specSearchInput.requestFocus();
            } else if (this.profileNameInput.hasFocus() || this.profileTelInput.hasFocus() || this.specSearchInput.hasFocus()) {
                // Focus is handed to the search field's parent so no input stays focused.
                this.profileNameInput.clearFocus();
                this.profileTelInput.clearFocus();
                this.specSearchInput.clearFocus();
                InputMethodManager inputMethodManager2 = (InputMethodManager) getSystemService("input_method");
                inputMethodManager2.hideSoftInputFromWindow(this.profileNameInput.getWindowToken(), 0);
                inputMethodManager2.hideSoftInputFromWindow(this.profileTelInput.getWindowToken(), 0);
                inputMethodManager2.hideSoftInputFromWindow(this.specSearchInput.getWindowToken(), 0);
                ((View) this.specSearchInput.getParent()).requestFocus();
            }
        }
        // The event always continues to the normal dispatch, so the touched views still receive
        // it.
        return super.dispatchTouchEvent(motionEvent);
    }

    public Calendar getSelectedCalendar() {
        SelectedDate selectedDate = this.presenter.getSelectedDate();
        // Today is stored in the presenter, so later calls return the same date instead of a fresh
        // one.
        if (selectedDate == null) {
            LocalDate today = LocalDate.now();
            this.presenter.setSelectedDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
            selectedDate = this.presenter.getSelectedDate();
        }
        Calendar instance = Calendar.getInstance();
        instance.set(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay(), 0, 0, 0);
        // Field 14 is Calendar.MILLISECOND. Together with the zeroed hour, minute and second, the
        // result is the start of the selected day.
        instance.set(14, 0);
        return instance;
    }


    /**
     * Config key for the memo font slider position, stored as an integer in string form.
     */
    private static final String MEMO_FONT_SIZE_KEY = "mMemoFontSize";
    TextView menuTextMemo;
    TextView firstSectionMonths;
    TextView choiceFeeText;
    TextView menuTextShare;
    TextView firstSectionPrice;
    TextView choiceDiscountText;
    TextView menuTextPrint;
    TextView firstSectionTotal;
    TextView choiceMonthlyText;
    TextView menuCountText;
    TextView firstSectionFee;
    TextView choiceTotalText;
    AppCompatImageView menuBadgeIcon;
    TextView secondSectionStart;
    TextView choiceHeaderText;
    View planDivider;
    TextView secondSectionEnd;
    TextView choiceSumText;
    TextView secondSectionMonths;
    TextView choiceExtraText;
    TextView secondSectionPrice;
    TextView choiceCardText;
    TextView secondSectionTotal;
    TextView choiceNameText;
    TextView secondSectionFee;
    TextView choiceSupportText;
    LinearLayout depositContainer;
    RelativeLayout firstSectionLayout;
    TextView choiceDiffText;
    RelativeLayout secondSectionLayout;
    TextView choiceDiffUnit;
    RelativeLayout feeRowLayout;
    TextView cardLabel;
    TextView choiceRateText;
    RelativeLayout supportRowLayout;
    TextView cardPrice;
    TextView choicePeriodText;
    RelativeLayout discountRowLayout;
    TextView cardDeduction;
    View currentDivider;
    RelativeLayout extraRowLayout;
    View choiceDivider;
    RelativeLayout installmentRowLayout;
    TextView refundPeriod;
    View choiceBottomDivider;
    TextView basicPlanName;
    TextView refundMonth;
    TextView basicPlanPrice;
    TextView refundRate;
    ConstraintLayout compareCurrentLayout;
    TextView summaryPriceTitle;
    TextView refundPriceText;
    ConstraintLayout compareChoiceLayout;
    String selectedName;
    TextView summaryPlanName;
    TextView refundLabelText;
    ConstraintLayout compareDetailLayout;
    TextView summaryPlanPrice;
    TextView refundDeductionText;
    ConstraintLayout compareSummaryLayout;
    TextView phonePriceText;
    TextView refundTypeHint;
    TextView penaltyPlanText;
    TextView phoneModelText;
    TextView paymentTotalText;
    TextView penaltyTotalText;
    TextView phoneColorText;
    TextView paymentDateText;
    TextView penaltyDeviceText;
    TextView planFeeLabel;
    TextView paymentPrincipalText;
    TextView penaltyMonthsText;
    TextView planFeeValue;
    TextView paymentMonthsText;
    TextView penaltyRateText;
    TextView planFeeUnit;
    TextView discountBasePriceText;
    TextView penaltyTitleText;
    TextView discountPriceTitle;
    TextView discountBaseLabel;
    LinearLayout penaltyItemsLayout;
    TextView discountPriceValue;
    TextView discountPeriodText;
    ViewGroup penaltyLayout;
    TextView cardNameText;
    TextView discountPriceText;
    LinearLayout memoContainer;
    TextView discountTypeHint;
    TextView contractTermText;
    TextView benefitUptoText;
    ImageView memoFontSmallIcon;
    TextView monthlyFeeLabel;
    TextView benefitPriceText;
    ImageView memoFontLargeIcon;
    TextView monthlyFeeValue;
    SeekBar memoFontSeekBar;
    SessionHolder telecomSelector;
    TextView deviceFeeValue;
    RelativeLayout benefitRowLayout;
    LinearLayout customerInfoLayout;
    TextView deviceFeeLabel;
    RelativeLayout refundLayout;
    TextView deviceFeeUnit;
    ImageView basicArrowIcon;
    TextView totalFeeLabel;
    LinearLayout depositLayout;
    ImageView choiceArrowIcon;
    TextView totalFeeUnit;
    ImageView cardArrowIcon;
    TextView supportLabel;
    TextView customerPhoneText;
    ImageView summaryArrowIcon;
    TextView supportValue;
    TextView compareTitleText;
    ImageView menuIconPlan;
    TextView supportUnit;
    TextView compareFeeText;
    ImageView menuIconCompare;
    TextView extraLabel;
    TextView compareDiscountText;
    ImageView menuIconMemo;
    TextView extraRateText;
    TextView compareTotalText;
    ImageView menuIconShare;
    TextView extraTypeText;
    TextView currentTitleText;
    ImageView menuIconPrint;
    TextView extraMonthsText;
    TextView currentFeeText;
    private MobilePlan selectedPlan;
    ImageView menuIconSave;
    TextView extraPriceText;
    TextView currentDiscountText;
    ImageView menuIconCapture;
    TextView extraTotalText;
    TextView currentExtraText;
    View menuDivider;
    TextView extraNoteText;
    TextView currentMonthlyText;
    TextView menuTextPlan;
    TextView firstSectionStart;
    TextView currentTotalText;
    TextView menuTextCompare;
    TextView firstSectionEnd;
    TextView choiceTitleText;
    /**
     * Set to false only as the very last step of onCreate, after every listener and initial value
     * has been applied.
     */
    private boolean initializing;
    boolean choiceChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMobileDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Static, so it always points at the most recently created instance of this screen. The
        // helpers built below receive it as their context.
        hostContext = this;
        hostActivity = _activity = dialogContext = context = currentActivity = this;
        presenter = new ViewModelProvider(this).get(PlanDetailViewModel.class);

        // Keep the screen on when the always-on option is set.
        String mAlwaysOn = ConfigUtils.getString(hostContext, "mAlwaysOn");
        // Only the exact value "Y" keeps the screen on. Any other value leaves the normal timeout.
        // The flag lasts for the life of this window.
        if (mAlwaysOn.equals("Y")) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Tied to this activity's lifecycle. The notice is shown again only when the result
        // carries success=true. A missing key counts as false.
        getSupportFragmentManager().setFragmentResultListener("standard_saved", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                if (bundle.getBoolean("success", false)) {
                    showMobileNotice();
                }
            }
        });
        basicArrowIcon = findViewById(2131297526);
        choiceArrowIcon = findViewById(2131297570);
        cardArrowIcon = findViewById(2131297513);
        summaryArrowIcon = findViewById(2131297549);
        menuIconPlan = findViewById(2131296591);
        menuIconCompare = findViewById(2131296584);
        menuIconMemo = findViewById(2131296594);
        menuIconShare = findViewById(2131296587);
        menuIconPrint = findViewById(2131296589);
        menuIconSave = findViewById(2131296592);
        menuIconCapture = findViewById(2131296586);
        menuDivider = findViewById(2131297845);
        menuTextPlan = findViewById(2131296590);
        menuTextCompare = findViewById(2131296583);
        menuTextMemo = findViewById(2131296593);
        menuTextShare = findViewById(2131296585);
        menuTextPrint = findViewById(2131296588);
        menuBadgeIcon = findViewById(2131296595);
        menuCountText = findViewById(2131296467);
        binding.header.optionIcon.setVisibility(View.GONE);
        binding.header.optionText.setVisibility(View.GONE);
        planDivider = findViewById(2131296605);

        basicPlanLayout = findViewById(2131296600);
        choiceLayout = findViewById(2131296599);
        subsidyLayout = findViewById(2131296609);
        detailText24 = basicPlanLayout.findViewById(2131298467);
        basicPlanName = findViewById(2131299447);
        basicPlanPrice = findViewById(2131299446);
        summaryPriceTitle = findViewById(2131299451);
        summaryPlanName = findViewById(2131299449);
        summaryPlanPrice = findViewById(2131299450);
        phonePriceText = findViewById(2131298958);
        phoneModelText = findViewById(2131298942);
        phoneColorText = findViewById(2131298442);
        priceContainer = findViewById(2131297844);
        planFeeLabel = findViewById(2131299490);
        planFeeValue = findViewById(2131299491);
        planFeeUnit = findViewById(2131299492);
        discountPriceTitle = findViewById(2131299470);
        discountPriceValue = findViewById(2131299469);
        cardNameText = findViewById(2131298464);
        cardDiscountText = findViewById(2131298463);
        contractTermText = findViewById(2131299488);
        monthlyFeeLabel = findViewById(2131299472);
        monthlyFeeValue = findViewById(2131299471);
        deviceFeeValue = findViewById(2131299440);
        deviceFeeLabel = findViewById(2131299442);
        deviceFeeUnit = findViewById(2131299441);
        totalFeeLabel = findViewById(2131299482);
        totalFeeUnit = findViewById(2131299483);
        supportLabel = findViewById(2131299457);
        supportValue = findViewById(2131299463);
        supportUnit = findViewById(2131299464);
        firstSectionLayout = findViewById(2131298175);
        ((TextView) firstSectionLayout.findViewById(2131299453)).setText("1구간");
        firstSectionLayout.findViewById(2131299453).setVisibility(View.GONE);
        firstSectionLayout.findViewById(2131299454).setVisibility(View.GONE);
        firstSectionLayout.findViewById(2131299455).setVisibility(View.GONE);
        secondSectionLayout = findViewById(2131298174);
        ((TextView) secondSectionLayout.findViewById(2131299453)).setText("2구간");
        firstSectionStart = firstSectionLayout.findViewById(2131299467);
        firstSectionEnd = firstSectionLayout.findViewById(2131299468);
        firstSectionMonths = firstSectionLayout.findViewById(2131299459);
        firstSectionPrice = firstSectionLayout.findViewById(2131299485);
        firstSectionTotal = firstSectionLayout.findViewById(2131299460);
        firstSectionFee = firstSectionLayout.findViewById(2131299465);
        secondSectionStart = secondSectionLayout.findViewById(2131299467);
        secondSectionEnd = secondSectionLayout.findViewById(2131299468);
        secondSectionMonths = secondSectionLayout.findViewById(2131299459);
        secondSectionPrice = secondSectionLayout.findViewById(2131299485);
        secondSectionTotal = secondSectionLayout.findViewById(2131299460);
        secondSectionFee = secondSectionLayout.findViewById(2131299465);
        extraLabel = findViewById(2131299473);
        extraMonthsText = findViewById(2131299479);
        extraPriceText = findViewById(2131299477);
        extraRateText = findViewById(2131299476);
        extraTypeText = findViewById(2131299474);
        extraTotalText = findViewById(2131299486);
        extraNoteText = findViewById(2131299462);
        depositContainer = findViewById(2131297843);
        feeRowLayout = findViewById(2131298171);
        supportRowLayout = findViewById(2131298182);
        discountRowLayout = findViewById(2131298185);
        installmentRowLayout = findViewById(2131298179);
        extraRowLayout = findViewById(2131298188);
        cardRowLayout = findViewById(2131298170);
        cardLabel = findViewById(2131299566);
        cardPrice = findViewById(2131299568);
        cardDeduction = findViewById(2131299569);
        cardAmountView = findViewById(2131299439);
        refundLayout = findViewById(2131298189);
        refundPeriod = findViewById(2131299574);
        refundMonth = findViewById(2131299572);
        refundRate = findViewById(2131299573);
        refundPriceText = findViewById(2131299554);
        refundTypeHint = findViewById(2131299555);
        refundLabelText = findViewById(2131299552);
        refundDeductionText = findViewById(2131299553);
        // Only the parent rows are disabled, and disabling a parent does not change its children's
        // state. That is why the two texts are also greyed explicitly.
        View valueView = (View) refundPriceText.getParent();
        valueView.setEnabled(false);
        View amountView = (View) refundLabelText.getParent();
        amountView.setEnabled(false);
        refundPriceText.setTextColor(Color.parseColor("#AAAAAA"));
        refundLabelText.setTextColor(Color.parseColor("#AAAAAA"));
        paymentTotalText = findViewById(2131299558);
        paymentDateText = findViewById(2131299557);
        paymentPrincipalText = findViewById(2131299559);
        paymentMonthsText = findViewById(2131299560);
        discountBasePriceText = findViewById(2131299549);
        discountBaseLabel = findViewById(2131299550);
        discountPeriodText = findViewById(2131299546);
        discountPriceText = findViewById(2131299547);
        discountTypeHint = findViewById(2131299571);
        benefitRowLayout = findViewById(2131298186);
        benefitUptoText = findViewById(2131299562);
        benefitPriceText = findViewById(2131299564);
        depositLayout = findViewById(2131297854);
        couponLayout = findViewById(2131297855);
        benefitLayout = findViewById(2131297856);
        benefitLabelText = findViewById(2131299563);
        View compareLayout = findViewById(2131298181);
        compareCurrentLayout = findViewById(2131297985);
        compareChoiceLayout = findViewById(2131296987);
        compareSummaryLayout = findViewById(2131296912);
        compareDetailLayout = findViewById(2131296986);
        contentLayout = firstSectionLayout;
        bottomLayout = secondSectionLayout;
        detailConstraintB = firstDiscountLayout = compareCurrentLayout;
        bottomSheet = secondDiscountLayout = compareChoiceLayout;
        compareTitleText = compareLayout.findViewById(2131299536);
        compareFeeText = compareLayout.findViewById(2131299521);
        compareDiscountText = compareLayout.findViewById(2131299514);
        compareTotalText = compareLayout.findViewById(2131299532);
        currentTitleText = compareCurrentLayout.findViewById(2131299534);
        currentFeeText = compareCurrentLayout.findViewById(2131299519);
        currentDiscountText = compareCurrentLayout.findViewById(2131299512);
        currentExtraText = compareCurrentLayout.findViewById(2131299510);
        currentMonthlyText = compareCurrentLayout.findViewById(2131299515);
        currentTotalText = compareCurrentLayout.findViewById(2131299517);
        currentDivider = compareCurrentLayout.findViewById(2131296606);
        choiceHeaderText = compareChoiceLayout.findViewById(2131299537);
        choiceTitleText = compareChoiceLayout.findViewById(2131299535);
        choiceFeeText = compareChoiceLayout.findViewById(2131299520);
        choiceDiscountText = compareChoiceLayout.findViewById(2131299513);
        choiceExtraText = compareChoiceLayout.findViewById(2131299511);
        choiceMonthlyText = compareChoiceLayout.findViewById(2131299515);
        choiceTotalText = compareChoiceLayout.findViewById(2131299517);
        choiceSumText = compareChoiceLayout.findViewById(2131299518);
        choiceCardText = compareChoiceLayout.findViewById(2131299527);
        choiceNameText = compareChoiceLayout.findViewById(2131298461);
        choiceSupportText = compareChoiceLayout.findViewById(2131299522);
        choiceDiffText = compareChoiceLayout.findViewById(2131299542);
        choiceDiffUnit = compareChoiceLayout.findViewById(2131299543);
        choiceRateText = compareChoiceLayout.findViewById(2131299525);
        choicePeriodText = compareChoiceLayout.findViewById(2131299523);
        choiceDivider = compareChoiceLayout.findViewById(2131296607);
        choiceBottomDivider = compareChoiceLayout.findViewById(2131296608);
        penaltyPlanText = findViewById(2131299494);
        penaltyTotalText = findViewById(2131299501);
        penaltyDeviceText = findViewById(2131299493);
        penaltyMonthsText = findViewById(2131299497);
        penaltyRateText = findViewById(2131299498);
        penaltyLayout = findViewById(2131296985);
        penaltyTitleText = penaltyLayout.findViewById(2131299507);
        penaltyItemsLayout = penaltyLayout.findViewById(2131297921);
        memoContainer = findViewById(2131297850);
        memoFontSmallIcon = findViewById(2131296715);
        memoFontLargeIcon = findViewById(2131296716);
        memoFontSeekBar = findViewById(2131298248);
        memoLayout = findViewById(2131296980);

        // Auto-size the price figures to fit their cells.
        TextView[] largeTextViews = {monthlyFeeValue, deviceFeeValue, firstSectionTotal,
                firstSectionTotal, secondSectionTotal, firstSectionFee, secondSectionFee, cardLabel, paymentPrincipalText,
                discountBasePriceText, discountPeriodText, choiceHeaderText, penaltyPlanText,
                penaltyTotalText, penaltyDeviceText};
        TextView[] smallTextViews = {basicPlanPrice, summaryPlanPrice, firstSectionPrice, secondSectionPrice,
                cardDeduction, refundRate, refundDeductionText, benefitPriceText};
        // The last argument 0 is TypedValue.COMPLEX_UNIT_PX, so pixel sizes are passed unchanged.
        // Large figures shrink from the default size down to half of it in 2 px steps. For
        // example, a 40 px default gives 20 to 40 px.
        int defaultFontSize = getResources().getDimensionPixelSize(2131165387);
        for (TextView targetTextView : largeTextViews) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(targetTextView,
                    defaultFontSize / 2,
                    defaultFontSize, 2, 0);
        }
        // Smaller figures step by 1 px between two fixed dimensions.
        for (TextView targetTextView : smallTextViews) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(targetTextView,
                    getResources().getDimensionPixelSize(2131165270),
                    getResources().getDimensionPixelSize(2131165388), 1, 0);
        }
        // Applied after the loop. For benefitPriceText, which is also in smallTextViews, this
        // later call replaces the upper bound set there.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(refundTypeHint,
                getResources().getDimensionPixelSize(2131165270),
                getResources().getDimensionPixelSize(2131165390),
                1, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(benefitPriceText,
                getResources().getDimensionPixelSize(2131165270),
                getResources().getDimensionPixelSize(2131165390),
                1, 0);
        customerInfoLayout = findViewById(2131297848);
        nameInput = findViewById(2131297217);
        phoneInput = findViewById(2131297218);
        searchInput = findViewById(2131297169);
        customerNameText = findViewById(2131300012);
        customerPhoneText = findViewById(2131300014);
        signatureImage = findViewById(2131297718);
        arrowIcon = findViewById(2131296581);
        cancelIcon = findViewById(2131296582);
        divider = findViewById(2131296611);
        bannerLayout = findViewById(2131298168);
        actionView = findViewById(2131299228);
        bannerImage = findViewById(2131296506);
        detailImageBottom = findViewById(2131297608);
        warningText = findViewById(2131298468);
        discountText = findViewById(R.id.discount_text);
        periodText = findViewById(R.id.period_text);
        titleText = findViewById(R.id.new_type_text);
        this.amountView = findViewById(R.id.amount_view);
        benefitText = findViewById(R.id.welfare_text);
        codeText = findViewById(R.id.code_text);
        constraintLayout = findViewById(R.id.constraint_layout);
        container = findViewById(R.id.container);
        descText = findViewById(R.id.desc_text);
        discountLabel = findViewById(R.id.discount_label);
        nameText = findViewById(R.id.name_text);
        optionText = findViewById(R.id.option_text);
        priceLabel = findViewById(R.id.price_label);
        priceText = findViewById(R.id.price_text);
        statusText = findViewById(R.id.status_text);
        actionIcon1 = findViewById(R.id.btnCalc);
        actionIcon2 = findViewById(R.id.btnContact);
        actionIcon3 = findViewById(R.id.btnAutoCloser);
        actionIcon4 = findViewById(R.id.btnMidaNoChange);
        actionIcon5 = findViewById(R.id.btnCallcost);
        actionIcon6 = findViewById(R.id.btnRecord);
        actionIcon7 = findViewById(R.id.btnMobileComlink);
        actionIcon8 = findViewById(R.id.btnToggleState);
        actionLayout = findViewById(R.id.action_layout);
        addText = findViewById(R.id.add_text);
        addressText = findViewById(R.id.address_text);
        addressView = findViewById(R.id.address_view);
        amountText = findViewById(R.id.amount_text);
        amountText2 = findViewById(R.id.amount_text2);
        amountText3 = findViewById(R.id.point_value);
        amountText4 = findViewById(R.id.amount_text4);
        amountText5 = findViewById(R.id.amount_text5);
        arrowIcon2 = findViewById(R.id.arrow_icon2);
        arrowImage = findViewById(R.id.arrow_image);
        arrowImage2 = findViewById(R.id.arrow_image2);
        arrowImage3 = findViewById(R.id.arrow_image3);
        arrowImage4 = findViewById(R.id.arrow_image4);
        badgeIcon = findViewById(R.id.badge_icon);
        balanceLabel = findViewById(R.id.tv_seller_name);
        balanceLabel.setText(ConfigUtils.getString(this, "mName"));
        balanceText = findViewById(R.id.balance_text);
        balanceText2 = findViewById(R.id.balance_text2);
        bannerText = findViewById(R.id.banner_text);
        basedOnDateView = findViewById(R.id.based_on_date_view);
        basicPlanText = findViewById(R.id.basic_plan_text);
        benefitLabel = findViewById(R.id.benefit_label);
        bottomLayout2 = findViewById(R.id.bottom_layout2);
        bottomLayout3 = findViewById(R.id.bottom_layout3);
        bulletListLayout = findViewById(R.id.bullet_list_layout);
        buttonPanel = findViewById(R.id.button_panel);
        buttonRow = findViewById(R.id.button_row);
        callLabel = findViewById(R.id.call_label);
        cardArrow = findViewById(R.id.card_arrow);
        cardBenefitLabel = findViewById(R.id.card_benefit_label);
        cardBenefitText = findViewById(R.id.card_benefit_text);
        cardBenefitValue = findViewById(R.id.card_benefit_value);
        cardContainer = findViewById(R.id.card_container);
        cardLabelText = findViewById(R.id.card_label_text);
        cardNameLabel = findViewById(R.id.contract_months_text);
        cardText = findViewById(2131299494);
        cardTextView = findViewById(R.id.card_text_view);
        changePlanOption = findViewById(R.id.change_type_text);
        changeTypeText = findViewById(R.id.change_type_text);
        chargeText = findViewById(R.id.charge_text);
        chargeText2 = findViewById(R.id.plan_fee_label);
        checkImageView = findViewById(R.id.check_image_view);
        choiceText = findViewById(R.id.choice_text);
        choiceTextT0 = findViewById(R.id.choice_text_t0);
        clearButton = findViewById(R.id.clear_button);
        closeButton = findViewById(R.id.close_button);
        codeText2 = findViewById(R.id.carrier_option_text);
        colorLayout2 = findViewById(R.id.color_layout2);
        colorText = findViewById(R.id.color_text);
        compensationNoteView = findViewById(R.id.compensation_note_view);
        contentView = findViewById(R.id.content_view);
        contentWrapper = findViewById(R.id.content_wrapper);
        contractDateView = findViewById(R.id.contract_date_view);
        contractFeeView = findViewById(R.id.contract_fee_view);
        contractText = findViewById(R.id.contract_text);
        contractText2 = findViewById(R.id.contract_text2);
        contractValueText = findViewById(2131299501);
        copyButton = findViewById(R.id.copy_button);
        countText = findViewById(R.id.count_text);
        countText2 = findViewById(R.id.count_text2);
        cycleTextView = findViewById(R.id.extra_support_text);
        dataPlanValueText = findViewById(R.id.data_plan_value_text);
        dataText = findViewById(R.id.choice_header_text);
        dateText = findViewById(R.id.date_text);
        dateText2 = findViewById(R.id.card_choice_text);
        dateTextView = findViewById(R.id.date_text_view);
        deferredFeeValue = findViewById(R.id.deferred_fee_value);
        depositLabelView = findViewById(R.id.deposit_label_view);
        depositNoteView = findViewById(R.id.deposit_note_view);
        descriptionText = findViewById(R.id.description_text);
        detailConstraint = findViewById(R.id.detail_constraint);
        detailConstraintD = findViewById(R.id.detail_constraint_d);
        detailIconD = findViewById(R.id.detail_icon_d);
        detailIconF = findViewById(R.id.detail_icon_f);
        detailIconN = findViewById(R.id.detail_icon_n);
        detailRowLayout07 = findViewById(R.id.detail_row_layout07);
        detailRowLayout08 = findViewById(R.id.detail_row_layout08);
        detailRowLayout13 = findViewById(R.id.detail_row_layout13);
        detailText03 = findViewById(R.id.detail_text03);
        detailText04 = findViewById(R.id.detail_text04);
        detailText05 = findViewById(R.id.detail_text05);
        detailText06 = findViewById(R.id.detail_text06);
        detailText08 = findViewById(R.id.detail_text08);
        detailText10 = findViewById(R.id.detail_text10);
        detailText100 = findViewById(R.id.detail_text100);
        detailText103 = findViewById(R.id.detail_text103);
        detailText11 = findViewById(R.id.detail_text11);
        detailText12 = findViewById(R.id.detail_text12);
        detailText13 = findViewById(R.id.detail_text13);
        detailText16 = findViewById(R.id.detail_text16);
        detailText19 = findViewById(R.id.detail_text19);
        detailText20 = findViewById(R.id.detail_text20);
        detailText22 = findViewById(R.id.detail_text22);
        detailText23 = findViewById(R.id.detail_text23);
        detailText29 = findViewById(R.id.card_label);
        detailText30 = findViewById(R.id.detail_text30);
        detailText31 = findViewById(R.id.detail_text31);
        detailText33 = findViewById(R.id.detail_text33);
        detailText34 = findViewById(R.id.detail_text34);
        detailText35 = findViewById(R.id.support_label);
        detailText36 = findViewById(R.id.detail_text36);
        detailText39 = findViewById(R.id.detail_text39);
        detailText41 = findViewById(R.id.detail_text41);
        detailText43 = findViewById(R.id.detail_text43);
        detailText45 = findViewById(R.id.detail_text45);
        detailText53 = findViewById(R.id.bundle_text);
        detailText62 = findViewById(R.id.detail_text62);
        detailText65 = findViewById(R.id.detail_text65);
        detailText66 = findViewById(R.id.detail_text66);
        detailText68 = findViewById(R.id.detail_text68);
        detailText69 = findViewById(R.id.detail_text69);
        detailText70 = findViewById(R.id.detail_text70);
        detailText71 = findViewById(R.id.detail_text71);
        detailText72 = findViewById(R.id.detail_text72);
        detailText76 = findViewById(R.id.detail_text76);
        detailText77 = findViewById(R.id.detail_text77);
        detailText82 = findViewById(R.id.detail_text82);
        detailText85 = findViewById(R.id.detail_text85);
        detailText92 = findViewById(R.id.detail_text92);
        detailText96 = findViewById(R.id.detail_text96);
        differenceAmountText = findViewById(R.id.difference_amount_text);
        discountAfterText = findViewById(R.id.discount_after_text);
        discountLabelView = findViewById(R.id.discount_label_view);
        dividerView = findViewById(R.id.divider_view);
        emptyPlanView = findViewById(R.id.empty_plan_view);
        feeLabel = findViewById(R.id.other_support_text);
        feeLayout = findViewById(R.id.fee_layout);
        firstDetailText = findViewById(R.id.first_detail_text);
        footerButton = findViewById(R.id.footer_button);
        inputEditText = findViewById(R.id.input_edit_text);
        labelC1 = findViewById(R.id.label_c1);
        labelD1 = findViewById(R.id.label_d1);
        labelM1 = findViewById(R.id.label_m1);
        labelS1 = findViewById(R.id.label_s1);
        labelText = findViewById(R.id.label_text);
        labelU1 = findViewById(R.id.label_u1);
        lowerPanel = findViewById(R.id.lower_panel);
        memoFontButton = findViewById(R.id.memo_font_small_icon);
        memoFontButton2 = findViewById(R.id.memo_font_large_icon);
        memoFontSizeSeekBar = findViewById(R.id.memo_font_seek_bar);
        memoPanel = findViewById(R.id.memo_panel);
        minusButton = findViewById(R.id.minus_button);
        minuteText = findViewById(R.id.minute_text);
        mnpTypeText = findViewById(R.id.mnp_type_text);
        monthlyInstallmentView = findViewById(R.id.monthly_installment_view);
        monthlyRentalView = findViewById(R.id.monthly_rental_view);
        newTypeText = findViewById(R.id.new_type_text);
        noticeRowContainer = findViewById(R.id.notice_row_container);
        noticeTextView = findViewById(R.id.notice_text_view);
        noticeView = findViewById(R.id.notice_view);
        optionLabel = findViewById(R.id.mnp_type_text);
        optionLayout = findViewById(R.id.option_layout);
        optionLayout2 = findViewById(R.id.option_layout2);
        otherDiscountLabelView = findViewById(R.id.other_discount_label_view);
        otherDiscountView = findViewById(R.id.other_discount_view);
        overlayTarget = findViewById(R.id.overlay_target);
        paymentText = findViewById(R.id.payment_text);
        phoneEditText = findViewById(R.id.phone_edit_text);
        planLabelText = findViewById(R.id.plan_label_text);
        planTitleText = findViewById(R.id.plan_title_text);
        priceBreakdownText = findViewById(R.id.price_breakdown_text);
        principalLabelView = findViewById(R.id.principal_label_view);
        profileNameInput = findViewById(R.id.profile_name_input);
        profileTelInput = findViewById(R.id.profile_tel_input);
        promoArrow = findViewById(R.id.promo_arrow);
        promoTextView = findViewById(R.id.promo_text_view);
        purchaseText = findViewById(R.id.purchase_text);
        recommendArrow = findViewById(R.id.recommend_arrow);
        rootLayout = findViewById(R.id.root_layout);
        searchTextView = findViewById(R.id.search_text_view);
        secondDetailText = findViewById(R.id.second_detail_text);
        secondPrincipalLabel = findViewById(R.id.second_principal_label);
        seekBar = findViewById(R.id.seek_bar);
        selectedPlanText = findViewById(R.id.choice_header_text);
        serviceLabel = findViewById(R.id.prepayment_text);
        signatureImageView = findViewById(R.id.signature_image_view);
        specContainer = findViewById(R.id.spec_container);
        specSearchInput = findViewById(R.id.spec_search_input);
        stepSeekBar = findViewById(R.id.step_seek_bar);
        subChoiceLayout = findViewById(R.id.sub_choice_layout);
        subLabelText = findViewById(R.id.sub_label_text);
        subscribeArrow = findViewById(R.id.subscribe_arrow);
        subscriptionNameView = findViewById(R.id.subscription_name_view);
        cardLayout = findViewById(R.id.benefit_row_layout);
        subtitleTextView = findViewById(R.id.subtitle_text_view);
        titleTextView = findViewById(R.id.title_text_view);
        totalPriceText = findViewById(R.id.total_price_text);
        upperPanel = findViewById(R.id.upper_panel);


        // The same price title goes to four views. onChoice rebuilds all four after a carrier
        // change, and the last one has the difference suffix appended.
        detailText24.setText(PriceFormatter.formatPrice(presenter.getTelecom(),
                detailModel.getSecondCarrier()));
        summaryPriceTitle.setText(PriceFormatter.formatPrice(presenter.getTelecom(),
                detailModel.getSecondCarrier()));
        discountPriceTitle.setText(PriceFormatter.formatPriceLabel(presenter.getTelecom(),
                detailModel.getSecondCarrier()));
        TextView priceView28 = findViewById(2131299528);
        priceView28.setText(PriceFormatter.formatPrice(presenter.getTelecom(),
                detailModel.getSecondCarrier()) + "차액");
        // Shown immediately on start. Its dismiss and choice callbacks drive the rest of the
        // screen.
        telecomSelector = bottomSheetHelper = session = new SessionHolder(hostContext,
                findViewById(2131297359), true);
        telecomSelector.show();
        telecomSelector.setOnDismissListener(() -> onChoiceDismissed());
        telecomSelector.setOnChoiceListener(new TelecomChoiceFragment.OnChoiceListener() {
            private void ensureMinimumHeight(LinearLayout container) {
                // A height under 10 px counts as collapsed. The container then gets a fixed height
                // and margins. Replacing its params discards any weight or other settings they
                // carried.
                if (container.getHeight() < 10) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(2131165293));
                    params.leftMargin = getResources().getDimensionPixelSize(2131165275);
                    params.rightMargin = getResources().getDimensionPixelSize(2131165275);
                    params.topMargin = getResources().getDimensionPixelSize(2131165273);
                    container.setLayoutParams(params);
                }
            }

            private void resetScroll() {
                findViewById(2131298338).scrollTo(0, 0);
            }

            // Order matters: apply both carriers (fields, model, labels and the carrier's defaults),
            // point the view model at the first one, clear the plan, option and discount
            // selections, and reset the sections. Then reset the view model state, fetch card
            // status for the carrier pair, and reload. The notice is shown last.
            private void applyCarriers(Carrier first, Carrier second) {
                // Runs 500 ms later on the main looper, after the resets and the reload below have
                // been issued, so the view is scrolled back to the top afterwards.
                new Handler(Looper.getMainLooper()).postDelayed(() -> resetScroll(), 500L);
                applyCarrier(first, second);
                MobileDetailActivity.getViewModel(MobileDetailActivity.this).setTelecom(first);
                MobileDetailActivity.updateLayout(MobileDetailActivity.this, basicPlanLayout, true);
                MobileDetailActivity.setSelectionDone(MobileDetailActivity.this, false);
                MobileDetailActivity.setSelectedPlan(MobileDetailActivity.this, null);
                MobileDetailActivity.setSelectedOption(MobileDetailActivity.this, null);
                MobileDetailActivity.setSelectedDiscount(MobileDetailActivity.this, null);
                MobileDetailActivity.refreshSections(MobileDetailActivity.this, true, true, true);
                MobileDetailActivity.getViewModel(MobileDetailActivity.this).resetState();
                MobileDetailActivity.getViewModel(MobileDetailActivity.this)
                        .fetchTkCardStatus(Carrier.buildKey(first, second));
                MobileDetailActivity.getViewModel(MobileDetailActivity.this).reload();
                showMobileNotice();
            }

            @Override
            public void onChoice(DialogFragment fragment, Carrier first,
                                 Carrier second) {
                // The fragment may be null. Only a non-null fragment is acted on.
                if (fragment != null) {
                    ((DialogFragment) fragment).dismiss();
                }

                LinearLayout container = findViewById(2131297840);
                // Posted because getHeight() returns 0 until the container has been laid out, and
                // measuring now would always trigger the resize.
                container.post(() -> ensureMinimumHeight(container));
                MobileDetailActivity.getViewModel(MobileDetailActivity.this)
                        .setRefreshRequired(Carrier.needsRefresh(first));

                // Same label format as the initial setup at the end of onCreate. Keep the two in
                // step.
                TextView tabView = container.findViewById(2131298447);
                tabView.setText(PriceFormatter.formatCarrierLabel(first, second) + "/선택\n할인비교");

                TextView btnSelect = container.findViewById(2131299002);
                btnSelect.setText(PriceFormatter.formatCarrierLabel(first, second) + "/선택\n예상위약금");


                MobileDetailActivity.getViewModel(MobileDetailActivity.this).setTelecom(first);

                // Logs both the first and the second carrier of the choice.
                ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(),
                        "무선상담 통신사선택 : " + first + " / " + second);

                // Runs before the labels below are rebuilt, so those labels are derived from the
                // newly chosen telecom.
                applyCarriers(first, second);

                dataModel.resetSelection();
                MobileDetailActivity.getColorPicker(MobileDetailActivity.this).reset();
                currentExtraText.setVisibility(View.VISIBLE);
                choiceExtraText.setVisibility(View.VISIBLE);
                findViewById(2131297849).setVisibility(View.VISIBLE);
                detailText24.setText(PriceFormatter.formatPrice(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()));
                summaryPriceTitle.setText(PriceFormatter.formatPrice(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()));
                discountPriceTitle.setText(PriceFormatter.formatPriceLabel(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()));
                TextView diffView = findViewById(2131299528);
                diffView.setText(PriceFormatter.formatPrice(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()) + "차액");
                // A height of 0 with weight 1 makes the parent LinearLayout size this view from
                // the leftover space. The params object is changed in place, so the change shows
                // on the next layout pass.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) compareCurrentLayout.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.weight = 1.0f;
                basicArrowIcon.setRotation(180.0f);
                choiceArrowIcon.setRotation(180.0f);
                cardArrowIcon.setRotation(180.0f);
                summaryArrowIcon.setRotation(180.0f);

                // Runs after applyCarriers has reset and reloaded, so the default discount is
                // applied on top of the fresh state rather than being cleared by it.
                if (first == Carrier.Skylife) {
                    MobileDetailActivity.getViewModel(MobileDetailActivity.this).applyDefaultDiscount();
                }
            }

        });
        Intent intent = getIntent();
        // The extra keys "telecom" and "subTelecom" must match the ones the caller puts into the
        // intent. These carriers become the carrier and planType used for the labels further down.
        // Without a "telecom" extra nothing is applied here; the carrier choice shown above gives it.
        Carrier telecom = (Carrier) StringUtils.getSerializable(intent, "telecom", Carrier.class);
        if (telecom != null) {
            applyCarrier(telecom, (Carrier) StringUtils.getSerializable(intent, "subTelecom", Carrier.class));
        }

        // Clears focus so that no input field holds focus when the screen opens. One touch
        // listener is shared by all three fields.
        searchInput.clearFocus();
        nameInput.clearFocus();
        phoneInput.clearFocus();
        View.OnTouchListener onTouchListener = (v, event) -> handleSearchTouch(v, event);
        nameInput.setOnTouchListener(onTouchListener);
        phoneInput.setOnTouchListener(onTouchListener);
        searchInput.setOnTouchListener(onTouchListener);
        // A posted runnable runs only after onCreate returns. The 100 ms delay gives the first
        // layout time to finish before the scroll.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToTop();
            }
        }, 100);

        observeLiveData();
        bindClickListeners();
        observeViewModel();
        setupFoldView();
        // Comes after setupFoldView, so the fold starts collapsed.
        setFoldExpanded(false);
        layoutActionButtons();
        initViews();
        setupActionButtons();
        initListeners();
        bindOptionClicks();
        setClickListeners();
        bindSecondaryClick();
        bindShareClick();

        BaseClickListener clickListener = new BaseClickListener() {
            @Override
            public void onClick(View v) {
                loadPlanItems(true);
            }

        };
        // Tapping the divider reloads the plan items, passing true.
        divider.setOnClickListener(clickListener);


        findViewById(2131300060).setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the first panel is visible and the second is gone. The next
                // handler needs the reverse state, so at most one of these two tab handlers acts
                // for any given visibility.
                if (findViewById(2131297571).getVisibility() == View.VISIBLE &&
                        findViewById(2131297572).getVisibility() == View.GONE) {
                    toggleContainer(MobileDetailActivity.this);
                }
            }
        });
        findViewById(2131300061).setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(2131297571).getVisibility() == View.GONE &&
                        findViewById(2131297572).getVisibility() == View.VISIBLE) {
                    toggleContainer(MobileDetailActivity.this);
                }
            }
        });
        findViewById(2131300059).setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while this panel is visible. Otherwise the tap does nothing.
                if (findViewById(2131297569).getVisibility() == View.VISIBLE) {
                    toggleContainer(MobileDetailActivity.this);
                }
            }
        });

        // The selector is cleared right after binding. Date and period listeners are attached only
        // after that clear.
        dataModel = new DateSelector(hostContext);
        dataModel.bindTo(findViewById(2131297852));
        dataModel.clear();
        dataModel.setOnDateSetListener((picker, year, month, day) -> onDateSelected(picker, year, month, day));

        refreshPlanState(false);
        priceView = new DetailHost(hostContext);
        // With neither phone nor cable data built, the selector stays empty.
        if (priceView.buildPhoneData() == null && priceView.buildCableData() == null) {
            dataModel.clear();
        }

        dataModel.setOnSelectedListener((fromDate, toDate) -> onPeriodSelected(fromDate, toDate));
        initFromIntent();
        initPlanDetails();

        showMobileNotice();


        LinearLayout choiceLayoutMain = findViewById(2131297840);
        // Posted so that onLayoutReady sees the measured size of the container.
        choiceLayoutMain.post(() -> setRowMargins(choiceLayoutMain));

        TextView tabView = choiceLayoutMain.findViewById(2131298447);
        // Same label format as in onChoice, here using the carriers taken from the intent.
        tabView.setText(PriceFormatter.formatCarrierLabel(carrier, planType) + "/선택\n할인비교");

        TextView btnSelect = choiceLayoutMain.findViewById(2131299002);
        btnSelect.setText(PriceFormatter.formatCarrierLabel(carrier, planType) + "/선택\n예상위약금");

        scheduleRefresh();

        // The refresh flag depends only on the first carrier, the same as in onChoice.
        presenter.setRefreshRequired(Carrier.needsRefresh(carrier));
        setLoading(false);
        bindMemoControls();
        // The stored value is read as text and defaults to "0". A value that does not parse as an
        // integer is overwritten with "0" and the slider is set to 0, so the bad value is repaired
        // once instead of failing on every start.
        try {
            int memoFontSize = Integer.parseInt(
                    ConfigUtils.getConfigOrDefault(this, MEMO_FONT_SIZE_KEY, "0"));
            memoFontSeekBar.setProgress(memoFontSize);
        } catch (Exception e) {
            ConfigUtils.putString(this, MEMO_FONT_SIZE_KEY, "0");
            memoFontSeekBar.setProgress(0);
        }
        // The card status key is built from the carrier pair, the same way applyCarriers builds it
        // after a new choice. Without a carrier yet, applyCarriers fetches it once one is chosen.
        if (carrier != null) {
            presenter.fetchTkCardStatus(Carrier.buildKey(carrier, planType));
        }
        // Must stay last so that everything above runs while the screen still counts as
        // initializing.
        initializing = false;
    }


    private CartItem cartItem;
    EditText inputEdit;
    ImageView iconView;
    TextView guideText;
    TextView optionText;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The overlay restarts only when it exists and is ready. Its finished, target and stopped
        // state is reset before restart().
        if (overlayHelper != null && overlayHelper.isReady()) {
            overlayHelper.setFinished(false);
            overlayHelper.setTarget(overlayTarget);
            overlayHelper.setStopped(false);
            overlayHelper.restart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailIconF.setSelected(presenter.isAgreed());

        // i2 = section1 + 2 × margin_line + margin_rl. With 40, 2 and 16 that gives 60. When
        // agreed, the icon shifts by 44 and the content sits at 0. When not agreed, the icon sits
        // at 0 and the content shifts to -60.
        int iconWidth = getResources().getDimensionPixelSize(R.dimen.margin_section1);
        int i = getResources().getDimensionPixelSize(R.dimen.margin_line) * 2;
        int i2 = iconWidth + i + getResources().getDimensionPixelSize(R.dimen.margin_rl);
        float f2 = i2;
        boolean agreed = presenter.isAgreed();
        float width = agreed ? f2 - getResources().getDimensionPixelSize(R.dimen.margin_rl) : 0.0F;
        float width2 = agreed ? 0.0F : -f2;
        detailIconF.setTranslationX(width);
        contentView.setTranslationX(width2);

        updateServiceRows();
    }

    /**
     * 개통일 기준 휴대폰 안내사항을 조회하여 화면에 추가
     */
    public void showMobileNotice() {
        SelectedDate dateValue = presenter.getSelectedDate();
        // getMonth() is given one extra because LocalDateTime takes months 1 to 12, so DateValue
        // months here count from zero. For example, getMonth() of 0 with day 5 becomes January 5.
        LocalDate localDate = LocalDateTime.of(
                dateValue.getYear(),
                dateValue.getMonth() + 1,
                dateValue.getDay(),
                0, 0, 0
        ).toLocalDate();

        MobileNoticeDialog connector = new MobileNoticeDialog(hostContext, MobileNoticeDialog.NoticeType.MOBILE_NOTICE) {
            @Override
            public void onResult(int type, final ApiResult ec) {
                // Only "Y" rebuilds the notice list. Any other result shows the server message
                // instead. finishLoading runs in both cases.
                if (ec.getResult().equals("Y")) {
                    // Clearing first keeps repeated lookups from stacking notices.
                    colorLayout2.removeAllViews();

                    LinearLayout ll = new LinearLayout(getHostActivity());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ll.addView(createLabelFor(MobileDetailActivity.this,
                            "단순 변심에 의한 구매취소는 불가하며, 불량단말일 경우 1년이내 해당 AS센터 방문하여 동일기종/색상으로 수리 또는 교환 가능합니다.\n※ 기가라이브 TV의 경우 유선(1661-8437)으로 A/S접수 후 교환가능 대리점에서만 교환가능"));

                    Calendar c = Calendar.getInstance();
                    ll.addView(createLabelFor(MobileDetailActivity.this, new SimpleDateFormat("고객님의 교환가능일은 yyyy년 MM월 dd일까지입니다.").format(c.getTime())));

                    // The fixed exchange notice is added hidden and sits first in colorLayout2,
                    // ahead of the server notices.
                    ll.setVisibility(View.GONE);
                    colorLayout2.addView(ll);

                    // nl keeps plain text with each <br>, <br/> or <br /> (any case) turned into a
                    // newline, e.g. "a<br/>b" gives "a\nb". The views show HTML-rendered text and
                    // are tagged with the resolved raw text.
                    ArrayList<String> nl = new ArrayList<String>();
                    for (int i = 0; i < ec.getList().size(); i++) {
                        String mm = ec.getList().get(i).toString();
                        nl.add(StringUtils.resolveCarrierText(getCarrier(MobileDetailActivity.this), mm).replaceAll("(?i)<br\\s*/?>\\s*", "\n"));

                        View textView = createLabelFor(MobileDetailActivity.this, StringUtils.fromHtml(StringUtils.resolveCarrierText(getCarrier(MobileDetailActivity.this), mm)));
                        textView.setTag(StringUtils.resolveCarrierText(getCarrier(MobileDetailActivity.this), mm));
                        colorLayout2.addView(textView);
                    }
                    getViewModel(MobileDetailActivity.this).setNoticeList(nl);

                } else {
                    ToastUtil.show(getHostActivity(), ec.getMessage());
                }
                finishLoading(MobileDetailActivity.this);
            }
        };
        connector.putParam("m_idx", ConfigUtils.getMemberIdx(getContext())); //사용자 식별번호
        connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
        connector.putParam("openingDate", DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()).format(localDate));
        // MD_type is sent only when plan info exists.
        if (detailModel.getPlanInfo() != null) {
            connector.putParam("MD_type", detailModel.getPlanInfo().getDevice().getCode());
        }
        // Only the exact labels "0원" and "" count as no plan chosen. Any other text, including a
        // different zero format, sends "Y".
        connector.putParam("planChoice", priceText.getText().toString().equals("0원") ? "N" : "".equals(priceText.getText().toString()) ? "N" : "Y");
        // Keeps digits only, so "45,000원" becomes "45000" and an empty label stays "".
        String price = priceText.getText().toString().replaceAll("[^0-9]", "");
        // An empty or non-positive price is sent unchanged. Otherwise the penalty from
        // calculateDiscountPenalty(true) is subtracted and the result floored at zero. For
        // example, 45000 with a 50000 penalty sends "0", and with a 5000 penalty sends "40000".
        connector.putParam("changePlan", (price.isEmpty() || Integer.parseInt(price) <= 0) ? price :
                presenter.getDalmelin() == null ? price : String.valueOf(Math.max(Integer.parseInt(price) - presenter.getDalmelin().calculateDiscountPenalty(true), 0)));
        connector.putParam("gongsiChoice", detailModel.isPublicPlan() ? "Y" : "N");  //공시단가 사용시 Y
        connector.putParam("addSubsidy", detailModel.getPointAmountValue() >= 1 ? "Y" : "N");  //추가지원금 사용여부
        // The Y flag needs an available plan whose minute text contains "100". Its data must then
        // contain "500" with SMS 100/200/500/700/1,000, or "250" with SMS 500/700/1,000. && binds
        // tighter than ||, which gives this grouping. Matching is by substring on display text, so
        // "1000" also contains "100".
        boolean available = false;
        MobilePlan dalmelin = presenter.getDalmelin();
        if (dalmelin != null && dalmelin.isAvailablePlan()) {
            String minute = dalmelin.getMinuteText();
            String data = dalmelin.getDataText();
            String sms = dalmelin.getCountText();
            if (minute.contains("100")) {
                boolean has500 = data.contains("500");
                boolean has250 = data.contains("250");
                available = has500 && (sms.contains("100") || sms.contains("200") || sms.contains("500") || sms.contains("700") || sms.contains("1,000"))
                        || has250 && (sms.contains("500") || sms.contains("700") || sms.contains("1,000"));
            }
        }
        connector.putParam("planOption1", available ? "Y" : "N");
        // Each carrier is checked against its own plan type. Any other carrier always sends "N".
        connector.putParam("planOption2", ((carrier == Carrier.SKT ? detailModel.getPlanType() == PlanType.SK_PREMIUM_PASS_NONE :
                carrier == Carrier.KT ? detailModel.getPlanType() == PlanType.KT_BASIC_COURSE :
                        carrier == Carrier.LG && detailModel.getPlanType() == PlanType.LG_BASIC_PLAN)
                ? "Y" : "N"));

        connector.setRefreshing(true, true);
    }

    @Override
    public View getView() {
        return findViewById(R.id.scroll_view);
    }

    /**
     * Does nothing for an empty badge. The dialog is created once and reused, and its message is
     * replaced on each call.
     */
    protected void showHint(boolean isJunshe, String badge) {
        if (!StringUtils.isEmpty(badge)) {
            if (detailCableController == null) {
                detailCableController = new ConfirmDialog(hostContext);
                detailCableController.setOnConfirmListener(null);
            }
            String target = isJunshe ? "해당 요금제는" : "변경할 요금제는 ";
            // Drops the "(product name" suffix and anything after it. Together with the "+TV플러스"
            // cut, "A+TV플러스(Name)" is shown as "[A]".
            if (detailModel.getProductDetail() != null && badge.contains("(" + detailModel.getProductDetail().getName())) {
                badge = badge.substring(0, badge.indexOf("(" + detailModel.getProductDetail().getName()));
            }
            String label = "[" + (badge.contains("+TV플러스") ? badge.substring(0, badge.indexOf("+TV플러스")) : badge) + "]";
            String answer = target + "\n" + label + "\n결합 상품 가입이 불가능합니다.";
            detailCableController.setMessage(answer);
            // The message is updated even while the dialog is already showing, but it is never
            // shown twice.
            if (!detailCableController.isShowing()) {
                detailCableController.show();
            }
        }
    }

    /**
     * MobileDetailActivity 실행에 필요한 값을 담아 Intent 를 만드는 도우미
     */
    public static class IntentBuilder {
        Carrier telecom;//SKT...
        Carrier subTelecom;//LG KT SKT...
        String phoneModelIdx = "";
        String dalmelinIdx = "";//요금제 고유번호
        DiscountMode discountModeType = DiscountMode.GONGSI;
        String signupType = "CHANGE";
        boolean isAdditionalMode = false;
        int factoryDiscount = 0;
        int gongsiDiscount = 0;
        int additionalDiscount = 0;
        int pointDiscount = 0;
        int otherDiscount = 0;
        int cashDiscount = 0;
        PaymentType directPayType = null;
        int halbuMonth = 24;//할부기간
        String bokji = "";
        boolean isCustomizeDalmelin = false;
        int yakjungMonth = 24;
        int choiceYakjungMonth = 24;
        boolean choiceYakjungMonthAdditional12 = false;
        ArrayList mobilePromotion;
        String activity;
        JoinType joinType;
        String freeSms = "";
        int phoneColorIndex = 0;

        public IntentBuilder(Carrier telecom, Carrier subTelecom) {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
        }

        /**
         * Extra keys are spelled exactly as written, e.g. "choiceyakjungMonth" and "free_sms", so
         * any reader must use the same strings. choiceYakjungMonth, choiceYakjungMonthAdditional12
         * and mobilePromotion have no setter in this class and go out at their field values.
         */
        public Intent toIntent(Context ctx) {
            Intent intent = new Intent(ctx, MobileDetailActivity.class);
            intent.putExtra("telecom", telecom);
            intent.putExtra("subTelecom", subTelecom);
            intent.putExtra("phoneModelIdx", phoneModelIdx);
            intent.putExtra("dalmelinIdx", dalmelinIdx);
            intent.putExtra("discountModeType", discountModeType);
            intent.putExtra("signupType", signupType);
            intent.putExtra("factoryDiscount", factoryDiscount);
            intent.putExtra("gongsiDiscount", gongsiDiscount);
            intent.putExtra("isAdditionalMode", isAdditionalMode);
            intent.putExtra("additionalDiscount", additionalDiscount);
            intent.putExtra("pointDiscount", pointDiscount);
            intent.putExtra("otherDiscount", otherDiscount);
            intent.putExtra("cashDiscount", cashDiscount);
            intent.putExtra("directPayType", directPayType);
            intent.putExtra("halbuMonth", halbuMonth);
            intent.putExtra("isCustomizeDalmelin", isCustomizeDalmelin);
            intent.putExtra("yakjungMonth", yakjungMonth);
            intent.putExtra("choiceyakjungMonth", choiceYakjungMonth);
            intent.putExtra("choiceyakjungMonthAdditional12", choiceYakjungMonthAdditional12);
            intent.putExtra("bokji", bokji);
            intent.putExtra("free_sms", freeSms);
            intent.putExtra("phoneColorIndex", phoneColorIndex);
            intent.putExtra("mobilePromotion", mobilePromotion);
            intent.putExtra("activity", activity);
            intent.putExtra("joinType", joinType);
            return intent;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setAdditionalDiscount(int additionalDiscount) {
            this.additionalDiscount = additionalDiscount;
        }

        public void setAdditionalMode(boolean additionalMode) {
            isAdditionalMode = additionalMode;
        }

        public void setPhoneColorIndex(int phoneColorIndex) {
            this.phoneColorIndex = phoneColorIndex;
        }

        public void setCustomizeDalmelin(boolean customizeDalmelin) {
            isCustomizeDalmelin = customizeDalmelin;
        }

        public void setDirectPayType(PaymentType directPayType) {
            this.directPayType = directPayType;
        }

        public void setDiscountModeType(DiscountMode discountModeType) {
            this.discountModeType = discountModeType;
        }

        public void setFreeSms(String freeSms) {
            this.freeSms = freeSms;
        }

        public void setHalbuMonth(int halbuMonth) {
            this.halbuMonth = halbuMonth;
        }

        public void setJoinType(JoinType joinType) {
            this.joinType = joinType;
        }

        public void setPhoneModelIdx(String phoneModelIdx) {
            this.phoneModelIdx = phoneModelIdx;
        }

        public void setPointDiscount(int pointDiscount) {
            this.pointDiscount = pointDiscount;
        }

        public void setCashDiscount(int cashDiscount) {
            this.cashDiscount = cashDiscount;
        }

        public void setSignupType(String signupType) {
            this.signupType = signupType;
        }

        public void setYakjungMonth(int yakjungMonth) {
            this.yakjungMonth = yakjungMonth;
        }

        public void setDalmelinIdx(String dalmelinIdx) {
            this.dalmelinIdx = dalmelinIdx;
        }
    }

    // Members the screen's pieces call on it that none of them declared.

    static MobilePlan getCurrentPlan(MobileDetailActivity activity) {
        return activity.detailModel;
    }

    /** Whether the screen is in plan-change consultation mode (요금제 변경 상담). */
    static boolean getChangeMode(MobileDetailActivity activity) {
        return activity.isLoadingPlans;
    }

    static MemoController getMemoController(MobileDetailActivity activity) {
        if (activity.memoController == null) {
            activity.memoController = new MemoController(activity, activity.memoPanel);
        }
        return activity.memoController;
    }

    private MemoController memoController;

    static void refreshOption(MobileDetailActivity activity, int top) {
        activity.updateTopMargin(top);
    }

    static void refreshOptions(MobileDetailActivity activity) {
        activity.rebuildOptionList();
    }

    static void refreshTotals(MobileDetailActivity activity, boolean commitChange, boolean rebuildOptions) {
        activity.refreshViews(commitChange, rebuildOptions);
    }

    /** A carrier change starts the selection over: plan-change mode is left. */
    static void setSelectionDone(MobileDetailActivity activity, boolean done) {
        activity.isLoadingPlans = done;
    }

    static void setSelectedOption(MobileDetailActivity activity, ArrayList options) {
        activity.detailModel.setSelectedItems(options);
    }

    static void setSelectedDiscount(MobileDetailActivity activity, DiscountDetail discount) {
        activity.detailModel.resetState();
        if (discount != null) {
            activity.detailModel.setDiscountType(discount);
        }
    }

    /**
     * A device handed in by another screen: its spec is loaded under its code, in the colour that
     * screen had chosen.
     */
    static void applyPlanOption(MobileDetailActivity activity, NetworkType kind, String code, int colorIndex, boolean withColor) {
        activity.loadSpec(code, null, withColor, colorIndex);
    }

    /**
     * Hands the edited plan on: its amounts are balanced again, the view model keeps it as the
     * screen's plan, and the prices and the bill preview are redrawn from it.
     */
    private void commitPlanChange() {
        detailModel.rebalanceAmounts();
        presenter.setDalmelin(detailModel);
        refreshPricing();
        renderBillDetails();
    }

    private void setFoldExpanded(boolean expanded) {
        if (colorPicker == null) {
            return;
        }
        if (expanded) {
            colorPicker.unfold();
        } else {
            colorPicker.fold();
        }
    }

    /** Shows or hides the top (plan), middle (discount) and bottom (payment) rows. */
    private void updateRowVisibility(boolean visibleTop, boolean visibleMiddle, boolean visibleBottom) {
        findViewById(2131297843).setVisibility(visibleTop ? View.VISIBLE : View.GONE);
        findViewById(2131297844).setVisibility(visibleMiddle ? View.VISIBLE : View.GONE);
        findViewById(2131297845).setVisibility(visibleBottom ? View.VISIBLE : View.GONE);
    }

    private void updateInfoPanel(boolean expanded) {
        findViewById(2131296595).setSelected(expanded);
        findViewById(2131297846).setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * The consultation's picked (opening) date, from which the bill preview's months are counted:
     * a copy, as the callers move it.
     */
    private Calendar today() {
        return (Calendar) getCalendar().clone();
    }

    /** The first billing date of a period ("yyyy-MM-dd"), today when it has none. */
    private Calendar toCalendar(ChargePeriod period) {
        Calendar calendar = today();
        if (period != null && !StringUtils.isEmpty(period.getDate())) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(period.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (period != null && period.getMonthCount() != 0) {
            calendar.add(Calendar.MONTH, period.getMonthCount());
        }
        if (period != null && period.getDayOffset() != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, period.getDayOffset());
        }
        return calendar;
    }

    /** The month label a period's charge is billed under: "M월" this year, "yy년 M월" otherwise. */
    private String formatMonth(ChargePeriod period) {
        Calendar calendar = toCalendar(period);
        if (calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
            return (calendar.get(Calendar.MONTH) + 1) + "월";
        }
        return new SimpleDateFormat("yy년 M월", Locale.KOREA).format(calendar.getTime());
    }

    /**
     * A plan charge that starts in a later month: it is billed from that month on under its month
     * label, and its month is added to the months of the preview.
     */
    private void addPlanSchedule(BillItem source, BillItem item, Set<String> months, ArrayList<BillItem> laterItems, ArrayList<BillItem> monthSourceItems) {
        // A charge billed every month is already among the later months' items.
        if (laterItems.contains(item)) {
            return;
        }
        ChargePeriod period = source.getPeriod();
        item.setPeriod(period);
        item.setMonth(formatMonth(period));
        laterItems.add(item);
        monthSourceItems.add(item);
        months.add(item.getMonth());
    }

    private void addAddonSchedule(BillItem source, BillItem item, Set<String> months, ArrayList<BillItem> laterItems, ArrayList<BillItem> monthSourceItems) {
        item.setCode(source.getCode());
        item.setPromotionCode(source.getPromotionCode());
        item.setOfferCode(source.getOfferCode());
        addPlanSchedule(source, item, months, laterItems, monthSourceItems);
    }

    /** Closing the carrier choice without a carrier leaves the screen: it cannot go on without one. */
    private void onChoiceDismissed() {
        if (carrier == null) {
            finish();
        }
    }

    private void onReturnConfirmed(View view) {
        finish();
    }

    /** The saved consultation the screen was opened with ("lIdx"), if any. */
    private String getSavedIndex() {
        return getIntent().getStringExtra("lIdx");
    }

    /**
     * Save menu: 0 saves the consultation under a title, 1 overwrites the one it was opened from,
     * 2 lists the saved consultations to open one.
     */
    private void onSaveMenuClick(int position, View view) {
        if (position == 0 || (position == 1 && StringUtils.isEmpty(getSavedIndex()))) {
            DialogParams params = new DialogParams(1, true);
            params.setHint("제목을 입력해주세요");
            params.setRequired(true);
            CodeInputDialog.CodeInputDialogBuilder builder = new CodeInputDialog.CodeInputDialogBuilder("상담데이터 저장", params);
            builder.setDescription("저장할 상담의 제목을 입력해주세요.");
            builder.setNotice("미입력 시 제목없음으로 표시됩니다");
            CodeInputDialog dialog = builder.build();
            dialog.setOnInputListener((fragment, inputs) -> saveConsultation(dialog, BasePresetPage.Action.CONSULTING_SAVE,
                    StringUtils.isEmpty(inputs[0]) ? "제목없음" : inputs[0]));
            dialog.show(getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
        } else if (position == 1) {
            saveConsultation(null, BasePresetPage.Action.CONSULTING_OVERWRITE, null);
        } else {
            BaseConnector connector = new BasePresetPage(hostContext, true, BasePresetPage.Action.CONSULTING_LIST) {
                @Override
                public void onResponse(int callState, ApiResult result) {
                    showSavedConsultations(result);
                }
            };
            connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
            connector.setRefreshing(true, true);
        }
    }

    /** Sends the consultation (its state and the saved estimate the screen restores) to be kept. */
    private void saveConsultation(CodeInputDialog dialog, BasePresetPage.Action action, String title) {
        SavedEstimate estimate = SavedEstimate.of(this.detailModel, this.getCalendar());
        BaseConnector connector = new BasePresetPage(hostContext, true, action) {
            @Override
            public void onResponse(int callState, ApiResult result) {
                if ("Y".equals(result.getResultCode())) {
                    if (dialog != null) {
                        onSaved(dialog, 0, result);
                    } else {
                        ToastUtil.show(getContext(), "저장되었습니다.");
                    }
                } else {
                    ToastUtil.show(getContext(), result.getMessage());
                }
            }
        };
        if (action == BasePresetPage.Action.CONSULTING_OVERWRITE) {
            connector.putParam("ds_idx", getSavedIndex());
        } else {
            connector.putParam("ds_title", title);
        }
        connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
        connector.putParam("ds_data", estimate.toJson());
        connector.setRefreshing(true, true);
    }

    /** Lists the saved consultations; the one picked opens in a new screen with its "lIdx". */
    private void showSavedConsultations(ApiResult result) {
        if (!"Y".equals(result.getResultCode()) || result.getItems() == null || result.getItems().isEmpty()) {
            ToastUtil.show(getContext(), "저장된 상담데이터가 없습니다.");
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> indexes = new ArrayList<>();
        for (Object row : result.getItems()) {
            org.json.JSONObject item = (org.json.JSONObject) row;
            titles.add(item.optString("ds_title"));
            indexes.add(item.optString("ds_idx"));
        }
        OptionsDialog dialog = new OptionsDialog.OptionsDialogBuilder(OptionsSource.of(titles)).build();
        dialog.setOnItemClickListener((parent, itemView, index, id) -> {
            dialog.dismiss();
            Intent intent = new IntentBuilder(carrier, planType).toIntent(this);
            intent.putExtra("lIdx", indexes.get(index));
            startActivity(intent);
            finish();
        });
        dialog.show(getSupportFragmentManager(), OptionsDialog.class.getName());
    }

    /** Installment and penalty lookup (할부/위약금 조회) for the carrier. */
    private void showInstallmentLookup() {
        PenaltyEstimateDialog.Companion.newInstance(this.detailModel).show(getSupportFragmentManager(), PenaltyEstimateDialog.class.getName());
    }

    /** Print and share menu: the print form sheet, or sharing the screen. */
    private void showPrintShareMenu() {
        int[] icons = {2131231271, 2131231346};
        String[] labels = {"출력", "공유"};
        View.OnClickListener[] listeners = {v -> refreshCards(), v -> onShareClick(v)};
        new MenuButtonDialog.Builder(icons, labels, listeners).build().show(getSupportFragmentManager(), MenuButtonDialog.class.getName());
    }

    /** The note under the device row: the device bought changes what the plan allows. */
    private void showPlanNotice() {
        this.warningText.setVisibility(View.VISIBLE);
        this.warningText.setText(this.detailModel.getDeviceName() + " 구매 시 요금제 조건을 확인해주세요.");
    }

    /**
     * The screen was opened from the cable screen (DetailHostBase): the phone data it hands back
     * is restored and, when linked (bConnect), the cable cart's bundle and line applied.
     */
    private void handlePhoneActivity() {
        loadIntentData();
    }

    private void initViews() {
        applyViewStates();
        arrangeLayouts();
    }

    private void initPlanDetails() {
        refreshViews(false, true);
    }

    private void bindOptionClicks() {
        setClickListeners();
        setClickListeners2();
        setupArrowListeners();
    }

    /** Plan details are hidden while no plan is picked. */
    private boolean isPlanDetailHidden() {
        return getCurrentDetail() == null;
    }

    private void clearPendingState() {
        this.pendingDeviceId = null;
        this.stateChanged = false;
    }

    private void onDepositAmountEntered(int amount) {
        this.detailModel.setCardAmount(amount);
        refreshViews(true, false);
    }

    /** Points or coupons (T모아 쿠폰/포인트파크) and the points they come to. */
    private void onPointParkSelected(int point, ArrayList points) {
        this.detailModel.setRentalAmount(point, points);
        refreshViews(true, false);
    }

    /** The deposit of a subscription (구독) is entered on the number pad. */
    private void showSubscriptDeposit(View view) {
        NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
        builder.setUnit("원");
        builder.setMaxValue(this.detailModel.getPlanPrice());
        NumberPadDialog dialog = builder.build();
        dialog.setListener(amount -> onDepositAmountEntered(amount));
        dialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
    }

    /**
     * A two-button choice: the first button runs firstClick, the second secondClick (either may be
     * null, which only closes). cancelable decides whether it can be closed without a choice.
     */
    private void showChoiceDialog(boolean cancelable, boolean showFirst, boolean showSecond, String firstText,
                                  View.OnClickListener firstClick, String secondText, View.OnClickListener secondClick) {
        ConfirmDialog dialog = new ConfirmDialog(hostContext);
        dialog.setMessage(this.detailModel.getPlanNoteText() == null ? "" : this.detailModel.getPlanNoteText());
        if (showFirst || firstClick != null) {
            dialog.setPositiveButton(firstText, firstClick);
        }
        if (showSecond || secondClick != null) {
            dialog.setNegativeButton(secondText, secondClick);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    static void showApplyOption(MobileDetailActivity activity, boolean cancelable, boolean showFirst, boolean showSecond,
                                String firstText, View.OnClickListener firstClick, String secondText, View.OnClickListener secondClick) {
        activity.showChoiceDialog(cancelable, showFirst, showSecond, firstText, firstClick, secondText, secondClick);
    }

    /** The amount of a benefit (혜택) with options is chosen in the promotion dialog. */
    private void showOptionDialog(int index, AddonItem item, boolean fromCurrentPlan) {
        MobilePromotionDialog dialog = MobilePromotionDialog.Factory.newInstance(item, this.detailModel.getPlanFee(true), true);
        dialog.setListener((position, value) -> {
            item.setAmount(position);
            bindDetail(getCurrentDetail());
        });
        dialog.show(getSupportFragmentManager(), MobilePromotionDialog.class.getName());
    }

    static void showAddonDetailFor(MobileDetailActivity activity, int index, AddonItem item, boolean fromCurrentPlan) {
        activity.showOptionDialog(index, item, fromCurrentPlan);
    }

    static MobilePlan getDetailModel(MobileDetailActivity activity) {
        return getCurrentPlan(activity);
    }

    // The names its callers use for the members above.
    static PlanDetailViewModel getViewModel(MobileDetailActivity activity) {
        return getPresenter(activity);
    }

    static ImageController getImageController(MobileDetailActivity activity) {
        return accessDialogHelper(activity);
    }

    static boolean isDataIncomplete(MobileDetailActivity obj) {
        return isMissingDataOf(obj);
    }

    // Plain variants of the names above that first-commit callers use. refreshAll2 follows a
    // change of the plan's discounts, so the whole screen is drawn again.
    static void refreshAll2(final MobileDetailActivity activity) {
        activity.refreshPlanList();
    }

    private String formatPrice(int value, boolean showSign) {
        return formatWon(value, showSign);
    }

    /** The device panel folded or unfolded: the spec area takes the height the panel reports. */
    private void onFoldChanged(int height, boolean folded) {
        updateSpecHeight(height, true);
    }

    /** A new opening date starts a new billing period: the bill preview is drawn again. */
    private void onPeriodSelected(Calendar fromDate, Calendar toDate) {
        renderBillDetails();
    }

    private void updateCarriers(Carrier carrier, Carrier secondCarrier) {
        applyCarrier(carrier, secondCarrier);
    }

    static void updateCarriersOf(MobileDetailActivity activity, Carrier carrier, Carrier secondCarrier) {
        activity.updateCarriers(carrier, secondCarrier);
        activity.refreshViews(true, false);
    }

    static void onViewClickedOf(MobileDetailActivity activity, View view) {
        activity.onViewClicked(view);
    }

    static void refreshViewsOf(MobileDetailActivity activity) {
        activity.refreshViews(true, false);
    }

    static void onLayoutReady(MobileDetailActivity activity) {
        activity.updateSpecHeight(0, false);
    }

    /** A plan detail's media request: opened as the view model's media requests are. */
    private Completion onDetailEvent(DetailEvent event) {
        openPlanMedia(event);
        return Completion.INSTANCE;
    }

    static Object handleOptionResult(MobileDetailActivity activity, OptionEvent event, Continuation continuation) {
        ToastUtil.show(hostContext, event.getMessage());
        return Unit.INSTANCE;
    }

    /** The coupon list the view model fetched (openCouponList) opens as the plan's coupon images. */
    static Object handleCouponResult(MobileDetailActivity activity, CouponEvent event, Continuation continuation) {
        activity.openPlanMedia(new PlanMedia(MediaType.IMAGES, event.getTitle(), "", event.getImages()));
        return Unit.INSTANCE;
    }

    /** The storage card (수납카드) amount chosen in its payment dialog. */
    static Object handlePaymentResult(MobileDetailActivity activity, PaymentEvent event, Continuation continuation) {
        activity.onPaymentSelected(event.getAmount());
        return Unit.INSTANCE;
    }

    static void handleAddressResult(MobileDetailActivity activity, AddressEvent event) {
        activity.addressView.setText(event.getDetail().isEmpty() ? event.getAddress() : event.getAddress() + " " + event.getDetail());
    }

    private void onPaymentSelected(int amount) {
        this.detailModel.setStorageAmount(amount);
        refreshViews(true, false);
    }

    static AutoCompleteTextView getSearchInput(MobileDetailActivity activity) {
        return activity.searchInput;
    }

    /** The two tabbed panels trade places. */
    static void toggleContainer(MobileDetailActivity activity) {
        View first = activity.findViewById(2131297571);
        View second = activity.findViewById(2131297572);
        boolean firstShown = first.getVisibility() == View.VISIBLE;
        first.setVisibility(firstShown ? View.GONE : View.VISIBLE);
        second.setVisibility(firstShown ? View.VISIBLE : View.GONE);
    }

    static void finishLoading(MobileDetailActivity activity) {
        activity.setLoading(false);
    }

    /** The memo font buttons step the font size bar down (first) or up (second). */
    private void adjustSeekBar(View view) {
        int step = view == this.memoFontButton2 ? 1 : -1;
        this.memoFontSizeSeekBar.setProgress(this.memoFontSizeSeekBar.getProgress() + step);
    }

    private void showSearchKeyboard(View view) {
        this.searchInput.requestFocus();
        ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(this.searchInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /** The footer takes the page back to its top. */
    private void onFooterClick(View view) {
        findViewById(2131298338).scrollTo(0, 0);
    }

    private void refreshAddonList() {
        refreshViews(true, true);
    }

    /** The screen's plan on the given plan row, at the settled price. */
    private MobilePlan buildMobilePlan(CartItem current, int settledAmount) {
        MobilePlan plan = new MobilePlan(this.detailModel);
        plan.applyDalmelin(current);
        plan.setTotalPrice(settledAmount);
        return plan;
    }

    /** This consultation as it is saved, sent or listed. */
    private ItemData buildItemData() {
        return new ItemData(carrier, planType, getSavedIndex(), saveState());
    }

    static void setSelectedPlan(MobileDetailActivity activity, CartItem planItem) {
        activity.setSelectedPlan(planItem);
    }

    static void showDetailDialogFor(MobileDetailActivity activity, int index, ArrayList benefits, boolean fromCurrentPlan) {
        activity.showOptionDialog(index, (AddonItem) benefits.get(index), fromCurrentPlan);
    }

    /** 미적용 clears the amount, the full amount applies it whole, and 부분 opens the number pad. */
    private void onItemSelected(boolean isCurrentType, boolean isExtraSupport, boolean isOtherSupport, boolean isPrepayment,
                                NumberPadDialog popupNum, AdapterView<?> parent, View itemView, int position, long itemId) {
        if (position == 0) {
            resetPaymentOptions(isCurrentType, isExtraSupport, isOtherSupport, isPrepayment, itemView);
        } else if (position == 1) {
            onPaymentTypeSelected(isExtraSupport, isOtherSupport, isPrepayment, itemView);
        } else {
            popupNum.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
        }
    }

    /** The partner card's (제휴카드) amount: the data usage the fee calculator takes off the principal. */
    private void onGiftCardSelected(int amount) {
        this.detailModel.getDataUsage().setAmount(amount);
        refreshViews(true, false);
    }

    /**
     * The after-discount card's (후할인카드) monthly discount: the bill-discount card (청구할인), which
     * the plan holds as its voice usage and takes off the monthly amount (calculateNetAmount).
     */
    private void onInsuranceSelected(int amount) {
        this.detailModel.getVoiceUsage().setCount(amount);
        refreshViews(true, false);
    }

    private void onCardDiscountSelected(boolean isLightCard, int amount) {
        if (isLightCard) {
            onGiftCardSelected(amount);
        } else {
            onInsuranceSelected(amount);
        }
    }

    /** The compared plan's row, when one is handed back, becomes the selected plan. */
    private void onPlanCompared(CartItem result) {
        if (result != null) {
            setSelectedPlan(result);
        }
    }

    private void onDiscountModeSelected(DiscountMode mode) {
        this.detailModel.setDiscountMode(mode);
        refreshPlanState(false);
        refreshPlanList();
    }

    private void onChangeClicked(AmountCallback callback, CartItem cartItem, View view) {
        callback.onResult(cartItem);
    }

    /** 미적용: the bundle discount just applied is taken off again. */
    private void onNotAppliedClicked(View view) {
        this.detailModel.setDiscountOption(null);
        refreshPlanList();
    }

    /** What the recorder needs: the microphone. */
    private final String[] requiredPermissions = {android.Manifest.permission.RECORD_AUDIO};

    /** An add-on service's picked date, shown on its row's keep-period line. */
    static void applyServiceDate(MobileDetailActivity activity, PlanOption option, Calendar date) {
        option.setDetailInfo(DetailInfo.until(activity.getCalendar(), date));
        activity.refreshViews(true, false);
    }

    TextView cardAmountView;

    /** 예 on the release question: the benefit's amount is cleared and the plan redrawn. */
    private void onCheckboxClick(AddonItem item, View view) {
        item.setAmount(0);
        bindDetail(getCurrentDetail());
    }

    /** A discount's amount for the item at index, entered (or only shown, when not editable). */
    private void showDiscountResult(boolean showAll, String title, boolean editable, boolean fromDetail, int index,
                                    DiscountResultDialog.Listener listener) {
        DiscountInputDialog dialog = new DiscountInputDialog.Builder().setTitle(title).setEditable(editable)
                .setRequired(!showAll).build();
        dialog.setResultListener((button, amount, discount, force) -> listener.onResult(index, amount));
        dialog.show(getSupportFragmentManager(), DiscountInputDialog.class.getName());
    }

    /** Closes the dialogs open over the screen (a plan picked in one of them has been applied). */
    static void closeDialogs(MobileDetailActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** The recorder's sheet, when one runs over this screen, and the view it sits on. */
    sheet.BottomSheetHelper overlayHelper;
    ViewGroup overlayTarget;

    static void showConfirmDialog(MobileDetailActivity activity, String message, Runnable onConfirm) {
        activity.showConfirm(message, onConfirm);
    }

    static void showOptionPopup(MobileDetailActivity activity, boolean fromList, String title, boolean availablePlan,
            boolean rentalAvailable, int payment, discount.DiscountOptionDialog.Listener listener) {
        activity.showPlanOptionDialog(fromList, title, availablePlan, rentalAvailable, payment, listener);
    }

    /** The LG YO bundle options; a title that already names a YO plan reopens them for editing. */
    void showPlanOptionDialog(boolean fromList, String title, boolean availablePlan, boolean rentalAvailable, int payment,
            discount.DiscountOptionDialog.Listener listener) {
        discount.DiscountOptionDialog.Builder builder = new discount.DiscountOptionDialog.Builder();
        if (title != null && title.toUpperCase().contains("YO")) {
            builder.setPlanName(title);
            builder.setEditing(true);
        }
        discount.DiscountOptionDialog dialog = builder.build();
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), discount.DiscountOptionDialog.class.getSimpleName());
    }

    /** The YO options picked after the plan result: the plan text and the bundle count, as PlanSelectCallback applies them. */
    void showDalmelinOption(String name, int bundleType, boolean representative, boolean giga) {
        this.detailModel.setPlanDetailText(name);
        this.detailModel.setDiscountAmount(bundleType);
        refreshAll2(this);
    }

    /** onSaved, under the name the favorites' save answer calls. */
    private void onSaveComplete(CodeInputDialog dialog, int position, ApiResult result) {
        onSaved(dialog, position, result);
    }

    private boolean refreshingOptions;

    /**
     * The option rows follow the join type: they are rebuilt for the current plan. rebuildOptionList
     * refreshes the screen again, which lands back here; that inner pass keeps the rows just built.
     */
    private void refreshOptionViews() {
        if (!refreshingOptions) {
            refreshingOptions = true;
            rebuildOptionList();
            refreshingOptions = false;
        }
    }
}
