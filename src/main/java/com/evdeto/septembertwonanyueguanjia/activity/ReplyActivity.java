/*
 * Shows one post, taken from intent extras, with its replies fetched by comment id, and lets a
 * logged-in user add a reply. load asks for the post's details, hands the reply list to
 * ReplyAdapter, then replaces the count from the extra with the adapter's item count. send posts
 * the trimmed text with the user's id, nick and picture plus the post's type and comment id. On
 * success it clears the field and calls load again, so the new reply appears.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.adapter.ReplyAdapter;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;
import com.evdeto.septembertwonanyueguanjia.bean.PostDetailsBean;
import com.evdeto.septembertwonanyueguanjia.bean.RegisterBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.view.TitleView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A post ("type", "size", "comment_id", "title", "content", "time") with its replies
 * (getLuntanDetails) and a field to add one (addreply) as the logged-in user.
 */
public class ReplyActivity extends AppCompatActivity {

    /**
     * type and commentId come from the extras and go unchanged into every add-reply request.
     * commentId also keys the detail request.
     */
    private String type;
    private String commentId;
    private TextView size;
    private EditText reply;
    private ReplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        commentId = intent.getStringExtra("comment_id");
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.content)).setText(intent.getStringExtra("content"));
        ((TextView) findViewById(R.id.time)).setText(intent.getStringExtra("time"));
        size = findViewById(R.id.size);
        // Shows the count passed in by the caller until the first load finishes. Without the extra
        // it shows 0.
        size.setText("回复 " + intent.getIntExtra("size", 0));
        reply = findViewById(R.id.reply);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplyAdapter(this);
        recycler.setAdapter(adapter);
        findViewById(R.id.send).setOnClickListener(v -> send());
        load();
    }

    private void load() {
        RetrofitUtil.getInstance().getConn().getLuntanDetails(commentId).enqueue(new Callback<PostDetailsBean>() {
            @Override
            public void onResponse(Call<PostDetailsBean> call, Response<PostDetailsBean> response) {
                PostDetailsBean bean = response.body();
                if (bean == null) {
                    // A missing body, as after an HTTP error status, is reported like a network
                    // failure, with the generic toast.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (!"200".equals(bean.getCode())) {
                    Tip.toast(ReplyActivity.this, bean.getMsg());
                    return;
                }
                List<PostDetailsBean.DataBean.ReplyBean> list = bean.getData().getReply();
                adapter.setList(list);
                // The count now comes from the adapter, so it matches the list actually held
                // rather than the number the caller passed in.
                size.setText("回复 " + adapter.getItemCount());
            }

            @Override
            public void onFailure(Call<PostDetailsBean> call, Throwable t) {
                Tip.toast(ReplyActivity.this, "请求出错，请稍后再试");
            }
        });
    }

    private void send() {
        UserInfo info = Tip.getUserInfo();
        // Without a logged-in user nothing is sent. The login screen opens and the typed text
        // stays in the field.
        if (info == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String content = reply.getText().toString().trim();
        if (content.isEmpty()) {
            Tip.toast(this, "请输入回复内容");
            return;
        }
        RetrofitUtil.getInstance().getConn()
                .addreply(info.getId(), info.getNick(), content, type, commentId, info.getPicUri())
                .enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        RegisterBean bean = response.body();
                        if (bean == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Tip.toast(ReplyActivity.this, bean.getMsg());
                        // Only code 200 clears the field and reloads. Any other code keeps the
                        // text for another try, and the server's message has already been shown.
                        if (bean.getCode() == 200) {
                            reply.setText("");
                            load();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        Tip.toast(ReplyActivity.this, "请求出错，请稍后再试");
                    }
                });
    }
}
