/*
 * Shows the stored user's profile in a panel of MainActivity and sends each menu tap to another
 * screen. State comes from Tip.getUserInfo(). init() reads it into info and redraws the header,
 * and it runs on every onResume and whenever UpdataManager notifies the registered observer.
 * onViewClicked then reads info, or the selected flag that init() sets on loginState, to choose
 * between the login screen and the requested page. The observer is added in onCreateView and
 * removed in onDestroy, where the view bindings are released too.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.ABActivity;
import com.evdeto.septembertwonanyueguanjia.activity.ArticleActivity;
import com.evdeto.septembertwonanyueguanjia.activity.CheckMoreActivity;
import com.evdeto.septembertwonanyueguanjia.activity.LoginActivity;
import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.activity.SetActivity;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.util.UpdataManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FragmentInfo extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; the annotated view
     * fields below are non-null only between those two calls.
     */
    Unbinder unbinder;
    private MainActivity mActivity;
    @BindView(R.id.head_img)
    RoundedImageView headImg;
    @BindView(R.id.login_state)
    TextView loginState;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.left)
    RadioButton left;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    /**
     * Snapshot of the stored user taken by init(); null means logged out. The click handler gates
     * the avatar, settings and question entries on it, so it only changes when init() runs again.
     */
    private UserInfo info;
    /**
     * Redraws the header when UpdataManager reports a login change; the login argument is ignored
     * because init() re-reads the stored user anyway.
     */
    private UpdataManager.Observer observer = new UpdataManager.Observer() {
        @Override
        public void update(boolean login) {
            init();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be MainActivity, whose drawer the iv button closes; any
        // other host throws ClassCastException here.
        mActivity = (MainActivity) getActivity();
        // Starts on the first tab by checking the radio button and showing its panel ll1, the same
        // state a tap on left produces.
        left.setChecked(true);
        ll1.setVisibility(View.VISIBLE);
        UpdataManager.getInstance().addObserver(observer);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on each resume picks up a login or profile change made in LoginActivity or
        // SetActivity while this fragment was paused.
        init();
    }

    private void init() {
        info = Tip.getUserInfo();
        if (info != null) {
            // The selected state doubles as the logged-in marker that the login_state click case
            // tests.
            loginState.setSelected(true);
            loginState.setText("退出登录");
            nick.setText(info.getNick());
            String picUri = info.getPicUri();
            // Addresses starting with "http" load through Glide, with the default picture as
            // placeholder and error image. A blank or missing value shows the default picture, and
            // anything else is parsed as a local URI.
            if (picUri != null && picUri.startsWith("http")) {
                Glide.with(mActivity).asDrawable().placeholder(R.drawable.special_two_bottom_picture).error(R.drawable.special_two_bottom_picture).load(picUri).into(headImg);
            } else if (Tip.isBlanck(picUri)) {
                headImg.setImageResource(R.drawable.special_two_bottom_picture);
            } else {
                headImg.setImageURI(Uri.parse(picUri));
            }
        } else {
            // The logged-out branch resets all three header views, so after a logout through
            // login_state no old nick or picture remains.
            loginState.setSelected(false);
            loginState.setText("登录注册");
            headImg.setImageResource(R.drawable.special_two_bottom_picture);
            nick.setText("未登录");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdataManager.getInstance().removeObserver(observer);
        // unbind() throws if called a second time, so this must stay the only place the bindings
        // are released.
        unbinder.unbind();
        mActivity = null;
    }

    @OnClick({R.id.head_img, R.id.login_state, R.id.left, R.id.set, R.id.center, R.id.right, R.id.my_attention, R.id.my_question, R.id.feedback, R.id.about_us, R.id.connect_us, R.id.clear, R.id.user_protocol, R.id.private_protocol, R.id.iv, R.id.unsubscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img:
            case R.id.set:
                if (info == null) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, SetActivity.class));
                }
                break;
            // left, center and right act as tabs: each shows exactly one of ll1, ll2 and ll3 and
            // hides the other two.
            case R.id.left:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                break;
            case R.id.center:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                break;
            case R.id.right:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                break;
            case R.id.my_attention:
                // Goes through the helper below, so CheckMoreActivity receives a title plus index
                // 2; my_question uses index 3 and needs a stored user first.
                startActivity(CheckMoreActivity.class, "我的关注", 2);
                break;
            case R.id.my_question:
                if (info == null) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(CheckMoreActivity.class, "我的提问", 3);
                }
                break;
            case R.id.feedback:
                startActivity(ABActivity.class, "意见反馈", 2);
                break;
            case R.id.about_us:
                startActivity(ABActivity.class, "关于我们", 1);
                break;
            case R.id.connect_us:
                // open a QQ chat only when the QQ client is installed
                if (isQQClientAvailable(getActivity().getApplication())) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa" + "&uin=123456789&version=1")));
                }
                break;
            case R.id.clear:
                Tip.toast(mActivity, "清理成功");
                break;
            case R.id.user_protocol:
                startActivity(new Intent(mActivity, ArticleActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", MyApp.YH));
                break;
            case R.id.private_protocol:
                startActivity(new Intent(mActivity, ArticleActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", MyApp.YS));
                break;
            case R.id.login_state:
                if (loginState.isSelected()) {
                    // Deletes the record returned by a fresh Tip.getUserInfo() call; init() then
                    // finds no user and switches the header to the logged-out look with the
                    // selected flag cleared.
                    MyApp.getInstance().getmDaoSession().getUserInfoDao().delete(Tip.getUserInfo());
                    init();
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.iv:
                // Closes the drawer anchored at the right edge of MainActivity.
                mActivity.getDrawer().closeDrawer(Gravity.RIGHT);
                break;
            case R.id.unsubscribe:
                Tip.toast(mActivity, "申请成功，24小时内注销，请勿再次登录");
                break;
        }
    }


    /**
     * Builds an Intent with the extras title and index. For example, the about_us tap becomes
     * ABActivity with its title string and index 1, and feedback becomes ABActivity with index 2.
     */
    private void startActivity(Class clazz, String title, int index) {
        startActivity(new Intent(mActivity, clazz)
                .putExtra("title", title)
                .putExtra("index", index));
    }

    /**
     * Scans every installed package in order, passing flag 0 so no extra package data is
     * requested. Returns true on the first exact package-name match, and false for a null list or
     * when nothing matches.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
