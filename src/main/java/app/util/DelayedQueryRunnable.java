package app.util;

import com.privatro.libaipicenhance.entities.AiPicQueryEntity;

import app.elmeto.QueryResultObserver;

/**
 * Posted a second later by QueryResultObserver (kind 4) while a task is still queued or in
 * progress: asks for that task's progress again.
 */
public final class DelayedQueryRunnable implements Runnable {
    public final int kind;
    public final QueryResultObserver observer;
    public final AiPicQueryEntity data;

    public DelayedQueryRunnable(int kind, QueryResultObserver observer, AiPicQueryEntity data) {
        this.kind = kind;
        this.observer = observer;
        this.data = data;
    }

    @Override
    public void run() {
        observer.fragment.viewModel.querySchedule(data.taskId);
    }
}
