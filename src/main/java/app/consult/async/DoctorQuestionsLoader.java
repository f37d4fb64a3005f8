/*
 * Loader that starts at construction through forceLoad and fetches the doctor's questions with the
 * stored params in loadInBackground. The result is null when the request fails.
 */
package app.consult.async;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.Questions;

/**
 * AsyncTaskLoader that loads the doctor's questions from the server
 */
public class DoctorQuestionsLoader extends ContextLoader<Questions> {

    public androidx.collection.ArrayMap<String, String> params;

    public DoctorQuestionsLoader(Context context, androidx.collection.ArrayMap<String, String> params) {
        super(context);

        this.params = params;
        forceLoad();
    }

    @Override
    public Questions loadInBackground() {
        return new ConsultApi(context).fetchDoctorQuestions(params);
    }
}
