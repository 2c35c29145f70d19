package com.privatro.baselib.mgr;

import app.adapter.BaseViewModel;
import app.aigc.RalriTraRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide map from a class to its registered observers.
 */
public final class ObserverRegistry {
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    public static volatile ObserverRegistry instance;
    /**
     * HashMap is not synchronized, yet it is read here and written from executor threads.
     */
    public final HashMap<Class<? extends androidx.lifecycle.LifecycleOwner>, List<androidx.lifecycle.ViewModel>> observers = new HashMap<>();  // 存储观察者
    public final ExecutorService executor = Executors.newCachedThreadPool();  // 用于异步执行

    // 获取 ObserverRegistry 的单例实例
    public static ObserverRegistry getInstance() {
        if (instance == null) {
            synchronized (ObserverRegistry.class) {
                if (instance == null) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }

    // 观察方法，接受一个 Class 类型和一个观察者（Observer）
    public final void observe(Class type, BaseViewModel viewModel) {
        // A missing or empty list gets a new list holding only this viewModel, added right away.
        List<androidx.lifecycle.ViewModel> observerList = observers.get(type);
        // 如果没有已注册的观察者，创建新的观察者列表
        if (observerList == null || observerList.isEmpty()) {
            List<androidx.lifecycle.ViewModel> newObserverList = new ArrayList<>();
            newObserverList.add(viewModel);  // 添加新的观察者
            observers.put(type, newObserverList);
        } else {
            // 如果已注册的观察者列表已存在，直接在后台线程中处理新的观察者
            executor.submit(new DispatchRunnable(this, observerList, viewModel, type, 0));
        }
    }

    // 根据类型查找对应的观察者（Observer）
    public final androidx.lifecycle.ViewModel findObserverByType(Class type) {
        // The type argument only selects the list; the match below is on RalriTraRepository no
        // matter what type is asked for.
        List<androidx.lifecycle.ViewModel> observerList = observers.get(type);  // 获取该类型的观察者列表
        if (observerList == null || observerList.isEmpty()) {
            return null;  // 如果没有找到观察者列表，返回 null
        }

        // 遍历观察者列表，找到符合类型的观察者并返回
        for (androidx.lifecycle.ViewModel observer : observerList) {
            // Compares exact classes, so subclasses of RalriTraRepository do not match.
            if (observer.getClass() == RalriTraRepository.class) {
                return observer;
            }
        }
        return null;  // 如果没有找到符合条件的观察者，返回 null
    }
}
