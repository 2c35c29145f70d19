package tasks;

import android.content.Context;
import android.widget.Toast;

import com.privatro.baselib.utils.CustomerServiceHelper;

import app.app.AppInitializer;

/**
 * A notice run on the main thread (target, kind):
 * <ul>
 *   <li>6 (CustomerServiceHelper): WeChat is not installed, so the service chat cannot open.</li>
 *   <li>13 (the PPT AI chat's stream callback): the AI service answered that too many requests are
 *   being made (error 18 / 336501).</li>
 * </ul>
 */
public final class MainThreadTask implements Runnable {

    public final Object target;
    public final int kind;

    public MainThreadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                Context context = ((CustomerServiceHelper) target).context;
                if (context != null) {
                    Toast.makeText(context, "未安装微信，无法添加客服微信", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 13: {
                // The stream callback's screen is the one in front.
                Context context = AppInitializer.getCurrentActivity();
                if (context != null) {
                    Toast.makeText(context, "当前使用人数较多，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
        }
    }
}
