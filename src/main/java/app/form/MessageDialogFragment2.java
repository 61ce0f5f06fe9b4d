/*
 * Shows a centred dialog with an optional message, extra message lines, a guide button, and
 * confirm and cancel buttons. MessageDialogBuilder puts the texts and the guide link in the
 * arguments Bundle, but it hands button texts and Runnables straight to the new instance's fields
 * through applyConfirm and applyCancel. onCreate reads the Bundle, and onViewCreated builds the
 * views and wires each button to run its action and then dismiss. The Dialog from onCreateDialog
 * limits the scroll area the first time the window gains focus.
 */
package app.form;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.ToastUtil;

public class MessageDialogFragment2
  extends BaseDialog
{
  /**
   * Button texts and actions are held only in these fields, set by build, and not in the arguments
   * Bundle; a null cancelText hides the cancel button.
   */
  private String cancelText;
  private Runnable cancelAction;
  
  private String confirmText;
  private Runnable confirmAction;
  
  private String message;
  private String guideMessage;
  private String[] messageList;

  // set once the scroll area has been fitted to the screen
  private boolean sized = false;
  
  /**
   * Builds a tappable text view for the guide line. It calls getDialog, so it only works once the
   * dialog exists, as in onViewCreated; unit 1 is dip, applied to the value from
   * StringUtils.getScaledTextSize.
   */
  private View createGuideButton(String str)
  {
    TextView tv = new TextView(getContext());
    tv.setGravity(17);
    tv.setTextColor(-12755255);
    tv.setTextSize(1, StringUtils.getScaledTextSize(requireContext(), getDialog().getWindow().getWindowManager(), getContext().getResources().getDimensionPixelSize(2131166489)));
    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(-2, -2);
    tvParams.topMargin = getContext().getResources().getDimensionPixelSize(2131165270);
    tv.setLayoutParams(tvParams);
    tv.setText(str);
    tv.setBackgroundResource(2131230990);
    tv.setOnClickListener(v -> onGuideClick(v));
    return tv;
  }
  
  /**
   * Same styling as the guide button, without the background or click handling; onViewCreated adds
   * one per messageList entry.
   */
  private View createMessageView(String msg)
  {
    TextView tv = new TextView(getContext());
    tv.setGravity(17);
    tv.setTextColor(-6710887);
    tv.setTextSize(1, StringUtils.getScaledTextSize(requireContext(), getDialog().getWindow().getWindowManager(), getContext().getResources().getDimensionPixelSize(2131166489)));
    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(-2, -2);
    tvParams.topMargin = getContext().getResources().getDimensionPixelSize(2131165270);
    tv.setLayoutParams(tvParams);
    tv.setText(msg);
    return tv;
  }
  private void onGuideClick(View tv)
  {
    // The link is read from the arguments each time; an empty or missing link shows a toast
    // instead of opening CouponListDialog.
    if (!StringUtils.isEmpty(getArguments().getString("_P_GUIDE_LINK")))
    {
      // The current time in milliseconds is appended as a query, so each opening requests a
      // distinct URL.
      CouponListDialog dlg = new CouponListDialog.Builder("샘플앱 업데이트 시 안내사항", getArguments().getString("_P_GUIDE_LINK") + "?" + System.currentTimeMillis()).build();
      dlg.show(getChildFragmentManager(), "DlgWarning");
    }
    else
    {
    	ToastUtil.show(context, "등록된 이미지가 없습니다.");
    }
  }
  
  private void setCancelButton(String text, Runnable action)
  {
    this.cancelText = text;
    this.cancelAction = action;
  }
  
  private void setConfirmButton(String text, Runnable action)
  {
    this.confirmText = text;
    this.confirmAction = action;
  }
  
  /**
   * Static accessors used by the anonymous click listeners to read the private actions.
   */
  static Runnable getCancelAction(MessageDialogFragment2 dlg)
  {
    return dlg.cancelAction;
  }
  
  static Runnable getConfirmAction(MessageDialogFragment2 dlg)
  {
    return dlg.confirmAction;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only the texts come from the Bundle; the buttons were already set by build.
    this.message = getArguments().getString("_P_MESSAGE");
    this.guideMessage = getArguments().getString("_P_GUIDE_MESSAGE");
    this.messageList = getArguments().getStringArray("_P_MESSAGE_LIST");
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(2131493047, container, false);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // 17 is Gravity.CENTER, which centres the dialog window.
    getDialog().getWindow().getAttributes().gravity = 17;
    TextView okButton = (TextView)getView().findViewById(2131296621);
    TextView cancelButton = (TextView)getView().findViewById(2131296614);
    TextView msgView = (TextView)getView().findViewById(2131299579);
    // A null or empty message leaves msgView with whatever text the layout gives it.
    if (!StringUtils.isEmpty(this.message)) {
      msgView.setText(this.message);
    	}
    LinearLayout messageGroup = (LinearLayout)getView().findViewById(2131297861);
    // Message lines are added in array order and the guide button after them, so it sits below the
    // lines.
    if (this.messageList != null) {
      for (int i = 0; i < this.messageList.length; i++) {
        messageGroup.addView(createMessageView(this.messageList[i]));
      }
   	}
    if (!StringUtils.isEmpty(this.guideMessage)) {
      messageGroup.addView(createGuideButton(this.guideMessage));
    	}
    okButton.setText(this.confirmText);
    // Both buttons run their action, if there is one, before dismissing; the dialog closes even
    // without an action.
    okButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (MessageDialogFragment2.getConfirmAction(MessageDialogFragment2.this) != null) {
          MessageDialogFragment2.getConfirmAction(MessageDialogFragment2.this).run();
        }
        MessageDialogFragment2.this.dismiss();
      }
    });
    cancelButton.setText(this.cancelText);
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (MessageDialogFragment2.getCancelAction(MessageDialogFragment2.this) != null) {
          MessageDialogFragment2.getCancelAction(MessageDialogFragment2.this).run();
        }
        MessageDialogFragment2.this.dismiss();
      }
    });
    // The builder defaults cancelText to null, so unless setCancel is called only the confirm
    // button shows.
    if (this.cancelText == null) {
      cancelButton.setVisibility(View.GONE);
    } else {
      cancelButton.setVisibility(View.VISIBLE);
	}
  }
  
  @Override
  protected int getDialogHeight() {
    // 60 percent of the screen height, truncated, so 2000 px gives 1200.
    return (int)(StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.6F);
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A Dialog subclass, so the scroll area can be resized after the window has been laid out and
    // gained focus.
    return new Dialog(getContext(), getTheme())
    {
      @Override
      public void onWindowFocusChanged(boolean hasFocus)
      {
        super.onWindowFocusChanged(hasFocus);
        // The sized flag limits this to the first focus gain; later focus changes leave the layout
        // alone.
        if ((hasFocus) && (!MessageDialogFragment2.isSized(MessageDialogFragment2.this)))
        {
          // If the window is taller than the screen is wide, the scroll view is set to full width
          // and half the screen width in height, e.g. width 1080 with window height 1300 gives a
          // 540 px scroll area.
          if (getWindow().getDecorView().getHeight() > StringUtils.getScreenWidth(getWindow().getWindowManager())) {
            ((ScrollView)findViewById(2131298352)).setLayoutParams(new LinearLayout.LayoutParams(-1, (int)(StringUtils.getScreenWidth(getWindow().getWindowManager()) * 0.5F)));
          	}
          MessageDialogFragment2.setSized(MessageDialogFragment2.this, true);
        	}
      }
    };
  }

  public static class MessageDialogBuilder
  {
    String message;
    String guideMessage;
    String guideLink;
    String[] messageList;
    String confirmText;
    Runnable confirmAction;
    String cancelText;
    Runnable cancelAction;
    
    /**
     * Defaults are a built-in confirm label, no cancel button and no actions.
     */
    public MessageDialogBuilder()
    {
      this.confirmText = "확인";
      this.cancelText = null;
    }
    
    /**
     * Texts go into the Bundle under the keys onCreate reads, while button texts and actions are
     * applied directly to the new instance.
     */
    public MessageDialogFragment2 build()
    {
      Bundle arg = new Bundle();
      arg.putString("_P_MESSAGE", this.message);
      arg.putString("_P_GUIDE_MESSAGE", this.guideMessage);
      arg.putString("_P_GUIDE_LINK", this.guideLink);
      arg.putStringArray("_P_MESSAGE_LIST", this.messageList);
      MessageDialogFragment2 dlg = new MessageDialogFragment2();
      dlg.setArguments(arg);
      MessageDialogFragment2.applyConfirm(dlg, this.confirmText, this.confirmAction);
      MessageDialogFragment2.applyCancel(dlg, this.cancelText, this.cancelAction);
      return dlg;
    }
    
    public MessageDialogBuilder setCancel(String text, Runnable action)
    {
      this.cancelText = text;
      this.cancelAction = action;
      return this;
    }
    
    public MessageDialogBuilder setGuide(String message, String link)
    {
      this.guideMessage = message;
      this.guideLink = link;
      return this;
    }
    
    public MessageDialogBuilder setMessage(String message)
    {
      this.message = message;
      return this;
    }
    
    public MessageDialogBuilder setConfirm(String text, Runnable action)
    {
      this.confirmText = text;
      this.confirmAction = action;
      return this;
    }
    
    /**
     * Called with no arguments, this gives an empty array and adds no lines; a null array is
     * skipped in onViewCreated.
     */
    public MessageDialogBuilder setMessageList(String... args)
    {
      this.messageList = args;
      return this;
    }
  }
  
  /**
   * Accessors for sized, used by the anonymous Dialog in onCreateDialog.
   */
  static boolean isSized(MessageDialogFragment2 dlg)
  {
    return dlg.sized;
  }
  
  static void setSized(MessageDialogFragment2 dlg, boolean value)
  {
    dlg.sized = value;
  }
  
  /**
   * Used by build to set the private button fields.
   */
  static void applyCancel(MessageDialogFragment2 dlg, String text, Runnable action)
  {
    dlg.setCancelButton(text, action);
  }
  
  static void applyConfirm(MessageDialogFragment2 dlg, String text, Runnable action)
  {
    dlg.setConfirmButton(text, action);
  }
}
