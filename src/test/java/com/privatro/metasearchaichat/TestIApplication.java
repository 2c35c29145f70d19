package com.privatro.metasearchaichat;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import com.privatro.baselib.mgr.FragmentCallbackManager;

import app.adapter.BaseObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;

/**
 * IApplication as each test gets it (Robolectric takes the manifest application's Test-named
 * subclass). Android creates the manifest's providers before the application's onCreate;
 * Robolectric does not. BasePopupInitializer is the one the app needs: with it BasePopup follows
 * the top activity, on which a popup made from the application shows (the rating prompt, the
 * report popups). BasePopup keeps the first application of the process, and each test's is new.
 * A presenter's answer that comes after its test has ended is not handed on: on a phone the
 * process ends with the test, while here the threads stay, and the answer would run in the next
 * test, even in its start, before its application is up. Nor is an earlier test's 我的 page told
 * of this test's task states.
 */
public class TestIApplication extends IApplication {

    /** The tests begun: each gets a new application. */
    private static volatile int tests;

    @Override
    public void onCreate() {
        try {
            Field first = BasePopupSDK.class.getDeclaredField("mApplicationContext");
            first.setAccessible(true);
            first.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        new BasePopupInitializer().attachInfo(this, null);
        // No 我的 page of an earlier test's MainActivity is told of this test's task states.
        FragmentCallbackManager.getInstance().editStateListener = null;
        tests++;
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) ->
                observer instanceof BaseObserver ? new InOwnTest<>(observer) : observer);
        super.onCreate();
    }

    /** Hands on what reaches a presenter's observer while the test that asked is running. */
    private static final class InOwnTest<T> implements Observer<T> {
        private final Observer<T> observer;
        private final int asked = tests;

        InOwnTest(Observer<T> observer) {
            this.observer = observer;
        }

        /** Between two tests, Robolectric holds no application. */
        private boolean running() {
            return tests == asked && RuntimeEnvironment.application != null;
        }

        @Override
        public void onSubscribe(Disposable d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            if (running()) {
                observer.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (running()) {
                observer.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (running()) {
                observer.onComplete();
            }
        }
    }
}
