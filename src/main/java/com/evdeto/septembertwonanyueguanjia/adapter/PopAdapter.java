/*
 * Shows one group of filter names, keeps exactly one of them marked as selected and reports the
 * tapped entry's key to the listener. onBindViewHolder marks the row whose position equals
 * selected. A tap updates selected, rebinds every row so the old mark clears, then calls the
 * listener.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.bean.OnePopBean;
import com.evdeto.septembertwonanyueguanjia.util.OnItemTitleListener;

import java.util.List;

/**
 * One group of PopOne's filters. The first entry (the group's default) starts selected; a tap
 * selects that entry instead and reports its key.
 */
public class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopHolder> {
    private Context mContext;
    private List<OnePopBean.DataBean.ListBean> list;
    private OnItemTitleListener listener;
    /**
     * Starts at 0, so the first entry is marked before any tap. setList does not reset it, so
     * after a new list the same position stays marked.
     */
    private int selected;

    public PopAdapter(Context mContext, List<OnePopBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setListener(OnItemTitleListener listener) {
        this.listener = listener;
    }

    public void setList(List<OnePopBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.name.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class PopHolder extends RecyclerView.ViewHolder {
        TextView name;

        PopHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root is the TextView itself, so the holder casts the view instead
            // of looking up a child.
            name = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = getAdapterPosition();
                    // A full rebind is used because both the previously selected row and the new
                    // one must change.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener is optional. Without one, a tap only moves the mark.
                        listener.click(list.get(selected).getKey());
                    }
                }
            });
        }
    }
}
