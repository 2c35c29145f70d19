/*
 * Runs a settings screen whose content view is inflated by hand, bound into PersonalCenterBinding,
 * then wired to a function container and a close button. createContentView must run before
 * initViews, which reads viewBinding. initViews must run before initData and the lifecycle
 * methods, which read aiPersonalFunc; each of these lateinit fields throws if read earlier. The
 * activity itself listens for clicks on the close, logout and delete-account items, and answers
 * the reload and void callbacks by posting work to the UI thread.
 */
package com.privatro.metasearchaichat.ui

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.download.ReloadCallback
import app.download.VoidCallback
import com.google.android.material.textfield.l_2
import com.privatro.baselib.base.BaseBindActivity
import com.privatro.baselib.base.BasePresenter
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.utils.SpConfig
import com.privatro.libaimusic.viewmodel.ActionRunnable
import com.privatro.metasearchaichat.R
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer
import ui.screen.PersonalCenterBinding
import views.ViewFinder

class SettingActivity : BaseBindActivity<BasePresenter>(), ReloadCallback, VoidCallback {
    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var viewBinding: PersonalCenterBinding
    lateinit var aiPersonalFunc: AiBoxPersonalCenterFuncContainer
    lateinit var imgPageClose: ImageView

    override fun createPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * Looks up the container, the close image and the viewMakeSame view, in that order, and throws
     * NullPointerException naming the resource of the first one missing. The inflated root must be
     * a ConstraintLayout, or the cast throws.
     */
    override fun createContentView(): View {
        val inflate = layoutInflater.inflate(R.layout.personal_center, null, false)
        val container = ViewFinder.findChildView<AiBoxPersonalCenterFuncContainer>(R.id.container, inflate)
        if (container != null) {
            val imgPageClose = ViewFinder.findChildView<ImageView>(R.id.pageClose, inflate)
            if (imgPageClose != null) {
                val rootView = ViewFinder.findChildView<View>(R.id.viewMakeSame, inflate)
                if (rootView != null) {
                    viewBinding = PersonalCenterBinding(inflate as ConstraintLayout,
                        container, imgPageClose, rootView)
                    return inflate
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        inflate.getResources().getResourceName(R.id.viewMakeSame)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(R.id.pageClose)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                inflate.getResources().getResourceName(R.id.container)))
        }
    }


    override fun releaseResources() {
    }


    override fun initData() {
        window.navigationBarColor = getColor(R.color.assistant_background_area)
        if (UserManage.isFirstInstall()) {
            aiPersonalFunc.addLogoutItem()
        }
    }

    /**
     * Reads the stored user state now, on the calling thread, and hands that snapshot to
     * ActionRunnable on the UI thread.
     */
    override fun onCall() {
        val userState = SpConfig.getUserState()
        runOnUiThread(ActionRunnable(userState, this))
    }

    override fun initViews() {
        // Both casts throw ClassCastException if the binding's views are not of these types.
        aiPersonalFunc = viewBinding.funcContainer as AiBoxPersonalCenterFuncContainer
        imgPageClose = viewBinding.headerView as ImageView
        aiPersonalFunc.setSettingItemClickFeedbackEnabled(true)
        imgPageClose.setOnClickListener(this)

        aiPersonalFunc.setOnLogoutClickListener(this)
        aiPersonalFunc.setOnDeleteAccountClickListener(this)
    }

    /**
     * super.onClick runs first for every view; only the close image also finishes the activity.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        if (v == imgPageClose) {
            finish()
        }

    }

    override fun onPause() {
        super.onPause()

        val teachPopup = aiPersonalFunc.teachPopup
        if (teachPopup != null && teachPopup.isShowing()) {
        }
    }

    override fun onResume() {
        super.onResume()

        val teachPopup = aiPersonalFunc.teachPopup
        if (teachPopup != null && teachPopup.isShowing()) {
        }
    }


    override fun onReload() {
        // Posts an l_2 built from this activity to the UI thread, so reload work never runs on the
        // caller's thread.
        runOnUiThread(l_2(this, 11))
    }


}
