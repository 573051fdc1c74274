/*
 * Shows article rows from a list of ClassroomBean items, each with a thumbnail, title, content and
 * a line giving source and time. setList replaces the list and redraws. Each bind also adds the
 * article title and its article address, with type 2, to the app-wide search set fetched from
 * MyApp in the constructor. A tap opens ArticleActivity for the row's article, reading the
 * adapter's list at click time.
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
import com.evdeto.septembertwonanyueguanjia.bean.ClassroomBean;
import com.evdeto.septembertwonanyueguanjia.bean.SearchBean;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;

public class SevenAdapter extends RecyclerView.Adapter<SevenAdapter.SevenHolder> {
    private Context mContext;
    private List<ClassroomBean.DataBean> list;
    /**
     * Fetched once in the constructor and reused on every bind.
     */
    private HashSet<SearchBean> searchBeans;

    public SevenAdapter(Context mContext) {
        this.mContext = mContext;
        searchBeans=MyApp.getInstance().getList();
    }

    /**
     * Replaces the list; existing holders see the new list because they read the adapter's field.
     */
    public void setList(List<ClassroomBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ClassroomBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public SevenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_seven,parent,false);
        return new SevenHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull SevenHolder holder, int position) {
        ClassroomBean.DataBean dataBean = list.get(position);
        String url = dataBean.getThumb();
        // When the first thumbnail is blank according to Tip.isBlanck, the second is used instead;
        // if that also fails to load, the accent colour set by error is shown.
        if (Tip.isBlanck(dataBean.getThumb())) {
            url = dataBean.getThumb2();
        }
        Glide.with(mContext).asDrawable()
                .placeholder(R.color.colorAccent)
                .error(R.color.colorAccent)
                .load(url).into(holder.img);
        holder.title.setText(dataBean.getTitle());
        holder.content.setText(dataBean.getContent());
        // The source is wrapped in full-width brackets and followed by a full-width space before
        // the time.
        holder.time.setText("来自【"+dataBean.getSource()+"】　"+dataBean.getTime());
        // Runs on every bind, so a row seen again is added again; the set merges such entries only
        // if SearchBean defines equality.
        searchBeans.add(new SearchBean(dataBean.getTitle(),"http://articles.example/api/public/?service=App.Mixed_Cnfol.Article&url="+dataBean.getUrl(),2 ));

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * An inner class, so the click handler reaches the adapter's current list and not a copy taken
     * at creation.
     */
    class SevenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;

        public SevenHolder(@NonNull View itemView, Context mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, from the adapter's list of the moment, so
                    // the tap follows the row the holder currently shows; while the list is being
                    // reloaded it has none.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reads the adapter's list field at click time, so a list swapped in by
                    // setList is the one used.
                    ClassroomBean.DataBean dataBean = list.get(getAdapterPosition());
                    // The extras carry the same article address that onBindViewHolder stores for
                    // search, plus the title.
                    mContext.startActivity(new Intent(mContext, ArticleActivity.class).putExtra("title",dataBean.getTitle()).putExtra("url","http://articles.example/api/public/?service=App.Mixed_Cnfol.Article&url="+dataBean.getUrl()));
                }
            });
        }

    }
}
