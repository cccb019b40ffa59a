/*
 * Adapts a TaskAction to Runnable: running it calls the action's onAdClosed, and the owner context
 * is kept alongside it.
 */
package com.symelin.ads;

final class TaskRunnable implements Runnable {

    final AppContext owner;
    final TaskAction task;

    TaskRunnable(AppContext owner, TaskAction task) {

        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        task.onAdClosed();
    }
}
