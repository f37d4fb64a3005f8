/*
 * Loader that starts loading as soon as it is constructed and fetches the current account's
 * earnings with the stored params in the background, giving null on failure.
 */
package app.consult.async;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.paid.Earnings;

public class EarningsLoader extends ContextLoader<Earnings> {

    public androidx.collection.ArrayMap<String, String> params;

    public EarningsLoader(Context context, androidx.collection.ArrayMap<String, String> params) {
        super(context);

        this.params = params;
        forceLoad();
    }

    @Override
    public Earnings loadInBackground() {
        return new ConsultApi(context).fetchEarnings(params);
    }
}
