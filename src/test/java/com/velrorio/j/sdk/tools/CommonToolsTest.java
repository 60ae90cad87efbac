/*
 * Checks CommonTools' player and app facts against fixed values of the test app, and checks that
 * its network check follows the active network, which the inherited networkOff helper turns off.
 */
package com.velrorio.j.sdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.velrorio.j.sdk.SdkTestCase;

import org.junit.Test;

/** Player and app facts, read after MorenSDK.init has handed CommonTools the context. */
public class CommonToolsTest extends SdkTestCase {

    @Test
    public void playerAndAppFacts() {
        String userId = CommonTools.generateUserId();
        // The id is 12 to 14 digits, and a second call must give the same id, so it is kept or
        // derived the same way each time rather than drawn afresh.
        assertTrue(userId.matches("\\d{12,14}"));
        assertEquals(userId, CommonTools.generateUserId());

        CommonTools.saveUsername("player1");
        assertEquals("player1", CommonTools.getUsername());
        assertEquals("Moren SDK Demo", CommonTools.getAppName());
        assertEquals("1.0", CommonTools.getVersionName());
        assertEquals(1, CommonTools.getVersionCode());
        assertNotEquals(0, CommonTools.getResourceID("moren_loading_view", "layout"));
        // An unknown resource name gives 0, not an exception.
        assertEquals(0, CommonTools.getResourceID("no_such_layout", "layout"));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        assertTrue(CommonTools.isNetworkConnected());
        networkOff();
        assertFalse(CommonTools.isNetworkConnected());
    }
}
