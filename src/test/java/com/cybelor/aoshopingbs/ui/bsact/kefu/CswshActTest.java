/*
 * Opens the overdue list from the customer-service tab and checks that only the application past
 * its deadline is listed, first, while the others stay out.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;

import org.junit.Test;

import java.util.List;

/**
 * The applications left unreviewed past the deadline.
 */
public class CswshActTest extends AppTestBase {

    @Test
    public void onlyOldUnreviewedApplicationsAreOverdue() {
        CswshAct act = (CswshAct) QxshActTest.openFromKefuTab("超时未审核");
        waitFor(() -> texts(act.findViewById(R.id.rv)).contains("上海浦东分店"));

        List<String> rows = texts(act.findViewById(R.id.rv));
        assertEquals("上海浦东分店", rows.get(0));
        // These are the other applications that appear in QxshActTest's lists.
        assertFalse(rows.contains("北京朝阳分店") || rows.contains("广州天河分店") || rows.contains("安心超市"));
    }
}
