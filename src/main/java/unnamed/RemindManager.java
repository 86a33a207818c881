/*
 * Keeps the set of deal ids that have a reminder in one shared instance. Whenever the set changes,
 * it posts a RemindChangeEvent of added and removed ids, which the list presenters apply to their
 * items.
 */
package unnamed;

import com.fenmera.cpc.model.event.RemindChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemindManager {
    private static volatile RemindManager instance;
    private Set<Integer> remindedIds;

    private RemindManager() {
        this.remindedIds = new HashSet<>();
    }

    /**
     * Double-checked locking: volatile makes sure other threads see a fully built instance, and
     * the second null check inside the lock stops two threads from both creating one.
     */
    public static RemindManager getInstance() {
        if (instance == null) {
            synchronized (RemindManager.class) {
                if (instance == null) {
                    instance = new RemindManager();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the whole set but posts only the difference. For example, an old set {1, 2} and a
     * new list {2, 3} post added {3} and removed {1}. A null list changes nothing and posts
     * nothing.
     */
    public void replaceAll(List<Integer> dealIds) {
        if (dealIds != null) {
            Set<Integer> added = new HashSet<>(dealIds);
            added.removeAll(remindedIds);

            Set<Integer> addedCopy = new HashSet<>(added);
            remindedIds.removeAll(dealIds);

            Set<Integer> removed = new HashSet<>(remindedIds);

            remindedIds.clear();
            remindedIds.addAll(dealIds);

            if (!addedCopy.isEmpty() || !removed.isEmpty()) {

                EventBus.getDefault().post(new RemindChangeEvent(addedCopy, removed));
            }
        }
    }

    /**
     * Posts an event even when the id was already present.
     */
    public void addRemind(Integer dealId) {
        remindedIds.add(dealId);

        Set<Integer> added = new HashSet<>();
        added.add(dealId);
        RemindChangeEvent event = new RemindChangeEvent(added, new HashSet<Integer>());
        EventBus.getDefault().post(event);
    }

    public void removeRemind(Integer dealId) {
        remindedIds.remove(dealId);

        Set<Integer> removed = new HashSet<>();
        removed.add(dealId);
        RemindChangeEvent event = new RemindChangeEvent(new HashSet<Integer>(), removed);
        EventBus.getDefault().post(event);
    }

    public boolean isRemindSet(int dealId) {
        return remindedIds.contains(dealId);
    }
}
