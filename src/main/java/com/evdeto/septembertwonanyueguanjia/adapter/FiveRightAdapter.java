/*
 * Shows a growing list of debate entries in a RecyclerView. Each row has a logo, user nick, title,
 * content, time, visit and reply counts, and the first row alone also shows a roof image. Pages
 * arrive through setList, which appends after its first call, and holders keep that same list
 * object. On tap, a holder opens ReplyActivity with the entry's details and the type extra set to
 * "bianlun".
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.ReplyActivity;
import com.evdeto.septembertwonanyueguanjia.bean.RequestionBean;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FiveRightAdapter extends RecyclerView.Adapter<FiveRightAdapter.FiveRightHolder> {

    private Context mContext;
    /**
     * Null until the first setList. After that it is grown in place and never replaced.
     */
    private List<RequestionBean.DataBean> list;

    public FiveRightAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The first call stores the caller's list as is, and later calls append at its end; for
     * example, 15 rows plus a page of 15 gives 30. Replacing the object here instead would leave
     * existing holders reading the old list when tapped.
     */
    public void setList(List<RequestionBean.DataBean> list) {
        if (this.list == null) this.list = list;
        else this.list.addAll(this.list.size(), list);
        notifyDataSetChanged();
    }

    public List<RequestionBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public FiveRightHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, and RecyclerView adds the view. This runs only when
        // getItemCount is above zero, so list is set.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_five_right, viewGroup, false);
        return new FiveRightHolder(v, mContext, list);
    }

    @Override
    public void onBindViewHolder(@NonNull FiveRightHolder holder, int i) {
        // Both branches are needed because holders are recycled. A holder first bound at position
        // 0 and later reused for position 5 would otherwise keep roof visible.
        if (i == 0) holder.roof.setVisibility(View.VISIBLE);
        else holder.roof.setVisibility(View.GONE);

        RequestionBean.DataBean dataBean = list.get(i);

        // The entry's img value is only logged. The logo below loads one fixed GIF address for
        // every row, with the same drawable as placeholder and error image.
        Tip.log("img: " + dataBean.getImg());
        Glide.with(mContext).asGif()
                .error(R.drawable.special_two_bottom_picture)
                .placeholder(R.drawable.special_two_bottom_picture)
                .load("https://bbs.wdzj.com/data/attachment/noavatar_middle.gif")
                .into(holder.logo);

        holder.time.setText(dataBean.getTime());
        holder.nick.setText(dataBean.getUser());
        holder.title.setText(dataBean.getTitle());
        holder.content.setText(dataBean.getContent());
        // String.valueOf keeps setText(int) from reading the count as a string resource id.
        holder.visit.setText(String.valueOf(dataBean.getCount()));
        holder.reply.setText(String.valueOf(dataBean.getReplycount()));

    }

    @Override
    public int getItemCount() {
        // Zero while list is null, so nothing is bound before the first setList.
        return list == null ? 0 : list.size();
    }

    static class FiveRightHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo)
        RoundedImageView logo;
        @BindView(R.id.nick)
        TextView nick;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.visit)
        TextView visit;
        @BindView(R.id.roof)
        ImageView roof;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.reply)
        TextView reply;

        public FiveRightHolder(@NonNull View view, Context mContext, List<RequestionBean.DataBean> list) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's list is the adapter's list object from creation time. Since
                    // setList appends into that object, this lookup stays current. While the list
                    // is being reloaded the row has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RequestionBean.DataBean dataBean = list.get(getAdapterPosition());
                    // The size extra carries the reply item count. The time extra joins user,
                    // full-width spaces and time, then a fixed type label on a new line.
                    mContext.startActivity(new Intent(mContext, ReplyActivity.class)
                            .putExtra("type", "bianlun")
                            .putExtra("size", dataBean.getReply().size())
                            .putExtra("comment_id", ("" + dataBean.getId()))
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("content", dataBean.getContent())
                            .putExtra("time", dataBean.getUser() + "　　" + dataBean.getTime() + "\n类型：辩论"));
                }
            });
        }
    }
}
