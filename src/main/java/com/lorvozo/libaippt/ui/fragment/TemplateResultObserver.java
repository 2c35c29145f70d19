/*
 * Handles the result of a template-list request for the AI presentation fragment by parsing the
 * JSON string it receives into a PowerPointTemplateEntity. If that result is unusable, it parses a
 * built-in JSON list instead. It marks the first entry as selected and pushes the list into the
 * fragment's adapters. When the style container is visible it refreshes only kindAdapter and may
 * restore the title list's selection, reading and resetting the fragment's isAllTemplatesShown
 * flag.
 */
package com.lorvozo.libaippt.ui.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;
import json.JsonParser;

import java.util.List;

// Observer
public final class TemplateResultObserver implements Observer {
    /**
     * The fragment whose binding, adapters and isAllTemplatesShown flag every callback reads or
     * updates.
     */
    public final AiPowerPointFragment fragment;

    public TemplateResultObserver(AiPowerPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 当 LiveData 中的数据改变时，就会执行此回调方法
        AiPowerPointFragment fragment = this.fragment;
        // The observed value must be a JSON string; any other type fails this cast.
        String jsonData = (String) obj;
        // Loading is hidden before parsing, so the indicator is cleared even if parsing or the
        // fallback path fails afterwards.
        fragment.hideLoading(); // 隐藏加载

        JsonParser jsonParser = new JsonParser();
        PowerPointTemplateEntity templateEntity = jsonParser.fromJson(jsonData, PowerPointTemplateEntity.class);
        // code 的值为 1 且结果不为空代表模板请求成功，否则用本地模拟的数据进行替代
        if (templateEntity.getCode() != 1 || templateEntity.getResult() == null || templateEntity.getResult().size() == 0) {
            // Built-in JSON with the same shape as a server reply, parsed only when the received
            // data fails the check above.
            String templatePlaceholder = "{\"code\":1,\"msg\":null,\"result\":[{\"templateId\":\"37b3db8c5cc74e4eb1df6433c8113678\",\"coverUrl\":\"https://cdn.example/ppt/20241009/2495abc47d634e848a95d91583acf67f.png\",\"templateName\":\"党政风工作报告模版\",\"taskId\":\"d5870be656c74d1d80ae3cbc00fc181e\"},{\"templateId\":\"ce066e57db8e46fdbbee4a8da64b5a3d\",\"coverUrl\":\"https://cdn.example/ppt/20241009/9a6ce9b507f44941ace0065a34348921.png\",\"templateName\":\"多彩校园活动策划PPT模版\",\"taskId\":\"1cbc691f89f24489834801e9efa398ab\"},{\"templateId\":\"86099dd2db384ec586a25ce3a3952ca5\",\"coverUrl\":\"https://cdn.example/ppt/20241009/c393a6a0714e45a0bda340d9bc6ff87a.png\",\"templateName\":\"宠物店项目计划书模版\",\"taskId\":\"7b644c21687348b3aaaea6ad3a90f8b4\"},{\"templateId\":\"7ee42319291c457ca2c942f51df001c7\",\"coverUrl\":\"https://cdn.example/ppt/20241009/74bfc2c3441943e28dd06c47405b7115.png\",\"templateName\":\"小清新出行旅游策划模版\",\"taskId\":\"5c1fbd2919fe4fd787e3d63d372c5824\"},{\"templateId\":\"f928aa37f1574e989215e8b53d6a44ce\",\"coverUrl\":\"https://cdn.example/ppt/20241009/2824ab8331be4b2d9ecb3eb05133fa8f.png\",\"templateName\":\"开学季家长会PPT模版\",\"taskId\":\"21f0094dc4d9420f810b357c12c5cfd5\"},{\"templateId\":\"9f7ab446821e451aadd8c6ff4bf5c0d5\",\"coverUrl\":\"https://cdn.example/ppt/20241010/ecaecabe05814f27b20ac9a20b925be6.png\",\"templateName\":\"彩色黑板风教师节活动策划PPT模板\",\"taskId\":\"1eebc076dda24a678a2411db07bcc009\"},{\"templateId\":\"87ce6eb86f7d4560a24d946115ce7600\",\"coverUrl\":\"https://cdn.example/ppt/20241009/5008c6c9599b4841a0e32dc92bf36f19.png\",\"templateName\":\"简约风通用PPT模版\",\"taskId\":\"c34ac952bfa54ff18655fdd944ca55b8\"},{\"templateId\":\"a6759b450c2f48019ee20d1c139aa9ec\",\"coverUrl\":\"https://cdn.example/ppt/20241009/8c7ed0b95f3c4e1d926b112dd7337d7f.png\",\"templateName\":\"粉色医疗主题知识宣传模版\",\"taskId\":\"f4aa084030c248d8a92e66ebd1743005\"},{\"templateId\":\"9d0ecfcd26a24864ab3667a14f5ea7f6\",\"coverUrl\":\"https://cdn.example/ppt/20241009/377373f2e6e44404b8a6444050d03faf.png\",\"templateName\":\"蓝色科技简约工作计划\",\"taskId\":\"d27e4c80c172431e9c9eae842fa613e8\"},{\"templateId\":\"23a63343b7854670a7a67de62215f171\",\"coverUrl\":\"https://cdn.example/ppt/20241009/d83f9b404a5645f1934ceffa845a1958.png\",\"templateName\":\"黑板风主题班会模版\",\"taskId\":\"7beb07a8f6014309b9c181caad389388\"}]}";
            templateEntity = jsonParser.fromJson(templatePlaceholder, PowerPointTemplateEntity.class);
        }
        // After the check and fallback, the list is not empty, so reading element 0 below cannot
        // go out of range.
        List<PowerPointTemplateEntity.ResultBean> templateResultList = templateEntity.getResult();
        int defaultSelectIndex = 0;
        // Only the first entry is flagged, so a freshly loaded list always starts with index 0
        // selected.
        templateResultList.get(0).setSelectState(true);
        // 获取模板风格列表容器
        View kindLayout = fragment.binding.watchAllLayout;
        // 判断当前模板风格容器是否可见
        if (kindLayout.getVisibility() == View.VISIBLE) {
            // 若可见，就刷新模板风格列表
            fragment.kindAdapter.setItems(templateEntity.getResult());
            // The flag is consumed here and reset so the selection restore below runs once per
            // time it is set.
            if (fragment.isAllTemplatesShown) {
                fragment.isAllTemplatesShown = Boolean.FALSE;
                // The selected position is looked up in templateAdapter's current data rather than
                // the new list. For example, if entry 3 there is flagged, the title list scrolls
                // to 3 and kindAdapter selects 3. If none is flagged, index 0 is used.
                List<PowerPointTemplateEntity.ResultBean> templates = fragment.templateAdapter.data;
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).isSelectState()) {
                        defaultSelectIndex = i;
                        break;
                    }
                }
                fragment.binding.templateTitleRecycler.scrollToPosition(defaultSelectIndex);
                fragment.kindAdapter.selectTemplate(defaultSelectIndex);
            }
        } else {
            // Both adapters get the same list instance, so the first entry's selection flag is
            // shared between them.
            fragment.templateAdapter.setItems(templateEntity.getResult());
            fragment.kindAdapter.setItems(templateEntity.getResult());
        }
    }
}
