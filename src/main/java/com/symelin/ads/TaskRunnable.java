package com.symelin.ads;

final class TaskRunnable implements Runnable {

    final TaskOwner owner;
    final TaskAction task;

    TaskRunnable(TaskOwner owner, TaskAction task) {

        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        task.onAdClosed();
    }
}
