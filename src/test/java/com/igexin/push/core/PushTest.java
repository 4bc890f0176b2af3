/*
 * Runs the push chain end to end under Robolectric against an in-process BackendServer and its
 * PushServer. setUp starts the server and points the app at it through the ralledex.server system
 * property. Each test starts the push core through PushManager, then polls with await, which
 * drains the main looper between checks so that callbacks posted back to it can run. What the core
 * learned is read from CoreState's static fields, and the restart tests compare those fields
 * across a stop and a second start.
 */
package com.igexin.push.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import backend.BackendServer;
import backend.PushServer;
import com.igexin.push.core.state.RuntimeStore;
import com.igexin.sdk.PushManager;
import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.activitys.PushDemoReceiver;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.format.AppPrefs;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push chain: core start, client id to the backend, a pushed message to the app and its feedback back. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendServer backend;
    private PushServer push;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, so tests never clash over a fixed one.
        backend = BackendServer.start(0);
        push = backend.push();
        // Set before any core start, so the app's requests go to this server.
        System.setProperty("ralledex.server", backend.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The core is a singleton, so it is stopped before the server goes away and does not carry
        // over into the next test.
        CoreManager.getInstance().stop();
        backend.stop();
        System.clearProperty("ralledex.server");
    }

    /**
     * Polls for up to 10 s. Each pass idles the main looper so that work posted back from
     * background threads runs, then sleeps 20 ms. On timeout the test fails, and the message names
     * the thing it was waiting for.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String startCore(Context app) throws InterruptedException {
        PushManager.getInstance().initialize(app);
        // Waits until the core has filled CoreState.clientId.
        await("a client id", () -> CoreState.clientId != null);
        return CoreState.clientId;
    }

    @Test
    public void clientIdReachesTheBackend() throws Exception {
        // A saved ticket for demo lets the app report the client id as that user's device token.
        String ticket = (String) new UserApi(app).login("demo", "demo123").data;
        AppPrefs.saveTicket(app, ticket);
        String cid = startCore(app);
        await("the device token", () -> cid.equals(backend.deviceToken("demo")));
        assertEquals(cid, AppInstance.deviceToken);
    }

    @Test
    public void pushedMessageReachesTheReceiverAndItsFeedbackComesBack() throws Exception {
        String cid = startCore(app);
        // Queues a message for this client; the core delivers it to the app and sends feedback
        // back.
        push.queue(cid, "task-1", "msg-1", "hello".getBytes(StandardCharsets.UTF_8));
        await("the feedback", () -> !push.feedbacks().isEmpty());

        // Takes the first broadcast whose int extra action is 10001; broadcasts without that extra
        // read as 0 and are skipped.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> i.getIntExtra("action", 0) == 10001).findFirst().orElse(null);
        assertNotNull(delivered);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), delivered.getByteArrayExtra("payload"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(delivered).stream()
                .anyMatch(r -> r instanceof PushDemoReceiver));
        JSONObject feedback = push.feedbacks().get(0);
        assertEquals(cid, feedback.getString("cid"));
        assertEquals("task-1", feedback.getString("taskid"));
        assertEquals("msg-1", feedback.getString("messageid"));
        assertEquals("90001", feedback.getString("actionid"));
    }

    @Test
    public void runtimeStateSurvivesARestart() throws Exception {
        String cid = startCore(app);
        // Captured before the stop so the second start can be compared against them.
        String uniqueId = CoreState.uniqueId, runtimeId = CoreState.runtimeId;
        RuntimeStore store = RuntimeStore.getInstance();
        store.setAlias("alias-7");
        store.setSyncTimeS(4242L);
        store.setCount(7);
        store.setTimestamp(123456789L);
        // The values written through RuntimeStore before this stop must come back in CoreState
        // after the next start.
        CoreManager.getInstance().stop();

        assertEquals(cid, startCore(app)); // the push server knows this installation by its unique id
        assertEquals(uniqueId, CoreState.uniqueId);
        assertEquals(runtimeId, CoreState.runtimeId);
        assertEquals("alias-7", CoreState.alias);
        assertEquals(4242L, CoreState.syncTimeS);
        assertEquals(7, CoreState.count);
        assertEquals(123456789L, CoreState.timestamp);
    }

    @Test
    public void runtimeStateAfterAClearedAliasSurvivesARestart() throws Exception {
        String cid = startCore(app);
        String uniqueId = CoreState.uniqueId, runtimeId = CoreState.runtimeId;
        // A null alias is written too, and the ids must still load after the restart.
        RuntimeStore.getInstance().setAlias(null);
        CoreManager.getInstance().stop();

        assertEquals(cid, startCore(app));
        assertEquals(uniqueId, CoreState.uniqueId);
        assertEquals(runtimeId, CoreState.runtimeId);
    }
}
