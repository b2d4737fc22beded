/*
 * Connects a login fragment to its layout and forwards clicks on eight views to the fragment's
 * single onClick(View) handler. The constructor looks up each required view by id in source and
 * stores typed references in the fragment's fields. The clickable views are also kept in this
 * binding's own fields, so unbind can detach their listeners later. unbind clears the fragment
 * fields and the listeners, and it works only once: after it runs, target is null and any further
 * call throws IllegalStateException.
 */
package cn.com.norronex.cybpb.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.norronex.cybpb.R;
import cn.dalrelia.DalreLiaEdit;

import app.license.H;

import unnamed.ViewBindingUtils;
import unnamed.ViewClickListener;

public class NewUserLoginFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks this binding as already released.
     */
    public NewUserLoginFragment target;
    /**
     * Kept here because four of the clickable views (forget_account, forget_pwd, signup_account,
     * login_back_iv) have no fragment field, and unbind needs a reference to every view it must
     * detach; field names do not follow the ids, e.g. descView holds forget_account.
     */
    public View tvCodeView;
    public View loginBtnView;
    public View bioBtnView;
    public View llTipsView;
    public View descView;
    public View newUserLoginView;
    public View loginMoreGroupView;
    public View lingkeTongView;

    public NewUserLoginFragment_ViewBinding(final NewUserLoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it in one step; the third argument
        // is a description string handed to the lookup helper.
        target.edtUserName = ViewBindingUtils.findRequiredViewAsType(source, R.id.edittext_user_id, H.a(13391), EditText.class);
        target.edtUserPwd = ViewBindingUtils.findRequiredViewAsType(source, R.id.edittext_user_password, H.a(13392), DalreLiaEdit.class);
        View view;
        // Clickable views use two steps: the raw View is found first, then cast for the fragment's
        // typed field, and the raw View is kept for listener removal.
        view = ViewBindingUtils.findRequiredView(source, R.id.textview_user_yzm, H.a(13393));
        target.tvCode = ViewBindingUtils.castView(view, R.id.textview_user_yzm, H.a(13394), TextView.class);
        tvCodeView = view;
        // Every listener forwards to the same target.onClick, so the fragment must tell the
        // sources apart by view id.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        target.edtYzm = ViewBindingUtils.findRequiredViewAsType(source, R.id.edittext_user_yzm, H.a(13395), EditText.class);
        target.ivYzm = ViewBindingUtils.findRequiredViewAsType(source, R.id.imageview_user_yzm, H.a(13396), ImageView.class);
        target.spliteView = ViewBindingUtils.findRequiredView(source, R.id.splitview, H.a(13397));
        view = ViewBindingUtils.findRequiredView(source, R.id.butn_mf_user_login, H.a(13398));
        target.loginBtn = ViewBindingUtils.castView(view, R.id.butn_mf_user_login, H.a(13399), Button.class);
        loginBtnView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.new_butn_bio, H.a(13400));
        target.bioBtn = ViewBindingUtils.castView(view, R.id.new_butn_bio, H.a(13401), Button.class);
        bioBtnView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.ll_topTip, H.a(13402));
        target.llTips = ViewBindingUtils.castView(view, R.id.ll_topTip, H.a(13403), LinearLayout.class);
        llTipsView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        // One description string serves the four lookups below; they set no fragment field and
        // exist only to receive click listeners.
        String description = H.a(13404);
        view = ViewBindingUtils.findRequiredView(source, R.id.forget_account, description);
        descView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        // The forget_pwd view is stored in newUserLoginView; go by the id, not the field name,
        // when changing this.
        view = ViewBindingUtils.findRequiredView(source, R.id.forget_pwd, description);
        newUserLoginView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.signup_account, description);
        loginMoreGroupView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.login_back_iv, description);
        lingkeTongView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewUserLoginFragment target = this.target;
        // Reading target into a local and then nulling the field makes release one-shot; a second
        // unbind fails here.
        if (target == null) throw new IllegalStateException(H.a(13405));
        this.target = null;

        // Nulling the fragment fields keeps the fragment from holding on to views of a layout that
        // is being torn down.
        target.edtUserName = null;
        target.edtUserPwd = null;
        target.tvCode = null;
        target.edtYzm = null;
        target.ivYzm = null;
        target.spliteView = null;
        target.loginBtn = null;
        target.bioBtn = null;
        target.llTips = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the fragment reachable through the view.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        bioBtnView.setOnClickListener(null);
        bioBtnView = null;
        llTipsView.setOnClickListener(null);
        llTipsView = null;
        descView.setOnClickListener(null);
        descView = null;
        newUserLoginView.setOnClickListener(null);
        newUserLoginView = null;
        loginMoreGroupView.setOnClickListener(null);
        loginMoreGroupView = null;
        lingkeTongView.setOnClickListener(null);
        lingkeTongView = null;
    }
}
