/*
 * Detail-page "more" menu for a stored AI picture record, identified by entityId, with delete and
 * report actions. Delete opens a confirmation dialog that is created once and reused, with this
 * class as its callback. When the user confirms, the record is loaded by id and deleted from the
 * greenDAO table, and the host activity is finished. Report loads the same record and opens an
 * illegal-report popup for the AI drawing type. Report shows only a success toast when reported is
 * true.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.aitool.model.AiFeatureTab;
import app.dallavo.DbHelper;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.DbMigrationHelper;

import org.greenrobot.greendao.AbstractDao;

import razerdp.basepopup.BasePopupWindow;

public class PopDetailMoreTools extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteRemindCallback {

    /** 删除按钮 */
    public TextView deleteView;

    /** 举报按钮 */
    public TextView reportView;

    /**
     * When true, report taps only show the success toast instead of opening the report popup.
     */
    public boolean reported = false;

    /** 举报 弹窗 */
    public PopIllegalReport reportPopup;
    /** 删除 弹窗 */
    public PopDeleteRemind deleteRemind;

    /**
     * Primary key of the record to delete or report; it must be set before the user taps either
     * action.
     */
    public long entityId;


    public PopDetailMoreTools(Context context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public void onViewCreated(View contentView) {
        deleteView = contentView.findViewById(R.id.tv_tool_delete);
        reportView = contentView.findViewById(R.id.tv_tool_report);

        deleteView.setOnClickListener(this);
        reportView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike the other menus, this click handler does not dismiss the menu itself.
        if (v == deleteView) {//点击删除
            // The confirmation dialog is created on the first delete tap and kept for reuse.
            // Registering this class as the listener sends the confirm tap to onConfirm.
            if (deleteRemind == null) {
                deleteRemind = new PopDeleteRemind(getContext());
                deleteRemind.listener = this;
            }
            deleteRemind.showPopupWindow();
        } else if (v == reportView) {//点击举报
            if (!reported) {
                // The record is loaded again from the database, and its talkId becomes the report
                // target while its _id becomes the reported text.
                AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(entityId);
                reportPopup = new PopIllegalReport(getContext());
                reportPopup.setReportTarget(AiFeatureTab.AI_DRAWING.id, entity.talkId);
                reportPopup.reportedText = String.valueOf(entity._id);
                reportPopup.showPopupWindow();
            } else {
                Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onConfirm() {
        // 数据库会话未初始化时先创建
        if (DbMigrationHelper.daoSession == null) {
            // The session is created only once and stored in the shared static field, where the
            // following DAO lookup finds it.
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        AbstractDao dao = DbMigrationHelper.daoSession.aiPicDbDataDao;
        // The record is loaded by entityId and then deleted. After that the host activity is
        // finished, which closes the detail page.
        dao.delete((AiPicDbDataEntity) dao.load(entityId));
        getContext().finish();
    }

}
