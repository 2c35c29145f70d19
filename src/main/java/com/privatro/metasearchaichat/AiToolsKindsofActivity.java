/*
 * Shows the AI tools catalogue as two vertical lists: directories, and the child entries of the
 * selected directory, along with that directory's title and introduction. initViews reads the
 * binding built in createContentView, and initData sets listeners on the adapters created in
 * initViews, so those three steps must run in that order. The presenter created in createPresenter
 * loads the catalogue and answers through onAiToolsResult. That method stores the list, selects
 * the position from the launching intent and shows that directory through showDirectory.
 */
package com.privatro.metasearchaichat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FragmentRefHolder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.AiToolsCataloguePresenter;
import com.privatro.metasearchaichat.adapters.AiToolsTypeAdapter;
import com.privatro.metasearchaichat.adapters.ChildDirAdapter;
import com.privatro.metasearchaichat.ui.HistoryActivity;

import views.ViewFinder;

import java.util.List;

import screen.ComputedValue;

public class AiToolsKindsofActivity extends BaseBindActivity<BasePresenter> implements Contact.AiToolsCatalogueView {
    /**
     * Directory index used when the launching intent has no "position" extra.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Set in createContentView; it holds the back and history buttons, both recycler views, and
     * the two text views that showDirectory fills.
     */
    public ComputedValue binding;
    /**
     * The same object returned by createPresenter, kept with its concrete type so loadCatalogue
     * can be called on it.
     */
    public AiToolsCataloguePresenter presenter3;

    public AiToolsTypeAdapter dirAdapter;
    public ChildDirAdapter childAdapter;

    /**
     * Null until the first onAiToolsResult; showDirectory treats null as "not loaded".
     */
    public List<AiToolsDirEntity> dirList;

    @Override
    public final BasePresenter createPresenter() {
        presenter3 = new AiToolsCataloguePresenter(this);
        return presenter3;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater()
                .inflate(R.layout.activity_aitools_kinds_of, null, false);
        // Bind the required child views; a missing one is reported by its resource name
        int id = R.id.img_home_back;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(R.id.img_home_back, inflate);
        if (ivBack != null) {
            id = R.id.img_home_history;
            ImageView ivHistory = (ImageView) ViewFinder.findChildViewById(R.id.img_home_history, inflate);
            if (ivHistory != null) {
                id = R.id.line;
                // line, rl_top_layout, top_title, tv_remind and v_split_line are only checked for
                // presence; they are not kept in the binding.
                if (ViewFinder.findChildViewById(R.id.line, inflate) != null) {
                    id = R.id.rl_top_layout;
                    if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_top_layout, inflate) != null) {
                        id = R.id.rv_template_list;
                        // id is updated before each lookup, so the exception names the first
                        // missing view. For example, if rv_template_list is absent, the four
                        // checks before it pass and the message is built with that ID.
                        RecyclerView rvChildDir = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_template_list, inflate);
                        if (rvChildDir != null) {
                            id = R.id.rv_tools_type_list;
                            RecyclerView rvDir = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_tools_type_list, inflate);
                            if (rvDir != null) {
                                id = R.id.top_title;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.top_title, inflate) != null) {
                                    id = R.id.tv_remind;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_remind, inflate) != null) {
                                        id = R.id.tv_tools_introduce;
                                        TextView tvIntro = (TextView) ViewFinder.findChildViewById(R.id.tv_tools_introduce, inflate);
                                        if (tvIntro != null) {
                                            id = R.id.tv_tools_title;
                                            TextView tvParentTag = (TextView) ViewFinder.findChildViewById(R.id.tv_tools_title, inflate);
                                            if (tvParentTag != null) {
                                                id = R.id.v_split_line;
                                                if (ViewFinder.findChildViewById(R.id.v_split_line, inflate) != null) {
                                                    // The layout root must be a RelativeLayout; any
                                                    // other root type fails here with a
                                                    // ClassCastException.
                                                    RelativeLayout root = (RelativeLayout) inflate;
                                                    binding = new ComputedValue(root, ivBack, ivHistory, rvChildDir, rvDir, tvIntro, tvParentTag);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        // The loading indicator stays up until onAiToolsResult calls hideLoading.
        showLoading();
        // The result arrives in onAiToolsResult; the adapters used on the following lines must
        // already exist from initViews.
        presenter3.loadCatalogue();

        //顶部类别
        dirAdapter.listener = new FragmentRefHolder(this);

        //子类Item点击
        childAdapter.listener = new com.vladsch.flexmark.html2md.converter.internal.e_2(this, 2);
    }


    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        //目录
        binding.rvDir.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // These adapter instances are the ones that initData gives listeners to and that
        // onAiToolsResult and showDirectory fill.
        dirAdapter = new AiToolsTypeAdapter(this);
        binding.rvDir.setAdapter(dirAdapter);

        //子类
        binding.rvChildDir.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        childAdapter = new ChildDirAdapter(this);
        binding.rvChildDir.setAdapter(childAdapter);

        // Both buttons report to this activity's onClick, which tells them apart by identity.
        binding.ivBack.setOnClickListener(this);
        binding.ivHistory.setOnClickListener(this);
    }


    @Override
    public final void onAiToolsResult(int status, String msg, List<AiToolsDirEntity> aiToolsDirEntityList) {
        hideLoading();
        this.dirList = aiToolsDirEntityList;
        dirAdapter.setItems(aiToolsDirEntityList);
        int defaultPosition = getIntent().getIntExtra("position", DEFAULT_POSITION);
        dirAdapter.selectedPosition = defaultPosition;
        dirAdapter.notifyDataSetChangedOnMain();
        showDirectory(defaultPosition);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back and history buttons are matched here; any other view gets only the
        // handling done by super.onClick.
        if (v == binding.ivBack) {
            finish();
        } else if (v == binding.ivHistory) {
            HistoryActivity.start(this, 1);
        }
    }

    public final void showDirectory(int position) {
        // A missing list, or a position at or past the end, shows a toast asking the user to check
        // the network instead of throwing. For example, position 3 with three directories shows
        // the toast.
        if (dirList == null || position >= dirList.size()) {
            Toast.makeText(this, "请检查网络，稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        AiToolsDirEntity aiToolsDirEntity = dirList.get(position);
        binding.tvParentTag.setText(aiToolsDirEntity.getParentTag());
        binding.tvIntro.setText(aiToolsDirEntity.getIntro());
        childAdapter.setItems(aiToolsDirEntity.getChildDir());
    }
}
