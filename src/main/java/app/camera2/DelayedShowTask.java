/*
 * Runs one deferred UI or network step chosen by kind, casting target to the type that step needs:
 * refreshing an adapter, showing failure toasts, updating a points view, fading out an intro
 * animation, requesting the AI function tabs, or posting a fixed category result. run() reads only
 * the fields set at construction, so whoever builds the task must pair kind with a matching
 * target, or the cast throws ClassCastException.
 */
package app.camera2;

import android.view.View;
import android.widget.Toast;

import app.adapter.BaseAdapter;
import app.guide.CheckboxIntroFragment;
import app.guide.LottieHideListener;

import category.CategoryCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.metasearchaichat.ui.AiPicDetailActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import app.app.AppInitializer;
import com.privatro.metasearchaichat.viewmodel.AiFunctionTabCallback;
import com.privatro.metasearchaichat.viewmodel.AiFunctionTabViewModel;

import okhttp3.MultipartBody;
import okhttp3.Request;

public final class DelayedShowTask implements Runnable {
  /**
   * Selects the branch in run(): 2, 3, 4, 7, 8, 9 and 10 have their own cases, and any other value
   * reaches the default.
   */
  public final int kind;
  public final Object target;

  public DelayedShowTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      // Case 2 needs a BaseAdapter and redraws every row it shows.
      case 2:
      
          BaseAdapter adapter = (BaseAdapter) target;
          adapter.notifyDataSetChanged();
         
        return;
   
      case 3:
        {
        BeltaRaScriptAnswerActivity activity = (BeltaRaScriptAnswerActivity) target; int ZERO2 = activity.ZERO2;
        activity.getClass();
        // The lyrics request was refused, so a short toast asks for changes and the loading image
        // is hidden.
        Toast.makeText(activity, "要生成的歌词内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
        activity.binding.imgLoading.setVisibility(View.GONE);
    }
    return;
      case 4:
        {
        AiPicDetailActivity activity = (AiPicDetailActivity) target;
        int integers = activity.INVALID_ID;
        activity.hideLoading();
        // Only the toast is skipped for a finishing activity; hideLoading has already run.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
    return;
      case 7:
        {
        AiDrawingFragment fragment = (AiDrawingFragment) target;
        int integers = fragment.NO_EXTRA;
        fragment.getClass();
        // The points are read from the user bean when the task runs, not when it was created, so
        // the view shows the latest value.
        fragment.updatePointsView(UserManage.getUserBean().aiDrawImg2ImgPoints);
    }
    return;
      case 8:
        {
        CheckboxIntroFragment fragment = (CheckboxIntroFragment) target;
        int integers = fragment.NO_STATE;
        fragment.getClass();
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(fragment.fragmentActivity);
        builder.target = (LottieAnimationView) fragment.binding.animationView;
        // The view's alpha goes from 1.0 to 0.0 with a duration of 200; the listener is attached
        // before startAnimator so it is in place when the animation runs.
        builder.animateAlpha(200, 1.0f, 0.0f);
        builder.listener = new LottieHideListener(fragment);
        builder.startAnimator(0);
    }
    return;
      // Case 9 does not use target.
      case 9:
        {
        // Posted by the guide's back-press callback; the hint shows on the current activity.
        Toast.makeText(AppInitializer.getCurrentActivity(), "再按一次退出", Toast.LENGTH_SHORT).show();
    }
    return;
      case 10:
        {
        AiFunctionTabViewModel viewModel = (AiFunctionTabViewModel) target;
        viewModel.getClass();
        try {
            // Building the parameters and the request sits inside the try, so any failure here
            // posts null to tabResult and sends nothing; failures after enqueue go to
            // AiFunctionTabCallback.
            String params = AttributionHelper.getEncryptedParams();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            builder.addFormDataPart("appCode", "deepai");
            builder.addFormDataPart("param", params);
            MultipartBody body = builder.build();
            Request request = new Request.Builder()
                    .url("https://backend.example/papp/aifunctiontab")
                    .post(body)
                    .build();
            // enqueue returns at once, and AiFunctionTabCallback receives the view model so it can
            // deliver the response later.
            DataService.getOkHttpClient().newCall(request)
                    .enqueue(new AiFunctionTabCallback(viewModel));
        } catch (Exception e) {
            // postValue lets tabResult observers get the null from any thread.
            viewModel.tabResult.postValue(null);
            e.printStackTrace();
        }
    }
    return;
      // The default posts a fixed JSON string with code 1 and a two-entry result list, the second
      // entry empty, to the CategoryCallback's view model.
      default:
       
          ((CategoryCallback) target).viewModel.categoryData.postValue("{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":[\"全部\",\"\"]}");
          return;
        
    }
  }
}
