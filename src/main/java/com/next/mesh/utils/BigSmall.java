/*
 * Pulses an ImageView. A java.util.Timer fires on a background thread and posts a message to a
 * Handler on the caller's thread, and that Handler alternates the scale animations; the timer is
 * cancelled when the view detaches.
 */
package com.next.mesh.utils;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class BigSmall {
    /**
     * Starts a pulse on imageView that lasts until the view leaves its window. Every 1000 ms the
     * view scales to 1.3 or back to 1.0 over 200 ms, alternating.
     */
    public static String bigsmall(final ImageView imageView){
        // The no-argument Handler binds to the calling thread's Looper, so bigsmall must be called
        // on a thread with a Looper, normally the main thread where view animations run.
        final Handler mHandler = new Handler() {

            // A one-element array holds the toggle; true means the next message grows the view, so
            // the first tick scales up to 1.3.
            boolean[] isRun = {true};
            @Override
            public void handleMessage(android.os.Message msg) {

                if (msg.what == 0){
                    if (isRun[0]){
                        //设置正在放大动画
                        ViewCompat.animate(imageView).setDuration(200).scaleX(1.3f).scaleY(1.3f).start();
                        isRun[0] = false;
                    }

                    else{
                        //设置正在缩小的动画
                        ViewCompat.animate(imageView).setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                        isRun[0] = true;
                    }

                }

            };

        };

        final Timer timer = new Timer();
        // 界面销毁时视图离开窗口，停止定时器
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
            }
        });
        // A delay of 0 starts the first grow immediately rather than after one period.
        timer.schedule(new TimerTask() {//启动一个定时器来放大和缩小组件
            @Override
            public void run() {

                android.os.Message message = new android.os.Message();

                //表示为放大和缩小发出的消息
                message.what = 0x00;
                mHandler.sendMessage(message);

            }
        }, 0, 1000);
        // Always returns null.
        return null;
    }
}
