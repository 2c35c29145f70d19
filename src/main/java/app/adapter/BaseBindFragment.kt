/*
 * Base fragment that builds its presenter and root view in a fixed order in onCreateView and tears
 * them down in onDestroyView and onDestroy. It switches child fragments by class-name tag inside
 * one transaction. It forwards loading indicators to the host activity when that activity is a
 * BaseBindActivity.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.app.AppInitializer
import com.privatro.baselib.base.BaseBindActivity
import com.privatro.baselib.base.BasePresenter
import java.lang.ref.WeakReference

abstract class BaseBindFragment<P : BasePresenter> : Fragment(), View.OnClickListener, BaseView {
  lateinit var fragmentActivity: FragmentActivity
  lateinit var currentActivity: Activity
  @JvmField var rootView: View? = null
  lateinit var presenter: P

  override fun onAttach(context: Context) {
    super.onAttach(context)
    fragmentActivity = WeakReference(requireActivity()).get()!!
  }

  fun getActiveChildFragment(): BaseBindFragment<*>? {
    for (child in childFragmentManager.fragments) {
      if (child.isVisible && !child.isHidden) {
        // The cast needs the first visible, unhidden child to be a BaseBindFragment; any other
        // type throws ClassCastException.
        return child as BaseBindFragment<*>
      }
    }
    return null
  }

  fun showOrAddFragment(
    fm: FragmentManager,
    clazz: Class<out BaseBindFragment<*>>,
    containerId: Int
  ) {
    // The class name is the tag, so an instance already added for this class is found and reused
    // rather than added again.
    val tag = clazz.name
    if (fragmentActivity is BaseBindActivity<*>) {
      val activity = fragmentActivity as BaseBindActivity<*>
      val target: Fragment? = fm.findFragmentByTag(tag)
      // If the target is found, every other fragment is hidden and the target is attached and
      // shown; its arguments are dropped when it was detached and its state not saved. If it is
      // not found, all fragments are hidden and a new instance from the no-arg constructor is
      // added.
      fm.commit {
        target?.also { f ->
          fm.fragments.forEach { if (it != f) hide(it) }
          if (f.isDetached && !f.isStateSaved) f.arguments = null
          if (f.isDetached) attach(f)
          if (f.isHidden) show(f)
        } ?: run {
          clazz.getDeclaredConstructor().newInstance()
            .also { f ->
            fm.fragments.forEach { hide(it) }
            add(containerId, f, tag)
          }
        }
      }
    }
  }

  fun showFragment(
    fm: FragmentManager,
    clazz: Class<out BaseBindFragment<*>>,
    container: Int
  ) {
    val tag = clazz.name
    if (fragmentActivity is BaseBindActivity<*>) {
      val activity = fragmentActivity as BaseBindActivity<*>?
      activity!!.commitFragment(fm, clazz, container, null, tag)
    }
  }

  override fun onClick(v: View) {

  }

  final override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    currentActivity = AppInitializer.getCurrentActivity()
    // Presenter, then root view, then initData, then initViews, so each step can rely on what the
    // earlier ones set.
    fragmentActivity = WeakReference(requireActivity()).get()!!
    presenter = createPresenter()
    rootView = createView(inflater, container)
    initData()
    initViews()
    return rootView
  }

  abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

  abstract fun createPresenter(): P

  abstract fun initData()

  abstract fun initViews()

  abstract fun releaseResources()

  final override fun getViewContext(): Context {
    return fragmentActivity
  }

  final override fun hideLoading() {
    if (fragmentActivity is BaseBindActivity<*>) {
      (fragmentActivity as BaseBindActivity<*>?)!!.hideLoading()
    }
  }

  final override fun showLoading() {
    if (fragmentActivity is BaseBindActivity<*>) {
      (fragmentActivity as BaseBindActivity<*>?)!!.showLoading()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs on every view teardown, which can happen more than once before onDestroy.
    releaseResources()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaching the view first keeps late results from reaching this destroyed fragment; the
    // calls of the screens still alive go on.
    presenter.view = null
    val disposables = presenter.disposables
    // The disposables may be null; when they are set, all pending subscriptions are disposed.
    disposables?.dispose()
    rootView = null
  }
}
