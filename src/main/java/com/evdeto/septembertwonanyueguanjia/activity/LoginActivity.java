/*
 * One screen with three modes: login, register and password reset. mode indexes TITLES and
 * SUBMITS, and setMode relabels the views and toggles the code row and the mode links. The submit
 * button sends the request that matches the current mode through presenter. That presenter's
 * success callback either closes the screen after a login or returns to login mode with a toast.
 * Requesting the SMS code goes through a second presenter, so its success only shows a toast. Both
 * presenters are finished in onDestroy.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.conn.OnResultListener;
import com.evdeto.septembertwonanyueguanjia.conn.RegisterAndPasswordPresenter;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.view.TitleView;

/**
 * 登录；同一页面切换到注册和忘记密码 (手机号、新密码、短信验证码)。
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These values index TITLES and SUBMITS, so the order of both arrays must match them.
     */
    private static final int LOGIN = 0, REGISTER = 1, FORGET = 2;
    private static final String[] TITLES = {"登录", "注册", "忘记密码"};
    private static final String[] SUBMITS = {"登录", "注册", "重置密码"};

    private TitleView titleView;
    private EditText phone, pwd, code;
    private TextView submit;
    private View codeLayout, toRegister, toForget, toLogin;
    /**
     * Starts at 0, which is LOGIN. onCreate does not call setMode, so the views keep their layout
     * labels until the first mode switch.
     */
    private int mode;
    private RegisterAndPasswordPresenter presenter;
    // 验证码单独一个 presenter：onSucces 只提示已发送
    private RegisterAndPasswordPresenter codePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleView = findViewById(R.id.title_view);
        phone = findViewById(R.id.phone);
        pwd = findViewById(R.id.pwd);
        code = findViewById(R.id.code);
        submit = findViewById(R.id.submit);
        codeLayout = findViewById(R.id.code_layout);
        toRegister = findViewById(R.id.to_register);
        toForget = findViewById(R.id.to_forget);
        toLogin = findViewById(R.id.to_login);
        for (View v : new View[]{submit, findViewById(R.id.send_code), toRegister, toForget, toLogin}) {
            v.setOnClickListener(this);
        }
        presenter = new RegisterAndPasswordPresenter(this, new OnResultListener() {
            @Override
            public void onSucces() {
                // A successful login closes the screen. A successful register or reset goes back
                // to login mode, with the phone number still filled in because setMode leaves that
                // field alone.
                if (mode == LOGIN) {
                    finish();
                } else {
                    Tip.toast(LoginActivity.this, mode == REGISTER ? "注册成功，请登录" : "密码已重置，请登录");
                    setMode(LOGIN);
                }
            }

            @Override
            public void onFailure() {
                submit();
            }
        });
        codePresenter = new RegisterAndPasswordPresenter(this, new OnResultListener() {
            @Override
            public void onSucces() {
                Tip.toast(LoginActivity.this, "验证码已发送");
            }

            @Override
            public void onFailure() {
                codePresenter.requestQRCode(phone, false);
            }
        });
    }

    private void setMode(int mode) {
        this.mode = mode;
        titleView.setText(TITLES[mode]);
        submit.setText(SUBMITS[mode]);
        pwd.setHint(mode == LOGIN ? "请输入密码" : "请输入新密码");
        // Clearing the code keeps a code typed in one mode from being carried into another.
        code.setText("");
        // Login needs no SMS code, so the row is hidden in that mode. Register and reset show it,
        // together with the link back to login.
        codeLayout.setVisibility(mode == LOGIN ? View.GONE : View.VISIBLE);
        toRegister.setVisibility(mode == LOGIN ? View.VISIBLE : View.GONE);
        toForget.setVisibility(mode == LOGIN ? View.VISIBLE : View.GONE);
        toLogin.setVisibility(mode == LOGIN ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        if (mode == LOGIN) {
            presenter.requestLogin(phone, pwd);
        } else if (mode == REGISTER) {
            presenter.requestRegister(phone, pwd, code);
        } else {
            presenter.requestForgetPassword(phone, pwd, code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.send_code:
                // The code is requested for the number currently in the phone field, whatever the
                // mode. The second argument is always false here.
                codePresenter.requestQRCode(phone, false);
                break;
            case R.id.to_register:
                setMode(REGISTER);
                break;
            case R.id.to_forget:
                setMode(FORGET);
                break;
            case R.id.to_login:
                setMode(LOGIN);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.finish();
        codePresenter.finish();
    }
}
