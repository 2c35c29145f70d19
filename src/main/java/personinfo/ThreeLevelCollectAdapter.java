/*
 * Binds each third-level collect item into a detail row. The row shows the item's name, purpose
 * and scene, how many times it was collected, and its collected value. The count comes from the
 * current user's personalCollect entry for the item's name. The value comes from
 * UserManage.getCollectStr and is masked for the three device-identifier names. The divider line
 * is hidden on the last row.
 */
package personinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.personinfolibrary.R;
import com.privatro.personinfolibrary.bean.CollectBean;

public final class ThreeLevelCollectAdapter extends BaseAdapter {
    public ThreeLevelCollectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.person_detail_message_item_layout;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be ThreeChildListBean instances, or the cast throws.
        CollectBean.ResultBean.TowChildListBean.ThreeChildListBean threeChildListBean = (CollectBean.ResultBean.TowChildListBean.ThreeChildListBean) item;
        TextView mTvTitle = holder.getView(R.id.tv_detail_title);
        View view_line = holder.getView(R.id.view_line);
        TextView mTvCollectReason = holder.getView(R.id.tv_child_person_reason);
        TextView mTvCollectGoalReason = holder.getView(R.id.tv_child_person_goal_reason);
        mTvCollectGoalReason.setText(threeChildListBean.getPurpose());
        TextView mTvCollectSceneReason = holder.getView(R.id.tv_child_person_scene_reason);
        mTvCollectSceneReason.setText(threeChildListBean.getScene());
        TextView mTvGatherReason = holder.getView(R.id.tv_child_person_gather_reason);
        // The count is read without a null check, so personalCollect must hold an entry for every
        // item name shown.
        int collectCount = UserManage.getUserBean().personalCollect.get(threeChildListBean.getName()).getCollectCount();
        if (collectCount == 0) {
            mTvGatherReason.setText("未收集");
        } else {
            int collectNumCount = collectCount;
            // Non-zero counts get the suffix 次; for example, 3 is shown as 3次.
            mTvGatherReason.setText(collectNumCount + "次");
        }

        // Device identifiers are shown masked
        if ("AndroidID".equals(threeChildListBean.getName()) || "MAC 地址".equals(threeChildListBean.getName()) || "IMEI".equals(threeChildListBean.getName())) {
            String s = UserManage.getCollectStr(threeChildListBean.getName());
            // A value that is already 无 is shown unchanged.
            if ("无".equals(s)) {

            } else {
                // A null or empty value is shown as 无.
                if (TextUtils.isEmpty(s)) {
                    s = "无";
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (s.length() > 12) {
                        // Values longer than 12 characters keep 4 characters at each end around
                        // nine stars; a 16-character ID becomes its first 4, nine stars and its
                        // last 4.
                        s = s.substring(0, 4) + "*********" + s.substring(s.length() - 4);
                    } else if (s.length() > 6) {
                        // Values of 7 to 12 characters keep 2 characters at each end; ABCDEFGH
                        // becomes AB*********GH.
                        s = s.substring(0, 2) + "*********" + s.substring(s.length() - 2);
                    } else {
                        // Values of 6 characters or fewer are fully starred, one star per
                        // character, so abc becomes ***.
                        for (int i = 0; i < s.length(); i++) {
                            builder.append("*");
                        }
                        s = builder.toString();
                    }
                }

            }
            mTvCollectReason.setText(s);
        } else {
            String s = UserManage.getCollectStr(threeChildListBean.getName());
            mTvCollectReason.setText(s);
        }
        mTvTitle.setText(threeChildListBean.getName());
        // Uses the adapter's data list, so only the row at the final position loses its divider.
        view_line.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
