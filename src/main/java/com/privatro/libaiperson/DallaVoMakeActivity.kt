/*
 * Drives the screen where a user picks a recorded digital-person figure from a horizontal list and
 * types a script to make a spoken video. Two modes split on UserManage.isShowGreet(): one loads
 * example videos from the saved path map in the background, the other wires DallaVoDataViewModel
 * and its LiveData observers, fetches the figure list and prompt tips, and reads a history item
 * from the intent. Slot 0 of the list is a placeholder entity that opens recording or gallery
 * picking. The generate button is enabled only for 21 to 499 typed characters with a figure
 * selected, and taps on it while it is disabled land on an overlay that explains why. AI-written
 * scripts stream back through onStreamResult and are posted to the main thread.
 */
package com.privatro.libaiperson

import ai.person.CharacterAdapter
import ai.person.MarkWordsTipAdapter
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import click.ClickGuard
import com.privatro.baselib.base.BaseBindActivity
import com.privatro.baselib.base.BasePresenter
import com.privatro.baselib.entities.AiBaiduChatStreamResult
import com.privatro.baselib.mgr.AiBornFunctionManage
import com.privatro.baselib.mgr.DallaVoCallback
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.pop.PopCornerVideoPreview
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter
import com.privatro.baselib.utils.CustomerServiceHelper
import com.privatro.baselib.utils.EmojiInputFilter
import com.privatro.baselib.utils.FuncPermChecker
import com.privatro.baselib.utils.EventUtils
import com.privatro.baselib.utils.FunnelReporter
import com.privatro.baselib.utils.InputFilterHelper
import com.privatro.baselib.utils.SpecialCharFilter
import com.privatro.baselib.utils.StatusBarUtils
import com.privatro.baselib.utils.ViewAnimationBuilder
import com.privatro.baselib.widgets.AiBoxPrinterEditText
import com.privatro.libaiperson.entities.DallaVoCharacterEntity
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity
import com.privatro.libaiperson.pop.PopDallaVoRecordGuide
import com.privatro.libaiperson.vm.DallaVoDataViewModel
import com.privatro.metasearchaichat.IApplication
import databinding.ActivityAiPersonMakeBinding
import ai.person.create.AiCreateDialog
import app.aigc.ViewModelFactory
import handlers.GalleryResultCallback
import handlers.ShowTask
import listeners.CharacterListObserver
import listeners.DeleteAltObserver
import listeners.CopywritingTipsObserver
import listeners.DeleteResultObserver
import listeners.DismissListenerImpl
import chatperson.InputTouchListener
import listeners.MakeTaskObserver
import chatperson.DialogueActionHandler
import listeners.PersonTextWatcher
import listeners.PromptCallback
import listeners.QueryResultObserver
import chatperson.TaskRunnable
import logging.Logger2
import navigation.ActivityNavigator
import preview.VideoListenerImpl
import app.adapter.BaseViewHolder
import app.download.StreamCallback
import app.render3.ActionTask
import tasks.ChangeTask
import app.render3.DeleteConfirmTask
import app.app.AppInitializer
import app.aitool.model.AiFeatureTab
import types.WarnCheckType
import workers.ExampleVideoLoader
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * 口播视频主页界面
 */
