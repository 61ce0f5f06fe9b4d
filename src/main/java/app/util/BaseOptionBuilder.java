package app.util;

import android.content.Context;

import app.consulting.FormAction;
import app.plan.BasePlanSummary;
import app.plan.FontConfig;
import app.plan.FormConfig;
import telecom.Carrier;

/**
 * Puts a form request's option fields (fd_* for the mobile form, fcd_* for the cable form, and
 * OPTION_ARR) from the consultation the form is filled from. preForm marks a pre-application form.
 */
public abstract class BaseOptionBuilder {

    protected final Context context;
    protected final Carrier carrier;
    protected final FormConfig config;
    protected final BasePlanSummary plan;
    protected final FontConfig fontConfig;
    protected boolean preForm;

    public BaseOptionBuilder(Context context, Carrier carrier, FormConfig config, BasePlanSummary plan, FontConfig fontConfig) {
        this.context = context;
        this.carrier = carrier;
        this.config = config;
        this.plan = plan;
        this.fontConfig = fontConfig;
    }

    protected abstract boolean isFdForm();

    protected abstract FormAction fillOptions(FormAction params);
}
