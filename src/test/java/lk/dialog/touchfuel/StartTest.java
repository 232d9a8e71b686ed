package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void withoutCredentialsOnlineTheSplashOpensSignIn() {
        startApp();
        LoginActivity login = follow(LoginActivity.class);
        assertEquals(LoginStep.PIN_REQUEST, login.mode);
        assertEquals("77", ((TextView) login.findViewById(R.id.activity_login_did)).getText().toString());
    }

    @Test
    public void withCredentialsTheSplashSyncsAndOpensTheMainScreen() throws Exception {
        storeCredentials(DID, PIN);
        startApp();
        waitFor(() -> app.stationStore.user != null);
        idleFor(100);
        MainActivity main = follow(MainActivity.class);
        waitFor(() -> main.currentFragment instanceof BalanceFragment && main.currentFragment.getView() != null);
        assertEquals("Nimal Perera", ((TextView) main.findViewById(R.id.fragment_balance_txtUserName)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
    }
}
