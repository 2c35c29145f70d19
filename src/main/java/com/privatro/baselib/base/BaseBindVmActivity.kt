/*
 * Base activity for screens that have no presenter. The final onCreate locks the screen to
 * portrait, sets the view returned by createContentView, builds the loading popup, and then calls
 * initViews and initData in that order. The final onDestroy calls releaseResources after the
 * framework teardown.
 */
package com.privatro.baselib.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapter.BaseView
import com.privatro.baselib.widgets.LoadingPopView

abstract class BaseBindVmActivity : AppCompatActivity(), BaseView,
    View.OnClickListener {
    lateinit var loadingPopView: LoadingPopView
    abstract fun createContentView(): View
    abstract fun initViews()
    abstract fun initData()
    abstract fun releaseResources()

    protected final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setContentView(createContentView())
        // The popup is created after setContentView, so code that runs while the content view is
        // built must not read loadingPopView, because the lateinit field would throw.
        this.loadingPopView = LoadingPopView(this)
        initViews()
        initData()
    }

    final override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }


    override fun onClick(v: View?) {

    }

}
