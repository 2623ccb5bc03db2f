package com.ralvilio;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

/** A job's test: the backend stand-in started on a free port and the device online with a location. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppHarness.startBackend();
        AppHarness.deviceReady();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
