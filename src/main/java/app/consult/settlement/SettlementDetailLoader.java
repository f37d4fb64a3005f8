/*
 * Loads a SettlementDetail by passing the stored query parameters to
 * ConsultApi.fetchSettlementDetail inside loadInBackground. The constructor assigns params and
 * then calls forceLoad, so a load started by that call already sees the parameters.
 */
package app.consult.settlement;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.paid.SettlementDetail;

import app.consult.async.ConsultApi;
import app.consult.async.ContextLoader;

public class SettlementDetailLoader extends ContextLoader<SettlementDetail> {
    public androidx.collection.ArrayMap<String, String> params;

    public SettlementDetailLoader(Context context, androidx.collection.ArrayMap<String, String> params) {
        super(context);
        this.params = params;
        forceLoad();
    }


    @Override
    public SettlementDetail loadInBackground() {
        return new ConsultApi(context).fetchSettlementDetail(params);
    }
}
