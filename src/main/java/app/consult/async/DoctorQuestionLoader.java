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
     * json is kept and posted by G(); its "id" value forms the request path.
     */
    public DoctorQuestionLoader(Context context, JSONObject json) {
        super(context);

        this.json = json;
        h();
    }

    @Override
    public Question G() {
        return new ConsultApi(context).postDoctorQuestion(json);
    }
}
