package shortvideo;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

/**
 * Holds four reply slots, each filled only by its numbered callback. An empty string marks failure
 * or an empty reply.
 */
public final class ShortDramaViewModel extends d0_2 {
    public final p_2<String> firstResult = new p_2<>();
    public final p_2<String> secondResult = new p_2<>();
    public final p_2<String> thirdResult = new p_2<>();
    public final p_2<String> fourthResult = new p_2<>();
}
