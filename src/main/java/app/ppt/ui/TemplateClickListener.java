/*
 * Handles a tap on a template row. It first selects the template through
 * TemplateAdapter.selectTemplate unless it is already selected. Then, when the adapter's listener
 * is set, it opens a preview from the fragment's activity. A v of 0 opens the web preview by task
 * id and name; any other v opens the image detail page with the whole bean. Both are given the
 * fragment's imagePickerLauncher.
 */
package app.ppt.ui;

import android.view.View;

import app.util.NodeRendererAdapter;

import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.lorvozo.libaippt.ui.PowerPointWebActivity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

public final class TemplateClickListener implements View.OnClickListener {
        public final PowerPointTemplateEntity.ResultBean bean;
        public final int position;
        public final TemplateAdapter adapter;

        public TemplateClickListener(TemplateAdapter adapter, PowerPointTemplateEntity.ResultBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view_control) {
            if(!bean.isSelectState()){
                adapter.selectTemplate(position);
            }
            TemplateAdapter.TemplateListener listener = adapter.listener;
            if(listener!=null) {
                // 按模板类型打开预览页
                AiPowerPointFragment fragment = (AiPowerPointFragment) ((NodeRendererAdapter) listener).target;
                if (bean.getV() == 0) {
                    PowerPointWebActivity.startPreview(fragment.fragmentActivity, bean.getTaskId(), position, bean.getTemplateName(), fragment.imagePickerLauncher);
                } else {
                    PowerPointImageDetailActivity.startPreview(fragment.fragmentActivity, position, bean, fragment.imagePickerLauncher);
                }
            }
        }
    }
