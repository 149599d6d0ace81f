/*
 * Drives LoginActivity through its two modes, company (ID only) and person (phone and password):
 * each test seeds the database, then fills the form and clicks login. It then checks which screen
 * opens, the toast or field errors shown, and what BaseActivity_Fire_Base keeps for the app.
 */
package com.lorbera.nationallabplation_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.lorbera.nationallabplation_app.Actvitiy.My_Results;
import com.lorbera.nationallabplation_app.Actvitiy.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Person mode is chosen by clicking its label; when person is false the form stays in company
     * mode, where these tests pass an empty password.
     */
    private LoginActivity signIn(boolean person, String user, String password) {
        LoginActivity login = start(LoginActivity.class, "id_act", 1);
        if (person) click(login, "أفراد");
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // Lets the work the click posted run, so the database lookup has answered before the
        // caller asserts.
        idle();
        return login;
    }

    @Test
    public void companyWithAKnownIdIsStoredAndOpensItsResults() {
        staff("users/C100", "user_id", "C100", "name", "شركة النور");
        LoginActivity login = signIn(false, "C100", "");

        assertOpened(login, My_Results.class, 1);
        // A company's stored email is the name from its node, not the ID that was typed.
        assertEquals("شركة النور", BaseActivity_Fire_Base.getemail(app));
        assertEquals("شركات", BaseActivity_Fire_Base.gettype_acount(app));
    }

    @Test
    public void anUnknownCompanyIdIsRefused() {
        LoginActivity login = signIn(false, "C999", "");
        assertEquals("رقم ID الحساب غير صحيح !!", ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity_Fire_Base.getemail(app));
        // The login screen stays open after the refusal, so the ID can be typed again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldShowsItIsRequired() {
        LoginActivity login = signIn(true, "", "");
        // Both empty fields get the same required error, and nothing is stored for the app.
        assertEquals(app.getString(R.string.Required_EditText), ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertEquals(app.getString(R.string.Required_EditText), ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(BaseActivity_Fire_Base.getemail(app));
    }

    @Test
    public void anIdThatCannotBeADatabaseKeyIsRefused() {
        // A dot is not allowed in a Firebase key, so this ID is refused as an error on the field
        // rather than by a toast.
        LoginActivity login = signIn(false, "C1.5", "");
        assertEquals("الرقم غير صحيح", ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertNull(BaseActivity_Fire_Base.getemail(app));
    }

    @Test
    public void personWithTheRightPasswordOpensTheResults() {
        staff("data_acount/0555", "phone", "0555", "password", "pw1");
        LoginActivity login = signIn(true, "0555", "pw1");

        assertOpened(login, My_Results.class, 1);
        assertEquals("0555", BaseActivity_Fire_Base.getemail(app));
        assertEquals("أفراد", BaseActivity_Fire_Base.gettype_acount(app));
        // The password is checked against the node but not kept on the device.
        assertNull(BaseActivity_Fire_Base.getpassword(app));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        staff("data_acount/0555", "phone", "0555", "password", "pw1");
        signIn(true, "0555", "other");
        assertEquals("كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
        assertNull(BaseActivity_Fire_Base.getemail(app));
    }

    @Test
    public void aNewPhoneCreatesItsAccount() {
        // No node exists for 0777, so signing in writes one with the typed phone and password and
        // then goes on as a normal sign-in.
        LoginActivity login = signIn(true, "0777", "secret");

        assertEquals("secret", read("data_acount/0777/password").getValue(String.class));
        assertEquals("0777", read("data_acount/0777/phone").getValue(String.class));
        assertOpened(login, My_Results.class, 1);
        assertEquals("0777", BaseActivity_Fire_Base.getemail(app));
    }
}
