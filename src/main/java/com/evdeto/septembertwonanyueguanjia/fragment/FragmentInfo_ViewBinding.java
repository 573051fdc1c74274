/*
 * Connects FragmentInfo's annotated fields and its single click handler to the inflated view tree,
 * and later undoes both. The constructor looks up each id in source, stores typed views into the
 * fragment's fields and gives every clickable view a debouncing listener that forwards to
 * onViewClicked. The clickable views are also kept in fields of this object, because unbind()
 * needs them to detach the listeners after clearing the fragment's references. unbind() may run
 * only once; target serves as the bound-or-cleared flag.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdeto.septembertwonanyueguanjia.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentInfo_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null and relies on that to reject a second call.
     */
    private FragmentInfo target;

    /**
     * One field per clickable id, sixteen in all, kept only so unbind() can remove each listener.
     * Views that are only fields of the fragment, such as nick, need no entry.
     */
    private View headImgView;
    private View loginStateView;
    private View leftView;
    private View setView;
    private View centerView;
    private View rightView;
    private View myAttentionView;
    private View myQuestionView;
    private View feedbackView;
    private View aboutUsView;
    private View connectUsView;
    private View clearView;
    private View userProtocolView;
    private View privateProtocolView;
    private View ivView;
    private View unsubscribeView;

    /**
     * Must run on the main thread because it touches views and sets listeners; source is the root
     * inflated in onCreateView.
     */
    @UiThread
    public FragmentInfo_ViewBinding(final FragmentInfo target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. Its text names both the field
        // and the method, so the error shows what needed the view.
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
        // castView checks the found view against RoundedImageView and fails with the field name if
        // the layout declares a different type.
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", RoundedImageView.class);
        headImgView = view;
        // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the
        // main thread, so a quick double tap runs onViewClicked once. Every listener here forwards
        // the tapped view, and its id selects the switch case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_state, "field 'loginState' and method 'onViewClicked'");
        target.loginState = Utils.castView(view, R.id.login_state, "field 'loginState'", TextView.class);
        loginStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // nick needs only a field, so the look-up and type check happen in one call and no view is
        // kept for unbind().
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", RadioButton.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three tab panels are only shown or hidden by the fragment, so they are bound as
        // fields without a listener.
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
        // From here on the ids have a click handler but no field, so the description names only
        // the method and the view goes straight into its listener field.
        view = Utils.findRequiredView(source, R.id.set, "method 'onViewClicked'");
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center, "method 'onViewClicked'");
        centerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_attention, "method 'onViewClicked'");
        myAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // my_question gets the same forwarding as the rest; the login check happens inside
        // onViewClicked, not here.
        view = Utils.findRequiredView(source, R.id.my_question, "method 'onViewClicked'");
        myQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tap on connect_us is forwarded without any package check; that test runs in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.connect_us, "method 'onViewClicked'");
        connectUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_protocol, "method 'onViewClicked'");
        userProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
        privateProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv is the button that closes the drawer, and it is forwarded like the others.
        view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
        ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the sixteen clickable views; its field must be set before the constructor ends
        // so unbind() can clear it.
        view = Utils.findRequiredView(source, R.id.unsubscribe, "method 'onViewClicked'");
        unsubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Marked CallSuper so a subclass that overrides unbind() must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentInfo target = this.target;
        // A second call finds target null and throws, so the Unbinder must be released exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so the guard above rejects later calls, while the rest of
        // the method works on the local copy.
        this.target = null;

        // Dropping the fragment's view references lets the old view tree be collected while the
        // fragment lives on; after this, fragment code that touches these fields meets null.
        target.headImg = null;
        target.loginState = null;
        target.nick = null;
        target.left = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;

        // Each stored view loses its listener, which held the fragment as target, and then the
        // field is cleared so this object keeps no view either.
        headImgView.setOnClickListener(null);
        headImgView = null;
        loginStateView.setOnClickListener(null);
        loginStateView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        setView.setOnClickListener(null);
        setView = null;
        centerView.setOnClickListener(null);
        centerView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        myAttentionView.setOnClickListener(null);
        myAttentionView = null;
        myQuestionView.setOnClickListener(null);
        myQuestionView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        connectUsView.setOnClickListener(null);
        connectUsView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
        privateProtocolView.setOnClickListener(null);
        privateProtocolView = null;
        ivView.setOnClickListener(null);
        ivView = null;
        // Last listener removed; every view stored by the constructor is now detached.
        unsubscribeView.setOnClickListener(null);
        unsubscribeView = null;
    }
}
