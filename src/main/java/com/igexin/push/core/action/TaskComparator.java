/*
 * Orders TaskRecord objects by their sort keys, using the key's own compareTo. The stored
 * ActionManager is not consulted.
 */
package com.igexin.push.core.action;

import com.igexin.push.core.model.TaskRecord;

import java.util.Comparator;

final class TaskComparator implements Comparator {
    final ActionManager actionManager;

    TaskComparator(ActionManager actionManager) {
        this.actionManager = actionManager;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        TaskRecord task1 = (TaskRecord) object1;
        TaskRecord task2 = (TaskRecord) object2;
        // The != test compares references. Keys that are the same object return 0 at once, while
        // equal but distinct keys still go through compareTo.
        if (task1.getSortKey() != task2.getSortKey()) {
            return task1.getSortKey().compareTo(task2.getSortKey());
        }
        return 0;
    }
}
