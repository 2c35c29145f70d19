/*
 * Runnable that performs one of two UI updates, chosen by the constructor used. Mode 0 appends a
 * streamed chat result to DallaVoMakeActivity's input box and prints it. Mode 1 shows a
 * RenewalUnsubscribeFragment's non-VIP layout with an error message. The target and payload fields
 * are typed per mode and cast back in run.
 */
package chatperson;

import android.view.View;
import android.widget.Toast;

import app.aitool.model.ResultCode;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaiperson.DallaVoMakeActivity;
import renewal.RenewalUnsubscribeFragment;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    /**
     * Result code in both modes, compared against ResultCode values in run.
     */
    public final int code;
    public final int mode;

    // DallaVoMakeActivity 构造函数
    public TaskRunnable(int code, DallaVoMakeActivity activity, AiBaiduChatStreamResult result) {
        this.mode = 0;
        this.code = code;
        this.target = activity;
        this.payload = result;
    }

    // RenewalUnsubscribeFragment 构造函数
    public TaskRunnable(RenewalUnsubscribeFragment fragment, int result, String errorMsg) {
        this.mode = 1;
        this.target = fragment;
        this.code = result;
        this.payload = errorMsg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                int result = code;
                AiBaiduChatStreamResult data = (AiBaiduChatStreamResult) payload;

                // Network errors and failures leave the input box unchanged, with no printing and
                // no state check.
                if (result == ResultCode.NetworkError.code ||
                        result == ResultCode.Failure.code) {
                    return;
                }

                // Lazy initialization of inputListener
                if (activity.inputListener == null) {
                    DallaVoMakeActivity.InputPrintCallback inputListener = new DallaVoMakeActivity.InputPrintCallback(activity);
                    activity.inputListener = inputListener;

                    AiBoxPrinterEditText etInput = activity.etInput;
                    etInput.setOnPrintCallback(inputListener);
                }

                AiBoxPrinterEditText etInput = activity.etInput;
                // The text is appended before startPrint, so it is already in the box when
                // printing begins.
                etInput.appendResult(data.result);

                etInput = activity.etInput;
                etInput.startPrint();

                // Update input state
                activity.checkInputState();
                break;

            default:
                RenewalUnsubscribeFragment fragment = (RenewalUnsubscribeFragment) target;
                int resultCode = code;
                String errorMessage = (String) payload;

                // The non-VIP layout is shown for every result in this mode, before the message is
                // chosen.
                fragment.binding.clVip.setVisibility(View.GONE);
                fragment.binding.clNormal.setVisibility(View.VISIBLE);
                fragment.binding.autoRenewalInfoLayout.setVisibility(View.GONE);

                // A network error shows a fixed message and no toast. Any other code shows
                // errorMessage in the text view and as a short toast.
                if (resultCode == ResultCode.NetworkError.code) {
                    fragment.binding.tvCwNormal.setText("网络出现异常");
                    return;
                }

                fragment.binding.tvCwNormal.setText(errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
