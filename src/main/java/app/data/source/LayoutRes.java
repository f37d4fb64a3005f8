package app.data.source;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutRes {
    public static final int activity_gallery = R.layout.activity_gallery;
    public static final int gallery_item_pic = R.layout.gallery_item_pic;
    public static final int layout_bottomsheet = R.layout.layout_bottomsheet;

    private LayoutRes() {
    }
}
