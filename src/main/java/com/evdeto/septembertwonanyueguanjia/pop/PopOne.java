/*
 * Builds a drop-down with three horizontal lists, one for each of the first three data entries,
 * and reports the last item picked in each list when it closes. Item clicks from each PopAdapter
 * are stored in top, center and bottom. The dismiss listener hands all three to
 * OnOneDismissListener, then animates the background view that was passed in and clears its tint.
 * The same view is tinted semi-transparent black as soon as the popup is constructed, so callers
 * pass the view they want dimmed. Call setListener before the popup closes, or the picks are not
 * reported.
 */
package com.evdeto.septembertwonanyueguanjia.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.adapter.PopAdapter;
import com.evdeto.septembertwonanyueguanjia.bean.OnePopBean;
import com.evdeto.septembertwonanyueguanjia.util.OnItemTitleListener;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

import java.util.List;

public class PopOne extends PopupWindow {

    /**
     * ButterKnife.bind fills these in the constructor; they are null before that and again after
     * the binding's unbind.
     */
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.recycler3)
    RecyclerView recycler3;

    private PopAdapter adapter1, adapter2,
            adapter3;
    private OnOneDismissListener listener;
    /**
     * Holds the last title clicked in the first list, or null if none was clicked; center and
     * bottom do the same for the second and third lists. They are never reset, so a later dismiss
     * reports earlier picks.
     */
    private String top;
    private String center;
    private String bottom;
    /**
     * Used for layout managers and animations; showAsDropDown casts it to Activity for the
     * density.
     */
    private Context mContext;

    public PopOne(Context context, View view, List<OnePopBean.DataBean> bean) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout popView = (RelativeLayout) inflater.inflate(R.layout.popup_one, null);
        setContentView(popView);
        // Binding has to come before initRecycler, which dereferences the recycler fields.
        ButterKnife.bind(this, popView);
        // Starts the tint animation on view now, at construction, not when the popup is shown.
        initPop(view);
        initRecycler(bean);
        // This listener is set after the one in initPop, and PopupWindow keeps a single dismiss
        // listener, so this is the one that runs.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    // Any of the three can be null if its list was never clicked.
                    listener.Dismiss(top, center, bottom);
                }
                // The pop_bg_enter animation removes the tint; when it ends, the background goes
                // back to transparent.
                Animation out = AnimationUtils.loadAnimation(mContext, R.anim.pop_bg_enter);
                view.startAnimation(out);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    public void setListener(OnOneDismissListener listener) {
        this.listener = listener;
    }

    /**
     * bean must hold at least three entries, or get throws IndexOutOfBoundsException. Entry 0
     * feeds recycler1, entry 1 feeds recycler2 and entry 2 feeds recycler3, each laid out
     * horizontally.
     */
    private void initRecycler(List<OnePopBean.DataBean> bean) {
        recycler1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recycler2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recycler3.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter1 = new PopAdapter(mContext, bean.get(0).getList());
        adapter2 = new PopAdapter(mContext, bean.get(1).getList());
        adapter3 = new PopAdapter(mContext, bean.get(2).getList());
        recycler1.setAdapter(adapter1);
        recycler2.setAdapter(adapter2);
        recycler3.setAdapter(adapter3);
        // Each adapter reports a clicked title string that overwrites the stored value for its
        // row, so only the latest click per row is kept.
        adapter1.setListener(new OnItemTitleListener() {
            @Override
            public void click(String result) {
                top = result;
            }
        });
        adapter2.setListener(new OnItemTitleListener() {
            @Override
            public void click(String result) {
                center = result;
            }
        });
        adapter3.setListener(new OnItemTitleListener() {
            @Override
            public void click(String result) {
                bottom = result;
            }
        });
        adapter1.setList(bean.get(0).getList());
        adapter2.setList(bean.get(1).getList());
        adapter3.setList(bean.get(2).getList());
    }

    private void initPop(View view) {
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_animation);
        // pop_bg_exit is the animation that brings the tint in: when it starts, the background is
        // set to #80000000, black at about half alpha.
        Animation showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.pop_bg_exit);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setBackgroundColor(Color.parseColor("#80000000"));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(showAnimation);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation out = AnimationUtils.loadAnimation(mContext, R.anim.pop_bg_enter);
                view.startAnimation(out);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later, the popup spans the display width and is 205 dp tall, scaled by
        // Tip's density; on older versions no size is set here, so any earlier size applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setWidth(anchor.getResources().getDisplayMetrics().widthPixels);
            setHeight((int) (205 * Tip.getDensity((Activity) mContext)));
        }
        super.showAsDropDown(anchor);
    }

    public interface OnOneDismissListener {
        void Dismiss(String top, String center, String bottom);
    }

    /**
     * Clicking the dismiss view closes the popup, which fires the dismiss listener and so reports
     * the three picks.
     */
    @OnClick(R.id.dismiss)
    public void onViewClicked() {
        dismiss();
    }
}
