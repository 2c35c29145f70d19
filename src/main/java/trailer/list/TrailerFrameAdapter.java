/*
 * Binds frame entities to rows that show a numbered title, a single-choice check box and one of
 * several visual states. Each bind first resets the state views. It then shows a loading widget
 * while the frame is still being produced, a failure animation, a violation mark, or the picture.
 * Image-type frames load their url directly, while other frames go to a FrameLoadTask on a
 * background executor. selectedPosition holds the single selection, and findBornFrame finds the
 * first frame still in progress.
 */
package trailer.list;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import jobs.FrameLoadTask;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TrailerFrameAdapter extends BaseAdapter {

    /**
     * Index of the one row whose check box is shown as checked; it starts at the first row.
     */
    public int selectedPosition = 0;
    public final Context adapterContext;

    public TrailerFrameAdapter(Context context) {
        super(context);
        // Context obtained through ContextHolder and used for loading the frame pictures.
        adapterContext = (Context) ContextHolder.getContext(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_material_detail_frame;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        TrailerFrameEntity entity = (TrailerFrameEntity) item;

        CheckBox cb_frame = holder.getView(R.id.cb_frame);
        ImageView img_normal_pic = holder.getView(R.id.img_normal_pic);
        TextView tv_frame_title = holder.getView(R.id.tv_frame_title);
        AiBoxCircleBallLoadWidget circleBallLoadWidget = holder.getView(R.id.circle_ball_load_widget);
        ImageView img_had_punished = holder.getView(R.id.img_had_punished);
        LottieAnimationView animation_view = holder.getView(R.id.animation_view);
        View view_click_area = holder.getView(R.id.view_click_area);

        // Comparing with the bind position makes the check box single-choice. After
        // selectedPosition changes, the old and new rows must be rebound for the change to appear.
        cb_frame.setChecked(selectedPosition == position);

        // entity.sort is the frame number inserted into the title, formatted with the CHINA
        // locale.
        tv_frame_title.setText(String.format(Locale.CHINA, "第%s幕", entity.sort));

        bindChildClickListener(holder, view_click_area, entity, position);

        //复位
        circleBallLoadWidget.setVisibility(View.GONE);
        // Rows are recycled, so a row last bound as failed or in progress would otherwise keep
        // that state's view.
        img_had_punished.setVisibility(View.GONE);
        animation_view.setVisibility(View.GONE);

        // The picture is visible by default, and each non-picture state below hides it again.
        img_normal_pic.setVisibility(View.VISIBLE);

        boolean isBorn = entity.getIsBorn();//分镜头是否正在生成;即未出图
        boolean isFailed = entity.getIsFailed();
        boolean isIllegal = entity.getIsIllegal();

        // The checks are ordered. A frame flagged both in progress and failed shows only the
        // loading widget, and a failure takes precedence over the violation mark.
        if (isBorn) {//分镜头是否正在生成;即未出图
            circleBallLoadWidget.setVisibility(View.VISIBLE);
            img_normal_pic.setVisibility(View.GONE);

        } else if (isFailed) {//生成失败
            animation_view.setVisibility(View.VISIBLE);
            img_normal_pic.setVisibility(View.GONE);

        } else if (isIllegal) {//内容违规
            img_had_punished.setVisibility(View.VISIBLE);
            img_normal_pic.setVisibility(View.GONE);


        } else if (entity.getIsImageType()) {
            ImageLoader.loadImageOptional(adapterContext, img_normal_pic, entity.url, true);

        } else {
            // Frames that are not plain images are loaded off the main thread by FrameLoadTask,
            // which receives this adapter, the entity and the target image view.
            ExecutorService executor = Executors.newCachedThreadPool();
            FrameLoadTask frameLoadTask = new FrameLoadTask(this, entity, img_normal_pic, 3);
            executor.submit(frameLoadTask);

        }

    }

    /**
     * Scans the data in list order and returns the first frame whose isBorn flag is set. It
     * returns null when no frame is in progress or the list is empty.
     */
    public TrailerFrameEntity findBornFrame() {
        for (int i = 0; i < data.size(); i++) {
            TrailerFrameEntity frameEntity = (TrailerFrameEntity) data.get(i);
            if (frameEntity.getIsBorn()) {
                return frameEntity;
            }
        }
        return null;
    }

    @Override
    public int[] getItemMargins() {//item margins
        // Returns 0, dp_14 and dp_4 converted to pixels; how the three entries are applied is
        // decided by BaseAdapter.
        return new int[]{0, dimenToPx(R.dimen.dp_14), dimenToPx(R.dimen.dp_4)};
    }
}
