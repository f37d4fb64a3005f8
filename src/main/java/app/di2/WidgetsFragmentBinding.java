package app.di2;

import com.priridex.droid.home.WidgetsFragment;

/**
 * Builder must keep WidgetsFragment as its type argument, matching the outer interface.
 */
public interface WidgetsFragmentBinding extends h.c.b<WidgetsFragment> {

    public interface Builder extends h.c.b.a<WidgetsFragment> {
    }
}
