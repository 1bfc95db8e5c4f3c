/*
 * Checks the search-history store in Robolectric: repeated and empty words are not kept, lookups
 * match by substring, and clearing lasts beyond the instance.
 */
package com.next.mesh.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsDaijinjuanDaoTest {

    @Test
    public void keepsSearchHistoryWithoutDuplicatesOrEmptyRecords() {
        Application app = RuntimeEnvironment.getApplication();
        RecordsDaijinjuanDao dao = new RecordsDaijinjuanDao(app);
        dao.addRecords("钢丝网");
        dao.addRecords("护栏网");
        dao.addRecords("钢丝网");
        dao.addRecords("");
        assertEquals(Arrays.asList("钢丝网", "护栏网"), dao.getRecordsList());
        assertEquals(Collections.singletonList("护栏网"), dao.querySimlarRecord("护栏"));
        // Both kept words contain 网, so this lookup returns two, while 护栏 matches only one.
        assertEquals(2, dao.querySimlarRecord("网").size());

        dao.deleteAllRecords();
        // A fresh instance reads the same storage, so an empty list shows the clear was stored.
        assertEquals(Collections.emptyList(), new RecordsDaijinjuanDao(app).getRecordsList());
    }
}
