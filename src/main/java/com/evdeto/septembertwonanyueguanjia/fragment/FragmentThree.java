/*
 * Shows one list that switches between two modes keyed by autherId: all authors from
 * getAutherList, or one author's articles from getAutherArticleList. The adapter reads autherId,
 * authors and articles on every bind, so a mode change sets the data first and then calls show()
 * to redraw and to toggle the back text. load() sends the request for the current mode; its
 * callbacks go through finish(), which hides the spinner or puts an error in time_out, and a tap
 * on time_out calls load() again. authors stays cached, so back redraws it without a new request.
 */
package com.evdeto.septembertwonanyueguanjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.ArticleActivity;
import com.evdeto.septembertwonanyueguanjia.bean.AuthorArticleBean;
import com.evdeto.septembertwonanyueguanjia.bean.AuthorBean;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 大V tab of FragmentSix: the authors; tapping one lists that author's articles, tapping an
 * article opens it in ArticleActivity, and the back text returns to the authors.
 */
public class FragmentThree extends Fragment {

    private TextView back;
    private ProgressBar progressBar;
    private TextView timeOut;
    private ThreeAdapter adapter;

    /**
     * authors survives a visit to the articles, so going back needs no request; articles is
     * cleared each time an author is picked.
     */
    private List<AuthorBean.DataBean> authors;
    private List<AuthorArticleBean.DataBean> articles;
    /**
     * The author whose articles show, or -1 while the authors show.
     */
    private int autherId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_three, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back = view.findViewById(R.id.back);
        progressBar = view.findViewById(R.id.progress_bar);
        timeOut = view.findViewById(R.id.time_out);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ThreeAdapter();
        recycler.setAdapter(adapter);
        // Back returns to author mode without a request and hides any spinner or error left by the
        // article load; a late article reply is then dropped by the id check in load().
        back.setOnClickListener(v -> {
            autherId = -1;
            progressBar.setVisibility(View.GONE);
            timeOut.setVisibility(View.GONE);
            show();
        });
        // Retries whichever mode is current when tapped.
        timeOut.setOnClickListener(v -> load());
        // show() runs before the first reply so the back text is hidden and the list starts empty.
        show();
        load();
    }

    /**
     * Loads the authors, or the articles of autherId; a reply for an author no longer shown is
     * dropped.
     */
    private void load() {
        timeOut.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (autherId < 0) {
            RetrofitUtil.getInstance().getConn().getAutherList().enqueue(new Callback<AuthorBean>() {
                @Override
                public void onResponse(Call<AuthorBean> call, Response<AuthorBean> response) {
                    AuthorBean bean = response.body();
                    if (bean == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // finish() is false when the view is gone or the code isn't "200", so only a
                    // good reply replaces authors.
                    if (finish(bean.getCode(), bean.getMsg())) {
                        authors = bean.getData();
                        show();
                    }
                }

                @Override
                public void onFailure(Call<AuthorBean> call, Throwable t) {
                    finish(null, PageFragment.failText(t));
                }
            });
        } else {
            // The id is copied so the callbacks can tell whether the user has since gone back or
            // picked another author; a reply for author 5 that lands after back (autherId -1) is
            // ignored.
            int id = autherId;
            RetrofitUtil.getInstance().getConn().getAutherArticleList(id).enqueue(new Callback<AuthorArticleBean>() {
                @Override
                public void onResponse(Call<AuthorArticleBean> call, Response<AuthorArticleBean> response) {
                    AuthorArticleBean bean = response.body();
                    if (bean == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // The id check comes first, so a stale reply never touches the spinner or
                    // time_out of the mode now shown.
                    if (id == autherId && finish(bean.getCode(), bean.getMsg())) {
                        articles = bean.getData();
                        show();
                    }
                }

                @Override
                public void onFailure(Call<AuthorArticleBean> call, Throwable t) {
                    if (id == autherId) {
                        finish(null, PageFragment.failText(t));
                    }
                }
            });
        }
    }

    /**
     * False when the view is gone or the code isn't "200"; then msg shows in time_out, which
     * retries on a tap.
     */
    private boolean finish(String code, String msg) {
        // Callbacks can land after the view is destroyed; then the views held in fields are not on
        // screen, so nothing is touched.
        if (getView() == null) {
            return false;
        }
        progressBar.setVisibility(View.GONE);
        // onFailure passes a null code, which always takes the error path.
        if ("200".equals(code)) {
            return true;
        }
        timeOut.setVisibility(View.VISIBLE);
        timeOut.setText(msg);
        return false;
    }

    private void show() {
        // The back text shows only in article mode.
        back.setVisibility(autherId < 0 ? View.GONE : View.VISIBLE);
        // The whole list is redrawn because a mode change swaps the entire data source.
        adapter.notifyDataSetChanged();
    }

    private void click(int position) {
        // a row tapped while the list is being redrawn has no position
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (autherId < 0) {
            // articles is cleared before show(), so getItemCount returns 0 and the list stays
            // empty while this author loads instead of showing the last author's rows.
            autherId = authors.get(position).getId();
            articles = null;
            show();
            load();
        } else {
            // ArticleActivity gets the article's title and url as the "title" and "url" extras.
            AuthorArticleBean.DataBean dataBean = articles.get(position);
            startActivity(new Intent(getActivity(), ArticleActivity.class)
                    .putExtra("title", dataBean.getTitle())
                    .putExtra("url", dataBean.getUrl()));
        }
    }

    /**
     * Rows of the authors (name, introduction) or of the articles (title, time).
     */
    private class ThreeAdapter extends RecyclerView.Adapter<ThreeHolder> {

        @NonNull
        @Override
        public ThreeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThreeHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_three, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ThreeHolder holder, int position) {
            String img;
            // The same autherId test as getItemCount picks the list, so bind and count always read
            // the same source.
            if (autherId < 0) {
                AuthorBean.DataBean dataBean = authors.get(position);
                holder.title.setText(dataBean.getName());
                holder.content.setText(dataBean.getIntroduce());
                img = dataBean.getImg();
            } else {
                AuthorArticleBean.DataBean dataBean = articles.get(position);
                holder.title.setText(dataBean.getTitle());
                holder.content.setText(dataBean.getTime());
                img = dataBean.getImg();
            }
            // Placeholder and error share colorAccent, so a missing or failing image shows as a
            // block of that color.
            Glide.with(getActivity()).asDrawable()
                    .placeholder(R.color.colorAccent)
                    .error(R.color.colorAccent)
                    .load(img)
                    .into(holder.img);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty: before the first good authors reply, or while a picked
            // author's articles load.
            List<?> list = autherId < 0 ? authors : articles;
            return list == null ? 0 : list.size();
        }
    }

    private class ThreeHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView content;

        ThreeHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            // The position is read at tap time rather than bind time, so the tap maps to the row's
            // current item.
            itemView.setOnClickListener(v -> click(getAdapterPosition()));
        }
    }
}
