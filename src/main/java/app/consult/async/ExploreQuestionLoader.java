/*
 * Loader that starts at construction and fetches one explore question by the numeric "question"
 * value in json. fetchExploreQuestion removes that key, so reloading with the same object gives
 * null.
 */
package app.consult.async;

import android.content.Context;

import com.priridex.droid.consult.provider.entity.Question;

import org.json.JSONObject;

public class ExploreQuestionLoader extends ContextLoader<Question> {

    public JSONObject json;

    public ExploreQuestionLoader(Context context, JSONObject json) {
        super(context);

        this.json = json;
        forceLoad();
    }

    @Override
    public Question loadInBackground() {
        return new ConsultApi(context).fetchExploreQuestion(json);
    }
}
