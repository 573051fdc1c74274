/*
 * Runs the phone-account screens. It checks EditText input, shows a loading dialog and enqueues
 * the SMS-code, login, register, forgot-password and change-password calls from Conn. Every reply
 * goes through two shared handlers. responseControl sends code 200 to the listener's onSucces and
 * shows any other code's server message in DialogRequest. requestFailure handles transport errors
 * and empty bodies, choosing between a retry dialog and a toast from the error text and isLogin. A
 * successful login also writes a UserInfo row and notifies UpdataManager. The host must call
 * finish() when it goes away so that late callbacks do nothing.
 */
package com.evdeto.septembertwonanyueguanjia.conn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;
import com.evdeto.septembertwonanyueguanjia.app.UserInfoDao;
import com.evdeto.septembertwonanyueguanjia.bean.LoginBean;
import com.evdeto.septembertwonanyueguanjia.bean.QRCodeBean;
import com.evdeto.septembertwonanyueguanjia.bean.RegisterBean;
import com.evdeto.septembertwonanyueguanjia.dialog.DialogLogin;
import com.evdeto.septembertwonanyueguanjia.dialog.DialogRequest;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.util.UpdataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RegisterAndPasswordPresenter {

    /**
     * Used for toasts, dialogs and the keyboard. finish() sets it to null, and every callback
     * checks it first, so a reply that arrives after the screen is gone returns early.
     */
    private Activity activity;
    /**
     * Shown before each request is enqueued and dismissed at the start of each response or failure
     * path.
     */
    private DialogLogin loadingDialog;
    /**
     * Receives onSucces for code 200 and onFailure only after the user confirms a retry dialog.
     * responseControl calls it without a null check, so a listener is required whenever a request
     * can succeed.
     */
    private OnResultListener listener;
    /**
     * Shared by all requests, so the latest request's value wins. requestLogin sets it to true,
     * requestQRCode copies its argument, and register, forgot and change-password set it to false.
     * requestFailure reads it to choose a toast or a dialog.
     */
    private boolean isLogin;
    /**
     * One dialog reused for every message. Each use overwrites its title and its submit button's
     * click listener.
     */
    private DialogRequest dialog;
    private EditText lastEdit;

    /**
     * Both dialogs are created once here from the activity and reused by every request.
     */
    public RegisterAndPasswordPresenter(Activity activity, OnResultListener listener) {
        this.listener = listener;
        this.activity = activity;
        loadingDialog = new DialogLogin(activity);
        dialog = new DialogRequest(activity);
    }

    /**
     * 关闭键盘
     *
     * @param activity
     */
    public void closeKeyboard(Activity activity) {

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The decor view's window token points at the whole window, so the keyboard closes
        // whichever field has focus. The flag 0 requests no extra hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The only check here is Tip.isPhoneNum, with no length test, unlike register. The isLogin
     * argument is stored first so that a later failure message matches the screen that asked for
     * the code.
     */
    public void requestQRCode(EditText phoneEdit, boolean isLogin) {
        this.isLogin = isLogin;
        Tip.log("rqcode: "+phoneEdit.getText().toString());
        String phone = phoneEdit.getText().toString();
        Tip.log("rqcode: "+phone);
        if (!Tip.isPhoneNum(phone)) {
            Tip.toast(activity, "请输入正确的号码");
            return;
        }
        loadingDialog.show();
        // Sends the number, MyApp.APP_TYPE as mode, and fixed uid and key values.
        Call<QRCodeBean> call = RetrofitUtil.getInstance().getConn().getQRCoder(phone, MyApp.APP_TYPE, "YOUR_SMS_UID", "YOUR_SMS_KEY");
        // call.request() builds the request without sending it. For this POST the logged URL holds
        // no form fields.
        Tip.log("request code: " + call.request().url());
        call.enqueue(new Callback<QRCodeBean>() {
            @Override
            public void onResponse(Call<QRCodeBean> call, Response<QRCodeBean> response) {
                // Retrofit on Android delivers callbacks on the main thread, possibly after
                // finish() has cleared activity.
                if (activity == null) {
                    return;
                }
                loadingDialog.dismiss();
                QRCodeBean bean = response.body();
                // An HTTP error status brings no body: it fails like a lost connection.
                if (bean == null) {
                    // Routes an empty body through this callback's own onFailure. An HttpException
                    // message has the form "HTTP 500 …" with no "timeout", so requestFailure takes
                    // its non-timeout branch.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The code arrives as a String. Integer.valueOf turns it into the int that
                // responseControl compares, so "200" leads to onSucces.
                responseControl(Integer.valueOf(bean.getCode()), bean.getMsg());
            }

            @Override
            public void onFailure(Call<QRCodeBean> call, Throwable t) {
                requestFailure(t.getMessage());
            }
        });
    }

    /**
     * Both checks run before any Call is built. A bad number or an empty password shows a toast
     * and sends nothing.
     */
    public void requestLogin(EditText phoneEdit, final EditText pwdEdit) {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();


        if (!Tip.isPhoneNum(phone)) {
            Tip.toast(activity, "号码不正确");
            return;
        }
        if (Tip.isBlanck(pwd)) {
            Tip.toast(activity, "请输入密码");
            return;
        }
        Call<LoginBean> call = RetrofitUtil.getInstance().getConn().
                getLogin(phone, pwd, MyApp.APP_TYPE);
        if (loadingDialog != null) loadingDialog.show();
        // With isLogin true, a transport failure shows the "wrong password / not registered" toast
        // instead of a retry dialog.
        isLogin = true;
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (activity == null) return;

                if (loadingDialog != null) loadingDialog.dismiss();
                LoginBean bean = response.body();
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // a refused login (wrong password, unknown number) stores no user and tells no observer
                if (bean.getCode() != 200) {
                    responseControl(bean.getCode(), bean.getMsg());
                    return;
                }

                // Runs only for code 200. The row takes id, name, token and phone from the reply
                // and fixed defaults for the other fields. insertOrReplace replaces a row with the
                // same key instead of failing. "" + data.getId() turns the id into a String, so 42
                // becomes "42".
                UserInfoDao userInfoDao = MyApp.getInstance().getmDaoSession().getUserInfoDao();
                LoginBean.DataBean data = bean.getData();
                /*
                 * 插入
                 * */
                userInfoDao.insertOrReplace(
                        new UserInfo("" + data.getId(),
                                data.getName(),
                                "男",
                                "这个人很懒...",
                                "http://b-ssl.duitang.com/uploads/item/201809/15/20180915192557_JSFLK.jpeg",
                                data.getToken(),
                                MyApp.APP_TYPE,
                                "",
                                data.getPhone())
                );
                Tip.log("insertId: " + data.getId());
                // The database write comes before this call, so a listener that reads UserInfoDao
                // in onSucces already sees the new user. With code 200, responseControl goes
                // straight to onSucces.
                responseControl(bean.getCode(), bean.getMsg());
                // Passes true to UpdataManager's observers only after the row is stored and the
                // listener has run.
                UpdataManager.getInstance().notifyObserver(true);
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                requestFailure(t.getMessage());
            }
        });
    }


    /**
     * The checks run in order, and the first one that fails shows its toast and returns without a
     * request. A 10-digit number fails the length test before isPhoneNum runs, and a 5-character
     * code fails the 6-length test.
     */
    public void requestRegister(EditText phoneEdit, final EditText pwdEdit, final EditText qrEdit) {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        final String qrCode = qrEdit.getText().toString();
        if (phone == null || phone.length() != 11){
            Tip.toast(activity, "号码不正确");
            return;
        }
        if (!Tip.isPhoneNum(phone)) {
            Tip.toast(activity, "号码不正确");
            return;
        }
        if (Tip.isBlanck(pwd)) {
            Tip.toast(activity, "请输入密码");
            return;
        }
        if (Tip.isBlanck(qrCode)) {
            Tip.toast(activity, "请输入验证码");
            return;
        }
        if (qrCode.length() != 6) {
            Tip.toast(activity, "验证码不够6位");
            return;
        }
        loadingDialog.show();
        // A failed registration therefore shows the retry dialog, not the password toast.
        isLogin = false;
        Tip.log("phone: " + phone + "\tqrCode: " + qrCode + "\ttype: " + MyApp.APP_TYPE);
        // The argument order matches the Conn fields mobile, password, mode and code.
        Call<RegisterBean> call = RetrofitUtil.getInstance().getConn().getRegister(phone, pwd, MyApp.APP_TYPE, qrCode);
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (activity == null) return;
                loadingDialog.dismiss();
                RegisterBean bean = response.body();
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Tip.log("register: " + bean.getMsg());
                responseControl(bean.getCode(), bean.getMsg());
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                requestFailure(t.getMessage());
            }
        });
    }

    /**
     * Uses the same validation as requestRegister, but the Conn call takes the code before the app
     * type.
     */
    public void requestForgetPassword(EditText phoneEdit, final EditText pwdEdit, final EditText qrEdit) {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        final String qrCode = qrEdit.getText().toString();

        if (phone == null || phone.length() != 11){
            Tip.toast(activity, "号码不正确");
            return;
        }
        if (!Tip.isPhoneNum(phone)) {
            Tip.toast(activity, "号码不正确");
            return;
        }

        if (Tip.isBlanck(pwd)) {
            Tip.toast(activity, "请输入密码");
            return;
        }
        if (Tip.isBlanck(qrCode)) {
            Tip.toast(activity, "请输入验证码");
            return;
        }
        if (qrCode.length() != 6) {
            Tip.toast(activity, "验证码不够6位");
            return;
        }

        // The Call is only built here and nothing is sent until enqueue, so showing the dialog
        // after this point is harmless.
        Call<RegisterBean> call =
                RetrofitUtil.getInstance().getConn().getforgetPassword(phone, pwd, qrCode, MyApp.APP_TYPE);
        loadingDialog.show();
        isLogin = false;
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (activity == null) return;
                loadingDialog.dismiss();
                RegisterBean bean = response.body();
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                responseControl(bean.getCode(), bean.getMsg());
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                requestFailure(t.getMessage());
            }
        });
    }

    /**
     * Only newPwd is checked. The token and oldPwd are sent as given.
     */
    public void requestChangerPassword(String token, String oldPwd, String newPwd) {

        if (Tip.isBlanck(newPwd)) {
            Tip.toast(activity, "请输入新密码");
            return;
        }
        Call<RegisterBean> call =
                RetrofitUtil.getInstance().getConn().getChangerPassword(token, oldPwd, newPwd);
        loadingDialog.show();
        isLogin = false;
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (activity == null) return;
                loadingDialog.dismiss();
                RegisterBean bean = response.body();
                if (bean == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // For code 400 the data field is toasted instead of opening the dialog, and the
                // listener is not called. Other non-200 codes open the dialog with msg.
                if (bean.getCode() == 400) {
                    Tip.toast(activity, bean.getData());
                } else {
                    responseControl(bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                requestFailure(t.getMessage());
            }
        });
    }

    /**
     * Code 200 calls listener.onSucces. Any other code shows the server msg, and the button only
     * dismisses, so the listener never learns of the rejection.
     */
    private void responseControl(int code, String msg) {
        if (code != 200) {
            dialog.setTitle(msg);
            // Replaced on every call because the dialog is shared with requestFailure.
            dialog.getSubmit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            listener.onSucces();
        }
    }


    /**
     * A message containing "timeout", such as a socket timeout's, opens the retry dialog.
     * Otherwise isLogin chooses between the password toast and the error dialog. A null message
     * skips the timeout branch. listener.onFailure runs only when the user taps confirm, and the
     * dialog is dismissed right after.
     */
    private void requestFailure(String t) {
        if (activity == null) return;
        Tip.log("login t: " + t);
        loadingDialog.dismiss();
        if (t != null && t.contains("timeout")) {
            dialog.setTitle("请求超时，重新请求");
            dialog.getSubmit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onFailure();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else{

            // requestQRCode called with true also lands here, so its transport failures show the
            // password toast.
            if (isLogin) {
                Tip.toast(activity, "密码错误/未注册");
            } else {
                dialog.setTitle("请求出错，重新请求");
                dialog.getSubmit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onFailure();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Only drops the activity. Enqueued requests are not cancelled, but their callbacks return at
     * their activity check.
     */
    public void finish() {
        activity = null;
    }


}
