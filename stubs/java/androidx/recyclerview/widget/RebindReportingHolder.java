// Stand-in for BigNerdRanch recyclerview-multiselect's RebindReportingHolder (not served): a view holder told of each rebind.
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stands in for RebindReportingHolder of the BigNerdRanch recyclerview-multiselect library (no
 * package served): a ViewHolder that reports, through onRebind(), each time RecyclerView binds it.
 * It lives in RecyclerView's package to see the package-private flag setters.
 */
public abstract class RebindReportingHolder extends RecyclerView.ViewHolder {

    public RebindReportingHolder(View itemView) {
        super(itemView);
    }

    /** Called when the holder has been bound to a (new) position. */
    protected abstract void onRebind();

    @Override
    void setFlags(int flags, int mask) {
        boolean wasBound = isBound();
        super.setFlags(flags, mask);
        notifyIfBound(wasBound);
    }

    @Override
    void addFlags(int flags) {
        boolean wasBound = isBound();
        super.addFlags(flags);
        notifyIfBound(wasBound);
    }

    private void notifyIfBound(boolean wasBound) {
        if (!wasBound && isBound()) {
            onRebind();
        }
    }
}
