/*
 * Bottom-anchored dialog fragment offering photo, video and cancel options. onCreateView strips
 * the title and window background and inflates the layout, and onStart sizes and positions the
 * window. onViewCreated wires the three text views to onClick, which reports the choice to
 * selectListener and then dismisses.
 */
package photoselect.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.callback.OptionClickListener;
import com.lanvanor.basetoolslibrary.R;
import photoselect.FragmentHolder;
import photoselect.OptionClickHandler;
import com.privatro.baselib.utils.AppUtils;

public class CameraSelectDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Must be an OptionClickHandler when set, since onClick casts it; photo is reported as 0 and
     * video as 1.
     */
    public OptionClickListener selectListener;

    /**
     * When set it must be a FragmentHolder, since onDismiss casts it.
     */
    public DialogDismissListener dismissListener;

    public interface DialogDismissListener {

    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Reapplied on every start: full screen width, height fitted to content, pinned to
                // the bottom.
                window.setLayout(AppUtils.getScreenWidth(requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The title feature must be requested before the dialog's content is set, which is why
            // it happens here before the view is returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.psp_dialog_camera_selected, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            ((FragmentHolder) this.dismissListener).host.config.getClass();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView forPhotoTv = (TextView) view.findViewById(R.id.ps_tv_photo);
        TextView forVideoTv = (TextView) view.findViewById(R.id.ps_tv_video);
        TextView forCancelTv = (TextView) view.findViewById(R.id.ps_tv_cancel);
        forVideoTv.setOnClickListener(this);
        forPhotoTv.setOnClickListener(this);
        forCancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (selectListener != null) {
            // Without a selectListener a click still dismisses; cancel reports nothing either way.
            if (id == R.id.ps_tv_photo) {
                ((OptionClickHandler) selectListener).onOptionSelected(0);
            } else if (id == R.id.ps_tv_video) {
                ((OptionClickHandler) selectListener).onOptionSelected(1);
            }
        }
        // Allows dismissal even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

}
