package com.privatro.metasearchaichat.ui.fragments;

// 定义类 RefreshRunnable，实现 Runnable 接口
public final class RefreshRunnable implements Runnable {
    // 引用外部的 ChatListFragment 实例
    public final ChatListFragment fragment;

    // 构造函数接收一个 ChatListFragment 实例并保存它
    public RefreshRunnable(ChatListFragment chatListFragment) {
        // Runs the adapter refresh when posted, typically on the fragment's handler.
        this.fragment = chatListFragment;
    }

    // 重写 Runnable 接口的 run 方法
    @Override
    public final void run() {
        // 调用 ChatListFragment 中 adapter 的 refresh 方法
        fragment.adapter.notifyDataSetChangedOnMain();
    }
}
