/*
 * Shows a fixed strip of five sort options and tracks which one is selected. The first bind of
 * position 0 marks it selected and records its title and radio group as the current choice. A tap
 * on a row moves the selected state and the visible radio group from the previous choice to the
 * tapped row, then reports that position with true. Taps on up and down report the position with
 * true or false. The selection lives in the adapter's fields, not in the holders.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.util.OnItemListener;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

public class OneTitleAdapter extends RecyclerView.Adapter<OneTitleAdapter.OneTitleHolder> {
    private Context mContext;
    private OnItemListener listener;
    /**
     * Labels in display order; getItemCount returns their count, which is 5.
     */
    private String[] strings = {"默认排序", "贷款速度", "贷款额度", "高通过率", "低 利 率"};
    /**
     * True until position 0 has been bound once; after that, onBindViewHolder only sets the title
     * text.
     */
    private boolean isFirst;
    /**
     * Radio group and title of the selected row; the row-tap handler reads them and replaces them.
     */
    private RadioGroup lastRg;
    private TextView lastTv;

    public OneTitleAdapter(Context mContext) {
        this.mContext = mContext;
        isFirst = true;
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public OneTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_one_title, parent, false);
        return new OneTitleHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull OneTitleHolder holder, int position) {
        holder.title.setText(strings[position]);
        // Once isFirst is false, a rebound holder keeps whatever selected state and radio
        // visibility it already had.
        if (isFirst) {
            if (position==0){
                holder.title.setSelected(true);
                isFirst=false;
                holder.rg.setVisibility(View.VISIBLE);
                lastRg=holder.rg;
                lastTv=holder.title;
            }else {
                holder.title.setSelected(false);
                holder.rg.setVisibility(View.GONE);
            }

        }


    }


    @Override
    public int getItemCount() {
        return strings == null ? 0 : strings.length;
    }

    class OneTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rg)
        RadioGroup rg;
        private OnItemListener listener;

        public OneTitleHolder(@NonNull View itemView, OnItemListener listener) {
            super(itemView);
            this.listener = listener;

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tip.log("item: "+(lastTv!=title));
                    // Comparison is by view identity, so tapping the row that is already selected
                    // does nothing.
                    if (lastTv!=title){
                        lastTv.setSelected(false);
                        lastRg.setVisibility(View.GONE);

                        title.setSelected(true);
                        rg.setVisibility(View.VISIBLE);

                        lastTv=title;
                        lastRg=rg;

                        Tip.log("changer: "+getAdapterPosition());
                        // Sends the same position and true that a tap on the up view sends.
                        listener.click(getAdapterPosition(),true);
                    }

                }
            });
        }

        /**
         * Called through the binding's debounced listeners on up and down, not directly by the
         * layout.
         */
        @OnClick({R.id.up, R.id.down})
        public void onViewClicked(View view) {
            // Without a listener, taps on up and down have no effect.
            if (listener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.up:
                    listener.click(getAdapterPosition(), true);
                    break;
                case R.id.down:
                    listener.click(getAdapterPosition(), false);
                    break;
            }
        }
    }
}
