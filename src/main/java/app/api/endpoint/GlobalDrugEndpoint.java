/*
 * Runs a synchronous GET against a drug catalog. The URL is built from the catalogUrl given to the
 * constructor rather than from baseUrl, and the reply is parsed into GlobalDrug.GlobalDrugs.
 */
package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiResponse;
import com.priridex.mozart.entity.GlobalDrug;

public class GlobalDrugEndpoint<T> extends BaseEndpoint<T> {

  public String catalogUrl;

  public GlobalDrugEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers, String catalogUrl,
      boolean usePrefix) {
    super(context, headers, usePrefix);
    this.catalogUrl = catalogUrl;
  }

  public ApiResponse queryDrugs(androidx.collection.ArrayMap<String, String> queries) {
    return client.get(catalogUrl + "/api/catalog/drug/query", queries, headers, GlobalDrug.GlobalDrugs.class);
  }
}
