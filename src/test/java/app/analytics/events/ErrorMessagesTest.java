/*
 * Checks which parts of a refused request's JSON body become the message shown to the user. A 422
 * response with a mixed body is turned into text, and the result is compared.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** The message an appointment or patient screen shows when the server refuses a request. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    /**
     * Wraps the given JSON in a 422 response and turns it into the HttpException that Retrofit
     * raises for such an answer.
     */
    private static HttpException refused(String body) {
        return new HttpException(Response.error(422,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void onlyNonEmptyTopLevelStringsOfTheErrorBodyAreShown() {
        // Only "error" survives. "code" is a number, "detail" is empty and "list" is an array. The
        // kept string comes out as Bad followed by a space and a newline.
        assertEquals("Bad \n", ErrorMessages.getErrorMessage(
                refused("{\"error\":\"Bad\",\"code\":4,\"detail\":\"\",\"list\":[\"x\"]}")));
    }
}
