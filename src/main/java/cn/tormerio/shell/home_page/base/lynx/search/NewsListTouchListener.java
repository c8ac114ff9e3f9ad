/*
 * Touch listener that tells the given ViewGroup to block interception by its parents for every
 * event except ACTION_UP, which lifts the block again.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the parent from intercepting touch events until the gesture ends.
 */
final class NewsListTouchListener implements View.OnTouchListener {
    final Home_PageLayoutBaseLynxSearchNewsListAdapter adapter;
    final ViewGroup group;

    NewsListTouchListener(Home_PageLayoutBaseLynxSearchNewsListAdapter adapter, ViewGroup group) {
        super();
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            group.requestDisallowInterceptTouchEvent(false);
        } else {
            group.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

}
