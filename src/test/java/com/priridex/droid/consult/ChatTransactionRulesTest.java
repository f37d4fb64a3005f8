/*
 * Parses one paid-chat transaction from a JSON string with Gson and checks two things. The patient
 * is picked from the users list by user type, and the parsed object survives a round trip through
 * an Android Parcel.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;
import com.priridex.droid.consult.data.entity.ChatTransaction;
import com.priridex.droid.consult.data.entity.ChatTransactionUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paid chat of the transactions list, as the server sends it and as screens pass it on. */
@RunWith(RobolectricTestRunner.class)
public class ChatTransactionRulesTest {

    /**
     * The doctor's user_type is lower case and the patient's is upper case, so the patient lookup
     * must ignore case to find the second user.
     */
    private static final String JSON = "{\"id\":7,\"private_thread_id\":70,\"start_time\":\"2024-03-01 10:00:00\","
            + "\"status\":\"ACTIVE\",\"users\":["
            + "{\"account_id\":1,\"name\":\"Dr Rao\",\"profile_pic\":\"d.png\",\"user_type\":\"doctor\"},"
            + "{\"account_id\":2,\"name\":\"Asha\",\"profile_pic\":\"p.png\",\"user_type\":\"PATIENT\"}],"
            + "\"display\":{\"icon\":\"i\",\"heading\":{\"text\":\"Paid\",\"color\":\"#000000\"},"
            + "\"sub_heading\":{\"text\":\"Today\",\"color\":\"#333333\"},"
            + "\"primary_cta\":{\"cta_text\":\"Open\",\"cta_description\":\"Open chat\",\"link\":\"app://chat/70\"}}}";

    @Test
    public void thePatientIsFoundByUserTypeWhateverItsCase() {
        ChatTransaction transaction = new Gson().fromJson(JSON, ChatTransaction.class);
        assertEquals("Asha", transaction.getNameOfPatient());
        assertEquals("p.png", transaction.getProfilePicUrlOfPatient());
        assertEquals(ChatTransaction.Status.ACTIVE, ChatTransaction.Status.Companion.fromValue(transaction.getStatus()));
        // A user type outside the known ones maps to null rather than throwing.
        assertNull(ChatTransactionUser.UserType.Companion.fromValue("nurse"));
    }

    @Test
    public void aTransactionPassedThroughAParcelComesBackWhole() {
        ChatTransaction transaction = new Gson().fromJson(JSON, ChatTransaction.class);
        Parcel parcel = Parcel.obtain();
        transaction.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the first written byte, not from the end of
        // what was written.
        parcel.setDataPosition(0);
        ChatTransaction copy = ChatTransaction.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once the copy has been read out of it.
        parcel.recycle();
        assertEquals(transaction, copy);
    }
}
