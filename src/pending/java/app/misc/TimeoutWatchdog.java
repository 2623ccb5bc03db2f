package app.misc;

import java.util.concurrent.TimeUnit;

import watchdog.WatchdogNode;

public abstract class TimeoutWatchdog {

    /**
     * Waits for and removes the next timed-out node.
     *
     * @return The removed node, the head node if the queue stayed empty for the idle timeout, or null otherwise.
     */
    public static WatchdogNode takeNextTimedOut () throws InterruptedException {
        WatchdogNode head = WatchdogNode.head;
        WatchdogNode node = head.next;

        // When the queue is empty, wait up to the idle timeout. Head is then read again, since
        // nodes may have been added during the wait.
        if (node == null) {
            long nanos = System.nanoTime();
            WatchdogNode.condition.await(WatchdogNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            head = WatchdogNode.head;
            node = head.next;

            if (node == null) {
                // Head is returned only after a full idle period with an empty queue. An early
                // wakeup returns null so the caller can loop.
                if (System.nanoTime() - nanos >= WatchdogNode.idleTimeoutNanos) {
                    return WatchdogNode.head;
                }
            }

            return null;
        }

        long now = System.nanoTime();
        // Only the first node is checked, so the list must stay ordered by timeoutAt.
        long waitNanos = node.timeoutAt - now;

        if (waitNanos > 0) {
            WatchdogNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        else {
            WatchdogNode queueHead = WatchdogNode.head;
            queueHead.next = node.next;
            node.next = null;
            return node;
        }
    }

}
