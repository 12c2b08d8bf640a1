/*
 * Checks that Robolectric creates the manifest's Application by asserting the running application
 * is the same object HiyouApplication.getInstance() returns.
 */
package com.velrodor.lulupro;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.velrodor.lulupro.app.application.HiyouApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationIsCreated() {
        assertSame(RuntimeEnvironment.getApplication(), HiyouApplication.getInstance());
    }
}
