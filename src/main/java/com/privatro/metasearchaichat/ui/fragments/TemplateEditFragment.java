/*
 * Lets the user pick a writing template for one scene and edit the template's outline. The scene
 * comes from the "tagkey" argument; initData registers for events and sets up the two lists.
 * initViews asks presenter7, which createPresenter creates, for the scene's templates.
 * onSceneResult fills the horizontal template list and lays out the first template. fillTemplates
 * turns a template's text into level-1, level-2 and level-3 items for the vertical list. Later
 * picks arrive as event code 1001, and the edit button toggles the list's edit mode.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.baselib.entities.MessageTemplateApplyEvent;
import com.privatro.baselib.entities.TemplateContentEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.ToolsScenePresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.TemplateContentAdapter;
import com.privatro.metasearchaichat.adapters.ToolsTemplateAdapter;

import app.adapter.BaseBindFragment;
import ui.screen.SearchListBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.privatro.metasearchaichat.pop.PopEditContetnWindow;
import app.util.RunOnUiRunnable;
import logging.Logger2;
import click.ClickUtils;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class TemplateEditFragment extends BaseBindFragment<BasePresenter> implements Contact.ToolsOrienteerSceneView {

    public ToolsTemplateAdapter sceneAdapter;
    public AiToolsDirEntity.ChildDirBean childDir;
    public SearchListBinding binding;
    /**
     * Created in createPresenter and used in initViews to load scenes; its results come back
     * through onSceneResult.
     */
    public ToolsScenePresenter presenter7;
    /**
     * Trimmed text of the title field, refreshed after every edit.
     */
    public String inputText = "";
    public TemplateContentAdapter contentAdapter;
    /**
     * This same list object is given to contentAdapter.data, so clearing and filling it in
     * fillTemplates changes what the adapter shows.
     */
    public List<TemplateContentEntity> templateContents = new ArrayList<>();
    private static final int defaultIndex = 0;

    /**
     * Taken from the last successful scene result.
     */
    public String preKey;

    /**
     * 请开启网络开关
     */
    public PopNetworkRemind networkRemindPopup;

    @Override
    public @NotNull
    BasePresenter createPresenter() {
        presenter7 = new ToolsScenePresenter(this);
        return new BasePresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // As in the other views, id follows the child being looked up so the exception names the
        // missing one. Three of the children are only checked for presence and are not passed to
        // the binding.
        View view = inflater.inflate(R.layout.fragment_tools_orienteering, container, false);
        int id = R.id.et_article_title;
        EditText searchInput = (EditText) ViewFinder.findChild(R.id.et_article_title, view);
        if (searchInput != null) {
            id = R.id.ll_example;
            if ((LinearLayout) ViewFinder.findChild(R.id.ll_example, view) != null) {
                id = R.id.rv_main_body_list;
                RecyclerView firstList = (RecyclerView) ViewFinder.findChild(R.id.rv_main_body_list, view);
                if (firstList != null) {
                    id = R.id.rv_model_essay_list;
                    RecyclerView secondList = (RecyclerView) ViewFinder.findChild(R.id.rv_model_essay_list, view);
                    if (secondList != null) {
                        id = R.id.tl_fixed_edit_layout;
                        if ((RelativeLayout) ViewFinder.findChild(R.id.tl_fixed_edit_layout, view) != null) {
                            id = R.id.tv_mainbody_edit;
                            TextView emptyText = (TextView) ViewFinder.findChild(R.id.tv_mainbody_edit, view);
                            if (emptyText != null) {
                                id = R.id.tv_top_fixed_title;
                                if ((TextView) ViewFinder.findChild(R.id.tv_top_fixed_title, view) != null) {
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new SearchListBinding(root, searchInput, firstList, secondList, emptyText);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews() {
        // Without a scene from the arguments, nothing is loaded and no loading indicator is shown.
        if (childDir == null) {
            return;
        }
        showLoading();
        presenter7.loadScenes(childDir.getSceneKey());
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void initData() {
        // Registration here is matched by the unregister in onDestroy. onEvent only gets template
        // picks while the fragment is registered.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // The scene bean is read from the "tagkey" argument as a Serializable.
            childDir = (AiToolsDirEntity.ChildDirBean) getArguments().getSerializable("tagkey");
        }
        binding.countBook.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputText = binding.countBook.getText().toString().trim();
            }
        });
        binding.longTitleBook.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        childDir.getTag();
        sceneAdapter = new ToolsTemplateAdapter(fragmentActivity);
        // A tapped template is selected and filled in through the adapter's select listener.
        sceneAdapter.listener = new androidx.core.view.x_2(this);
        binding.longTitleBook.setAdapter(sceneAdapter);


        binding.svBooks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentAdapter = new TemplateContentAdapter(fragmentActivity);
        binding.svBooks.setAdapter(contentAdapter);
        contentAdapter.editListener = new ContentEditListener(this);

        binding.tvMicaiTitle.setOnClickListener(this);
    }


    /**
     * Each line of the template text becomes an item or is joined to the previous item. A line
     * starting with a Chinese numeral from one to ten gets level 1, a line starting with a digit
     * gets level 2, and one starting with "·" gets level 3. Any other line, empty ones included,
     * is appended to the last item. Lines before the first heading are dropped. For example,
     * "一、引言\n1. 背景\n说明\n·要点" gives ("一、引言\n", 1), ("1. 背景\n说明\n", 2) and ("·要点\n", 3). With
     * isModify true, a loading indicator is shown first, and a UI task is posted one second after
     * filling.
     */
    public void fillTemplates(boolean isModify, ChatToolsSceneModeEntity.TemplateListBean temp) {
        if (isModify)
            showLoading();
        // The title is trimmed before being shown; the TextWatcher then stores it in inputText.
        binding.countBook.setText(temp.getTitle().trim());
        templateContents.clear();
        String[] split = temp.getTemplate().split("\n");
        for (int i = 0; i < split.length; i++) {
            if (split[i].matches("^[一二三四五六七八九十].*")) {
                templateContents.add(new TemplateContentEntity(split[i] + "\n", 1));
            } else if (Pattern.compile("^\\d+.*").matcher(split[i]).matches()) {
                templateContents.add(new TemplateContentEntity(split[i] + "\n", 2));
            } else if (split[i].startsWith("·")) {
                templateContents.add(new TemplateContentEntity(split[i] + "\n", 3));
            } else {
                if (templateContents.size() == 0) {
                    continue;
                }
                // The last item is fetched, extended and written back at the last index.
                TemplateContentEntity del = (TemplateContentEntity) TextUtils2.getFromEnd(templateContents, 1);
                del.setContent(del.getContent() + split[i] + "\n");
                templateContents.set(templateContents.size() - 1, del);
            }
        }
        contentAdapter.data = templateContents;
        contentAdapter.notifyDataSetChanged();
        hideLoading();
        if (isModify)
            new Handler().postDelayed(new RunOnUiRunnable(TemplateEditFragment.this, 12), 1000);
    }


    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v == binding.tvMicaiTitle) {
            contentAdapter.editable = !contentAdapter.editable;
            binding.tvMicaiTitle.setText(contentAdapter.editable ? "取消编辑" : "编辑结构");
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 接收点击模板事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageTemplateApplyEvent event) {
        // Only code 1001 is handled. Its position marks the template as selected and lays it out
        // with isModify true. The position must be a valid index into the adapter's data, or get
        // throws.
        if (event.getMessageCode() == 1001) {
            sceneAdapter.selectedPosition = event.getPosition();
            sceneAdapter.notifyDataSetChanged();
            ChatToolsSceneModeEntity.TemplateListBean templateListBean = sceneAdapter.data.get(event.getPosition());
            fillTemplates(true, templateListBean);
        }
    }

    @Override
    public void onSceneResult(int code, String err, ChatToolsSceneModeEntity data) {
        // The loading indicator is hidden on every result, success or failure.
        hideLoading();
        if (data != null) {
            preKey = data.getPreKey();
            // On success the templates go to the horizontal list, and the first one (defaultIndex
            // 0) is laid out without the loading indicator or the delayed task. An empty template
            // list leaves the outline as it was.
            sceneAdapter.setItems(data.getTemplateList());
            contentAdapter.data = templateContents;
            contentAdapter.notifyDataSetChanged();

            if (data.getTemplateList().size() > defaultIndex) {
                ChatToolsSceneModeEntity.TemplateListBean templateListBean = data.getTemplateList().get(defaultIndex);
                fillTemplates(false, templateListBean);
            }

        } else {
            // A failure counts as a network problem when err is exactly "Read timed out" or no
            // network is available. Then the reminder popup is created once and reused. While it
            // is already showing, a repeat failure is only logged, so the popup is not opened
            // twice. Any other failure shows a server-error toast.
            if (err.equals("Read timed out") || !AppUtils.isNetworkAvailable(fragmentActivity)) {
                if (networkRemindPopup != null && networkRemindPopup.isShowing()) {
                    Logger2.e("jkl ----又失败了----");
                } else {
                    if (networkRemindPopup == null) {
                        networkRemindPopup = new PopNetworkRemind(fragmentActivity);
                    }
                    // The listener is set again on each show, so it always points at this
                    // fragment.
                    networkRemindPopup.listener = new TemplateEditNetworkRemindListener(this);
                    networkRemindPopup.showPopupWindow();
                }
            } else {
                Toast.makeText(fragmentActivity, "服务器异常,请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventHub = EventBus.getDefault();
        // Unregister runs only for a registered fragment, so it is never called twice.
        boolean registered = eventHub.isRegistered(this);
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Opens the edit menu (add sibling / add child / delete) of the tapped content item. */
    public static final class ContentEditListener implements TemplateContentAdapter.ContentListener {
        public final TemplateEditFragment fragment;

        public ContentEditListener(TemplateEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onEdit(TemplateContentEntity entity, int position) {
            // The menu takes the item's level, so a level-3 item offers no "add child".
            PopEditContetnWindow editPopup = new PopEditContetnWindow(fragment.fragmentActivity, entity.getContentCaste());
            editPopup.listener = new EditContentCallback(entity, position, fragment);
            editPopup.showPopupWindow();
        }
    }

    /** The item the edit menu acts on: its entity, its position and the page holding the list. */
    public static final class EditContentCallback implements PopEditContetnWindow.EditActionListener {
        public final TemplateContentEntity val$a;
        public final int val$b;
        public final TemplateEditFragment val$c;

        public EditContentCallback(TemplateContentEntity entity, int position, TemplateEditFragment fragment) {
            this.val$a = entity;
            this.val$b = position;
            this.val$c = fragment;
        }
    }
}
