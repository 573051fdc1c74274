/*
 * Fills a RecyclerView with loan products, one item_one row each. setList keeps the first list it
 * receives and appends later batches to it, then redraws every row. onBindViewHolder fills the
 * texts and loads the logo with Glide, where a palette callback tints the background; it also adds
 * a search entry to the app-wide set from MyApp. Each OneHolder keeps the list and context it was
 * created with, and a tap opens ArticleActivity with that product's detail address.
 */
package com.evdeto.septembertwonanyueguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.glidepalette.BitmapPalette;
import com.github.florent37.glidepalette.GlidePalette;
import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.activity.ArticleActivity;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.bean.OneBean;
import com.evdeto.septembertwonanyueguanjia.bean.SearchBean;
import com.evdeto.septembertwonanyueguanjia.util.OnItemListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;

public class OneAdapter extends RecyclerView.Adapter<OneAdapter.OneHolder> {
    private Context mContext;
    /**
     * Copied into each holder when the holder is created, so a listener set later does not reach
     * existing holders.
     */
    private OnItemListener listener;
    /**
     * After the first setList this is the caller's own list object, so later batches are added
     * into that object and getList returns it.
     */
    private List<OneBean.DataBean> list;
    /**
     * Reassigned from MyApp on every bind instead of being kept from the constructor.
     */
    private HashSet<SearchBean> searchBeans;

    public OneAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Example: a first call with 10 items keeps that list, a second call with 10 more appends them
     * at index 10, and the adapter then has 20 rows.
     */
    public void setList(List<OneBean.DataBean> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(this.list.size(), list);
        }
        notifyDataSetChanged();
    }

    public List<OneBean.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public OneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_one, parent, false);

        // getItemCount is 0 until setList runs, so by the time a holder is created the list is not
        // null, and the holder gets that same object.
        return new OneHolder(view, listener, mContext, list);
    }

    @Override
    public void onBindViewHolder(@NonNull OneHolder holder, int position) {
        OneBean.DataBean dataBean = list.get(position);
        String url = dataBean.getLoanLogo();
        // The background takes its colour from the logo's palette
        Glide.with(mContext).load(url)
                .listener(GlidePalette.with(url).use(0).intoCallBack(
                        new BitmapPalette.CallBack() {
                            @Override
                            public void onPaletteLoaded(@Nullable Palette palette) {
                                ColorDrawable cd = new ColorDrawable();
                                // Falls back to the fixed blue when the logo yields no palette
                                // or no dark vibrant swatch.
                                cd.setColor(palette == null ? Color.parseColor("#2085FC") : palette.getDarkVibrantColor(Color.parseColor("#2085FC")));
                                holder.bgImg.setImageDrawable(cd);
                            }
                        })
                        .crossfade(true)
                        .use(1)
                        .setPaletteBuilderInterceptor(new BitmapPalette.PaletteBuilderInterceptor() {
                            @NonNull
                            @Override
                            public Palette.Builder intercept(@NonNull Palette.Builder builder) {
                                // Limits the bitmap area used to compute the palette to 30000
                                // pixels; for example, a 400×300 logo (120000 pixels) is scaled
                                // down to about 200×150 first.
                                return builder.resizeBitmapArea(300 * 100);
                            }
                        })
                )
                .into(holder.img);
        // Exactly one of top, center and bottom is left visible, chosen on each bind from the
        // row's position, since holders are reused while scrolling.
        if (position == 0) {
            holder.top.setVisibility(View.VISIBLE);
            holder.center.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.GONE);
        } else if (position == list.size() - 1) {
            holder.top.setVisibility(View.GONE);
            holder.center.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.VISIBLE);
        } else {
            holder.top.setVisibility(View.GONE);
            holder.center.setVisibility(View.VISIBLE);
            holder.bottom.setVisibility(View.GONE);
        }
        holder.nick.setText(dataBean.getName());
        // The apply count is shown with a fixed suffix appended.
        holder.num.setText(dataBean.getApplyCount() + "万人申请");
        holder.advantage.setText(dataBean.getDescription());
        holder.rate1.setText("参考日利率：" + dataBean.getServiceFeeRate() + "%");
        // Both terms are joined into one range, for example min 7 and max 30 become "7天-30天" after
        // the label.
        holder.rate2.setText("借款期限：" + dataBean.getMinTerms() + "天-" + dataBean.getMaxTerms() + "天");
        holder.amount.setText(dataBean.getAvgMakeLoanAmount());
        // Runs on every bind, so scrolling back to a row adds its entry again; the HashSet merges
        // these only if SearchBean defines equality.
        searchBeans = MyApp.getInstance().getList();
        // Uses the same detail address and the same loan id that a tap on the row opens, and tags
        // the entry with type 2.
        searchBeans.add(new SearchBean(dataBean.getName() + ": " + dataBean.getDescription(), "http://loans.example/api/Daikuan/details?loanid=" + dataBean.getLoanId(), 2));

    }


    @Override
    public int getItemCount() {
        // Treats a null list as empty, so no rows exist before setList.
        return list == null ? 0 : list.size();
    }

    /**
     * Static, so it cannot reach the adapter's fields and works from the list and context passed
     * to its constructor.
     */
    static class OneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top)
        ImageView top;
        @BindView(R.id.center)
        ImageView center;
        @BindView(R.id.bottom)
        ImageView bottom;
        @BindView(R.id.bg_img)
        RoundedImageView bgImg;
        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.nick)
        TextView nick;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.advantage)
        TextView advantage;
        @BindView(R.id.rate1)
        TextView rate1;
        @BindView(R.id.rate2)
        TextView rate2;
        @BindView(R.id.rate3)
        TextView rate3;
        @BindView(R.id.amount)
        TextView amount;
        private OnItemListener listener;

        public OneHolder(@NonNull View itemView, OnItemListener listener, Context mContext, List<OneBean.DataBean> list) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time so the tap follows whichever row the holder
                    // currently shows; while the list is being reloaded it has none.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reads the list captured at creation. Because setList only appends after its
                    // first call, this stays the adapter's current list.
                    OneBean.DataBean dataBean = list.get(getAdapterPosition());
                    // Passes the detail address built from the loan id, together with the product
                    // name as the page title.
                    mContext.startActivity(new Intent(mContext, ArticleActivity.class).putExtra("url", "http://loans.example/api/Daikuan/details?loanid=" + dataBean.getLoanId()).putExtra("title", dataBean.getName()));
                }
            });
        }

    }
}
