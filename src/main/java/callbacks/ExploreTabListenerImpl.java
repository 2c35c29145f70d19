package callbacks;

import com.privatro.metasearchaichat.adapters.ExploreTabAdapter;

/**
 * The explore tab row's listener: keeps the explore fragment that hosts the tabs, so a tab click
 * (adapters.ItemClickListener) can switch that fragment's grid and item list.
 */
public final class ExploreTabListenerImpl implements ExploreTabAdapter.ExploreTabListener {
    public final Object host;

    public ExploreTabListenerImpl(Object host) {
        this.host = host;
    }
}