class DallaVoMakeActivity : BaseBindActivity<BasePresenter>(),
    BaseViewHolder.OnItemClickListener<DallaVoCharacterEntity>,
    BaseViewHolder.OnItemLongClickListener<String>,
    BaseViewHolder.OnItemChildLongClickListener<DallaVoCharacterEntity>, StreamCallback {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Inflated in createContentView; every view reference below is copied from it in initView, so
     * it must be set before initView runs.
     */
    lateinit var viewBinding: ActivityAiPersonMakeBinding

    /**
     * Rebuilt by initData with only the placeholder entity (id -1) and handed to the adapter, so
     * adapter slot 0 is the record entry that onItemClick handles.
     */
    var entityList: ArrayList<DallaVoCharacterEntity>? = null
    /**
     * Assigned in initData on the server-list path only; since it is lateinit, reading it in
     * example mode would throw.
     */
    lateinit var pendingTask: ActionTask
    lateinit var eventUtils: EventUtils
    /**
     * Recreated on every initData call and set on recyclerViewMine, so the list is laid out
     * horizontally again after each reload.
     */
    var layoutManager: LinearLayoutManager? = null
    lateinit var rvWordsAdapter: MarkWordsTipAdapter
    // 列表滑动结束的位置
    var scrollEndPosition = 0
    var scrollEndOffset = 0
    /**
     * Attached in initView and detached in releaseResources, then nulled so the watcher no longer
     * holds this activity.
     */
    var inputWatcher: PersonTextWatcher? = null
    /**
     * Read from the KEY_BUNDLE_DATA extra; its text seeds the input and its figureId can override
     * the saved selection in restoreSelection.
     */
    var historyItem: DallaVoHistoryItemEntity? = null
    /**
     * Replaced by a new popup on every showVideoPreview call.
     */
    var cornerVideoPreview: PopCornerVideoPreview? = null
    var popupMenu: AiCreateDialog? = null

    lateinit var dallaVoDataViewModel: DallaVoDataViewModel
    lateinit var rvAdapter: CharacterAdapter
    lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    // ui
    lateinit var imgPageClose: ImageView
    lateinit var imgHistory: ImageView
    lateinit var etInput: AiBoxPrinterEditText
    lateinit var tvInputLimit: TextView
    lateinit var tvClear: TextView
    lateinit var recyclerViewMine: RecyclerView
    lateinit var tvClickBorn: TextView
    lateinit var tvManageHistory: TextView
    lateinit var viewDisableClick: View


    /**
     * Runs on the main looper, so the posted ShowTask, ChangeTask and TaskRunnable objects touch
     * views on the UI thread; only bornMessageWhat messages are handled, and any other what value
     * is ignored.
     */
    val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                bornMessageWhat -> {
                    checkInputState()
                }
            }
        }
    }
    /**
     * Polls the printing edit text. While it is still printing, a not-ready ShowTask is posted and
     * the check is queued again one second later; once printing stops, the text is screened for
     * illegal wording and either ChangeTask or a ready ShowTask is posted before printing is
     * stopped.
     */
    fun checkInputState() {
        if (!etInput.isPrinting) {
            if (UserManage.containsIllegalWording(etInput.text.toString())) {
                mainHandler.post(ChangeTask(this, 5))
                etInput.stopPrinting()
            } else {
                mainHandler.post(ShowTask(this, true, 2))
                etInput.stopPrinting()
            }
        } else {
            mainHandler.post(ShowTask(this, false, 2))
            // 1 秒后再次检查输入状态
            mainHandler.removeMessages(bornMessageWhat)
            mainHandler.sendEmptyMessageDelayed(bornMessageWhat, 1000)
        }
    }

    /**
     * Message code shared by checkInputState and mainHandler.
     */
    val bornMessageWhat = 4101859;

    // 删除生成失败且仍可用的形象
    fun removeFailedCharacters(list: List<DallaVoCharacterEntity>) {
        for (entity in list) {
            // An entity flagged useless is left in place even when it failed; only the failed ones
            // that are still usable are deleted.
            if (entity.isFailedAndIllegal && !entity.isUseless) {
                dallaVoDataViewModel.deleteCharacterTask(entity.taskId, true)
            }
        }
    }

    /**
     * Hides both manage controls and persists isHadDallaVoCharacter=false by saving the user bean
     * right after the change.
     */
    fun hideManageEntry() {
        tvManageHistory.visibility = View.GONE
        viewBinding.imgManageHistory.visibility = View.GONE
        UserManage.getUserBean().isHadDallaVoCharacter = false
        UserManage.saveUserBean()
    }

    // 恢复选中的形象，返回其在列表中的位置
    fun restoreSelection(list: List<DallaVoCharacterEntity>): Int {
        // Example: a history item with figureId 12 that matches an entity with id 12 makes that
        // entity's taskId the saved selection; a figureId of 0 or less, or no match, keeps the
        // previous saved selection.
        val figureId = historyItem?.figureId
        val savedTaskId = UserManage.getUserBean().selectedAPCharacterTaskId
        if (figureId != null) {
            val id = figureId.toInt()
            if (id > 0) {
                for (entity in list) {
                    if (entity.id == id) {
                        UserManage.setApTaskId(entity.taskId)
                    }
                }
            }
        }
        // With no selection saved yet nothing is selected. A figure id from the history item
        // takes priority over the saved selection when it matches an entity.
        var selectedTaskId = UserManage.getUserBean().selectedAPCharacterTaskId ?: ""
        // The selection is resolved against the adapter's data, not the list argument, so the
        // adapter should already hold the list.
        val selectedEntity = rvAdapter.findByTaskId(selectedTaskId)
        if (selectedEntity != null && selectedEntity.isUseless) {
            // 已选形象不可用时改选第一个成功的形象
            for (entity in rvAdapter.data) {
                if (entity.isSuccess) {
                    UserManage.setApTaskId(entity.taskId)
                    selectedTaskId = entity.taskId
                    break
                }
            }
        }
        // The task id is mapped to an adapter index, and that index is selected, drives the points
        // badge and is returned to the caller.
        val position = rvAdapter.getTaskPosition(selectedTaskId)
        rvAdapter.select(position)
        updatePointsCost(rvAdapter.getSelectedCharacter())
        return position
    }

    /**
     * Dispatches on which child view of a figure row was hit, comparing by identity against views
     * fetched from the holder. In manage mode the check view asks to delete the figure (born
     * figures are not deletable) and the click area previews it; otherwise the check view selects
     * a successful figure and re-evaluates the generate button, the click area previews, and the
     * retry view drops the task and reopens recording.
     */
    override fun onItemChildLongClick(
        holder: BaseViewHolder,
        view: View,
        itemData: DallaVoCharacterEntity,
        position: Int
    ) {
        val checkView = holder.getView<View>(R.id.view_cb_check)
        val clickCheckView = holder.getView<View>(R.id.view_click_check)
        val uselessRetryView = holder.getView<TextView>(R.id.tv_useless_retry)
        if (rvAdapter.isManageMode) {
            val deletable = !itemData.isBorn
            if (view == checkView && deletable) {
                val deleteAction = DallaVoCallback(this, itemData)
                val activity = AppInitializer.getCurrentActivity()
                // The confirm task runs on whichever activity is current, and DallaVoCallback is
                // given this activity and the item.
                activity.runOnUiThread(DeleteConfirmTask(activity, "是否删除本形象", deleteAction, 2))
            } else if (view == clickCheckView) {
                showVideoPreview(itemData)
            }
        } else if (view == checkView) {
            if (itemData.isSuccess) {
                rvAdapter.select(position)
                UserManage.setApTaskId(itemData.taskId)
                updatePointsCost(itemData)
                val inputValue = etInput.text.toString()
                // Same 21..499 rule as initData: 21 characters enable the button, while 20 or 500
                // disable it. Length counts raw characters, whitespace included.
                if (inputValue.length in 21..499) {
                    enableBornButton()
                } else {
                    disableBornButton()
                }
            }
        } else if (view == clickCheckView) {
            showVideoPreview(itemData)
        } else if (view == uselessRetryView) {
            dallaVoDataViewModel.deleteCharacterTask(itemData.taskId, true)
            startActivity(Intent(this, RecordMeiyanVideoActivity::class.java))
        }
    }

    /**
     * Only position 0, the placeholder entry, reacts. In example mode it opens the system picker
     * for any video through galleryLauncher. Otherwise recording is blocked while any figure is
     * queued or generating; the guide popup shows unless the user opted out and
     * isNewDaySinceLastUse is false, in which case recording opens directly.
     */
    override fun onItemClick(holder: BaseViewHolder, itemData: DallaVoCharacterEntity, position: Int) {
        if (position == 0) {
            if (UserManage.isShowGreet()) {
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
                galleryLauncher.launch(intent)
            } else {
                val generatingEntity = rvAdapter.findGenerating()
                if (generatingEntity == null) {
                    if (!UserManage.isNewDaySinceLastUse() && UserManage.getUserBean().isNotRemindRecordGuide) {
                        ActivityNavigator.start(
                            AppInitializer.getCurrentActivity(),
                            RecordMeiyanVideoActivity::class.java
                        )
                    } else {
                        PopDallaVoRecordGuide(this).showPopupWindow()
                    }
                } else {
                    Toast.makeText(this, "有正在排队或生成中的形象，请稍后录制", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Receives a tapped prompt tip string from rvWordsAdapter. When the UserManage gate passes,
     * login opens instead. Otherwise, after a one-second click guard shared through ClickGuard,
     * any script still printing is cancelled and cleared, and a new AI request is made with this
     * activity as its StreamCallback.
     */
    override fun onItemLongClick(holder: BaseViewHolder, itemData: String, position: Int) {
        if (UserManage.isHuaweiAndNotFirst()) {
            val appCallback = CustomerServiceHelper.getInstance().listener
            (appCallback as IApplication).startLoginActivity(this, Intent())
        } else {
            // 防止快速重复点击
            val isFastClick = synchronized(ClickGuard::class.java) {
                val currentTimeMillis = System.currentTimeMillis()
                val interval = currentTimeMillis - ClickGuard.lastClickTime
                if (interval <= 1000 && interval >= 0L) {
                    Logger2.warn("devzhao 点的太快了")
                    true
                } else {
                    ClickGuard.lastClickTime = currentTimeMillis
                    false
                }
            }
            if (isFastClick) {
                Log.d("zqx", "btnCommenRefresh_快速点击")
            } else {
                if (etInput.isPrinting) {
                    AiBornFunctionManage.getInstance().cancelRequests()
                    etInput.stopPrinting()
                    etInput.setText("")
                }
                viewBinding.tvAiCreatea.visibility = View.GONE
                AiBornFunctionManage.getInstance().requestBornFunction(
                    if (TextUtils.isEmpty(itemData)) 57 else 58,
                    if (TextUtils.isEmpty(itemData)) "" else itemData,
                    false,
                    this
                )
            }
        }
    }

    override fun createPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun createContentView(): View {
        viewBinding = ActivityAiPersonMakeBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * setIntent must come before loadIntentData, which reads getIntent(); without it the extras of
     * the old intent would be applied again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger2.info("口播视频 onNewIntent 方法执行")
        setIntent(intent);
        loadIntentData()
    }

    /**
     * Set on the first onPause and not cleared here, so from then on every onResume rebuilds the
     * list through initData.
     */
    @JvmField
    var paused = false;

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // The typed text is saved and put back because initData can reach loadIntentData,
            // which overwrites the input with the history item's text or clears it when there is
            // no item.
            val typedText = etInput.text.toString()
            initData()
            etInput.setText(typedText)
        }
    }

    /**
     * Needs initView to have run, because it dereferences the lateinit rvAdapter and etInput. In
     * example mode it returns early once the adapter holds more than the placeholder, so coming
     * back to the screen does not reload the examples.
     */
    override fun initData() {
        Logger2.info("口播视频 initData 方法执行")
        if (rvAdapter.data.size > 1 && UserManage.isShowGreet()) return
        entityList = ArrayList()
        // Id -1 marks the placeholder that sits at position 0 and leads to recording or picking.
        val defaultModel = DallaVoCharacterEntity(-1)
        entityList!!.add(defaultModel)
        rvAdapter.itemClickListener = this@DallaVoMakeActivity
        rvAdapter.itemChildLongClickListener = this@DallaVoMakeActivity

        if (entityList!!.size == 0 || entityList!!.size == 1) {
            viewBinding.llNoOneselfVideo.visibility = View.VISIBLE
            viewBinding.clOneselfVideo.visibility = View.GONE
            viewBinding.containerCharacter.setBackgroundResource(R.mipmap.oral_seeding_bg)
        } else {
            // 列表里有元素，隐藏用户的自拍按钮
            viewBinding.llNoOneselfVideo.visibility = View.GONE
            viewBinding.clOneselfVideo.visibility = View.VISIBLE
            viewBinding.containerCharacter.setBackgroundResource(R.mipmap.oral_seeding_bg_small)
        }

        rvAdapter.setItems(entityList!!)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewMine.layoutManager = layoutManager
        recyclerViewMine.adapter = rvAdapter
        if (UserManage.isShowGreet()) {
            val dallaVoExampleVideoPathMap = UserManage.getUserBean().dallaVoExampleVideoPathMap
            // An empty path map ends setup here, after the placeholder list is shown, so the
            // manage entry and points badge are left as they were.
            if (dallaVoExampleVideoPathMap.size == 0) {
                return
            }
            Logger2.info("初始化拜年素材 = ${dallaVoExampleVideoPathMap.size}")
            showLoading()
            // ExampleVideoLoader reads the saved example paths off the main thread; a new cached
            // pool is created on each call.
            Executors.newCachedThreadPool().submit(ExampleVideoLoader(2, dallaVoExampleVideoPathMap, this))
            rvAdapter.refreshSelection()
            showManageEntry()

            if (UserManage.isVip()) {
                viewBinding.aiPoints.visibility = View.VISIBLE
            }
            // In this mode the badge shows 35 points whatever is selected.
            viewBinding.aiPoints.setPointsCount(35)
            // 判断按钮是否显示点击态（可点击 ｜ 不可点击）
            val inputValue = etInput.text.toString()
            if (inputValue.length in 21..499) {
                enableBornButton()
            } else {
                disableBornButton()
            }
            hideLoading()
        } else {
            // 查询服务器的数字人形象列表数据
            val model = dallaVoDataViewModel
            // The result arrives through characterListLiveData, which CharacterListObserver
            // observes from initView.
            model.getCharacterList()
            pendingTask = ActionTask(this@DallaVoMakeActivity, 4)
            loadIntentData()
        }
    }

    /**
     * Applies the history item from the current intent. Its text fills the input and, when an item
     * is present, the generate button is enabled without the length check; with no item the input
     * is cleared and the button state is left as it was.
     */
    fun loadIntentData() {
        Logger2.info("口播视频 initData 方法执行")
        // From API 33 the typed getSerializableExtra overload is used; older devices fall back to
        // the untyped call and a cast.
        historyItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(
                "KEY_BUNDLE_DATA",
                DallaVoHistoryItemEntity::class.java
            )
        } else {
            intent?.getSerializableExtra("KEY_BUNDLE_DATA") as DallaVoHistoryItemEntity?
        }
        etInput.setText(historyItem?.text)
        if (historyItem == null) {
            return
        }
        enableBornButton()
    }

    /**
     * Stream callback for requests started in onItemLongClick; status and result are wrapped in a
     * TaskRunnable and posted to mainHandler, so updates run in order on the UI thread.
     */
    override fun onStreamResult(
        status: Int,
        result: AiBaiduChatStreamResult?,
        accumulatedText: String?,
        displayText: String?
    ) {
        mainHandler.post(TaskRunnable(status, this, result))
    }

    override fun releaseResources() {
        etInput.removeTextChangedListener(inputWatcher)
        inputWatcher = null
    }

    @JvmField
    var inputListener: InputPrintCallback? = null

    /**
     * Reports funnel step 2 when the screen opens; steps 3 and 4 follow when recording is opened
     * and when generation is requested, all under funnelId1815.
     */
    override fun initViews() {
        StatusBarUtils.setStatusBarColor(this, getColor(com.privatro.baselib.R.color.color_121212), false)
        eventUtils = FunnelReporter.getInstance()
        eventUtils.reportFunnelStep(2, FunnelReporter.funnelId1815)
        initView()
    }

    /**
     * Caches views from the binding, routes their clicks to onClick, and sets up back handling,
     * the gallery launcher, the figure adapter and the input filters. The prompt list, view model,
     * observers and keyboard listener are added only outside example mode.
     */
    fun initView() {
        imgPageClose = viewBinding.imgPageClose
        imgHistory = viewBinding.imgHistory
        etInput = viewBinding.etInput
        tvInputLimit = viewBinding.tvInputLimit
        tvClear = viewBinding.tvClear
        tvManageHistory = viewBinding.tvManageHistory
        recyclerViewMine = viewBinding.recyclerViewMine
        tvClickBorn = viewBinding.tvClickBorn
        viewDisableClick = viewBinding.viewDisableClick

        //初始化 listener
        imgPageClose.setOnClickListener(this)
        imgHistory.setOnClickListener(this)
        tvClear.setOnClickListener(this)
        tvManageHistory.setOnClickListener(this)
        tvClickBorn.setOnClickListener(this)
        viewDisableClick.setOnClickListener(this)
        viewBinding.tvAiCreatea.setOnClickListener(this)
        viewBinding.tvAddFigureImage.setOnClickListener(this)
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In manage mode, back first leaves manage mode instead of closing the screen.
                    if (rvAdapter.isManageMode) {
                        exitManageMode()
                    } else {
                        finish()
                    }
                }
            })
        // Registration has to happen while the activity is being created, before it is started,
        // which is why it is done here and not at click time.
        galleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GalleryResultCallback(this, 3)
        )
        // Created here, before initData fills it and attaches this activity as its click
        // listeners.
        rvAdapter = CharacterAdapter(this@DallaVoMakeActivity)
        // 禁止Emoji表情
        val filterHelper = InputFilterHelper()
        filterHelper.filters.add(EmojiInputFilter())
        // SpecialCharFilter is given the helper itself, and applyFilters installs both filters on
        // etInput together.
        filterHelper.filters.add(SpecialCharFilter(filterHelper))
        filterHelper.applyFilters(etInput)

        viewBinding.scrollView.setOnTouchListener(InputTouchListener(this))
        inputWatcher = PersonTextWatcher(this)
        etInput.addTextChangedListener(inputWatcher)
        // In example-video mode the prompt list, view model and observers are never set up, so
        // dallaVoDataViewModel and rvWordsAdapter stay uninitialised in that mode.
        if (UserManage.isShowGreet()) {
            return
        }
        rvWordsAdapter = MarkWordsTipAdapter(this)
        // Orientation 0 is StaggeredGridLayoutManager.HORIZONTAL, so the prompt tips scroll
        // sideways in two rows.
        viewBinding.rvAiPrompt.layoutManager = StaggeredGridLayoutManager(2, 0)
        viewBinding.rvAiPrompt.adapter = rvWordsAdapter
        rvWordsAdapter.itemLongClickListener = this

        // ViewModelProvider keeps the same instance across configuration changes, and observers
        // tied to this activity's lifecycle receive values only while it is at least started.
        dallaVoDataViewModel =
            ViewModelProvider(this, ViewModelFactory()).get(
                DallaVoDataViewModel::class.java
            )
        // rv value observe
        dallaVoDataViewModel.characterListLiveData.observe(this, Observer(CharacterListObserver(this)))
        dallaVoDataViewModel.deleteResultLiveData.observe(this, Observer(DeleteResultObserver(this)))
        dallaVoDataViewModel.characterQueryLiveData.observe(this, Observer(QueryResultObserver(this)))
        dallaVoDataViewModel.makeTaskLiveData.observe(this, Observer(MakeTaskObserver(this)))
        dallaVoDataViewModel.copywritingTipsLiveData.observe(this, Observer(CopywritingTipsObserver(this)))
        dallaVoDataViewModel.deleteResultAltLiveData.observe(this, Observer(DeleteAltObserver(this)))
        showLoading()
        dallaVoDataViewModel.getCopywritingTips()
        val mContext = viewBinding.root
        // The root view's global layout listener recomputes the keyboard height on every layout
        // pass.
        mContext.viewTreeObserver
            .addOnGlobalLayoutListener(
                KeyboardLayoutListener(
                    mContext,
                    this
                )
            )
    }

    /**
     * Print listener for the typewriter effect in etInput: when printing ends, it scrolls the form
     * to the bottom, puts the caret after the last character and disables the input.
     */
    class InputPrintCallback(val activity: DallaVoMakeActivity) :
        AiBoxPrinterEditText.PrintListener {
        override fun onPrintFinished() {
            // 让最底部可见
            activity.viewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            activity.etInput.setSelection(activity.etInput.text.toString().length)
            Log.e("initBornState", "initBornState2: ");
            activity.etInput.isEnabled = false
        }
        override fun onPrintStart() {}
    }

    // 软键盘弹出时隐藏形象区域
    class KeyboardLayoutListener(
        val rootLayout: ConstraintLayout,
        val activity: DallaVoMakeActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Allocated on the first layout and reused for every later callback.
         */
        var displayFrame: Rect? = null

        /**
         * Example: on a 2400 px screen with a visible frame bottom of 1500, the keyboard height is
         * 900, above the 480 threshold, so the figure area hides and the input takes focus; a
         * bottom of 2300 gives 100 and shows the area again.
         */
        override fun onGlobalLayout() {
            if (displayFrame == null) {
                displayFrame = Rect()
            }
            rootLayout.getWindowVisibleDisplayFrame(displayFrame)
            val heightPixels = activity.resources.displayMetrics.heightPixels
            val keyboardHeight = heightPixels - displayFrame!!.bottom
            Logger2.debug("devzhao 剧本页面 - 软键盘高度 = $keyboardHeight")
            if (keyboardHeight > heightPixels * 0.2) {
                activity.viewBinding.containerCharacter.visibility = View.GONE
                activity.etInput.requestFocus()
            } else {
                activity.viewBinding.containerCharacter.visibility = View.VISIBLE
            }
        }
    }

    /**
     * One handler for every view registered in initView, matched by identity.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == imgPageClose) {
            finish()
        } else if (v == imgHistory) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PERSON.id)
        } else if (v == tvClear) {
            // Clearing is ignored while the AI text is still being printed.
            if (!etInput.isPrinting) {
                etInput.setText("")
                tvClear.visibility = View.GONE
            }
        } else if (v == tvClickBorn) {
            // In example mode this button opens history instead of generating.
            if (UserManage.isShowGreet()) {
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PERSON.id)
                return
            }
            if (etInput.isPrinting) {
                Toast.makeText(this, "请耐心等待AI生成完毕", Toast.LENGTH_SHORT).show()
                return
            }
            // A size of 1 means the adapter holds only the placeholder, so no figure exists yet.
            if (rvAdapter.data.size == 1) {
                Toast.makeText(
                    this@DallaVoMakeActivity,
                    "暂无可用形象，请您点击上方录制视频按钮创建形象", Toast.LENGTH_SHORT
                ).show()
                disableBornButton()
                return
            }

            eventUtils.reportFunnelStep(4, FunnelReporter.funnelId1815)
            val clickedEntity = rvAdapter.getSelectedCharacter()
            if (clickedEntity == null) {
                Toast.makeText(this@DallaVoMakeActivity, "请选择您生成视频所需的形象", Toast.LENGTH_SHORT)
                    .show()
                return
            }

            val activity = WeakReference(this@DallaVoMakeActivity).get()
            // A true result ends the click here, and any prompt to the user is left to
            // FuncPermChecker.
            val noPermission = FuncPermChecker.checkFuncUsable(
                AiFeatureTab.AI_PERSON.id
            )
            if (noPermission) {
                return
            }
            if (UserManage.isHuaweiAndNotFirst()) {
                val appCallback = CustomerServiceHelper.getInstance().listener
                (appCallback as IApplication).startLoginActivity(
                    this@DallaVoMakeActivity, Intent()
                )
                return
            }
            // Whitespace is stripped before the text audit, so the stripped text is what gets
            // checked and what PromptCallback receives along with the selected figure.
            val options = UserManage.stripWhitespace(
                etInput.text.toString()
            )
            val guideline =
                PromptCallback(this@DallaVoMakeActivity, clickedEntity, options)
            AliOssWarnCheckPresenter.auditTextV3(
                WarnCheckType.DallaVoPrompt.id,
                guideline,
                options
            )
        } else if (v == viewDisableClick) {
            // This overlay is visible only while the generate button is disabled, so each check
            // below shows a toast naming the rule that blocks generation and then returns.
            if (rvAdapter.findGenerating() != null) {
                Toast.makeText(this@DallaVoMakeActivity, "请等待形象生成完成", Toast.LENGTH_SHORT).show()
                return
            }
            val value = etInput.text.toString()
            if (rvAdapter.data.size == 1 && value.isEmpty()) {
                Toast.makeText(this@DallaVoMakeActivity, "请创建形象并输入文字后，再制作口播视频", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (rvAdapter.getSelectedCharacter() == null) {
                Toast.makeText(
                    this@DallaVoMakeActivity,
                    "暂无可用形象，请您点击上方录制视频按钮创建形象", Toast.LENGTH_SHORT
                ).show()
                return
            }
            var creating = false
            // Exactly two rows means the placeholder plus one figure; if that figure is failed and
            // illegal, it counts as no usable figure.
            if (rvAdapter.data.size == 2) {
                val taskEntity = rvAdapter.data[1] as DallaVoCharacterEntity
                if (taskEntity.isFailedAndIllegal) {
                    creating = true
                }
            }
            if (rvAdapter.availableCount < 1 || creating) {
                Toast.makeText(
                    this@DallaVoMakeActivity,
                    "暂无可用形象，请您点击上方录制视频按钮创建形象", Toast.LENGTH_SHORT
                ).show()
                return
            }
            val userInput = UserManage.stripWhitespace(value).length
            // Counted after whitespace is stripped. Example: 25 characters that include 6 spaces
            // count as 19 and are rejected.
            if (userInput < 20) {
                Toast.makeText(
                    this@DallaVoMakeActivity,
                    "为了保证生成效果，请输入至少20字", Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (userInput > 500) {
                Toast.makeText(this@DallaVoMakeActivity, "您输入的文字已超过限制", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (v == tvManageHistory) {
            // Entering manage mode redraws every row for the manage state and slides
            // containerBottom down by its own measured height over 300 ms; exitManageMode reverses
            // both.
            if (rvAdapter.isManageMode) {
                exitManageMode()
            } else {
                tvManageHistory.text = "取消"
                rvAdapter.isManageMode = true
                rvAdapter.notifyDataSetChanged()
                viewBinding.imgManageHistory.visibility = View.GONE
                viewBinding.viewBottomHolder.visibility = View.GONE
                val animationBuilder = ViewAnimationBuilder()
                animationBuilder.init(this)
                animationBuilder.target = viewBinding.containerBottom
                animationBuilder.animateTranslationY(
                    0,
                    0f, animationBuilder.target.measuredHeight.toFloat()
                )
                animationBuilder.startAnimator(300)
            }
        } else if (v == viewBinding.tvAiCreatea) {
            popupMenu = AiCreateDialog(this)
            //prompt 弹窗点击监听器设置
            popupMenu?.listener = DialogueActionHandler(this)
            //prompt dialog关闭监听设置
            popupMenu?.setOnDismissListener(DismissListenerImpl(this))
            popupMenu?.show()
        } else if (v == viewBinding.tvAddFigureImage) {
            //发送埋点
            eventUtils.reportFunnelStep(3, FunnelReporter.funnelId1815)
            val intent = Intent(
                this@DallaVoMakeActivity,
                RecordMeiyanVideoActivity::class.java
            )
            startActivity(intent)
        }
    }

    /**
     * Shows the overlay that takes taps from the disabled button and routes them to the
     * viewDisableClick branch of onClick.
     */
    fun disableBornButton() {
        viewDisableClick.visibility = View.VISIBLE
        tvClickBorn.isEnabled = false
    }

    /**
     * Hides the overlay, so taps reach tvClickBorn again.
     */
    fun enableBornButton() {
        viewDisableClick.visibility = View.GONE
        tvClickBorn.isEnabled = true
    }

    /**
     * Counterpart of hideManageEntry; persists isHadDallaVoCharacter=true by saving the user bean.
     */
    fun showManageEntry() {
        tvManageHistory.visibility = View.VISIBLE
        viewBinding.imgManageHistory.visibility = View.VISIBLE
        UserManage.getUserBean().isHadDallaVoCharacter = true
        UserManage.saveUserBean()
    }

    /**
     * Shared by the manage button and back handling. It slides containerBottom from its measured
     * height back to 0 and restores the manage icon and bottom holder.
     */
    fun exitManageMode() {
        tvManageHistory.text = "管理"
        rvAdapter.isManageMode = false
        rvAdapter.notifyDataSetChanged()
        viewBinding.imgManageHistory.visibility = View.VISIBLE
        viewBinding.viewBottomHolder.visibility = View.VISIBLE
        val animationBuilder = ViewAnimationBuilder()
        animationBuilder.init(this)
        animationBuilder.target = viewBinding.containerBottom
        animationBuilder.animateTranslationY(
            0,
            animationBuilder.target.measuredHeight.toFloat(), 0f
        )
        animationBuilder.startAnimator(300)
    }


    /**
     * A null figure hides the badge. Otherwise a figure already used costs generateAiHumanPoints
     * and an unused one generateNewAiHumanPoints; the badge is made visible only for VIPs, while
     * for others the count still updates and the badge keeps its current visibility.
     */
    fun updatePointsCost(model: DallaVoCharacterEntity?) {
        if (model == null) {
            viewBinding.aiPoints.visibility = View.GONE
            return
        }
        // 显示积分消耗
        if (UserManage.isVip()) {
            viewBinding.aiPoints.visibility = View.VISIBLE
        }
        val isUsed = model.isUsed
        var pointsCount = UserManage.getUserBean().generateNewAiHumanPoints
        if (isUsed) {
            pointsCount = UserManage.getUserBean().generateAiHumanPoints
        }
        viewBinding.aiPoints.setPointsCount(pointsCount)
    }

    // 视频预览框
    fun showVideoPreview(model: DallaVoCharacterEntity) {
        // Each call builds a new popup and replaces the field; playback starts with the figure's
        // pic_url and sourceUrl before the listener is attached and the window is shown.
        cornerVideoPreview = PopCornerVideoPreview(this)
        cornerVideoPreview!!.playVideo(
            model.pic_url,
            model.sourceUrl
        )
        cornerVideoPreview?.videoListener = VideoListenerImpl(this, model)
        cornerVideoPreview?.showPopupWindow()
    }

}
