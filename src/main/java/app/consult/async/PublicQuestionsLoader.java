/*
 * Loader that starts loading in its constructor and fetches the public questions, stamped with
 * server time, using the stored params. A failed request gives null.
 */
package app.consult.async;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.Questions;

/**
 * AsyncTaskLoader that loads the public questions from the server
 */
public class PublicQuestionsLoader extends ContextLoader<Questions> {

    public androidx.collection.ArrayMap<String, String> params;

    public PublicQuestionsLoader(Context context, androidx.collection.ArrayMap<String, String> params) {
        super(context);

        this.params = params;
        forceLoad();
    }

    @Override
    public Questions loadInBackground() {
        return new ConsultApi(context).fetchPublicQuestions(params);
    }
}
