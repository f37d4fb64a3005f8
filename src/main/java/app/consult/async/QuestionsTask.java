/*
 * Runs fetchDoctorQuestions on a worker thread, using the Context passed to execute and the params
 * given at construction. The callback gets onStart on the main thread before the request. It then
 * gets onSuccess on the main thread with the questions, or with null when the call failed.
 */
package app.consult.async;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.consult.provider.entity.Questions;

/**
 * AsyncTask that loads the doctor's questions from the server
 */
public class QuestionsTask extends AsyncTask<Context, Void, Questions> {

    public androidx.collection.ArrayMap<String, String> params;
    public QuestionsCallback callback;

    public QuestionsTask(androidx.collection.ArrayMap<String, String> params, QuestionsCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    public Questions doInBackground(Context... contexts) {
        return new ConsultApi(contexts[0]).fetchDoctorQuestions(params);
    }

    @Override
    public void onPostExecute(Questions questions) {
        super.onPostExecute(questions);
        callback.onSuccess(questions);
    }

    public interface QuestionsCallback {
        void onStart();

        void onSuccess(Questions questions);
    }
}
