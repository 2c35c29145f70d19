package com.privatro.baselib.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.adapter.BaseBindFragment
import app.adapter.BaseView
import app.render3.SwitchTask
import app.util.LoadingRunnable
import com.privatro.baselib.utils.ActivityStack
import com.privatro.baselib.utils.SingletonHolder
import com.privatro.baselib.widgets.LoadingPopView
import java.lang.ref.WeakReference

/**
 * Base activity that wires a presenter, a loading popup and a fixed portrait layout; subclasses
 * supply the view and lifecycle hooks.
 */
abstract class BaseBindActivity<P : BasePresenter> : AppCompatActivity(), BaseView,
    View.OnClickListener {
    lateinit var presenter: P
    lateinit var loadingPopView: LoadingPopView
    abstract fun createPresenter(): P

    abstract fun createContentView(): View
    abstract fun initViews()
    abstract fun initData()
    abstract fun releaseResources()

    /**
     * Final so every subclass gets the same order: popup first (a view that the content view
     * builds may already show loading), then content view and presenter, and only then initViews
     * and initData, which may touch both lateinit fields.
     */
    protected final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered in the shared ActivityStack instance; ActivityStack.removeActivity takes it
        // out again in onDestroy.
        SingletonHolder.INSTANCE.activities.add(this)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        this.loadingPopView = LoadingPopView(this)
        setContentView(createContentView())
        // Created after setContentView so the presenter can reach views; initViews must not run
        // before this or presenter throws as uninitialized.
        this.presenter = createPresenter()
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        // Detaching the view stops late responses from calling back into a destroyed activity;
        // the calls of the screens still alive (the one shown again) go on.
        presenter.view = null
        // Safe call because disposables may be null when the presenter never subscribed.
        presenter.disposables?.dispose()
        ActivityStack.removeActivity(this)
    }

    /** 单纯显示Fragment  */
    fun showFragment(fragmentManager: FragmentManager, cls: Class<out BaseBindFragment<*>>, containerViewId: Int) {
        commitFragment(fragmentManager, cls, containerViewId)
    }

    /** 显示Fragment，设置参数  */
    fun showFragmentWithBundle(
        fragmentManager: FragmentManager,
        cls: Class<out BaseBindFragment<*>>,
        id: Int,
        bundle: Bundle?
    ) {
        commitFragment(fragmentManager, cls, id, bundle)
    }

    /** 显示Fragment，并设置tag  */
    fun commitFragment(
        fragmentManager: FragmentManager, cls: Class<out BaseBindFragment<*>>, id: Int,
        bundle: Bundle? = null, tag: String = cls.name
    ) {
        // Reuses a fragment found by tag, otherwise creates one; tag defaults to the class name,
        // so one instance per class.
        var targetFragment: BaseBindFragment<*>? = null
        // A fragment added by a commit not yet run is found only once that commit has run.
        fragmentManager.executePendingTransactions()
        val beforeFragment = fragmentManager.findFragmentByTag(tag)
        val ft: FragmentTransaction = fragmentManager.beginTransaction()


        if (beforeFragment == null) {
            // Needs a public no-arg constructor; a failure here propagates as a reflection
            // exception.
            val fragment = cls.getDeclaredConstructor().newInstance() as Fragment
            targetFragment = fragment as BaseBindFragment<*>
            // Arguments must be set before the fragment is added.
            if (bundle != null) targetFragment.arguments = bundle// 在add之前设置参数
            // All other fragments are hidden in the same transaction before the new one is added,
            // so only one is shown.
            removeOtherFragments(fragmentManager, ft, fragment)// 隐藏其他Fragment
            ft.add(id, fragment, tag)// 都隐藏完后再显示
        } else {

            val anyVisible = removeOtherFragments(fragmentManager, ft, beforeFragment)// 隐藏其他Fragment
            // Arguments are only replaced while the fragment is added and its state is not saved;
            // otherwise the existing ones stay.
            if (beforeFragment.isAdded && !beforeFragment.isStateSaved)
                beforeFragment.arguments = bundle

            //判断下是否要显示
            if (anyVisible || beforeFragment.isHidden) {
                ft.show(beforeFragment)// 显示当前Fragment
            }
        }

        // Everything is applied in one commit, so hide and show take effect together.
        ft.commit()// 提交
    }

    /** 隐藏除目标以外的其他Fragment
     *  @return 只有一个Fragment并已隐藏时为true
     */
    private fun removeOtherFragments(
        manager: FragmentManager, ft: FragmentTransaction,
        targetFragment: Fragment
    ): Boolean {
        // With a single fragment it is hidden even if it is the target; the caller relies on the
        // true result to show it again.
        var changed = false
        val fragments = manager.fragments
        if (!fragments.isEmpty()) {
            if (fragments.size == 1) {
                ft.hide(fragments[0])
                changed = true
            } else {
                for (next in fragments) {
                    if (next != targetFragment) {// 不是目标Fragment时隐藏
                        ft.hide(next)
                    }
                }
            }
        }
        return changed
    }

    /**
     * 当前显示的Fragment
     */
    fun findVisibleFragment(): BaseBindFragment<*>? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            val visible = fragment.isVisible
            val hidden = fragment.isHidden
            if (visible && !hidden)
                return fragment as BaseBindFragment<*>
        }
        return null
    }

    final override fun getViewContext(): Context =
        WeakReference(this).get()!!

    final override fun showLoading() {
        runOnUiThread(LoadingRunnable(this, 4))
    }

    final override fun hideLoading() {
        runOnUiThread(SwitchTask(this, 1))
    }

    override fun onClick(v: View) {

    }

}
