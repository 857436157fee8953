/*
 * Binds a CreateDateActivity to its layout. Each required view is found by id under a root view,
 * cast to the declared widget type and assigned to the matching activity field. Seven views get
 * click listeners that all forward to the single target.onClick, which must tell them apart by the
 * view passed in. Six of those seven are also stored in activity fields; img_back is wired for
 * clicks only. The clickable views are remembered in private fields so unbind can detach their
 * listeners after nulling the activity's fields. Bind after the layout is inflated, and unbind
 * once.
 */
package com.lanvalor.app.ui.date;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;

public class CreateDateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run; unbind checks this to reject a repeat call.
     */
    private CreateDateActivity target;

    /**
     * There is one field for each click-wired view, and each is kept only so unbind can clear that
     * view's listener.
     */
    private View view7f0a0218;
    private View view7f0a015a;
    private View view7f0a0587;
    private View view7f0a0548;
    private View view7f0a0169;
    private View view7f0a0170;
    private View view7f0a0211;

    public CreateDateActivity_ViewBinding(CreateDateActivity target) {
        // Searching from the decor view covers the whole window, so the content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateDateActivity_ViewBinding(final CreateDateActivity target, View source) {
        // The click listeners close over the final parameter rather than this field. They
        // therefore keep calling the activity until unbind removes them.
        this.target = target;

        // This variable is reused for each clickable view. The view is looked up once, cast for
        // the activity field, and also stored for unbind.
        View view;
        // Each required lookup throws IllegalStateException, naming the field, when the id is
        // absent or the view has another type. A layout missing any of these ids therefore fails
        // at bind time rather than on later use.
        target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
        target.img_template = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'img_template'", ImageView.class);
        // The description names both the field and the method, and that text is what the exception
        // message reports if this id is missing.
        view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'onClick'");
        target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
        view7f0a0218 = view;
        // The debouncing listener drops further clicks until the main thread has moved past the
        // first one. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.chkActive = Utils.findRequiredViewAsType(source, R.id.chkActive, "field 'chkActive'", CheckBox.class);
        target.chkCultural = Utils.findRequiredViewAsType(source, R.id.chkCultural, "field 'chkCultural'", CheckBox.class);
        target.chkDining = Utils.findRequiredViewAsType(source, R.id.chkDining, "field 'chkDining'", CheckBox.class);
        target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
        target.text_title_layout = Utils.findRequiredViewAsType(source, R.id.text_title_layout, "field 'text_title_layout'", TextInputLayout.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.text_describe_layout = Utils.findRequiredViewAsType(source, R.id.text_describe_layout, "field 'text_describe_layout'", TextInputLayout.class);
        target.edt_describe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edt_describe'", EditText.class);
        target.txt_describe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txt_describe'", TextView.class);
        target.text_location_layout = Utils.findRequiredViewAsType(source, R.id.text_location_layout, "field 'text_location_layout'", TextInputLayout.class);
        target.edt_location = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edt_location'", AutoCompleteTextView.class);
        target.chk_weekday = Utils.findRequiredViewAsType(source, R.id.chk_weekday, "field 'chk_weekday'", CheckBox.class);
        target.chk_weekend = Utils.findRequiredViewAsType(source, R.id.chk_weekend, "field 'chk_weekend'", CheckBox.class);
        target.chkdaytime = Utils.findRequiredViewAsType(source, R.id.chkdaytime, "field 'chkdaytime'", CheckBox.class);
        target.chkevening = Utils.findRequiredViewAsType(source, R.id.chkevening, "field 'chkevening'", CheckBox.class);
        target.chkspecify = Utils.findRequiredViewAsType(source, R.id.chkspecify, "field 'chkspecify'", CheckBox.class);
        // edt_date is an EditText, yet it is wired for clicks, so tapping the field goes to
        // onClick like the buttons do.
        view = Utils.findRequiredView(source, R.id.edt_date, "field 'edt_date' and method 'onClick'");
        target.edt_date = Utils.castView(view, R.id.edt_date, "field 'edt_date'", EditText.class);
        view7f0a015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_date_layout = Utils.findRequiredViewAsType(source, R.id.text_date_layout, "field 'text_date_layout'", TextInputLayout.class);
        target.img_date = Utils.findRequiredViewAsType(source, R.id.img_date, "field 'img_date'", ImageView.class);
        // rdgpay and its three buttons are bound as separate fields, and no listener is attached
        // to the group or the buttons here.
        target.rdgpay = Utils.findRequiredViewAsType(source, R.id.rdgpay, "field 'rdgpay'", RadioGroup.class);
        target.rdme = Utils.findRequiredViewAsType(source, R.id.rdme, "field 'rdme'", RadioButton.class);
        target.rdyou = Utils.findRequiredViewAsType(source, R.id.rdyou, "field 'rdyou'", RadioButton.class);
        target.rdboth = Utils.findRequiredViewAsType(source, R.id.rdboth, "field 'rdboth'", RadioButton.class);
        target.text_reason_layout = Utils.findRequiredViewAsType(source, R.id.text_reason_layout, "field 'text_reason_layout'", TextInputLayout.class);
        target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
        // spn_coast gets no listener here either; only the seven views passed to
        // setOnClickListener report events through this class.
        target.spn_coast = Utils.findRequiredViewAsType(source, R.id.spn_coast, "field 'spn_coast'", Spinner.class);
        target.edt_tag = Utils.findRequiredViewAsType(source, R.id.edt_tag, "field 'edt_tag'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'onClick'");
        target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
        view7f0a0587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txt_submit and txt_next share onClick with every other wired view, so that method alone
        // must distinguish the two by the view it receives.
        view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'onClick'");
        target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
        view7f0a0548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTagContainerLayout = Utils.findRequiredViewAsType(source, R.id.mTagContainerLayout, "field 'mTagContainerLayout'", TagContainerLayout.class);
        target.text_venue_layout = Utils.findRequiredViewAsType(source, R.id.text_venue_layout, "field 'text_venue_layout'", TextInputLayout.class);
        target.edt_venue = Utils.findRequiredViewAsType(source, R.id.edt_venue, "field 'edt_venue'", AutoCompleteTextView.class);
        // edt_phone and edt_website are text views that are wired for clicks in the same way as
        // edt_date.
        view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edt_phone' and method 'onClick'");
        target.edt_phone = Utils.castView(view, R.id.edt_phone, "field 'edt_phone'", AutoCompleteTextView.class);
        view7f0a0169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_website, "field 'edt_website' and method 'onClick'");
        target.edt_website = Utils.castView(view, R.id.edt_website, "field 'edt_website'", AutoCompleteTextView.class);
        view7f0a0170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_venue = Utils.findRequiredViewAsType(source, R.id.ll_venue, "field 'll_venue'", LinearLayout.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.ll_website = Utils.findRequiredViewAsType(source, R.id.ll_website, "field 'll_website'", LinearLayout.class);
        // img_back is looked up with findRequiredView and is never cast or assigned, so the
        // activity has no field for it and the listener is its only binding.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0a0211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateDateActivity target = this.target;
        // Throwing here keeps the fields from being cleared twice and keeps setOnClickListener
        // from being called on view fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field order mirrors the constructor. Any field added there must also be cleared
        // here, or the activity keeps referencing that view after unbind.
        target.txt_hometitle = null;
        target.img_template = null;
        target.img_camera = null;
        target.chkActive = null;
        target.chkCultural = null;
        target.chkDining = null;
        target.edt_title = null;
        target.text_title_layout = null;
        target.txt_title = null;
        target.text_describe_layout = null;
        target.edt_describe = null;
        target.txt_describe = null;
        target.text_location_layout = null;
        target.edt_location = null;
        target.chk_weekday = null;
        target.chk_weekend = null;
        target.chkdaytime = null;
        target.chkevening = null;
        target.chkspecify = null;
        target.edt_date = null;
        target.text_date_layout = null;
        target.img_date = null;
        target.rdgpay = null;
        target.rdme = null;
        target.rdyou = null;
        target.rdboth = null;
        target.text_reason_layout = null;
        target.edt_reason = null;
        target.spn_coast = null;
        target.edt_tag = null;
        target.txt_submit = null;
        target.txt_next = null;
        target.mTagContainerLayout = null;
        target.text_venue_layout = null;
        target.edt_venue = null;
        target.edt_phone = null;
        target.edt_website = null;
        target.ll_venue = null;
        target.ll_phone = null;
        target.ll_website = null;

        // These view fields are this object's only handles on the wired views, so each listener is
        // removed before its reference is dropped. Without this, the anonymous listeners would
        // still point at the activity.
        view7f0a0218.setOnClickListener(null);
        view7f0a0218 = null;
        view7f0a015a.setOnClickListener(null);
        view7f0a015a = null;
        view7f0a0587.setOnClickListener(null);
        view7f0a0587 = null;
        view7f0a0548.setOnClickListener(null);
        view7f0a0548 = null;
        view7f0a0169.setOnClickListener(null);
        view7f0a0169 = null;
        view7f0a0170.setOnClickListener(null);
        view7f0a0170 = null;
        view7f0a0211.setOnClickListener(null);
        view7f0a0211 = null;
    }
}
