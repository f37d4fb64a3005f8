/*
 * Checks how edit fields and network helpers fill the request sent to the server. A field returns
 * or sets its value on create, or on edit only when the value differs from the data loaded into
 * it. Registration numbers are converted to strings for PostDoctor, with an id only when the
 * registration already has one.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.fields.GenderFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.network.ProfileNetworkUtils;
import com.priridex.droid.profile.network.entity.PostDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A profile edit sends only what changed (or everything on create), in the shapes the server reads. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditParamsTest {

    @Test
    public void unchangedNameIsLeftOutOfAnEditButSentOnCreate() {
        TextFieldViewModel name = new TextFieldViewModel();
        // setData records the loaded value. An edit with that value unchanged yields null, while
        // create always yields it.
        name.setData("Maya Ellis");
        assertNull(name.getParams(false));
        assertEquals("Maya Ellis", name.getParams(true));

        // Editing through the observable text makes the value differ from the loaded one, so an
        // edit now sends it.
        name.getText().set("Maya R. Ellis");
        assertEquals("Maya R. Ellis", name.getParams(false));
    }

    @Test
    public void genderIsSentWhenChangedOrOnCreate() {
        GenderFieldViewModel gender = new GenderFieldViewModel();
        // setDataAndUi sets both the stored value and the radio state, so the field starts out
        // unchanged.
        gender.setDataAndUi("M");

        PostDoctor edit = new PostDoctor();
        gender.setParams(edit, false);
        // Unchanged on an edit, gender is left unset on the PostDoctor.
        assertNull(edit.gender);

        PostDoctor create = new PostDoctor();
        gender.setParams(create, true);
        assertEquals("M", create.gender);

        // Male and female are separate observables, so both are flipped to express a change to
        // "F".
        gender.getIsMaleChecked().set(false);
        gender.getIsFemaleChecked().set(true);
        PostDoctor changed = new PostDoctor();
        gender.setParams(changed, false);
        assertEquals("F", changed.gender);
    }

    @Test
    public void registrationGoesOutAsStringsAndANewOneWithoutId() {
        BaseProfile.Registrations registration = new BaseProfile.Registrations();
        registration.registrationNumber = "GMC-7421";
        registration.registrationCouncil = new BaseProfile.RegistrationCouncil();
        // The council id and year are ints here but are expected to go out as the strings "12" and
        // "2010".
        registration.registrationCouncil.id = 12;
        registration.registrationYear = 2010;

        PostDoctor.Registrations.RegistrationItem added = ProfileNetworkUtils.getPostRegistrations(registration);
        assertEquals("GMC-7421", added.registrationNumber);
        assertEquals("12", added.registrationCouncilId);
        assertEquals("2010", added.registrationYear);
        // With the id left unset, the item carries a null id, which marks it as a new
        // registration.
        assertNull(added.id);

        registration.id = 5;
        // Once an id is present it is sent as its string form, here "5".
        assertEquals("5", ProfileNetworkUtils.getPostRegistrations(registration).id);
    }
}
