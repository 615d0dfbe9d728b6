package com.zendeLia.withIndian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zendeLia.withIndian.utils.Utils;

import org.junit.Test;

/**
 * A plain test, so Utils is loaded fresh here: getMappingApp is the first call into it.
 */
public class UtilsMappingTest {

    @Test
    public void mappingWorksAsFirstCall() {
        // Must stay the first call into Utils, so the class loads through getMappingApp.
        assertTrue(Utils.getMappingApp("com.zhiliaoapp.musically"));
        assertFalse(Utils.getMappingApp("com.whatsapp"));
    }
}
