/*
 * Checks two cases in which a request must never reach its callbacks: a request with no URL, which
 * RequestManager drops and logs, and a request cancelled through its parser right after load. Each
 * test first waits on the real clock and then drains the main looper. That way an answer delivered
 * late would still run before the assertion.
 */
package com.brivara.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivara.AppHarness;
import com.brivara.parsers.LinkParser;
import com.brivara.parsers.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends AppHarness {

    @Test
    public void requestWithoutUrlIsDroppedAndLogged() throws InterruptedException {
        // A one-element array lets the lambdas set the flag.
        boolean[] answered = {false};
        RequestManager.reset();
        RequestManager.getInstance(RuntimeEnvironment.getApplication())
                .request(new RequestParams(), response -> answered[0] = true, error -> answered[0] = true);
        // The sleep gives any background work time to finish; idle then runs whatever it posted to
        // the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(answered[0]);
        // The logged message must match this text exactly.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Inavlid Request Url")));
    }

    @Test
    public void cancelledRequestIsNeverAnswered() throws InterruptedException {
        boolean[] answered = {false};
        RequestParams params = new RequestParams();
        params.url = "http://app.tvnews.example/api/index.php/channel/get/brivara";
        params.tag = "channel";
        ResponseParser parser = new LinkParser();
        parser.load(RuntimeEnvironment.getApplication(), params, (event, args) -> answered[0] = true);
        // cancel is called at once, before any response can come back; the following second of
        // waiting leaves a real response time to arrive, so a false flag means the cancel took
        // effect.
        parser.cancel();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(answered[0]);
    }
}
