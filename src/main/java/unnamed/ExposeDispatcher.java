/*
 * Runs one daemon thread that batches exposure items and hands them to ExposeSender. Callers
 * enqueue into a shared list, and each enqueue that leaves six or more items wakes the thread. The
 * thread takes up to six items from the front per batch and sends them, then waits on the list's
 * monitor while fewer than six remain. The singleton starts its thread from its constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ExposeDispatcher extends Thread
{
    private static ExposeDispatcher instance;
    private volatile ArrayList<ExposeItem> queue;
    private volatile boolean flushPending;

    public static synchronized ExposeDispatcher getInstance() {
        if (ExposeDispatcher.instance == null) {
            ExposeDispatcher.instance = new ExposeDispatcher();
        }
        return ExposeDispatcher.instance;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            final List<ExposeItem> batch = this.drainBatch();
            // A null batch means no batch is ready, so the thread waits for enqueue's notify.
            if (batch == null) {
                try {
                    synchronized (this.queue) {
                        this.queue.wait();
                    }
                }
                catch (InterruptedException e) {
                    ErrorReporter.report(e);
                }
            }
            else {
                ExposeSender.sendBatch(batch);
            }
        }
    }

    private List drainBatch() {
        ArrayList<ExposeItem> batch = null;
        // Size is read before the lock and checked again inside it; e.g. with 14 queued this
        // removes items 0 to 5 and leaves 8 for the next loop.
        if (this.queue.size() >= 6 || (this.flushPending && !this.queue.isEmpty())) {
            this.flushPending = false;
            synchronized (this.queue) {
                batch = new ArrayList<ExposeItem>();
                if (this.queue.size() < 6) {
                    batch.addAll(this.queue);
                    this.queue.clear();
                }
                else {
                    for (int i = 0; i < 6; ++i) {
                        batch.add(this.queue.remove(0));
                    }
                }
            }
        }
        return batch;
    }

    public void enqueue(final ExposeItem exposeItem) {
        synchronized (this.queue) {
            this.queue.add(exposeItem);
            // The notify threshold matches drainBatch's six, so smaller counts stay queued until
            // more items arrive.
            if (this.queue.size() >= 6) {
                this.queue.notify();
            }
        }
    }

    public ExposeDispatcher() {
        this.queue = new ArrayList<ExposeItem>();
        this.setName("\u6253\u70b9\u7ebf\u7a0b");
        this.setDaemon(true);
        // The thread starts last, after queue exists, because run reads it at once.
        this.start();
    }
}
