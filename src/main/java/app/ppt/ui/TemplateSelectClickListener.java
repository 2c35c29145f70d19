/*
 * Selects a template row on tap by calling PowerPointTemplateAdapter.selectItem with its position.
 * The call is skipped when the bean is already selected, so repeat taps do nothing.
 */
package app.ppt.ui;

import android.view.View;

import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;

public final class TemplateSelectClickListener implements View.OnClickListener {
         /**
          * Despite its name, this holds the adapter whose selectItem is called.
          */
         public final PowerPointTemplateAdapter listener;
         public final PowerPointTemplateEntity.ResultBean bean;
         public final int position;

        public TemplateSelectClickListener(PowerPointTemplateAdapter listener, PowerPointTemplateEntity.ResultBean bean, int position) {
            this.listener = listener;
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view_control) {
            if(!bean.isSelectState()){
                listener.selectItem(position);
            }
        }
    }
