/*
 * Lists the replies of a post, one item_reply row each, showing avatar, user name and text.
 * setList replaces the whole list and redraws every row, and getItemCount treats a null list as
 * empty. The avatar is loaded with Glide, which shows a fixed drawable both while loading and when
 * loading fails.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.content.Context;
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
import com.evdeto.septembertwonanyueguanjia.bean.PostDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {
    private Context mContext;
    /**
     * The caller's list object, kept as given; getList returns the same reference.
     */
    private List<PostDetailsBean.DataBean.ReplyBean> list;

    public ReplyAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Replaces the list instead of appending to it, so every call shows only the replies just
     * passed in.
     */
    public void setList(List<PostDetailsBean.DataBean.ReplyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<PostDetailsBean.DataBean.ReplyBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reply, parent, false);
        return new ReplyHolder(view, list, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        PostDetailsBean.DataBean.ReplyBean replyBean = list.get(position);

        // The placeholder also covers a recycled row until the new image arrives, so the previous
        // reply's avatar does not stay visible.
        Glide.with(mContext).asDrawable()
                .placeholder(R.drawable.special_people_hp)
                .error(R.drawable.special_people_hp)
                .load(replyBean.getImg()).into(holder.headImg);
        // Text views are set directly from the bean, with no defaults for missing values.
        holder.content.setText(replyBean.getContent());
        holder.nick.setText(replyBean.getUser());
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ReplyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        RoundedImageView headImg;
        @BindView(R.id.nick)
        TextView nick;
        @BindView(R.id.content)
        TextView content;

        public ReplyHolder(@NonNull View itemView, List<PostDetailsBean.DataBean.ReplyBean> list, Context mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
