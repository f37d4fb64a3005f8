package app.data.source;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class IdRes {
    public static final int fragment_container = R.id.fragment_container;
    public static final int iv_file = R.id.iv_file;
    public static final int recyclerView = R.id.recyclerView;

    private IdRes() {
    }
}
