/*
 * Lets the logged-in user change the password and replace the profile picture. changePassword
 * checks that the old password is not blank, then sends the token, old password and new password
 * through the presenter, whose success clears both fields. Choosing a picture starts the system
 * content picker. onActivityResult reads the chosen file into memory and passes the bytes and MIME
 * type to upload. upload posts a multipart request while a dialog is showing and, on success,
 * stores the returned address in the user record through the DAO.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;
import com.evdeto.septembertwonanyueguanjia.bean.UpdataBean;
import com.evdeto.septembertwonanyueguanjia.conn.OnResultListener;
import com.evdeto.septembertwonanyueguanjia.conn.RegisterAndPasswordPresenter;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.dialog.DialogLogin;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置：修改密码、更换头像 (选图上传，返回的地址存为用户头像)。
 */
public class SetActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Lets onActivityResult ignore results that belong to other requests.
     */
    private static final int PICK_IMAGE = 1;

    private EditText oldPwd, newPwd;
    private RegisterAndPasswordPresenter presenter;
    private DialogLogin dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        oldPwd = findViewById(R.id.old_pwd);
        newPwd = findViewById(R.id.new_pwd);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.change_head).setOnClickListener(this);
        dialog = new DialogLogin(this);
        presenter = new RegisterAndPasswordPresenter(this, new OnResultListener() {
            @Override
            public void onSucces() {
                Tip.toast(SetActivity.this, "密码修改成功");
                oldPwd.setText("");
                newPwd.setText("");
            }

            @Override
            public void onFailure() {
                changePassword();
            }
        });
    }

    private void changePassword() {
        String old = oldPwd.getText().toString();
        if (Tip.isBlanck(old)) {
            Tip.toast(this, "请输入原密码");
            return;
        }
        // Only the old password is checked here, and the new one goes out as typed. This needs a
        // logged-in user to supply the token.
        presenter.requestChangerPassword(Tip.getUserInfo().getToken(), old, newPwd.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                changePassword();
                break;
            case R.id.change_head:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI all return before
        // anything is read.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies the whole stream into memory in 8 KB chunks. read returns -1 at the end of
            // the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Tip.toast(this, "读取图片失败");
            return;
        }
        String type = getContentResolver().getType(uri);
        // Falls back to image/jpeg when the provider reports no type. The upload part is still
        // named head.jpg whatever the real type is.
        upload(out.toByteArray(), type == null ? "image/jpeg" : type);
    }

    private void upload(byte[] image, String type) {
        final UserInfo info = Tip.getUserInfo();
        // The user id goes as a plain-text part next to the file part named "file".
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), info.getId());
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "head.jpg",
                RequestBody.create(MediaType.parse(type), image));
        dialog.show();
        RetrofitUtil.getInstance().getConn().editImg(id, file).enqueue(new Callback<UpdataBean>() {
            @Override
            public void onResponse(Call<UpdataBean> call, Response<UpdataBean> response) {
                // Once the activity is destroyed, the callback returns before touching the dialog
                // or showing a toast.
                if (isDestroyed()) return;
                dialog.dismiss();
                UpdataBean bean = response.body();
                // Success needs code 200 and a non-blank address in data. Anything else shows the
                // server's message, or "上传失败" when there is no body.
                if (bean == null || bean.getCode() != 200 || Tip.isBlanck(bean.getData())) {
                    Tip.toast(SetActivity.this, bean == null ? "上传失败" : bean.getMsg());
                    return;
                }
                info.setPicUri(bean.getData());
                // info is the record read before the upload. Writing it back through the DAO keeps
                // the new picture address in the local database.
                MyApp.getInstance().getmDaoSession().getUserInfoDao().update(info);
                Tip.toast(SetActivity.this, "头像已更新");
            }

            @Override
            public void onFailure(Call<UpdataBean> call, Throwable t) {
                if (isDestroyed()) return;
                dialog.dismiss();
                Tip.toast(SetActivity.this, "上传失败，请检查网络");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.finish();
    }
}
