/*
 * Checks that a started FileLoader delivers a fresh file list after each file created in its
 * watched folder. Deliveries are collected in arrival order, and StandIn.waitFor polls until the
 * latest list has the expected size.
 */
package com.dorbera;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galrelix.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FileLoaderTest {

    @Test
    public void everyChangeWhileStartedReloads() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "watched");
        dir.mkdirs();
        FileLoader loader = new FileLoader(RuntimeEnvironment.getApplication(), dir.getPath());
        List<List<File>> delivered = new ArrayList<>();
        loader.registerListener(0, (l, data) -> delivered.add(data));
        loader.startLoading();
        // The first delivery is the initial load of the folder while it is still empty.
        StandIn.waitFor(() -> delivered.size() == 1);

        new File(dir, "a.txt").createNewFile();
        // Each wait looks only at the newest list, so it passes once a reload after the change has
        // arrived.
        StandIn.waitFor(() -> delivered.get(delivered.size() - 1).size() == 1);
        new File(dir, "b.txt").createNewFile();
        StandIn.waitFor(() -> delivered.get(delivered.size() - 1).size() == 2);

        // The newest list holds a.txt first and b.txt second.
        assertEquals("b.txt", delivered.get(delivered.size() - 1).get(1).getName());
    }
}
