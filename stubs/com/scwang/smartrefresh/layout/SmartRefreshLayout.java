// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the pull down is the support
// SwipeRefreshLayout; load more fires when the content (its single child) is dragged up or scrolled at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMoreWhenContentNotFull;
    private boolean loading;
    private float downY;
    private boolean dragHandled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        loadMoreAtEnd();
                    }
                }
            });
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
    }

    /** Shows the refresh indicator and calls onRefresh once, on the next turn of the main looper; ignored while refreshing. */
    public boolean autoRefresh() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /**
     * Only the loading flag is cleared so the next load more can fire; there is no footer to
     * close, unlike the library, which also hides its load-more footer.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragHandled && downY - ev.getY() > touchSlop) {
                    // one load more per drag
                    dragHandled = loadMoreAtEnd();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean loadMoreAtEnd() {
        View content = getContent();
        if (loading || isRefreshing() || listener == null || content == null || content.canScrollVertically(1)) {
            return false;
        }
        if (!enableLoadMoreWhenContentNotFull && !content.canScrollVertically(-1)) {
            return false;
        }
        loading = true;
        listener.onLoadMore(this);
        return true;
    }

    /** The child from the XML; SwipeRefreshLayout adds its spinner first. */
    private View getContent() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }
}
