package render2;

import java.util.ArrayList;
import java.util.List;

/**
 * A pass whose output frame is handed on to the stages added as targets.
 */
public class StageGroup {
    public final List<RenderStage> stages = new ArrayList<>();

    public void addTarget(RenderStage stage) {
        if (!stages.contains(stage)) {
            stages.add(stage);
        }
    }

    public void removeTarget(RenderStage stage) {
        stages.remove(stage);
    }
}
