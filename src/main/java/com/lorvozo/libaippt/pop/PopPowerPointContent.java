/*
 * Input popup for PPT content: a tab row of input types, a three-row horizontal grid of
 * inspiration prompts, and an edit box with a live counter. The text watcher recolors the make
 * button, sets maxLength from inputType and reddens the count when it is over. onClick then checks
 * network, emptiness, that same maxLength and a function permission, in that order, before going
 * further. Tapping a prompt copies its content into the edit box, which fires the watcher again.
 */
package com.lorvozo.libaippt.pop;

import app.core.ResultFilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.StorageUtils;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.PowerPointInspirationEntity;

import app.ppt.ui.InspirationAdapter;
import ppt.PptTabAdapter;

import app.adapter.BaseViewHolder;

import handler.ItemClickHandler;

import app.recycler.SpacingDecoration;

import app.app.SimpleTextWatcher;

import elvolia.tab.PptTab;

import razerdp.basepopup.BasePopupWindow;

/**
 *  PPT配置输入弹窗
 */
public class PopPowerPointContent extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemClickListener {

    public ImageView closeView;
    public RecyclerView tabRecycler;
    public TextView clearView;
    public EditText inputEdit;
    public TextView numberView;
    public TextView makeView;
    public RecyclerView callWordRecycler;

    public PptTabAdapter tabAdapter;
    public InspirationAdapter callWordAdapter;

    /**
     * Picks the counter limit in the watcher: 1 gives 30, while 2 and any other value give 5000;
     * it starts at 0, which takes the default branch.
     */
    public int inputType;//当前输入类型
    /**
     * Filled in by the text watcher; any nonempty text reaches the edit box through a text change,
     * so the watcher has set this before onClick compares against it.
     */
    public int maxLength;//可输入的最大长度

    /**
     * Tab index marked selected when the popup opens.
     */
    public final static int DEFAULT_TYPE = 0;

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ppt_content);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(View contentView) {
        // Views are looked up first because the listeners and watcher below use these fields.
        closeView = (ImageView) contentView.findViewById(R.id.img_close_page);
        tabRecycler = (RecyclerView) contentView.findViewById(R.id.rv_tab);
        makeView = (TextView) contentView.findViewById(R.id.tv_make_power_point_btn);
        callWordRecycler = (RecyclerView) contentView.findViewById(R.id.rv_call_word);
        {
            closeView.setOnClickListener(this);
            clearView = contentView.findViewById(R.id.tv_clear_input);
            inputEdit = contentView.findViewById(R.id.et_input_ppt_content);
            numberView = contentView.findViewById(R.id.tv_input_number);
            {
                clearView.setOnClickListener(this);
                makeView.setOnClickListener(this);
                // Runs after every edit, including setText from a prompt tap or the clear button.
                inputEdit.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Counts with StorageUtils.countCharacters rather than length(); onClick
                        // uses the same count, so the counter and the checks agree.
                        int number = StorageUtils.countCharacters(editable.toString());

                        // The make button only looks enabled above zero; it stays clickable either
                        // way and onClick reports the empty case.
                        if (number > 0) {
                            makeView.setBackgroundResource(com.privatro.baselib.R.drawable.shape_corner_gradient_enabled_22dp);
                        } else {
                            makeView.setBackgroundResource(com.privatro.baselib.R.drawable.solid_round22_484848);
                        }

                        // Example: inputType 1 with 35 characters shows 35/30 and sets maxLength
                        // to 30, which triggers the red highlight below.
                        switch (inputType) {
                            case 1:
                                numberView.setText(String.format("%s/30", number));
                                maxLength = 30;
                                break;
                            case 2:
                                numberView.setText(String.format("%s/5000", number));
                                maxLength = 5000;
                                break;
                            default:
                                numberView.setText(String.format("%s/5000", number));
                                maxLength = 5000;
                                break;
                        }

                        if (number > maxLength) {
                            // 超出限制时将已输入字数标红
                            String text = numberView.getText().toString();
                            SpannableString spannableString = new SpannableString("");
                            spannableString = new SpannableString(text);
                            String keyword = String.valueOf(number);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                            // Matches the first occurrence of the count, which is the leading
                            // number: in 5001/5000 only indexes 0 to 4 turn red.
                            int indexOf = text.indexOf(keyword);
                            if (indexOf != -1) {
                                spannableString.setSpan(span, indexOf, keyword.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            if (numberView == null) {
                                throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                            }
                            numberView.setText(spannableString);
                        }
                    }
                });
            }
        }


        {
            // The tab row is laid out horizontally with spacing from the dp_4 dimension; selecting
            // DEFAULT_TYPE here changes only the adapter, not inputType.
            ResultFilter.applyLinearLayout(LinearLayout.HORIZONTAL, tabRecycler);
            tabRecycler.addItemDecoration(new SpacingDecoration(getContext().getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_4)));
            tabRecycler.setAdapter(tabAdapter = new PptTabAdapter(getContext(), new ItemClickHandler(this)));
            tabAdapter.setItems(PptTab.powerPointTabList);
            tabAdapter.setSelectedTab(DEFAULT_TYPE);
        }

        {
            // 灵感推荐列表
            callWordRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));

            // The popup sets itself as the item listener so prompt taps reach onItemClick.
            callWordAdapter = new InspirationAdapter(getContext());
            callWordRecycler.setAdapter(callWordAdapter);
            callWordAdapter.itemClickListener = this;
        }
    }

    @Override
    public final void onItemClick(BaseViewHolder viewHolder, Object pTag, int position) {
        // Casts the tag to an inspiration ResultBean; replacing the text discards what was typed
        // and fires the watcher, which updates the counter and button.
        PowerPointInspirationEntity.ResultBean data = (PowerPointInspirationEntity.ResultBean) pTag;
        String item = data.getContent();
        inputEdit.setText(item);//选择后更新到输入框
    }

    @Override
    public final void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == clearView) {
            // Clearing fires the watcher too, so the counter drops to 0 and the button turns grey.
            inputEdit.setText("");
        } else if (v == makeView) {

            // Checks run in order: network, empty, over limit, then function permission; each
            // failing check returns early, the first three with a toast.
            boolean isNetworkAvailable = AppConfig.isNetworkAvailable(getContext());
            String inputInfo = inputEdit.getText().toString();

            if (!isNetworkAvailable) {
                Toast.makeText(getContext(), "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StorageUtils.countCharacters(inputInfo) == 0) {
                Toast.makeText(getContext(), "请输入内容后继续生成PPT", Toast.LENGTH_SHORT).show();

                return;
            }

            // Uses the maxLength last set by the watcher, e.g. 31 characters under inputType 1 is
            // rejected here.
            if (StorageUtils.countCharacters(inputInfo) > maxLength) {
                Toast.makeText(getContext(), "您输入的内容已超出限制", Toast.LENGTH_SHORT).show();
                return;
            }

            // When checkFuncUsable returns true the click ends here without a toast; otherwise a
            // UserManage condition can route the user to the login screen through
            // CustomerServiceHelper's listener.
            if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdJ)) {

                return;
            } else {
                if (UserManage.isHuaweiAndNotFirst()) {
                    CustomerServiceHelper.getInstance().listener
                            .startLoginActivity(getContext(), new Intent());
                    return;
                }
                String input = inputEdit.getText().toString();

            }
        }
    }

    /**
     * Protected, so only subclasses or same-package code can create it; it passes a null Context
     * to the base popup.
     */
    protected PopPowerPointContent() {
        super((Context) null);
    }
}
