/*
 * Posts delayed Runnables through a Handler and also keeps each one in a doubly linked list so it
 * can be cancelled. postDelayed wraps the task in a TaskNode inserted just after the sentinel head
 * and posts that node's WeakTask; when the WeakTask runs, it unlinks its node and then runs the
 * task. removeCallbacks finds the task by identity, unlinks it and removes its WeakTask from the
 * Handler. A single ReentrantLock, shared by every node, guards all link changes.
 */
package g.a.a.a.ads;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 定时任务计划
 */
public class TaskScheduler {
    /**
     * Shared with every node. It must be reentrant because findAndUnlink calls unlink while
     * already holding it.
     */
    public Lock lock;

    @VisibleForTesting
    //本地任务
    public final TaskNode list;
    //延迟处理
    public final WeakCallbackHandler handler;

    public TaskScheduler() {
        lock = new ReentrantLock();
        // Sentinel head with no task. Searches start at its next node, so the head is never
        // matched or unlinked.
        list = new TaskNode(lock, null);
        handler = new WeakCallbackHandler();
    }

    /**
     * 延时任务统一接口
     * @param delayedPeriod 延时时长
     */
    public final boolean postDelayed(Runnable task, long delayedPeriod){
        // The Handler queue holds only the WeakTask, whose references are weak. The task stays
        // reachable through the strong chain head -> node -> task until its node is unlinked.
        return handler.postDelayed(wrapTask(task), delayedPeriod);
    }

    /**
     * 移除任务处理接口
     */
    public final void removeCallbacks(Runnable task) {
        // Cancels just one pending post. Nodes are inserted at the head, so posting r twice and
        // then calling this cancels the later post while the earlier one still runs.
        WeakTask weakTask = list.findAndUnlink(task);
        if (weakTask != null) {
            handler.removeCallbacks(weakTask);
        }
    }

    public final WeakTask wrapTask(@NonNull Runnable task) {
        if (task == null) throw new NullPointerException("Runnable can't be null");
        TaskNode node = new TaskNode(lock, task);
        //添加任务到链表头节点之后
        list.insertAfter(node);
        return node.entry;
    }

    /**
     * 双向链表-任务管理
     */
    public static class TaskNode {
        //任务
        @NonNull public final Runnable task;

        //list 作为头节点
        @Nullable
        public TaskNode prev;

        @Nullable
        public TaskNode next;

        @NonNull
        public final WeakTask entry;
        @NonNull
        public Lock nodeLock; // 锁

        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            //双向任务管理（任务执行与任务移除 弱引用）
            this.entry = new WeakTask(new WeakReference<>(task), new WeakReference<>(this));

            this.nodeLock = lock;
        }

        // 双项链表插入
        public void insertAfter(@NonNull TaskNode newNode) {
            nodeLock.lock();
            try {
                // Links newNode between this node and the old next, so head <-> X becomes head <->
                // newNode <-> X.
                if (next != null) {
                    next.prev = newNode;
                }
                newNode.next = next;
                //头插法
                next = newNode;
                newNode.prev = this;
            } finally {
                nodeLock.unlock();
            }
        }

        // 移除节点(当前节点任务)
        public WeakTask unlink() {
            nodeLock.lock();
            try {
                // Clearing both links afterwards means unlinking the same node a second time
                // leaves the list unchanged.
                if (prev != null) prev.next = next;
                if (next != null) next.prev = prev;
                prev = null;
                next = null;
            } finally {
                nodeLock.unlock();
            }
            return entry;
        }

        // 查找任务并移除当前
        @Nullable
        public WeakTask findAndUnlink(Runnable weakTask) {
            nodeLock.lock();
            try {
                // 仅维护一个next
                // 如果是头结点，无需处理
                TaskNode current = next;
                while (current != null) {
                    //返回之前会移除之前的任务
                    if (current.task == weakTask) {
                        return current.unlink();
                    } else {
                        current = current.next;
                    }
                }
            } finally {
                nodeLock.unlock();
            }
            return null;
        }
    }

    /**
     * 弱引用包装
     */
    public static class WeakCallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        public WeakCallbackHandler() {
            // Left null, so handleMessage returns at once. Runnables posted through postDelayed
            // are run by Handler's own dispatch and never reach handleMessage. Because this
            // Handler binds to the constructing thread's Looper, tasks run on that thread.
            callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;
            Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }

    /**
     * 弱引用包装
     */
    public static class WeakTask implements Runnable {
        public final WeakReference<Runnable> taskRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> weakTask, WeakReference<TaskNode> weakNode) {
            this.taskRef = weakTask;
            this.nodeRef = weakNode;
        }

        @Override
        public void run() { // 弱引用
            Runnable reference = taskRef.get();
            TaskNode node = nodeRef.get();
            // Unlinking first stops the list from keeping nodes for tasks that have already run.
            // If the node or the task has been collected, that step is skipped.
            if(node != null) {
                node.unlink();
            }
            if(reference != null) {
                reference.run();
            }
        }
    }
}
