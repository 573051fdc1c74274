/*
 * Shows news articles in a RecyclerView, each row with an image, title, introduction and time, and
 * opens ArticleActivity with the article's detail URL on tap. setList replaces the whole list.
 * Every bind also adds a title-and-URL entry to the search set obtained from MyApp, so articles go
 * in once their rows have been shown. Holders are inner instances and read the adapter's current
 * list field at click time.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.ArticleActivity;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.bean.NewsBean;
import com.evdeto.septembertwonanyueguanjia.bean.SearchBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;

public class FourAdapter extends RecyclerView.Adapter<FourAdapter.FourHolder> {

    private Context mContext;
    private List<NewsBean.DataBean> list;
    /**
     * Whether binding the same article again adds a second entry depends on SearchBean's equals
     * and hashCode.
     */
    private HashSet<SearchBean>  searchBeans;

    public FourAdapter(Context mContext) {
        this.mContext = mContext;
        searchBeans = MyApp.getInstance().getList();
    }

    /**
     * Replaces the list outright. Holders still see the new one because, as inner-class instances,
     * they read this field when tapped.
     */
    public void setList(List<NewsBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<NewsBean.DataBean> getList() {return list;}

    @NonNull
    @Override
    public FourHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated unattached, and RecyclerView adds it to the parent.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_four, viewGroup, false);
        return new FourHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull FourHolder holder, int i) {
        NewsBean.DataBean dataBean = list.get(i);
        // The accent color serves as placeholder while the image loads and as fallback if loading
        // fails.
        Glide.with(mContext).asDrawable()
                .placeholder(R.color.colorAccent)
                .error(R.color.colorAccent)
                .load(dataBean.getImg())
                .into(holder.img);

        holder.title.setText(dataBean.getTitle());
        holder.content.setText(dataBean.getIntroduce());
        holder.time.setText(dataBean.getTime());

        // register the shown article with the app-wide search entries
        searchBeans.add(new SearchBean(dataBean.getTitle(), "http://news.example/api/Gonggong/getDetails?id=" + dataBean.getId(), 2));
    }

    @Override
    public int getItemCount() {
        // Zero until setList is given a list. A null passed later empties the view again.
        return list == null ? 0 : list.size();
    }

    /**
     * Not static, so each holder reaches the adapter's list field directly; unlike the other two
     * adapters, no list is passed in.
     */
    class FourHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;

        public FourHolder(@NonNull View view, Context mContext) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same detail URL as the search entry added at bind time, so a tap
                    // and a search hit open the same page. The row is read from the adapter's list
                    // of the moment, and there is none while the list is being reloaded.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NewsBean.DataBean dataBean = list.get(getAdapterPosition());
                    mContext.startActivity(new Intent(mContext, ArticleActivity.class)
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("url", "http://news.example/api/Gonggong/getDetails?id=" + dataBean.getId()));
                }
            });
        }
    }
}
