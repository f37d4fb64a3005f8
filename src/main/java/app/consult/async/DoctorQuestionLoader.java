package app.consult.async;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.Question;

import org.json.JSONObject;

/**
 * AsyncTaskLoader to Post doctor question response
 */
public class DoctorQuestionLoader extends ContextLoader<Question> {

    public JSONObject json;

    /**
     * json is kept and posted by loadInBackground(); its "id" value forms the request path.
     */
    public DoctorQuestionLoader(Context context, JSONObject json) {
        super(context);

        this.json = json;
        forceLoad();
    }

    @Override
    public Question loadInBackground() {
        return new ConsultApi(context).postDoctorQuestion(json);
    }
}
