/*
 * Checks that opening each drawer section reports a screen view. It reads the "Analytics" log tag,
 * which Robolectric's ShadowLog captures.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends AppTestBase {

    /**
     * Keeps only the messages that start with "screen: ", in the order they were logged.
     */
    private static List<String> screens() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("screen: ")).collect(Collectors.toList());
    }

    @Test
    public void eachSectionsStartReachesAnalytics() throws Exception {
        MainActivity main = startMain(DID, PIN);
        // Opens sections 1 to 5. Together with the Balance screen shown at start, that makes six
        // entries.
        for (int section = 1; section < 6; section++) {
            openSection(main, section);
        }
        List<String> screens = screens();
        assertEquals("[screen: Balance Fragment, screen: History Fragment, screen: Stations Fragment, "
                + "screen: Map Fragment, screen: Info Fragment, screen: Settings Fragment]", screens.toString());
    }
}
