/*
 * Shows a growing list of question entries in a RecyclerView, one row per entry with reply count,
 * time, title and visit count. Callers feed pages through setList, which appends after the first
 * call. Each holder keeps the list object it was created with. On tap, a holder opens
 * ReplyActivity with the tapped entry's details and the type extra set to "wenda".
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

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.ReplyActivity;
import com.evdeto.septembertwonanyueguanjia.bean.RequestionBean;

import java.util.List;

public class FiveLeftAdapter extends RecyclerView.Adapter<FiveLeftAdapter.FiveLeftHolder> {

    private Context mContext;
    /**
     * Null until the first setList. After that it is the same object, grown in place.
     */
    private List<RequestionBean.DataBean> list;


    public FiveLeftAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The first call adopts the given list itself, and later calls append into it; for example,
     * pages of 10 and then 10 give 20 rows. Because the caller's first list is the storage, that
     * list grows too. Holders rely on this object never being swapped.
     */
    public void setList(List<RequestionBean.DataBean> list) {
        if (this.list == null) this.list = list;
        else this.list.addAll(this.list.size(), list);
        notifyDataSetChanged();
    }

    public List<RequestionBean.DataBean> getList() {return list;}

    @NonNull
    @Override
    public FiveLeftHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the parent only supplies layout params; RecyclerView adds
        // the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_five_left, viewGroup, false);
        // Only reached once getItemCount is above zero, so list is non-null here.
        return new FiveLeftHolder(v, mContext, list);
    }

    @Override
    public void onBindViewHolder(@NonNull FiveLeftHolder holder, int i) {
        RequestionBean.DataBean dataBean = list.get(i);
        // Counts are turned into strings first, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.reply.setText("" + dataBean.getReplycount());
        holder.time.setText(dataBean.getTime());
        holder.title.setText(dataBean.getTitle());
        holder.visit.setText("" + dataBean.getCount());
    }

    @Override
    public int getItemCount() {
        // Zero before the first setList, so no rows are created or bound while the list is null.
        return list == null ? 0 : list.size();
    }

    static class FiveLeftHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.visit)
        TextView visit;
        @BindView(R.id.reply)
        TextView reply;

        public FiveLeftHolder(@NonNull View view, Context mContext, List<RequestionBean.DataBean> list) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so the item
                    // matches the row's current place in the adapter; while the list is being
                    // reloaded it has none.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RequestionBean.DataBean dataBean = list.get(getAdapterPosition());
                    // The size extra is the number of reply items, and comment_id is the id as
                    // text. The time extra joins user, full-width spaces and time, with a fixed
                    // type label on a second line.
                    mContext.startActivity(new Intent(mContext, ReplyActivity.class)
                            .putExtra("type", "wenda")
                            .putExtra("size", dataBean.getReply().size())
                            .putExtra("comment_id", ("" + dataBean.getId()))
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("content", dataBean.getContent())
                            .putExtra("time", dataBean.getUser() + "　　" + dataBean.getTime() + "\n类型：问答"));
                }
            });
        }
    }
}
