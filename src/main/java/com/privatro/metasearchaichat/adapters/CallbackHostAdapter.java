/*
 * Binds a chat history of prompts and generated pictures, one row per AiPicDbDataEntity, to a
 * RecyclerView. Each row's dataType is its view type: getLayoutId picks the layout, and convert
 * fills it. Type 0 is a header with a horizontal strip of top examples, 1 is a prompt, 3 is a
 * fixed answer text, 4 is a prompt with a picture, and any other type is a picture card. A picture
 * card shows a loading, finished, failed or illegal state. The selectionMode flag and each
 * entity's isCheckChose flag are shared between setSelectionMode, convert and getCheckedEntities.
 * Child clicks go out through the base adapter's bind helpers, and like changes go through
 * LikeStateListener.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;
import com.privatro.baselib.db.greendao.AiPicDbDataEntityDao;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxClipCornerImageView;
import com.privatro.baselib.widgets.AiBoxDownloadFailedItemView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxLikeStateWidget;

import json.JsonParser;
import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;

public final class CallbackHostAdapter extends BaseAdapter<AiPicDbDataEntity> {
    public PictureAdapterCallback callback;

    /**
     * Read in convert to show the checkboxes, shift prompt text and hide the card overlay. Change
     * it only through setSelectionMode, which also resets the check flags and rebinds every row.
     */
    public boolean selectionMode = false;

    /**
     * Given to each new header example adapter in convert. When it is empty, setItems is skipped
     * and the strip stays empty.
     */
    public List<PictureTopExampleBean> topExamples = new ArrayList<>();

    /**
     * Used for every dimension and string lookup and as the context of the nested example
     * adapters.
     */
    public final Context hostContext;

    public CallbackHostAdapter(FragmentActivity activity) {
        super(activity);
        this.hostContext = (Context) ActivityContextHelper.checkNotNull(activity);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the header gets an ExampleViewHolder. convert casts header holders to that class,
        // so a header built by the base class would fail the cast.
        if (viewType == HEADER_TYPE) {
            return new ExampleViewHolder(LayoutInflater.from(parent.getContext().getApplicationContext())
                    .inflate(R.layout.item_example_header, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Matches the dataType of header rows. getItemViewType also returns it for an empty list.
     */
    private static final int HEADER_TYPE = 0;

    /**
     * Holds the header's horizontal example list and its "more" button, both looked up once when
     * the holder is created.
     */
    public final class ExampleViewHolder extends BaseViewHolder {
        public RecyclerView exampleList;
        public ImageView moreButton;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            exampleList = itemView.findViewById(R.id.example_list);
            moreButton = itemView.findViewById(R.id.iv_more);
            // The offsets are reset to zero, and only the item at adapter position 0 gets a dp_16
            // left inset. The example strip therefore starts indented while its items sit edge to
            // edge.
            exampleList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // 清除所有边距
                    outRect.set(0, 0, 0, 0);
                    // 给第一个item左侧添加间距
                    int position = parent.getChildAdapterPosition(view);
                    outRect.left = position == 0 ?
                            hostContext.getResources().getDimensionPixelSize(R.dimen.dp_16) : 0; // 左边距
                }
            });
        }
    }

    // 获取所有勾选的实体
    public ArrayList<AiPicDbDataEntity> getCheckedEntities() {
        // Collects, in list order, the rows whose isCheckChose flag is set. The result is a new
        // list, so callers may change it without touching the adapter's data.
        ArrayList<AiPicDbDataEntity> selectedEntities = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsCheckChose()) {
                selectedEntities.add(data.get(i));
            }
        }
        return selectedEntities;
    }

    /**
     * True as soon as one row is of type 2 and still generating. An empty list gives false.
     */
    public boolean hasLoadingPicture() {
        List<AiPicDbDataEntity> list = data;
        if(list.isEmpty()) {
            return false;
        }
        for(int i = 0; i < list.size(); i++) { // 从头部往尾部遍历
            AiPicDbDataEntity item = list.get(i);
            if(item.getIsPicBornLoading() && item.dataType == 2) {
                return true;
            }
        }
        return false;
    }

    // 根据尺寸信息调整视图大小
    public void applyPictureSize(ImageView imageView, int pictureWidth, int pictureHeight) {
        // A width or height of zero means the size is not known yet, so the current layout params
        // are left untouched.
        if (pictureWidth == 0 || pictureHeight == 0) return;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // The branches are tried in order, and the first match wins. For 16 by 9, 16 % 9 = 7, so
        // the first test fails, and width == 16 picks 210 by 117 dp. For 1024 by 1024 the
        // remainder is 0, so the square 157 by 157 size is used. When no branch matches, the old
        // params are kept but still set again below.
        if (pictureWidth % pictureHeight == 0) {
            layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
            layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
        } else if (pictureWidth == 16 || pictureHeight == 9) {
            // 16:9 - 横向宽屏
            layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
            layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_117);
        } else if (pictureWidth == 9 || pictureHeight == 16) {
            // 9:16 - 竖向长屏
            layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_117);
            layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
        } else if (pictureWidth == 4 || pictureHeight == 3) {
            // 4:3 - 横向标准屏
            layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
            layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
        } else if (pictureWidth == 3 || pictureHeight == 4) {
            // 3:4 - 竖向标准屏
            layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
            layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
        }
        Logger2.info("devtrace 重新设置子条目尺寸 newWidth = " + pictureWidth);
        Logger2.info("devtrace 重新设置子条目尺寸 newHeight = " + pictureHeight);
        Logger2.info("devtrace 重新设置子条目尺寸 宽度 = " + layoutParams.width);
        Logger2.info("devtrace 重新设置子条目尺寸 高度 = " + layoutParams.height);
        // Setting the params again makes the view lay itself out with the new size.
        imageView.setLayoutParams(layoutParams);
    }


    /**
     * Puts the stored record in place of the row with the same _id; a record not in the list yet
     * is added, at the head when start is true, else at the end.
     */
    public void updateItem(AiPicDbDataEntity entity, boolean start) {
        // Only the first row with an equal _id is replaced, and only that position is refreshed.
        // With no match, the row goes through the base addItem.
        for (int i = 0; i < data.size(); i++) {
            if (java.util.Objects.equals(data.get(i)._id, entity._id)) {
                data.set(i, entity);
                notifyItemChangedOnMain(i);
                return;
            }
        }
        addItem(entity, start);
    }

    // 切换选择模式
    public void setSelectionMode(boolean selectionMode, boolean selectAll) {
        // On entering selection mode, index 0 is skipped as the header. Type 2 rows still
        // generating keep their flag, so "select all" never ticks them. On leaving, every flag is
        // cleared, including index 0.
        this.selectionMode = selectionMode;

        if (selectionMode) {
            // 进入选择模式，根据 selectAll 设置选中状态
            for (int i = 1; i < data.size(); i++) { // 从1开始跳过示例头部
                // 跳过正在生成中的图片
                if(!(data.get(i).getIsPicBornLoading() && data.get(i).dataType == 2)) {
                    data.get(i).setIsCheckChose(selectAll);
                }
            }
        } else {
            // 退出选择模式，取消所有选中状态
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setIsCheckChose(false);
            }
        }
        // A full rebind is needed because every row reads selectionMode for its checkbox, text
        // margins and overlay.
        notifyDataSetChangedOnMain();
    }

    public interface PictureAdapterCallback {
        /** A like (true) or dislike of a generated picture; the int is the row's position. */
        void onFeedback(boolean isLike, int position, AiPicDbDataEntity entity);
    }

    @Override
    public int getItemViewType(int position) {
        // Values 0, 1, 3 and 4 have their own layouts. Type 2 and any other value share the
        // picture card, both here and in getLayoutId.
        if(data.isEmpty()) return 0; // 列表为空
        return data.get(position).dataType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AiPicDbDataEntity object, final int position) {
        final AiPicDbDataEntity entity = object;
        CheckBox checkBox = holder.getView(R.id.cb_multi_select);
        // 处理选择框，头部没有
        if (position != 0) {
            // The checked state is written only in selection mode. Outside it, the box is hidden,
            // so a reused holder's old tick never shows.
            checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            if (selectionMode) {
                checkBox.setChecked(entity.isCheckChose);
            }
        }

        // On every header bind, a new horizontal layout manager (0 is HORIZONTAL) and a new
        // TopExampleAdapter are built, tied to this row's position through AdapterCallbackBridge.
        // When UserManage.isTiaoshiChannel() is true, the list is hidden and the "more" button
        // gets no listener.
        if(getItemViewType(position) == HEADER_TYPE) { // 顶部示例条
            final ExampleViewHolder exampleHolder = (ExampleViewHolder) holder;
            // 设置RecyclerView
            if (UserManage.isTiaoshiChannel()) {
                exampleHolder.exampleList.setVisibility(View.GONE);
            } else {
                exampleHolder.exampleList.setVisibility(View.VISIBLE);
                exampleHolder.exampleList.setLayoutManager(new LinearLayoutManager(exampleHolder.exampleList.getContext(), 0, false)); // 布局-适配器
                BaseAdapter<PictureTopExampleBean> exampleAdapter = new TopExampleAdapter(hostContext, new AdapterCallbackBridge(this, position));
                exampleHolder.exampleList.setAdapter(exampleAdapter);
                // 设置数据
                if (!topExamples.isEmpty()) {
                    exampleAdapter.setItems(topExamples);
                }
                // 设置"更多"按钮点击事件
                exampleHolder.moreButton.setOnClickListener(new com.google.android.material.search.h_2(exampleHolder, 1));
            }
        }
        else if(getItemViewType(position) == 4) { // 图片违规文案
            TextView mTvPromptInfo = holder.getView(R.id.tv_prompt_info);
            RelativeLayout mRlRootLayout = holder.getView(R.id.rl_img_message);
            AiBoxClipCornerImageView imageView = holder.getView(R.id.iv_hist_pic);
            LinearLayout illegal_pic = holder.getView(R.id.ll_illegale_pic); // 违规

            mTvPromptInfo.setText(entity.picPikPrompt);

            if(entity.isPicIllegal) {
                imageView.setVisibility(View.GONE);
                illegal_pic.setVisibility(View.VISIBLE);
            } else {
                // 设置内容
                String path = entity.picFilePath;
                // The root box is resized only when the file exists on disk.
                // AppUtils.getAspectRatio is matched against four ratio strings: for "9:16" the
                // box becomes 117 by 210 dp, and any unmatched ratio falls back to 157 by 157.
                if (new File(path).exists()) { // 如果文件已经存在
                    ViewGroup.LayoutParams layoutParams = mRlRootLayout.getLayoutParams();
                    String aspectRatio = AppUtils.getAspectRatio(path);
                    if (aspectRatio.equals("9:16")) {
                        // 9:16 - 竖向长屏
                        layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_117);
                        layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
                    } else if(aspectRatio.equals("4:3")) {
                        // 4:3 - 横向标准屏
                        layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
                        layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
                    } else if(aspectRatio.equals("3:4")) {
                        // 3:4 - 竖向标准屏
                        layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
                        layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
                    } else if(aspectRatio.equals("16:9")) {
                        // 16:9 - 横向宽屏
                        layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_210);
                        layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_117);
                    } else {
                        layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
                        layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.dp_157);
                    }
                    mRlRootLayout.setLayoutParams(layoutParams);
                }

                imageView.requestLayout();
                imageView.setVisibility(View.VISIBLE);
                illegal_pic.setVisibility(View.GONE);

                // 延迟到布局完成后执行
                imageView.post(new AiPicLoadTask(this, imageView, entity, mRlRootLayout));
            }

            // Both the picture box and the prompt text carry the same click and long-click
            // binding, so the host gets this entity and position from either view.
            bindChildClickListener(holder, mRlRootLayout, entity, position);
            bindChildClickListener(holder, mTvPromptInfo, entity, position);
            bindChildLongClickListener(holder, mTvPromptInfo, entity, position);    // 长按处理
            bindChildLongClickListener(holder, mRlRootLayout, entity, position);    // 长按处理
        }
        else if(getItemViewType(position) == 1) { // 提示词
            TextView mTvInfo = holder.getView(R.id.tv_prompt_info);
            mTvInfo.setText(entity.picPikPrompt);

            // 根据勾选框状态设置TextView的左右边距
            RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) mTvInfo.getLayoutParams();
            // The left margin grows from 38 to 44 dp in selection mode to make room for the
            // checkbox. The right margin stays 16 dp.
            if (selectionMode) {
                // 勾选模式下，为勾选框留出左侧间距
                textViewParams.setMargins(hostContext.getResources().getDimensionPixelSize(R.dimen.dp_44), 0, hostContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0);
            } else {
                // 非勾选模式下，设置默认的左侧间距
                textViewParams.setMargins(hostContext.getResources().getDimensionPixelSize(R.dimen.dp_38), 0, hostContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0);
            }

            bindChildClickListener(holder, mTvInfo, entity, position);
            bindChildLongClickListener(holder, mTvInfo, entity, position);    // 长按处理
        }
        else if(getItemViewType(position) == 3) {  // 未知问答处理
            TextView mTvOtherAnswer = holder.getView(R.id.tv_unknown_ask);

            String aiOtherAnswer = entity.illegalAnswer;
            // The stored answer is shown only when it equals will_known_later_msg. Any other
            // value, including null, shows face_error_prompt_info instead.
            if(hostContext.getString(R.string.will_known_later_msg).equals(aiOtherAnswer)) {
                mTvOtherAnswer.setText(aiOtherAnswer);
            } else {
                mTvOtherAnswer.setText(hostContext.getString(R.string.face_error_prompt_info));
            }

            bindChildClickListener(holder, mTvOtherAnswer, entity, position);
            bindChildLongClickListener(holder, mTvOtherAnswer, entity, position);    // 长按处理
        }
        else {
            // This picture card is used for type 2 and any unlisted type. Holders are reused, so
            // the illegal view, like widget and retry views are hidden first, and loading is
            // shown. Each state below then turns on only its own views.
            RelativeLayout rootilLayout = holder.getView(R.id.iv_root_container_layout);
            ImageView imageView = holder.getView(R.id.img_ai_create_picture);
            TextView aiTipText = holder.getView(R.id.tv_ai_tip_text);
            final ImageView ivProgress = holder.getView(R.id.ivProgress);// 进度
            LinearLayout generate_pic = holder.getView(R.id.ll_generate_pic); // 文生图生成中
            LinearLayout illegal_pic = holder.getView(R.id.ll_illegale_pic); // 违规
            LinearLayout _ll_downloadpic = holder.getView(R.id.ll_downloadpic); // 失败重试
            AiBoxLikeStateWidget mLikeStateWidget = holder.getView(R.id.like_state_widget); // 点赞与踩

            final ImageView mIvDislick = holder.getView(R.id.btn_refuse);
            final ImageView mIvLike = holder.getView(R.id.btn_delete);
            final RelativeLayout rlPlusToTestLayout = holder.getView(R.id.rl_plus_to_test_layout);
            AiBoxDownloadFailedItemView falseTypeItemView = holder.getView(R.id.false_type_view); // 下载失败重试

            final boolean isPicBornLoading = entity.getIsPicBornLoading();
            final boolean isPicIllegal = entity.isPicIllegal;

            illegal_pic.setVisibility(View.GONE);
            mLikeStateWidget.setVisibility(View.GONE);

            int picWidth = entity.pictureWidth;
            int picHeight = entity.pictureHeight;
            Logger2.debug("devtrace 尺寸 - 宽度：" + picWidth + " | 高度：" + picHeight);

            // This is a first sizing from the stored dimensions. Zero dimensions leave the params
            // as they were until the loading branch fills them in.
            applyPictureSize(imageView, picWidth, picHeight);
            imageView.requestLayout();

            // 设置默认 生成中...状态
            generate_pic.setVisibility(View.VISIBLE);

            // 处理长按
            bindChildLongClickListener(holder, rootilLayout, entity, position);
            _ll_downloadpic.setVisibility(View.GONE);
            falseTypeItemView.setVisibility(View.GONE);
            // 获取RecyclerView
            RecyclerView exampleRecyclerView = holder.getView(R.id.picture_examples_recycler_view);
            // A vertical suggestions list gets a new PictureExampleAdapter on each bind.
            // PicItemCallback ties it to this card's root layout and position.
            exampleRecyclerView.setLayoutManager(new LinearLayoutManager(exampleRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            // 设置适配器和监听器
            BaseAdapter pictureExampleAdapter = new PictureExampleAdapter(hostContext, new PicItemCallback(this, rootilLayout, position));
            exampleRecyclerView.setAdapter(pictureExampleAdapter);

            // 01.先获取到用户当前存储的提示词列表
            String drawLastExampleJsonStr;
            ArrayList<PictureExampleResultBean> entityListData = new ArrayList<>();

            // The user's saved JSON array is parsed element by element into beans. If parsing
            // throws, the entries read before the failure stay in the list.
            try {
                drawLastExampleJsonStr = UserManage.getUserBean().drawLastExampleJsonStr;
                if (!TextUtils.isEmpty(drawLastExampleJsonStr)) {
                    JSONArray jsonArray = new JSONArray(drawLastExampleJsonStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jsonObject = jsonArray.get(i).toString();
                        PictureExampleResultBean result = new JsonParser().fromJson(jsonObject, PictureExampleResultBean.class);
                        entityListData.add(result);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // 只在最后一条文生图记录的位置显示推荐
            if(entityListData.size() != 0 && position != 0) {
                // 02.从数据库中查询所有的ImgType == 2，并获取最后一个文生图记录的位置
                int currentPos = 0;
                // If the shared DbMigrationHelper.daoSession is null, it is opened once and kept
                // for later binds. The _id of the last ImgType "2" record in query order is then
                // matched against the rows. For example, if rows 1 to 3 hold _ids 5, 8 and 12 and
                // the last record has _id 12, currentPos becomes 3, and only row 3 shows
                // suggestions.
                try {
                    if(DbMigrationHelper.daoSession == null) {
                        Application application = ActivityFinisher.getInstance().application;
                        DatabaseUpgradeHelper helper = new DatabaseUpgradeHelper(application);
                        SQLiteDatabase db = helper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        DbMigrationHelper.daoSession = daoMaster.newSession(); // 获取会话
                    }

                    QueryBuilder<AiPicDbDataEntity> queryBuilder = DbMigrationHelper.daoSession.aiPicDbDataDao.queryBuilder();
                    queryBuilder.where(AiPicDbDataEntityDao.Properties.ImgType.eq("2")); // 文生图AI
                    List<AiPicDbDataEntity> picTList = queryBuilder.build().list();

                    if (picTList.size() != 0) {
                        // 获取最后一个文生图记录的_id
                        long position2 = picTList.get(picTList.size() - 1).get_id();
                        // The adapter position is the index of the row whose _id matches the last
                        // type 2 record; when no row matches, currentPos stays 0.
                        for (int i = 0; i < data.size(); i++) {
                            if (Long.valueOf(position2).equals(data.get(i)._id)) {
                                currentPos = i;
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // This position is never 0, so after a failure no row shows the suggestions
                    // panel.
                    currentPos = 0;
                }

                if(position == currentPos) {
                    rlPlusToTestLayout.setVisibility(View.VISIBLE);
                    // 设置数据
                    pictureExampleAdapter.setItems(entityListData);
                } else {
                    rlPlusToTestLayout.setVisibility(View.GONE);
                }
            } else {
                rlPlusToTestLayout.setVisibility(View.GONE);
            }

            // 设置默认 违规状态
            if(isPicIllegal) {
                // The illegal state is checked first and overrides both the loading and finished
                // states.
                generate_pic.setVisibility(View.GONE);
                illegal_pic.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                aiTipText.setVisibility(View.GONE);
                bindChildClickListener(holder, illegal_pic, entity, position);
                // 处理长按
                bindChildLongClickListener(holder, illegal_pic, entity, position);
            } else {
                if(isPicBornLoading) {
                    generate_pic.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                    aiTipText.setVisibility(View.GONE);

                    JsonParser jsonParser = UserManage.jsonHelper;
                    // The rotation starts at most once per progress view, because the tag marks
                    // it. A rebound holder therefore does not stack animators. A repeat count of
                    // -1 repeats forever, turning 0 to 360 degrees each 1000 ms. It is skipped
                    // when the channel string is "myautotest".
                    if (!AppUtils.getUmengChannel().equals("myautotest") && ivProgress.getTag(R.id.ivProgress) == null) {
                        ivProgress.setTag(R.id.ivProgress, Boolean.TRUE);
                        // 进度图标旋转动画
                        ViewAnimationBuilder viewAni = new ViewAnimationBuilder();
                        viewAni.init(hostContext);
                        viewAni.target = ivProgress;
                        viewAni.repeatCount = -1;
                        viewAni.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(viewAni, 1000, new float[]{0.0F, 360.0F});
                        viewAni.startAnimator(0);
                    }

                    // 图片尺寸未获取到时，使用用户设置的尺寸填充
                    PictureSizeEntity pictureSizeEntity = UserManage.getUserBean().pictureSizeEntity;
                    int width = picWidth;
                    int height = picHeight;

                    if (width == 0) {
                        width = pictureSizeEntity.width;
                        entity.pictureWidth = width;
                    }
                    if (height == 0) {
                        height = pictureSizeEntity.height;
                        entity.pictureHeight = height;
                    }

                    // 根据尺寸信息调整视图大小
                    applyPictureSize(imageView, width, height);

                } else {
                    final boolean isPicBornFinished = entity.getIsPicBornFinished();
                    if(isPicBornFinished) {
                        generate_pic.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        aiTipText.setVisibility(View.VISIBLE);

                        bindChildClickListener(holder, imageView, entity, position);
                        bindChildLongClickListener(holder, imageView, entity, position);
                        applyPictureSize(imageView, entity.pictureWidth, entity.pictureHeight);

                        // 延迟到布局完成后执行
                        imageView.post(new RunnableTask(this, imageView, entity, rootilLayout, 0));
                        mLikeStateWidget.setVisibility(View.VISIBLE);
                        // 点赞状态处理
                        int likeType = entity.likeType;
                        mLikeStateWidget.likeState = likeType;
                        if(likeType == 2) {
                            mLikeStateWidget.likeView.setVisibility(View.GONE);
                            mLikeStateWidget.dislikeView.setVisibility(View.VISIBLE);
                            mLikeStateWidget.dislikeView.setImageResource(R.drawable.ai_icon_dislike);

                        } else if(likeType == 1) {
                            mLikeStateWidget.likeView.setVisibility(View.VISIBLE);
                            mLikeStateWidget.likeView.setImageResource(R.drawable.ai_icon_like);
                            mLikeStateWidget.dislikeView.setVisibility(View.GONE);
                        } else {
                            // 喜欢
                            mLikeStateWidget.likeView.setVisibility(View.VISIBLE);
                            mLikeStateWidget.likeView.setImageResource(R.drawable.ai_icon_no_like);
                            // 不喜欢
                            mLikeStateWidget.dislikeView.setVisibility(View.VISIBLE);
                            mLikeStateWidget.dislikeView.setImageResource(R.drawable.ai_icon_no_dislike);
                        }

                    } else {
                        // The failure state hides the picture and like widget, shows the retry
                        // views, and sends clicks on both buttons to the host.
                        generate_pic.setVisibility(View.GONE);
                        // 失败处理
                        imageView.setVisibility(View.INVISIBLE);
                        aiTipText.setVisibility(View.GONE);
                        _ll_downloadpic.setVisibility(View.VISIBLE);
                        mLikeStateWidget.setVisibility(View.GONE);
                        // 设置失败重试点击事件
                        bindChildClickListener(holder, mIvDislick, entity, position);
                        bindChildClickListener(holder, mIvLike, entity, position);
                        falseTypeItemView.setVisibility(View.VISIBLE);

                        // 判断尺寸
                        float pictureSize = (float)picWidth / (float)picHeight;
                        if(pictureSize > 1) {
                            falseTypeItemView.linearFailed169.setVisibility(View.VISIBLE);
                            falseTypeItemView.linearFailed916.setVisibility(View.GONE);
                            Logger2.warn("设置为横向");
                        } else {
                            falseTypeItemView.linearFailed169.setVisibility(View.GONE);
                            falseTypeItemView.linearFailed916.setVisibility(View.VISIBLE);
                            Logger2.warn("设置为竖向");
                        }

                        // The retry callback gets the failure view and the dislike button.
                        falseTypeItemView.setOnDownloadRetryClickListener(new DownloadFailedCallback(this, falseTypeItemView, mIvDislick));
                    }
                }
            }

            // Every picture card gets a like listener, whatever its state. The overlay is shown
            // outside selection mode and hidden in it.
            mLikeStateWidget.setOnLikeStateChangeListener(new LikeStateListener(this, entity, position));
            holder.getView(R.id.check_box_overlay).setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int[] getItemMargins() {
        // No extra item margins are asked of the base adapter.
        return new int[0];
    }

    // 各类条目的布局
    @Override
    public int getLayoutId(int itemType) {
        // This mapping must stay in step with the dataType values tested in convert. Type 2 and
        // unknown types fall to the picture card layout.
        if (itemType == HEADER_TYPE) {
            return R.layout.item_example_header;
        } else if (itemType == 1) {
            return R.layout.chat_adp_item_history_prompt;
        } else if (itemType == 4) {
            return R.layout.chat_adp_item_history_pic_illegal;
        } else if (itemType == 3) {// 未知问答
            return R.layout.chat_adp_item_unknown_ask;
        } else {
            return R.layout.chat_adp_item_history_pic;
        }
    }

}
