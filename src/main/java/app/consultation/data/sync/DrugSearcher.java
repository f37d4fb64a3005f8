/*
 * Runs one paged drug search by keyword. The constructor fixes the keyword, offset and limit and
 * builds the catalog endpoint, and each searchDrugs call sends those three as query parameters. A
 * failed request, a missing body and an empty page all come back as null, so callers get either
 * null or a non-empty list.
 */
package app.consultation.data.sync;

import android.content.Context;

import com.priridex.mozart.entity.GlobalDrug;

import app.api.endpoint.GlobalDrugEndpoint;
import app.api.http.ApiResponse;

import java.util.ArrayList;

public class DrugSearcher {

    public GlobalDrugEndpoint<GlobalDrug.GlobalDrugs> drugClient;

    public String keyword;
    public int limit;
    public int offset;

    public DrugSearcher(Context context, String keyword, int offset, int limit,
                        androidx.collection.ArrayMap<String, String> headers) {
        this.keyword = keyword;
        this.offset = offset;
        this.limit = limit;
        this.drugClient = new GlobalDrugEndpoint<>
                (context, headers, "https://catalog.example", true);
    }

    /**
     * Offset and limit are sent as decimal strings, e.g. offset 20 and limit 10 become "20" and
     * "10". The public fields can be changed between calls to ask for the next page with the same
     * endpoint.
     */
    public ArrayList<GlobalDrug> searchDrugs() {
        androidx.collection.ArrayMap<String, String> queryParams = new androidx.collection.ArrayMap<>();
        queryParams.put("offset", String.valueOf(this.offset));
        queryParams.put("limit", String.valueOf(this.limit));
        queryParams.put("keyword", this.keyword);

        ApiResponse response = this.drugClient.queryDrugs(queryParams);
        GlobalDrug.GlobalDrugs globalDrugs = (GlobalDrug.GlobalDrugs) response.data;

        if(!response.success || globalDrugs == null || globalDrugs.data.isEmpty()) {
            return null;
        }

        return globalDrugs.data;
    }
}
