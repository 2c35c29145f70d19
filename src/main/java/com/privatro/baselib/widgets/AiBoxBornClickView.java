/*
 * A generate button made of a label, a points view, a clickable view and a disable-click overlay.
 * The constructor reads the text attribute, falling back to a fixed label, then inflates the
 * layout and binds the four children by id, throwing if one is missing. It wires both click views
 * to this view, queues a ViewUpdateTask on the main executor and attaches the root. Clicks do
 * nothing until a listener is registered, and that listener is cast to AiPicSmearActivity. A click
 * on the button then goes through checks for the network, the test channel, usage and login before
 * the redraw starts. A click on the overlay runs a task on the activity's UI thread.
 */
package com.privatro.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.ResponseRunnable;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;
import com.privatro.metasearchaichat.IApplication;

import views.ViewFinder;

import common.ContextHolder;

import click.ClickUtils;

import java.lang.ref.WeakReference;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.databinding.PointsBinding;
import app.helper.ViewUpdateTask;
import app.mosaic2.MosaicDownloadCallback;
import app.mosaic2.PermissionConfirmCallback;

public class AiBoxBornClickView extends FrameLayout implements View.OnClickListener {
    public String text;


    public AiBoxPointsView pointsView;
    public TextView clickView;
    public PointsBinding binding;
    public View disableClickView;
    public final Context context;


    public AiBoxBornClickView(@NonNull Context context) {
        this(context, null);
    }


    public AiBoxBornClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxBornClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.get(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxBornClickView);
        this.text = typedArray.getString(R.styleable.AiBoxBornClickView_android_text);
        if (TextUtils.isEmpty(text)) {
            // The fixed label is used when the attribute is absent or empty.
            text = "立即生成";
        }
        // TypedArray can be closed from API 31 on; older releases use recycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }

        final View root = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_born_click_view, this, false);

        int id;
        missingId:
        {
            id = R.id.ai_box_points;
            final AiBoxPointsView aiBoxPoints = (AiBoxPointsView) ViewFinder.findChildViewById(id, root);
            if (aiBoxPoints != null) {
                id = R.id.tv_born_content;
                final TextView tvBornContent = (TextView) ViewFinder.findChildViewById(id, root);
                if (tvBornContent != null) {
                    id = R.id.view_click;
                    final TextView viewClick = (TextView) ViewFinder.findChildViewById(id, root);
                    if (viewClick != null) {
                        id = R.id.view_disable_click;
                        final View viewDisableClick = ViewFinder.findChildViewById(id, root);
                        if (viewDisableClick != null) {
                            final PointsBinding binding = new PointsBinding((ConstraintLayout) root, aiBoxPoints, tvBornContent, viewClick, viewDisableClick);
                            this.binding = binding;
                            this.clickView = viewClick;
                            this.pointsView = aiBoxPoints;
                            this.disableClickView = viewDisableClick;
                            tvBornContent.setText(text);

                            clickView.setOnClickListener(this);
                            this.disableClickView.setOnClickListener(this);
                            // Queued on the main-thread executor, so it runs in a later
                            // main-thread turn rather than inside the constructor.
                            ContextCompat.getMainExecutor(this.context).execute(new ViewUpdateTask(this, false, 0));
                            this.addView(binding.root);
                            break missingId;
                        }
                    }
                }
            }
            final String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


    }


    @Override
    public final void onClick(View v) {
        if (v == clickView) {
            // isFastClick drops repeated taps that come too close together.
            if (ClickUtils.isFastClick(v))
                return;
            if (listener == null) return;
            // The registered listener must be an AiPicSmearActivity, or this cast throws.
            AiPicSmearActivity activity = (AiPicSmearActivity) listener;
            // Without a network connection only a toast is shown.
            if (!AppUtils.isNetworkConnected(activity)) {
                Toast.makeText(activity,
                        "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT)
                        .show();
            } else if (UserManage.isTiaoshiChannel()) {
                // On this channel a stored test result image path is required. Once one exists,
                // the work is submitted to the FileUtils executor with the activity's image path,
                // a test path and a MosaicDownloadCallback.
                if (TextUtils.isEmpty(UserManage.getUserBean().pelviNorFuncTestResultImgPath)) {
                    Toast.makeText(activity, "\u8bf7\u521d\u59cb\u5316\u5c40\u90e8\u91cd\u7ed8\u7ed3\u679c\u56fe\u7247",
                            Toast.LENGTH_SHORT).show();
                } else {
                    String testPath = FileUtils.buildPath("test", "ai_pic_mosaic");
                    String imagePath = activity.imagePath;
                    MosaicDownloadCallback callback = new MosaicDownloadCallback(activity);
                    FileUtils.getExecutor().submit(new ResponseRunnable(imagePath, testPath, callback, 0));
                }
            } else {
                Context weakContext = new WeakReference<>(activity).get();
                // checkFuncUsable answers true when the use limit is reached (it then opens the VIP
                // or points page itself), so only a usable feature goes on here.
                if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PIC_MOSAIC.id)) {
                    // Users who must log in first are sent to the login page from the top activity;
                    // the others get the usage prompt, or the redraw starts at once when the
                    // prompt is not shown.
                    if (UserManage.needLogin()) {
                        // The listener from CustomerServiceHelper is cast to IApplication to open
                        // the login page.
                        CustomerServiceHelper.CustomerServiceListener delegate = CustomerServiceHelper.getInstance().listener;
                        Activity topActivity = AppInitializer.getTopActivity();
                        Intent intent = new Intent();
                        ((IApplication) delegate).startLoginActivity(topActivity, intent);
                    } else if (!FuncPermChecker.showFuncUsePerm(new PermissionConfirmCallback(activity))) {
                        activity.startRedraw();
                    }
                }
            }
        } else if (v == disableClickView) {
            if (ClickUtils.isFastClick(v))
                return;
            if (listener == null) return;
            // The listener must be an AiPicSmearActivity here as well.
            Activity activity = (AiPicSmearActivity) listener;
            // Runs a1_2, built with the activity and 7, on the activity's UI thread.
            activity.runOnUiThread(new a1_2(activity, 7));
        }
    }


    /**
     * Serves only as a non-null gate and is cast to AiPicSmearActivity in onClick.
     */
    public OnBornClickListener listener;

    /**
     * Has no methods. An implementation only works with onClick if it is an AiPicSmearActivity.
     */
    public interface OnBornClickListener {

    }


    /**
     * Until this is called with a non-null value, both click paths return early.
     */
    public void setOnBornClickListener(OnBornClickListener listener) {
        this.listener = listener;

    }
}
