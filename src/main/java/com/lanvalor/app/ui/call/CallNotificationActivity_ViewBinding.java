/*
 * Connects CallNotificationActivity's annotated view fields to the views in its layout, and sends
 * clicks on the decline text, hang-up button and answer button to the activity's onClick. The
 * constructor looks up each required view by id and keeps the three clickable views in fields.
 * That lets unbind detach their listeners after it has cleared the activity's fields. unbind can
 * succeed only once, because a second call finds target null and throws IllegalStateException.
 */
package com.lanvalor.app.ui.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class CallNotificationActivity_ViewBinding implements Unbinder {
    private CallNotificationActivity target;
    private View view7f0a0502;
    private View view7f0a0087;
    private View view7f0a0084;

    public CallNotificationActivity_ViewBinding(CallNotificationActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content view can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CallNotificationActivity_ViewBinding(final CallNotificationActivity target,
            View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw an exception naming the field or method when the id is
        // not in the layout. A missing view therefore fails at bind time rather than later as a
        // null field.
        target.txt_accept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txt_accept'", TextView.class);
        // txt_decline is both a bound field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.txt_decline, "field 'txt_decline' and method 'onClick'");
        target.txt_decline = Utils.castView(view, R.id.txt_decline, "field 'txt_decline'", TextView.class);
        view7f0a0502 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which keeps one tap from starting
        // two answers or two disconnect requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_incoming = Utils.findRequiredViewAsType(source, R.id.img_incoming, "field 'img_incoming'", ImageView.class);
        target.incoming_call_title = Utils.findRequiredViewAsType(source, R.id.incoming_call_title, "field 'incoming_call_title'", TextView.class);
        target.caller_name = Utils.findRequiredViewAsType(source, R.id.caller_name, "field 'caller_name'", TextView.class);
        target.activity_caller_photo = Utils.findRequiredViewAsType(source, R.id.activity_caller_photo, "field 'activity_caller_photo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_hang_up_button, "method 'onClick'");
        view7f0a0087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_answer_call_button, "method 'onClick'");
        view7f0a0084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CallNotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind hits the check above before touching any
        // view.
        this.target = null;

        target.txt_accept = null;
        target.txt_decline = null;
        target.img_incoming = null;
        target.incoming_call_title = null;
        target.caller_name = null;
        target.activity_caller_photo = null;

        // The stored view fields let the listeners be removed even after the activity's own fields
        // have been nulled.
        view7f0a0502.setOnClickListener(null);
        view7f0a0502 = null;
        view7f0a0087.setOnClickListener(null);
        view7f0a0087 = null;
        view7f0a0084.setOnClickListener(null);
        view7f0a0084 = null;
    }
}
