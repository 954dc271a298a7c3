/*
 * Tracks open activities in a process-wide stack so that one screen can finish all the others at
 * once. Activities are pushed when they start and removed when they go away, and finishOthers
 * walks the stack, finishing every live activity except the one passed in. The stack is only
 * created on the first push, so until then finishOthers and remove return at once.
 */
package com.selverio.wallet.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {

    // 声明一个栈的数据结构，放Activity
    private Stack<WeakReference<Activity>> activityStack;

    /**
     * 单例
     */
    private volatile static ActivityStackManager instance = new ActivityStackManager();

    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 放入一个activity
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Only a weak reference is stored, so tracking an activity does not keep it in memory
        // after the system destroys it.
        activityStack.add(new WeakReference<>(activity));
    }

    /**
     * 销毁其他所有的activity, 只剩当前这个activity
     */
    public void finishOthers(Activity currentActivity) {
        if (activityStack == null || currentActivity == null) {
            return;
        }

        for (Iterator<WeakReference<Activity>> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity ac = weakReference.get();
            // Entries whose activity has already been collected are pruned as the loop passes
            // them.
            if (ac == null) {
                iterator.remove();
                continue;
            }
            if (ac != currentActivity) {
                iterator.remove();
                ac.finish();
            }
        }
    }

    /**
     * 移除一个activity
     */
    public void remove(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // 按弱引用指向的Activity比较后移除
        for (Iterator<WeakReference<Activity>> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            if (iterator.next().get() == activity) {
                iterator.remove();
            }
        }
    }
}
