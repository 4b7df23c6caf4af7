package com.brivara.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Test
    public void requestWithoutUrlIsDroppedAndLogged() throws InterruptedException {
        boolean[] answered = {false};
        RequestManager.reset();
        RequestManager.getInstance(RuntimeEnvironment.getApplication())
                .request(new RequestParams(), response -> answered[0] = true, error -> answered[0] = true);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(answered[0]);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Inavlid Request Url")));
    }
}
