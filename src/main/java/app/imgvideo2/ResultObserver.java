/*
 * Handles a JSON string from LiveData for one of two fragment types, chosen by kind: 0 treats it
 * as an inspiration detail for ImgVideoBFragment, and any other value treats it as a tag list for
 * AiPowerPointFragment. Each branch casts owner, so the owner's type must match kind. The first
 * branch may select the first outer tab and forward the raw JSON to the shared view model. The
 * second fills the tag adapter and fetches templates for the first tag.
 */
package app.imgvideo2;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.lorvozo.libaippt.entities.PowerPointTemplateTagsEntity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

import java.util.List;

import app.adapter.BaseBindFragment;
import json.JsonParser;

public final class ResultObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final BaseBindFragment owner;

    public ResultObserver(BaseBindFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                ImgVideoBFragment imgFrag = (ImgVideoBFragment) owner;
                String response = (String) t;


                JsonParser jsonParser = new JsonParser();
                AiInspirationDetailEntity.ResultBean resultBean = jsonParser.fromJson(response, AiInspirationDetailEntity.ResultBean.class);
                if (resultBean != null) {
                    // videoType starts at 1 and becomes 2 or 3 only when the function name equals
                    // one of the two literals below; any other name stays at 1.
                    int videoType = 1;
                    if (resultBean.getFunctionName().equals("双图模式")) {
                        videoType = 2;
                    } else if (resultBean.getFunctionName().equals("三图模式")) {
                        videoType = 3;
                    }
                    // Each type needs a different number of image paths: type 1 needs at least
                    // one, type 2 exactly two, and type 3 two or more. Every accepted case selects
                    // tab 0 and forwards the unparsed response. For example, type 3 with two paths
                    // passes, while type 2 with three paths matches no branch and nothing happens.
                    if (videoType == 1 && !resultBean.getThreeImgPhonePath().isEmpty()) {
                        TabLayout.Tab firstTab = ((TabLayout) imgFrag.binding.tabView).getTabAt(0);
                        if (firstTab != null) {
                            firstTab.select();
                            imgFrag.sharedViewModel.inspirationJson.setValue(response);
                        }
                    }
                    if (videoType == 2 && resultBean.getThreeImgPhonePath().size() == 2) {
                        TabLayout.Tab firstTab = ((TabLayout) imgFrag.binding.tabView).getTabAt(0);
                        if (firstTab != null) {
                            firstTab.select();
                            imgFrag.sharedViewModel.inspirationJson.setValue(response);
                        }
                    }
                    if (videoType == 3 && resultBean.getThreeImgPhonePath().size() >= 2) {
                        TabLayout.Tab firstTab = ((TabLayout) imgFrag.binding.tabView).getTabAt(0);
                        if (firstTab != null) {
                            firstTab.select();
                            imgFrag.sharedViewModel.inspirationJson.setValue(response);
                        }
                    }
                }
                return;
            default:
                AiPowerPointFragment pptFrag = (AiPowerPointFragment) owner;
                String responseJson = (String) t;

                int emptyMode = AiPowerPointFragment.MODE_NONE;
                // Loading is hidden before parsing, so it ends whether or not the reply is usable.
                pptFrag.hideLoading();

                JsonParser jsonParser1 = new JsonParser();
                PowerPointTemplateTagsEntity templateEntity = jsonParser1.fromJson(responseJson, PowerPointTemplateTagsEntity.class);
                // A null parse result, a code other than 1, or a missing or empty result list
                // switches to the fixed fallback JSON. Either way, the list read below has
                // entries: the checked reply's list is non-empty, and the fallback's list holds
                // two.
                if (templateEntity == null || templateEntity.getCode().intValue() != 1 || templateEntity.getResult() == null || templateEntity.getResult().size() == 0) {
                    String fallback = "{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":[\"全部\",\"\"]}";
                    templateEntity = jsonParser1.fromJson(fallback, PowerPointTemplateTagsEntity.class);
                }
                List<String> tags = templateEntity.getResult();

                pptFrag.tagAdapter.setItems(tags);
                // Templates are requested for the first tag only; with the fallback, that is the
                // fallback list's first literal entry.
                pptFrag.viewModel.fetchTemplates(tags.get(0));
                return;
        }
    }
}
